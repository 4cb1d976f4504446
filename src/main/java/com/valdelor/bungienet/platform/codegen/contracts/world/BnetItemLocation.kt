/*
 * Maps item location codes and names onto BnetItemLocation. Here Unknown owns code 0, so an
 * explicit 0 and every unmatched input resolve to the same constant.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The "bucket" from which an item was retrieved.
 */
enum class BnetItemLocation(val value: Int) {
    Unknown(0), Inventory(1), Vault(2), Vendor(3), Postmaster(4);
    /**
     * Prints the code, so Vault shows as "2".
     */
    override fun toString() = value.toString()
    companion object {
        // fromInt(0) and fromInt(9) both return Unknown, and Unknown.value reads back as 0.
        fun fromInt(value: Int): BnetItemLocation = when(value) {
            0 -> Unknown
            1 -> Inventory
            2 -> Vault
            3 -> Vendor
            4 -> Postmaster
            else -> Unknown
        }
        // Both "Unknown" and any misspelt or differently cased name give Unknown.
        fun fromString(value: String): BnetItemLocation = when(value) {
            "Unknown" -> Unknown
            "Inventory" -> Inventory
            "Vault" -> Vault
            "Vendor" -> Vendor
            "Postmaster" -> Postmaster
            else -> Unknown
        }
        // Accepts either the numeric value or the constant's name.
        private val DESERIALIZER = ClassDeserializer { p ->
            try { when {
                // A read that throws yields null instead of a constant.
                p.currentToken.isNumeric -> BnetItemLocation.fromInt(p.intValue)
                else -> BnetItemLocation.fromString(p.text)
            } } catch(ex: Exception) { null }
        }
    }
}
