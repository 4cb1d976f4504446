package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import java.io.IOException
import java.util.EnumSet

/**
 * Each constant except None owns one distinct bit, so any set of flags packs into one Int with OR
 * and unpacks with AND.
 */
enum class BnetForumFlagsEnum constructor(val value: Int) {
    None(0),

    TorrinoStaffPost(1 shl 0),

    ForumNinjaPost(1 shl 1),

    ForumMentorPost(1 shl 2),

    TopicTorrinoStaffPosted(1 shl 3),

    TopicTorrinoVolunteerPosted(1 shl 4),

    QuestionAnsweredByTorrino(1 shl 5),

    QuestionAnsweredByNinja(1 shl 6),

    CommunityContent(1 shl 7);

    /**
     * Renders the numeric value, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        /**
         * A parse failure is printed and yields null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<EnumSet<BnetForumFlagsEnum>> = object : ClassDeserializer<EnumSet<BnetForumFlagsEnum>> {
            override fun deserializer(parser: JsonParser): EnumSet<BnetForumFlagsEnum>? {
                try {
                    return fromInt(parser.intValue)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                return null
            }
        }

        /**
         * Will decompose the integer and create an enum set from all values that are part of the integer composition
         * For example: 3 will result in {None,1,2} as 2+1=3 (the zero value is always included)
         *
         * @param enumInt Composite integer to derive flags enum set from
         * @return enum set of all values derived from composite integer
         */
        fun fromInt(enumInt: Int): EnumSet<BnetForumFlagsEnum> {
            val resultSet = EnumSet.noneOf(BnetForumFlagsEnum::class.java)
            for (flag in BnetForumFlagsEnum.values()) {
                // Bits outside the defined flags are ignored, so 0x101 yields {None,
                // TorrinoStaffPost}, and enumSetValue of that set gives 1.
                if ((flag.value and enumInt) == flag.value) {
                    resultSet.add(flag)
                }
            }

            return resultSet
        }

        /**
         * Collapse an enum set together to form a composite value back to int
         *
         * @param enumSet Full enum set
         * @return Collapsed composite int of all flags available in set
         */
        fun enumSetValue(enumSet: EnumSet<BnetForumFlagsEnum>): Int {
            // An empty set, or one holding only None, collapses to 0.
            var resultInt = 0
            for (flag in enumSet) {
                resultInt = resultInt or flag.value
            }

            return resultInt
        }
    }
}
