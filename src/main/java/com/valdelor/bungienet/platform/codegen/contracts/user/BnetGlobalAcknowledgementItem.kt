/*
 * Maps acknowledgement kinds to fixed integer codes and converts numeric codes or names back to
 * constants, with Unknown catching anything unmatched.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("PrivatePropertyName", "WeakerAccess")
enum class BnetGlobalAcknowledgementItem(private val value: Int) {
    Triumphs(0),
    GearManager(1),
    Nux(2),
    TwitchLink(3),
    Unknown(4);

    /**
     * Returns the numeric code, not the name. Nux gives "2", which fromInt decodes but fromString
     * maps to Unknown.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(intValue: Int): BnetGlobalAcknowledgementItem {
            return when (intValue) {
                0 -> Triumphs
                1 -> GearManager
                2 -> Nux
                3 -> TwitchLink
                else -> Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "nux" becomes Unknown.
         */
        fun fromString(enumStr: String): BnetGlobalAcknowledgementItem {
            return when (enumStr) {
                "Triumphs" -> Triumphs
                "GearManager" -> GearManager
                "Nux" -> Nux
                "TwitchLink" -> TwitchLink
                else -> Unknown
            }
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                when {
                    // A numeric JSON token is decoded as a code, and any other token by its text
                    // as a name. An exception yields null.
                    jp.currentToken.isNumeric -> fromInt(jp.intValue)
                    else -> fromString(jp.text)
                }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
