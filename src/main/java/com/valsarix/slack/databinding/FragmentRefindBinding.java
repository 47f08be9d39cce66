/*
 * Binds fragment_refind: a FrameLayout root holding a ConstraintLayout (clToolBar), two
 * LinearLayouts, a tab RecyclerView, a TextView and a ViewPager. inflate always inflates
 * unattached and then defers to bind. bind resolves the six children one by one in declaration
 * order and stops at the first one missing. A successful bind therefore means every public field
 * is non-null.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valsarix.slack.R;

/**
 * Handles for fragment_refind: the pager of the featured tab under its tool bar.
 */
public final class FragmentRefindBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clToolBar;

    @NonNull
    public final LinearLayout linearEdit;

    @NonNull
    public final LinearLayout linearTi;

    @NonNull
    public final RecyclerView tabView;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentRefindBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clToolBar, @NonNull LinearLayout linearEdit, @NonNull LinearLayout linearTi, @NonNull RecyclerView tabView, @NonNull TextView tvB, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.clToolBar = clToolBar;
        this.linearEdit = linearEdit;
        this.linearTi = linearTi;
        this.tabView = tabView;
        this.tvB = tvB;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRefindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRefindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching happens
        // below when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_refind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRefindBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order decides the error. If both linearTi and tvB are missing, id still holds
            // R.id.linearTi at the break, so the exception names linearTi and tvB is never
            // searched.
            id = R.id.clToolBar;
            ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
            if (clToolBar == null) {
                break missingId;
            }

            id = R.id.linearEdit;
            LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
            if (linearEdit == null) {
                break missingId;
            }

            id = R.id.linearTi;
            LinearLayout linearTi = ViewBindings.findChildViewById(rootView, id);
            if (linearTi == null) {
                break missingId;
            }

            id = R.id.tabView;
            RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.tvB;
            TextView tvB = ViewBindings.findChildViewById(rootView, id);
            if (tvB == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException here,
            // even though every child was found.
            return new FragmentRefindBinding((FrameLayout) rootView, clToolBar, linearEdit, linearTi, tabView, tvB, viewPager);
        }
        // Built from the resource name of id, for example the entry name of R.id.clToolBar when
        // clToolBar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
