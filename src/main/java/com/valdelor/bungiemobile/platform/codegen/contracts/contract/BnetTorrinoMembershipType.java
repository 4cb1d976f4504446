/*
 * Enumerates membership kinds with integer wire codes, including -1 for All and 255 for Unknown,
 * and converts between constants, codes and names. The nested Deserializer reads a numeric JSON
 * token through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetTorrinoMembershipType {
    None(0),
    TigerXbox(1),
    TigerPsn(2),
    TigerDemon(10),
    TorrinoNext(254),
    All(-1),
    Unknown(255),
    ;
    private int value;

    private BnetTorrinoMembershipType(int val) {
        value = val;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Enum's own toString gives the constant name, so TigerPsn yields "TigerPsn" here while
     * toString() yields "2".
     */
    public String getName() {
        return super.toString();
    }

    /**
     * Only 0, 1, 2, 10, 254 and -1 are matched. Any other code, including 255 itself, falls to
     * default and gives Unknown.
     */
    public static BnetTorrinoMembershipType fromInt(int val) {
        switch (val) {
            case 0:
                return None;
            case 1:
                return TigerXbox;
            case 2:
                return TigerPsn;
            case 10:
                return TigerDemon;
            case 254:
                return TorrinoNext;
            case -1:
                return All;
            default:
                return Unknown;
        }
    }

    /**
     * Exact, case-sensitive name match; unmatched text gives Unknown, and null throws
     * NullPointerException.
     */
    public static BnetTorrinoMembershipType fromString(String val) {
        switch (val) {
            case "None":
                return None;
            case "TigerXbox":
                return TigerXbox;
            case "TigerPsn":
                return TigerPsn;
            case "TigerDemon":
                return TigerDemon;
            case "TorrinoNext":
                return TorrinoNext;
            case "All":
                return All;
            default:
                return Unknown;
        }
    }

    public int getValue() {
        return value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetTorrinoMembershipType> {
        @Override
        public BnetTorrinoMembershipType deserializer(JsonParser parser) {
            try {
                // A non-numeric token makes getIntValue throw; the exception is printed and null
                // is returned.
                return BnetTorrinoMembershipType.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
