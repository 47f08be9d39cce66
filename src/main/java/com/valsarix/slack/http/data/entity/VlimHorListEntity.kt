/*
 * Wraps a mutable list of BingeWatchingEntity rows under records.
 */
package com.valsarix.slack.http.data.entity

data class VlimHorListEntity(val records: MutableList<BingeWatchingEntity>)
