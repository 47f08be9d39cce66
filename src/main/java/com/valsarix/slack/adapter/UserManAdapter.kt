package com.valsarix.slack.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valsarix.slack.R
import com.valsarix.slack.http.data.entity.FunctionEntity

/** The user tab's function grid: each function's name under a placeholder icon. */
class UserManAdapter(layoutResId: Int) : BaseQuickAdapter<FunctionEntity, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: FunctionEntity) {
        holder.setText(R.id.tv_name, item.functionName)
    }
}
