package com.valsarix.slack.ui.player

import com.bumptech.glide.Glide
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.enums.Scene

// Blocks on the poster download, so it must run off the main thread.
internal suspend fun MooyuPlayerActivity.shareToTimeline() {
    val bitmap = runCatching {
        Glide.with(this)
            .asBitmap()
            .load(viewModel.dramaVipEntity?.dramaPoster)
            .submit()
            .get()
    }.getOrNull()
    // Nothing is shared unless a poster bitmap was obtained; a failed load gives null.
    if (bitmap != null) {
        // Same as the session share, but to the timeline scene.
        WeChatClient.shareWebPage(bitmap, Scene.Timeline, "https://share.drama.example/mooyu",
            viewModel.dramaVipEntity?.dramaName ?: "",
            viewModel.dramaVipEntity?.dramaDescribe ?: "",
            this@shareToTimeline)
    }
}
