package com.valdelor.core.data

data class ZipData2(val data1: Any?, val data2: Any?) {
    companion object {
        /**
         * Usable as a method reference where a two-argument combiner is expected.
         */
        fun combine(data1: Any?, data2: Any?): ZipData2 {
            return ZipData2(data1, data2)
        }
    }
}
