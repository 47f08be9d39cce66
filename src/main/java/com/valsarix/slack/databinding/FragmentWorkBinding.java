/*
 * Binds the views of the fragment_work layout, with a ConstraintLayout root, to twenty-seven typed
 * final fields. An instance is made only by bind, which either inflate overload calls after
 * inflating the layout, or which a caller can call on a root inflated elsewhere. bind looks up the
 * children one id at a time in the order the fields are declared, and stops at the first one it
 * cannot find. If every lookup succeeds, bind casts the root and passes all views to the private
 * constructor. If any lookup fails, no instance is built and an exception names the missing id.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.valsarix.slack.R;

public final class FragmentWorkBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts whatever root it receives to ConstraintLayout, so
     * the layout's top element must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A QMUIRoundButton from the QMUI library. The lookup in bind yields this type through an
     * unchecked generic cast, so if the element with this id is some other class, the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final QMUIRoundButton btnEat;

    @NonNull
    public final QMUIRoundButton btnMySetting;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final LinearLayout lineWork;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv22;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv33;

    /**
     * Typed as TextClock, so the element with this id must be a TextClock; that platform widget
     * formats and refreshes the current date or time on its own, without code setting its text.
     */
    @NonNull
    public final TextClock tvDate;

    @NonNull
    public final TextView tvFestival;

    @NonNull
    public final TextView tvFestivalDate;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvPayDay;

    @NonNull
    public final TextView tvPayDayNum;

    @NonNull
    public final TextView tvSecPrice;

    @NonNull
    public final TextView tvTimeDown;

    @NonNull
    public final TextView tvTimeHint;

    @NonNull
    public final TextView tvTimeWait;

    @NonNull
    public final TextView tvWeekDay;

    @NonNull
    public final TextView tvWeekDayNum;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Typed as plain View, so any view class in the layout satisfies the lookup, and callers get
     * only View methods unless they cast.
     */
    @NonNull
    public final View view12;

    /**
     * Private, so every instance is built by bind after each of the twenty-seven views has been
     * found.
     */
    private FragmentWorkBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRoundButton btnEat, @NonNull QMUIRoundButton btnMySetting,
            @NonNull FrameLayout flTop, @NonNull ImageView img1, @NonNull ImageView img2,
            @NonNull ImageView img3, @NonNull LinearLayout lineWork, @NonNull TextView tv1,
            @NonNull TextView tv11, @NonNull TextView tv2, @NonNull TextView tv22,
            @NonNull TextView tv3, @NonNull TextView tv33, @NonNull TextClock tvDate,
            @NonNull TextView tvFestival, @NonNull TextView tvFestivalDate,
            @NonNull TextView tvMsg, @NonNull TextView tvPayDay, @NonNull TextView tvPayDayNum,
            @NonNull TextView tvSecPrice, @NonNull TextView tvTimeDown,
            @NonNull TextView tvTimeHint, @NonNull TextView tvTimeWait,
            @NonNull TextView tvWeekDay, @NonNull TextView tvWeekDayNum,
            @NonNull TextView tvWelcome, @NonNull View view12) {
        this.rootView = rootView;
        this.btnEat = btnEat;
        this.btnMySetting = btnMySetting;
        this.flTop = flTop;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.lineWork = lineWork;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv2 = tv2;
        this.tv22 = tv22;
        this.tv3 = tv3;
        this.tv33 = tv33;
        this.tvDate = tvDate;
        this.tvFestival = tvFestival;
        this.tvFestivalDate = tvFestivalDate;
        this.tvMsg = tvMsg;
        this.tvPayDay = tvPayDay;
        this.tvPayDayNum = tvPayDayNum;
        this.tvSecPrice = tvSecPrice;
        this.tvTimeDown = tvTimeDown;
        this.tvTimeHint = tvTimeHint;
        this.tvTimeWait = tvTimeWait;
        this.tvWeekDay = tvWeekDay;
        this.tvWeekDayNum = tvWeekDayNum;
        this.tvWelcome = tvWelcome;
        this.view12 = view12;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, so the fragment's view hierarchy
        // and this binding share one tree.
        return rootView;
    }

    @NonNull
    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root gets default layout parameters until
        // the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attachToRoot is kept false so the inflater
        // returns the layout root, which is what bind must search and cast.
        View root = inflater.inflate(R.layout.fragment_work, parent, false);
        // With attachToParent true, a null parent makes addView throw, so callers that attach must
        // pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any view missing from the inflated layout makes this call throw before a binding is
        // returned.
        return bind(root);
    }

    @NonNull
    public static FragmentWorkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in declaration order and only the first failure is reported. If tvMsg and
        // tvWelcome are both absent, the break happens at tvMsg, id keeps R.id.tvMsg, and
        // tvWelcome is never checked.
        missingId: {
            id = R.id.btnEat;
            QMUIRoundButton btnEat = ViewBindings.findChildViewById(rootView, id);
            if (btnEat == null) {
                break missingId;
            }

            id = R.id.btnMySetting;
            QMUIRoundButton btnMySetting = ViewBindings.findChildViewById(rootView, id);
            if (btnMySetting == null) {
                break missingId;
            }

            id = R.id.flTop;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.lineWork;
            LinearLayout lineWork = ViewBindings.findChildViewById(rootView, id);
            if (lineWork == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv22;
            TextView tv22 = ViewBindings.findChildViewById(rootView, id);
            if (tv22 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv33;
            TextView tv33 = ViewBindings.findChildViewById(rootView, id);
            if (tv33 == null) {
                break missingId;
            }

            id = R.id.tvDate;
            // As with the field, this assignment casts the found view to TextClock, so a plain
            // TextView here fails with ClassCastException rather than the missing-view exception.
            TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFestival;
            TextView tvFestival = ViewBindings.findChildViewById(rootView, id);
            if (tvFestival == null) {
                break missingId;
            }

            id = R.id.tvFestivalDate;
            TextView tvFestivalDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFestivalDate == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvPayDay;
            TextView tvPayDay = ViewBindings.findChildViewById(rootView, id);
            if (tvPayDay == null) {
                break missingId;
            }

            id = R.id.tvPayDayNum;
            TextView tvPayDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPayDayNum == null) {
                break missingId;
            }

            id = R.id.tvSecPrice;
            TextView tvSecPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecPrice == null) {
                break missingId;
            }

            id = R.id.tvTimeDown;
            TextView tvTimeDown = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDown == null) {
                break missingId;
            }

            id = R.id.tvTimeHint;
            TextView tvTimeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeHint == null) {
                break missingId;
            }

            id = R.id.tvTimeWait;
            TextView tvTimeWait = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeWait == null) {
                break missingId;
            }

            id = R.id.tvWeekDay;
            TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekDay == null) {
                break missingId;
            }

            id = R.id.tvWeekDayNum;
            TextView tvWeekDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekDayNum == null) {
                break missingId;
            }

            id = R.id.tvWelcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            id = R.id.view12;
            // No class check narrows this lookup, so the only way it fails is the id being absent
            // from the hierarchy.
            View view12 = ViewBindings.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }

            // Runs only when all twenty-seven views were found. A root that is not a
            // ConstraintLayout makes the cast throw ClassCastException.
            return new FragmentWorkBinding((ConstraintLayout) rootView, btnEat, btnMySetting,
                    flTop, img1, img2, img3, lineWork, tv1, tv11, tv2, tv22, tv3, tv33, tvDate,
                    tvFestival, tvFestivalDate, tvMsg, tvPayDay, tvPayDayNum, tvSecPrice, tvTimeDown,
                    tvTimeHint, tvTimeWait, tvWeekDay, tvWeekDayNum, tvWelcome, view12);
        }
        // Converts the stored numeric id to its full resource name, so the tvMsg example above
        // yields a message ending in id/tvMsg.
        String missingId = rootView.getResources().getResourceName(id);
        // Reporting through an exception means a caller never receives a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
