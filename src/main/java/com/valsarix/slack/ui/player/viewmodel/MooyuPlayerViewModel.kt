/*
 * Holds the playback screen's state and makes its network calls. Each call is launched in
 * viewModelScope through the library's request helper, which takes a suspend call, a success block
 * and an error block. Results reach the screen only through the LiveData fields, and each public
 * one is the same object as its private twin. This class never writes dramaVipEntity, dramaMap or
 * dramaVipList; callers fill them. It fills dramaNumberList only through generateRanges. Only
 * preloadDramaSeriesList has an error block that does anything, so a failure in any other request
 * emits nothing.
 */
package com.valsarix.slack.ui.player.viewmodel

import androidx.lifecycle.viewModelScope
import com.valsarix.slack.component.viewmodel.EventLiveData
import com.valsarix.slack.http.data.entity.DramaDetailsEntity
import com.valsarix.slack.http.data.entity.DramaItemEntity
import com.valsarix.slack.http.data.entity.DramaVipEntity
import com.valsarix.slack.http.data.entity.OperateEntity
import com.valsarix.slack.http.repository.httpRequestManger
import com.valsarix.slack.ui.player.entity.DramaDetailsTypeEntity
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import java.util.LinkedList

/**
 * 播放页面的viewModel层
 */
class MooyuPlayerViewModel : BaseViewModel() {

    /**
     * 当前剧集 实体
     */
    var dramaVipEntity : DramaVipEntity? = null

    var showUIView : Boolean = true

    /**
     * 根据 键 区分剧集 缓存map
     */
    val dramaMap : LinkedHashMap<String,List<DramaDetailsEntity>> = linkedMapOf<String,List<DramaDetailsEntity>>()

    /**
     * 剧集范围
     */
    var dramaNumberList: ArrayList<String> = arrayListOf()

    /**
     * 当前剧集的列表
     */
    val dramaVipList : LinkedList<DramaVipEntity> = LinkedList<DramaVipEntity>()

    /**
     * vip 剧集 回调
     */
    private val _dramaVipListLiveData : EventLiveData<List<DramaVipEntity>> = EventLiveData()
    val dramaVipListLiveData: EventLiveData<List<DramaVipEntity>> = _dramaVipListLiveData

    /**
     * 详情 回调
     */
    private val _dramaItemLiveData : EventLiveData<DramaItemEntity> = EventLiveData()
    val dramaItemLiveData: EventLiveData<DramaItemEntity> = _dramaItemLiveData


    /**
     * 剧集回调
     */
    private val _dramaDetailsTypeEntityLiveData : EventLiveData<DramaDetailsTypeEntity> = EventLiveData()
    /**
     * Each value pairs the caller's key with one page of records, so an observer can match an
     * answer to the request that asked for it.
     */
    val dramaDetailsTypeEntityLiveData: EventLiveData<DramaDetailsTypeEntity> = _dramaDetailsTypeEntityLiveData

    /**
     * 点赞结果
     */
    private val _operateEntityLiveData : EventLiveData<OperateEntity> = EventLiveData()
    val operateEntityLiveData: EventLiveData<OperateEntity> = _operateEntityLiveData

    /**
     * 会员充值 回调
     */
    private val _payResultLiveData : me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData<String> = me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData()
    /**
     * This stream uses the library's own EventLiveData type, not the component type that the other
     * streams use.
     */
    val payResultLiveData: me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData<String> = _payResultLiveData


    /**
     * 去支付，得到支付宝的支付信息
     */
    fun orderAlipay(rechargeId : String){
        viewModelScope.launch {
            request({ httpRequestManger.rechargeVip("1819276290177617920",rechargeId,"A03A01",1002) },
                {
                    // Observers receive the toString form of the recharge response, not the object
                    // itself.
                    _payResultLiveData.postValue(it.toString())
                },{
                }
            )
        }
    }


    /**
     * 剧集网络请求
     * @param dramaId 剧集id
     */
    fun filmDramaSeriesList(dramaId : String,pageNo : Int,key: String){
        viewModelScope.launch {
            // Pages are fixed at 30 records, the same width as the ranges generateRanges builds.
            // The true flag and text ask the helper to show a loading dialog while the request
            // runs.
            request({ httpRequestManger.filmDramaSeriesList(dramaId,"1819276290177617920","A03A01",pageNo,30) },
                { result ->
                    _dramaDetailsTypeEntityLiveData.postValue(DramaDetailsTypeEntity(key,result.records))
                },{
                },true,"加载中..."
            )
        }
    }

    /**
     * 播放页面，数据预请求
     * @param dramaId  行为剧集id
     * @param dramaSeries 播放剧集期数
     */
    fun preloadDramaSeriesList(dramaId : String,dramaSeries : Int){
        viewModelScope.launch {
            request({ httpRequestManger.preloadDramaSeriesList(dramaId,"1819276290177617920",dramaSeries) },
                {
                    // Set, not posted: this runs on the main thread, and a posted value that the
                    // next answer overwrites before delivery would be lost.
                    _dramaVipListLiveData.setValue(it)
                },{
                    // On failure an empty list is still delivered, so observers always get a
                    // result and can stop waiting.
                    _dramaVipListLiveData.setValue(listOf())
                },true,"加载中..."
            )
        }
    }

    /**
     * 详情
     * @param id 剧集id
     */
    fun filmDramaById(id : String){
        viewModelScope.launch {
            request({ httpRequestManger.filmDramaById(id) },
                {
                    _dramaItemLiveData.postValue(it)
                },{
                }
            )
        }
    }

    /**
     * 点赞，收藏...
     * @param calculateType 类型
     */
    fun filmDramaSeriesSecond(calculateType : Int,secondType : Int,entity : DramaVipEntity?){
        viewModelScope.launch {
            request({
                // When entity is null, the request still goes out, with an empty drama id and
                // series "1".
                val filmDramaId = entity?.filmDramaId ?: ""
                val dramaSeries = entity?.dramaSeries ?: "1"
                httpRequestManger.filmDramaSeriesSecond(calculateType,filmDramaId,dramaSeries,
                "1819276290177617920",secondType,"","","A03A01",1002,false) },
                {
                    _operateEntityLiveData.postValue(it)
                },{
                }
            )
        }
    }


    /**
     * Splits episodes 1 through maxEpisodes into labels of up to 30 each. For example, 65 gives
     * "1-30", "31-60" and "61-65", and zero or a negative count gives no labels.
     */
    fun generateRanges(maxEpisodes: Int){
      val rangeList =  ArrayList<String>()
        var start = 1
        while (start <= maxEpisodes) {
            // The last range is cut short at maxEpisodes, so for 65 it ends at 65 rather than 90.
            val end = (start + 29).coerceAtMost(maxEpisodes)
            rangeList.add("$start-$end")
            start += 30
        }
        // The existing list is cleared and refilled in place, so anyone holding a reference to
        // dramaNumberList sees the new ranges.
        dramaNumberList.clear()
        dramaNumberList.addAll(rangeList)
    }
}
