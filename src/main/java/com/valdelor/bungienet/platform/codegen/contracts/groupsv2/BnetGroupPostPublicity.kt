/*
 * Enumerates four integer-coded constants and converts a JSON number or name into one of them,
 * mapping anything unmatched to Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetGroupPostPublicity(val value: Int) {

    Public(0), Alliance(1), Private(2), Unknown(3);

    /**
     * Renders the code rather than the name, so Private prints as "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric)
                    fromInt(jp.intValue)
                else
                    fromString(jp.text)
            }
            catch(e : Exception) { null }
        }

        /**
         * Code 3 has no branch of its own, but the else branch still yields Unknown, as it does
         * for any other number such as 7.
         */
        fun fromInt(enumInt: Int) : BnetGroupPostPublicity {
            when(enumInt) {
                0 -> return Public
                1 -> return Alliance
                2 -> return Private
                else -> {
                    return Unknown
                }
            }
        }

        /**
         * Matching is case-sensitive, so "private" yields Unknown.
         */
        fun fromString(enumStr: String) : BnetGroupPostPublicity {
            when(enumStr) {

                "Public" -> return Public
                "Alliance" -> return Alliance
                "Private" -> return Private
                else -> {
                    return Unknown
                }
            }
        }
    }
}
