/*
 * Maps the integer activity codes carried in serialized data to named constants. The private
 * DESERIALIZER sends a numeric token to fromInt and any other token to fromString. A code or name
 * that neither lookup lists becomes Unknown rather than an error, while an exception during
 * reading yields null. toString emits the numeric code, so the text written for a constant is its
 * number, not its name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Each constant carries its wire code in value. The codes are sparse and grouped in bands (0 to
 * 28, 1000 to 1023, 2000 to 2001, 2500 to 2505, 2600 to 2601, 2700 to 2704, 2800 to 2801, 2900,
 * 3000 to 3002), with None at -1.
 */
public enum class BnetActivityType(public val `value`: Int) {
    Create(0),
    Edit(1),
    Delete(2),
    Rate(3),
    Follow(4),
    Unfollow(5),
    Apply(6),
    Rescind(7),
    Approve(8),
    Deny(9),
    Kick(10),
    EditMembershipType(11),
    Like(12),
    Unlike(13),
    Share(14),
    TaggedGroup(15),
    TaggedTopic(16),
    AvatarChanged(17),
    DisplayNameChanged(18),
    TitleChanged(19),
    TitleUnlocked(20),
    GroupTopicCreate(21),
    GroupReplyCreate(22),
    Reply(23),
    ChangeGroupName(24),
    /**
     * Code 25 has no constant, so fromInt(25) falls through to the else branch and returns
     * Unknown.
     */
    GroupAllianceRejected(26),
    GroupAllianceApproved(27),
    GroupAllianceBroken(28),
    TransferFromVault(1000),
    TransferToVault(1001),
    TrackQuest(1002),
    UntrackQuest(1003),
    EquipItem(1004),
    BuyItem(1005),
    LockItem(1008),
    UnlockItem(1009),
    RefundItem(1010),
    PullFromPostmaster(1011),
    InsertPlug(1012),
    Dismantle(1013),
    EquipLoadout(1020),
    SnapshotLoadout(1021),
    UpdateLoadoutIdentifiers(1022),
    ClearLoadout(1023),
    Authorize(2000),
    Revoke(2001),
    Join(2500),
    Leave(2501),
    KickBlock(2502),
    Invite(2503),
    Close(2504),
    Reopen(2505),
    EmailRewardSent(2600),
    EmailRewardAck(2601),
    RAFCreateCode(2700),
    RAFClaimCode(2701),
    RAFLockInBond(2702),
    RAFCancelBond(2703),
    RAFQualifiedForVeteranMultiReward(2704),
    DestinyBuyButton(2800),
    ProductBuyButton(2801),
    ClaimProgressionReward(2900),
    View(3000),
    Click(3001),
    SubmitPhoneNumber(3002),
    /**
     * None is an explicit code, -1, kept apart from Unknown: fromInt(-1) and fromString("None")
     * both return None, not Unknown.
     */
    None(-1),
    /**
     * Unknown is the fallback from both lookups. Its value 3003 has no fromInt branch, so
     * fromInt(3003) still reaches Unknown only through else. fromString has no "Unknown" branch
     * either and reaches it the same way.
     */
    Unknown(3003);

    /**
     * Returns the code, not the name: EquipItem.toString() is "1004". fromString matches names
     * only, so fromString("1004") returns Unknown; fromInt(value) is the way back from a code.
     */
    override fun toString(): String {
        return value.toString()
    }

