/*
 * Binds the views of the fragment_user layout to typed final fields, so callers can reach them
 * without doing their own lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a root they
 * inflated themselves. bind looks up each of the eighteen child views by id in a fixed order. It
 * builds the instance through the private constructor only when every view is found; otherwise it
 * throws, naming the first id it could not find. The instance holds nothing but these view
 * references, all fixed at construction.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsarix.slack.R;
import com.valsarix.slack.widget.layout.RoundImageView;

public final class FragmentUserBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is typed as NestedScrollView because
     * bind casts the view it receives to that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RoundImageView ivHeader;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivW;

    @NonNull
    public final LinearLayout linearJi;

    @NonNull
    public final LinearLayout linearLi;

    @NonNull
    public final LinearLayout linearOrder;

    @NonNull
    public final RecyclerView recyclerGo;

    @NonNull
    public final RecyclerView recyclerLi;

    @NonNull
    public final RelativeLayout relJi;

    @NonNull
    public final RelativeLayout relLi;

    @NonNull
    public final RelativeLayout relOrder;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvJi;

    @NonNull
    public final TextView tvJi1;

    @NonNull
    public final TextView tvT;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUser;

    /**
     * Private, so every instance comes through bind, which has already checked that no argument is
     * null.
     */
    private FragmentUserBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBg,
            @NonNull RoundImageView ivHeader, @NonNull ImageView ivImg, @NonNull ImageView ivW,
            @NonNull LinearLayout linearJi, @NonNull LinearLayout linearLi,
            @NonNull LinearLayout linearOrder, @NonNull RecyclerView recyclerGo,
            @NonNull RecyclerView recyclerLi, @NonNull RelativeLayout relJi,
            @NonNull RelativeLayout relLi, @NonNull RelativeLayout relOrder, @NonNull TextView tvId,
            @NonNull TextView tvJi, @NonNull TextView tvJi1, @NonNull TextView tvT,
            @NonNull TextView tvTitle, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivHeader = ivHeader;
        this.ivImg = ivImg;
        this.ivW = ivW;
        this.linearJi = linearJi;
        this.linearLi = linearLi;
        this.linearOrder = linearOrder;
        this.recyclerGo = recyclerGo;
        this.recyclerLi = recyclerLi;
        this.relJi = relJi;
        this.relLi = relLi;
        this.relOrder = relOrder;
        this.tvId = tvId;
        this.tvJi = tvJi;
        this.tvJi1 = tvJi1;
        this.tvT = tvT;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the very view that bind was given, so adding it to a parent or removing it acts
        // on the bound hierarchy itself.
        return rootView;
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // attachToRoot stays false and attaching is done separately below, because with true the
        // inflater would return the parent, and bind would then be searching and casting the wrong
        // view.
        View root = inflater.inflate(R.layout.fragment_user, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches the freshly inflated layout, so a layout that lacks a required id fails
        // here with the exception thrown by bind.
        return bind(root);
    }

    @NonNull
    public static FragmentUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found. If iv_bg and iv_header are found but iv_img is not, the block exits with id equal
        // to R.id.iv_img and the later lookups never run.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_header;
            RoundImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_w;
            ImageView ivW = ViewBindings.findChildViewById(rootView, id);
            if (ivW == null) {
                break missingId;
            }

            id = R.id.linear_ji;
            LinearLayout linearJi = ViewBindings.findChildViewById(rootView, id);
            if (linearJi == null) {
                break missingId;
            }

            id = R.id.linear_li;
            LinearLayout linearLi = ViewBindings.findChildViewById(rootView, id);
            if (linearLi == null) {
                break missingId;
            }

            id = R.id.linear_order;
            LinearLayout linearOrder = ViewBindings.findChildViewById(rootView, id);
            if (linearOrder == null) {
                break missingId;
            }

            id = R.id.recycler_go;
            RecyclerView recyclerGo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGo == null) {
                break missingId;
            }

            id = R.id.recycler_li;
            RecyclerView recyclerLi = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLi == null) {
                break missingId;
            }

            id = R.id.rel_ji;
            RelativeLayout relJi = ViewBindings.findChildViewById(rootView, id);
            if (relJi == null) {
                break missingId;
            }

            id = R.id.rel_li;
            RelativeLayout relLi = ViewBindings.findChildViewById(rootView, id);
            if (relLi == null) {
                break missingId;
            }

            id = R.id.rel_order;
            RelativeLayout relOrder = ViewBindings.findChildViewById(rootView, id);
            if (relOrder == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_ji;
            TextView tvJi = ViewBindings.findChildViewById(rootView, id);
            if (tvJi == null) {
                break missingId;
            }

            id = R.id.tv_ji1;
            TextView tvJi1 = ViewBindings.findChildViewById(rootView, id);
            if (tvJi1 == null) {
                break missingId;
            }

            id = R.id.tv_t;
            TextView tvT = ViewBindings.findChildViewById(rootView, id);
            if (tvT == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a NestedScrollView, for example when bind is
            // called on the root of a different layout.
            return new FragmentUserBinding((NestedScrollView) rootView, ivBg, ivHeader, ivImg, ivW,
                    linearJi, linearLi, linearOrder, recyclerGo, recyclerLi, relJi, relLi, relOrder,
                    tvId, tvJi, tvJi1, tvT, tvTitle, tvUser);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so in the example
        // above the message ends in id/iv_img rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is always an exception, never a partly filled binding, so callers can use every
        // public field without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
