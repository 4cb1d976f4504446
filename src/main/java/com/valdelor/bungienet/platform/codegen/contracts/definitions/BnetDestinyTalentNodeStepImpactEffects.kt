/*
 * Converts impact-effect bit flags between an integer mask and an EnumSet of entries, and toString
 * prints the numeric value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

// Bit flag values; a combined mask maps to the set of matching entries.
enum class BnetDestinyTalentNodeStepImpactEffects(val value: Int) {
    None(0),
    ArmorPiercing(1),
    Ricochet(2),
    Flinch(4),
    CollateralDamage(8),
    Disorient(16),
    HighlightTarget(32),
    All(63);

    companion object {
        fun fromInt(value: Int): EnumSet<BnetDestinyTalentNodeStepImpactEffects> {
            val enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepImpactEffects::class.java)
            for (item in BnetDestinyTalentNodeStepImpactEffects.values()) {
                val itemValue = item.value
                // Entries match by exact value or when all their bits are in the mask, and None
                // matches only 0. For example, 9 gives ArmorPiercing and CollateralDamage, and 63
                // adds All to all six flags. Bits above 63 are ignored.
                if (itemValue == value || (itemValue != 0 && (itemValue and value) == itemValue)) {
                    enumSet.add(item)
                }
            }
            return enumSet
        }

        fun enumSetValue(enumSet: EnumSet<BnetDestinyTalentNodeStepImpactEffects>): Int {
            var value: Int = 0
            for (enumValue in enumSet) {
                // ORing the flags back together turns {ArmorPiercing, CollateralDamage} into 9.
                value = value or enumValue.value
            }
            return value
        }

        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepImpactEffects>> {
            try {
                BnetDestinyTalentNodeStepImpactEffects.fromInt(it.intValue)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns the mask number, not the entry name, so All prints as 63.
     */
    override fun toString(): String = value.toString()
}
