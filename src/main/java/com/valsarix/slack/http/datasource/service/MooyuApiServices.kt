/*
 * Describes the server's endpoints as Retrofit suspend functions, which Retrofit turns into HTTP
 * calls through the client built in MooyuNetworkApi, so each request carries its cookies and added
 * headers. Gson parses each JSON reply into ApiResponse with the declared type argument; for
 * buyDramaSeries that argument is Any, so the part typed by it becomes Gson's generic maps, lists,
 * strings, doubles or booleans. GET and DELETE calls put all arguments in the query string, while
 * the three POST calls send a caller-built RequestBody unchanged, media type included. The
 * implementation is reached through getMooyuApiServices.
 */
package com.valsarix.slack.http.datasource.service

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
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MooyuApiServices {

    /**
     * Keeping the constant in the companion lets MooyuNetworkApi import it statically, with no
     * instance of the interface.
     */
    companion object {
        /**
         * Base URL used when the mooyu.server.url system property is unset. Every path in this
         * interface begins with a slash, so Retrofit resolves it against the host root, and any
         * path segment in this URL or in the override is ignored; only scheme, host and port
         * count.
         */
        const val BASE_APP_SERVER_URL = "https://203.0.113.16/"
    }



    /**
     * 获取app配置信息
     */
    @GET("/api/appApi/allocateAppProgram")
    suspend fun allocateAppProgram(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<AppBean>

    /**
     *  vip会员权益列表
     */
    @GET("/api/wxApi/vipEequityList")
    suspend fun vipEequityList(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<MutableList<VipEntity>>

    /**
     *  关于我们
     */
    @GET("/api/wxApi/allocatProtocolList")
    suspend fun allocatProtocolList(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<MutableList<AboutUsEntity>>

    /**
     *  影片分类列表
     */
    @GET("/api/wxApi/filmDlassifyList")
    suspend fun filmDlassifyList(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<MutableList<ClassifyEntity>>

    /**
     *  充值套餐列表
     */
    @GET("/api/appApi/vipPackageList")
    suspend fun vipPackageList(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<MutableList<PayRecommonEntity>>

    /**
     *  功能菜单列表
     */
    @GET("/api/appApi/allocateFunctionList")
    suspend fun allocateFunctionList(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<MutableList<FunctionEntity>>

    /**
     *  热剧推荐
     */
    @GET("/api/appApi/hotDramaList")
    suspend fun hotDramaList(
        @Query("classifyName") classifyName: String
        , @Query("sysOrgCode") sysOrgCode: String
    ): ApiResponse<MutableList<HomeRecommendTwoEntity>>

    /**
     *  精选推荐
     */
    @GET("/api/appApi/winnowList")
    suspend fun winnowList(
        @Query("classifyName") classifyName: String
        , @Query("sysOrgCode") sysOrgCode: String
    ): ApiResponse<MutableList<HomeRecommendTwoEntity>>

    /**
     *  精选视频
     */
    @GET("/api/appApi/handpickList")
    suspend fun handpickList(
        @Query("memberId") memberID: String
        , @Query("pageNo") pageNo: Int
        , @Query("pageSize") pageSize: Int
        , @Query("sysOrgCode") sysOrgCode: String
    ): ApiResponse<RecommendVideoEntity>

    /**
     *  观看记录列表
     */
    @GET("/api/appApi/filmViewHistoryList")
    suspend fun filmViewHistoryList(
        @Query("memberId") memberID: String
        , @Query("pageNo") pageNo: Int
        , @Query("pageSize") pageSize: Int
    ): ApiResponse<VlimHorListEntity>

    /**
     *  喜欢收藏列表
     */
    @GET("/api/appApi/filmLikeCollectList")
    suspend fun filmLikeCollectList(
        @Query("memberId") memberID: String
        , @Query("pageNo") pageNo: Int
        , @Query("pageSize") pageSize: Int
    ): ApiResponse<VlimHorListEntity>

    /**
     *  搜索推荐列表
     */
    @GET("/api/appApi/searchRecommendedList")
    suspend fun searchRecommendedList(@Query("sysOrgCode") sysOrgCode: String): ApiResponse<MutableList<SearchRecommonEntity>>

    /**
     *  筛选视频列表
     */
    @GET("/api/appApi/filmDramaList")
    suspend fun filmDramaList(
        @Query("dramaClassify") classifyName: String
        , @Query("dramaName") dramaName: String
        , @Query("sysOrgCode") sysOrgCode: String
        , @Query("pageNo") pageNo: Int
        , @Query("pageSize") pageSize: Int
    ): ApiResponse<VlimListEntity>

    /**
     * 剧情信息
     */
    @GET("/api/appApi/filmDramaById")
    suspend fun filmDramaById(@Query("id") id: String): ApiResponse<DramaItemEntity>

    /**
     * 剧集详情
     */
    @GET("/api/appApi/filmDramaMember")
    suspend fun filmDramaMember(@Query("id") id: String): ApiResponse<DramaMemberEntity>

    /**
     * 剧集预加载列表
     */
    @GET("/api/appApi/preloadDramaSeriesList")
    suspend fun preloadDramaSeriesList(
        @Query("dramaId") dramaId: String
        , @Query("memberId") memberId: String
        , @Query("seriesSeries") seriesSeries: Int
    ): ApiResponse<MutableList<DramaVipEntity>>

    /**
     * 剧集视频列表
     */
    @GET("/api/appApi/filmDramaSeriesList")
    suspend fun filmDramaSeriesList(
        @Query("dramaId") dramaId: String
        , @Query("memberId") memberId: String
        , @Query("sysOrgCode") sysOrgCode: String
        , @Query("pageNo") pageNo: Int
        , @Query("pageSize") pageSize: Int
    ): ApiResponse<DramaListEntity>

    /**
     * 删除观看记录
     */
    @DELETE("/api/appApi/deleteViewHistory")
    suspend fun deleteViewHistory(@Query("memberId") memberID: String): ApiResponse<DekEntity>


    /**
     * 删除喜欢收藏
     */
    @DELETE("/api/appApi/deleteLikeCollect")
    suspend fun deleteLikeCollect(@Query("ids") memberID: String): ApiResponse<DekEntity>



    /**
     * 剧集操作
     */
    @POST("/api/appApi/filmDramaSeriesSecond")
    suspend fun filmDramaSeriesSecond(
        @Body body: RequestBody
    ): ApiResponse<OperateEntity>


    /**
     * 冲值会员
     */
    @POST("/api/appApi/rechargeVip")
    suspend fun rechargeVip(
        @Body body: RequestBody
    ): ApiResponse<String>

    /**
     * 购买剧集
     */
    @POST("/api/appApi/buyDramaSeries")
    suspend fun buyDramaSeries(
        @Body body: RequestBody
    ): ApiResponse<Any>
}
