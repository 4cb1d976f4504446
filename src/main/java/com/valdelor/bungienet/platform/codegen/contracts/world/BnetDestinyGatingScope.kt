/*
 * Converts gating-scope codes 0 to 6 and their constant names into enum constants, and folds
 * anything else into Unknown. The private deserializer uses fromInt when the JSON token is numeric
 * and fromString otherwise, and any exception gives a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyGatingScope(val value: Int) {

    None(0),
    Global(1),
    Clan(2),
    Profile(3),
    Character(4),
    Item(5),
    AssumedWorstCase(6),
    Unknown(7);

    /**
     * Returns the numeric code, for example "6" for AssumedWorstCase. fromString would not
     * recognise that text, because it expects the constant name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer {
            try {
                when (it.currentToken.isNumeric) {
                    true -> fromInt(it.intValue)
                    else -> fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(value: Int): BnetDestinyGatingScope {
            // Unknown's own code 7 reaches it only through the else branch, and so do negative
            // codes such as fromInt(-1).
            return when (value) {
                0 -> BnetDestinyGatingScope.None
                1 -> BnetDestinyGatingScope.Global
                2 -> BnetDestinyGatingScope.Clan
                3 -> BnetDestinyGatingScope.Profile
                4 -> BnetDestinyGatingScope.Character
                5 -> BnetDestinyGatingScope.Item
                6 -> BnetDestinyGatingScope.AssumedWorstCase
                else -> BnetDestinyGatingScope.Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyGatingScope {
            // Matching is exact and case-sensitive, so "global" yields Unknown. "Unknown" also
            // yields Unknown, through the else branch.
            return when (enumStr) {
                "None" -> BnetDestinyGatingScope.None
                "Global" -> BnetDestinyGatingScope.Global
                "Clan" -> BnetDestinyGatingScope.Clan
                "Profile" -> BnetDestinyGatingScope.Profile
                "Character" -> BnetDestinyGatingScope.Character
                "Item" -> BnetDestinyGatingScope.Item
                "AssumedWorstCase" -> BnetDestinyGatingScope.AssumedWorstCase
                else -> BnetDestinyGatingScope.Unknown
            }
        }
    }
}
