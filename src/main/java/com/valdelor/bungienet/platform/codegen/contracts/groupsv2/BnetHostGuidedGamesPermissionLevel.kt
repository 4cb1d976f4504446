package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * toString gives the wire number, not the name, so Member prints as "2".
 */
enum class BnetHostGuidedGamesPermissionLevel private constructor(val value: Int) {
    // This clan doesn't have the Clanbox feature active, or doesn't allow any members to host guided games.
    None(0),
    // Only Beginner members and above can host guided games.
    Beginner(1),
    // Only full Members and above can host guided games.
    Member(2),
    // Used for any value that isn't recognized.
    Unknown(3);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetHostGuidedGamesPermissionLevel>
        init {
            DESERIALIZER = ClassDeserializer {
                try {
                    // Accepts either the number or the name; a token that cannot be read as either
                    // yields null.
                    if (it.currentToken.isNumeric) {
                        fromInt(it.intValue)
                    } else {
                        fromString(it.text)
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

        /**
         * Any number other than 0 to 2, such as 7, maps to Unknown.
         */
        fun fromInt(value: Int): BnetHostGuidedGamesPermissionLevel {
            when (value) {
                0 -> return None
                1 -> return Beginner
                2 -> return Member
                else -> return Unknown
            }
        }

        /**
         * Case-sensitive, so "member" maps to Unknown.
         */
        fun fromString(enumStr: String): BnetHostGuidedGamesPermissionLevel {
            when(enumStr) {
                "None" -> return None
                "Beginner" -> return Beginner
                "Member" -> return Member
                else -> return Unknown
            }
        }
    }
}
