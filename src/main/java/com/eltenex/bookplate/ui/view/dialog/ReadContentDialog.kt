/*
 * A non-cancelable dialog built around a CutDownView. Once it fetches its data, the countdown
 * starts. A click on the button then stores a read flag in MMKV and dismisses the dialog.
 */
package com.eltenex.bookplate.ui.view.dialog

import android.view.View

import com.example.commonlib.getLayoutView
import com.example.commonlib.mmkv
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseDialogFragment
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.DialogReadContentBinding
import com.eltenex.bookplate.ui.dialog.entity.AppVersion

class ReadContentDialog : BaseDialogFragment(){

    private var data: AppVersion? = null
    private var isDownload: Boolean = false
    private val viewBind by viewBinding(DialogReadContentBinding::bind)

    override fun layoutView(): View = requireContext().getLayoutView(R.layout.dialog_read_content)

    override fun lazyFetchData() {
        init()
        initClick()
    }

    private fun init() {
        // With cancel turned off, back presses and taps outside cannot close the dialog, so the
        // button is the way out.
        dialog!!.setCancelable(false)
        viewBind.run {
            // The countdown keeps the button disabled, so the listener below cannot fire until the
            // count runs out.
            tvRgYzm.sendVerifyCode()
            tvRgYzm.setOnClickListener {
                // Remember that the content has been read
                mmkv().encode("read", true)
                dismiss()
            }
        }
    }

    fun setData(data: AppVersion) {
        isDownload = false
        this.data = data
    }

    private fun initClick() {
    }
}
