/*
 * Builds the user page: a horizontal watch-history row, a four-column grid of function entries,
 * the member's ID, name and rounded background image, an app background image, and a pulsing order
 * entry. initView sets up layout managers and adapters and wires item clicks. initData then fires
 * four view-model requests and registers observers, so each response fills its own views whenever
 * it arrives. The pulse started at the end of initData is kept in pulseAnimation, and
 * onDestroyView cancels it.
 */
package com.valsarix.slack.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valsarix.slack.R;
import com.valsarix.slack.adapter.UserHorAdapter;
import com.valsarix.slack.adapter.UserManAdapter;
import com.valsarix.slack.databinding.FragmentUserBinding;
import com.valsarix.slack.ui.activity.HomeTabActivity;
import com.valsarix.slack.ui.activity.OurActivity;
import com.valsarix.slack.ui.activity.PayOrderActivity;
import com.valsarix.slack.ui.activity.actionbase.AppFragment;
import com.valsarix.slack.ui.fragment.viewmodel.UserFragmentViewModel;
import com.valsarix.slack.utils.ImgUtil;
import com.valsarix.slack.video.utils.PlayVideoUtils;

public class UserFragment extends AppFragment<HomeTabActivity> {

    /**
     * Assigned in getBinding and read by initView and initData, so getBinding must run before
     * either of them.
     */
    protected FragmentUserBinding mBinding;
    private UserHorAdapter userHorAdapter;
    private UserManAdapter userManAdapter;
    /**
     * Requests go out through this view model in initData, and their results come back through its
     * LiveData getters.
     */
    private UserFragmentViewModel viewModel = new UserFragmentViewModel();
    /**
     * Holds the looping pulse so onDestroyView can stop the same instance that startScaleAnimation
     * started.
     */
    private AnimatorSet pulseAnimation;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    protected ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // The container is passed only for layout parameters, with attachToParent false; the
        // returned binding's root is attached elsewhere.
        mBinding = FragmentUserBinding.inflate(inflater, container, false);
        return mBinding;
    }

    @Override
    protected void initView() {
        // 设置水平滚动的recyc
        mBinding.recyclerLi.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // 设置gridview布局
        mBinding.recyclerGo.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // Each adapter is given the item layout it inflates for every row.
        userHorAdapter = new UserHorAdapter(R.layout.adapter_userhoritem);
        userManAdapter = new UserManAdapter(R.layout.adapter_usermanitem);
        mBinding.recyclerLi.setAdapter(userHorAdapter);
        mBinding.recyclerGo.setAdapter(userManAdapter);

        // 设置水平recy的点击事件
        userHorAdapter.setOnItemClickListener(new OnItemClickListener() {
            // The series value is turned into a string and then parsed, so a series of 3 opens
            // episode 3, while a non-numeric value throws NumberFormatException.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 跳转到视频界面
                PlayVideoUtils.skipMooyuVideoPlayerActivity(getContext(),userHorAdapter.getItem(position).getDramaId(), Integer.parseInt(userHorAdapter.getItem(position).getDramaSeries().toString()));
            }
        });

        // 设置4列的点击事件
        userManAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The name must equal the "关于我们" label exactly to open OurActivity; tapping any
                // other grid entry does nothing.
                if (userManAdapter.getItem(position).getFunctionName().equals("关于我们")){
                    startActivity(new Intent(getContext(),OurActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 水平recy历史记录
        viewModel.filmViewHistoryList();
        // 4列的数据
        viewModel.allocateFunctionList();
        // 侦影者数据
        viewModel.filmDramaMember();

        // Its result arrives through getAppLiveData, which is observed just below.
        viewModel.appProgram();

        viewModel.getAppLiveData().observeInFragment(this, data -> {
            // Only the avatar logo of the app data is used, as the image for ivBg.
            ImgUtil.loadLive(data.getAvatarLogo(), mBinding.ivBg);
        });

        // 水平recy
        viewModel.getHistoryListLiveData().observeInFragment(this, entity -> {
            // On an empty page the whole history row is hidden and the adapter keeps whatever
            // items it held before.
            if(entity.getRecords().isEmpty()){
                // 返回空列表则影藏线性布局
                mBinding.relLi.setVisibility(View.GONE);
            }else {
                mBinding.relLi.setVisibility(View.VISIBLE);
                // Replaces the adapter's list with this page's records and makes the row visible
                // again if an earlier empty result had hidden it.
                userHorAdapter.setNewInstance(entity.getRecords());
            }
        });
        // 4列recy
        viewModel.getFunctionListLiveData().observeInFragment(this, list -> {
            // Replaces the whole grid with the returned entries.
            userManAdapter.setNewInstance(list);
        });
        // 个人信息
        viewModel.getDramaMemberLiveData().observeInFragment(this, entity -> {
           // 赋值 侦影者id
            mBinding.tvId.setText("ID:"+entity.getMemberId());
            // 侦影者名称
            mBinding.tvUser.setText(entity.getMemberName());
            // 个人背景图
            if (!TextUtils.isEmpty(entity.getBackgRound())) {
                // The placeholder drawable is cleared only when a background URL exists, so it
                // doesn't show behind the loaded image; with an empty URL the placeholder stays.
                mBinding.ivImg.setBackgroundResource(0);
            }
            // The rounded-corner transform trims the bitmap itself with a 20-pixel radius.
            Glide.with(this).load(entity.getBackgRound())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))) // 应用圆角
                    .into(mBinding.ivImg);
        });

        // 订单入口
        mBinding.linearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PayOrderActivity.class));
            }
        });
        // Starts the endless pulse on the order entry so it keeps drawing attention.
        startScaleAnimation(mBinding.linearOrder);
    }

    /**
     * One cycle grows the view from 1x to 1.2x, which is 20% larger, over 900 ms and then shrinks
     * it back over 900 ms, so each pulse lasts 1.8 s.
     */
    private void startScaleAnimation(View targetView) {
        ObjectAnimator scaleXGrow = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.2f);
        ObjectAnimator scaleYGrow = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.2f);
        ObjectAnimator scaleXShrink = ObjectAnimator.ofFloat(targetView, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleYShrink = ObjectAnimator.ofFloat(targetView, "scaleY", 1.2f, 1f);

        // X and Y share one duration so the view scales evenly and doesn't stretch.
        scaleXGrow.setDuration(900);
        scaleYGrow.setDuration(900);
        scaleXShrink.setDuration(900);
        scaleYShrink.setDuration(900);

        AnimatorSet growSet = new AnimatorSet();
        growSet.playTogether(scaleXGrow, scaleYGrow);

        AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.playTogether(scaleXShrink, scaleYShrink);

        final AnimatorSet fullAnimation = new AnimatorSet();
        // Sequential play starts the shrink only after the grow has finished.
        fullAnimation.playSequentially(growSet, shrinkSet);

        fullAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // AnimatorSet has no repeat count of its own, so the cycle repeats by restarting
                // itself when it ends. onDestroyView stops it with the view.
                fullAnimation.start();
            }
        });

        fullAnimation.start();
        // Stored only after the first start; the listener above keeps restarting this same
        // instance.
        pulseAnimation = fullAnimation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without its listener the cancelled pulse does not restart itself.
        pulseAnimation.removeAllListeners();
        pulseAnimation.cancel();
    }
}
