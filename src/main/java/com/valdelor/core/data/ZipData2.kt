/*
 * Holds two values in one immutable data class, with equality and destructuring.
 */
package com.valdelor.core.data

data class ZipData2<out A, out B>(val data1: A, val data2: B) {
    companion object {
        fun <A, B> combine(data1: A, data2: B): ZipData2<A, B> {
            return ZipData2(data1, data2)
        }
    }
}
