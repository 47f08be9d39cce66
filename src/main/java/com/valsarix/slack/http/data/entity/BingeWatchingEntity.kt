/*
 * One watch-list row. dramaSeries and totalEpisodes both arrive as text and need parsing before
 * any arithmetic.
 */
package com.valsarix.slack.http.data.entity

data class BingeWatchingEntity(
    val id: String,
    val dramaId: String,
    val dramaName: String,
    val dramaDescribe: String,
    val dramaSeries: String,
    val totalEpisodes: String,
    val cover: String,
    val videoUrl: String
)
