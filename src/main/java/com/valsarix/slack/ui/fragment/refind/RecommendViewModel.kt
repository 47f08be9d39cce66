/*
 * Loads a paged recommended-video list and a per-drama result through httpRequestManger,
 * publishing each outcome as a one-shot event. handpickList moves mCurrentPageNo before each
 * request. On success, the response's page count becomes the bound for later load-mores, and its
 * records go to the refresh or the load-more stream. filmDramaSeriesSecond posts either the
 * response or the error message. Before any response, totalPages is 1, so a load-more before the
 * first refresh posts nothing.
 */
package com.valsarix.slack.ui.fragment.refind

import androidx.lifecycle.viewModelScope
import com.valsarix.slack.http.data.entity.OperateEntity
import com.valsarix.slack.http.data.entity.RecommendVideo
import com.valsarix.slack.http.repository.httpRequestManger
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.request

class RecommendViewModel : BaseViewModel() {

    /**
     * Sent as the page size with every handpickList request.
     */
    private val pageSize = 20

    /**
     * Holds the position passed to the latest handpickList call.
     */
    var playCurrentPosition: Int = 0
    var recommendVideo: RecommendVideo? = null

    /**
     * Page last requested: reset to 1 by a refresh, raised by each load-more and lowered again
     * when that load fails.
     */
    var mCurrentPageNo: Int = 1
    /**
     * Load-more stops past this page. Each response replaces it.
     */
    var totalPages: Int = 1

    private val _refreshVideoListLiveData = EventLiveData<List<RecommendVideo>>()
    val refreshVideoListLiveData: EventLiveData<List<RecommendVideo>>
        get() = _refreshVideoListLiveData

    private val _loadVideoListLiveData = EventLiveData<List<RecommendVideo>>()
    val loadVideoListLiveData: EventLiveData<List<RecommendVideo>>
        get() = _loadVideoListLiveData

    private val _operateEntityLiveData = EventLiveData<OperateEntity?>()
    val operateEntityLiveData: EventLiveData<OperateEntity?>
        get() = _operateEntityLiveData

    private val _errorLiveData = EventLiveData<String?>()
    val errorLiveData: EventLiveData<String?>
        get() = _errorLiveData

    fun handpickList(isRefresh: Boolean, position: Int) {
        playCurrentPosition = position
        if (isRefresh) {
            mCurrentPageNo = 1
        } else {
            // Raised before the bound check below, for example from 1 to 2.
            mCurrentPageNo++
        }

        // Past the last page a load-more requests and posts nothing. For example, with 3 pages
        // loaded, the next load asks for page 4 and returns here. A refresh always asks for page 1.
        if (!isRefresh && mCurrentPageNo > totalPages) {
            return
        }

        viewModelScope.launch {
            request(
                {
                    return@request httpRequestManger.handpickList(
                        mCurrentPageNo, pageSize, "1819276290177617920", "A03A01"
                    )
                }, {
                    // Taken from each successful response, so the server decides where load-more
                    // stops.
                    totalPages = it.pages
                    if (isRefresh) {
                        // Null records are posted as an empty list, so observers never receive
                        // null.
                        _refreshVideoListLiveData.postValue(it.records ?: listOf())
                    } else {
                        _loadVideoListLiveData.postValue(it.records ?: listOf())
                    }
                }, {
                    if (isRefresh) {
                        // On a failed refresh the page number stays at 1 and observers receive an
                        // empty list.
                        _refreshVideoListLiveData.postValue(listOf())
                    } else {
                        // The failed page is asked for again by the next load-more.
                        mCurrentPageNo--
                        _loadVideoListLiveData.postValue(listOf())
                    }
                }
            )
        }
    }


    fun filmDramaSeriesSecond(calculateType: Int, secondType: Int, entity: RecommendVideo?) {
        viewModelScope.launch {
            request({
                // A null entity sends an empty drama id.
                return@request httpRequestManger.filmDramaSeriesSecond(
                    calculateType,
                    entity?.dramaId ?: "",
                    "1",
                    "1819276290177617920",
                    secondType,
                    "",
                    "",
                    "A03A01", 1002, false
                )
            }, {
                _operateEntityLiveData.postValue(it)
            }, {
                // The message itself may be null, which the String? event type allows.
                _errorLiveData.postValue(it.message)
            })
        }
    }
}
