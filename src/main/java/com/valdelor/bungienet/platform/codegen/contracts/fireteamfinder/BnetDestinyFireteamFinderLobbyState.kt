/*
 * Maps fireteam finder lobby states to the integer codes 0 to 6 and back, and toString gives the
 * code, so Expired prints "3". DESERIALIZER reads a numeric token through fromInt and any other
 * token's text through fromString, returning null if either throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer

public enum class BnetDestinyFireteamFinderLobbyState {

    Unknown(0),
    Inactive(1),
    Active(2),
    Expired(3),
    Closed(4),
    Canceled(5),
    Deleted(6);

    val value: Int
    constructor(value: Int) {
        this.value = value
    }

    override fun toString(): String {
        return "" + value;
    }

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderLobbyState> = ClassDeserializer<BnetDestinyFireteamFinderLobbyState> { jp -> try { if ((jp.getCurrentToken() .isNumeric())) fromInt(jp.getIntValue()) else fromString(jp.getText()) } catch(e: Exception) { null } }

        /**
         * Any code outside 0 to 6, such as 7 or -1, falls back to Unknown rather than failing.
         */
        public fun fromInt(value: Int) : BnetDestinyFireteamFinderLobbyState {
            when (value) {
                0 -> return Unknown
                1 -> return Inactive
                2 -> return Active
                3 -> return Expired
                4 -> return Closed
                5 -> return Canceled
                6 -> return Deleted
            }

            return Unknown
        }

        /**
         * Matching is exact and case-sensitive, so "active" or any unlisted name returns Unknown.
         */
        public fun fromString(enumStr: String) : BnetDestinyFireteamFinderLobbyState {
            when (enumStr) {
                "Unknown" -> return Unknown
                "Inactive" -> return Inactive
                "Active" -> return Active
                "Expired" -> return Expired
                "Closed" -> return Closed
                "Canceled" -> return Canceled
                "Deleted" -> return Deleted
            }

            return Unknown
        }
    }
}
