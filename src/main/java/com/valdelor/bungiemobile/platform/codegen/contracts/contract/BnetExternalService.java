/*
 * Maps the numeric service codes found in JSON to enum constants and back; codes 0, 1, 2 and 4
 * have their own constants, while 3 and every other number fall to Unknown, whose own value is 5.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

    public enum BnetExternalService
    {
        None(0),
        Twitter(1),
        Facebook(2),
        TwitterHelp(4),
        Unknown(5),
    ;
    private int value;

    BnetExternalService(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code, not the constant name, so fromString(Twitter.toString()) receives
     * "1" and yields Unknown rather than Twitter.
     */
    public String toString() {
        return Integer.toString(value);
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetExternalService> {
        @Override
        public BnetExternalService deserializer(JsonParser jp) {
            // Starts as null so that a read failure, after its stack trace is printed, hands the
            // caller null instead of throwing.
            BnetExternalService parsedEnum = null;
            try {
                parsedEnum = BnetExternalService.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return parsedEnum;
        }
    }

    public static BnetExternalService fromInt(int value) {
        BnetExternalService service;
        switch (value) {
            case 0: service = None; break;
            case 1: service = Twitter; break;
            case 2: service = Facebook; break;
            case 4: service = TwitterHelp; break;
            default: service = Unknown; break;
        }
        return service;
    }

    /**
     * Matching is exact and case-sensitive, so "twitter" gives Unknown; a null argument throws
     * NullPointerException from the string switch.
     */
    public static BnetExternalService fromString(String value) {
        switch (value) {
            case "None": return None;
            case "Twitter": return Twitter;
            case "Facebook": return Facebook;
            case "TwitterHelp": return TwitterHelp;
            default: return Unknown;
        }
    }

    public int getValue() {
        return value;
    }
    }
