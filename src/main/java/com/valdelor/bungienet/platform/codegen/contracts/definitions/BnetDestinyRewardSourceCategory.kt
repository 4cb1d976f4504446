package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

/** The category of a sources, a source is a broad bucket that we organize rewards into. */
enum class BnetDestinyRewardSourceCategory private constructor(val value: Int) {

    /** We don't recognize this source, or it's not shown as one. */
    None(0),

    /** Rewards that are gated by an Activity. */
    Activity(1),

    /** Rewards that are gated by a Vendor. */
    Vendor(2),

    /** Rewards that are gated by multiple sources. */
    Aggregate(3),

    /** UNKNOWN is a hidden, generated field to handle the case where the backend sends back a new enum value that the client doesn't yet know about. */
    Unknown(4);

    /**
     * The numeric code is returned rather than the name, so Aggregate gives "3". The value is also
     * public for direct use.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; anything unparseable yields null
        private val DESERIALIZER = ClassDeserializer { parser: JsonParser ->
            try {
                // fromInt and fromString never return null, so null here comes only from an
                // exception, such as a number too large for intValue.
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 4, which is Unknown's own code, and any other number such as -1 map to Unknown.
         * Unknown.toString() gives "4", so it round-trips.
         */
        fun fromInt(i: Int): BnetDestinyRewardSourceCategory {
            return when (i) {
                0 -> None
                1 -> Activity
                2 -> Vendor
                3 -> Aggregate
                else -> Unknown
            }
        }

        /**
         * The order of branches is irrelevant, but names must match exactly, including case.
         */
        fun fromString(enumStr: String): BnetDestinyRewardSourceCategory {
            return when (enumStr) {
                "Aggregate" -> Aggregate
                "Vendor" -> Vendor
                "Activity" -> Activity
                "None" -> None
                else -> Unknown
            }
        }
    }
}
