/*
 * Colors the first occurrence of a substring within a TextView's current text. It converts the
 * text to a spannable buffer and attaches a foreground color span over that range. Empty text, an
 * empty substring or no match returns early and leaves the view unchanged.
 */
package com.valdelor.bungieui.views.textview

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Sets the color of the specified substring.
 */
fun TextView.setSubstringColor(substring: String, color: Int) {

    val text = this.text

    if (substring.isEmpty()) {
        return
    }

    if (text.isEmpty()) {
        return
    }

    // Only the first match is colored: for text "abab" and substring "b" the index is 1, so the
    // span covers 1 to 2.
    val textStartIndex = text.indexOf(substring)

    if (textStartIndex == -1 || textStartIndex + substring.length > text.length) {
        return
    }

    // BufferType.SPANNABLE makes getText() return a Spannable
    this.setText(text, TextView.BufferType.SPANNABLE)

    (this.text as Spannable).setSpan(ForegroundColorSpan(color),
                                     textStartIndex,
                                     textStartIndex + substring.length,
                                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
