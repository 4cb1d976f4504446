/*
 * Turns guardian-attribute bit flags into an EnumSet and back into an integer mask, and toString
 * prints the numeric value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

// Bit flag values; a combined mask maps to the set of matching entries.
enum class BnetDestinyTalentNodeStepGuardianAttributes(val value: Int) {
    None(0),
    Stats(1),
    Shields(2),
    Health(4),
    Revive(8),
    AimUnderFire(16),
    Radar(32),
    Invisibility(64),
    Reputations(128),
    All(255);

    companion object {
        fun fromInt(value: Int): EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> {
            val enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepGuardianAttributes::class.java)
            for (item in BnetDestinyTalentNodeStepGuardianAttributes.values()) {
                val itemValue = item.value
                // Entries match by exact value or when all their bits are in the mask, and None
                // matches only 0. For example, 6 gives Shields and Health, and 255 gives all eight
                // flags plus All.
                if (itemValue == value || (itemValue != 0 && (itemValue and value) == itemValue)) {
                    enumSet.add(item)
                }
            }
            return enumSet
        }

        /**
         * The OR of the set's values, so {Shields, Health} gives 6, and an empty set or {None}
         * gives 0.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyTalentNodeStepGuardianAttributes>): Int {
            var value: Int = 0
            for (enumValue in enumSet) {
                value = value or enumValue.value
            }
            return value
        }

        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepGuardianAttributes>> {
            try {
                BnetDestinyTalentNodeStepGuardianAttributes.fromInt(it.intValue)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toString(): String = value.toString()
}
