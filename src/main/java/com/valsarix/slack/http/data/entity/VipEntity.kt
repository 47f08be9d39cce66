/*
 * An equity's id, name and descriptive text, all non-null strings.
 */
package com.valsarix.slack.http.data.entity

data class VipEntity(val id: String, val equityName: String, val equityDescribe: String)
