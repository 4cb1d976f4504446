/*
 * Translates item bind status codes and names into BnetItemBindStatus constants. fromInt and
 * fromString each fall back to Unknown, and the deserializer chooses between them by whether the
 * current token is numeric.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Tells you to *where* an item is bound, if at all.
 */
enum class BnetItemBindStatus(val value: Int) {
    NotBound(0), BoundToCharacter(1), BoundToAccount(2), BoundToGuild(3), Unknown(4);
    /**
     * Returns the code, so BoundToGuild prints "3".
     */
    override fun toString() = value.toString()
    companion object {
        // Codes 0 to 3 map directly. Anything else, such as 4 or -1, becomes Unknown.
        fun fromInt(value: Int): BnetItemBindStatus = when(value) {
            0 -> NotBound
            1 -> BoundToCharacter
            2 -> BoundToAccount
            3 -> BoundToGuild
            else -> Unknown
        }
        // Names must match exactly, so "boundtoaccount" yields Unknown.
        fun fromString(value: String): BnetItemBindStatus = when(value) {
            "NotBound" -> NotBound
            "BoundToCharacter" -> BoundToCharacter
            "BoundToAccount" -> BoundToAccount
            "BoundToGuild" -> BoundToGuild
            else -> Unknown
        }
        // Accepts either the numeric value or the constant's name.
        private val DESERIALIZER = ClassDeserializer { p ->
            try { when {
                // An exception while reading the token makes the deserializer return null.
                p.currentToken.isNumeric -> BnetItemBindStatus.fromInt(p.intValue)
                else -> BnetItemBindStatus.fromString(p.text)
            } } catch(ex: Exception) { null }
        }
    }
}
