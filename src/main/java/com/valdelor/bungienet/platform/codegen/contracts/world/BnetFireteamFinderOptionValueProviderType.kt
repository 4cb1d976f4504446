/*
 * Converts the fireteam finder option value provider type between integer codes, exact constant
 * names and enum constants. The deserializer picks fromInt or fromString from the type of the
 * current token. Input that neither lookup recognizes becomes Unknown instead of failing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetFireteamFinderOptionValueProviderType(val value: Int) {
    None(0), Values(1), PlayerCount(2), FireteamFinderLabels(3), FireteamFinderActivityGraph(4), FireteamFinderUIActivityTree(5), Unknown(6);
    /**
     * Yields the numeric code, so PlayerCount prints "2", not its name.
     */
    override fun toString() = value.toString()
    companion object {
        // Codes 0 to 5 map one to one. Any other integer, including 6 and negatives, lands on
        // Unknown.
        fun fromInt(value: Int): BnetFireteamFinderOptionValueProviderType = when(value) {
            0 -> None
            1 -> Values
            2 -> PlayerCount
            3 -> FireteamFinderLabels
            4 -> FireteamFinderActivityGraph
            5 -> FireteamFinderUIActivityTree
            else -> Unknown
        }
        // Matching is exact and case-sensitive, so "playercount" falls through to Unknown.
        // "Unknown" has no branch of its own and also reaches the else.
        fun fromString(value: String): BnetFireteamFinderOptionValueProviderType = when(value) {
            "None" -> None
            "Values" -> Values
            "PlayerCount" -> PlayerCount
            "FireteamFinderLabels" -> FireteamFinderLabels
            "FireteamFinderActivityGraph" -> FireteamFinderActivityGraph
            "FireteamFinderUIActivityTree" -> FireteamFinderUIActivityTree
            else -> Unknown
        }
        // Accepts either the numeric value or the constant's name.
        private val DESERIALIZER = ClassDeserializer { p ->
            try { when {
                // If reading the number or text throws, the catch returns null, not Unknown.
                p.currentToken.isNumeric -> BnetFireteamFinderOptionValueProviderType.fromInt(p.intValue)
                else -> BnetFireteamFinderOptionValueProviderType.fromString(p.text)
            } } catch(ex: Exception) { null }
        }
    }
}
