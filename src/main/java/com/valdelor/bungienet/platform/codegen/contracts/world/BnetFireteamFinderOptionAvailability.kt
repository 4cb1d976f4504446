/*
 * Converts between an integer bit mask and a set of places where an option is available; fromInt
 * and enumSetValue undo each other for masks built only from defined bits, and the deserializer
 * sends the parser's integer to fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetFireteamFinderOptionAvailability (val value: Int) {
    None(0),
    CreateListingBuilder(1),
    SearchListingBuilder(2),
    ListingViewer(4),
    LobbyViewer(8)
    ;

    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                fromInt(parser.intValue)
            }
            catch (@Suppress("UNUSED_PARAMETER") e: Exception) {
                null
            }
        }

        fun fromInt(intValue: Int): EnumSet<BnetFireteamFinderOptionAvailability> {
            val result = EnumSet.noneOf(BnetFireteamFinderOptionAvailability::class.java)
            for (enumVal in BnetFireteamFinderOptionAvailability.values()) {
                // For 5 the set is CreateListingBuilder and ListingViewer; None joins only when
                // the input is exactly 0.
                if (enumVal.value == intValue || (enumVal.value != 0 && (enumVal.value and intValue) == enumVal.value)) {
                    result.add(enumVal)
                }
            }
            return result
        }

        fun enumSetValue(enumSet: EnumSet<BnetFireteamFinderOptionAvailability>): Int {
            var result = 0
            for (enumVal in enumSet) {
                // Only bits of the listed constants are set, so {ListingViewer, LobbyViewer} comes
                // back as 12.
                result = result or enumVal.value
            }
            return result
        }
    }
}
