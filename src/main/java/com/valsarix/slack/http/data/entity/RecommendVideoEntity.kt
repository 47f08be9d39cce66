/*
 * A page of RecommendVideo records, which may be null, plus the total count of pages.
 */
package com.valsarix.slack.http.data.entity

data class RecommendVideoEntity(val records: List<RecommendVideo>?, val pages: Int)
