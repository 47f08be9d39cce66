package com.valsarix.slack.http.data.entity

// How many rows a delete removed.
data class DekEntity(val total: Int)
