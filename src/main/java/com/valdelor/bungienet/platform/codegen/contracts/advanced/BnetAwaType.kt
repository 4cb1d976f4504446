/*
 * Lists the kinds of action behind a permission request and converts between them and their
 * numeric or text JSON forms, with Unknown as the fallback. BnetAwaPermissionRequested reads its
 * type field through fromInt and fromString and writes it back through value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.advanced

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetAwaType(val value: Int) {
    None(0),
    InsertPlugs(1),
    BuyItemFromVendor(2),
    RefundItem(3),
    DismantleGroupA(4),
    DismantleGroupB(5),
    DismantleGroupC(6),
    Unknown(7);

    companion object {

        /**
         * Values 0 to 6 map one to one; 7, which Unknown itself carries, and every other number
         * reach the else branch, which also gives Unknown.
         */
        @Suppress("unused")
        fun fromInt(i: Int): BnetAwaType {
            return when (i) {
                0 -> BnetAwaType.None
                1 -> BnetAwaType.InsertPlugs
                2 -> BnetAwaType.BuyItemFromVendor
                3 -> BnetAwaType.RefundItem
                4 -> BnetAwaType.DismantleGroupA
                5 -> BnetAwaType.DismantleGroupB
                6 -> BnetAwaType.DismantleGroupC
                else -> Unknown
            }
        }

        /**
         * Case-sensitive exact match on the constant name; "Unknown" is not listed but still
         * returns Unknown through else.
         */
        @Suppress("unused")
        fun fromString(enumStr: String): BnetAwaType {
            return when (enumStr) {
                "None" -> BnetAwaType.None
                "InsertPlugs" -> BnetAwaType.InsertPlugs
                "BuyItemFromVendor" -> BnetAwaType.BuyItemFromVendor
                "RefundItem" -> BnetAwaType.RefundItem
                "DismantleGroupA" -> BnetAwaType.DismantleGroupA
                "DismantleGroupB" -> BnetAwaType.DismantleGroupB
                "DismantleGroupC" -> BnetAwaType.DismantleGroupC
                else -> Unknown
            }
        }

        private val DESERIALIZER = ClassDeserializer<BnetAwaType> { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    val value = jp.text
                    fromString(value)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns the number, e.g. "5" for DismantleGroupB, so string templates show the wire value
     * rather than the name.
     */
    override fun toString(): String {
        return value.toString()
    }
}
