/*
 * Maps friend relationship codes to enum constants and back, with a JSON deserializer that accepts
 * either a numeric code or a constant name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFriendRelationshipState(val value: Int) {
    Unknown(0),
    Friend(1),
    IncomingRequest(2),
    OutgoingRequest(3);

    /**
     * Yields the numeric code rather than the name, so Friend prints as "1".
     */
    override fun toString(): String {
        return this.value.toString()
    }

    companion object {
        /**
         * Any code outside 0 to 3, such as 7 or -1, falls back to Unknown instead of throwing.
         */
        fun fromInt(i: Int): BnetFriendRelationshipState {
            return when (i) {
                0 -> BnetFriendRelationshipState.Unknown
                1 -> BnetFriendRelationshipState.Friend
                2 -> BnetFriendRelationshipState.IncomingRequest
                3 -> BnetFriendRelationshipState.OutgoingRequest
                else -> BnetFriendRelationshipState.Unknown
            }
        }

        /**
         * Matches exact, case-sensitive constant names, so numeric text like the "1" that toString
         * returns maps to Unknown.
         */
        fun fromString(enumStr: String): BnetFriendRelationshipState {
            return when (enumStr) {
                "Unknown" -> BnetFriendRelationshipState.Unknown
                "Friend" -> BnetFriendRelationshipState.Friend
                "IncomingRequest" -> BnetFriendRelationshipState.IncomingRequest
                "OutgoingRequest" -> BnetFriendRelationshipState.OutgoingRequest
                else -> BnetFriendRelationshipState.Unknown
            }
        }

        /**
         * Numeric tokens go through fromInt and any other token through fromString; an exception
         * while reading the token gives null rather than a constant.
         */
        val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    return@ClassDeserializer BnetFriendRelationshipState.fromInt(it.intValue)
                } else {
                    return@ClassDeserializer BnetFriendRelationshipState.fromString(it.text)
                }
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }
    }
}
