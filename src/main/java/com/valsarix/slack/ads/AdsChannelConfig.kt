/*
 * Constants naming the app ID and the reward and banner ad slots.
 */
package com.valsarix.slack.ads

object AdsChannelConfig {
    //穿山甲应用ID
    const val ADS_CODE_ID = "YOUR_PANGLE_APP_ID"

    const val ADS_REWARD_CODE = "YOUR_PANGLE_REWARD_SLOT_ID"

    const val ADS_BANNER_CODE = "YOUR_PANGLE_BANNER_SLOT_ID"
}
