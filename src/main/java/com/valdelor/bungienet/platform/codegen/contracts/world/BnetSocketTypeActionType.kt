package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetSocketTypeActionType(val value: Int) {
    InsertPlug(0),
    InfuseItem(1),
    ReinitializeSocket(2),
    Unknown(3);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /** Converts an integer value back to the matching [BnetSocketTypeActionType] enum value. */
        fun fromInt(i: Int): BnetSocketTypeActionType {
            // Unknown has value 3 but is reached only through else. Any unlisted number, such as
            // 7, comes back as Unknown and the original number is lost.
            when (i) {
                0 -> return InsertPlug
                1 -> return InfuseItem
                2 -> return ReinitializeSocket
                else -> return Unknown
            }
        }

        /** Converts an enum string name back to the matching [BnetSocketTypeActionType] value. */
        fun fromString(enumStr: String): BnetSocketTypeActionType {
            // Names must match exactly, including case. "insertPlug", or the numeric text that
            // toString produces such as "0", yields Unknown.
            when (enumStr) {
                "InsertPlug" -> return InsertPlug
                "InfuseItem" -> return InfuseItem
                "ReinitializeSocket" -> return ReinitializeSocket
                else -> return Unknown
            }
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    this@Companion.fromInt(parser.intValue)
                } else {
                    this@Companion.fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
