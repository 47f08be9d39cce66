/*
 * Shows a vertical, pull-to-refresh feed of recommended drama videos. It plays whichever page is
 * selected and asks for the next page when the last one is reached. The view model sends results
 * through LiveData: a refresh replaces the adapter's list and starts page 0, and a load appends to
 * it. The adapter's share and binge-watching callbacks store the chosen video in
 * mViewModel.recommendVideo, which the WeChat buttons and the success callback later read. binding
 * is assigned only in getBinding, so initView, initData and the lifecycle methods depend on it
 * having run first.
 */
package com.valsarix.slack.ui.fragment.refind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.enums.Scene
import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.valsarix.slack.R
import com.valsarix.slack.databinding.DialogWechatShareBinding
import com.valsarix.slack.databinding.FragmentRecommendBinding
import com.valsarix.slack.http.data.entity.RecommendVideo
import com.valsarix.slack.model.PlayEvent
import com.valsarix.slack.ui.activity.HomeTabActivity
import com.valsarix.slack.ui.activity.actionbase.AppFragment
import com.valsarix.slack.ui.fragment.callback.BingeWatchingCallback
import com.valsarix.slack.ui.fragment.callback.ShareCallback
import com.valsarix.slack.video.RecommonCoverVideo
import com.valsarix.slack.video.adapter.ViewPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendFragment : AppFragment<HomeTabActivity>(), SwipeRefreshLayout.OnRefreshListener,
    OnWeChatShareListener, ShareCallback,
    BingeWatchingCallback {

    /**
     * Holds the loaded lists, the current play position and the video picked for sharing or
     * collecting; it is created on first use and kept for this fragment instance.
     */
    internal val mViewModel: RecommendViewModel by lazy { RecommendViewModel() }
    private val viewPagerAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(requireContext()) }
    /**
     * Shown by onShare; every WeChat result callback except onWeChatShareStart dismisses it.
     */
    private val shareDialog: BottomSheetDialog by lazy { BottomSheetDialog(requireActivity()) }
    /**
     * Adapter position last passed to playPosition; onPause, onResume and PlayEvent act on the
     * view holder at this position.
     */
    private var playerPos = 0

    private lateinit var binding: FragmentRecommendBinding
    private lateinit var sheetDialogBinding: DialogWechatShareBinding


    companion object {
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    override fun initView() {
        initViewPagerView()
        initShareViewBinding()
    }

    private fun initShareViewBinding() {
        // Inflated once here; onShare sets this same root as the dialog content each time it
        // opens.
        sheetDialogBinding = DialogWechatShareBinding.inflate(layoutInflater)
        sheetDialogBinding.shareToFriendContainer.setOnClickListener {
            // Glide's submit().get() blocks until the poster loads, so it runs on the IO
            // dispatcher, and runCatching turns a failed load into null.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = runCatching {
                    Glide.with(requireActivity())
                        .asBitmap()
                        .load(mViewModel.recommendVideo?.dramaPoster)
                        .submit()
                        .get()
                }.getOrNull()

                // Sharing goes ahead only when a poster bitmap was obtained; a failed load gives
                // null. A null name or description is sent as an empty string.
                if (bitmap != null) {
                    // Scene.Session targets a chat; passing this fragment as listener routes the
                    // outcome to the onWeChatShare callbacks below.
                    WeChatClient.shareWebPage(
                        bitmap,
                        Scene.Session,
                        "https://www.drama-share.example/page",
                        mViewModel.recommendVideo?.dramaName ?: "",
                        mViewModel.recommendVideo?.dramaDescribe ?: "",
                        this@RecommendFragment
                    )
                }
            }
        }



        // Same flow as the friend button, but shares with Scene.Timeline.
        sheetDialogBinding.shareToTimelineContainer.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = runCatching {
                    Glide.with(requireActivity())
                        .asBitmap()
                        .load(mViewModel.recommendVideo?.dramaPoster)
                        .submit()
                        .get()
                }.getOrNull()

                if (bitmap != null) {
                    WeChatClient.shareWebPage(
                        bitmap, Scene.Timeline,
                        "https://www.drama-share.example/page",
                        mViewModel.recommendVideo?.dramaName ?: "",
                        mViewModel.recommendVideo?.dramaDescribe ?: "",
                        this@RecommendFragment
                    )
                }
            }
        }
    }

    override fun initData() {

        // EventBus throws if a subscriber registers twice, so registration is skipped when
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // First page with the refresh flag set; the result arrives through
        // refreshVideoListLiveData.
        mViewModel.handpickList(true, 0)

        mViewModel.refreshVideoListLiveData.observeInFragment(this) {
            // The spinner is stopped on every emission, including an empty list, so it never keeps
            // spinning after a refresh that returned nothing.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isEmpty())
                return@observeInFragment
            viewPagerAdapter.setListData(it)
            // When the emitted list is the current value, it was just checked non-empty, so page 0
            // is started after each non-empty refresh.
            if (!mViewModel.refreshVideoListLiveData.value.isNullOrEmpty()) {
                playPosition(0)
            }
        }

        mViewModel.loadVideoListLiveData.observeInFragment(this) {
            viewPagerAdapter.addListData(it)
        }

        mViewModel.errorLiveData.observeInFragment(this) {
            ToastUtils.showShort(it)
        }

        // Updates the collect flag and share count of the page at playCurrentPosition and notifies
        // with the "update" payload; any exception thrown here is caught and dropped.
        mViewModel.operateEntityLiveData.observeInFragment(this) {
            try {
                viewPagerAdapter.setItemIzCollect(
                    mViewModel.playCurrentPosition,
                    it.izCollect
                )
                viewPagerAdapter.setItemShareCount(
                    mViewModel.playCurrentPosition,
                    it.transmitTotal ?: ""
                )
                viewPagerAdapter.notifyItemChanged(mViewModel.playCurrentPosition, "update")
            } catch (e: Exception) {
            }
        }


    }

    private fun initViewPagerView() {

        // 监听下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // 设置滑动方向
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = viewPagerAdapter
        // 监听页面滚动
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playPosition(position)
                // 最后一条视频,加载下一页
                if (position == (binding.viewPager.adapter?.itemCount ?: 1) - 1) {
                    mViewModel.handpickList(false, position)
                }
                // The operateEntityLiveData observer reads this position to find which item to
                // update.
                mViewModel.playCurrentPosition = position
            }
        })

        // Posted so the first attempt to play page 0 runs after the pager has laid out, when its
        // view holders can exist.
        binding.viewPager.post {
            playPosition(0)
        }

        viewPagerAdapter.setShareCallback(this)
        viewPagerAdapter.setBingeWatchingCallback(this)

    }

    /**
     * Even with zero delay, postDelayed defers the lookup until the pager's pending layout has
     * run. ViewPager2's first child is its internal RecyclerView, which is where the view holder
     * is looked up. If the page has no holder yet, nothing plays, but playerPos is still updated.
     */
    private fun playPosition(position: Int) {
        playerPos = position
        binding.viewPager.postDelayed({
            val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
            val vh = recyclerView.findViewHolderForAdapterPosition(position) as QuickViewHolder?
            if (vh != null) {
                vh.getView<RecommonCoverVideo>(R.id.video_item_player).startPlay()
                vh.setVisible(R.id.ivThumb, false)
            }
        }, 0)
    }

    /**
     * MAIN thread mode is needed because playPosition touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditService(event: PlayEvent) {
        // Restarts the current page when the feed is shown again (the tab or the player left it).
        if (isVisible) playPosition(playerPos)
    }


    override fun onPause() {
        super.onPause()
        // Releases the player on the current page, deferred through the pager's queue like
        // playPosition.
        binding.viewPager.postDelayed({
            val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
            val vh = recyclerView.findViewHolderForAdapterPosition(playerPos) as QuickViewHolder?
            if (vh != null) {
                vh.getView<RecommonCoverVideo>(R.id.video_item_player).release()
            }
        }, 0)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the current page's player; unlike playPosition, it leaves the thumbnail's
        // visibility unchanged.
        binding.viewPager.postDelayed({
            val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
            val vh = recyclerView.findViewHolderForAdapterPosition(playerPos) as QuickViewHolder?
            if (vh != null) {
                vh.getView<RecommonCoverVideo>(R.id.video_item_player).startPlay()
            }
        }, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Frees any players still held by GSYVideoManager.
        GSYVideoManager.releaseAllVideos()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?):ViewBinding{
        // attachToParent is false because the caller adds the returned root to the container.
        binding = FragmentRecommendBinding.inflate(inflater,container,false)
        return binding
    }

    override fun onRefresh() {
        // Reloads from the first page; the refresh observer clears the spinner when the result
        // arrives.
        mViewModel.handpickList(true, 0)
    }

    override fun onNotInstall() {
        // Shows a message and closes the sheet when WeChat is not installed.
        ToastUtils.showShort("微信未安装，请先安装微信客户端！")
        shareDialog.dismiss()
    }

    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
        ToastUtils.showShort("分享被拒绝：${resp?.errStr}")
        shareDialog.dismiss()
    }

    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
        ToastUtils.showShort("取消分享")
        shareDialog.dismiss()
    }

    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
        ToastUtils.showShort("分享错误：${resp?.errStr}")
        shareDialog.dismiss()
    }

    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
        ToastUtils.showShort("分享失败：${resp?.errStr}")
        shareDialog.dismiss()
    }

    /**
     * Intentionally empty: nothing changes when sharing starts.
     */
    override fun onWeChatShareStart() {

    }

    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
        ToastUtils.showShort("分享成功")
        shareDialog.dismiss()
        // Reports the share to the view model with codes 1 and 4 for the video that onShare
        // stored.
        mViewModel.filmDramaSeriesSecond(1, 4, mViewModel.recommendVideo)
    }

    override fun onShare(entity: RecommendVideo?) {
        // Stored before showing the sheet because the button handlers read it when building the
        // share.
        mViewModel.recommendVideo = entity
        shareDialog.setContentView(sheetDialogBinding.root)
        shareDialog.show()
    }


    override fun onBingeWatching(entity: RecommendVideo?) {
        mViewModel.recommendVideo = entity
        // Picks 2 when the video is already collected, otherwise 1; a null entity or null
        // izCollect also gives 1.
        val operateId = if (entity?.izCollect == true) 2 else 1
        mViewModel.filmDramaSeriesSecond(operateId, 3, entity)
    }
}
