/*
 * Decodes the groups-for-member filter from a JSON integer or name into an enum constant. Unknown
 * is the fallback for unlisted values, and null is returned when reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

enum class BnetGroupsForMemberFilter(private val value: Int)
{
    All(0),
    Founded(1),
    NonFounded(2),
    Unknown(3);

    /**
     * value is private, so toString is the only way to get the code; Founded gives "1".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetGroupsForMemberFilter> { jsonParser ->
            try
            {
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetGroupsForMemberFilter.fromInt(jsonParser.intValue) else BnetGroupsForMemberFilter.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                null
            }
        }

        fun fromInt(i: Int): BnetGroupsForMemberFilter {
            return when (i) {
                0 -> All
                1 -> Founded
                2 -> NonFounded
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetGroupsForMemberFilter {
            // Each name is distinct, so branch order does not matter. Any other text, including
            // "Unknown", goes to else.
            return when (enumStr) {
                "NonFounded" -> NonFounded
                "Founded" -> Founded
                "All" -> All
                else -> Unknown
            }
        }
    }
}
