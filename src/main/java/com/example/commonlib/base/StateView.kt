package com.example.commonlib.base

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.example.commonlib.databinding.QmuiTipDialogLayoutBinding
import com.example.commonlib.entity.State

/**
 * What activities, fragments and dialogs share: observing a request's result and its state.
 */
interface StateView : LifecycleOwner {
    val loading: LoadingDialog

    fun <T> observe(liveData: StateLiveData<T>, block: (T) -> Unit): StateLiveData<T> = liveData.observe(block)

    fun <T, L : LiveData<T>> L.observe(block: (T) -> Unit): L {
        observe(this@StateView) { block(it) }
        return this
    }

    infix fun <T> StateLiveData<T>.toState(block: (State) -> Unit) {
        state.observe(this@StateView) { block(it) }
    }

    fun <T> toState(liveData: StateLiveData<T>, block: (State) -> Unit): StateLiveData<T> = liveData.apply { toState(block) }

    /** Shows the loading dialog while a request runs. */
    fun dialogState(state: State) {
        if (state.stateCode == STATE_LOADING) loading.show() else loading.hide()
    }
}

/**
 * A loading dialog that stays up while any of its screen's requests runs.
 */
class LoadingDialog(private val activity: () -> Activity?) {
    private var running = 0
    private var dialog: Dialog? = null

    fun show() {
        val host = activity() ?: return
        if (running++ > 0 || host.isFinishing) return
        dialog = Dialog(host).apply {
            val parent = FrameLayout(context)
            QmuiTipDialogLayoutBinding.inflate(layoutInflater, parent).contentWrap
                .addView(ProgressBar(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContentView(parent)
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        if (running > 0 && --running == 0) {
            dialog?.takeIf { it.isShowing && it.window?.decorView?.isAttachedToWindow == true }?.dismiss()
            dialog = null
        }
    }
}
