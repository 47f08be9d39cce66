/*
 * Each public method sends one backend request through the shared load helper, and load posts the
 * response's data to the EventLiveData that matches the request. The methods share no other state,
 * so callers may invoke them in any order and as often as they like. Each call runs on its own,
 * and its result reaches only that one live data.
 */
package com.valsarix.slack.ui.fragment.viewmodel

import com.valsarix.slack.entity.AppBean
import com.valsarix.slack.http.data.entity.AboutUsEntity
import com.valsarix.slack.http.data.entity.DramaMemberEntity
import com.valsarix.slack.http.data.entity.FunctionEntity
import com.valsarix.slack.http.data.entity.PayRecommonEntity
import com.valsarix.slack.http.data.entity.VipEntity
import com.valsarix.slack.http.data.entity.VlimHorListEntity
import com.valsarix.slack.http.repository.httpRequestManger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * The user tab's requests and those of the screens it opens (关于我们, the order entry), each
 * result posted as a one-off event.
 */
class UserFragmentViewModel : BaseViewModel() {

    val historyListLiveData = EventLiveData<VlimHorListEntity>()
    val functionListLiveData = EventLiveData<MutableList<FunctionEntity>>()
    val dramaMemberLiveData = EventLiveData<DramaMemberEntity>()
    val appLiveData = EventLiveData<AppBean>()
    val aboutUsLiveData = EventLiveData<MutableList<AboutUsEntity>>()
    val vipPackageLiveData = EventLiveData<MutableList<PayRecommonEntity>>()
    val vipEquityLiveData = EventLiveData<MutableList<VipEntity>>()

    /**
     * Every request below goes through here. request runs block, and on success it passes the data
     * of type T from BaseResponse<T> to live. No error handler is passed in.
     */
    private fun <T> load(live: EventLiveData<T>, block: suspend () -> BaseResponse<T>) {
        request(block, { live.postValue(it) })
    }

    /**
     * Asks for page 1 at 10 per page. WatchListViewModel asks for 100 entries of the same list.
     */
    fun filmViewHistoryList() =
        load(historyListLiveData) { httpRequestManger.filmViewHistoryList(MEMBER_ID, 1, 10) }

    fun allocateFunctionList() =
        load(functionListLiveData) { httpRequestManger.allocateFunctionList(ORG_CODE) }

    fun filmDramaMember() = load(dramaMemberLiveData) { httpRequestManger.filmDramaMember(MEMBER_ID) }

    fun appProgram() = load(appLiveData) { httpRequestManger.allocateAppProgram(ORG_CODE) }

    fun allocatProtocolList() = load(aboutUsLiveData) { httpRequestManger.allocatProtocolList(ORG_CODE) }

    fun vipPackageList() = load(vipPackageLiveData) { httpRequestManger.vipPackageList(ORG_CODE) }

    fun vipEequityList() = load(vipEquityLiveData) { httpRequestManger.vipEequityList(ORG_CODE) }

    private companion object {
        /**
         * Passed as the member id to filmViewHistoryList and filmDramaMember.
         */
        const val MEMBER_ID = "1819276290177617920"
        /**
         * Passed to the allocate and vip requests.
         */
        const val ORG_CODE = "A03A01"
    }
}
