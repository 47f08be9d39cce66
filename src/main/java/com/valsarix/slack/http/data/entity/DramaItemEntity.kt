/*
 * A drama's id, name, description and episode total, with the total kept as text.
 */
package com.valsarix.slack.http.data.entity

data class DramaItemEntity(val id: String, val dramaName: String, val dramaDescribe: String, val totalEpisodes: String)
