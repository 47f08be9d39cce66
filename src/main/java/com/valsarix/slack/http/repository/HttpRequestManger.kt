/*
 * Wraps the remote API service in one suspend method per endpoint, each returning the service's
 * ApiResponse unchanged, so callers unwrap results and errors themselves. Most methods pass their
 * arguments straight to the matching call on getMooyuApiServices(), which is called again on every
 * request. Three write operations work differently: filmDramaSeriesSecond, buyDramaSeries and
 * rechargeVip collect their arguments into a HashMap, serialize it with toJson and send it as a
 * request body tagged with the shared JSON media type from the companion object. A single lazily
 * built instance, httpRequestManger, is exposed at the bottom for shared use.
 */
package com.valsarix.slack.http.repository

import com.valsarix.slack.entity.AppBean
import com.valsarix.slack.http.data.ApiResponse
import com.valsarix.slack.http.data.entity.AboutUsEntity
import com.valsarix.slack.http.data.entity.ClassifyEntity
import com.valsarix.slack.http.data.entity.DekEntity
import com.valsarix.slack.http.data.entity.DramaItemEntity
import com.valsarix.slack.http.data.entity.DramaListEntity
import com.valsarix.slack.http.data.entity.DramaMemberEntity
import com.valsarix.slack.http.data.entity.DramaVipEntity
import com.valsarix.slack.http.data.entity.FunctionEntity
import com.valsarix.slack.http.data.entity.HomeRecommendTwoEntity
import com.valsarix.slack.http.data.entity.OperateEntity
import com.valsarix.slack.http.data.entity.PayRecommonEntity
import com.valsarix.slack.http.data.entity.RecommendVideoEntity
import com.valsarix.slack.http.data.entity.SearchRecommonEntity
import com.valsarix.slack.http.data.entity.VipEntity
import com.valsarix.slack.http.data.entity.VlimHorListEntity
import com.valsarix.slack.http.data.entity.VlimListEntity
import com.valsarix.slack.http.datasource.api.getMooyuApiServices
import me.hgj.jetpackmvvm.ext.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class HttpRequestManger {

    suspend fun filmLikeCollectList(
        memberId: String,
        pageNo: Int,
        pageSize: Int,
    ): ApiResponse<VlimHorListEntity> {
        return getMooyuApiServices().filmLikeCollectList(memberId, pageNo, pageSize)
    }

    suspend fun deleteLikeCollect(
        memberId: String,
    ): ApiResponse<DekEntity> {
        return getMooyuApiServices().deleteLikeCollect(memberId)
    }

    suspend fun deleteViewHistory(
        memberId: String,
    ): ApiResponse<DekEntity> {
        return getMooyuApiServices().deleteViewHistory(memberId)
    }

    /**
     * The parameter order here differs from the service call, which takes memberId first, so
     * callers must match this signature rather than the service's.
     */
    suspend fun handpickList(
        pageNo: Int,
        pageSize: Int,
        memberId: String,
        sysOrgCode: String,
    ): ApiResponse<RecommendVideoEntity> {
        return getMooyuApiServices().handpickList(memberId, pageNo, pageSize, sysOrgCode)
    }

    suspend fun filmViewHistoryList(
        memberId: String,
        pageNo: Int,
        pageSize: Int,
    ): ApiResponse<VlimHorListEntity> {
        return getMooyuApiServices().filmViewHistoryList(memberId, pageNo, pageSize)
    }

    /**
     * hotDramaList and winnowList share one signature and one result type: a list of
     * HomeRecommendTwoEntity for a classify name and org code.
     */
    suspend fun hotDramaList(
        classifyName: String,
        sysOrgCode: String,
    ): ApiResponse<MutableList<HomeRecommendTwoEntity>> {
        return getMooyuApiServices().hotDramaList(classifyName, sysOrgCode)
    }

    suspend fun filmDramaList(
        classifyName: String,
        dramaName: String,
        sysOrgCode: String,
        pageNo: Int,
        pageSize: Int,
    ): ApiResponse<VlimListEntity> {
        return getMooyuApiServices().filmDramaList(
            classifyName,
            dramaName,
            sysOrgCode,
            pageNo,
            pageSize
        )
    }

    suspend fun winnowList(
        classifyName: String, sysOrgCode: String,
    ): ApiResponse<MutableList<HomeRecommendTwoEntity>> {
        return getMooyuApiServices().winnowList(classifyName, sysOrgCode)
    }

    suspend fun filmDramaSeriesList(
        dramaId: String,
        memberId: String,
        sysOrgCode: String,
        pageNo: Int,
        pageSize: Int,
    ): ApiResponse<DramaListEntity> {
        return getMooyuApiServices().filmDramaSeriesList(
            dramaId,
            memberId,
            sysOrgCode,
            pageNo,
            pageSize
        )
    }

    /**
     * Delegates to the service's filmDlassifyList; the wrapper and service names differ, so search
     * for both when tracing callers.
     */
    suspend fun filmClassifyList(
        sysOrgCode: String,
    ): ApiResponse<MutableList<ClassifyEntity>> {
        return getMooyuApiServices().filmDlassifyList(sysOrgCode)
    }

    suspend fun allocateFunctionList(
        sysOrgCode: String,
    ): ApiResponse<MutableList<FunctionEntity>> {
        return getMooyuApiServices().allocateFunctionList(sysOrgCode)
    }

    suspend fun allocatProtocolList(
        sysOrgCode: String,
    ): ApiResponse<MutableList<AboutUsEntity>> {
        return getMooyuApiServices().allocatProtocolList(sysOrgCode)
    }

    suspend fun filmDramaMember(
        id: String,
    ): ApiResponse<DramaMemberEntity> {
        return getMooyuApiServices().filmDramaMember(id)
    }

    /**
     * Exposed under a different name than the service method it calls, searchRecommendedList.
     */
    suspend fun appSearchRecommendedList(
        sysOrgCode: String,
    ): ApiResponse<MutableList<SearchRecommonEntity>> {
        return getMooyuApiServices().searchRecommendedList(sysOrgCode)
    }

    suspend fun allocateAppProgram(
        sysOrgCode: String,
    ): ApiResponse<AppBean> {
        return getMooyuApiServices().allocateAppProgram(sysOrgCode)
    }

    suspend fun filmDramaSeriesSecond(
        calculateType: Int,
        dramaId: String,
        dramaSeries: String,
        memberId: String,
        secondType: Int,
        seriesId: String,
        seriesSeries: String,
        sysOrgCode: String,
        tenantId: Int,
        unlockState: Boolean,
    ): ApiResponse<OperateEntity> {
        // Keys must match the server's JSON field names exactly, and the Int and Boolean arguments
        // stay typed in the map rather than being turned into strings. A HashMap does not keep
        // insertion order, so the field order in the JSON does not follow these assignments.
        val params = HashMap<String, Any>()
        params["calculateType"] = calculateType
        params["dramaId"] = dramaId
        params["dramaSeries"] = dramaSeries
        params["memberId"] = memberId
        params["secondType"] = secondType
        params["seriesId"] = seriesId
        params["seriesSeries"] = seriesSeries
        params["sysOrgCode"] = sysOrgCode
        params["tenantId"] = tenantId
        params["unlockState"] = unlockState
        return getMooyuApiServices().filmDramaSeriesSecond(params.toJson().toRequestBody(CONTENT_TYPE))
    }

    suspend fun filmDramaById(
        id: String,
    ): ApiResponse<DramaItemEntity> {
        return getMooyuApiServices().filmDramaById(id)
    }

    /**
     * Takes seriesSeries as an Int, while buyDramaSeries and filmDramaSeriesSecond take the
     * same-named value as a String, so callers convert between the two.
     */
    suspend fun preloadDramaSeriesList(
        dramaId: String,
        memberId: String,
        seriesSeries: Int,
    ): ApiResponse<MutableList<DramaVipEntity>> {
        return getMooyuApiServices().preloadDramaSeriesList(dramaId, memberId, seriesSeries)
    }

    suspend fun buyDramaSeries(
        dramaId: String,
        memberId: String,
        seriesSeries: String,
        sysOrgCode: String,
        tenantId: Int,
        unlockState: Boolean,
    ): ApiResponse<Any> {
        // Follows the same body-building pattern as filmDramaSeriesSecond, but without
        // calculateType, secondType and seriesId; the declared result type Any leaves the payload
        // untyped for callers.
        val params = HashMap<String, Any>()
        params["dramaId"] = dramaId
        params["memberId"] = memberId
        params["seriesSeries"] = seriesSeries
        params["sysOrgCode"] = sysOrgCode
        params["tenantId"] = tenantId
        params["unlockState"] = unlockState
        return getMooyuApiServices().buyDramaSeries(params.toJson().toRequestBody(CONTENT_TYPE))
    }

    suspend fun rechargeVip(
        memberId: String, rechargeId: String,
        sysOrgCode: String, tenantId: Int,
    ): ApiResponse<String> {
        // Builds a four-field body; the success payload is declared as a plain String.
        val params = HashMap<String, Any>()
        params["rechargeId"] = rechargeId
        params["memberId"] = memberId
        params["sysOrgCode"] = sysOrgCode
        params["tenantId"] = tenantId
        return getMooyuApiServices().rechargeVip(params.toJson().toRequestBody(CONTENT_TYPE))
    }

    suspend fun vipPackageList(
        sysOrgCode: String,
    ): ApiResponse<MutableList<PayRecommonEntity>> {
        return getMooyuApiServices().vipPackageList(sysOrgCode)
    }

    suspend fun vipEequityList(
        sysOrgCode: String,
    ): ApiResponse<MutableList<VipEntity>> {
        return getMooyuApiServices().vipEequityList(sysOrgCode)
    }

    companion object {
        /**
         * Built once with the companion and shared by every JSON request body built in this class.
         */
        val CONTENT_TYPE = "application/json".toMediaType()
    }
}

/**
 * Process-wide instance; SYNCHRONIZED mode makes concurrent first accesses from several threads
 * construct it only once.
 */
val httpRequestManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

    HttpRequestManger()
}
