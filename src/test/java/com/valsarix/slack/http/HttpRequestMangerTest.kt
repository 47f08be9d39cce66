/*
 * Robolectric tests that check the request layer against the test backend started before each
 * test. The first test calls the httpRequestManger suspend functions directly inside runBlocking
 * and asserts on the seeded categories, paging, filters, episode windows, view history, member,
 * program, a VIP order string and an error code. The second test goes through RecommendViewModel
 * and polls its LiveData with TestBackend.idleUntil until the expected value appears. It collects,
 * uncollects and shares one drama, and checks that a missing drama reaches the error LiveData.
 */
package com.valsarix.slack.http

import com.valsarix.slack.TestBackend
import com.valsarix.slack.http.data.entity.RecommendVideo
import com.valsarix.slack.http.repository.httpRequestManger
import com.valsarix.slack.ui.fragment.refind.RecommendViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpRequestMangerTest {
    /**
     * The member and org values are passed unchanged to every call that takes them, so the history
     * and collect lists read back later belong to the same member.
     */
    private val member = "1819276290177617920"
    private val org = "A03A01"

    @Before
    fun setUp() = TestBackend.start()

    @Test
    fun screensGetRealDataFromTheServer() = runBlocking {
        val api = httpRequestManger
        assertEquals(listOf("都市", "古装", "甜宠"), api.filmClassifyList(org).data.map { it.classifyName })
        // paging and the category and name filters
        assertEquals(3, api.filmDramaList("都市", "", org, 1, 3).data.records.size)
        // Page 2 at a page size of 3 holds only "1004", so "都市" has four dramas: three on page one
        // and one left over.
        assertEquals(listOf("1004"), api.filmDramaList("都市", "", org, 2, 3).data.records.map { it.dramaId })
        assertEquals(listOf("长安夜行"), api.filmDramaList("", "长安", org, 1, 10).data.records.map { it.dramaName })
        // Page 2 at 30 per page runs from episode 31 to 40, which fits a drama of forty episodes.
        assertEquals(listOf("31", "40"), api.filmDramaSeriesList("1001", member, org, 2, 30).data.records
            .map { it.dramaSeries }.let { listOf(it.first(), it.last()) })
        // the episodes around the one opened, the later ones locked; opening one records the view history
        val around = api.preloadDramaSeriesList("1001", member, 11).data
        // Opening episode 11 returns the two episodes before it and the two after it.
        assertEquals(listOf("9", "10", "11", "12", "13"), around.map { it.dramaSeries })
        assertEquals(listOf(1, 1, 2, 2, 2), around.map { it.unlockStatus })
        // The history is read right after the preload call, and drama 1001 already points at
        // episode 11.
        assertEquals("11", api.filmViewHistoryList(member, 1, 10).data.records.first { it.dramaId == "1001" }.dramaSeries)
        assertEquals("剧迷小王", api.filmDramaMember(member).data.memberName)
        assertTrue(api.allocateAppProgram(org).data.avatarLogo.endsWith(".png"))
        assertTrue(api.rechargeVip(member, "v2", org, 1002).data.contains("total_amount=30.00"))
        assertEquals(500, api.deleteLikeCollect("nope").code)
    }

    @Test
    fun collectAndShareThroughTheViewModel() {
        val vm = RecommendViewModel()
        vm.handpickList(true, 0)
        TestBackend.idleUntil { vm.refreshVideoListLiveData.value != null }
        val video: RecommendVideo = vm.refreshVideoListLiveData.value!!.first { it.dramaId == "1001" }
        assertEquals(1, vm.totalPages)
        assertFalse(video.izCollect)

        // The collect is checked on the server's collect list, not only on the LiveData answer.
        vm.filmDramaSeriesSecond(1, 3, video)
        TestBackend.idleUntil { vm.operateEntityLiveData.value?.izCollect == true }
        val collected = runBlocking { httpRequestManger.filmLikeCollectList(member, 1, 10).data.records }
        assertTrue(collected.any { it.dramaId == "1001" })

        // The argument pair (2, 3) turns izCollect back to false, and (1, 4) must raise
        // transmitTotal by exactly one over the count the feed showed.
        vm.filmDramaSeriesSecond(2, 3, video)
        TestBackend.idleUntil { vm.operateEntityLiveData.value?.izCollect == false }
        vm.filmDramaSeriesSecond(1, 4, video)
        TestBackend.idleUntil { vm.operateEntityLiveData.value?.transmitTotal == "${video.transMitCount!!.toInt() + 1}" }

        // no drama: the failure envelope reaches request's error callback
        vm.filmDramaSeriesSecond(1, 3, null)
        TestBackend.idleUntil { vm.errorLiveData.value == "剧集不存在" }
    }
}
