package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Defines how this bucket sorts its children.
 */
enum class BnetDestinyActivityTreeChildSortMode private constructor(val value: Int) {
    /**
     * The children are sorted based on user investment. Sort first by highest required level to unlock content, and then
     * by award pool size.
     */
    Investment           (0),

    /**
     * The children are sorted in favor of which are in the user's "Focus". If two children equally match the user's focus,
     * then fall back to user Investment.
     */
    FocusFirst           (1),

    /**
     * The children are sorted first and foremost based on whether or not they are active and eligible for bonus rewards. Second by
     * Focus match. And lastly by Investment.
     */
    BonusAndFocusFirst   (2),

    /**
     * The sort is not expressed in this manifest version. This should typically only be the case if you are using
     * an old version, and you should try updating.
     */
    Unknown              (3);

    /**
     * Prints the numeric code: FocusFirst gives "1". fromString expects the name, so convert back
     * through fromInt.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        /**
         * Numbers go to fromInt and other tokens to fromString by name. Any thrown exception
         * yields null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try {
            if (jp.getCurrentToken().isNumeric) {
                fromInt(jp.intValue)
            } else {
                fromString(jp.text)
            }
        } catch (e: Exception) {
            null
        }}

        /**
         * Only 0..2 are mapped explicitly. 3 and every other code, including negatives, reach
         * Unknown through else.
         */
        fun fromInt(intValue: Int): BnetDestinyActivityTreeChildSortMode {
            when (intValue) {
                0 -> return BnetDestinyActivityTreeChildSortMode.Investment
                1 -> return BnetDestinyActivityTreeChildSortMode.FocusFirst
                2 -> return BnetDestinyActivityTreeChildSortMode.BonusAndFocusFirst
                else -> return BnetDestinyActivityTreeChildSortMode.Unknown
            }

        }

        /**
         * Matching is case-sensitive. "Unknown" has no case of its own and, like any other text,
         * reaches Unknown through else.
         */
        fun fromString(enumStr: String): BnetDestinyActivityTreeChildSortMode {
            when (enumStr) {
                "Investment" -> return BnetDestinyActivityTreeChildSortMode.Investment
                "FocusFirst" -> return BnetDestinyActivityTreeChildSortMode.FocusFirst
                "BonusAndFocusFirst" -> return BnetDestinyActivityTreeChildSortMode.BonusAndFocusFirst
                else -> return BnetDestinyActivityTreeChildSortMode.Unknown
            }

        }
    }
}
