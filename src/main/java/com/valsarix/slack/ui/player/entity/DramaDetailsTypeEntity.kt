package com.valsarix.slack.ui.player.entity

import com.valsarix.slack.http.data.entity.DramaDetailsEntity

/** One range of the episode grid: its label ("1-30") and the episodes loaded for it. */
data class DramaDetailsTypeEntity(val key: String, val dramaDetailList: List<DramaDetailsEntity>)
