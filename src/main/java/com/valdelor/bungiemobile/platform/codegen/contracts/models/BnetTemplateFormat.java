/*
 * Maps the numeric template format codes to enum constants and reads them from JSON integers
 * through a shared deserializer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The format of the content.
 */
public enum BnetTemplateFormat {
    BNet(0),
    Plain(1),
    EMail(2),
    Push(3),

    Unknown(4),
    ;

    private int value;

    private BnetTemplateFormat(int value) {
        this.value = value;
    }

    /**
     * Prints the numeric code rather than the constant name: Push.toString() gives "3", and name()
     * is needed to get "Push".
     */
    public String toString() {
        return String.valueOf(value);
    }

    public static BnetTemplateFormat fromInt(int i)
    {
        BnetTemplateFormat val;
        // Codes 0 to 3 map to their constants. Every other int, including 4 and negative values,
        // gives Unknown, so fromInt never returns null.
        switch (i) {
                case 0:
                val = BNet;
                break;
                case 1:
                val = Plain;
                break;
                case 2:
                val = EMail;
                break;
                case 3:
                val = Push;
                break;
            default:
                val = Unknown;
                break;
        }
        return val;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetTemplateFormat>{
        @Override
            public BnetTemplateFormat deserializer(JsonParser jc) {
            try{
                // A non-numeric token makes getIntValue throw. The exception is printed and null
                // is returned, so callers can get null as well as Unknown.
                return BnetTemplateFormat.fromInt(jc.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
            }
    }
}
