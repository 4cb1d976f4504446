/*
 * Converts plug availability mode between integer codes, exact constant names and enum constants.
 * Both lookups fall back to Unknown, and the deserializer routes numeric tokens to fromInt and
 * others to fromString.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetPlugAvailabilityMode(val value: Int) {
    Normal(0), UnavailableIfSocketContainsMatchingPlugCategory(1), AvailableIfSocketContainsMatchingPlugCategory(2), Unknown(3);
    /**
     * Prints the code, so AvailableIfSocketContainsMatchingPlugCategory shows as "2".
     */
    override fun toString() = value.toString()
    companion object {
        // 0, 1 and 2 map directly. 3, the code Unknown carries, and all other integers give
        // Unknown.
        fun fromInt(value: Int): BnetPlugAvailabilityMode = when(value) {
            0 -> Normal
            1 -> UnavailableIfSocketContainsMatchingPlugCategory
            2 -> AvailableIfSocketContainsMatchingPlugCategory
            else -> Unknown
        }
        // Names must match exactly in spelling and case, or the result is Unknown.
        fun fromString(value: String): BnetPlugAvailabilityMode = when(value) {
            "Normal" -> Normal
            "UnavailableIfSocketContainsMatchingPlugCategory" -> UnavailableIfSocketContainsMatchingPlugCategory
            "AvailableIfSocketContainsMatchingPlugCategory" -> AvailableIfSocketContainsMatchingPlugCategory
            else -> Unknown
        }
        // Accepts either the numeric value or the constant's name.
        private val DESERIALIZER = ClassDeserializer { p ->
            try { when {
                // An exception while reading the number or text makes the deserializer return
                // null.
                p.currentToken.isNumeric -> BnetPlugAvailabilityMode.fromInt(p.intValue)
                else -> BnetPlugAvailabilityMode.fromString(p.text)
            } } catch(ex: Exception) { null }
        }
    }
}
