/*
 * Converts item perk visibility between integer codes, names and enum constants. Unrecognized
 * input falls back to Unknown, and the deserializer picks the lookup by token type.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Whether an item perk is Visible, Disabled or Hidden.
 */
enum class BnetItemPerkVisibility(val value: Int) {
    Visible(0), Disabled(1), Hidden(2), Unknown(3);
    /**
     * Returns the code, so Hidden prints "2".
     */
    override fun toString() = value.toString()
    companion object {
        // 0 to 2 map directly. 3, the code Unknown carries, and any other integer give Unknown.
        fun fromInt(value: Int): BnetItemPerkVisibility = when(value) {
            0 -> Visible
            1 -> Disabled
            2 -> Hidden
            else -> Unknown
        }
        // Case-sensitive, so "hidden" resolves to Unknown.
        fun fromString(value: String): BnetItemPerkVisibility = when(value) {
            "Visible" -> Visible
            "Disabled" -> Disabled
            "Hidden" -> Hidden
            else -> Unknown
        }
        // Accepts either the numeric value or the constant's name.
        private val DESERIALIZER = ClassDeserializer { p ->
            try { when {
                // An exception during the read becomes null.
                p.currentToken.isNumeric -> BnetItemPerkVisibility.fromInt(p.intValue)
                else -> BnetItemPerkVisibility.fromString(p.text)
            } } catch(ex: Exception) { null }
        }
    }
}
