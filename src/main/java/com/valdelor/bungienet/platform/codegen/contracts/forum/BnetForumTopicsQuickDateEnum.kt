/*
 * Translates quick-date filter values from JSON into enum constants, and toString turns them back
 * into integer codes. Numeric tokens go through fromInt and text through fromString, and both send
 * anything unlisted to Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

enum class BnetForumTopicsQuickDateEnum(private val value: Int)
{
    All(0),
    LastYear(1),
    LastMonth(2),
    LastWeek(3),
    LastDay(4),
    Unknown(5);

    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetForumTopicsQuickDateEnum> { jsonParser ->
            try
            {
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetForumTopicsQuickDateEnum.fromInt(jsonParser.intValue) else BnetForumTopicsQuickDateEnum.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                null
            }
        }

        // Codes 0 through 4 map directly. Any other code falls to Unknown, including 5 (Unknown's
        // own code) and negative values.
        fun fromInt(i: Int): BnetForumTopicsQuickDateEnum {
            return when (i) {
                0 -> All
                1 -> LastYear
                2 -> LastMonth
                3 -> LastWeek
                4 -> LastDay
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumTopicsQuickDateEnum {
            // Matching is exact and case-sensitive, so "lastweek" gives Unknown.
            return when (enumStr) {
                "LastWeek" -> LastWeek
                "LastYear" -> LastYear
                "LastMonth" -> LastMonth
                "All" -> All
                "LastDay" -> LastDay
                else -> Unknown
            }
        }
    }
}
