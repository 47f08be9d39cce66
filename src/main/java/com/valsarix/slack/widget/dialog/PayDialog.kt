/*
 * Wraps a bottom sheet bound to DialogPayBinding. builder inflates the layout and must run before
 * build. build fetches the packages into radio buttons and wires both buttons. show and dismiss
 * then act on that sheet.
 */
package com.valsarix.slack.widget.dialog

import android.graphics.Color
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valsarix.slack.databinding.DialogPayBinding
import com.valsarix.slack.http.data.entity.PayRecommonEntity
import com.valsarix.slack.ui.fragment.viewmodel.UserFragmentViewModel

/**
 * Lists the VIP packages and the pay types (1 Alipay, 2 WeChat); 立即支付 hands the chosen pair
 * to the pay callback and closes the sheet, 关闭 calls the close callback.
 */
class PayDialog(private val activity: AppCompatActivity) {
    private lateinit var binding: DialogPayBinding
    private lateinit var dialog: BottomSheetDialog

    fun builder(): PayDialog {
        binding = DialogPayBinding.inflate(activity.layoutInflater)
        dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        return this
    }

    fun build(onPay: (Int, PayRecommonEntity) -> Unit, onClose: () -> Unit): PayDialog {
        // A new view model created here, used only to fetch the package list once.
        val viewModel = UserFragmentViewModel()
        // Each package list posted while the activity is active adds one radio button per package
        // to rgPackage.
        viewModel.vipPackageLiveData.observeInActivity(activity) { list ->
            list.forEach { pkg ->
                binding.rgPackage.addView(RadioButton(activity).apply {
                    // A generated id lets the RadioGroup check the button and lets the pay click
                    // find it.
                    id = View.generateViewId()
                    text = "${pkg.dramaName} ${pkg.dramaLabel}"
                    setTextColor(Color.WHITE)
                    // The package rides on the tag, and the pay click reads it back from there.
                    tag = pkg
                })
            }
            // Preselects the first package, so 立即支付 has a choice unless the list is empty.
            if (list.isNotEmpty()) binding.rgPackage.check(binding.rgPackage.getChildAt(0).id)
        }
        viewModel.vipPackageList()
        binding.tvPay.setOnClickListener {
            // With no checked button, or a tag that isn't a package, the click does nothing.
            val pkg = binding.rgPackage.findViewById<View>(binding.rgPackage.checkedRadioButtonId)
                ?.tag as? PayRecommonEntity ?: return@setOnClickListener
            // Any state other than rbAlipay checked is sent as 2.
            onPay(if (binding.rbAlipay.isChecked) 1 else 2, pkg)
            dismiss()
        }
        // Only runs the callback. The sheet stays open unless the callback dismisses it.
        binding.tvClose.setOnClickListener { onClose() }
        return this
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
