package com.valsarix.slack.http.data.entity

// A VIP package.
data class PayRecommonEntity(
    val id: String,
    val totalEpisodes: String?,
    val dramaDescribe: String?,
    val dramaLabel: String?,
    val dramaName: String?,
    val cover: String?,
    val dramaTypeTwo: String?,
    val dramaType: String?,
    val izCollect: Boolean,
    val tag: String?,
    val dramaSeries: String?,
    val transmitTotal: String?,
    val buyStatus: Int,
    val unlockStatus: Int,
    val vipGoodsId: String?,
    val filmDramaId: String?
)
