/*
 * View binding for dialog_wechat_share. inflate builds the layout detached, adds it to a parent on
 * request and calls bind. bind finds the two TextViews by id, in order, and either returns the
 * binding or throws a NullPointerException naming the missing one.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsarix.slack.R;

/**
 * Handles for dialog_wechat_share: the two WeChat share entries.
 */
public final class DialogWechatShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a TextView by the binding, whatever the Container in its name suggests.
     */
    @NonNull
    public final TextView shareToFriendContainer;

    @NonNull
    public final TextView shareToTimelineContainer;

    /**
     * Private, so only bind builds instances, and only once both views are found.
     */
    private DialogWechatShareBinding(@NonNull LinearLayout rootView, @NonNull TextView shareToFriendContainer, @NonNull TextView shareToTimelineContainer) {
        this.rootView = rootView;
        this.shareToFriendContainer = shareToFriendContainer;
        this.shareToTimelineContainer = shareToTimelineContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wechat_share, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatShareBinding bind(@NonNull View rootView) {
        int id;
        // If shareToFriendContainer is missing, id still holds its id when the break lands at the
        // throw, and the timeline entry is never looked up.
        missingId: {
            id = R.id.shareToFriendContainer;
            TextView shareToFriendContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareToFriendContainer == null) {
                break missingId;
            }

            id = R.id.shareToTimelineContainer;
            TextView shareToTimelineContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareToTimelineContainer == null) {
                break missingId;
            }

            return new DialogWechatShareBinding((LinearLayout) rootView, shareToFriendContainer, shareToTimelineContainer);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
