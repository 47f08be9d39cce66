/*
 * A member's id and name; backgRound is nullable, so it may be absent.
 */
package com.valsarix.slack.http.data.entity

data class DramaMemberEntity(val memberId: String, val memberName: String, val backgRound: String?)
