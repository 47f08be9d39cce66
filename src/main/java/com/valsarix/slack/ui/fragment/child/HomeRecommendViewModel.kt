/*
 * Runs the category request and the paged drama requests in viewModelScope and posts each success
 * to its EventLiveData. No failure handler is given to request here.
 */
package com.valsarix.slack.ui.fragment.child

import androidx.lifecycle.viewModelScope
import com.valsarix.slack.http.data.entity.ClassifyEntity
import com.valsarix.slack.http.data.entity.VlimListEntity
import com.valsarix.slack.http.repository.httpRequestManger
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.request

/**
 * The theatre tab's categories and each category's drama pages, posted as one-off events.
 */
class HomeRecommendViewModel : BaseViewModel() {

    val classifyListLiveData = EventLiveData<MutableList<ClassifyEntity>>()
    val lis1ListLiveData = EventLiveData<VlimListEntity>()

    fun filmClassifyList() {
        viewModelScope.launch {
            // Uses the same fixed code argument as filmDramaList below.
            request({ httpRequestManger.filmClassifyList("A03A01") }, { classifyListLiveData.postValue(it) })
        }
    }

    fun filmDramaList(classifyName: String, pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            request({
                // The second argument is always empty, and pageNo and pageSize come straight from
                // the caller. Each page replaces the previous value in lis1ListLiveData.
                httpRequestManger.filmDramaList(classifyName, "", "A03A01", pageNo, pageSize)
            }, { lis1ListLiveData.postValue(it) })
        }
    }
}
