/*
 * Maps a scope code, 0 for Profile and 1 for Character, to a constant, with Unknown for anything
 * else. Numeric JSON tokens go through fromInt and text tokens through fromString, and a read that
 * throws gives null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused", "UNUSED_PARAMETER", "unused")
enum class BnetDestinyScope(val value: Int) {

    Profile(0),
    Character(1),
    // Added in case we get an out of bounds enum back
    Unknown(2);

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

        fun fromInt(value: Int): BnetDestinyScope {
            return when (value) {
                0 -> Profile
                1 -> Character

                else -> Unknown
            }
        }

        /**
         * Only the exact names "Profile" and "Character" match; "profile" or "1" returns Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyScope {
            return when (enumStr) {
                "Profile" -> Profile
                "Character" -> Character

                else -> Unknown
            }
        }
    }
}
