/*
 * Maps the integer codes of an alliance status to enum constants and back, falling back to Unknown
 * for any code or name it does not match.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The allied status
 */
enum class BnetGroupAllianceStatus (val value: Int) {
    Unallied(0),
    Parent(1),
    Child(2),
    Unknown(3);

    /**
     * Renders the numeric code, so Parent prints as "1" rather than its name.
     */
    override fun toString(): String {
        return "$value"
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetGroupAllianceStatus> { jp ->
            try {
                // Numeric tokens go through fromInt and all other tokens through fromString, by
                // name.
                if (jp.currentToken.isNumeric) {
                    BnetGroupAllianceStatus.fromInt(jp.intValue)
                } else {
                    BnetGroupAllianceStatus.fromString(jp.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(enumInt: Int): BnetGroupAllianceStatus {
            // A code with no match, such as 7, returns Unknown.
            for (e in BnetGroupAllianceStatus.values()) if (enumInt == e.value) return e
            return BnetGroupAllianceStatus.Unknown
        }

        fun fromString(enumStr: String): BnetGroupAllianceStatus {
            // Matching is exact and case sensitive, so "parent" gives Unknown.
            return when (enumStr) {
                "Unallied" -> Unallied
                "Parent" -> Parent
                "Child" -> Child
                else -> Unknown
            }
        }
    }
}
