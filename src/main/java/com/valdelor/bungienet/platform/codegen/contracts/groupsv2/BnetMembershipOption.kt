package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The value is the number used on the wire; toString returns it, so Closed prints as "2".
 */
enum class BnetMembershipOption private constructor(val value: Int) {

    // Membership Reviewed indicates that applications to join need to be approved or denied by group admins.
    Reviewed(0),
    // Membership Open indicates that anyone can join this group without an approval flow.
    Open(1),
    // Membership Closed indicates that no one can join this group without being invited or promoted into the group.
    Closed(2),
    // Used for any value that isn't recognized.
    Unknown(3);

    override fun toString(): String {
        return value.toString()
    }

    companion object {

        private val DESERIALIZER: ClassDeserializer<BnetMembershipOption>

        /**
         * Callable as a static method from Java; fromString is not.
         */
        @JvmStatic
        fun fromInt(value: Int): BnetMembershipOption {

            when (value) {
                0 -> return Reviewed
                1 -> return Open
                2 -> return Closed
                else -> return Unknown
            }
        }

        init {

            DESERIALIZER = ClassDeserializer {
                try {
                    // Numeric tokens go through fromInt and anything else through fromString; a
                    // failure to read the token yields null.
                    if (it.currentToken.isNumeric) {
                        fromInt(it.intValue)
                    } else {
                        fromString(it.text)
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

        /**
         * Case-sensitive, so "open" maps to Unknown.
         */
        fun fromString(enumStr: String): BnetMembershipOption {
            when(enumStr) {
                "Reviewed" -> return Reviewed
                "Open" -> return Open
                "Closed" -> return Closed
                else -> return Unknown
            }
        }
    }
}
