/*
 * Enumerates how an unlock value is shown, and each constant carries a number used in JSON.
 * fromInt and fromString map input to a constant, with Unknown as the fallback. The Deserializer
 * reads the current number token through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyUnlockValueUIStyle {
    Automatic(0),
    Fraction(1),
    Checkbox(2),
    Percentage(3),
    Unknown(4);

    private int value;
    public static final Deserializer DESERIALIZER = new Deserializer();

    BnetDestinyUnlockValueUIStyle(final int val){
        value = val;
    }

    /**
     * Any value other than 0 to 3, including 4, maps to Unknown, so fromInt(7) and fromInt(4) both
     * give Unknown.
     */
    public static BnetDestinyUnlockValueUIStyle fromInt(final int val) {
        BnetDestinyUnlockValueUIStyle retval;

        switch (val) {
            case 0:
                retval = Automatic;
                break;
            case 1:
                retval = Fraction;
                break;
            case 2:
                retval = Checkbox;
                break;
            case 3:
                retval = Percentage;
                break;
            default:
                retval = Unknown;
                break;
        }

        return retval;
    }

    /**
     * Matches exact, case-sensitive names, so "fraction" gives Unknown. A null argument throws
     * NullPointerException, because switching on a String dereferences it.
     */
    public static BnetDestinyUnlockValueUIStyle fromString(final String val) {
        BnetDestinyUnlockValueUIStyle retval;

        switch (val) {
            case "Automatic":
                retval = Automatic;
                break;
            case "Fraction":
                retval = Fraction;
                break;
            case "Checkbox":
                retval = Checkbox;
                break;
            case "Percentage":
                retval = Percentage;
                break;
            default:
                retval = Unknown;
                break;
        }

        return retval;
    }

    public int getValue() {
        return value;
    }

    // Return a string using the specified value
    @Override
    public String toString() {
        // Gives the number, so Percentage prints as "3" and fromString(Percentage.toString())
        // returns Unknown; name() gives the constant's name.
        return String.valueOf(value);
    }

    // Class Deserializer
    public static class Deserializer implements ClassDeserializer<BnetDestinyUnlockValueUIStyle> {
        @Override
        public BnetDestinyUnlockValueUIStyle deserializer(final JsonParser jp) {
            try {
                // A string token such as "Fraction" makes getIntValue throw, so that input ends as
                // null rather than a constant.
                return BnetDestinyUnlockValueUIStyle.fromInt(jp.getIntValue());
            } catch (final IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
