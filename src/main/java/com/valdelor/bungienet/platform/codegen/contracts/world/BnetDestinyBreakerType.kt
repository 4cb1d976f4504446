/*
 * Converts breaker kinds between enum constants and their integer or name wire form; the private
 * DESERIALIZER chooses between fromInt and fromString depending on whether the current token is
 * numeric.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNCHECKED_CAST")
enum class BnetDestinyBreakerType(val value: Int) {
    None(0),
    ShieldPiercing(1),
    Disruption(2),
    Stagger(3),
    Unknown(4);

    /**
     * Yields the numeric code, so Stagger prints as "3" and not its name.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Any exception during reading becomes null, so a malformed value never aborts the
         * caller's parse.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyBreakerType?> = ClassDeserializer { parser ->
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

        /**
         * There is no explicit case for 4; it reaches Unknown through else, along with every other
         * unmatched value such as 7.
         */
        fun fromInt(i: Int): BnetDestinyBreakerType {
            return when (i) {
                0 -> None
                1 -> ShieldPiercing
                2 -> Disruption
                3 -> Stagger
                else -> Unknown
            }
        }

        /**
         * Case-sensitive exact match; "Unknown" itself and every unlisted string both fall through
         * to Unknown.
         */
        fun fromString(enumStr: String): BnetDestinyBreakerType {
            return when (enumStr) {
                "None" -> None
                "ShieldPiercing" -> ShieldPiercing
                "Disruption" -> Disruption
                "Stagger" -> Stagger
                else -> Unknown
            }
        }
    }
}
