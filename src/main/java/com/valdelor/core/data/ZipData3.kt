package com.valdelor.core.data

data class ZipData3(val data1: Any?, val data2: Any?, val data3: Any?) {
    companion object {
        /**
         * Usable as a method reference where a three-argument combiner is expected.
         */
        fun combine(data1: Any?, data2: Any?, data3: Any?): ZipData3 {
            return ZipData3(data1, data2, data3)
        }
    }
}
