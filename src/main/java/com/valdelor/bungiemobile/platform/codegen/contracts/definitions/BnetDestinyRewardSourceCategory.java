/*
 * Enumerates reward source categories, each with a fixed int code, and converts from codes, from
 * names and from a JSON number token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyRewardSourceCategory {

    None(0),

    Activity(1),

    Vendor(2),

    Aggregate(3),

    Unknown(4);

    public static final Deserializer DESERIALIZER = new Deserializer();

    private int value;

    BnetDestinyRewardSourceCategory(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the code, not the name. Vendor gives "2", and fromString("2") does not map that
        // back to Vendor but gives Unknown.
        return String.valueOf(this.value);
    }

    /**
     * Codes 0 to 3 map to their constants; every other int, including 4 and negatives, gives
     * Unknown.
     */
    public static BnetDestinyRewardSourceCategory fromInt(int value) {
        switch (value) {
            case 0:
                return BnetDestinyRewardSourceCategory.None;
            case 1:
                return BnetDestinyRewardSourceCategory.Activity;
            case 2:
                return BnetDestinyRewardSourceCategory.Vendor;
            case 3:
                return BnetDestinyRewardSourceCategory.Aggregate;
            default:
                return BnetDestinyRewardSourceCategory.Unknown;
        }

    }

    /**
     * Matches names exactly and case-sensitively, so "vendor" falls to the default Unknown. A null
     * argument throws NullPointerException from the string switch.
     */
    public static BnetDestinyRewardSourceCategory fromString(String value) {
        switch (value) {

            case "None":
                return BnetDestinyRewardSourceCategory.None;

            case "Activity":
                return BnetDestinyRewardSourceCategory.Activity;

            case "Vendor":
                return BnetDestinyRewardSourceCategory.Vendor;

            case "Aggregate":
                return BnetDestinyRewardSourceCategory.Aggregate;

            default:
                return BnetDestinyRewardSourceCategory.Unknown;
        }

    }

    public int getValue() {
        return this.value;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyRewardSourceCategory> {
        public BnetDestinyRewardSourceCategory deserializer(JsonParser jp) {
            try {
                // Reads the current token as an int whatever its type. A string token throws, and
                // that IOException becomes a null result.
                return BnetDestinyRewardSourceCategory.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
