/*
 * A dialog that shows a payment code image and an amount. setData must run before the dialog
 * fetches its data, because lazyFetchData reads the lateinit fields that setData fills.
 */
package com.eltenex.bookplate.ui.view.dialog

import android.view.View

import coil.load

import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.example.commonlib.base.BaseDialogFragment
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.DialogPayVipBinding

class PayVipDialog: BaseDialogFragment() {

    private lateinit var mMoney: String
    private lateinit var mPath: String
    private val viewBind by viewBinding(DialogPayVipBinding::bind)

    override fun layoutView(): View = requireContext().getLayoutView(R.layout.dialog_pay_vip)

    override fun lazyFetchData() {
        viewBind.run {
            // Coil loads the image into ivCode from mPath, whether that is a URL or a path.
            ivCode.load(mPath)
            tvMoney.text = mMoney
        }
    }

    fun setData(path:String,money:String){
        mPath = path
        mMoney = money
    }
}
