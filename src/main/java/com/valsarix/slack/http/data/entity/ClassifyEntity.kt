/*
 * One category. HomeFragment uses classifyName as both the tab title and the page argument.
 */
package com.valsarix.slack.http.data.entity

data class ClassifyEntity(val id: String, val classifyName: String)
