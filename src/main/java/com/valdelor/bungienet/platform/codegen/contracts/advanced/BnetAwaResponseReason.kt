/*
 * Maps the numeric and text forms of a response reason onto enum constants, falling back to
 * Unknown for anything unrecognized, and prints each constant as its number.
 */
package com.valdelor.bungienet.platform.codegen.contracts.advanced

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetAwaResponseReason(val value: Int) {
    None(0),
    Answered(1),
    TimedOut(2),
    Replaced(3),
    Unknown(4);

    companion object {

        /**
         * Any number outside 0 to 3, such as 4 or 99 or -1, yields the same Unknown constant.
         */
        @Suppress("unused")
        fun fromInt(i: Int): BnetAwaResponseReason {
            return when (i) {
                0 -> BnetAwaResponseReason.None
                1 -> BnetAwaResponseReason.Answered
                2 -> BnetAwaResponseReason.TimedOut
                3 -> BnetAwaResponseReason.Replaced
                else -> Unknown
            }
        }

        /**
         * Names must match exactly, case included; "answered" yields Unknown.
         */
        @Suppress("unused")
        fun fromString(enumStr: String): BnetAwaResponseReason {
            return when (enumStr) {
                "None" -> BnetAwaResponseReason.None
                "Answered" -> BnetAwaResponseReason.Answered
                "TimedOut" -> BnetAwaResponseReason.TimedOut
                "Replaced" -> BnetAwaResponseReason.Replaced
                else -> Unknown
            }
        }

        /**
         * A numeric token is read as an int and any other token as its text; an exception while
         * reading gives null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetAwaResponseReason> { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    val value = jp.text
                    fromString(value)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Prints the wire number, so TimedOut prints as "2", not its name.
     */
    override fun toString(): String {
        return value.toString()
    }
}
