package com.example.commonlib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment(), StateView {
    val mContext: Context get() = requireContext()
    override val loading by lazy { LoadingDialog { activity } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = layoutView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyFetchData()
        request()
    }

    /** The layouts are inflated without a parent: the window gets a width that shows them whole. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout((400 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    abstract fun layoutView(): View

    abstract fun lazyFetchData()

    open fun request() {}
}
