/*
 * Enumerates UI modifiers for director nodes with fixed integer codes 0 to 4. fromInt converts a
 * JSON number and fromString converts a constant name, and Unknown is the fallback for both.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDirectorNodeUIModifier {
    None(0),
    Enlarge(1),
    Tower(2),
    Unexpected(3),
    Unknown(4)

;

    private int value;

    private BnetDirectorNodeUIModifier(int value) {
        this.value = value;
    }

    public String toString() {
        return String.valueOf(value);
    }

    /**
     * The argument must be non-null, since a Java switch on a null String throws
     * NullPointerException. Unmatched names, such as "enlarge" in lower case, return Unknown.
     */
    public static BnetDirectorNodeUIModifier fromString(String value) {
        switch (value) {
        case "None":
            return None;
        case "Enlarge":
            return Enlarge;
        case "Tower":
            return Tower;
        case "Unexpected":
            return Unexpected;
        default:
            return Unknown;
        }
    }

    /**
     * Codes below 0 or above 3 give Unknown, so 7 reads as Unknown and getValue later reports 4.
     */
    public static BnetDirectorNodeUIModifier fromInt(int value) {
        switch (value) {
        case 0:
            return None;
        case 1:
            return Enlarge;
        case 2:
            return Tower;
        case 3:
            return Unexpected;
        default:
            return Unknown;
        }
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDirectorNodeUIModifier> {
        @Override
        public BnetDirectorNodeUIModifier deserializer(JsonParser parser) {
            try {
                return BnetDirectorNodeUIModifier.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
