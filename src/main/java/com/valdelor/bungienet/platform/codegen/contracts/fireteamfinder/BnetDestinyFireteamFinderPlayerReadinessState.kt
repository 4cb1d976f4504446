/*
 * Maps a player's fireteam-finder readiness state between its integer wire code and enum
 * constants, and accepts either a number or a constant name when reading JSON. toString emits the
 * number, so only fromInt can turn that output back into a constant; fromString cannot.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Each constant carries the integer code used on the wire, and the branches in fromInt must stay
 * in step with these values.
 */
enum class BnetDestinyFireteamFinderPlayerReadinessState(val value: Int) {
    Unknown(0),
    Reserved(1),
    Disconnected(2),
    InLobbyUnready(3),
    InLobbyReady(4),
    Summoned(5);

    /**
     * Returns the wire code, not the name, so InLobbyReady prints "4".
     */
    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Matches exact, case-sensitive constant names, so "inlobbyready" or "4" matches no
         * branch.
         */
        fun fromString(enumStr: String): BnetDestinyFireteamFinderPlayerReadinessState {
            when (enumStr) {
                "Summoned" -> return BnetDestinyFireteamFinderPlayerReadinessState.Summoned
                "Disconnected" -> return BnetDestinyFireteamFinderPlayerReadinessState.Disconnected
                "InLobbyReady" -> return BnetDestinyFireteamFinderPlayerReadinessState.InLobbyReady
                "Reserved" -> return BnetDestinyFireteamFinderPlayerReadinessState.Reserved
                "Unknown" -> return BnetDestinyFireteamFinderPlayerReadinessState.Unknown
                "InLobbyUnready" -> return BnetDestinyFireteamFinderPlayerReadinessState.InLobbyUnready
            }
            // An unmatched string falls back to Unknown instead of throwing, so bad input looks
            // the same as a real Unknown.
            return BnetDestinyFireteamFinderPlayerReadinessState.Unknown
        }

        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderPlayerReadinessState> {
            jp ->
            try {
                // A numeric token goes through fromInt and any other token's text goes through
                // fromString; an exception from the parser yields null, not Unknown.
                if (jp.currentToken.isNumeric)
                    fromInt(jp.intValue)
                else
                    Companion.fromString(jp.text)
            } catch (ex: Exception) {
                null
            }

        }

        fun fromInt(i: Int): BnetDestinyFireteamFinderPlayerReadinessState {
            when (i) {
                0 -> return BnetDestinyFireteamFinderPlayerReadinessState.Unknown
                1 -> return BnetDestinyFireteamFinderPlayerReadinessState.Reserved
                2 -> return BnetDestinyFireteamFinderPlayerReadinessState.Disconnected
                3 -> return BnetDestinyFireteamFinderPlayerReadinessState.InLobbyUnready
                4 -> return BnetDestinyFireteamFinderPlayerReadinessState.InLobbyReady
                5 -> return BnetDestinyFireteamFinderPlayerReadinessState.Summoned
            }
            // Codes outside 0 to 5, such as 7 or -1, fall back to Unknown.
            return BnetDestinyFireteamFinderPlayerReadinessState.Unknown
        }
    }
}
