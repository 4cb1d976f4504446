/*
 * Converts modifier connotation codes and names into enum constants. fromInt handles 0 through 7,
 * fromString handles exact names, and DESERIALIZER routes each token to one of them. Unmatched
 * input becomes Unknown, but a failure while reading the token makes DESERIALIZER return null
 * instead.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyActivityModifierConnotation(val value: Int)
{
    Neutral(0),
    Positive(1),
    Negative(2),
    Affix(3),
    Informational(4),
    Reward(5),
    Event(6),
    Count(7),
    Unknown(8),
    ;

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Each code is listed by hand rather than taken from the ordinal. A constant added before
         * Unknown therefore needs its own branch here and in fromString, or it will decode as
         * Unknown.
         */
        fun fromInt(value: Int): BnetDestinyActivityModifierConnotation
        {
            return when(value)
            {
                0 -> Neutral
                1 -> Positive
                2 -> Negative
                3 -> Affix
                4 -> Informational
                5 -> Reward
                6 -> Event
                7 -> Count
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyActivityModifierConnotation
        {
            // The comparison is case-sensitive: "Reward" gives Reward, but "reward" gives Unknown.
            return when(enumStr){
                "Neutral" -> Neutral
                "Positive" -> Positive
                "Negative" -> Negative
                "Affix" -> Affix
                "Informational" -> Informational
                "Reward" -> Reward
                "Event" -> Event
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
