/*
 * Lists the excellence badge tiers with their numeric codes and converts codes or names back into
 * constants, sending anything unrecognized to Unknown. The nested Deserializer accepts only the
 * numeric form.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyExcellenceBadgeTier {
    None(0),
    Bronze(1),
    Silver(2),
    Gold(3),
    /**
     * Unknown carries code 4, and fromInt reaches it for 4 through its default branch, the same
     * way as for any other unmatched code.
     */
    Unknown(4)
    ;
    private int value;

    BnetDestinyExcellenceBadgeTier(int value) { this.value = value; }

    @Override
    public String toString() { return String.valueOf(this.value); }

    /**
     * Codes 0 to 3 map to their constants. Every other int, including negatives, falls to Unknown.
     */
    public static BnetDestinyExcellenceBadgeTier fromInt(int enumInt) {
        BnetDestinyExcellenceBadgeTier retVal;

        switch (enumInt) {
            case 0: {
                retVal = BnetDestinyExcellenceBadgeTier.None;
                break;
            }
            case 1: {
                retVal = BnetDestinyExcellenceBadgeTier.Bronze;
                break;
            }
            case 2: {
                retVal = BnetDestinyExcellenceBadgeTier.Silver;
                break;
            }
            case 3: {
                retVal = BnetDestinyExcellenceBadgeTier.Gold;
                break;
            }
            default: {
                retVal = BnetDestinyExcellenceBadgeTier.Unknown;
            }
        }
        return retVal;
    }

    /**
     * Matching is exact and case-sensitive, so "gold" gives Unknown. A null argument throws
     * NullPointerException from the string switch.
     */
    public static BnetDestinyExcellenceBadgeTier fromString(String enumStr) {
        BnetDestinyExcellenceBadgeTier retVal;

        switch (enumStr) {
            case "None": {
                retVal = BnetDestinyExcellenceBadgeTier.None;
                break;
            }
            case "Bronze": {
                retVal = BnetDestinyExcellenceBadgeTier.Bronze;
                break;
            }
            case "Silver": {
                retVal = BnetDestinyExcellenceBadgeTier.Silver;
                break;
            }
            case "Gold": {
                retVal = BnetDestinyExcellenceBadgeTier.Gold;
                break;
            }
            default: {
                retVal = BnetDestinyExcellenceBadgeTier.Unknown;
            }
        }
        return retVal;
    }

    public int getValue() {
        return value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyExcellenceBadgeTier>
    {
        @Override
        public BnetDestinyExcellenceBadgeTier deserializer(JsonParser jp)
        {
            BnetDestinyExcellenceBadgeTier retVal;
            try {
                // getIntValue throws for a string token such as "Gold" and for numbers outside int
                // range. Both cases end as null rather than Unknown.
                retVal = BnetDestinyExcellenceBadgeTier.fromInt(jp.getIntValue());
            }
            catch (IOException ex) {
                ex.printStackTrace();
                retVal = null;
            }
            return retVal;
        }
    }
}
