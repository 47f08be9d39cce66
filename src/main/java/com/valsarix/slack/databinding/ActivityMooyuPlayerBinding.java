/*
 * View binding for activity_mooyu_player: a FrameLayout root plus seventeen named child views,
 * each held in a non-null public final field. inflate builds the layout, attaches it to a parent
 * when asked, and hands the root to bind. bind looks each id up in a fixed order. It either builds
 * the binding from all seventeen views or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valsarix.slack.R;
import com.valsarix.slack.widget.SvgImageView;

public final class ActivityMooyuPlayerBinding implements ViewBinding {
    /**
     * Kept private and typed FrameLayout; callers reach it through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public view field is final and set once by the constructor. bind calls the constructor
     * only after each lookup returned non-null, so none of these fields is null.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ConstraintLayout clControl;

    @NonNull
    public final ConstraintLayout clUnlockContainer;

    @NonNull
    public final LinearLayout llFinish;

    /**
     * The three Svg fields use com.valsarix.slack.widget.SvgImageView. The generic result of
     * findChildViewById is cast to that type on assignment.
     */
    @NonNull
    public final SvgImageView svgBingeWatch;

    @NonNull
    public final SvgImageView svgDisplay;

    @NonNull
    public final SvgImageView svgShare;

    @NonNull
    public final TextView tvBingeWatch;

    @NonNull
    public final TextView tvChargeVip;

    @NonNull
    public final TextView tvEpisodes;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvScanAds;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTotalNumber;

    @NonNull
    public final TextView tvVideoDesc;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to build one; the argument order must match the call in
     * bind.
     */
    private ActivityMooyuPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout clControl,
            @NonNull ConstraintLayout clUnlockContainer, @NonNull LinearLayout llFinish,
            @NonNull SvgImageView svgBingeWatch, @NonNull SvgImageView svgDisplay,
            @NonNull SvgImageView svgShare, @NonNull TextView tvBingeWatch,
            @NonNull TextView tvChargeVip, @NonNull TextView tvEpisodes, @NonNull TextView tvOpen,
            @NonNull TextView tvScanAds, @NonNull TextView tvShare, @NonNull TextView tvTotalNumber,
            @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoName,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.clControl = clControl;
        this.clUnlockContainer = clUnlockContainer;
        this.llFinish = llFinish;
        this.svgBingeWatch = svgBingeWatch;
        this.svgDisplay = svgDisplay;
        this.svgShare = svgShare;
        this.tvBingeWatch = tvBingeWatch;
        this.tvChargeVip = tvChargeVip;
        this.tvEpisodes = tvEpisodes;
        this.tvOpen = tvOpen;
        this.tvScanAds = tvScanAds;
        this.tvShare = tvShare;
        this.tvTotalNumber = tvTotalNumber;
        this.tvVideoDesc = tvVideoDesc;
        this.tvVideoName = tvVideoName;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The covariant return gives the root back as a FrameLayout rather than a plain View.
        return rootView;
    }

    @NonNull
    public static ActivityMooyuPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's own layout_ attributes are
        // not applied until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMooyuPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even with a parent, so the call returns the layout's root,
        // which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_mooyu_player, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMooyuPlayerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that was not found.
        int id;
        // A labelled block: any missing view breaks out to the throw below, and only a complete
        // set reaches the return inside.
        missingId: {
            id = R.id.bannerContainer;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when the id is absent.
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // If both clControl and tvShare are missing, the break here comes first, so the error
            // names clControl and tvShare is never looked up.
            id = R.id.clControl;
            ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
            if (clControl == null) {
                break missingId;
            }

            id = R.id.clUnlockContainer;
            ConstraintLayout clUnlockContainer = ViewBindings.findChildViewById(rootView, id);
            if (clUnlockContainer == null) {
                break missingId;
            }

            id = R.id.llFinish;
            LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
            if (llFinish == null) {
                break missingId;
            }

            id = R.id.svgBingeWatch;
            SvgImageView svgBingeWatch = ViewBindings.findChildViewById(rootView, id);
            if (svgBingeWatch == null) {
                break missingId;
            }

            id = R.id.svgDisplay;
            SvgImageView svgDisplay = ViewBindings.findChildViewById(rootView, id);
            if (svgDisplay == null) {
                break missingId;
            }

            id = R.id.svgShare;
            SvgImageView svgShare = ViewBindings.findChildViewById(rootView, id);
            if (svgShare == null) {
                break missingId;
            }

            id = R.id.tvBingeWatch;
            TextView tvBingeWatch = ViewBindings.findChildViewById(rootView, id);
            if (tvBingeWatch == null) {
                break missingId;
            }

            id = R.id.tvChargeVip;
            TextView tvChargeVip = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeVip == null) {
                break missingId;
            }

            id = R.id.tvEpisodes;
            TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodes == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tvScanAds;
            TextView tvScanAds = ViewBindings.findChildViewById(rootView, id);
            if (tvScanAds == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvTotalNumber;
            TextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalNumber == null) {
                break missingId;
            }

            id = R.id.tvVideoDesc;
            TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDesc == null) {
                break missingId;
            }

            id = R.id.tvVideoName;
            TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoName == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The last lookup; reaching the return below means all seventeen views were found.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root throws
            // ClassCastException.
            return new ActivityMooyuPlayerBinding((FrameLayout) rootView, bannerContainer,
                    clControl, clUnlockContainer, llFinish, svgBingeWatch, svgDisplay, svgShare,
                    tvBingeWatch, tvChargeVip, tvEpisodes, tvOpen, tvScanAds, tvShare,
                    tvTotalNumber, tvVideoDesc, tvVideoName, viewPager);
        }
        // getResourceName gives the full name of the id that failed, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing clControl yields Missing required view with ID:
        // com.valsarix.slack:id/clControl.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
