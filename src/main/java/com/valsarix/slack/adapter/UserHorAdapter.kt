/*
 * convert fills one card per entry: the cover through ImgUtil.loadLive, then the name, then the
 * episode reached as text.
 */
package com.valsarix.slack.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valsarix.slack.R
import com.valsarix.slack.http.data.entity.BingeWatchingEntity
import com.valsarix.slack.utils.ImgUtil

/** The user tab's watch-history cards: cover, name and the episode watched to. */
class UserHorAdapter(layoutResId: Int) : BaseQuickAdapter<BingeWatchingEntity, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: BingeWatchingEntity) {
        ImgUtil.loadLive(item.cover, holder.getView(R.id.iv_cover))
        holder.setText(R.id.tv_name, item.dramaName)
        // A dramaSeries of 12 shows 观看至12集.
        holder.setText(R.id.tv_series, "观看至${item.dramaSeries}集")
    }
}
