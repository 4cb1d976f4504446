/*
 * Maps the numeric and named states of a fireteam finder application to enum constants. fromInt
 * and fromString fall back to Unknown for any value not listed, and the companion deserializer
 * chooses between them by the type of the current JSON token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyFireteamFinderApplicationState(val value: Int) {

    Unknown(0),
    WaitingForApplicants(1),
    WaitingForLobbyOwner(2),
    Accepted(3),
    Rejected(4),
    Deleted(5),
    Expired(6)

    ;

    /**
     * Returns the numeric value rather than the name, so Expired prints as "6".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        @Suppress("UNUSED")
        private val DESERIALIZER = ClassDeserializer {
            try {
                // A numeric token goes through fromInt and any other token through fromString; any
                // exception while reading the token yields null.
                if ((it.currentToken.isNumeric)) {
                    val rawValue = it.intValue
                    BnetDestinyFireteamFinderApplicationState.fromInt(rawValue)
                } else {
                    val rawValue = it.text
                    BnetDestinyFireteamFinderApplicationState.fromString(rawValue)
                }
            } catch (ignored: Exception) {
                null
            }
        }

        fun fromInt(intValue: Int): BnetDestinyFireteamFinderApplicationState {
            // Values outside 0 to 6, such as 9 or -1, map to Unknown instead of throwing.
            return when (intValue) {
                0 -> Unknown
                1 -> WaitingForApplicants
                2 -> WaitingForLobbyOwner
                3 -> Accepted
                4 -> Rejected
                5 -> Deleted
                6 -> Expired
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyFireteamFinderApplicationState {
            // Matching is exact and case-sensitive, so "accepted" maps to Unknown.
            return when (enumStr) {
                "Accepted" -> Accepted
                "Deleted" -> Deleted
                "Rejected" -> Rejected
                "WaitingForApplicants" -> WaitingForApplicants
                "Expired" -> Expired
                "Unknown" -> Unknown
                "WaitingForLobbyOwner" -> WaitingForLobbyOwner
                else -> Unknown
            }
        }
    }
}
