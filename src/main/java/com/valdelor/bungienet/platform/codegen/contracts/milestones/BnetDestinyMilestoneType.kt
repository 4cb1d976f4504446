/*
 * Maps the milestone type codes 0 through 5 to named constants, reading either a numeric code or
 * an exact constant name from JSON, and falls back to Unknown for anything unrecognized.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetDestinyMilestoneType(val value: Int) {
    Unknown(0),

    Tutorial(1),

    OneTime(2),

    Weekly(3),

    Daily(4),

    Special(5);

    /**
     * Returns the numeric code as text, so Weekly prints as "3", not as its name.
     */
    override fun toString() : String {
        return "$value"
    }

    companion object {
        /**
         * This case is hit when we're unmarshalling an enum from an int
         */
        fun fromInt(i : Int) : BnetDestinyMilestoneType {
             // Codes outside 0 to 5, such as -1 or 6, map to Unknown instead of throwing.
             return when(i) {
                 0 ->  Unknown
                 1 ->  Tutorial
                 2 ->  OneTime
                 3 ->  Weekly
                 4 ->  Daily
                 5 ->  Special
                 else -> Unknown
            }
        }

        /**
         * This case is hit when we're unmarshalling an enum from a string
         */
        fun fromString(enumStr : String) : BnetDestinyMilestoneType {
            // Matching is exact and case-sensitive, so "weekly" or "3" both give Unknown.
            return when(enumStr) {
                "Weekly" -> Weekly
                "Special" -> Special
                "Daily" -> Daily
                "Tutorial" -> Tutorial
                "OneTime" -> OneTime
                "Unknown" -> Unknown
                else -> { Unknown }
            }
        }

        private val DESERIALIZER : ClassDeserializer<BnetDestinyMilestoneType?> = ClassDeserializer { jp ->
            try {
                // A numeric token is decoded as a code and any other token by its text; any
                // exception yields null.
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    fromString(jp.text)
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
