// Stand-in for the lxhttplib library (not served by any registry here): a view that observes a view model's events.
package com.luxun.lxhttplib.viewmodel

import androidx.lifecycle.ViewModel

interface IViewEventObserver {
    fun generateEventObserver(viewModel: ViewModel)
}
