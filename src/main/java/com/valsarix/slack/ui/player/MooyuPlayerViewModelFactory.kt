package com.valsarix.slack.ui.player

import com.valsarix.slack.ui.player.viewmodel.MooyuPlayerViewModel

/**
 * Each invocation constructs a separate view model instance.
 */
internal val MooyuPlayerViewModelFactory = { MooyuPlayerViewModel() }
