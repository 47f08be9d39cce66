/*
 * Binds each range label into tvNumber of the item_drama_number layout.
 */
package com.valsarix.slack.ui.player.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.valsarix.slack.R

/** The range tabs of the episode sheet ("1-30", "31-60"…). */
class DramaNumberAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * viewType is ignored, so every tab uses the one layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_drama_number, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // The label is shown as given, for example "31-60". The adapter does no range arithmetic.
        holder.setText(R.id.tvNumber, item)
    }
}
