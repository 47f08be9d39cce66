/*
 * Holds one record of a drama item's fields: counts, unlock and free-episode settings, media info
 * and audit data, with several fields typed as Any. Identity is redefined so that only id counts.
 * Two instances with the same id are treated as the same entry in sets, maps and list lookups,
 * even when other fields such as the mutable izCollect differ.
 */
package com.valsarix.slack.http.data.entity

    // 这个是会员实体类
    data class DramaVipEntity(
        val auditingStatus: Int,
        val collectSecond: Int,
        val collectStatus: Any,
        val collectTotal: String,
        val collectUnreal: Int,
        val cover: String,
        val createBy: String,
        val createTime: String,
        val delFlag: Int,
        val dramaDescribe: String,
        val dramaFreeEnd: Int,
        val dramaName: String,
        val dramaPoster: String,
        val dramaSeries: String,
        val dramaStatus: Int,
        val errorMsg: Any,
        val filmDramaId: String,
        val foreignKey: String,
        val id: String,
        var izCollect: Boolean,
        val izLike: Boolean,
        val likeSecond: Int,
        val likeStatus: Any,
        val likeTotal: String,
        val likeUnreal: Int,
        val mediaId: Int,
        val name: String,
        val playSecond: Int,
        val playTotal: String,
        val playUnreal: Int,
        val price: Int,
        val producerName: Any,
        val remarks: Any,
        val searchValue: Any,
        val seriesKmp: Any,
        val size: String,
        val sort: Any,
        val sysOrgCode: String,
        val tenantId: Int,
        val totalEpisodes: String,
        val transmitSecond: Int,
        val transmitTotal: String,
        val transmitUnreal: Int,
        val unlockFreeEnd: Int,
        val unlockFreeStart: Int,
        val unlockMode: String,
        val unlockNumber: Any,
        val unlockStatus: Int,
        val updateBy: String,
        val updateTime: String,
        val uploadStatus: String,
        val videoId: Any,
        val videoUrl: Any
    ) {
        // 只按 id 判断是否相等
        override fun equals(other: Any?): Boolean {
            // Same reference needs no field comparison.
            if (this === other) return true
            // Null and objects of any other type are never equal.
            if (other !is DramaVipEntity) return false
            // Every other field is ignored, so copy(izCollect = true) still equals the original.
            return id == other.id
        }

        // 与 equals 保持一致，只用 id 计算
        override fun hashCode(): Int {
            // Equal ids give equal hashes, which keeps the equals/hashCode contract that
            // hash-based collections rely on.
            return id.hashCode()
        }

    }
