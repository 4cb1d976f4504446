package com.valdelor.core.data

data class ZipData2<T1, T2>(val data1: T1, val data2: T2) {
    companion object {
        /**
         * Usable as a method reference where a two-argument combiner is expected.
         */
        fun <T1, T2> combine(data1: T1, data2: T2): ZipData2<T1, T2> {
            return ZipData2(data1, data2)
        }
    }
}
