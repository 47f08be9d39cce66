package com.valsarix.slack.app

import com.kongqw.wechathelper.WeChatClient

object AppConfig {
    /** Shares to WeChat (friend or timeline); without WeChat installed it reports onNotInstall. */
    val mWechatHelper = WeChatClient
}
