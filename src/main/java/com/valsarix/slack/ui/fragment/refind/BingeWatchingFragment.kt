package com.valsarix.slack.ui.fragment.refind

/** 追剧: the member's collected dramas; in edit mode a card's delete removes that collect. */
class BingeWatchingFragment : HistoryFragment(false) {

    companion object {
        fun newInstance(): BingeWatchingFragment {
            return BingeWatchingFragment()
        }
    }
}
