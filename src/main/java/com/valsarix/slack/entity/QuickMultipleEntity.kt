package com.valsarix.slack.entity

// One row of the theatre list.
data class QuickMultipleEntity(
    val dramaId: String,
    val dramaName: String,
    val dramaDescribe: String,
    val cover: String,
    val videoUrl: String,
    val totalEpisodes: String
)
