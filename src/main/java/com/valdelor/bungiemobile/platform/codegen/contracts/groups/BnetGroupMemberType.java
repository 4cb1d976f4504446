/*
 * Maps group member roles to their integer JSON codes, with None on -1 and Unknown as the fallback
 * for anything unlisted. fromInt and fromString choose a constant, getValue and toString give its
 * code, and DESERIALIZER reads one from a numeric token, returning null when the read fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.fasterxml.jackson.core.JsonParser;

public enum BnetGroupMemberType {
    Member(0),
    Admin(1),
    Founder(2),
    None(-1),
    Unknown(3);

    public static final Deserializer DESERIALIZER = new Deserializer();

    private int value;

    private BnetGroupMemberType(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Prints the code, so None prints "-1"; fromInt reads that back, whereas fromString
        // expects the name.
        return String.valueOf(value);
    }

    public static BnetGroupMemberType fromInt(int _enum) {
        BnetGroupMemberType ret;
        switch (_enum) {
        case 0:
            ret = Member;
            break;
        case 1:
            ret = Admin;
            break;
        case 2:
            ret = Founder;
            break;
        case -1:
            ret = None;
            break;
        // Unknown's code 3 has no case of its own and reaches Unknown here, as do 4 and -2.
        default:
            ret = Unknown;
            break;
        }

        return ret;
    }
    public static BnetGroupMemberType fromString(String _enumString) {
        BnetGroupMemberType ret;
        switch(_enumString) {
        case "Member":
            ret = Member;
            break;
        case "Admin":
            ret = Admin;
            break;
        case "Founder":
            ret = Founder;
            break;
        case "None":
            ret = None;
            break;
        // Matching is case-sensitive, so "admin" gives Unknown.
        default:
            ret = Unknown;
            break;
        }

        return ret;
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupMemberType> {
        @Override
        public BnetGroupMemberType deserializer(JsonParser jp) {
            try {
                return BnetGroupMemberType.fromInt(jp.getIntValue());
            } catch (java.io.IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
