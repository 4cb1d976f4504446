/*
 * Maps friend online states to and from int codes and names, and toString gives the code, for
 * example "1" for Online.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFriendOnlineStatus(val value: Int) {
    Offline(0),
    Online(1),
    Idle(2),
    Unknown(3);

    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Reads the current token as an int code; failures yield null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var retVal: BnetFriendOnlineStatus? = null
            try {
                retVal = BnetFriendOnlineStatus.fromInt(jp.intValue)
            } catch (e: Exception) { }
            retVal
        }

        /**
         * The match is exact and case-sensitive, so "online" or "Unknown" fall through to Unknown.
         */
        fun fromString(enumStr: String): BnetFriendOnlineStatus {
            return when(enumStr) {
                "Offline" -> Offline
                "Online" -> Online
                "Idle" -> Idle
                else -> Unknown
            }
        }

        /**
         * Any code outside 0 to 2, such as 7 or -1, maps to Unknown.
         */
        fun fromInt(i: Int): BnetFriendOnlineStatus {
            return when(i) {
                0 -> Offline
                1 -> Online
                2 -> Idle
                else -> Unknown
            }
        }
    }

}
