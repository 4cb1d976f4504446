/*
 * Enumerates invitation kinds, each carrying a fixed integer code, and converts between those
 * codes, the constant names and the enum. fromInt and fromString map unrecognised input to Unknown
 * rather than failing, toString yields the integer code rather than the name, and the Deserializer
 * reads a numeric JSON token through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.invitations;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * These are the various types of invitations that can exist.
 **/
public enum BnetInvitationType {


    // These represent the possible Enum values

    None(0),

    GroupAllianceJoinFromChild(1),

    ClanJoinInvite(2),

    GroupAllianceInviteFromOwner(3),

    GroupJoinInvite(4),

    ClanJoinRequest(5),

    GroupJoinRequest(6),

    /**
     * Unknown is the fallback: fromInt(7), fromInt(42) and fromInt(-1) all return it through the
     * default branch.
     */
    Unknown(7);

    private int value;

    BnetInvitationType(int value) {
        this.value = value;
    }

    /**
     * Any integer without its own case, negative or large, maps to Unknown rather than throwing.
     */
    public static BnetInvitationType fromInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return GroupAllianceJoinFromChild;
            case 2:
                return ClanJoinInvite;
            case 3:
                return GroupAllianceInviteFromOwner;
            case 4:
                return GroupJoinInvite;
            case 5:
                return ClanJoinRequest;
            case 6:
                return GroupJoinRequest;
            default:
                return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "clanJoinInvite" yields Unknown; a null argument
     * makes the String switch throw NullPointerException.
     */
    public static BnetInvitationType fromString(String value) {
        switch (value) {
            case "None":
                return None;
            case "GroupAllianceJoinFromChild":
                return GroupAllianceJoinFromChild;
            case "ClanJoinInvite":
                return ClanJoinInvite;
            case "GroupAllianceInviteFromOwner":
                return GroupAllianceInviteFromOwner;
            case "GroupJoinInvite":
                return GroupJoinInvite;
            case "ClanJoinRequest":
                return ClanJoinRequest;
            case "GroupJoinRequest":
                return GroupJoinRequest;

            default:
                return Unknown;
        }
    }

    /**
     * Returns the numeric code, e.g. ClanJoinInvite gives "2"; feeding that text to fromString
     * gives Unknown, so it must go back through fromInt.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetInvitationType> {

        /**
         * getIntValue throws for a non-numeric or out-of-range token; that exception is printed
         * and the method returns null instead of Unknown.
         */
        @Override
        public BnetInvitationType deserializer(JsonParser jp) {
            BnetInvitationType result = null;
            try {
                result = BnetInvitationType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
