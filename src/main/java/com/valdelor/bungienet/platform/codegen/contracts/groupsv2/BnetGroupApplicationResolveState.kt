/*
 * Maps a group application's numeric resolution codes to enum constants and back. Any code or name
 * it does not recognise falls back to Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetGroupApplicationResolveState(val value: Int) {
    Unresolved(0),
    Accepted(1),
    Denied(2),
    Rescinded(3),
    Unknown(4);

    /**
     * Returns the number, so Denied prints as "2". fromString matches names, so it would map "2"
     * to Unknown, while fromInt(2) returns Denied.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(i: Int): BnetGroupApplicationResolveState {
            return when (i) {
                0 -> Unresolved
                1 -> Accepted
                2 -> Denied
                3 -> Rescinded
                4 -> Unknown
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetGroupApplicationResolveState {
            return when (enumStr) {
                "Unresolved" -> Unresolved
                "Accepted" -> Accepted
                "Denied" -> Denied
                "Rescinded" -> Rescinded
                else -> Unknown
            }
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Numeric tokens go through fromInt and text tokens through fromString. Name
                // matching is case-sensitive, so "accepted" yields Unknown.
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    fromString(jp.text)
                }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
