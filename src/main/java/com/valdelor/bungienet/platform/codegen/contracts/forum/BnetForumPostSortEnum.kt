/*
 * Converts forum post sort values between JSON integer codes or names and enum constants, and
 * falls back to Unknown for input it does not match.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

enum class BnetForumPostSortEnum(private val value: Int)
{
    Default(0),
    OldestFirst(1),
    Unknown(2);

    /**
     * Yields the code, so OldestFirst becomes "1" and Unknown becomes "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetForumPostSortEnum> { jsonParser ->
            try
            {
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetForumPostSortEnum.fromInt(jsonParser.intValue) else BnetForumPostSortEnum.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                // An exception while reading the token, such as a number too large for intValue,
                // yields null rather than Unknown.
                null
            }
        }

        fun fromInt(i: Int): BnetForumPostSortEnum {
            return when (i) {
                0 -> Default
                1 -> OldestFirst
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetForumPostSortEnum {
            return when (enumStr) {
                "Default" -> Default
                "OldestFirst" -> OldestFirst
                else -> Unknown
            }
        }
    }
}
