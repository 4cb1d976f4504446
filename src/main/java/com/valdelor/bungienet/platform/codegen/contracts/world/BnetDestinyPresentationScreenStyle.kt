/*
 * Maps a presentation screen style's JSON code or name onto one of its constants. The private
 * deserializer lambda picks fromInt for numeric tokens and fromString for others, returning null
 * if reading throws. Any code from 3 upward, any negative code and any unmatched name becomes
 * Unknown. toString returns the numeric code, so Badge prints "2".
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

enum class BnetDestinyPresentationScreenStyle(val value: Int) {
    Default(0),
    CategorySets(1),
    Badge(2),
    Unknown(3);

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationScreenStyle> { parser: JsonParser ->
            try {
                if (parser.getCurrentToken().isNumeric()) {
                    fromInt(parser.getIntValue())
                } else {
                    fromString(parser.getText())
                }
            } catch (ex: java.lang.Exception) {
                null
            }
        }
        fun fromInt(value: Int): BnetDestinyPresentationScreenStyle = 
            when (value) {
                0 -> Default
                1 -> CategorySets
                2 -> Badge
                else -> Unknown
            }

        fun fromString(enumStr: String): BnetDestinyPresentationScreenStyle = 
            when (enumStr) {
                "Default" -> Default
                "CategorySets" -> CategorySets
                "Badge" -> Badge
                else -> Unknown
            }

    }

    override fun toString(): String = value.toString()

}
