/*
 * A drama card's id, name, description and poster, all non-null strings.
 */
package com.valsarix.slack.http.data.entity

data class HomeRecommendTwoEntity(
    val id: String,
    val dramaName: String,
    val dramaDescribe: String,
    val dramaPoster: String
)
