/*
 * View binding for dialog_pay: a LinearLayout root with a RadioButton, a RadioGroup and two
 * TextViews. bind finds the four children in order and builds the binding, or throws a
 * NullPointerException naming the first missing id. inflate feeds bind the freshly inflated root.
 */
package com.valsarix.slack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsarix.slack.R;

public final class DialogPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton rbAlipay;

    @NonNull
    public final RadioGroup rgPackage;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvPay;

    /**
     * Reached only from bind once all four views were found, so the fields are never null.
     */
    private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbAlipay,
            @NonNull RadioGroup rgPackage, @NonNull TextView tvClose, @NonNull TextView tvPay) {
        this.rootView = rootView;
        this.rbAlipay = rbAlipay;
        this.rgPackage = rgPackage;
        this.tvClose = tvClose;
        this.tvPay = tvPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is built without LayoutParams from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; addView then attaches it when
        // asked.
        View root = inflater.inflate(R.layout.dialog_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, and a break jumps past the return to the throw with id
        // naming that view. If rgPackage is absent, the method stops there and never looks up
        // tvClose or tvPay.
        missingId: {
            id = R.id.rbAlipay;
            // Looks only among rootView's descendants.
            RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
            if (rbAlipay == null) {
                break missingId;
            }

            id = R.id.rgPackage;
            RadioGroup rgPackage = ViewBindings.findChildViewById(rootView, id);
            if (rgPackage == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvPay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            // Casting a root that is not a LinearLayout throws ClassCastException.
            return new DialogPayBinding((LinearLayout) rootView, rbAlipay, rgPackage, tvClose,
                    tvPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
