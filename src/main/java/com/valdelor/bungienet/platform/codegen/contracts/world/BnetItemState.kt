/*
 * Converts item state between an integer bit mask and an EnumSet of flags. fromInt decodes,
 * enumSetValue re-encodes, and the deserializer decodes the parser's integer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

import java.util.EnumSet

enum class BnetItemState(val value: Int) {
    None(0), Locked(1 shl 0), Tracked(1 shl 1), Masterwork(1 shl 2), Crafted(1 shl 3), HighlightedObjective(1 shl 4), Enhanced(1 shl 5);
    override fun toString() = value.toString()
    companion object {
        // Collects every flag whose bits are all set in the value; None only matches 0.
        fun fromInt(value: Int): EnumSet<BnetItemState> =
            EnumSet.noneOf(BnetItemState::class.java).apply {
                // fromInt(5) gives {Locked, Masterwork}, fromInt(0) gives {None}, and fromInt(64)
                // gives an empty set because no flag uses that bit.
                BnetItemState.values().forEach { e ->
                    if (e.value == value || (e.value != 0 && (e.value and value) == e.value)) add(e)
                }
            }

        // {Crafted, Enhanced} gives 8 or 32 = 40. None adds nothing.
        fun enumSetValue(enumSet: EnumSet<BnetItemState>): Int {
            var result = 0
            enumSet.forEach { result = result or it.value }
            return result
        }

        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                // Reads the token only as an integer. If that read throws, the result is null.
                BnetItemState.fromInt(p.intValue)
            } catch(ex: Exception) {
                null
            }
        }
    }
}
