/*
 * Maps the integer codes 0 through 4 to date-range constants and back, with Unknown (5) catching
 * any code or name that matches none of them. fromInt and fromString both start from Unknown and
 * replace it only on an exact match. getValue and toString expose the number, and DESERIALIZER
 * reads only numeric tokens.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetGroupDateRange {

    All(0),
    PastDay(1),
    PastWeek(2),
    PastMonth(3),
    PastYear(4),
    Unknown(5);

    /**
     * The wire code of the constant; getValue returns it and toString prints it.
     */
    private int value;

    BnetGroupDateRange(int value) {
        this.value = value;
    }

    /**
     * Returns the code, not the constant name, so PastWeek.toString() is "2" while name() still
     * gives "PastWeek".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static BnetGroupDateRange fromInt(int value) {
        // Any unmatched code falls back to Unknown, e.g. fromInt(9) or fromInt(-1); fromInt(5)
        // also yields Unknown through this default.
        BnetGroupDateRange ret_val = Unknown;
        switch (value) {
            case 0:
                ret_val = All;
                break;
            case 1:
                ret_val = PastDay;
                break;
            case 2:
                ret_val = PastWeek;
                break;
            case 3:
                ret_val = PastMonth;
                break;
            case 4:
                ret_val = PastYear;
                break;
        }
        return ret_val;
    }

    public static BnetGroupDateRange fromString(String value) {
        BnetGroupDateRange ret_val = Unknown;
        // Matching is exact and case-sensitive, so "pastweek" gives Unknown, and a null argument
        // makes the string switch throw NullPointerException.
        switch (value) {
            case "All":
                ret_val = All;
                break;
            case "PastDay":
                ret_val = PastDay;
                break;
            case "PastWeek":
                ret_val = PastWeek;
                break;
            case "PastMonth":
                ret_val = PastMonth;
                break;
            case "PastYear":
                ret_val = PastYear;
                break;
        }
        return ret_val;
    }

    public int getValue() {
        return value;
    }

    //
    // Deserialization
    //
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupDateRange> {

        @Override
        public BnetGroupDateRange deserializer(JsonParser jp) {
            BnetGroupDateRange ret_val = null;
            try {
                // Only numeric tokens convert; a string token such as "PastDay" or a JSON null
                // makes getIntValue throw, and the result is null rather than Unknown.
                ret_val = BnetGroupDateRange.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                ret_val = null;
            }
            return ret_val;
        }
    }
}
