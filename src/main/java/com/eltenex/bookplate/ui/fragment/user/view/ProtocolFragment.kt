/*
 * Fragment that shows the fragment_protocol layout, bound through FragmentProtocolBinding; request
 * is empty, and the lazy fetch only reads the binding's root.
 */
package com.eltenex.bookplate.ui.fragment.user.view

import android.os.Bundle
import android.view.View
import com.example.commonlib.base.BaseFragment
import com.example.commonlib.getLayoutView
import com.example.commonlib.viewBinding
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.FragmentProtocolBinding

class ProtocolFragment : BaseFragment() {

    private val viewBind by viewBinding(FragmentProtocolBinding::bind)

    companion object {
        // Arguments get an empty Bundle, leaving nothing for the fragment to read back.
        fun newInstance() = ProtocolFragment().apply {
            arguments = Bundle()
        }
    }

    override fun layoutView(): View {
        return getLayoutView(requireContext(), R.layout.fragment_protocol)
    }

    override fun request() {

    }

    override fun lazyFetchData() {
        viewBind.root
    }

}
