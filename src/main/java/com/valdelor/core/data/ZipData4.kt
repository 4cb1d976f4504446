/*
 * Holds four values in one immutable data class; combine is a factory that only calls the
 * constructor.
 */
package com.valdelor.core.data

data class ZipData4<out A, out B, out C, out D>(val data1: A, val data2: B, val data3: C, val data4: D) {
    companion object {
        fun <A, B, C, D> combine(data1: A, data2: B, data3: C, data4: D): ZipData4<A, B, C, D> {
            return ZipData4(data1, data2, data3, data4)
        }
    }
}
