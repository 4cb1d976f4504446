package com.valdelor.bungienet.platform.codegen.contracts.invitations

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Types of invitations.
 */
enum class BnetInvitationType (
    /**
     * The original value of this enum.
     */
    val value: Int
) {

    None(0),

    GroupAllianceJoinFromChild(1),

    ClanJoinInvite(2),

    GroupAllianceInviteFromOwner(3),

    GroupJoinInvite(4),

    ClanJoinRequest(5),

    GroupJoinRequest(6),

    /**
     * Fallback for values that match no other entry.
     */
    Unknown(7);

    /**
     * Yields the number, e.g. "5" for ClanJoinRequest. fromString does not accept that form and
     * would return Unknown.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Reads a number or an entry name. Any exception yields null instead of Unknown.
         */
        private val DESERIALIZER = ClassDeserializer { parser -> try { if (parser.currentToken.isNumeric) fromInt(parser.intValue) else fromString(parser.text) } catch (e: Exception) { null } }

        /**
         * Get the BnetInvitationType from a simple integer.
         * Since this is used by serializers, it also returns a valid value (Unknown) in an exceptional case.
         * @param i The int value for the type.
         * @return The matching type or Unknown for unmatched inputs.
         */
        fun fromInt(i: Int): BnetInvitationType {
            // Values 0 through 6 map one to one, and 7, negatives and larger values give Unknown.
            // A new entry needs a case here and in fromString, or it reads back as Unknown.
            return when (i) {
                0 -> None
                1 -> GroupAllianceJoinFromChild
                2 -> ClanJoinInvite
                3 -> GroupAllianceInviteFromOwner
                4 -> GroupJoinInvite
                5 -> ClanJoinRequest
                6 -> GroupJoinRequest
                else -> Unknown
            }
        }

        /**
         * Get the BnetInvitationType from the string name of the enum.
         * Since this is used by serializers, it also returns a valid value (Unknown) in an exceptional case.
         * @param enumStr The enum str value for the type.
         * @return The matching type or Unknown for unmatched inputs.
         */
        fun fromString(enumStr: String): BnetInvitationType {
            // Names must match exactly, including case.
            return when (enumStr) {
                "None" -> None
                "GroupAllianceJoinFromChild" -> GroupAllianceJoinFromChild
                "ClanJoinInvite" -> ClanJoinInvite
                "GroupAllianceInviteFromOwner" -> GroupAllianceInviteFromOwner
                "GroupJoinInvite" -> GroupJoinInvite
                "ClanJoinRequest" -> ClanJoinRequest
                "GroupJoinRequest" -> GroupJoinRequest
                else -> Unknown
            }
        }
    }
}
