package com.valsarix.slack.ui.fragment.refind

import androidx.lifecycle.viewModelScope
import com.valsarix.slack.http.data.entity.VlimHorListEntity
import com.valsarix.slack.http.repository.httpRequestManger
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.request

/** The member's watch history (history true) or collected dramas (追剧), and their deletes. */
class WatchListViewModel(private val history: Boolean) : BaseViewModel() {

    private val memberId = "1819276290177617920"

    val listLiveData = EventLiveData<VlimHorListEntity>()

    fun load() {
        viewModelScope.launch {
            request({
                if (history) httpRequestManger.filmViewHistoryList(memberId, 1, 100)
                else httpRequestManger.filmLikeCollectList(memberId, 1, 100)
            }, {
                listLiveData.postValue(it)
            })
        }
    }

    /** The history endpoint only clears the member's whole history; a collect is deleted by its id. */
    fun delete(id: String) {
        viewModelScope.launch {
            request({
                if (history) httpRequestManger.deleteViewHistory(memberId)
                else httpRequestManger.deleteLikeCollect(id)
            }, {
                load()
            })
        }
    }
}
