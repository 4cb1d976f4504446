/*
 * Turns a chat security setting read from JSON, either its number or its name, into an enum
 * constant. Input it does not recognise becomes Unknown, and a read that throws becomes null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetChatSecuritySetting(val value: Int) {
    Group(0),
    Admins(1),
    Unknown(2);

    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetChatSecuritySetting> = ClassDeserializer { jp ->
            try {
                if (jp.getCurrentToken().isNumeric) {
                    BnetChatSecuritySetting.fromInt(jp.getIntValue())
                } else {
                    fromString(jp.getText())
                }
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(iEnum: Int): BnetChatSecuritySetting {
            // Values other than 0 and 1, including 2 itself, return Unknown.
            when (iEnum) {
                0 -> return Group
                1 -> return Admins
                else -> return Unknown
            }
        }

        fun fromString(strEnum: String): BnetChatSecuritySetting {
            // Names must match exactly, so "Unknown" and any other text reach the else branch.
            when(strEnum) {
                "Group" -> return Group
                "Admins" -> return Admins
                else -> return Unknown
            }
        }
    }

    override fun toString() = "$value"
}
