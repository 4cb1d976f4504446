/*
 * Logging facade whose i, w, e, d and v methods forward to the matching android.util.Log call
 * after shortening the tag, with overloads that fill in TAG and a null throwable. Every call first
 * checks shouldLog, which always returns false, so no method currently writes anything.
 */
package com.valdelor.bungiemobile.base.log

import android.util.Log

object Logger {
    private const val TAG = "TorrinoLog"

    private val shouldLog: Boolean
        get() = false

    /**
     * Older Android versions limit log tags to 23 characters, so longer tags keep only their first
     * 23; a 30-character tag keeps characters 0 to 22.
     */
    private fun sanitizeTag(tag: String): String {
        return if (tag.length > 23) tag.substring(0, 23) else tag
    }

    @JvmStatic
    fun i(tag: String = TAG, message: String, tr: Throwable? = null) {
        if (shouldLog) {
            val safeTag = sanitizeTag(tag)
            // The three-argument Log call is used only when a throwable is present, so its stack
            // trace is added to the entry.
            if (tr != null) Log.i(safeTag, message, tr) else Log.i(safeTag, message)
        }
    }

    @JvmStatic
    fun i(tag: String, message: String) = i(tag, message, null)

    @JvmStatic
    fun w(tag: String = TAG, message: String, tr: Throwable? = null) {
        if (shouldLog) {
            val safeTag = sanitizeTag(tag)
            if (tr != null) Log.w(safeTag, message, tr) else Log.w(safeTag, message)
        }
    }

    @JvmStatic
    fun w(tag: String, message: String) = w(tag, message, null)

    @JvmStatic
    fun e(tag: String = TAG, message: String, tr: Throwable? = null) {
        if (shouldLog) {
            val safeTag = sanitizeTag(tag)
            if (tr != null) Log.e(safeTag, message, tr) else Log.e(safeTag, message)
        }
    }

    @JvmStatic
    fun e(tag: String, message: String) = e(tag, message, null)

    /**
     * Logs under the shared TAG; only e and d have this message-only form.
     */
    @JvmStatic
    fun e(message: String) = e(TAG, message, null)

    @JvmStatic
    fun d(tag: String = TAG, message: String, tr: Throwable? = null) {
        if (shouldLog) {
            val safeTag = sanitizeTag(tag)
            if (tr != null) Log.d(safeTag, message, tr) else Log.d(safeTag, message)
        }
    }

    @JvmStatic
    fun d(tag: String, message: String) = d(tag, message, null)

    @JvmStatic
    fun d(message: String) = d(TAG, message, null)

    @JvmStatic
    fun v(tag: String = TAG, message: String, tr: Throwable? = null) {
        if (shouldLog) {
            val safeTag = sanitizeTag(tag)
            if (tr != null) Log.v(safeTag, message, tr) else Log.v(safeTag, message)
        }
    }

    @JvmStatic
    fun v(tag: String, message: String) = v(tag, message, null)
}
