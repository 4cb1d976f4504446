/*
 * Lists email validation states, each with a numeric code, and converts numbers or exact constant
 * names into constants, mapping anything unrecognised to Unknown. The private deserializer chooses
 * the numeric or the name lookup from the current token's type and returns null if reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The codes equal declaration order, running from 0 to 10.
 */
enum class BnetEmailValidationStatus(val value: Int) {
    NONE(0),
    CAPTURED(1),
    VERIFYING(2),
    UNSUB_LINK(3),
    UNSUB_EMAIL(4),
    UNSUB_ADMIN(5),
    INVALID_BOUNCE(6),
    INVALID_UNVERIFIED(7),
    BLACKLISTED(8),
    VALID(9),
    Unknown(10);

    /**
     * Prints the numeric code, not the constant name, e.g. VALID prints "9".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Any code outside 0..9, e.g. -1 or 42, gives Unknown, and so does 10 through the else
         * branch.
         */
        fun fromInt(value: Int): BnetEmailValidationStatus {
            return when (value) {
                0 -> BnetEmailValidationStatus.NONE
                1 -> BnetEmailValidationStatus.CAPTURED
                2 -> BnetEmailValidationStatus.VERIFYING
                3 -> BnetEmailValidationStatus.UNSUB_LINK
                4 -> BnetEmailValidationStatus.UNSUB_EMAIL
                5 -> BnetEmailValidationStatus.UNSUB_ADMIN
                6 -> BnetEmailValidationStatus.INVALID_BOUNCE
                7 -> BnetEmailValidationStatus.INVALID_UNVERIFIED
                8 -> BnetEmailValidationStatus.BLACKLISTED
                9 -> BnetEmailValidationStatus.VALID
                else -> Unknown
            }
        }

        /**
         * Matching is exact and case-sensitive, so "valid" and the numeric text "9" both give
         * Unknown; the output of toString does not round-trip through this function.
         */
        fun fromString(enumStr: String): BnetEmailValidationStatus {
            return when (enumStr) {
                "NONE" -> BnetEmailValidationStatus.NONE
                "CAPTURED" -> BnetEmailValidationStatus.CAPTURED
                "VERIFYING" -> BnetEmailValidationStatus.VERIFYING
                "UNSUB_LINK" -> BnetEmailValidationStatus.UNSUB_LINK
                "UNSUB_EMAIL" -> BnetEmailValidationStatus.UNSUB_EMAIL
                "UNSUB_ADMIN" -> BnetEmailValidationStatus.UNSUB_ADMIN
                "INVALID_BOUNCE" -> BnetEmailValidationStatus.INVALID_BOUNCE
                "INVALID_UNVERIFIED" -> BnetEmailValidationStatus.INVALID_UNVERIFIED
                "BLACKLISTED" -> BnetEmailValidationStatus.BLACKLISTED
                "VALID" -> BnetEmailValidationStatus.VALID
                else -> Unknown
            }
        }

        private val DESERIALIZER = ClassDeserializer<BnetEmailValidationStatus> {
            try {
                // Number tokens go to fromInt, and every other token, including a quoted "9", goes
                // through fromString.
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
}
