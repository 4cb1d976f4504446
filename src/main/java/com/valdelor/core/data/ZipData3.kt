package com.valdelor.core.data

data class ZipData3<T1, T2, T3>(val data1: T1, val data2: T2, val data3: T3) {
    companion object {
        /**
         * Usable as a method reference where a three-argument combiner is expected.
         */
        fun <T1, T2, T3> combine(data1: T1, data2: T2, data3: T3): ZipData3<T1, T2, T3> {
            return ZipData3(data1, data2, data3)
        }
    }
}
