package com.valdelor.bungienet.platform.codegen.contracts.invitations

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Possible states for an invitation response: they can be unreviewed, approved, or rejected.
 */
enum class BnetInvitationResponseState (
    /**
     * The original value of this enum.
     */
    val value: Int
) {

    /**
     * A default entry.
     */
    Unreviewed(0),

    /**
     * This response is approved.
     */
    Approved(1),

    /**
     * This response is rejected.
     */
    Rejected(2),

    /**
     * Fallback for values that match no other entry.
     */
    Unknown(3);

    /**
     * Yields the number, not the entry name, so fromString(Approved.toString()) sees "1" and
     * returns Unknown. Pass value to fromInt instead.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Accepts either a numeric token or an entry name. On any exception it yields null, not
         * Unknown.
         */
        private val DESERIALIZER = ClassDeserializer { parser -> try { if (parser.currentToken.isNumeric) fromInt(parser.intValue) else fromString(parser.text) } catch (e: Exception) { null } }

        /**
         * Get the BnetInvitationResponseState from a simple integer.
         * Since this is used by serializers, it also returns a valid value (Unknown) in an exceptional case.
         * @param i The int value for the response state.
         * @return The matching response state or Unknown for unmatched inputs.
         */
        fun fromInt(i: Int): BnetInvitationResponseState {
            // Unknown's own value 3 also maps back to Unknown, as do negative numbers and anything
            // above 3.
            return when (i) {
                0 -> Unreviewed
                1 -> Approved
                2 -> Rejected
                else -> Unknown
            }
        }

        /**
         * Get the BnetInvitationResponseState from the string name of the enum.
         * Since this is used by serializers, it also returns a valid value (Unknown) in an exceptional case.
         * @param enumStr The enum str value for the response state.
         * @return The matching response state or Unknown for unmatched inputs.
         */
        fun fromString(enumStr: String): BnetInvitationResponseState {
            // Matching is exact and case-sensitive, so "approved" gives Unknown.
            return when (enumStr) {
                "Unreviewed" -> Unreviewed
                "Approved" -> Approved
                "Rejected" -> Rejected
                else -> Unknown
            }
        }
    }
}
