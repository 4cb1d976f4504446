/*
 * Converts forum post popularity levels between integer codes, constant names and enum constants,
 * with Unknown absorbing any code or name outside the listed six.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetForumPostPopularity(val value: Int) {
    Empty(0),
    Default(1),
    Discussed(2),
    CoolStory(3),
    HeatingUp(4),
    Hot(5),
    Unknown(6);

    override fun toString(): String = value.toString()

    companion object {
        // A numeric token goes through fromInt and any other token through fromString; an
        // exception thrown while reading the token yields null instead of propagating.
        private val DESERIALIZER = ClassDeserializer<BnetForumPostPopularity?>{ jp ->
            return@ClassDeserializer try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue)
                else fromString(jp.text)
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(int: Int): BnetForumPostPopularity {
            return when (int) {
                0 -> Empty
                1 -> Default
                2 -> Discussed
                3 -> CoolStory
                4 -> HeatingUp
                5 -> Hot
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumPostPopularity {
            // Matching is exact and case-sensitive, so "hot" or "HOT" resolves to Unknown.
            return when (enumStr) {
                "Empty" -> Empty
                "Default" -> Default
                "Discussed" -> Discussed
                "CoolStory" -> CoolStory
                "HeatingUp" -> HeatingUp
                "Hot" -> Hot
                else -> Unknown
            }
        }
    }
}
