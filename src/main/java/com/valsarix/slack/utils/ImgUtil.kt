package com.valsarix.slack.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImgUtil {
    /** Loads the image at url into imageView. */
    @JvmStatic
    fun loadLive(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
