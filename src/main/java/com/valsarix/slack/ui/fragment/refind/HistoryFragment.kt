/*
 * Shows a member's list in a WatchHistoryAdapter fed by WatchListViewModel, which receives the
 * constructor flag. The list is reloaded on every onResume and replaced wholesale by submitList
 * when it arrives. Tapping a card opens the player, and a tap on tv_del asks the view model to
 * delete that entry.
 */
package com.valsarix.slack.ui.fragment.refind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valsarix.slack.R
import com.valsarix.slack.databinding.FragmentHistoryBinding
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.activity.actionbase.AppFragment
import com.valsarix.slack.ui.fragment.adapter.WatchHistoryAdapter
import com.valsarix.slack.video.utils.PlayVideoUtils

/** 历史: the member's watch history; BingeWatchingFragment shows the collected dramas the same way. */
open class HistoryFragment(history: Boolean = true) : AppFragment<HomeTabActivity>() {

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    private val viewModel = WatchListViewModel(history)
    private val adapter = WatchHistoryAdapter()
    private lateinit var binding: FragmentHistoryBinding

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // dramaSeries must be numeric text, because toInt throws otherwise; for example, "3"
            // passes 3 along with the dramaId.
            PlayVideoUtils.skipMooyuVideoPlayerActivity(context, item.dramaId, item.dramaSeries.toInt())
        }
        // Deletes by the row's own id, not its dramaId; a null item is ignored.
        adapter.addOnItemChildClickListener(R.id.tv_del) { _, _, position ->
            adapter.getItem(position)?.let { viewModel.delete(it.id) }
        }
    }

    override fun initData() {
        viewModel.listLiveData.observeInFragment(this) {
            adapter.submitList(it.records)
        }
    }

    /** RefindFragment also calls this when the page is selected, so the list reloads. */
    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    fun setEdit(edit: Boolean) {
        // Only forwards the flag to the adapter's setShowDel.
        adapter.setShowDel(edit)
    }
}
