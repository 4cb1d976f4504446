/*
 * Maps a user-selection state between enum constants, integer codes and names, and reads it from a
 * JSON token that may be a number or a string. Any code or name not listed resolves to Unknown
 * instead of failing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.advanced

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

@Suppress("SpellCheckingInspection")
enum class BnetAwaUserSelection(val value: Int) {
    None(0),
    Rejected(1),
    Approved(2),
    Unknown(3);

    /**
     * Renders the integer code, not the constant name, so None prints as 0.
     */
    override fun toString() = "$value"

    companion object {
        fun fromString(enumStr: String): BnetAwaUserSelection {
            return when (enumStr) {
                "None" -> BnetAwaUserSelection.None
                "Rejected" -> BnetAwaUserSelection.Rejected
                "Approved" -> BnetAwaUserSelection.Approved
                else -> BnetAwaUserSelection.Unknown
            }
        }
        private val DESERIALIZER = ClassDeserializer { tryDeserialize(it) }

        private fun tryDeserialize(jp: JsonParser): BnetAwaUserSelection? {
            try {
                // A numeric token goes through fromInt and any other token's text through
                // fromString. An exception from either read yields null.
                if (jp.currentToken.isNumeric) {
                    return fromInt(jp.intValue)
                } else {
                    return fromString(jp.text)
                }
            } catch (e: Exception) {
                return null
            }
        }

        fun fromInt(value: Int): BnetAwaUserSelection {
            return when (value) {
                0 -> BnetAwaUserSelection.None
                1 -> BnetAwaUserSelection.Rejected
                2 -> BnetAwaUserSelection.Approved
                else -> Unknown
            }
        }
    }
}
