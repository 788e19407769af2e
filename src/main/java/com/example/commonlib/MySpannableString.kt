package com.example.commonlib

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * Styles one part of a text: first(part) picks the first occurrence, then size and textColor
 * style it.
 */
class MySpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {
    private var start = 0
    private var end = 0

    fun first(part: String): MySpannableString {
        val at = toString().indexOf(part)
        start = maxOf(at, 0)
        end = if (at < 0) 0 else at + part.length
        return this
    }

    fun size(sp: Int): MySpannableString {
        setSpan(AbsoluteSizeSpan(sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun textColor(colorRes: Int): MySpannableString {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
