/*
 * One agreement entry: its id, its protocolName title and its protocolContent text.
 */
package com.valsarix.slack.http.data.entity

data class AboutUsEntity(val id: String, val protocolName: String, val protocolContent: String)
