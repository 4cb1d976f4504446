/*
 * Maps member-count filter choices to and from their integer JSON codes, with Unknown as the
 * catch-all. fromInt and fromString pick a constant, getValue and toString give its code, and
 * DESERIALIZER reads one from a numeric token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.fasterxml.jackson.core.JsonParser;

public enum BnetGroupMemberCountFilter {
    All(0),
    OneToTen(1),
    ElevenToOneHundred(2),
    GreaterThanOneHundred(3),
    Unknown(4);

    public static final Deserializer DESERIALIZER = new Deserializer();

    private int value;

    private BnetGroupMemberCountFilter(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Gives the code, not the name: OneToTen prints "1", which fromInt reads back but
        // fromString would turn into Unknown.
        return String.valueOf(value);
    }

    public static BnetGroupMemberCountFilter fromInt(int _enum) {
        BnetGroupMemberCountFilter ret;
        switch (_enum) {
        case 0:
            ret = All;
            break;
        case 1:
            ret = OneToTen;
            break;
        case 2:
            ret = ElevenToOneHundred;
            break;
        case 3:
            ret = GreaterThanOneHundred;
            break;
        // Any other code, 4 and negatives included, lands here, so Unknown's own code 4
        // round-trips.
        default:
            ret = Unknown;
            break;
        }

        return ret;
    }
    public static BnetGroupMemberCountFilter fromString(String _enumString) {
        BnetGroupMemberCountFilter ret;
        switch(_enumString) {
        case "All":
            ret = All;
            break;
        case "OneToTen":
            ret = OneToTen;
            break;
        case "ElevenToOneHundred":
            ret = ElevenToOneHundred;
            break;
        case "GreaterThanOneHundred":
            ret = GreaterThanOneHundred;
            break;
        // Matching is exact and case-sensitive, so "all" becomes Unknown; a null argument throws
        // NullPointerException from the string switch.
        default:
            ret = Unknown;
            break;
        }

        return ret;
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupMemberCountFilter> {
        @Override
        public BnetGroupMemberCountFilter deserializer(JsonParser jp) {
            try {
                // If the current token can't be read as an int, getIntValue throws and the caller
                // gets null rather than Unknown.
                return BnetGroupMemberCountFilter.fromInt(jp.getIntValue());
            } catch (java.io.IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
