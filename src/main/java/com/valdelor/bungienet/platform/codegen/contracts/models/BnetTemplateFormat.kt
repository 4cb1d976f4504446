/*
 * Maps template format codes 0 to 3 to named constants, with Unknown (4) catching any unmatched
 * code or name. DESERIALIZER reads the current token as a number through fromInt or as text
 * through fromString, and returns null if that throws; toString gives the numeric code rather than
 * the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Enum that indicates which format the template body should be applied as.
 */
enum class BnetTemplateFormat(private val value: Int) {
    BNet(0),
    Plain(1),
    EMail(2),
    Push(3),
    Unknown(4);

    /**
     * Prints the code, so Push becomes "3" rather than "Push".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    @Suppress("USELESS_CAST")
                    fromString(it.text as String)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Any code outside 0 to 3, e.g. 7 or -1, maps to Unknown instead of throwing.
         */
        fun fromInt(i:Int) : BnetTemplateFormat {
            return when (i) {
                0 -> BnetTemplateFormat.BNet
                1 -> BnetTemplateFormat.Plain
                2 -> BnetTemplateFormat.EMail
                3 -> BnetTemplateFormat.Push
                else -> BnetTemplateFormat.Unknown
            }
        }

        /**
         * Name matching is exact and case-sensitive, so "push" gives Unknown.
         */
        fun fromString(string: String) : BnetTemplateFormat {
            return when (string) {
                "BNet" -> BnetTemplateFormat.BNet
                "Plain" -> BnetTemplateFormat.Plain
                "EMail" -> BnetTemplateFormat.EMail
                "Push" -> BnetTemplateFormat.Push
                else -> BnetTemplateFormat.Unknown
            }
        }
    }
}
