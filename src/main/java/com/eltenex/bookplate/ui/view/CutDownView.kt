/*
 * A TextView used as a timed button: sendVerifyCode posts a Runnable on a Handler that redraws a
 * grey label with the remaining seconds once per second and keeps the view disabled. When the
 * count reaches zero, resetCounter re-enables it with the black label and checked background.
 * mCountTime is shared between the ticks, resetCounter and setCutDown.
 */
package com.eltenex.bookplate.ui.view

import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eltenex.bookplate.R

class CutDownView(mContext: Context, attrSet: AttributeSet) : TextView(mContext, attrSet) {

    private val mHandler = Handler()

    /**
     * Counts down from 5 on the first run, but resetCounter sets it to 10, so every later run
     * starts at 10.
     */
    private var mCountTime = 5


    init {
        text = "已阅读,下一步"
    }

    // Ticks once per second, keeping the view disabled until the count runs out
    private val countDown = object : Runnable {
        override fun run() {
            text = Html.fromHtml("<font color=#999999>已阅读,下一步</font><font color=#999999>(${mCountTime}s)</font>")
            background = ContextCompat.getDrawable(context, R.drawable.bg_cut_down_nomal)
            setTextColor(ContextCompat.getColor(mContext, R.color.black))
            isEnabled = false
            // Starting from 5, ticks show 5s down to 0s: six ticks 1 second apart, after which the
            // button is re-enabled.
            if (mCountTime > 0) {
                mHandler.postDelayed(this, 1000)
                mCountTime--
            } else {
                // This runs in the same tick that drew "(0s)", so that label is replaced at once.
                resetCounter()
            }
        }
    }

    fun sendVerifyCode() {
        mHandler.postDelayed(countDown, 0)
    }

    /**
     * A non-empty first argument keeps the grey style with the current count. No argument or an
     * empty one gives the black, checked look.
     */
    fun resetCounter(vararg text: String) {
        isEnabled = true
        if (text.isNotEmpty() && "" != text[0]) {
            this.text = Html.fromHtml("<font color=#999999>已阅读,下一步</font><font color=#999999>(${mCountTime}s)</font>")
            background = ContextCompat.getDrawable(context, R.drawable.bg_cut_down_nomal)
        } else {
            this.text = Html.fromHtml("<font color=#000000>已阅读,下一步</font>")
            background = ContextCompat.getDrawable(context, R.drawable.bg_cut_down_check)
        }
        mCountTime = 10
    }

    /**
     * This can only lower the count: with 5 left, setCutDown(3) gives 3, while setCutDown(8)
     * leaves 5.
     */
    fun setCutDown(mTime:Long){
        if(mCountTime >= mTime){
            mCountTime = mTime.toInt()
        }
    }
}
