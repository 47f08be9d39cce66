/*
 * Holds an application's settings as parsed from JSON by Gson, each property bound to its exact
 * JSON key through @SerializedName. Every property has a default, so a key missing from the JSON
 * leaves that default in place.
 */
package com.valsarix.slack.ui.login.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin generates a no-argument constructor
 * that Gson can call, which keeps those defaults. Fields typed Any take whatever JSON value
 * arrives, such as a map or a string. Only versions defaults to 1; the other Int fields default to
 * 0.
 */
data class AppInfoBean(
    @SerializedName("appId")
    var appId: String="",
    @SerializedName("appSecret")
    var appSecret: Any=Any(),
    @SerializedName("avatarLogo")
    var avatarLogo: String="",
    @SerializedName("brandLogo")
    var brandLogo: String="",
    @SerializedName("createBy")
    var createBy: String="",
    @SerializedName("createTime")
    var createTime: String="",
    @SerializedName("delFlag")
    var delFlag: Int=0,
    @SerializedName("domainUrl")
    var domainUrl: String="",
    @SerializedName("id")
    var id: String="",
    @SerializedName("loginSettings")
    var loginSettings: Any=Any(),
    @SerializedName("operateLogo")
    var operateLogo: String="",
    @SerializedName("playPlugin")
    var playPlugin: Any=Any(),
    @SerializedName("programName")
    var programName: String="",
    @SerializedName("searchValue")
    var searchValue: Any=Any(),
    @SerializedName("sysOrgCode")
    var sysOrgCode: String="",
    @SerializedName("tenantId")
    var tenantId: Int=0,
    @SerializedName("themeLogo")
    var themeLogo: String="",
    @SerializedName("themeType")
    var themeType: Int=0,
    @SerializedName("unlockState")
    var unlockState: Int=0,
    @SerializedName("unlockUpperLimit")
    var unlockUpperLimit: Int=0,
    @SerializedName("updateBy")
    var updateBy: String="",
    @SerializedName("updateTime")
    var updateTime: String="",
    @SerializedName("version")
    var version: String="",
    @SerializedName("versions")
    var versions: Int=1
)
