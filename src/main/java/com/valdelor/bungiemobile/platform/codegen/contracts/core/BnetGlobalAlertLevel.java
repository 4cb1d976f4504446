/*
 * Maps the numeric and named forms of an alert level onto four constants, which BnetGlobalAlert
 * uses when it reads and writes its AlertLevel field.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.core;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetGlobalAlertLevel {
    Unknown(0),
    Blue(1),
    Yellow(2),
    Red(3);

    private int value;
    private BnetGlobalAlertLevel(int value) { this.value = value; }

    /**
     * Any number outside 0 to 3 becomes Unknown. For example, 7 gives Unknown, which is then
     * written back as 0.
     */
    public static BnetGlobalAlertLevel fromInt(int n) {
        switch (n) {
            case 0: return Unknown;
            case 1: return Blue;
            case 2: return Yellow;
            case 3: return Red;

            default: return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "red" falls through to Unknown.
     */
    public static BnetGlobalAlertLevel fromString(String s) {
        switch (s) {
            case "Unknown": return Unknown;
            case "Blue": return Blue;
            case "Yellow": return Yellow;
            case "Red": return Red;

            default: return Unknown;
        }
    }

    /**
     * Gives the number, not the name, so Red prints as "3".
     */
    public String toString() { return String.valueOf(this.value); }
    public int getValue() { return this.value; }


    // De-serializer
    public final static Deserializer DESERIALIZER = new Deserializer();
    /**
     * Reads numeric tokens only. An IOException from the parser is printed and yields null.
     */
    public static class Deserializer implements ClassDeserializer<BnetGlobalAlertLevel> { @Override public BnetGlobalAlertLevel deserializer(JsonParser jp) {
        try { return BnetGlobalAlertLevel.fromInt(jp.getIntValue()); } catch(IOException e) { e.printStackTrace(); } return null;
    } }
}
