/*
 * Orders drama entries numerically by the number in their dramaSeries text.
 */
package com.valsarix.slack.ui.player

import com.valsarix.slack.http.data.entity.DramaVipEntity
import kotlin.comparisons.compareValues

class DramaSeriesComparator : Comparator<DramaVipEntity> {
    override fun compare(o1: DramaVipEntity, o2: DramaVipEntity): Int {
        // Parsing compares numbers, so "10" follows "9"; text that is not a number throws
        // NumberFormatException.
        return compareValues(Integer.parseInt(o1.dramaSeries), Integer.parseInt(o2.dramaSeries))
    }
}
