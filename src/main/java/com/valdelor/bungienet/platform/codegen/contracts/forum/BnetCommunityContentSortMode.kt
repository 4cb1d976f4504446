/*
 * Maps content sort modes between the integer codes or names found in JSON and enum constants,
 * with Unknown taking anything unrecognized. The private deserializer picks fromInt or fromString
 * by token type, and toString writes the integer code back out.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

enum class BnetCommunityContentSortMode(private val value: Int)
{
    Trending(0),
    Latest(1),
    HighestRated(2),
    Unknown(3);

    /**
     * Returns the numeric code, not the constant name, so Latest prints as "1".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetCommunityContentSortMode> { jsonParser ->
            try
            {
                // Numeric tokens are decoded by code and all other tokens by their text, so both 2
                // and "HighestRated" give HighestRated.
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetCommunityContentSortMode.fromInt(jsonParser.intValue) else BnetCommunityContentSortMode.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                null
            }
        }

        fun fromInt(i: Int): BnetCommunityContentSortMode {
            return when (i) {
                0 -> Trending
                1 -> Latest
                2 -> HighestRated
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetCommunityContentSortMode {
            return when (enumStr) {
                "Trending" -> Trending
                "Latest" -> Latest
                "HighestRated" -> HighestRated
                else -> Unknown
            }
        }
    }
}
