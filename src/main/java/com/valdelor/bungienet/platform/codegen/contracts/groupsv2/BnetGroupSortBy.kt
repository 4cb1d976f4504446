/*
 * Converts group sort options between JSON codes or names and enum constants. Unmatched input goes
 * to Unknown, and read failures go to null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

enum class BnetGroupSortBy(val value: Int)
{
    Name(0),
    Date(1),
    Popularity(2),
    Id(3),
    Unknown(4);

    /**
     * Emits the public code as text, so Popularity serializes as "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetGroupSortBy> { jsonParser ->
            try
            {
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetGroupSortBy.fromInt(jsonParser.intValue) else BnetGroupSortBy.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                null
            }
        }

        // fromInt(3) returns Id, and fromInt(4) reaches Unknown through else, which matches
        // Unknown's own code.
        fun fromInt(i: Int): BnetGroupSortBy {
            return when (i) {
                0 -> Name
                1 -> Date
                2 -> Popularity
                3 -> Id
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetGroupSortBy {
            // Names must match exactly, so "name" or "ID" return Unknown rather than Name or Id.
            return when (enumStr) {
                "Name" -> Name
                "Date" -> Date
                "Popularity" -> Popularity
                "Id" -> Id
                else -> Unknown
            }
        }
    }
}
