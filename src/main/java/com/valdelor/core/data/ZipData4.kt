package com.valdelor.core.data

data class ZipData4<T1, T2, T3, T4>(val data1: T1, val data2: T2, val data3: T3, val data4: T4) {
    companion object {
        /**
         * Usable as a method reference where a four-argument combiner is expected.
         */
        fun <T1, T2, T3, T4> combine(data1: T1, data2: T2, data3: T3, data4: T4): ZipData4<T1, T2, T3, T4> {
            return ZipData4(data1, data2, data3, data4)
        }
    }
}
