package com.valdelor.core.data

data class ZipData4(val data1: Any?, val data2: Any?, val data3: Any?, val data4: Any?) {
    companion object {
        /**
         * Usable as a method reference where a four-argument combiner is expected.
         */
        fun combine(data1: Any?, data2: Any?, data3: Any?, data4: Any?): ZipData4 {
            return ZipData4(data1, data2, data3, data4)
        }
    }
}
