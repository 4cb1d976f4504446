/*
 * Converts a chat security setting between its enum constant and its integer code, with lookups by
 * code or by exact name that fall back to Unknown. The nested Deserializer reads the parser's
 * current token as an integer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetChatSecuritySetting {
    Group(0),
    Admins(1),
    Unknown(2),
    ;

    private int val;

    BnetChatSecuritySetting(int i) {
        this.val = i;
    }

    public int getValue() {
        return val;
    }

    @Override
    public String toString() {
        // Prints the numeric code, not the name, so Admins gives "1".
        return String.valueOf(val);
    }

    public static BnetChatSecuritySetting fromInt(int i) {
        switch (i) {
            case 0: return Group;
            case 1: return Admins;
            default: return Unknown;
        }
    }

    /**
     * Matching is case sensitive, so "admins" gives Unknown; a null s throws NullPointerException
     * from the switch.
     */
    public static BnetChatSecuritySetting fromString(String s) {
        switch (s) {
        case "Group": return Group;
        case "Admins": return Admins;
        default: return Unknown;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetChatSecuritySetting> {
        @Override
        public BnetChatSecuritySetting deserializer(JsonParser jp) {
            BnetChatSecuritySetting rtn = null;
            try {
                rtn = BnetChatSecuritySetting.fromInt(jp.getIntValue());
            } catch (IOException e) {
                // On a read failure the stack trace is printed and null is returned.
                e.printStackTrace();
            }
            return rtn;
        }
    }
}
