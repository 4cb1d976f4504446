/*
 * Converts a game-versions bitmask into an EnumSet of flag constants and back again. fromInt tests
 * each constant's bit against the mask, and enumSetValue ORs a set's bits together. The private
 * deserializer passes a JSON token's int value to fromInt and yields null if reading it throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetDestinyGameVersions(val value: Int) {

    None(0),
    Destiny2(1),
    DLC1(2),
    DLC2(4),
    Forsaken(8),
    YearTwoAnnualPass(16),
    Shadowkeep(32),
    BeyondLight(64),
    Anniversary30th(128),
    TheWitchQueen(256),
    Lightfall(512),
    TheFinalShape(1024),
    EdgeOfFate(2048),
    Renegades(4096);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer {
            try {
                fromInt(it.intValue)
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(value: Int): EnumSet<BnetDestinyGameVersions> {
            val enumSet = EnumSet.noneOf(BnetDestinyGameVersions::class.java)

            // Collects every flag set in the bitmask; a zero-valued entry only matches an exact 0.
            for (entry in BnetDestinyGameVersions.values()) {
                val entryValue = entry.value
                // For value 10 this adds DLC1 (2) and Forsaken (8). Bits that have no constant,
                // such as 8192, are dropped.
                if (entryValue == value || (entryValue != 0 && (value and entryValue) == entryValue)) {
                    enumSet.add(entry)
                }
            }
            return enumSet
        }

        fun enumSetValue(enumSet: EnumSet<BnetDestinyGameVersions>) : Int {
            // None adds no bits, so both an empty set and a set holding only None give 0.
            var value = 0
            for (enum in enumSet) {
                value = value or enum.value
            }
            return value
        }
    }
}
