/*
 * Converts between the constants below, their int codes and their names, and reads a constant from
 * a JSON number token through the shared DESERIALIZER.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Each constant carries an explicit int value; unrecognised values map to Unknown.
public enum BnetDestinyCardRarity {
    None(0),
    Common(1),
    Superior(2),
    Exotic(3),
    Unknown(4);

    private int value;

    BnetDestinyCardRarity(int v) {
        value = v;
    }

    @Override
    public String toString() {
        // Prints the int code, not the name, so Exotic gives "3". fromString matches names only,
        // so fromString("3") returns Unknown.
        return String.valueOf(value);
    }

    public static BnetDestinyCardRarity fromInt(int x) {
        switch(x) {
            case 0:
                return None;
            case 1:
                return Common;
            case 2:
                return Superior;
            case 3:
                return Exotic;
        }
        // Unknown is also what 4 maps to, so fromInt(4) and fromInt(99) both give Unknown.
        return Unknown;
    }

    public static BnetDestinyCardRarity fromString(String x) {
        // Names match case-sensitively, so "exotic" gives Unknown; a null argument throws
        // NullPointerException from the switch.
        switch (x) {
            case "None":
                return None;
            case "Common":
                return Common;
            case "Superior":
                return Superior;
            case "Exotic":
                return Exotic;
        }
        return Unknown;
    }

    // region Getters
    public int getValue() {
        return value;
    }
    // endregion Getters

    // The deserializer
    public static class Deserializer implements ClassDeserializer<BnetDestinyCardRarity> {
        @Override
        public BnetDestinyCardRarity deserializer(JsonParser parser) {
            BnetDestinyCardRarity returnValue = null;
            try {
                // Reads the current token without advancing. A non-numeric token throws, and the
                // catch turns that into null rather than Unknown.
                returnValue = BnetDestinyCardRarity.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return returnValue;
        }
    }

    public static final BnetDestinyCardRarity.Deserializer DESERIALIZER = new BnetDestinyCardRarity.Deserializer();

}
