/*
 * Maps objective grant styles between integer codes, names and constants. The deserializer lambda
 * chooses fromInt or fromString by JSON token type and returns null when reading fails. toString
 * gives the integer form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

enum class BnetDestinyObjectiveGrantStyle(val value: Int) {
    WhenIncomplete(0),
    WhenComplete(1),
    Always(2),
    Unknown(3);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        // Accepts either the numeric value or the name; yields null when the token can't be read
        private val DESERIALIZER = ClassDeserializer<BnetDestinyObjectiveGrantStyle> { parser: JsonParser ->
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
         * Only 0 to 2 are named; 3, negatives and larger codes all return Unknown.
         */
        fun fromInt(i: Int) = when (i) {
            0 -> WhenIncomplete
            1 -> WhenComplete
            2 -> Always
            else -> Unknown
      }

        /**
         * Case-sensitive: "Unknown", "always" or a numeric string such as "1" all fall to Unknown.
         */
        fun fromString(enumStr: String) = when (enumStr) {
            "WhenIncomplete" -> WhenIncomplete
            "WhenComplete" -> WhenComplete
            "Always" -> Always
            else -> Unknown
        }
    }
}
