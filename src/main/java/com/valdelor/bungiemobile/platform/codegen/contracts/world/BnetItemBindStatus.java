/*
 * Enumerates how an item is bound, each constant holding an integer code; fromInt and fromString
 * map numbers and names to constants and fall back to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetItemBindStatus {
    NotBound(0),
    BoundToCharacter(1),
    BoundToAccount(2),
    BoundToGuild(3),
    Unknown(4)

;

    private int value;

    private BnetItemBindStatus(int value) {
        this.value = value;
    }

    /**
     * Yields the code, so BoundToAccount prints as "2", not as its name.
     */
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Expects a non-null, exact constant name; any other text, such as the "2" from toString,
     * returns Unknown.
     */
    public static BnetItemBindStatus fromString(String value) {
        switch (value) {
        case "NotBound":
            return NotBound;
        case "BoundToCharacter":
            return BoundToCharacter;
        case "BoundToAccount":
            return BoundToAccount;
        case "BoundToGuild":
            return BoundToGuild;
        default:
            return Unknown;
        }
    }

    /**
     * Codes other than 0 to 3, for example -1 or 12, return Unknown.
     */
    public static BnetItemBindStatus fromInt(int value) {
        switch (value) {
        case 0:
            return NotBound;
        case 1:
            return BoundToCharacter;
        case 2:
            return BoundToAccount;
        case 3:
            return BoundToGuild;
        default:
            return Unknown;
        }
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetItemBindStatus> {
        @Override
        public BnetItemBindStatus deserializer(JsonParser parser) {
            // A non-numeric token makes getIntValue throw; the IOException is printed and null is
            // returned.
            try {
                return BnetItemBindStatus.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
