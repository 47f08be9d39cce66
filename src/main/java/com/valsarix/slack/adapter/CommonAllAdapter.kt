/*
 * BaseQuickAdapter calls convert once per bound row. It sets the three texts, loads the cover into
 * the FloatingVideo's thumb, and prepares the video URL with touch disabled. It then hands the row
 * position and the adapter-wide callback to the video.
 */
package com.valsarix.slack.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valsarix.slack.R
import com.valsarix.slack.entity.BaseViewHolderEx
import com.valsarix.slack.entity.QuickMultipleEntity
import com.valsarix.slack.ui.player.callback.RecoverThumbCallback
import com.valsarix.slack.utils.ImgUtil
import com.valsarix.slack.video.FloatingVideo

/** The theatre list's rows: an inline video over the cover, the name, description and episode count. */
class CommonAllAdapter(layoutResId: Int) :
    BaseQuickAdapter<QuickMultipleEntity, BaseViewHolderEx>(layoutResId) {

    /**
     * Read on each bind, so rows bound before this is set are handed null.
     */
    var recoverThumbCallback: RecoverThumbCallback? = null

    override fun convert(holder: BaseViewHolderEx, item: QuickMultipleEntity) {
        holder.setText(R.id.tv_title, item.dramaName)
        holder.setText(R.id.tv_desc, item.dramaDescribe)
        // A totalEpisodes of 30 shows 共30集.
        holder.setText(R.id.tv_total, "共${item.totalEpisodes}集")
        val video = holder.getView<FloatingVideo>(R.id.videoContainer)
        ImgUtil.loadLive(item.cover, video.thumb)
        video.setUp(item.videoUrl, true, "")
        video.setIsTouchWiget(false)
        video.setRecoverThumbCallback(holder.layoutPosition, recoverThumbCallback)
    }
}
