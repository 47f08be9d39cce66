/*
 * Plays a drama's episodes in a vertical pager, one page per episode, and runs the paywall,
 * favourite, share, episode picker and payment flows around it. initData asks the view model to
 * preload the drama and episode from the intent. The list observer merges and sorts the answer and
 * hands it to the pager adapter. Each page selection then calls playPosition, which after a 400 ms
 * delay finds that episode, starts or pauses its player and fills the overlay texts. Shared state
 * is the view model's dramaVipList plus playPosition and currentDramaSeries, which every tap
 * handler reads to find the current entry.
 */
package com.valsarix.slack.ui.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.valsarix.slack.R
import com.valsarix.slack.ads.TTAdManagerHolder
import com.valsarix.slack.databinding.ActivityMooyuPlayerBinding
import com.valsarix.slack.databinding.DialogDramaDetailBinding
import com.valsarix.slack.databinding.DialogWechatShareBinding
import com.valsarix.slack.model.PlayEvent
import com.valsarix.slack.ui.activity.actionbase.BaseActivity
import com.valsarix.slack.ui.player.adapter.DramaItemAdapter
import com.valsarix.slack.ui.player.adapter.DramaNumberAdapter
import com.valsarix.slack.ui.player.viewmodel.MooyuPlayerViewModel
import com.valsarix.slack.utils.hideWithAnimation
import com.valsarix.slack.utils.LoadingUtils
import com.valsarix.slack.utils.showWithAnimation
import com.valsarix.slack.video.MooyuCoverVideo
import com.valsarix.slack.video.adapter.PlayerViewPagerAdapter
import com.valsarix.slack.widget.dialog.PayDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Also receives the WeChat share callbacks, and each of them except start closes the share sheet.
 */
class MooyuPlayerActivity : BaseActivity(), OnWeChatShareListener {
    /**
     * DRAMA_ID and DRAMA_SERIES are the intent extra keys read in initData. SDK_PAY_FLAG is the
     * Message.what that the pay thread sends to mHandler.
     */
    companion object {
        const val DRAMA_ID = "dramaId"
        const val DRAMA_SERIES = "DRAMA_SERIES"
        const val SDK_PAY_FLAG = 1
    }

    private lateinit var binding: ActivityMooyuPlayerBinding

    /**
     * Index into viewModel.dramaVipList of the page last played, set inside the delayed
     * playPosition block. Tap handlers use it to pick the current entry, and onPause and onDestroy
     * use it to find the player holder.
     */
    private var playPosition: Int = 0
    /**
     * Episode number, not a list index. It comes from the intent, a swipe or an episode tap, and
     * it is the key playPosition searches for.
     */
    private var currentDramaSeries: Int = 1
    private var currentDramaId = ""
    /**
     * True until the first playPosition call that gets past its early return. While it is true,
     * onPageSelected keeps the episode from the intent instead of reading it from the selected
     * page.
     */
    private var initFirstPlay = true

    /**
     * Built directly on first access rather than through a ViewModelProvider.
     */
    internal val viewModel: MooyuPlayerViewModel by lazy {
        MooyuPlayerViewModel()
    }

