/*
 * Maps the relationship results to and from the integer codes 0 to 3 and their names, with a JSON
 * deserializer that reads the current integer token. Unmatched codes and unmatched names both
 * become Unknown. toString gives the code, not the name, so Failed prints as "2".
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetGroupRelationshipResult {
    Approved(0),
    Created(1),
    Failed(2),
    Unknown(3);

    private int value;

    private BnetGroupRelationshipResult(int enumInt) {
        value = enumInt;
    }

    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Relies on values() following declaration order. For example, 3, 4 or -5 all return Unknown.
     */
    public static BnetGroupRelationshipResult fromInt(int enumInt) {
        BnetGroupRelationshipResult values[] = BnetGroupRelationshipResult.values();
        switch (enumInt) {
            case 0  : return values[0];
            case 1  : return values[1];
            case 2  : return values[2];
            default : return values[3];
        }
    }

    public static BnetGroupRelationshipResult fromString(String enumStr) {
        BnetGroupRelationshipResult values[] = BnetGroupRelationshipResult.values();
        // Names match case-sensitively, so "approved" gives Unknown, and a null enumStr throws
        // NullPointerException.
        switch (enumStr) {
            case "Approved" : return values[0];
            case "Created"  : return values[1];
            case "Failed"   : return values[2];
            default         : return values[3];
        }
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetGroupRelationshipResult> {
        public BnetGroupRelationshipResult deserializer(JsonParser jp) {
            BnetGroupRelationshipResult result = null;
            try {
                // Returns null instead of throwing when the token can't be read as an int; the
                // stack trace is printed.
                result = BnetGroupRelationshipResult.fromInt(jp.getIntValue());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
}
