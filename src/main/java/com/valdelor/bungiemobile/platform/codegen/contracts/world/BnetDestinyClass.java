/*
 * Lists character classes, each tied to a fixed int code, and maps ints (through fromInt and the
 * Deserializer) and constant names (through fromString) back to constants.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyClass {
    Titan(0),
    Hunter(1),
    Warlock(2),
    Unknown(3);

    public static final Deserializer DESERIALIZER = new Deserializer();

    private int value;

    BnetDestinyClass(int enumValue) {
        value = enumValue;
    }

    @Override
    public String toString() {
        // Returns the numeric code, not the name, so fromString does not invert it:
        // fromString(Titan.toString()) receives "0" and returns Unknown.
        return String.valueOf(value);
    }

    public static BnetDestinyClass fromInt(int enumInt) {
        switch(enumInt) {
        
            case 0: return BnetDestinyClass.Titan;
        
            case 1: return BnetDestinyClass.Hunter;
        
            case 2: return BnetDestinyClass.Warlock;
        
            case 3: return BnetDestinyClass.Unknown;
        
        }
        // Any other code, for example 7 or -1, falls back to Unknown, the same result as 3.
        return BnetDestinyClass.Unknown;
    }

    public static BnetDestinyClass fromString(String enumStr) {
        // Matches exact, case-sensitive constant names. A null enumStr throws NullPointerException
        // from the string switch, and any other name gives Unknown.
        switch(enumStr) {
        
            case "Titan": return BnetDestinyClass.Titan;
        
            case "Hunter": return BnetDestinyClass.Hunter;
        
            case "Warlock": return BnetDestinyClass.Warlock;
        
            case "Unknown": return BnetDestinyClass.Unknown;
        
        }
        return BnetDestinyClass.Unknown;
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyClass> {
        @Override
        public BnetDestinyClass deserializer(JsonParser jp) {
            try {
                // Reads the current token as an int. A token that is not numeric, or a number
                // outside int range, throws an IOException subclass, which is turned into null
                // rather than Unknown.
                return com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
