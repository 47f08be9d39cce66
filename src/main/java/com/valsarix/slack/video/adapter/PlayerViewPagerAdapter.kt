/*
 * Feeds a vertical pager of video pages. Each page gets a MooyuCoverVideo player set up with its
 * entry's video URL, and a thumbnail that Glide loads from the entry's cover. The list is held in
 * itemDataList. setListData replaces it and lets DiffUtil report only the changed pages, while
 * addListData appends and redraws all pages.
 */
package com.valsarix.slack.video.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valsarix.slack.R
import com.valsarix.slack.http.data.entity.DramaVipEntity
import com.valsarix.slack.video.MooyuCoverVideo

class PlayerViewPagerAdapter(private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemDataList: ArrayList<DramaVipEntity>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.layout_player_viewpager2_item, parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = (viewHolder as QuickViewHolder)
        val item: DramaVipEntity? = itemDataList?.get(position)
        val player = holder.getView<MooyuCoverVideo>(R.id.video_item_player)
        // setShowType is a static call, so it changes the display setting for every GSY player,
        // not only this page's. It is set on each bind before setUp.
        GSYVideoType.setShowType(4)
        val ivThumb = holder.getView<ImageView>(R.id.ivThumb)
        Glide.with(ivThumb.context).load(itemDataList?.get(position)?.cover ?: "").into(ivThumb)
        val videoUrl = itemDataList?.get(position)?.videoUrl
        player.setUp(videoUrl?.toString() ?: "", true, "")
    }

    override fun getItemCount(): Int = itemDataList?.size ?: 0

    fun setListData(data: List<DramaVipEntity>?) {
        // toMutableList copies the given list, so later changes to the caller's list reach the
        // adapter only through another setListData call. Only the pages that changed are
        // notified, so a refresh does not set up the playing page's player again.
        val oldList = itemDataList ?: ArrayList()
        // A null data leaves itemDataList null and newList empty, so every old page is reported as
        // removed and getItemCount returns 0. After that, addListData adds nothing until a list is
        // set again.
        itemDataList = data?.toMutableList() as? ArrayList<DramaVipEntity>
        val newList = itemDataList ?: ArrayList()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            // Pages count as the same entry when dramaSeries matches, and they are rebound only if
            // equals differs. For example, old [A, B] and new [A, B, C] with equal A and B
            // dispatch one insert at position 2.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldList[oldPosition].dramaSeries == newList[newPosition].dramaSeries
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldList[oldPosition] == newList[newPosition]
        }).dispatchUpdatesTo(this)
    }

    fun addListData(data: List<DramaVipEntity>?) {
        itemDataList?.addAll(data ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    companion object {
        private const val TAG = "RecyclerBaseAdapter"

    }
}
