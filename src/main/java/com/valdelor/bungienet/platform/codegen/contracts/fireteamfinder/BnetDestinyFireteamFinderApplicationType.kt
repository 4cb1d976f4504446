/*
 * Maps the numeric and named kinds of fireteam finder application to enum constants. fromInt and
 * fromString fall back to Unknown for anything not listed, and the companion deserializer picks
 * between them by the current JSON token's type.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyFireteamFinderApplicationType(val value: Int) {

    Unknown(0),
    Creator(1),
    Search(2),
    Invite(3),
    Friend(4),
    Encounter(5),
    Public(6)

    ;

    /**
     * Returns the numeric value rather than the name, so Public prints as "6".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        @Suppress("UNUSED")
        private val DESERIALIZER = ClassDeserializer {
            try {
                // A numeric token goes through fromInt and any other token through fromString; any
                // exception while reading it yields null.
                if ((it.currentToken.isNumeric)) {
                    val rawValue = it.intValue
                    BnetDestinyFireteamFinderApplicationType.fromInt(rawValue)
                } else {
                    val rawValue = it.text
                    BnetDestinyFireteamFinderApplicationType.fromString(rawValue)
                }
            } catch (ignored: Exception) {
                null
            }
        }

        fun fromInt(intValue: Int): BnetDestinyFireteamFinderApplicationType {
            // Values outside 0 to 6, such as 7, map to Unknown instead of throwing.
            return when (intValue) {
                0 -> Unknown
                1 -> Creator
                2 -> Search
                3 -> Invite
                4 -> Friend
                5 -> Encounter
                6 -> Public
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyFireteamFinderApplicationType {
            // Matching is exact and case-sensitive, so "invite" maps to Unknown.
            return when (enumStr) {
                "Invite" -> Invite
                "Public" -> Public
                "Search" -> Search
                "Creator" -> Creator
                "Encounter" -> Encounter
                "Unknown" -> Unknown
                "Friend" -> Friend
                else -> Unknown
            }
        }
    }
}