    public companion object {
        /**
         * Reads one value from the parser's current token. The result is a constant, Unknown for
         * an unmatched code or name, or null when reading or lookup throws, in which case the
         * exception is discarded.
         */
        private val DESERIALIZER: ClassDeserializer<BnetActivityType> = ClassDeserializer { parser ->
            try {
                // Numeric tokens are read as Int and matched by code, and any other token's text
                // is matched by constant name. So 1004 as a number becomes EquipItem, while "1004"
                // as a string becomes Unknown.
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (ignore: Exception) {
                null
            }
        }

        /**
         * Each branch matches one distinct literal, so branch order has no effect on the result. A
         * value without a branch, such as 25, anything above 3002 or anything below -1, returns
         * Unknown instead of throwing.
         */
        public fun fromInt(i: Int): BnetActivityType = when(i) {
            0 -> return Create
            1 -> return Edit
            -1 -> return None
            2 -> return Delete
            3 -> return Rate
            4 -> return Follow
            5 -> return Unfollow
            6 -> return Apply
            7 -> return Rescind
            2000 -> return Authorize
            2001 -> return Revoke
            2600 -> return EmailRewardSent
            2601 -> return EmailRewardAck
            2800 -> return DestinyBuyButton
            2801 -> return ProductBuyButton
            8 -> return Approve
            9 -> return Deny
            10 -> return Kick
            11 -> return EditMembershipType
            12 -> return Like
            13 -> return Unlike
            14 -> return Share
            15 -> return TaggedGroup
            16 -> return TaggedTopic
            17 -> return AvatarChanged
            18 -> return DisplayNameChanged
            19 -> return TitleChanged
            20 -> return TitleUnlocked
            21 -> return GroupTopicCreate
            22 -> return GroupReplyCreate
            23 -> return Reply
            24 -> return ChangeGroupName
            2900 -> return ClaimProgressionReward
            3000 -> return View
            3001 -> return Click
            3002 -> return SubmitPhoneNumber
            26 -> return GroupAllianceRejected
            27 -> return GroupAllianceApproved
            28 -> return GroupAllianceBroken
            1000 -> return TransferFromVault
            1001 -> return TransferToVault
            1002 -> return TrackQuest
            1003 -> return UntrackQuest
            1004 -> return EquipItem
            1005 -> return BuyItem
            1008 -> return LockItem
            1009 -> return UnlockItem
            1010 -> return RefundItem
            1011 -> return PullFromPostmaster
            1012 -> return InsertPlug
            1013 -> return Dismantle
            1020 -> return EquipLoadout
            1021 -> return SnapshotLoadout
            1022 -> return UpdateLoadoutIdentifiers
            1023 -> return ClearLoadout
            2500 -> return Join
            2501 -> return Leave
            2502 -> return KickBlock
            2503 -> return Invite
            2504 -> return Close
            2505 -> return Reopen
            2700 -> return RAFCreateCode
            2701 -> return RAFClaimCode
            2702 -> return RAFLockInBond
            2703 -> return RAFCancelBond
            2704 -> return RAFQualifiedForVeteranMultiReward
            else -> Unknown
        }

        /**
         * Matches exact, case-sensitive constant names, so "equipItem", "Unknown" or a numeric
         * string such as "2000" all fall to else and return Unknown.
         */
        public fun fromString(enumStr: String): BnetActivityType = when(enumStr) {
            "Dismantle" -> return Dismantle
            "Invite" -> return Invite
            "ProductBuyButton" -> return ProductBuyButton
            "Reopen" -> return Reopen
            "Revoke" -> return Revoke
            "EmailRewardSent" -> return EmailRewardSent
            "Unlike" -> return Unlike
            "UpdateLoadoutIdentifiers" -> return UpdateLoadoutIdentifiers
            "Rescind" -> return Rescind
            "RAFLockInBond" -> return RAFLockInBond
            "DestinyBuyButton" -> return DestinyBuyButton
            "InsertPlug" -> return InsertPlug
            "EquipItem" -> return EquipItem
            "TrackQuest" -> return TrackQuest
            "UntrackQuest" -> return UntrackQuest
            "Authorize" -> return Authorize
            "TransferToVault" -> return TransferToVault
            "DisplayNameChanged" -> return DisplayNameChanged
            "RAFCreateCode" -> return RAFCreateCode
            "ClaimProgressionReward" -> return ClaimProgressionReward
            "SnapshotLoadout" -> return SnapshotLoadout
            "Unfollow" -> return Unfollow
            "RAFCancelBond" -> return RAFCancelBond
            "GroupAllianceRejected" -> return GroupAllianceRejected
            "Deny" -> return Deny
            "Edit" -> return Edit
            "Join" -> return Join
            "Kick" -> return Kick
            "Like" -> return Like
            "None" -> return None
            "Rate" -> return Rate
            "View" -> return View
            "Apply" -> return Apply
            "Click" -> return Click
            "Close" -> return Close
            "Leave" -> return Leave
            "Reply" -> return Reply
            "Share" -> return Share
            "GroupAllianceBroken" -> return GroupAllianceBroken
            "GroupTopicCreate" -> return GroupTopicCreate
            "RefundItem" -> return RefundItem
            "PullFromPostmaster" -> return PullFromPostmaster
            "ClearLoadout" -> return ClearLoadout
            "GroupReplyCreate" -> return GroupReplyCreate
            "EquipLoadout" -> return EquipLoadout
            "Approve" -> return Approve
            "EmailRewardAck" -> return EmailRewardAck
            "AvatarChanged" -> return AvatarChanged
            "KickBlock" -> return KickBlock
            "TransferFromVault" -> return TransferFromVault
            "SubmitPhoneNumber" -> return SubmitPhoneNumber
            "UnlockItem" -> return UnlockItem
            "RAFQualifiedForVeteranMultiReward" -> return RAFQualifiedForVeteranMultiReward
            "EditMembershipType" -> return EditMembershipType
            "ChangeGroupName" -> return ChangeGroupName
            "TitleChanged" -> return TitleChanged
            "GroupAllianceApproved" -> return GroupAllianceApproved
            "TitleUnlocked" -> return TitleUnlocked
            "TaggedGroup" -> return TaggedGroup
            "TaggedTopic" -> return TaggedTopic
            "BuyItem" -> return BuyItem
            "LockItem" -> return LockItem
            "RAFClaimCode" -> return RAFClaimCode
            "Create" -> return Create
            "Delete" -> return Delete
            "Follow" -> return Follow
            else -> Unknown
        }
    }
}
