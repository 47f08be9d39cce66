/*
 * Feeds a pager of recommended-drama pages. Each bind sets up a RecommonCoverVideo player and a
 * thumbnail, fills in the name, description, share count and episode summary, and wires the
 * controls. A tap on the control layer opens the player screen for that drama, while share and
 * binge-watch taps go to callbacks registered by the host. setItemIzCollect and setItemShareCount
 * change the collect state and share count in place, and a partial bind with the "update" payload
 * then redraws them without touching the player. setListData replaces the list and redraws all
 * pages; addListData appends and notifies only the new range.
 */
package com.valsarix.slack.video.adapter

import android.content.Context
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valsarix.slack.R
import com.valsarix.slack.http.data.entity.RecommendVideo
import com.valsarix.slack.ui.fragment.callback.BingeWatchingCallback
import com.valsarix.slack.ui.fragment.callback.ShareCallback
import com.valsarix.slack.video.RecommonCoverVideo
import com.valsarix.slack.video.utils.PlayVideoUtils
import com.valsarix.slack.widget.SvgImageView
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class ViewPagerAdapter(private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the pages shown. Position indexes it directly, so a position outside the list makes
     * get throw.
     */
    private var itemDataList: ArrayList<RecommendVideo>? = ArrayList()
    /**
     * Both callbacks stay null until their setters run, and the safe calls ignore any tap made
     * before that.
     */
    private var bingeWatchingCallback: BingeWatchingCallback? = null
    private var shareCallback: ShareCallback? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.layout_viewpager2_item, parent)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val holder = (viewHolder as QuickViewHolder)
        val item: RecommendVideo? = itemDataList?.get(position)
        val player = holder.getView<RecommonCoverVideo>(R.id.video_item_player)
        val clControl = holder.getView<ConstraintLayout>(R.id.clControl)
        val bingeWatchView = holder.getView<SvgImageView>(R.id.svgBingeWatch)
        val shareView = holder.getView<SvgImageView>(R.id.svgShare)
        player.showPro(false)
        // showAll reports touches on the player. When locked, the control layer stays shown
        // without progress. A touch toggles between controls and progress, and any other report
        // shows both.
        player.showAll { isTouchControl, lockScreen ->
            if (!lockScreen) {
                if (isTouchControl) {
                    if (clControl.visibility == View.VISIBLE) {
                        clControl.invisible()
                        player.showPro(true)
                    } else {
                        clControl.visible()
                        player.showPro(false)
                    }
                } else {
                    clControl.visible()
                    player.showPro(true)
                }
            } else {
                clControl.visible()
                player.showPro(false)
            }
        }

        player.showPro(false)
        GSYVideoType.setShowType(4)
        // set thumbnail
        val ivThumb = holder.getView<ImageView>(R.id.ivThumb)
        Glide.with(ivThumb.context).load(itemDataList?.get(position)?.dramaPoster ?: "").into(ivThumb)

        player.setUp(itemDataList?.get(position)?.videoUrl ?: "", true, "")


        //controller
        holder.setText(R.id.tvVideoName, item?.dramaName)
        holder.setText(R.id.tvVideoDesc, item?.dramaDescribe)
        holder.setText(R.id.tvShare, item?.transMitCount)
        // Builds the episode summary from totalEpisodes; for example, 80 gives 合集 · 全80集 · 已完结. A
        // null item or count is written as null.
        holder.setText(R.id.tvTotalNumber, "合集 · 全${item?.totalEpisodes}集 · 已完结")
        // A true izCollect shows the filled star, and false or a null item shows the outline star.
        if (item?.izCollect == true) {
            bingeWatchView.loadSvg("assets/star_smile_fill.svg")
        } else {
            bingeWatchView.loadSvg("assets/star_smile_line.svg")
        }

        // Listeners are set on every bind and capture this bind's item, so a recycled holder never
        // reports the previous page's entry.
        clControl.setOnClickListener {
            PlayVideoUtils.skipMooyuVideoPlayerActivity(context, item?.dramaId, 1)
        }
        shareView.setOnClickListener {
            shareCallback?.onShare(item)
        }
        bingeWatchView.setOnClickListener {
            bingeWatchingCallback?.onBingeWatching(item)
        }
        // 简介超过两行时显示展开按钮
        val tvDesView = holder.getView<TextView>(R.id.tvVideoDesc)
        val tvOpen = holder.getView<TextView>(R.id.tv_open)
        // The line count is read in a posted block because the TextView's layout is only built
        // after measuring. More than two lines shows the expand button and fewer hides it; both
        // cases cap the text at two lines.
        tvDesView.post {
            val layout: Layout = tvDesView.layout
            if (layout.lineCount > 2) {
                tvDesView.maxLines = 2
                tvOpen.visibility = View.VISIBLE
            } else {
                tvOpen.visibility = View.GONE
                tvDesView.maxLines = 2
                tvOpen.ellipsize = TextUtils.TruncateAt.END
            }
        }

        // The toggle uses maxLines as its state, where 2 means collapsed. A tap at 2 expands to
        // all lines and shows 收起; any other value collapses back to 2 and shows 展开.
        tvOpen.setOnClickListener {
            if (tvDesView.maxLines == 2) {
                tvDesView.maxLines = Integer.MAX_VALUE
                tvOpen.text = "收起"
            } else {
                tvDesView.maxLines = 2
                tvOpen.text = "展开"
            }
        }
    }

    /**
     * RecyclerView calls this overload with the payloads of the change. An empty list means a full
     * bind. A first payload of "update" redraws only the star and the share count, without setting
     * up the player again.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val holder = (viewHolder as QuickViewHolder)
        val item: RecommendVideo? = itemDataList?.get(position)
        val player = holder.getView<RecommonCoverVideo>(R.id.video_item_player)
        val clControl = holder.getView<ConstraintLayout>(R.id.clControl)
        val bingeWatchView = holder.getView<SvgImageView>(R.id.svgBingeWatch)
        val shareView = holder.getView<SvgImageView>(R.id.svgShare)
        if (payloads.isNotEmpty()) {
            // Only payloads[0] is checked, and only the string "update" is handled; any other
            // first payload leaves the page unchanged.
            when (payloads[0]) {
                "update" -> {
                    if (item?.izCollect == true) {
                        bingeWatchView.loadSvg("assets/star_smile_fill.svg")
                    } else {
                        bingeWatchView.loadSvg("assets/star_smile_line.svg")
                    }
                    holder.setText(R.id.tvShare, item?.transMitCount)
                }
            }
        } else {
            // Uses the same touch handling as the full bind above, except that a report that is
            // neither a touch nor locked shows the controls with progress hidden.
            player.showAll { isTouchControl, lockScreen ->
                if (!lockScreen) {
                    if (isTouchControl) {
                        if (clControl.visibility == View.VISIBLE) {
                            clControl.invisible()
                            player.showPro(true)
                        } else {
                            clControl.visible()
                            player.showPro(false)
                        }
                    } else {
                        clControl.visible()
                        player.showPro(false)
                    }
                } else {
                    clControl.visible()
                    player.showPro(false)
                }
            }
            GSYVideoType.setShowType(4)
            // set thumbnail
            val ivThumb = holder.getView<ImageView>(R.id.ivThumb)
            Glide.with(ivThumb.context).load(itemDataList?.get(position)?.dramaPoster ?: "").into(ivThumb)
            player.setUp(itemDataList?.get(position)?.videoUrl ?: "", true, "")
            //controller
            holder.setText(R.id.tvVideoName, item?.dramaName)
            holder.setText(R.id.tvVideoDesc, item?.dramaDescribe)
            holder.setText(R.id.tvShare, item?.transMitCount)
            holder.setText(R.id.tvTotalNumber,"合集 · 全${item?.totalEpisodes}集 · 已完结")
            if (item?.izCollect == true) {
                bingeWatchView.loadSvg("assets/star_smile_fill.svg")
            } else {
                bingeWatchView.loadSvg("assets/star_smile_line.svg")
            }
            clControl.setOnClickListener {
                PlayVideoUtils.skipMooyuVideoPlayerActivity(context, item?.dramaId, 1)
            }
            shareView.setOnClickListener {
                shareCallback?.onShare(item)
            }
            bingeWatchView.setOnClickListener {
                bingeWatchingCallback?.onBingeWatching(item)
            }
            // 简介超过两行时显示展开按钮
            val tvDesView = holder.getView<TextView>(R.id.tvVideoDesc)
            val tvOpen = holder.getView<TextView>(R.id.tv_open)
            tvDesView.post {
                val layout: Layout = tvDesView.layout
                if (layout.lineCount > 2) {
                    tvDesView.maxLines = 2
                    // The label is reset to 展开 because a recycled holder may still show 收起 from an
                    // earlier expand.
                    tvOpen.text = "展开"
                    tvOpen.visibility = View.VISIBLE
                } else {
                    tvOpen.visibility = View.GONE
                    tvDesView.maxLines = 2
                    tvOpen.ellipsize = TextUtils.TruncateAt.END
                }
            }

            tvOpen.setOnClickListener {
                if (tvDesView.maxLines == 2) {
                    tvDesView.maxLines = Integer.MAX_VALUE
                    tvOpen.text = "收起"
                } else {
                    tvDesView.maxLines = 2
                    tvOpen.text = "展开"
                }
            }
        }
    }

    override fun getItemCount(): Int = itemDataList?.size ?: 0

    /**
     * Returns false while the TextView has no layout yet, that is, before its first layout pass.
     */
    fun isTextViewOverTwoLines(textView: TextView): Boolean {
        val layout = textView.layout
        return layout != null && layout.lineCount > 2
    }

    /**
     * Keeps the given list itself rather than a copy, so later addListData calls append to the
     * caller's list. Null data leaves no pages.
     */
    fun setListData(data: List<RecommendVideo>?) {
        itemDataList = data as ArrayList<RecommendVideo>?
        notifyDataSetChanged()
    }

    fun addListData(data: List<RecommendVideo>?) {
        // start is the count before appending. For example, 10 pages plus 5 new ones notify the
        // range starting at 10 with a count of 5.
        val start = itemCount
        itemDataList?.addAll(data ?: emptyList())
        // Only the appended pages are notified, so the page that is playing is not bound again.
        notifyItemRangeInserted(start, itemCount - start)
    }

    /**
     * Changes only the stored entry. The icon updates when the page is rebound, for example
     * through notifyItemChanged(position, "update").
     */
    fun setItemIzCollect(position: Int, izCollect: Boolean) {
        itemDataList?.get(position)?.izCollect = izCollect
    }

    /**
     * Stores the value in its toString form. Like setItemIzCollect, it needs a rebind with the
     * "update" payload before it shows.
     */
    fun setItemShareCount(position: Int, transmitSecond: Any) {
        itemDataList?.get(position)?.transMitCount = transmitSecond.toString()
    }

    fun setShareCallback(callBack: ShareCallback) {
        shareCallback = callBack
    }

    fun setBingeWatchingCallback(callBack: BingeWatchingCallback) {
        bingeWatchingCallback = callBack
    }

    /**
     * Every page uses the same layout, so a single view type is returned.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    companion object {
        private const val TAG = "RecyclerBaseAdapter"

    }
}
