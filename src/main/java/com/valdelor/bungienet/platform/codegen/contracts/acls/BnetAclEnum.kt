/*
 * Maps integer and string codes to constants of BnetAclEnum, each of which carries the Int it is
 * written as. fromInt looks up a constant by that number and fromString by its exact name; for
 * anything they do not list, both fall back to Unknown instead of throwing. The private
 * DESERIALIZER chooses between them based on the current JSON token. toString prints the number,
 * so fromInt is its inverse. A new constant must also be added to both when blocks, or lookups
 * will return Unknown for it.
 */
package com.valdelor.bungienet.platform.codegen.contracts.acls

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * value is the code the constant is read and written as. Constants run from 0 to 56 in declaration
 * order with no gaps, so each value currently equals the constant's ordinal.
 */
enum class BnetAclEnum(public val value: Int) {
    /**
     * None is a real code, 0, and is distinct from Unknown, which is what unmatched input turns
     * into.
     */
    None(0),
    BNextForumNinja(1),
    BNextUnlimitedGroups(2),
    BNextFounderInAllGroups(3),
    BNextTorrinoGold(4),
    BNextNinjaColors(5),
    BNextMakeOfficialTopics(6),
    BNextMakeNinjaTopics(7),
    BNextDeleteForumTopics(8),
    BNextOverturnReports(9),
    BNextBrowseReports(10),
    BNextGlobalIgnore(11),
    BNextEditAnyPublicPost(12),
    BNextEditUsers(13),
    BNextUltraBan(14),
    BNextForumMentor(15),
    TigerBan(16),
    BNextForumCurator(17),
    BNextBigLikes(18),
    BNextPlayerSupport(19),
    BNextPinTopics(20),
    BNextLockTopics(21),
    BNextCommunityContentCurator(22),
    BNextAdminHistory(23),
    BNextPrivateUserDataReader(24),
    BNextDiagnosticsDataReader(25),
    BNextOverrideLinkPrivacy(26),
    BNextDiscountSupport(27),
    BNextApplicationSupervision(28),
    BNextMentorColors(29),
    Tiger2Ban(30),
    BNextClanCreationBan(31),
    MarathonAlpha_General(32),
    MarathonAlpha_Creators(33),
    MarathonAlpha_SonyGeneral(34),
    MarathonAlpha_SonyDevPartners(35),
    MarathonAlpha_SonyNetworkTesters(36),
    MarathonAlpha_FriendsAndFamily(37),
    MarathonAlpha_TorrinoInternal(38),
    MarathonAlpha_MarketingPartners(39),
    MarathonAlpha_DevTeamPartners(40),
    MarathonAlpha_DevTeam(41),
    MarathonAlpha_EarlyAccess(42),
    MarathonAlpha_Community(43),
    MarathonAlpha_CreatorFriends(44),
    MarathonAlpha_PublicFriends(45),
    MarathonAlpha_DiaryStudy(46),
    MarathonAlpha_CSCreators(47),
    Marathon_Playtest_Torrino(48),
    Marathon_Playtest_1(49),
    Marathon_Playtest_2(50),
    Marathon_TechTest_General(51),
    Marathon_TechTest_Torrino(52),
    Marathon_TechTest_Sony(53),
    Marathon_TechTest_VIP(54),
    Marathon_TechTest_DiaryStudy(55),
    /**
     * Unknown is the fallback for every lookup, so after parsing it cannot be told apart from
     * input that genuinely carried code 56.
     */
    Unknown(56);

    /**
     * Prints the number, not the name: BNextTorrinoGold prints "4". Read that text back with
     * fromInt, because fromString("4") gives Unknown.
     */
    override fun toString() = value.toString()

