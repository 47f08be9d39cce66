/*
 * Opens MooyuPlayerActivity with the drama id and the episode number passed as intent extras.
 */
package com.valsarix.slack.video.utils

import android.content.Context
import android.content.Intent
import com.valsarix.slack.ui.player.MooyuPlayerActivity

object PlayVideoUtils {

    /**
     * Opens the player on the drama's episode series.
     */
    @JvmStatic
    fun skipMooyuVideoPlayerActivity(context: Context?, dramaId: String?, series: Int) {
        // A null context starts nothing. A null dramaId is still put into the intent.
        context?.startActivity(
            Intent(context, MooyuPlayerActivity::class.java)
                .putExtra(MooyuPlayerActivity.DRAMA_ID, dramaId)
                .putExtra(MooyuPlayerActivity.DRAMA_SERIES, series)
        )
    }
}
