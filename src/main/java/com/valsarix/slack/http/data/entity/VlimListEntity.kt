/*
 * records is a MutableList of QuickMultipleEntity, so holders can change it in place.
 */
package com.valsarix.slack.http.data.entity

import com.valsarix.slack.entity.QuickMultipleEntity

data class VlimListEntity(val records: MutableList<QuickMultipleEntity>)
