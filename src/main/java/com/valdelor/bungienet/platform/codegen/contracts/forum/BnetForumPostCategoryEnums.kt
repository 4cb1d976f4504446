package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import java.io.IOException
import java.util.EnumSet

/**
 * Each constant except None owns one distinct bit, up to 1 shl 10, so all flags together give
 * 2047.
 */
enum class BnetForumPostCategoryEnums constructor(val value: Int) {
    None(0),

    TextOnly(1 shl 0),

    Media(1 shl 1),

    Link(1 shl 2),

    Poll(1 shl 3),

    Question(1 shl 4),

    Answered(1 shl 5),

    Announcement(1 shl 6),

    ContentComment(1 shl 7),

    TorrinoOfficial(1 shl 8),

    NinjaOfficial(1 shl 9),

    Recruitment(1 shl 10);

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
        private val DESERIALIZER: ClassDeserializer<EnumSet<BnetForumPostCategoryEnums>> = object : ClassDeserializer<EnumSet<BnetForumPostCategoryEnums>> {
            override fun deserializer(parser: JsonParser): EnumSet<BnetForumPostCategoryEnums>? {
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
        @JvmStatic
        fun fromInt(enumInt: Int): EnumSet<BnetForumPostCategoryEnums> {
            val resultSet = EnumSet.noneOf(BnetForumPostCategoryEnums::class.java)
            for (flag in BnetForumPostCategoryEnums.values()) {
                // A negative input such as -1 has every bit set and yields every constant. Bits
                // above 1 shl 10 are dropped.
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
        @JvmStatic
        fun enumSetValue(enumSet: EnumSet<BnetForumPostCategoryEnums>): Int {
            // An empty set gives 0. Passing the result back to fromInt returns the same set plus
            // None.
            var resultInt = 0
            for (flag in enumSet) {
                resultInt = resultInt or flag.value
            }

            return resultInt
        }
    }
}
