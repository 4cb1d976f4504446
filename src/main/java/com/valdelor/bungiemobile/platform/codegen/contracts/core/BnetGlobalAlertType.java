/*
 * Maps the numeric and named forms of an alert type onto three constants, which BnetGlobalAlert
 * uses for its AlertType field.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.core;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetGlobalAlertType {
    GlobalAlert(0),
    StreamingAlert(1),
    Unknown(2);

    private int value;
    private BnetGlobalAlertType(int value) { this.value = value; }

    /**
     * Only 0 and 1 are matched. Every other number, including 2 itself, falls to Unknown; for
     * example, 5 gives Unknown, which is then written back as 2.
     */
    public static BnetGlobalAlertType fromInt(int n) {
        switch (n) {
            case 0: return GlobalAlert;
            case 1: return StreamingAlert;

            default: return Unknown;
        }
    }

    /**
     * Names other than the two listed, including "Unknown", reach Unknown through the default
     * branch.
     */
    public static BnetGlobalAlertType fromString(String s) {
        switch (s) {
            case "GlobalAlert": return GlobalAlert;
            case "StreamingAlert": return StreamingAlert;

            default: return Unknown;
        }
    }

    /**
     * Gives the number, not the name, so StreamingAlert prints as "1".
     */
    public String toString() { return String.valueOf(this.value); }
    public int getValue() { return this.value; }


    // De-serializer
    public final static Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGlobalAlertType> { @Override public BnetGlobalAlertType deserializer(JsonParser jp) {
        try { return BnetGlobalAlertType.fromInt(jp.getIntValue()); } catch(IOException e) { e.printStackTrace(); } return null;
    } }
}
