/*
 * Maps alert kind codes to constants, reading either the integer or the exact constant name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.core

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Unknown carries 2, so fromInt(2) and any other unlisted code both give Unknown.
 */
enum class BnetGlobalAlertType(val value: Int) {
    GlobalAlert(0),
    StreamingAlert(1),
    Unknown(2);

    /**
     * Returns the code, so StreamingAlert prints as 1.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue) else fromString(jp.text)
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(i: Int): BnetGlobalAlertType {

            return when (i) {
                1 -> StreamingAlert
                0 -> GlobalAlert
                else -> Unknown
            }
        }

        /**
         * Only the two exact names match; Unknown and any other text fall through to Unknown.
         */
        fun fromString(enumStr: String): BnetGlobalAlertType {

            return if (enumStr == "GlobalAlert") GlobalAlert
            else if (enumStr == "StreamingAlert") StreamingAlert
            else Unknown
        }
    }
}
