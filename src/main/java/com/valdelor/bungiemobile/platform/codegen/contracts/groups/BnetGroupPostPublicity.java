/*
 * Maps the post privacy levels to and from the integer codes 0 to 3 and to their names, and reads
 * them from JSON integer tokens. Both lookups send any input they do not match to Unknown.
 * toString gives the code as text, not the name, so fromString(Public.toString()) receives "0" and
 * returns Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Enumerates the various levels of privacy on creating posts.
 */
public enum BnetGroupPostPublicity {
    Public(0),
    Alliance(1),
    Private(2),
    Unknown(3);

    private int value;

    private BnetGroupPostPublicity(int enumInt) {
        value = enumInt;
    }

    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Indexes values() by declaration order, so the constants must stay declared in code order.
     * For example, 7 or -1 gives Unknown.
     */
    public static BnetGroupPostPublicity fromInt(int enumInt) {
        BnetGroupPostPublicity values[] = BnetGroupPostPublicity.values();
        switch (enumInt) {
            case 0  : return values[0];
            case 1  : return values[1];
            case 2  : return values[2];
            default : return values[3];
        }
    }

    public static BnetGroupPostPublicity fromString(String enumStr) {
        BnetGroupPostPublicity values[] = BnetGroupPostPublicity.values();
        // A null enumStr throws NullPointerException here, because Java's string switch calls
        // hashCode on it. Names match case-sensitively.
        switch (enumStr) {
            case "Public"   : return values[0];
            case "Alliance" : return values[1];
            case "Private"  : return values[2];
            default         : return values[3];
        }
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetGroupPostPublicity> {
        public BnetGroupPostPublicity deserializer(JsonParser jp) {
            BnetGroupPostPublicity result = null;
            try {
                // If the current token can't be read as an int, getIntValue throws, and the catch
                // below turns that into a null result.
                result = BnetGroupPostPublicity.fromInt(jp.getIntValue());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
}
