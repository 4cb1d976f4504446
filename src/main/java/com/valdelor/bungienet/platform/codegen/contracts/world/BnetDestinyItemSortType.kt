/*
 * Resolves item sort types from integer codes or constant names, and defaults to Unknown for
 * anything unmatched. The private deserializer reads numeric JSON tokens through fromInt and other
 * tokens through fromString, and returns null if either throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The methods that can be used for sorting items.
 */
enum class BnetDestinyItemSortType(val value: Int) {

    ItemId(0),
    Timestamp(1),
    StackSize(2),
    Unknown(3);

    /**
     * Returns the code as text, for example "2" for StackSize. To get the constant back, pass the
     * integer to fromInt.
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

        fun fromInt(value: Int): BnetDestinyItemSortType {
            // Unknown (3) has no case here, so fromInt(3), like fromInt(-1), resolves through the
            // else branch.
            return when (value) {
                0 -> BnetDestinyItemSortType.ItemId
                1 -> BnetDestinyItemSortType.Timestamp
                2 -> BnetDestinyItemSortType.StackSize
                else -> BnetDestinyItemSortType.Unknown
            }
        }

        fun fromString(enumStr: String): BnetDestinyItemSortType {
            return when (enumStr) {
                "ItemId" -> BnetDestinyItemSortType.ItemId
                "Timestamp" -> BnetDestinyItemSortType.Timestamp
                "StackSize" -> BnetDestinyItemSortType.StackSize
                else -> BnetDestinyItemSortType.Unknown
            }
        }
    }
}
