/*
 * Maps group member roles between JSON codes or names and enum constants, ordered None through
 * Founder with Unknown as the catch-all. The private deserializer routes numeric tokens to fromInt
 * and text to fromString, and toString writes the code back.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

enum class BnetRuntimeGroupMemberType(val value: Int)
{
    None(0),
    Beginner(1),
    Member(2),
    Admin(3),
    ActingFounder(4),
    Founder(5),
    Unknown(6);

    override fun toString(): String {
        return value.toString()
    }

    companion object
    {
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer<BnetRuntimeGroupMemberType> { jsonParser ->
            try
            {
                return@ClassDeserializer if (jsonParser.currentToken.isNumeric) BnetRuntimeGroupMemberType.fromInt(jsonParser.intValue) else BnetRuntimeGroupMemberType.fromString(jsonParser.text)
            }
            catch (e: Exception)
            {
                null
            }
        }

        // @JvmStatic lets Java callers call fromInt on the enum class without going through
        // Companion; fromString lacks this annotation.
        @JvmStatic
        fun fromInt(i: Int): BnetRuntimeGroupMemberType {
            return when (i) {
                0 -> None
                1 -> Beginner
                2 -> Member
                3 -> Admin
                4 -> ActingFounder
                5 -> Founder
                else -> Unknown
            }
        }

        fun fromString(enumStr: String): BnetRuntimeGroupMemberType {
            // Names are exact and case-sensitive, so "admin" yields Unknown, not Admin.
            return when (enumStr) {
                "Member" -> Member
                "ActingFounder" -> ActingFounder
                "None" -> None
                "Admin" -> Admin
                "Founder" -> Founder
                "Beginner" -> Beginner
                else -> Unknown
            }
        }
    }
}
