/*
 * Maps the integer codes 0 to 4 for how a record's value is styled to named constants, with
 * Unknown returned for any other code. The companion reader chooses fromInt for numeric tokens and
 * fromString for text, and turns any exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused", "UNUSED_PARAMETER", "unused")
enum class BnetDestinyRecordValueStyle(val value: Int) {

    Integer(0),
    Percentage(1),
    Milliseconds(2),
    Boolean(3),
    Decimal(4),
    // Added in case we get an out of bounds enum back
    Unknown(5);

    /**
     * Prints the code, not the name, so Milliseconds appears as 2.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * For example, 3 returns Boolean, while 5 or 99 return Unknown.
         */
        fun fromInt(value: Int): BnetDestinyRecordValueStyle {
            return when (value) {
                0 -> Integer
                1 -> Percentage
                2 -> Milliseconds
                3 -> Boolean
                4 -> Decimal

                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyRecordValueStyle {
            return when (enumStr) {
                "Integer" -> Integer
                "Percentage" -> Percentage
                "Milliseconds" -> Milliseconds
                "Boolean" -> Boolean
                "Decimal" -> Decimal

                else -> Unknown
            }
        }
    }
}
