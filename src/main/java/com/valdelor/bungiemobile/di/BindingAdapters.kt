/*
 * Data-binding adapter for isItalicized that switches a TextView between italic and normal style.
 */
package com.valdelor.bungiemobile.di

import android.graphics.Typeface
import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("isItalicized")
fun bindIsItalicized(view: TextView, isItalicized: Boolean) {
    if(isItalicized) {
        // Keeps the current typeface and applies italic.
        view.setTypeface(view.typeface, Typeface.ITALIC)
    } else {
        view.setTypeface(Typeface.create(view.typeface, Typeface.NORMAL), Typeface.NORMAL)
    }
}
