/*
 * Enumerates credential kinds with their integer wire codes and maps codes and constant names back
 * to constants. The nested Deserializer reads a numeric JSON token through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetTorrinoCredentialType {
    None(0),
    Xuid(1),
    Psnid(2),
    Wlid(3),
    Fake(4),
    Facebook(5),
    Google(8),
    Windows(9),
    DemonId(10),
    Unknown(11),
    ;

    private int value;

    private BnetTorrinoCredentialType(int val) { value = val; }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
    /**
     * Codes 6 and 7 have no constant. They, and any other unlisted code including 11 itself, reach
     * Unknown through default.
     */
    public static BnetTorrinoCredentialType fromInt(int val) {
        switch (val) {
            case 0: return None;
            case 1: return Xuid;
            case 2: return Psnid;
            case 3: return Wlid;
            case 4: return Fake;
            case 5: return Facebook;
            case 8: return Google;
            case 9: return Windows;
            case 10: return DemonId;
            default: return Unknown;
        }
    }

    /**
     * Matches constant names exactly and case-sensitively. "Unknown" and any other unmatched text
     * hit default, and a null argument throws NullPointerException.
     */
    public static BnetTorrinoCredentialType fromString(String val) {
        switch (val) {
            case "None": return None;
            case "Xuid": return Xuid;
            case "Psnid": return Psnid;
            case "Wlid": return Wlid;
            case "Fake": return Fake;
            case "Facebook": return Facebook;
            case "Google": return Google;
            case "Windows": return Windows;
            case "DemonId": return DemonId;
            default: return Unknown;
        }
    }

    public int getValue() {
        return value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetTorrinoCredentialType> {
        @Override
        public BnetTorrinoCredentialType deserializer(JsonParser parser) {
            try {
                // A non-numeric token makes getIntValue throw; that is printed and null is
                // returned.
                return BnetTorrinoCredentialType.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
