/*
 * Maps damage-type bit flags to an EnumSet of entries and back to an integer mask, and toString
 * gives the number rather than the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

// Bit flag values; a combined mask maps to the set of matching entries.
enum class BnetDestinyTalentNodeStepDamageTypes(val value: Int) {
    None(0),
    Kinetic(1),
    Arc(2),
    Solar(4),
    Void(8),
    All(15);

    companion object {
        fun fromInt(value: Int): EnumSet<BnetDestinyTalentNodeStepDamageTypes> {
            val enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepDamageTypes::class.java)
            for (item in BnetDestinyTalentNodeStepDamageTypes.values()) {
                val itemValue = item.value
                // An entry is kept when it equals the mask exactly or when all its bits are set in
                // it, and the zero check lets None match only a mask of 0. For example, 3 gives
                // Kinetic and Arc but not All, because 15 and 3 is 3. 15 gives all four types plus
                // All. Bits outside 15 are dropped.
                if (itemValue == value || (itemValue != 0 && (itemValue and value) == itemValue)) {
                    enumSet.add(item)
                }
            }
            return enumSet
        }

        fun enumSetValue(enumSet: EnumSet<BnetDestinyTalentNodeStepDamageTypes>): Int {
            var value: Int = 0
            for (enumValue in enumSet) {
                // ORing gives 0 for an empty set and for the set holding only None.
                value = value or enumValue.value
            }
            return value
        }

        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepDamageTypes>> {
            try {
                BnetDestinyTalentNodeStepDamageTypes.fromInt(it.intValue)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toString(): String = value.toString()
}
