/*
 * Just an id and a dramaName; no other drama fields are carried.
 */
package com.valsarix.slack.http.data.entity

data class SearchRecommonEntity(val id: String, val dramaName: String)