    companion object {
        // A numeric token, including a float one, is read with intValue; any other token is read
        // as text, so a JSON null becomes the text "null" and maps to Unknown. An exception, such
        // as from 3000000000 overflowing Int or from a missing current token, gives null.
        private val DESERIALIZER: ClassDeserializer<BnetAclEnum> = ClassDeserializer { jp -> try { if (jp.currentToken.isNumeric) { fromInt(jp.intValue) } else { fromString(jp.text) } } catch (e: Exception) { null } }

        // Example: fromInt(4) gives BNextTorrinoGold, while fromInt(-1) and fromInt(57) give
        // Unknown.
        fun fromInt(enumInt: Int): BnetAclEnum {
            return when (enumInt) {
                0 -> None
                1 -> BNextForumNinja
                2 -> BNextUnlimitedGroups
                3 -> BNextFounderInAllGroups
                4 -> BNextTorrinoGold
                5 -> BNextNinjaColors
                6 -> BNextMakeOfficialTopics
                7 -> BNextMakeNinjaTopics
                8 -> BNextDeleteForumTopics
                9 -> BNextOverturnReports
                10 -> BNextBrowseReports
                11 -> BNextGlobalIgnore
                12 -> BNextEditAnyPublicPost
                13 -> BNextEditUsers
                14 -> BNextUltraBan
                15 -> BNextForumMentor
                16 -> TigerBan
                17 -> BNextForumCurator
                18 -> BNextBigLikes
                19 -> BNextPlayerSupport
                20 -> BNextPinTopics
                21 -> BNextLockTopics
                22 -> BNextCommunityContentCurator
                23 -> BNextAdminHistory
                24 -> BNextPrivateUserDataReader
                25 -> BNextDiagnosticsDataReader
                26 -> BNextOverrideLinkPrivacy
                27 -> BNextDiscountSupport
                28 -> BNextApplicationSupervision
                29 -> BNextMentorColors
                30 -> Tiger2Ban
                31 -> BNextClanCreationBan
                // Codes 32 through 55 map in the same sequence as the declarations above.
                32 -> MarathonAlpha_General
                33 -> MarathonAlpha_Creators
                34 -> MarathonAlpha_SonyGeneral
                35 -> MarathonAlpha_SonyDevPartners
                36 -> MarathonAlpha_SonyNetworkTesters
                37 -> MarathonAlpha_FriendsAndFamily
                38 -> MarathonAlpha_TorrinoInternal
                39 -> MarathonAlpha_MarketingPartners
                40 -> MarathonAlpha_DevTeamPartners
                41 -> MarathonAlpha_DevTeam
                42 -> MarathonAlpha_EarlyAccess
                43 -> MarathonAlpha_Community
                44 -> MarathonAlpha_CreatorFriends
                45 -> MarathonAlpha_PublicFriends
                46 -> MarathonAlpha_DiaryStudy
                47 -> MarathonAlpha_CSCreators
                48 -> Marathon_Playtest_Torrino
                49 -> Marathon_Playtest_1
                50 -> Marathon_Playtest_2
                51 -> Marathon_TechTest_General
                52 -> Marathon_TechTest_Torrino
                53 -> Marathon_TechTest_Sony
                54 -> Marathon_TechTest_VIP
                // 55 is the highest code with its own branch; 56 falls through to else, which
                // returns the constant whose value is 56.
                55 -> Marathon_TechTest_DiaryStudy
                else -> Unknown
            }
        }

        // Matches the constant name exactly and case-sensitively: "BNextTorrinoGold" gives that
        // constant, while "bnexttorrinogold" or "4" give Unknown. Unlike valueOf, it never throws.
        fun fromString(enumStr: String): BnetAclEnum {
            return when (enumStr) {
                "None" -> None
                "BNextForumNinja" -> BNextForumNinja
                "BNextUnlimitedGroups" -> BNextUnlimitedGroups
                "BNextFounderInAllGroups" -> BNextFounderInAllGroups
                "BNextTorrinoGold" -> BNextTorrinoGold
                "BNextNinjaColors" -> BNextNinjaColors
                "BNextMakeOfficialTopics" -> BNextMakeOfficialTopics
                "BNextMakeNinjaTopics" -> BNextMakeNinjaTopics
                "BNextDeleteForumTopics" -> BNextDeleteForumTopics
                "BNextOverturnReports" -> BNextOverturnReports
                "BNextBrowseReports" -> BNextBrowseReports
                "BNextGlobalIgnore" -> BNextGlobalIgnore
                "BNextEditAnyPublicPost" -> BNextEditAnyPublicPost
                "BNextEditUsers" -> BNextEditUsers
                "BNextUltraBan" -> BNextUltraBan
                "BNextForumMentor" -> BNextForumMentor
                "TigerBan" -> TigerBan
                "BNextForumCurator" -> BNextForumCurator
                "BNextBigLikes" -> BNextBigLikes
                "BNextPlayerSupport" -> BNextPlayerSupport
                "BNextPinTopics" -> BNextPinTopics
                "BNextLockTopics" -> BNextLockTopics
                "BNextCommunityContentCurator" -> BNextCommunityContentCurator
                "BNextAdminHistory" -> BNextAdminHistory
                "BNextPrivateUserDataReader" -> BNextPrivateUserDataReader
                "BNextDiagnosticsDataReader" -> BNextDiagnosticsDataReader
                "BNextOverrideLinkPrivacy" -> BNextOverrideLinkPrivacy
                "BNextDiscountSupport" -> BNextDiscountSupport
                "BNextApplicationSupervision" -> BNextApplicationSupervision
                "BNextMentorColors" -> BNextMentorColors
                "Tiger2Ban" -> Tiger2Ban
                "BNextClanCreationBan" -> BNextClanCreationBan
                "MarathonAlpha_General" -> MarathonAlpha_General
                "MarathonAlpha_Creators" -> MarathonAlpha_Creators
                "MarathonAlpha_SonyGeneral" -> MarathonAlpha_SonyGeneral
                "MarathonAlpha_SonyDevPartners" -> MarathonAlpha_SonyDevPartners
                "MarathonAlpha_SonyNetworkTesters" -> MarathonAlpha_SonyNetworkTesters
                "MarathonAlpha_FriendsAndFamily" -> MarathonAlpha_FriendsAndFamily
                "MarathonAlpha_TorrinoInternal" -> MarathonAlpha_TorrinoInternal
                "MarathonAlpha_MarketingPartners" -> MarathonAlpha_MarketingPartners
                "MarathonAlpha_DevTeamPartners" -> MarathonAlpha_DevTeamPartners
                "MarathonAlpha_DevTeam" -> MarathonAlpha_DevTeam
                "MarathonAlpha_EarlyAccess" -> MarathonAlpha_EarlyAccess
                "MarathonAlpha_Community" -> MarathonAlpha_Community
                "MarathonAlpha_CreatorFriends" -> MarathonAlpha_CreatorFriends
                "MarathonAlpha_PublicFriends" -> MarathonAlpha_PublicFriends
                "MarathonAlpha_DiaryStudy" -> MarathonAlpha_DiaryStudy
                "MarathonAlpha_CSCreators" -> MarathonAlpha_CSCreators
                "Marathon_Playtest_Torrino" -> Marathon_Playtest_Torrino
                "Marathon_Playtest_1" -> Marathon_Playtest_1
                "Marathon_Playtest_2" -> Marathon_Playtest_2
                "Marathon_TechTest_General" -> Marathon_TechTest_General
                "Marathon_TechTest_Torrino" -> Marathon_TechTest_Torrino
                "Marathon_TechTest_Sony" -> Marathon_TechTest_Sony
                "Marathon_TechTest_VIP" -> Marathon_TechTest_VIP
                "Marathon_TechTest_DiaryStudy" -> Marathon_TechTest_DiaryStudy
                else -> Unknown
            }
        }
    }

}
