/*
 * Maps a triumph discount state between its integer code, its constant name and an enum constant,
 * and reads it from a Jackson parser. Lookups by code or name that match no listed state fall back
 * to Unknown rather than failing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

import java.io.IOException

enum class BnetDestinyTriumphsDiscountState(val value: Int) {
    NotEarned(0),
    ReadyToClaim(1),
    Claimed(2),
    Used(3),
    NotClaimedGenerationWindowEnded(4),
    DiscountWindowEnded(5),
    Unknown(6);

    /**
     * Prints the numeric code, not the constant name, so Used prints as "3".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyTriumphsDiscountState> {
            // Reads the current token as an int and maps it through fromInt. If reading throws
            // IOException, it prints the stack trace and returns null.
            override fun deserializer(jp: JsonParser): BnetDestinyTriumphsDiscountState? {
                try {
                    return fromInt(jp.intValue)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return null
            }
        }

        /**
         * Only codes 0 to 5 match a case. Every other value, including 6, negatives and
         * out-of-range codes, returns Unknown.
         */
        fun fromInt(enumInt: Int): BnetDestinyTriumphsDiscountState {
            when (enumInt) {
                0 -> return NotEarned
                1 -> return ReadyToClaim
                2 -> return Claimed
                3 -> return Used
                4 -> return NotClaimedGenerationWindowEnded
                5 -> return DiscountWindowEnded
            }
            return Unknown
        }

        /**
         * The match is exact and case-sensitive, so "used" or " Used" returns Unknown, as does the
         * literal "Unknown".
         */
        fun fromString(enumStr: String): BnetDestinyTriumphsDiscountState {
            when (enumStr) {
                "NotEarned" -> return NotEarned
                "ReadyToClaim" -> return ReadyToClaim
                "Claimed" -> return Claimed
                "Used" -> return Used
                "NotClaimedGenerationWindowEnded" -> return NotClaimedGenerationWindowEnded
                "DiscountWindowEnded" -> return DiscountWindowEnded
            }
            return Unknown
        }
    }
}
