// Stand-in for the WeChatHelper library (com.kongqw.wechathelper; not served by any registry here): shares through the WeChat open SDK; without WeChat installed it calls onNotInstall.
package com.kongqw.wechathelper

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.kongqw.wechathelper.enums.Scene
import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.appContext

object WeChatClient {
    fun shareWebPage(bitmap: Bitmap, scene: Scene, url: String, title: String, description: String, listener: OnWeChatShareListener) {
        val main = Handler(Looper.getMainLooper())
        val api = WXAPIFactory.createWXAPI(appContext, null)
        if (!api.isWXAppInstalled) {
            main.post { listener.onNotInstall() }
            return
        }
        main.post { listener.onWeChatShareStart() }
        val req = SendMessageToWX.Req().also {
            it.transaction = "share" + System.currentTimeMillis()
            it.message = WXMediaMessage(WXWebpageObject(url)).also { message ->
                message.title = title
                message.description = description
                message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true))
            }
            it.scene = if (scene == Scene.Session) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        }
        if (!api.sendReq(req)) main.post { listener.onWeChatShareSentFailed(null) }
    }
}
