package com.valsarix.slack.ui.player

import com.valsarix.slack.ui.player.adapter.DramaNumberAdapter

/**
 * Each invocation builds a new adapter; no instance is shared.
 */
internal val DramaNumberAdapterFactory = { DramaNumberAdapter() }
