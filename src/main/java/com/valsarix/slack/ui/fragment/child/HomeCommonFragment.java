/*
 * Shows one home category as a paged, pull-to-refresh list of dramas in which the focused row's
 * video plays. newInstance stores the category in the arguments. initView reads it, registers with
 * EventBus and sets up the list, the refresh listeners and the scroll helper. initData requests
 * page 1 and registers one observer for every page. Refresh and load-more set pageNo and isMore
 * before each request, and the observer uses isMore to either append or replace. The scroll helper
 * reports the focused row through onPlayCallback, which plays that row and shows covers on the
 * others. onResume and onPause resume or pause playback only while isVis is true.
 */
package com.valsarix.slack.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valsarix.slack.R;
import com.valsarix.slack.adapter.CommonAllAdapter;
import com.valsarix.slack.databinding.FragmentHomeallcommonBinding;
import com.valsarix.slack.entity.BaseViewHolderEx;
import com.valsarix.slack.entity.QuickMultipleEntity;
import com.valsarix.slack.http.data.entity.VlimListEntity;
import com.valsarix.slack.model.CommonEvent;
import com.valsarix.slack.ui.activity.HomeTabActivity;
import com.valsarix.slack.ui.activity.actionbase.AppFragment;
import com.valsarix.slack.ui.fragment.callback.PlayerPositionCallback;
import com.valsarix.slack.ui.player.helper.ScrollCalculatorHelper;
import com.valsarix.slack.video.FloatingVideo;
import com.valsarix.slack.video.utils.PlayVideoUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCommonFragment extends AppFragment<HomeTabActivity>
        implements OnRefreshListener, OnLoadMoreListener, PlayerPositionCallback {

    /**
     * The row whose video should play; each data load resets it to 0, onPlayCallback updates it,
     * and onResume replays it.
     */
    private int currentPlayPosition = 0;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    private HomeRecommendViewModel viewModel = new HomeRecommendViewModel();

    private FragmentHomeallcommonBinding mBinding;
    private LinearLayoutManager linearLayoutManager;
    private CommonAllAdapter adapter;
    private ArrayList<QuickMultipleEntity> mDataList;
    /**
     * Page numbers start at 1; onRefresh resets to 1, onLoadMore adds one, and every request asks
     * for 10 items.
     */
    private int pageNo = 1;
    // 是否是上啦
    private boolean isMore;
    // 是否可见
    private boolean isVis;
    private String classifyName;

    /**
     * Instances are made through newInstance; the fragment manager uses this constructor when it
     * restores the page. classifyName, kept in the arguments, selects which category is requested.
     */
    public HomeCommonFragment() {
    }

    /**
     * Use this factory so initView finds the category in the arguments; requireArguments throws if
     * they are missing.
     */
    public static HomeCommonFragment newInstance(String classifyName) {
        HomeCommonFragment fragment = new HomeCommonFragment();
        Bundle arguments = new Bundle();
        arguments.putString("classifyName", classifyName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentHomeallcommonBinding.inflate(inflater, container, false);
        return mBinding;
    }

    @Override
    protected void initView() {
        classifyName = requireArguments().getString("classifyName");
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 设置recyclerView
        mDataList = new ArrayList<>();
        // With no item animator, list updates apply without change animations on the rows that
        // hold video players.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);

        // 刷新监听
        mBinding.refresh.setOnRefreshListener(this);

        // 使用默认的加载更多监听
        mBinding.refresh.setEnableLoadMore(true);
        //设置上拉加载监听
        mBinding.refresh.setOnLoadMoreListener(this);

        // 1列条目
        adapter = new CommonAllAdapter(R.layout.adapter_list1itemcommon);
        // This is the adapter the list keeps, and the one every later call uses.
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap always opens the drama at episode 1.
                PlayVideoUtils.skipMooyuVideoPlayerActivity(getContext(),((CommonAllAdapter)adapter).getItem(position).getDramaId(),1);
            }
        });

        // 初始化滚动计算的辅助器
        scrollCalculatorHelper = new ScrollCalculatorHelper(this);

        // 监听滚动后触发自动播放和停止播放
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events go to the helper, which decides when to start or stop playback.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollCalculatorHelper.onScroll(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initData() {
        // 首页所有类型的数据
        LogUtils.eTag("HXSclassifyName", "classifyName===" + classifyName);
        // First request: page 1, 10 items, for this fragment's category.
        viewModel.filmDramaList(classifyName, pageNo, 10);

        viewModel.getLis1ListLiveData().observeInFragment(this, new Observer<VlimListEntity>() {
            @Override
            public void onChanged(VlimListEntity entity) {
                if (isMore) {
                    // Load-more results are appended, and an empty page puts the footer in its
                    // no-more-data state.
                    adapter.addData(entity.getRecords());
                    mBinding.refresh.finishLoadMore();
                    if (entity.getRecords().isEmpty() && isMore) {
                        mBinding.refresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The first load also takes this branch while no refresh is running, so
                    // finishRefresh is called only when one is.
                    if (mBinding.refresh.isRefreshing()) {
                        mBinding.refresh.finishRefresh();
                    }
                    adapter.setNewInstance(entity.getRecords());
                }
                // Posting lets the RecyclerView lay out the new items first; before that,
                // findViewHolderForAdapterPosition returns null. After any load, appends included,
                // row 0 starts playing if its holder is attached.
                mBinding.recyclerView.postDelayed(() -> {
                    currentPlayPosition = 0;
                    RecyclerView.ViewHolder viewHolder =
                            mBinding.recyclerView.findViewHolderForAdapterPosition(currentPlayPosition);
                    if (viewHolder != null) {
                        // Holders from this adapter are BaseViewHolderEx, which gives access to
                        // the row's player view.
                        FloatingVideo newGsyWithCoverVideo = ((BaseViewHolderEx) viewHolder)
                                .getView(R.id.videoContainer);
                        newGsyWithCoverVideo.startPlay(currentPlayPosition);
                    }
                }, 0);
            }
        });

        // 其余条目恢复显示封面
        adapter.setRecoverThumbCallback(currentPosition -> {
            // Every row except the reporting one shows its cover; rows without an attached holder
            // are skipped.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i != currentPosition) {
                    RecyclerView.ViewHolder viewHolder =
                            mBinding.recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        FloatingVideo newGsyWithCoverVideo = ((BaseViewHolderEx) viewHolder)
                                .getView(R.id.videoContainer);
                        newGsyWithCoverVideo.showThumbImageView();
                    }
                }
            }
        });
    }

    // 只能返回当前组件是否可见，不代表Fragment全部可见哦。
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        LogUtils.eTag("hxsff11111", "是否可见---" + isVisible);
        // Recorded for onResume and onPause, which act only while this page is flagged visible.
        this.isVis = isVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 是否可见
        if (!isVis) {
            return;
        }
        // 判空
        if (adapter.getItemCount() <= 0) {
            // With no rows there is nothing to resume.
            return;
        }
        // Posted to run after any pending layout, then restarts the remembered row; for example,
        // row 2 if the helper last reported 2.
        mBinding.recyclerView.postDelayed(() -> {
            RecyclerView.ViewHolder viewHolder =
                    mBinding.recyclerView.findViewHolderForAdapterPosition(currentPlayPosition);
            if (viewHolder != null) {
                FloatingVideo newGsyWithCoverVideo = ((BaseViewHolderEx) viewHolder)
                        .getView(R.id.videoContainer);
                newGsyWithCoverVideo.startPlay(currentPlayPosition);
            }
        }, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isVis) {
            return;
        }
        // 暂停所有的视频
        mBinding.recyclerView.postDelayed(() -> {
            // Every adapter position is checked, but only rows with an attached holder have a
            // player to pause.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder viewHolder =
                        mBinding.recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    FloatingVideo newGsyWithCoverVideo = ((BaseViewHolderEx) viewHolder)
                            .getView(R.id.videoContainer);
                    newGsyWithCoverVideo.onVideoPause();
                }
            }
        }, 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isMore false makes the observer replace the list, and finishLoadMore closes any
        // load-more still pending.
        isMore = false;
        mBinding.refresh.finishLoadMore();
        pageNo = 1;
        // 刷新的时候启用加载更多
        mBinding.refresh.setEnableLoadMore(true);
        viewModel.filmDramaList(classifyName, pageNo, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes a pending refresh so only the load-more request is in flight.
        mBinding.refresh.finishRefresh();
        isMore = true;
        // 加载更多
        pageNo++;
        viewModel.filmDramaList(classifyName, pageNo, 10);
    }

    @Override
    public void onPlayCallback(int position, boolean bottom) {
        // 判空
        if (adapter.getItemCount() <= 0) {
            return;
        }
        // Saved so onResume can restart this row later.
        currentPlayPosition = position;
        // For example, position 3 gives covers on rows 0, 1, 2, 4 and beyond, then plays row 3.
        mBinding.recyclerView.postDelayed(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i != position) {
                    RecyclerView.ViewHolder viewHolder =
                            mBinding.recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        FloatingVideo newGsyWithCoverVideo = ((BaseViewHolderEx) viewHolder)
                                .getView(R.id.videoContainer);
                        newGsyWithCoverVideo.showThumbImageView();
                    }
                }
            }
            RecyclerView.ViewHolder viewHolder =
                    mBinding.recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                FloatingVideo newGsyWithCoverVideo =
                        ((BaseViewHolderEx) viewHolder).getView(R.id.videoContainer);
                newGsyWithCoverVideo.startPlay(currentPlayPosition);
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditService(CommonEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }


}
