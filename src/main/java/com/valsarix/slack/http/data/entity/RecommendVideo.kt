/*
 * One recommended video. izCollect and transMitCount are var, so a shown item can be updated in
 * place.
 */
package com.valsarix.slack.http.data.entity

data class RecommendVideo(
    val dramaId: String,
    val dramaName: String,
    val dramaDescribe: String,
    val dramaPoster: String,
    val videoUrl: String,
    val totalEpisodes: String,
    var izCollect: Boolean,
    var transMitCount: String?
)
