/*
 * Gives each opt-in flag its own bit, decodes an integer mask into the set of flags it contains,
 * and ORs a set back into one mask.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungienet.platform.ClassDeserializer

import java.util.EnumSet

enum class BnetOptInFlags(val value: Int) {
    None(0),
    Newsletter(1),
    System(1 shl 1),
    Marketing(1 shl 2),
    UserResearch(1 shl 3),
    CustomerService(1 shl 4),
    Social(1 shl 5),
    PlayTests(1 shl 6),
    PlayTestsLocal(1 shl 7),
    Careers(1 shl 8);

    override fun toString(): String {
        // Prints the numeric value rather than the constant name.
        return "" + value
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                BnetOptInFlags.fromInt(it.intValue)
            }
            catch(ex:Exception) {
                null
            }
        }

        fun fromInt(bits: Int): EnumSet<BnetOptInFlags> {
            val set:EnumSet<BnetOptInFlags> = EnumSet.noneOf(BnetOptInFlags::class.java)

            values().forEach {
                val flagValue = it.value
                // None, valued zero, is added only when the mask is exactly zero; for example, 5
                // yields Newsletter and Marketing, and enumSetValue of that set returns 5.
                if((flagValue == bits) || (flagValue != 0 && (bits and flagValue) == flagValue)) {
                    set.add(it)
                }

            }
            return set
        }

        fun enumSetValue(enumSet: EnumSet<BnetOptInFlags>): Int {
            var result = 0
            enumSet.forEach {
                result = result or it.value
            }
            return result
        }
    }
}
