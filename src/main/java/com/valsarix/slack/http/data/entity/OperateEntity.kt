/*
 * The collect state as a Boolean, plus an optional transmitTotal that may be null.
 */
package com.valsarix.slack.http.data.entity

data class OperateEntity(val izCollect: Boolean, val transmitTotal: String?)
