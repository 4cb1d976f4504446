/*
 * Maps group kinds to their wire integers, and falls back to Unknown for any integer other than 0
 * or 1 and any name other than "General" or "Clan"; toString prints the integer, so Clan gives
 * "1".
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

/** An enumeration of the different kinds of groups. */
enum class BnetGroupType constructor(
        public val value: Int) {
    General(0),
    Clan(1),
    Unknown(2);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Numeric tokens go through fromInt and all other tokens through their text; any parse
         * error yields null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { return@ClassDeserializer if (jp.currentToken.isNumeric) fromInt(jp.intValue) else fromString(jp.text) } catch (e: Exception) { return@ClassDeserializer null } }

        @JvmStatic
        fun fromInt(e: Int): BnetGroupType {
            when (e) {
                0 -> return General
                1 -> return Clan
            }
            return Unknown
        }

        fun fromString(enumStr: String): BnetGroupType {
            when (enumStr) {
                "General" -> return General
                "Clan" -> return Clan
            }
            return Unknown
        }
    }
}
