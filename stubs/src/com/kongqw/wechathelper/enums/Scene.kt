// Stand-in for the WeChatHelper library (com.kongqw.wechathelper; not served by any registry here): share scenes.
package com.kongqw.wechathelper.enums

enum class Scene { Session, Timeline }
