/*
 * Lists how a group admits new members, each constant paired with its integer wire code. fromInt
 * and fromString convert a code or a constant name back to a constant, and unmatched input maps to
 * Unknown. The nested Deserializer applies fromInt to a Jackson parser's current integer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetMembershipOption {
    /**
     * Joining this group is reviewed.
     */
    Reviewed(0),

    /**
     * This group is open to join.
     */
    Open(1),

    /**
     * This group is closed to joining.
     */
    Closed(2),
    /**
     * Code 3 belongs to this fallback, so fromInt(3), fromInt(-1) and fromInt(5) all give Unknown.
     */
    Unknown(3);

    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetMembershipOption(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static BnetMembershipOption fromInt(int enumInt) {
        BnetMembershipOption enumValue;

        switch (enumInt) {
            case 0:
                enumValue = Reviewed;
                break;
            case 1:
                enumValue = Open;
                break;
            case 2:
                enumValue = Closed;
                break;
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public static BnetMembershipOption fromString(String enumStr) {
        BnetMembershipOption enumValue;
        // Compares against constant names, not numeric strings, so "1" yields Unknown rather than
        // Open.
        switch (enumStr) {
            case "Reviewed":
                enumValue = Reviewed;
                break;
            case "Open":
                enumValue = Open;
                break;
            case "Closed":
                enumValue = Closed;
                break;
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetMembershipOption> {
        @Override
        public BnetMembershipOption deserializer(JsonParser jp) {
            // Returned as null only when getIntValue throws, for example on a string token.
            BnetMembershipOption ret = null;

            try {
                ret = BnetMembershipOption.fromInt(jp.getIntValue());
            } catch (IOException e) { e.printStackTrace(); }

            return ret;
        }
    }
}
