/*
 * Decodes member-count filters from JSON integers or names into enum constants and writes them
 * back as integer codes. Unmatched input becomes Unknown, and a read failure becomes null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

/**
 * The public value holds the code, and toString returns the same code as text, so OneToTen gives
 * "1".
 */
enum class BnetGroupMemberCountFilter(val value: Int)
{
    All(0),
    OneToTen(1),
    ElevenToOneHundred(2),
    GreaterThanOneHundred(3),
    Unknown(4);

    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetGroupMemberCountFilter> { jsonParser ->
            try
            {
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetGroupMemberCountFilter.fromInt(jsonParser.intValue) else BnetGroupMemberCountFilter.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                null
            }
        }

        // Codes above 3 or below 0 return Unknown, so Unknown's own code 4 also comes back as
        // Unknown.
        fun fromInt(i: Int): BnetGroupMemberCountFilter {
            return when (i) {
                0 -> All
                1 -> OneToTen
                2 -> ElevenToOneHundred
                3 -> GreaterThanOneHundred
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetGroupMemberCountFilter {
            return when (enumStr) {
                "ElevenToOneHundred" -> ElevenToOneHundred
                "All" -> All
                "OneToTen" -> OneToTen
                "GreaterThanOneHundred" -> GreaterThanOneHundred
                else -> Unknown
            }
        }
    }
}
