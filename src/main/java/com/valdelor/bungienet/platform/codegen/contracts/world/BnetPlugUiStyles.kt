/*
 * Converts plug UI styles between an integer bit mask and an EnumSet. Masterwork is the only
 * non-zero flag, so a decoded set holds at most None or Masterwork.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

import java.util.EnumSet

enum class BnetPlugUiStyles(val value: Int) {
    None(0), Masterwork(1 shl 0);
    override fun toString() = value.toString()
    companion object {
        // Collects every flag whose bits are all set in the value; None only matches 0.
        fun fromInt(value: Int): EnumSet<BnetPlugUiStyles> =
            EnumSet.noneOf(BnetPlugUiStyles::class.java).apply {
                // fromInt(1) and fromInt(3) give {Masterwork}, fromInt(0) gives {None}, and
                // fromInt(2) gives an empty set.
                BnetPlugUiStyles.values().forEach { e ->
                    if (e.value == value || (e.value != 0 && (e.value and value) == e.value)) add(e)
                }
            }

        // {None, Masterwork} encodes as 0 or 1 = 1.
        fun enumSetValue(enumSet: EnumSet<BnetPlugUiStyles>): Int {
            var result = 0
            enumSet.forEach { result = result or it.value }
            return result
        }

        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                // A failed integer read returns null.
                BnetPlugUiStyles.fromInt(p.intValue)
            } catch(ex: Exception) {
                null
            }
        }
    }
}
