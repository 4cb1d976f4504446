/*
 * Maps a group homepage kind to and from its integer wire value, with a catch-all Unknown member.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Contract for GroupHomepage
 */
enum class BnetGroupHomepage private constructor(val value: Int) {
    Wall(0),
    Forum(1),
    AllianceForum(2),
    Unknown(3);

    /**
     * Enum constants print as their number; for example, Forum becomes "1".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        /**
         * Accepts either a numeric token or a name string, and yields null if reading fails.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer if (jp.currentToken.isNumeric)
                    BnetGroupHomepage.fromInt(jp.intValue)
                else
                    BnetGroupHomepage.fromString(jp.text)
            } catch (e: Exception) {
            }

            null
        }

        /**
         * Only 0, 1 and 2 are matched explicitly; 3, negative numbers and any other value all fall
         * to Unknown.
         */
        fun fromInt(i: Int): BnetGroupHomepage {
            when (i) {
                0 -> return Wall
                1 -> return Forum
                2 -> return AllianceForum
                else -> return Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "forum" yields Unknown.
         */
        fun fromString(enumStr: String): BnetGroupHomepage {
            when (enumStr) {
                "Wall" -> return Wall
                "Forum" -> return Forum
                "AllianceForum" -> return AllianceForum
                else -> return Unknown
            }
        }
    }
}
