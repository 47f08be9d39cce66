/*
 * A paged response body whose records each carry only an episode's dramaSeries.
 */
package com.valsarix.slack.http.data.entity

data class DramaListEntity(val records: List<DramaDetailsEntity>)
