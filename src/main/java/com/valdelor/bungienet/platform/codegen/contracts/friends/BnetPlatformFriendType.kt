/*
 * Maps the integer codes 0 to 4 to platform constants and converts JSON numbers or constant names
 * into them. Both lookups return Unknown for input they do not match.
 */
package com.valdelor.bungienet.platform.codegen.contracts.friends

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetPlatformFriendType(val value: Int) {
    Unknown(0),
    Xbox(1),
    PSN(2),
    Steam(3),
    Egs(4),
    ;

    /**
     * Returns the number, e.g. "3", not the name, so fromString cannot map this output back;
     * fromString("3") returns Unknown.
     */
    override fun toString(): String {
        return "$value"
    }

    companion object {


        /**
         * Matching is exact and case-sensitive, so a name in a different case returns Unknown.
         */
        fun fromString(enumStr: String): BnetPlatformFriendType {
            when(enumStr) {
            "Unknown" -> return Unknown
            "Xbox" -> return Xbox
            "PSN" -> return PSN
            "Steam" -> return Steam
            "Egs" -> return Egs
            else ->{}
            }

            return Unknown
        }

        fun fromInt(enumInt: Int): BnetPlatformFriendType {
            when(enumInt) {
            0 -> return Unknown
            1 -> return Xbox
            2 -> return PSN
            3 -> return Steam
            4 -> return Egs
            else ->{}
            }

            return Unknown
        }
        private val DESERIALIZER = ClassDeserializer<BnetPlatformFriendType?> { parser ->
            try {
                // Numeric tokens go through fromInt, and all other tokens are read as text and go
                // through fromString.
                if (parser.currentToken.isNumeric) {
                    return@ClassDeserializer BnetPlatformFriendType.fromInt(parser.intValue)
                } else {
                    // TODO: should we try from int with getText and parseInt?
                    return@ClassDeserializer BnetPlatformFriendType.fromString(parser.getText())
                }
            } catch (exception: Exception) {
                return@ClassDeserializer null
            }
        }

    }

}
