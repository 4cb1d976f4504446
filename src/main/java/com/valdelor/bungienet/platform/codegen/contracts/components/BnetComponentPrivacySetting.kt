/*
 * Maps the numeric and named wire forms of a component's privacy setting onto four constants, with
 * Unknown as the fallback.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNUSED")
enum class BnetComponentPrivacySetting(val value: Int) {
    None(0),
    Public(1),
    Private(2),
    Unknown(3);

    /**
     * Gives the wire number, e.g. "2" for Private, not the constant name.
     */
    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Any other number, such as 3 or 7, yields Unknown.
         */
        fun fromInt(enumInt: Int): BnetComponentPrivacySetting {
           return when (enumInt) {
               0 -> None
               1 -> Public
               2 -> Private
               else -> Unknown
           }
        }

        /**
         * Names match exactly and case-sensitively, so "public" yields Unknown.
         */
        fun fromString(enumStr: String): BnetComponentPrivacySetting {
           return when (enumStr) {
               "None" -> None
               "Public" -> Public
               "Private" -> Private
               else -> Unknown
           }
        }

        /**
         * Numeric tokens go to fromInt and all other tokens go to fromString; any exception while
         * reading yields null.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                 if (parser.currentToken.isNumeric) {
                     fromInt(parser.intValue)
                 } else {
                     fromString(parser.text)
                 }
            } catch (e: Exception) {
                null
            }
        }
    }
}
