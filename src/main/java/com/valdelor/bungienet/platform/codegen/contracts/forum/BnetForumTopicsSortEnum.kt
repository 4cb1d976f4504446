/*
 * Converts forum topic sort orders between integer codes, constant names and enum constants, with
 * Unknown covering anything not listed. Unlike the sibling enums, value is private, so outside
 * code reaches the numeric code only through toString.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetForumTopicsSortEnum(private val value: Int) {
    Default(0),
    LastReplied(1),
    MostReplied(2),
    Popularity(3),
    Controversiality(4),
    Liked(5),
    HighestRated(6),
    MostUpvoted(7),
    Unknown(8);

    override fun toString(): String = value.toString()

    companion object {
        // Numeric tokens resolve through fromInt, other tokens through fromString, and any
        // exception while reading becomes null.
        private val DESERIALIZER = ClassDeserializer<BnetForumTopicsSortEnum?>{ jp ->
            return@ClassDeserializer try {
                if (jp.currentToken.isNumeric) fromInt(jp.intValue)
                else fromString(jp.text)
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(int: Int): BnetForumTopicsSortEnum {
            // Codes 0 to 7 map one-to-one; 8, which is Unknown's own code, and every other value
            // fall to else, so fromInt(-1) is Unknown.
            return when (int) {
                0 -> Default
                1 -> LastReplied
                2 -> MostReplied
                3 -> Popularity
                4 -> Controversiality
                5 -> Liked
                6 -> HighestRated
                7 -> MostUpvoted
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumTopicsSortEnum {
            return when (enumStr) {
                "Default" -> Default
                "LastReplied" -> LastReplied
                "MostReplied" -> MostReplied
                "Popularity" -> Popularity
                "Controversiality" -> Controversiality
                "Liked" -> Liked
                "HighestRated" -> HighestRated
                "MostUpvoted" -> MostUpvoted
                else -> Unknown
            }
        }
    }
}
