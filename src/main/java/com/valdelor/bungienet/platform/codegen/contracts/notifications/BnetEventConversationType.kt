/*
 * Maps conversation type codes 0 to 3 to constants, with Unknown (4) for anything unmatched, and
 * exposes each code through the public value. DESERIALIZER uses fromInt for numeric tokens and
 * fromString for all others, and returns null if reading throws; toString yields the numeric code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Enumeration indicating the type of conversation tied to an event
 */
enum class BnetEventConversationType(val value: Int) {
    None(0),
    Private(1),
    Group(2),
    Clan(3),
    Unknown(4);


    /**
     * Gives the code as text, e.g. Clan becomes "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                // Checks the token type first, because intValue fails on a text token.
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    @Suppress("USELESS_CAST")
                    fromString(it.text as String)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Codes other than 0 to 3, such as 9, fall back to Unknown rather than throwing.
         */
        fun fromInt(i:Int) : BnetEventConversationType {
            return when(i) {
                0 -> BnetEventConversationType.None
                1 -> BnetEventConversationType.Private
                2 -> BnetEventConversationType.Group
                3 -> BnetEventConversationType.Clan
                else -> BnetEventConversationType.Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "clan" maps to Unknown.
         */
        fun fromString(string : String) : BnetEventConversationType {
            return when(string) {
                "None" -> BnetEventConversationType.None
                "Private" -> BnetEventConversationType.Private
                "Group" -> BnetEventConversationType.Group
                "Clan" -> BnetEventConversationType.Clan

                else -> BnetEventConversationType.Unknown
            }
        }
    }

}
