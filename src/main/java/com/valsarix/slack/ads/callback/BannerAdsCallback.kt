/*
 * A callback through which an implementer receives a created View.
 */
package com.valsarix.slack.ads.callback

import android.view.View

interface BannerAdsCallback {
    fun callbackView(view: View)
}
