/*
 * Fragment that inflates fragment_qrcode as its view and binds it through FragmentQrcodeBinding;
 * it starts no requests, and its lazy fetch only reads the binding's root.
 */
package com.eltenex.bookplate.ui.fragment.user.view

import android.os.Bundle
import android.view.View
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.FragmentQrcodeBinding

/**
 * @description  放图片的Fragment
 */
class PicQrCodeFragment : BaseFragment() {

    private val viewBind by viewBinding(FragmentQrcodeBinding::bind)

    companion object {
        // Attaches an empty Bundle, so arguments is non-null but carries no keys.
        fun newInstance() = PicQrCodeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun layoutView(): View {
        return getLayoutView(requireContext(), R.layout.fragment_qrcode)
    }

    override fun request() {

    }

    override fun lazyFetchData() {
        viewBind.root
    }

}
