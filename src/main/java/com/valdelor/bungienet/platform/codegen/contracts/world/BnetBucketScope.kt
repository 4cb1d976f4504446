/*
 * Turns bucket scope codes from JSON tokens into enum constants, accepting either the integer code
 * or the exact constant name. Anything unmatched becomes Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetBucketScope(val value: Int) {
    Character(0),
    Account(1),
    Unknown(2);
    override fun toString(): String {
        return value.toString()
    }
    companion object {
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
        /**
         * Any other value, such as -1 or 2, goes to Unknown through else.
         */
        fun fromInt(i: Int): BnetBucketScope {
            return when (i) {
                0 -> Character
                1 -> Account
                else -> Unknown
            }
        }
        /**
         * Matching is case-sensitive, so "account" gives Unknown.
         */
        fun fromString(enumStr: String): BnetBucketScope {
            return when (enumStr) {
                "Character" -> Character
                "Account" -> Account
                else -> Unknown
            }
        }
    }
}
