/*
 * Names the date windows a content query can filter by, each with an integer code, and converts
 * between codes, exact names and constants. Unlike the activity enums, it has no None entry, so -1
 * and other unlisted codes, like unmatched names, all come back as Unknown (7).
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetContentDateRange {
    All(0),
    Today(1),
    Yesterday(2),
    ThisMonth(3),
    ThisYear(4),
    LastYear(5),
    EarlierThanLastYear(6),
    Unknown(7);

    BnetContentDateRange(int value) {
        this.enumVal = value;
    }

    /**
     * Gives the code as text; for example, ThisMonth becomes "3", which fromString does not
     * recognise.
     */
    @Override
    public String toString() {
        return String.valueOf(enumVal);
    }

    /**
     * Codes 0 to 6 match the declared constants one for one, while fromInt(7) and fromInt(-1) both
     * reach the default.
     */
    public static BnetContentDateRange fromInt(int value) {
        switch (value) {
            case 0:
                return All;
            case 1:
                return Today;
            case 2:
                return Yesterday;
            case 3:
                return ThisMonth;
            case 4:
                return ThisYear;
            case 5:
                return LastYear;
            case 6:
                return EarlierThanLastYear;
            default:
                return Unknown;
        }
    }

    /**
     * Matching is case-sensitive, and a null argument throws NullPointerException.
     */
    public static BnetContentDateRange fromString(String value) {
        switch (value) {
            case "All":
                return All;
            case "Today":
                return Today;
            case "Yesterday":
                return Yesterday;
            case "ThisMonth":
                return ThisMonth;
            case "ThisYear":
                return ThisYear;
            case "LastYear":
                return LastYear;
            case "EarlierThanLastYear":
                return EarlierThanLastYear;
            default:
                return Unknown;
        }
    }

    public int getValue() {
        return enumVal;
    }

    private int enumVal;

    public static final BnetContentDateRange.Deserializer DESERIALIZER = new BnetContentDateRange.Deserializer();

    /**
     * Accepts only a numeric token; an IOException from getIntValue is printed and yields null.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentDateRange> {
        @Override
        public BnetContentDateRange deserializer(JsonParser jp) {
            BnetContentDateRange instance = null;
            try {
                instance = BnetContentDateRange.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return instance;
        }
    }
}
