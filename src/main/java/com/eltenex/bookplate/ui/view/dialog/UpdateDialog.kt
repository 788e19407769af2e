/*
 * Shows an app update prompt built from an AppVersion. setData must run before the content loads:
 * init then fills the version and text views, and blocks dismissal when isForce is 1. The update
 * button downloads the package from data.path into updatePath, showing progress on the seek bar.
 * After a successful download it switches to install mode and installs app-release.apk from that
 * folder.
 */
package com.eltenex.bookplate.ui.view.dialog

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.commonlib.base.BaseDialogFragment
import com.example.commonlib.download
import com.example.commonlib.getLayoutView
import com.example.commonlib.installAppNew
import com.example.commonlib.onClick
import com.example.commonlib.updatePath
import com.example.commonlib.viewBinding
import com.eltenex.bookplate.R
import com.eltenex.bookplate.databinding.DialogUpdateBinding
import com.eltenex.bookplate.ui.dialog.entity.AppVersion
import kotlinx.coroutines.launch
import android.view.View

class UpdateDialog : BaseDialogFragment() {
    private val viewBind by viewBinding(DialogUpdateBinding::bind)
    private var data: AppVersion? = null
    private var isCancelable = false
    /**
     * Becomes true only after a successful download, so later taps install the existing file
     * instead of downloading again.
     */
    var isDownload = false

    override fun layoutView(): View {
        return requireContext().getLayoutView(R.layout.dialog_update)
    }

    /**
     * If setData was not called first, init changes nothing, and the update button does nothing.
     */
    override fun lazyFetchData() {
        init()
        initClick()
    }

    private fun init() {
        data?.let { data ->
            viewBind.tvVersionCode.text = "版本号:" + data.versionCode
            viewBind.tvContent.text = data.content
            // dialog can be null here. isForce == 1 disables back-press and outside-touch
            // dismissal; any other value allows it.
            dialog?.let {
                if (data.isForce == 1) {
                    it.setCancelable(false)
                } else {
                    it.setCancelable(true)
                }
            }
        }
    }

    private fun initClick() {
        viewBind.btnUpdate.onClick {
            if (isDownload) {
                lifecycleScope.launch {
                    requireContext().installAppNew(requireContext().updatePath() + "/app-release.apk")
                }
            } else {
                data?.let { data ->
                    Log.i("=====>", "updatePath=" + requireContext().updatePath())
                    // failed only logs, so isDownload stays false and the next tap retries the
                    // download.
                    data.path.download(
                        requireContext().updatePath(),
                        success = {
                            Log.i("=====>", "success")
                            isDownload = true
                            viewBind.btnUpdate.text = "安装"
                            lifecycleScope.launch {
                                // The fixed file name must match what download wrote into
                                // updatePath.
                                requireContext().installAppNew(requireContext().updatePath() + "/app-release.apk")
                            }
                        },
                        loading = {
                            Log.i("=====>", "loading=" + it)
                            viewBind.seekBar.progress = it
                        },
                        failed = {
                            Log.i("=====>", "failed=")
                        }
                    )
                }
            }
        }
        viewBind.btnCancel.onClick {
            dismiss()
        }
    }

    /**
     * Resetting isDownload makes a new version download fresh rather than reinstall the previous
     * file.
     */
    fun setData(data: AppVersion) {
        this.isDownload = false
        this.data = data
    }
}
