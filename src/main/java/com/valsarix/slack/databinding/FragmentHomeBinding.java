/*
 * Wraps the inflated fragment_home layout and gives callers typed references to its LinearLayout
 * root, the tabView RecyclerView and the viewPager ViewPager. Both inflate overloads end in bind,
 * which looks up each child by id and throws if one is absent. A binding that is built therefore
 * never holds a null view.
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
import androidx.viewpager.widget.ViewPager;

import com.valsarix.slack.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView tabView;

    @NonNull
    public final ViewPager viewPager;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tabView,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards. Passing true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first view
        // not found. For example, it holds R.id.viewPager when only the pager is missing.
        missingId: {
            id = R.id.tabView;
            RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentHomeBinding((LinearLayout) rootView, tabView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
