/*
 * Exposes the TextView substring-coloring extension as a static method for Java callers, and the
 * private constructor blocks instances.
 */
package com.valdelor.bungieui.views.textview

import android.widget.TextView

abstract class TextViewUtilities private constructor() {
    companion object {
        /**
         * Sets the color of the specified substring.
         */
        @JvmStatic
        fun setSubstringColor(textView: TextView, substring: String, color: Int) {
            textView.setSubstringColor(substring, color)
        }
    }
}
