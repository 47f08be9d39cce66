/*
 * View binding for fragment_history. Both inflate overloads end in bind, which only checks for
 * null and casts. bind does no child lookup, so no missing-id error can arise.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarix.slack.R;

/**
 * Handles for fragment_history, whose root is the list itself.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView, exposed under its own name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentHistoryBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the RecyclerView itself is returned; attaching happens below when
        // asked.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        // An explicit check, since the @NonNull annotation alone enforces nothing at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here, before the binding is built.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new FragmentHistoryBinding((RecyclerView) rootView, recyclerView);
    }
}
