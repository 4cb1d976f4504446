/*
 * Decodes activity mode categories from either numeric codes or constant names. DESERIALIZER
 * chooses the decoder from the token type, and both decoders end at Unknown for anything they do
 * not match.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityModeCategory(val value: Int)
{
    None(0),
    PvE(1),
    PvP(2),
    PvECompetitive(3),
    Unknown(4),
    ;

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(value: Int): BnetDestinyActivityModeCategory
        {
            // Matching is by literal code, so 3 gives PvECompetitive. Values such as 4 (Unknown's
            // own value), -1 or 99 all land in else.
            return when(value)
            {
                0 -> None
                1 -> PvE
                2 -> PvP
                3 -> PvECompetitive
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityModeCategory
        {
            return when(enumStr){
                "None" -> None
                "PvE" -> PvE
                "PvP" -> PvP
                "PvECompetitive" -> PvECompetitive
                else -> Unknown
            }
        }

        val DESERIALIZER = ClassDeserializer {
            try {
                // A numeric token such as 2 yields PvP here, while a string token such as "PvP" is
                // sent to fromString instead.
                if (it.currentToken.isNumeric) {
                    return@ClassDeserializer fromInt(it.intValue)
                } else {
                    return@ClassDeserializer fromString(it.text)
                }
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }
    }
}
