/*
 * Converts group date-range filters between JSON integer codes or names and enum constants, with
 * Unknown for unmatched input. Here value is public, so callers can read the code directly as well
 * as through toString.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

enum class BnetGroupDateRange(val value: Int)
{
    All(0),
    PastDay(1),
    PastWeek(2),
    PastMonth(3),
    PastYear(4),
    Unknown(5);

    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetGroupDateRange> { jsonParser ->
            try
            {
                // The token type decides the path: 3 reaches PastMonth through fromInt, and
                // "PastMonth" reaches it through fromString.
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetGroupDateRange.fromInt(jsonParser.intValue) else BnetGroupDateRange.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                // Any exception during reading yields null, which is distinct from Unknown.
                null
            }
        }

        fun fromInt(i: Int): BnetGroupDateRange {
            return when (i) {
                0 -> All
                1 -> PastDay
                2 -> PastWeek
                3 -> PastMonth
                4 -> PastYear
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetGroupDateRange {
            return when (enumStr) {
                "All" -> All
                "PastDay" -> PastDay
                "PastMonth" -> PastMonth
                "PastWeek" -> PastWeek
                "PastYear" -> PastYear
                else -> Unknown
            }
        }
    }
}