    private lateinit var sheetDialogBinding: DialogWechatShareBinding
    /**
     * The share sheet's content view is set again on each share tap. sheetDialogBinding must
     * already be inflated by initShareViewBinding.
     */
    private val shareDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(this)
    }

    private lateinit var dialogDramaDetailBinding: DialogDramaDetailBinding
    private val dramaDetailsDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(this)
    }

    private val viewPagerAdapter: PlayerViewPagerAdapter by lazy {
        PlayerViewPagerAdapter(this)
    }

    private val dramaNumberAdapter: DramaNumberAdapter by lazy {
        DramaNumberAdapter()
    }

    private val dramaItemAdapter: DramaItemAdapter by lazy {
        DramaItemAdapter()
    }

    override fun initDataBind(): View? {
        binding = ActivityMooyuPlayerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mooyu_player
    }

    /**
     * Runs the setup steps in this order. The share binding and the episode dialog are ready
     * before any listener that uses them can fire.
     */
    override fun initView() {
        setActionBarTransparent()
        immersive()
        initViewPagerView()
        initViewListener()
        initShareViewBinding()
        initDramaRecyclerView()
    }

    /**
     * Builds the episode picker sheet: a horizontal row of range chips on top and a six-column
     * grid of episodes below. Chosen ranges are cached in viewModel.dramaMap.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initDramaRecyclerView() {
        dialogDramaDetailBinding = DialogDramaDetailBinding.inflate(layoutInflater)
        dramaDetailsDialog.setContentView(dialogDramaDetailBinding.root)
        // The design_bottom_sheet view exists only after setContentView, so the background is
        // replaced here, after the content is set.
        val bottomSheet = dramaDetailsDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background = ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dialogDramaDetailBinding.rvItemNumber.layoutManager = layoutManager
        dialogDramaDetailBinding.rvItemNumber.adapter = dramaNumberAdapter
        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
        dialogDramaDetailBinding.rvItemNumber.addItemDecoration(dividerItemDecoration)

        // Six columns, so a range holding 30 episodes fills five rows.
        dialogDramaDetailBinding.rvContainer.layoutManager = GridLayoutManager(this, 6)
        dialogDramaDetailBinding.rvContainer.adapter = dramaItemAdapter

        // The ranges are rebuilt from the current episode's totalEpisodes on every open. A null or
        // unparsable-to-null total gives 0.
        binding.clControl.setOnClickListener {
            viewModel.dramaVipEntity = viewModel.dramaVipList[playPosition]
            viewModel.generateRanges(viewModel.dramaVipEntity?.totalEpisodes?.toInt() ?: 0)
            dramaNumberAdapter.submitList(viewModel.dramaNumberList)
            if (viewModel.dramaNumberList.isNotEmpty()) {
                // The first chip is shown by default. A cache hit is shown at once, and a miss
                // requests it with index 1 and that chip's key, and the answer arrives through
                // dramaDetailsTypeEntityLiveData.
                val dramaDetailListMap = viewModel.dramaMap[dramaNumberAdapter.items[0]]
                if (dramaDetailListMap.isNullOrEmpty()) {
                    viewModel.filmDramaSeriesList(
                        viewModel.dramaVipEntity?.filmDramaId ?: "",
                        1,
                        dramaNumberAdapter.items[0]
                    )
                } else {
                    dramaItemAdapter.submitList(viewModel.dramaMap[dramaNumberAdapter.items[0]])
                }
            }
            Glide.with(this)
                .load(viewModel.dramaVipEntity?.cover)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                .into(dialogDramaDetailBinding.ivPoster)
            dialogDramaDetailBinding.tvDramaTitle.text = viewModel.dramaVipEntity?.dramaName
            dialogDramaDetailBinding.tvDramaDesc.text = viewModel.dramaVipEntity?.dramaDescribe
            dramaDetailsDialog.show()
        }
        // Works like the default in the open handler, but it shows the loading dialog and passes
        // the chip's one-based position, so tapping the third chip sends 3. The detail observer
        // hides the dialog again.
        dramaNumberAdapter.setOnItemClickListener { adapter, view, position ->
            val dramaDetailListMap = viewModel.dramaMap[dramaNumberAdapter.items[position]]
            if (dramaDetailListMap.isNullOrEmpty()) {
                LoadingUtils.showDialog(this, true)
                viewModel.filmDramaSeriesList(
                    viewModel.dramaVipEntity?.filmDramaId ?: "",
                    position + 1,
                    dramaNumberAdapter.items[position]
                )
            } else {
                dramaItemAdapter.submitList(viewModel.dramaMap[dramaNumberAdapter.items[position]])
            }
        }

        // A tapped episode is found in the list by its number, not its grid index, and a null
        // dramaSeries falls back to episode 1.
        dramaItemAdapter.setOnItemClickListener { adapter, view, position ->
            val item = dramaItemAdapter.getItem(position)
            currentDramaSeries = item?.dramaSeries?.toInt() ?: 1
            // Set before the request is sent, so the list observer jumps to the chosen episode
            // even when the answer is delivered before preloadDramaSeriesList returns.
            clickToPlay = true
            viewModel.preloadDramaSeriesList(
                currentDramaId,
                currentDramaSeries
            )
        }

    }

    private fun initViewListener() {
        // Toggles the overlay with viewModel.showUIView, so the flag lives as long as the view
        // model.
        binding.svgDisplay.setOnClickListener {
            viewModel.showUIView = !viewModel.showUIView
            displayUIView(viewModel.showUIView)
        }

        binding.llFinish.setOnClickListener {
            finish()
        }

        // The loading dialog opened here is closed by the ad's close or video error callback.
        binding.tvScanAds.setOnClickListener {
            //看广告
            LoadingUtils.showDialog(this, true)
            showRewardAds()
        }

        binding.tvChargeVip.setOnClickListener {
            //充值
            showPayDialog()
        }
    }

    private fun initViewPagerView() {
        // Vertical orientation gives one full-screen episode per swipe.
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The episode number is read from the sorted list, so page index and episode stay
                // in step.
                // The first selection comes from the pager's first layout, not from a swipe, so it
                // keeps the episode the player was opened with.
                if (!initFirstPlay) {
                    currentDramaSeries = viewModel.dramaVipList[position].dramaSeries.toInt()
                }
                // Passing true means every selection, including the pager's first layout, gets
                // through playPosition's early return.
                playPosition(currentDramaSeries, true)
                // A banner ad is loaded into bannerContainer again on every page selection.
                TTAdManagerHolder.getInstance().loadAndShowBannerAds(
                    this@MooyuPlayerActivity,
                    binding.bannerContainer
                )
                // Every selection also asks the view model to preload around the newly selected
                // episode. Those answers come back through the list observer.
                viewModel.preloadDramaSeriesList(
                    currentDramaId,
                    currentDramaSeries
                )
            }
        })

        // playPosition is refreshed only in the delayed block, so for up to 400 ms after a swipe
        // this can still name the previous page.
        binding.svgShare.setOnClickListener {
            viewModel.dramaVipEntity = viewModel.dramaVipList[playPosition]
            shareDialog.setContentView(sheetDialogBinding.root)
            shareDialog.show()
        }

        binding.svgBingeWatch.setOnClickListener {
            viewModel.dramaVipEntity = viewModel.dramaVipList[playPosition]
            // Sends 2 when the entry is already collected and 1 otherwise. The result returns
            // through operateEntityLiveData, which updates the star.
            val collect = if (viewModel.dramaVipEntity?.izCollect == true) {
                2
            } else {
                1
            }
            // The second argument is 3 here and 4 after a successful share.
            viewModel.filmDramaSeriesSecond(collect, 3, viewModel.dramaVipEntity)
        }
    }

    /**
     * Shows the loading dialog, which the list observer hides once the first batch arrives.
     */
    override fun initData() {
        LoadingUtils.showDialog(this, true)
        // A missing drama id becomes an empty string, and a missing episode number becomes 1.
        currentDramaId = intent.getStringExtra(DRAMA_ID) ?: ""
        currentDramaSeries = intent.getIntExtra(DRAMA_SERIES, 1)
        viewModel.preloadDramaSeriesList(
            currentDramaId,
            currentDramaSeries
        )
    }

    override fun createObserver() {
        // Batches are merged into the existing list rather than replacing it. Entries already
        // present by equals are skipped, so a repeated preload adds nothing.
        viewModel.dramaVipListLiveData.observeInActivity(this) {
            it.forEach { entity ->
                if (!viewModel.dramaVipList.contains(entity)) {
                    viewModel.dramaVipList.add(entity)
                }
            }
            // Sorting by numeric episode keeps page index and episode in step. For example,
            // batches holding 3, 1 and 2 become pages 0, 1 and 2 playing episodes 1, 2 and 3.
            if (viewModel.dramaVipList.size > 1) {
                viewModel.dramaVipList.sortBy { entity -> entity.dramaSeries.toInt() }
            }
            viewPagerAdapter.setListData(viewModel.dramaVipList)
            // With clickToPlay false this returns at once, and the page-selected callback does the
            // playing. Only an episode tap, which sets clickToPlay, makes a delivery jump to a
            // page.
            playPosition(currentDramaSeries, clickToPlay)
            LoadingUtils.hideDialog()
        }
        viewModel.operateEntityLiveData.observeInActivity(this) {
            // A null share total shows an empty label.
            binding.tvShare.text = it.transmitTotal ?: ""
            // Every loaded entry is an episode of this drama, so all of them take its state.
            viewModel.dramaVipList.forEach { entity -> entity.izCollect = it.izCollect }
            // The star uses the favourite state from the answer rather than from the stored entry.
            if (it.izCollect) {
                binding.svgBingeWatch.loadSvg("assets/star_smile_fill.svg")
            } else {
                binding.svgBingeWatch.loadSvg("assets/star_smile_line.svg")
            }
        }

        // Caches each range's episodes under its key so reopening that chip needs no request, then
        // shows them in the grid.
        viewModel.dramaDetailsTypeEntityLiveData.observeInActivity(this) {
            LoadingUtils.hideDialog()
            viewModel.dramaMap[it.key] = it.dramaDetailList
            dramaItemAdapter.submitList(it.dramaDetailList)
        }
        // The observed value is the order string. PayTask.payV2 blocks until the payment UI
        // finishes, so it runs on a new thread, and its result map is passed to mHandler to reach
        // the main thread.
        viewModel.payResultLiveData.observeInActivity(this) { orderString ->
            val payRunnable = Runnable {
                val alipay = PayTask(this)
                // The true argument asks the SDK to show its own loading indicator.
                val result = alipay.payV2(orderString, true)
                Log.i("msp", result.toString())
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            Thread(payRunnable).start()
        }

    }

    /**
     * Only close and video error hide the loading dialog opened by the tap. Reward verification
     * shows a toast without reading its arguments.
     */
    private fun showRewardAds() {
        TTAdManagerHolder.getInstance().loadAndShowRewardAds(
            this@MooyuPlayerActivity,
            object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                }

                override fun onAdVideoBarClick() {}

                override fun onAdClose() {
                    LoadingUtils.hideDialog()
                }

                override fun onVideoComplete() {
                }

                override fun onVideoError() {
                    LoadingUtils.hideDialog()
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    ToastUtils.showLong("奖励已发放~~")
                }

                override fun onSkippedVideo() {
                }
            })
    }

    /**
     * The pause is posted with no delay, so it runs after the current main-thread work. It uses
     * ViewPager2's first child, its inner RecyclerView, to find the holder at playPosition.
     */
    override fun onPause() {
        super.onPause()
        binding.viewPager.postDelayed({
            // The cast assumes the pager's first child is its RecyclerView, which is how
            // ViewPager2 lays out its children.
            val holder =
                (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    playPosition
                )
            if (holder != null) {
                val playerView =
                    (holder as QuickViewHolder).getView<MooyuCoverVideo>(R.id.video_item_player)
                playerView.onVideoPause()
            }
        }, 0)
    }

    /**
     * Releases the current page's player in a posted task, then posts PlayEvent on the default
     * EventBus before the activity is torn down.
     */
    override fun onDestroy() {
        binding.viewPager.postDelayed({
            val holder =
                (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    playPosition
                )
            if (holder != null) {
                val playerView =
                    (holder as QuickViewHolder).getView<MooyuCoverVideo>(R.id.video_item_player)
                playerView.release()
            }
        }, 0)
        EventBus.getDefault().post(PlayEvent())
        super.onDestroy()
    }

    /**
     * Set by an episode tap so the next list delivery jumps to that episode. It is cleared by any
     * playPosition call that passes the early return.
     */
    private var clickToPlay = false
    /**
     * The delayed play block still waiting to run. It is kept so the next call can cancel it.
     */
    private var pendingPlay: Runnable? = null
    /**
     * Plays or gates the episode whose number is dramaSeries. All matching, UI and player work
     * runs in the delayed block, and an episode missing from the list leaves the screen unchanged.
     */
    private fun playPosition(dramaSeries: Int, hasSwipe: Boolean) {
        if (!hasSwipe) return
        // Both flags are cleared before the delay, so a list delivery during the 400 ms cannot
        // start a second jump.
        initFirstPlay = false
        clickToPlay = false
        // Written by the lambda below, so it holds the index of the last matching entry when the
        // block runs.
        var position = 0
        // Delayed 400 ms so the pager can lay out pages after setListData or a swipe. Holders are
        // looked up inside this block, not when it is posted. A newer call drops the one still
        // pending, so a quick swipe is not scrolled back to the page it left.
        binding.viewPager.removeCallbacks(pendingPlay)
        pendingPlay = Runnable {
            viewModel.dramaVipList.forEachIndexed { index, item ->
                if (item.dramaSeries.toInt() == dramaSeries) {
                    position = index
                    viewModel.dramaVipEntity = item
                    currentDramaSeries = viewModel.dramaVipEntity?.dramaSeries?.toInt() ?: 0
                    // A missing unlock status counts as 1. Only 1 allows swiping. For 2 or more,
                    // the unlock panel shows and the player pauses. Any other value, such as 0,
                    // plays the episode but keeps swiping off.
                    val unlockStatus = viewModel.dramaVipEntity?.unlockStatus ?: 1
                    setSwipeable(binding.viewPager, unlockStatus == 1)
                    if (unlockStatus >= 2) {
                        binding.clUnlockContainer.visibility = View.VISIBLE
                        val recyclerView: RecyclerView =
                            binding.viewPager.getChildAt(0) as RecyclerView
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition()
                        // A holder exists only for pages that are laid out. For a page outside the
                        // visible range, the pager scrolls first, and the post waits one layout
                        // pass so findViewHolderForAdapterPosition can return it. That scroll
                        // selects the page again, and that call shows the pay dialog.
                        if (position in firstVisiblePosition..lastVisiblePosition) {
                            // The pay dialog opens only when the locked page is already laid out.
                            // The scroll branch below just pauses, and the new page's selection
                            // runs playPosition again and reaches this branch.
                            showPayDialog()
                            val holder = recyclerView.findViewHolderForAdapterPosition(position)
                            if (holder != null) {
                                val playerView =
                                    (holder as QuickViewHolder).getView<MooyuCoverVideo>(R.id.video_item_player)
                                playerView.onVideoPause()
                            }
                        } else {
                            // scrollToPosition changes the current page, so onPageSelected fires
                            // and queues another playPosition for that page.
                            recyclerView.scrollToPosition(position)
                            // The post waits for the next layout pass, after the scroll has
                            // created the holder, and a null holder is skipped.
                            recyclerView.post {
                                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                if (holder != null) {
                                    val playerView =
                                        (holder as QuickViewHolder).getView<MooyuCoverVideo>(R.id.video_item_player)
                                    playerView.onVideoPause()
                                }
                            }
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the panel's space in the layout.
                        binding.clUnlockContainer.visibility = View.INVISIBLE
                        val recyclerView: RecyclerView =
                            binding.viewPager.getChildAt(0) as RecyclerView
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition()
                        if (position in firstVisiblePosition..lastVisiblePosition) {
                            val holder = recyclerView.findViewHolderForAdapterPosition(position)
                            if (holder != null) {
                                val playerView =
                                    (holder as QuickViewHolder).getView<MooyuCoverVideo>(R.id.video_item_player)
                                // The thumbnail is hidden only after the player has been told to
                                // start, so the cover stays up until then.
                                playerView.startPlay()
                                holder.setVisible(R.id.ivThumb, false)
                            }
                        } else {
                            recyclerView.scrollToPosition(position)
                            recyclerView.post {
                                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                if (holder != null) {
                                    val playerView =
                                        (holder as QuickViewHolder).getView<MooyuCoverVideo>(R.id.video_item_player)
                                    playerView.startPlay()
                                    holder.setVisible(R.id.ivThumb, false)
                                }
                            }
                        }
                    }
                    // Stored only when a match is found, so a miss leaves playPosition on the
                    // earlier page.
                    playPosition = index
                    binding.tvShare.text = viewModel.dramaVipEntity?.transmitTotal
                    if (viewModel.dramaVipEntity?.izCollect == true) {
                        binding.svgBingeWatch.loadSvg("assets/star_smile_fill.svg")
                    } else {
                        binding.svgBingeWatch.loadSvg("assets/star_smile_line.svg")
                    }
                    binding.tvVideoName.text = viewModel.dramaVipEntity?.dramaName
                    binding.tvVideoDesc.text = viewModel.dramaVipEntity?.dramaDescribe
                    // The total episode count is shown as the view model gave it, and a null total
                    // prints as "null".
                    binding.tvTotalNumber.text =
                        "合集 · 全${viewModel.dramaVipEntity?.totalEpisodes}集 · 已完结"
                    // The episode label is built by string concatenation, so a null dramaSeries
                    // prints as "null".
                    showVideoEpisodesNumber(viewModel.dramaVipEntity?.dramaSeries)
                    // The TextView's layout and line count exist only after a layout pass, so the
                    // check is posted. Text longer than two lines is clamped and gets the expand
                    // toggle, and shorter text hides it.
                    binding.tvVideoDesc.post {
                        val layout: Layout = binding.tvVideoDesc.layout
                        if (layout.lineCount > 2) {
                            binding.tvVideoDesc.maxLines = 2
                            binding.tvOpen.text = "展开"
                            binding.tvOpen.visibility = View.VISIBLE
                        } else {
                            binding.tvOpen.visibility = View.GONE
                            binding.tvVideoDesc.maxLines = 2
                            binding.tvOpen.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                    // The toggle decides by the current maxLines. Exactly 2 expands to
                    // Integer.MAX_VALUE, and anything else collapses back to 2. The listener is
                    // set again on each play, replacing the previous one.
                    binding.tvOpen.setOnClickListener {
                        if (binding.tvVideoDesc.maxLines == 2) {
                            binding.tvVideoDesc.maxLines = Integer.MAX_VALUE
                            binding.tvOpen.text = "收起"
                        } else {
                            binding.tvVideoDesc.maxLines = 2
                            binding.tvOpen.text = "展开"
                        }
                    }
                }
            }
        }
        binding.viewPager.postDelayed(pendingPlay, 400L)
    }

    /**
     * Shows or hides every overlay control as a group and swaps the toggle's icon. Views missing
     * from both lists, such as the episode label, stay as they are.
     */
    private fun displayUIView(show: Boolean) {
        if (show) {
            binding.tvVideoName.showWithAnimation()
            binding.tvVideoDesc.showWithAnimation()
            binding.svgShare.showWithAnimation()
            binding.svgBingeWatch.showWithAnimation()
            binding.tvShare.showWithAnimation()
            binding.tvBingeWatch.showWithAnimation()
            binding.clControl.showWithAnimation()
            binding.tvOpen.showWithAnimation()
            binding.svgDisplay.loadSvg("assets/zan.svg")
        } else {
            binding.tvVideoName.hideWithAnimation()
            binding.tvVideoDesc.hideWithAnimation()
            binding.svgShare.hideWithAnimation()
            binding.tvOpen.hideWithAnimation()
            binding.svgBingeWatch.hideWithAnimation()
            binding.tvShare.hideWithAnimation()
            binding.tvBingeWatch.hideWithAnimation()
            binding.clControl.hideWithAnimation()
            binding.svgDisplay.loadSvg("assets/shou.svg")
        }
    }

    /**
     * Wraps the episode number in the label text.
     */
    private fun showVideoEpisodesNumber(episodes: String?) {
        binding.tvEpisodes.text = "第" + episodes + "集"
    }

    /**
     * Inflated once here. Its click handlers run the share calls off the main thread, and the
     * result comes back through the OnWeChatShareListener callbacks below.
     */
    private fun initShareViewBinding() {
        sheetDialogBinding = DialogWechatShareBinding.inflate(layoutInflater)
        sheetDialogBinding.shareToFriendContainer.setOnClickListener {
            // Sharing runs on the IO dispatcher and sends the drama's poster, name and
            // description as a web page.
            lifecycleScope.launch(Dispatchers.IO) { shareToSession() }
        }
        sheetDialogBinding.shareToTimelineContainer.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { shareToTimeline() }
        }
    }

    override fun onWeChatShareStart() {}

    /**
     * This and the other failure callbacks show a toast and close the sheet, and only the success
     * callback reports the share to the view model.
     */
    override fun onNotInstall() {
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

    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
        ToastUtils.showShort("分享成功")
        shareDialog.dismiss()
            // Reports the share for the entry that was current when the sheet opened, with
            // arguments 1 and 4.
            viewModel.filmDramaSeriesSecond(1, 4, viewModel.dramaVipEntity)
    }

    /**
     * Turns off only user swipes. scrollToPosition in playPosition still moves the pager while
     * this is off.
     */
    fun setSwipeable(viewPager: ViewPager2, isSwipeable: Boolean) {
        viewPager.isUserInputEnabled = isSwipeable
    }

    /**
     * Bound to the main looper, so toasts from the pay thread's message show on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = msg.obj as Map<String, String>
                    val resultStatus = payResult["resultStatus"]
                    // A resultStatus of 9000 shows the success toast and 8000 shows the pending
                    // toast. Any other value, including a missing key, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功")
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showLong("支付结果确认中")
                        } else {
                            ToastUtils.showLong("支付失败")
                        }
                    }
                }

                else -> {}
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showPayDialog() {
        // A fresh dialog is built on every call, so each paywall hit or charge tap opens a new
        // one.
        val payDialog = PayDialog(activity).builder()

        // Only payType 1 starts an order, and other types do nothing here.
        payDialog.build({ payType, payRecommonEntity ->
            if (payType == 1) {
                // The order string for this id comes back through payResultLiveData, which starts
                // the Alipay thread.
                viewModel.orderAlipay(payRecommonEntity.id)
            }
        }) {
            // The second lambda only dismisses the dialog.
            payDialog.dismiss()
        }.show()
    }

}
