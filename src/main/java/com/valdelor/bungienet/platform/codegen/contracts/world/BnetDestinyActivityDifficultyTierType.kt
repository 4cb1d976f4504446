/*
 * Maps difficulty-tier codes to enum constants in both directions. fromInt decodes numbers,
 * fromString decodes exact constant names, and DESERIALIZER picks between them by the kind of the
 * current token. Both decoders fall back to Unknown, while toString emits the numeric code.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityDifficultyTierType(val value: Int)
{
    Default(0),
    Training(1),
    Count(2),
    Unknown(3),
    ;

    /**
     * Returns the code rather than the name, so Training prints as "1"; passing that text to
     * fromString would give Unknown, since it only matches names.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        fun fromInt(value: Int): BnetDestinyActivityDifficultyTierType
        {
            return when(value)
            {
                0 -> Default
                1 -> Training
                2 -> Count
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityDifficultyTierType
        {
            return when(enumStr){
                "Default" -> Default
                "Training" -> Training
                "Count" -> Count
                else -> Unknown
            }
        }

        val DESERIALIZER = ClassDeserializer {
            try {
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
