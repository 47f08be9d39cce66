/*
 * Binds watch-history entries to cards that show a title, description, the episode reached, the
 * total episode count and an inline video player. Every bind gives the player its URL, turns off
 * its touch gestures and passes it the shared thumbnail-restore callback with the row position.
 * The callback is read at bind time, so it must be set before rows are bound. setShowDel switches
 * the delete button on all cards at once.
 */
package com.valsarix.slack.ui.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.valsarix.slack.R;
import com.valsarix.slack.http.data.entity.BingeWatchingEntity;
import com.valsarix.slack.ui.player.callback.RecoverThumbCallback;
import com.valsarix.slack.video.FloatingVideo;

public class WatchHistoryAdapter extends BaseQuickAdapter<BingeWatchingEntity, QuickViewHolder> {

    public static String TAG = "WatchHistoryAdapter";

    private RecoverThumbCallback recoverThumbCallback;

    private boolean showDel;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable BingeWatchingEntity item) {
        if (item != null) {
            // 赋值
            holder.setText(R.id.tv_title, item.getDramaName());
            holder.setText(R.id.sub_title, item.getDramaDescribe());
            // For example, series 5 is shown as "观看至5集" and 12 total episodes as "共12集".
            holder.setText(R.id.num_title, "观看至" + item.getDramaSeries() + "集");
            holder.setText(R.id.total_title, "共" + item.getTotalEpisodes() + "集");
        }

        FloatingVideo gsyBaseVideoPlayer = holder.getView(R.id.videoContainer);
        gsyBaseVideoPlayer.setUp(item.getVideoUrl(), true, "");
        // 禁用触摸手势
        gsyBaseVideoPlayer.setIsTouchWiget(false);
        // The position goes with the callback so the listener knows which row asked for the other
        // rows to show their covers again.
        gsyBaseVideoPlayer.setRecoverThumbCallback(position, recoverThumbCallback);
        // tv_del is gone when showDel is false and visible when it is true.
        holder.setGone(R.id.tv_del, !showDel);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.layout_watch_history_item, parent);
    }

    public void setRecoverThumbCallback(RecoverThumbCallback recoverThumbCallback) {
        this.recoverThumbCallback = recoverThumbCallback;
    }

    public void setShowDel(Boolean showDel) {
        // 编辑模式下每张卡片显示删除按钮
        this.showDel = showDel;
        // Rebinding every row makes cards already on screen pick up the new delete-button state.
        notifyDataSetChanged();
    }
}
