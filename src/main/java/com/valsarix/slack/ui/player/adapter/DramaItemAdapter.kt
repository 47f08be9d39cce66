/*
 * Binds each episode's dramaSeries into tvEpisode of the item_drama_episode layout.
 */
package com.valsarix.slack.ui.player.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.valsarix.slack.R
import com.valsarix.slack.http.data.entity.DramaDetailsEntity

/** The episode cells of the episode sheet. */
class DramaItemAdapter : BaseQuickAdapter<DramaDetailsEntity, QuickViewHolder>() {
    /**
     * viewType is ignored, so every cell is inflated from the same layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_drama_episode, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DramaDetailsEntity?) {
        // item is nullable in the bind signature. The safe call passes null text instead of
        // throwing.
        holder.setText(R.id.tvEpisode, item?.dramaSeries)
    }
}
