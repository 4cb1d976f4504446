/*
 * Lists the punishments a moderator can request, each with an integer code, and converts codes and
 * names to constants. Codes jump from 3 to 255 for PermanentBan, and anything unmatched falls back
 * to Unknown. Deserializer reads the integer code from JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.ignores;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetModeratorRequestedPunishment {
    Unknown(0),
    Warning(1),
    SevenDayBan(2),
    ThirtyDayBan(3),
    PermanentBan(255),
    ;

    private int value;

    BnetModeratorRequestedPunishment(int value) {
        this.value = value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * 0 and every unmatched code give Unknown. For example, 4 and 254 both return Unknown, and
     * only exactly 255 gives PermanentBan.
     */
    public static BnetModeratorRequestedPunishment fromInt(int value) {
        switch(value) {
            case 0 : return BnetModeratorRequestedPunishment.Unknown;
            case 1 : return BnetModeratorRequestedPunishment.Warning;
            case 2 : return BnetModeratorRequestedPunishment.SevenDayBan;
            case 3 : return BnetModeratorRequestedPunishment.ThirtyDayBan;
            case 255 : return BnetModeratorRequestedPunishment.PermanentBan;
            default: return BnetModeratorRequestedPunishment.Unknown;
        }
    }

    /**
     * Matches the constant names case-sensitively. toString yields the numeric code, so its output
     * is not accepted here and maps to Unknown, and a null argument throws NullPointerException.
     */
    public static BnetModeratorRequestedPunishment fromString(String value) {
        switch(value) {
            case "Unknown" : return BnetModeratorRequestedPunishment.Unknown;
            case "Warning" : return BnetModeratorRequestedPunishment.Warning;
            case "SevenDayBan" : return BnetModeratorRequestedPunishment.SevenDayBan;
            case "ThirtyDayBan" : return BnetModeratorRequestedPunishment.ThirtyDayBan;
            case "PermanentBan" : return BnetModeratorRequestedPunishment.PermanentBan;
            default: return BnetModeratorRequestedPunishment.Unknown;
        }
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Reads an int from the current token; on IOException the failure is printed and null is
     * returned.
     */
    public static class Deserializer implements ClassDeserializer<BnetModeratorRequestedPunishment> {
        @Override
        public BnetModeratorRequestedPunishment deserializer(JsonParser jp) {
            try {
                return fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
