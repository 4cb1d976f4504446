/*
 * Enumerates how stat values are merged and decodes them from a JSON number or name; unrecognised
 * input, including code 3 itself, becomes Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("UNUSED")
enum class BnetDestinyStatsMergeMethod(val value: Int) {
    Add(0),
    Min(1),
    Max(2),
    Unknown(3),
    ;

    companion object {
        /**
         * Numeric tokens decode through fromInt and text through fromString; a thrown error yields
         * null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                if (jp.currentToken.isNumeric) {
                    fromInt(jp.intValue)
                } else {
                    fromString(jp.text)
                }
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(i: Int): BnetDestinyStatsMergeMethod = when (i) {
            0 -> Add
            1 -> Min
            2 -> Max
            else -> Unknown
        }

        fun fromString(enumStr: String): BnetDestinyStatsMergeMethod = when (enumStr) {
            "Add" -> Add
            "Min" -> Min
            "Max" -> Max
            else -> Unknown
        }
    }

    /**
     * Yields the code, so Max prints "2".
     */
    override fun toString() = value.toString()
}
