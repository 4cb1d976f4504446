/*
 * Enumerates where an item sits, with integer codes 0 to 4; fromInt and fromString turn a JSON
 * number or a constant name into a constant.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetItemLocation {
    /**
     * Unknown has code 0 and is also the fallback, so an unrecognised input and an explicit 0 both
     * read as Unknown.
     */
    Unknown(0),
    Inventory(1),
    Vault(2),
    Vendor(3),
    Postmaster(4)

;

    private int value;

    private BnetItemLocation(int value) {
        this.value = value;
    }

    public String toString() {
        return String.valueOf(value);
    }

    public static BnetItemLocation fromString(String value) {
        switch (value) {
        case "Unknown":
            return Unknown;
        case "Inventory":
            return Inventory;
        case "Vault":
            return Vault;
        case "Vendor":
            return Vendor;
        case "Postmaster":
            return Postmaster;
        default:
            return Unknown;
        }
    }

    /**
     * An out-of-range code such as 6 becomes Unknown, and getValue then reports 0, so the original
     * number is not kept.
     */
    public static BnetItemLocation fromInt(int value) {
        switch (value) {
        case 0:
            return Unknown;
        case 1:
            return Inventory;
        case 2:
            return Vault;
        case 3:
            return Vendor;
        case 4:
            return Postmaster;
        default:
            return Unknown;
        }
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetItemLocation> {
        @Override
        public BnetItemLocation deserializer(JsonParser parser) {
            // Reads the current token as an int; a failure from the parser is printed and gives
            // null.
            try {
                return BnetItemLocation.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
