/*
 * Holds three values in one immutable data class, with equality and destructuring.
 */
package com.valdelor.core.data

data class ZipData3<out A, out B, out C>(val data1: A, val data2: B, val data3: C) {
    companion object {
        fun <A, B, C> combine(data1: A, data2: B, data3: C): ZipData3<A, B, C> {
            return ZipData3(data1, data2, data3)
        }
    }
}
