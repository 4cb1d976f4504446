/*
 * Turns a bucket category code, given as a number or as the exact constant name, into an enum
 * constant, with Unknown for anything unmatched. toString writes the numeric code back.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetBucketCategory(val value: Int) {
    Invisible(0),
    Item(1),
    Currency(2),
    Equippable(3),
    Ignored(4),
    Unknown(5);
    /**
     * Gives the number, not the name, so Equippable prints as "3". Passing that text to fromString
     * gives Unknown, so a round trip must go through fromInt.
     */
    override fun toString(): String {
        return value.toString()
    }
    companion object {
        /**
         * Numeric tokens go to fromInt and all other tokens go to fromString with their text. Any
         * exception makes the lambda return null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }
        fun fromInt(i: Int): BnetBucketCategory {
            return when (i) {
                0 -> Invisible
                1 -> Item
                2 -> Currency
                3 -> Equippable
                4 -> Ignored
                else -> Unknown
            }
        }
        fun fromString(enumStr: String): BnetBucketCategory {
            return when (enumStr) {
                "Invisible" -> Invisible
                "Item" -> Item
                "Currency" -> Currency
                "Equippable" -> Equippable
                "Ignored" -> Ignored
                else -> Unknown
            }
        }
    }
}
