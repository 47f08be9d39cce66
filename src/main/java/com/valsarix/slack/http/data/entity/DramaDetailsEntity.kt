package com.valsarix.slack.http.data.entity

// One episode of a drama.
data class DramaDetailsEntity(val dramaSeries: String)
