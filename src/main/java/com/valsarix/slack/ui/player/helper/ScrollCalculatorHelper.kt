package com.valsarix.slack.ui.player.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsarix.slack.ui.fragment.callback.PlayerPositionCallback

/**
 * Picks the row to play once a scroll settles: the first row fully on screen, or the last one
 * when the list can scroll no further down (bottom). Rows taller than the list fall back to the
 * first row shown.
 */
class ScrollCalculatorHelper(private val callback: PlayerPositionCallback) {

    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val bottom = !recyclerView.canScrollVertically(1)
        var position = if (bottom) manager.findLastCompletelyVisibleItemPosition()
        else manager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) position = manager.findFirstVisibleItemPosition()
        callback.onPlayCallback(position, bottom)
    }

    // Nothing is picked while the list moves.
    fun onScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {}
}
