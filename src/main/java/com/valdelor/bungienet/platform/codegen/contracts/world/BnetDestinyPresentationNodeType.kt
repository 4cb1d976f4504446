/*
 * Maps a presentation node type's JSON code or name onto an enum constant. The private
 * deserializer lambda uses fromInt for numeric tokens and fromString otherwise, and turns any
 * exception into null. Codes above 5 or below 0, and unrecognised names, all become Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

enum class BnetDestinyPresentationNodeType(val value: Int) {
    Default(0),
    Category(1),
    Collectibles(2),
    Records(3),
    Metric(4),
    Craftable(5),
    Unknown(6);

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeType> { parser: JsonParser ->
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
        /**
         * Unknown's own code 6 falls into the else branch like any other unlisted code.
         */
        fun fromInt(value: Int): BnetDestinyPresentationNodeType = 
            when (value) {
                0 -> Default
                1 -> Category
                2 -> Collectibles
                3 -> Records
                4 -> Metric
                5 -> Craftable
                else -> Unknown
            }

        /**
         * Names compare exactly, so "records" or "3" give Unknown rather than Records.
         */
        fun fromString(enumStr: String): BnetDestinyPresentationNodeType = 
            when (enumStr) {
                "Default" -> Default
                "Category" -> Category
                "Collectibles" -> Collectibles
                "Records" -> Records
                "Metric" -> Metric
                "Craftable" -> Craftable
                else -> Unknown
            }

    }

    /**
     * Yields the code, for example "3" for Records, which fromString would map to Unknown.
     */
    override fun toString(): String = value.toString()

}
