/*
 * Translates access-control codes between their numeric wire form, their constant names and the
 * enum constants, with Unknown as the catch-all for anything unmatched. fromInt and fromString
 * each switch over the same 28 named constants, while the Deserializer reads an integer token from
 * a Jackson parser and hands it to fromInt. toString and getValue both expose the numeric code, so
 * the text toString produces is a number to be parsed for fromInt, not a name for fromString.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.acls;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Acl list.
 */
@SuppressWarnings("all")
public enum BnetAclEnum {

    /**
     * Codes run consecutively from 0; when a constant is added, fromInt and fromString each need a
     * matching case or the new code and name will fall through to Unknown.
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
    /**
     * Unknown is the fallback for both lookups; fromInt(28) also lands here, but through the
     * default branch, since no case lists 28.
     */
    Unknown(28);

    /**
     * One shared instance; it holds no state, so callers can reuse it across parses.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The numeric code given in the constant list; it is assigned only in the constructor.
     */
    private int value;

    private BnetAclEnum(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Yields the code, not the name: BNextTorrinoGold prints as "4". Passing that text to
        // fromString gives Unknown, because fromString matches names only.
        return String.valueOf(value);
    }

    /**
     * Returns the enum value from an integer
     */
    public static BnetAclEnum fromInt(int enumInt) {
        // Any int outside 0 to 27 maps to Unknown, so fromInt(-1) and fromInt(99) both give
        // Unknown while fromInt(16) gives TigerBan; the result is never null.
        BnetAclEnum enumValue;
        switch(enumInt) {
        case 0:
            enumValue = None;
            break;
        case 1:
            enumValue = BNextForumNinja;
            break;
        case 2:
            enumValue = BNextUnlimitedGroups;
            break;
        case 3:
            enumValue = BNextFounderInAllGroups;
            break;
        case 4:
            enumValue = BNextTorrinoGold;
            break;
        case 5:
            enumValue = BNextNinjaColors;
            break;
        case 6:
            enumValue = BNextMakeOfficialTopics;
            break;
        case 7:
            enumValue = BNextMakeNinjaTopics;
            break;
        case 8:
            enumValue = BNextDeleteForumTopics;
            break;
        case 9:
            enumValue = BNextOverturnReports;
            break;
        case 10:
            enumValue = BNextBrowseReports;
            break;
        case 11:
            enumValue = BNextGlobalIgnore;
            break;
        case 12:
            enumValue = BNextEditAnyPublicPost;
            break;
        case 13:
            enumValue = BNextEditUsers;
            break;
        case 14:
            enumValue = BNextUltraBan;
            break;
        case 15:
            enumValue = BNextForumMentor;
            break;
        case 16:
            enumValue = TigerBan;
            break;
        case 17:
            enumValue = BNextForumCurator;
            break;
        case 18:
            enumValue = BNextBigLikes;
            break;
        case 19:
            enumValue = BNextPlayerSupport;
            break;
        case 20:
            enumValue = BNextPinTopics;
            break;
        case 21:
            enumValue = BNextLockTopics;
            break;
        case 22:
            enumValue = BNextCommunityContentCurator;
            break;
        case 23:
            enumValue = BNextAdminHistory;
            break;
        case 24:
            enumValue = BNextPrivateUserDataReader;
            break;
        case 25:
            enumValue = BNextDiagnosticsDataReader;
            break;
        case 26:
            enumValue = BNextOverrideLinkPrivacy;
            break;
        case 27:
            enumValue = BNextDiscountSupport;
            break;
        default:
            enumValue = Unknown;
        }
        return enumValue;
    }

    /**
     * Returns the enum value from a String
     */
    public static BnetAclEnum fromString(String enumStr) {
        // Matching is exact and case-sensitive: "TigerBan" gives TigerBan, but "tigerban" or "16"
        // give Unknown. A null argument makes the String switch throw NullPointerException rather
        // than return Unknown.
        BnetAclEnum enumValue;
        switch(enumStr) {
        case "None":
            enumValue = None;
            break;
        case "BNextForumNinja":
            enumValue = BNextForumNinja;
            break;
        case "BNextUnlimitedGroups":
            enumValue = BNextUnlimitedGroups;
            break;
        case "BNextFounderInAllGroups":
            enumValue = BNextFounderInAllGroups;
            break;
        case "BNextTorrinoGold":
            enumValue = BNextTorrinoGold;
            break;
        case "BNextNinjaColors":
            enumValue = BNextNinjaColors;
            break;
        case "BNextMakeOfficialTopics":
            enumValue = BNextMakeOfficialTopics;
            break;
        case "BNextMakeNinjaTopics":
            enumValue = BNextMakeNinjaTopics;
            break;
        case "BNextDeleteForumTopics":
            enumValue = BNextDeleteForumTopics;
            break;
        case "BNextOverturnReports":
            enumValue = BNextOverturnReports;
            break;
        case "BNextBrowseReports":
            enumValue = BNextBrowseReports;
            break;
        case "BNextGlobalIgnore":
            enumValue = BNextGlobalIgnore;
            break;
        case "BNextEditAnyPublicPost":
            enumValue = BNextEditAnyPublicPost;
            break;
        case "BNextEditUsers":
            enumValue = BNextEditUsers;
            break;
        case "BNextUltraBan":
            enumValue = BNextUltraBan;
            break;
        case "BNextForumMentor":
            enumValue = BNextForumMentor;
            break;
        case "TigerBan":
            enumValue = TigerBan;
            break;
        case "BNextForumCurator":
            enumValue = BNextForumCurator;
            break;
        case "BNextBigLikes":
            enumValue = BNextBigLikes;
            break;
        case "BNextPlayerSupport":
            enumValue = BNextPlayerSupport;
            break;
        case "BNextPinTopics":
            enumValue = BNextPinTopics;
            break;
        case "BNextLockTopics":
            enumValue = BNextLockTopics;
            break;
        case "BNextCommunityContentCurator":
            enumValue = BNextCommunityContentCurator;
            break;
        case "BNextAdminHistory":
            enumValue = BNextAdminHistory;
            break;
        case "BNextPrivateUserDataReader":
            enumValue = BNextPrivateUserDataReader;
            break;
        case "BNextDiagnosticsDataReader":
            enumValue = BNextDiagnosticsDataReader;
            break;
        case "BNextOverrideLinkPrivacy":
            enumValue = BNextOverrideLinkPrivacy;
            break;
        case "BNextDiscountSupport":
            enumValue = BNextDiscountSupport;
            break;
        // "Unknown" itself also ends here, since it has no explicit case, which gives the same
        // result.
        default:
            enumValue = Unknown;
        }
        return enumValue;
    }

    /**
     * The same number that toString prints, returned as an int for callers that need the raw code.
     */
    public int getValue() {
        return value;
    }

    /**
     * Adapts fromInt to the ClassDeserializer interface so the enum can be read from a parser
     * positioned on its value token.
     */
    public static class Deserializer implements ClassDeserializer<BnetAclEnum>{
        @Override
        public BnetAclEnum deserializer(JsonParser jp) {
            BnetAclEnum aclEnum;
            try {
                // Reads the current token as an int, so the value must already be the numeric
                // code; the name form is not tried here. An IOException from the parser is printed
                // and turns into null, which callers see instead of Unknown.
                aclEnum = BnetAclEnum.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                aclEnum = null;
            }
            return aclEnum;
        }
    }
}
