/*
 * Maps alert severity codes 0 to 3 to named levels, reading either the integer or the exact
 * constant name from JSON.
 */
package com.valdelor.bungienet.platform.codegen.contracts.core

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetGlobalAlertLevel(val value: Int) {
    Unknown(0),
    Blue(1),
    Yellow(2),
    Red(3);

    /**
     * Gives the numeric code, so Red prints as 3, which fromString does not accept and would turn
     * into Unknown.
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

        /**
         * Any code outside 1 to 3, such as 0 or 9, yields Unknown.
         */
        fun fromInt(i: Int): BnetGlobalAlertLevel {

            return when (i) {
                1 -> Blue
                2 -> Yellow
                3 -> Red
                else -> Unknown
            }
        }

        /**
         * Matching is case-sensitive, so red gives Unknown.
         */
        fun fromString(enumStr: String): BnetGlobalAlertLevel {

            return when (enumStr) {
                "Unknown" -> Unknown
                "Blue" -> Blue
                "Yellow" -> Yellow
                "Red" -> Red
                else -> Unknown
            }
        }
    }
}
