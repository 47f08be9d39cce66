/*
 * Lets code use the name AppBean wherever the login package's AppInfoBean is expected.
 */
package com.valsarix.slack.entity

import com.valsarix.slack.ui.login.bean.AppInfoBean

typealias AppBean = AppInfoBean
