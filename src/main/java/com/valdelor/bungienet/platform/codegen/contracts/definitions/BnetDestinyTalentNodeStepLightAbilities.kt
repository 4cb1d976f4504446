/*
 * Converts a light-ability bit mask into an EnumSet of flags and back. fromInt tests each constant
 * against the mask, and enumSetValue ORs a set back into one integer. DESERIALIZER wraps fromInt
 * and returns null if reading the integer fails.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetDestinyTalentNodeStepLightAbilities(val value: Int) {
    None(0),

    Grenades(1),

    Melee(2),

    MovementModes(4),

    Orbs(8),

    SuperEnergy(16),

    SuperMods(32),

    All(63);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Converts to an integer into EnumSet<BnetDestinyTalentNodeStepLightAbilities> by checking which enum values are flagged.
         */
        fun fromInt(enumValue: Int): EnumSet<BnetDestinyTalentNodeStepLightAbilities> {
            val enumSet: EnumSet<BnetDestinyTalentNodeStepLightAbilities> = EnumSet.noneOf(BnetDestinyTalentNodeStepLightAbilities::class.java)
            for (value in BnetDestinyTalentNodeStepLightAbilities.values()) {
                val flagValue = value.value
                // A constant is added if it equals the mask or all of its bits are set in it. The
                // zero check keeps None out unless the mask is 0. Example: 3 gives {Grenades,
                // Melee}, and 63 gives all six bits plus All.
                if (flagValue == enumValue || (flagValue != 0 && (flagValue and enumValue) == flagValue)) {
                    enumSet.add(value)
                }
            }

            return enumSet
        }

        /**
         * Converts to an EnumSet<BnetDestinyTalentNodeStepLightAbilities> to Integer by combining each value
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyTalentNodeStepLightAbilities>): Int {
            var enumValue = 0
            for (obj in enumSet) {
                // Overlapping flags are not counted twice: {All, Grenades} still gives 63, and an
                // empty set gives 0.
                enumValue = enumValue or obj.value
            }
            return enumValue
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                fromInt(jp.intValue)
            } catch (ex: Exception) {
                null
            }
        }

    }
}
