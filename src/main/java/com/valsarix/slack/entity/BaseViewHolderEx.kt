/*
 * Adds nothing to BaseViewHolder, but being open, it can itself be subclassed.
 */
package com.valsarix.slack.entity

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseViewHolderEx(view: View) : BaseViewHolder(view)
