/*
 * Converts fireteam finder option value flags between an integer bit mask and an EnumSet. fromInt
 * splits a mask into its flags, enumSetValue ORs a set back into one mask, and the private
 * deserializer passes the parser's integer through fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

import java.util.EnumSet

enum class BnetFireteamFinderOptionValueFlags(val value: Int) {
    None(0), CreateListingDefaultValue(1 shl 0), SearchFilterDefaultValue(1 shl 1);
    /**
     * Prints the raw mask value, so SearchFilterDefaultValue shows as "2".
     */
    override fun toString() = value.toString()
    companion object {
        // Collects every flag whose bits are all set in the value; None only matches 0.
        fun fromInt(value: Int): EnumSet<BnetFireteamFinderOptionValueFlags> =
            EnumSet.noneOf(BnetFireteamFinderOptionValueFlags::class.java).apply {
                // For 3, both non-zero flags are added and None is skipped. Bits other than 1 and
                // 2 are dropped, so fromInt(4) is empty.
                BnetFireteamFinderOptionValueFlags.values().forEach { e ->
                    if (e.value == value || (e.value != 0 && (e.value and value) == e.value)) add(e)
                }
            }

        // {CreateListingDefaultValue, SearchFilterDefaultValue} gives 1 or 2 = 3. An empty set or
        // {None} gives 0.
        fun enumSetValue(enumSet: EnumSet<BnetFireteamFinderOptionValueFlags>): Int {
            var result = 0
            enumSet.forEach { result = result or it.value }
            return result
        }

        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                BnetFireteamFinderOptionValueFlags.fromInt(p.intValue)
            } catch(ex: Exception) {
                null
            }
        }
    }
}
