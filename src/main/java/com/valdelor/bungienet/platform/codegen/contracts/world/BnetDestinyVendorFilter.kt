/*
 * Converts a Destiny vendor filter between its numeric code and enum constants. The parser routes
 * number tokens to fromInt and text tokens to fromString, and unmatched input becomes Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * value is private, so the code is only reachable through toString, which returns it as text, for
 * example "1" for ApiPurchasable.
 */
enum class BnetDestinyVendorFilter(private val value: Int) {
    None(0),

    ApiPurchasable(1),
    // Default for unrecognized values
    Unknown(2);

    // This is to tell Jackson how to deserialize this enum
    companion object {
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                if (p.currentToken.isNumeric) {
                    fromInt(p.intValue)
                } else {
                    fromString(p.text)
                }
            }
            catch (e: Exception) {
                null
            }
        }

        fun fromInt(value: Int) = when(value) {
            0 -> None
            1 -> ApiPurchasable
            // Any code other than 0 or 1, such as 3, also yields Unknown and writes back out as 2.
            2 -> Unknown
            else -> Unknown
        }

        fun fromString(enumStr: String) = when(enumStr) {
            "None" -> None
            "ApiPurchasable" -> ApiPurchasable
            "Unknown" -> Unknown
            else -> Unknown
        }
    }

    // Serializes as the numeric value
    override fun toString() = value.toString()
}
