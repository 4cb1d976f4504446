/*
 * Converts a weapon-performance bit mask into an EnumSet of flags and back. fromInt tests each
 * constant against the mask, and enumSetValue ORs a set back into one integer. DESERIALIZER wraps
 * fromInt so that a failed read gives null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetDestinyTalentNodeStepWeaponPerformances(val value: Int) {
    None(0),

    RateOfFire(1),

    Damage(2),

    Accuracy(4),

    Range(8),

    Zoom(16),

    Recoil(32),

    Ready(64),

    Reload(128),

    HairTrigger(256),

    AmmoAndMagazine(512),

    TrackingAndDetonation(1024),

    ShotgunSpread(2048),

    ChargeTime(4096),

    All(8191);

    /**
     * Returns the numeric flag value, not the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Converts to an integer into EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> by checking which enum values are flagged.
         */
        fun fromInt(enumValue: Int): EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> {
            val enumSet: EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> = EnumSet.noneOf(BnetDestinyTalentNodeStepWeaponPerformances::class.java)
            for (value in BnetDestinyTalentNodeStepWeaponPerformances.values()) {
                val flagValue = value.value
                // A constant matches on equality or when all of its bits are set, and None matches
                // only a mask of 0. Example: 5 gives {RateOfFire, Accuracy}, and 8191 (bits 1
                // through 4096) gives every flag plus All. A mask with only unknown bits, such as
                // 8192, gives an empty set rather than {None}.
                if (flagValue == enumValue || (flagValue != 0 && (flagValue and enumValue) == flagValue)) {
                    enumSet.add(value)
                }
            }

            return enumSet
        }

        /**
         * Converts to an EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> to Integer by combining each value
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyTalentNodeStepWeaponPerformances>): Int {
            var enumValue = 0
            for (obj in enumSet) {
                // An empty set gives 0, and {All} alone gives 8191.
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
