/*
 * Maps a fixed set of unit kinds to integer codes 0 through 13 and back, accepting either the
 * number or the constant's exact name, and any unmatched input resolves to Unknown. The nested
 * Deserializer reads the numeric form from a Jackson parser's current token.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetUnitType {
    None(0),
    Count(1),
    PerGame(2),
    Seconds(3),
    Points(4),
    Team(5),
    Distance(6),
    Percent(7),
    Ratio(8),
    Boolean(9),
    WeaponType(10),
    Standing(11),
    Milliseconds(12),
    Unknown(13);

    /**
     * Wire code for the constant; getValue exposes it and serializers write it, so changing a
     * number changes the JSON output.
     */
    private int value;

    BnetUnitType(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code, not the constant name, so Seconds prints as "3"; passing that text
     * to fromString would give Unknown.
     */
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

        /**
         * Any code outside 0–12, such as -1 or 99, falls through to Unknown; 13 also reaches
         * Unknown through that fall-through rather than a case of its own.
         */
        public static BnetUnitType fromInt(int enumAsInt){
        switch (enumAsInt) {
            case 0: return None;
            case 1: return Count;
            case 2: return PerGame;
            case 3: return Seconds;
            case 4: return Points;
            case 5: return Team;
            case 6: return Distance;
            case 7: return Percent;
            case 8: return Ratio;
            case 9: return Boolean;
            case 10: return WeaponType;
            case 11: return Standing;
            case 12: return Milliseconds;
        }

        return Unknown;
    }

    /**
     * Matching is exact and case-sensitive, so "seconds" returns Unknown, and so does the literal
     * "Unknown" since it has no case.
     */
    public static BnetUnitType fromString(String enumAsString) {
        switch (enumAsString) {
            case "None": return None;
            case "Count": return Count;
            case "PerGame": return PerGame;
            case "Seconds": return Seconds;
            case "Points": return Points;
            case "Team": return Team;
            case "Distance": return Distance;
            case "Percent": return Percent;
            case "Ratio": return Ratio;
            case "Boolean": return Boolean;
            case "WeaponType": return WeaponType;
            case "Standing": return Standing;
            case "Milliseconds": return Milliseconds;
        }

        return Unknown;
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetUnitType> {
        @Override
        public BnetUnitType deserializer(JsonParser jp) {
            // Reads the current token as an int, so the parser must already sit on a numeric
            // value; on IOException the trace is printed and null is returned rather than Unknown.
            try {
                return BnetUnitType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
