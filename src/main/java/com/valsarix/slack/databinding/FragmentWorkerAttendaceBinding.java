/*
 * Binds the fragment_worker_attendace layout's LinearLayout root and its two child views, a
 * QMUIRoundButton and a RecyclerView, to typed fields. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up btnCommit and then ryclList, and builds the instance
 * only if both are found; otherwise it throws with the first missing id's resource name.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.valsarix.slack.R;

public final class FragmentWorkerAttendaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRoundButton btnCommit;

    @NonNull
    public final RecyclerView ryclList;

    private FragmentWorkerAttendaceBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton btnCommit, @NonNull RecyclerView ryclList) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.ryclList = ryclList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkerAttendaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkerAttendaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters; attachToRoot stays false so the returned view
        // is the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_worker_attendace, parent, false);
        // A null parent with attachToParent true fails here, at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkerAttendaceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If btnCommit is found but ryclList is not, id holds R.id.ryclList when the block is
        // left, and the message names ryclList.
        missingId: {
            id = R.id.btnCommit;
            QMUIRoundButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.ryclList;
            RecyclerView ryclList = ViewBindings.findChildViewById(rootView, id);
            if (ryclList == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root class throws
            // ClassCastException.
            return new FragmentWorkerAttendaceBinding((LinearLayout) rootView, btnCommit, ryclList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
