/*
 * Enumerates item subtypes, each carrying a fixed integer code, and converts between codes,
 * constant names and JSON integers. fromInt maps codes 0 to 19 to their constants, and any other
 * int falls back to Unknown. fromString matches exact, case-sensitive constant names, and any
 * other string falls back to Unknown. toString returns the numeric code, not the name, so
 * fromString(x.toString()) gives Unknown for every constant. Names pair with name() and codes with
 * getValue() and fromInt. The nested Deserializer reads only numeric JSON tokens through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyItemSubType {
    None(0),
    Crucible(1),
    Vanguard(2),
    IronBanner(3),
    Queen(4),
    Exotic(5),
    AutoRifle(6),
    Shotgun(7),
    Machinegun(8),
    HandCannon(9),
    RocketLauncher(10),
    FusionRifle(11),
    SniperRifle(12),
    PulseRifle(13),
    ScoutRifle(14),
    Camera(15),
    Crm(16),
    Sidearm(17),
    Sword(18),
    Mask(19),
    /**
     * Never matched by a case in fromInt: code 20 reaches it through the default branch, just as
     * 99 or -1 do.
     */
    Unknown(20),
    ;

    public static final Deserializer DESERIALIZER = new Deserializer();

    BnetDestinyItemSubType(int val) {
        this.value = val;
    }

    /**
     * The returned text is the code, so AutoRifle prints as "6".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Example: fromInt(6) returns AutoRifle; fromInt(21) returns Unknown.
     */
    public static BnetDestinyItemSubType fromInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Crucible;
            case 2:
                return Vanguard;
            case 3:
                return IronBanner;
            case 4:
                return Queen;
            case 5:
                return Exotic;
            case 6:
                return AutoRifle;
            case 7:
                return Shotgun;
            case 8:
                return Machinegun;
            case 9:
                return HandCannon;
            case 10:
                return RocketLauncher;
            case 11:
                return FusionRifle;
            case 12:
                return SniperRifle;
            case 13:
                return PulseRifle;
            case 14:
                return ScoutRifle;
            case 15:
                return Camera;
            case 16:
                return Crm;
            case 17:
                return Sidearm;
            case 18:
                return Sword;
            case 19:
                return Mask;
            default:
                return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "autorifle" gives Unknown. Passing null makes the
     * string switch throw NullPointerException.
     */
    public static BnetDestinyItemSubType fromString(String value) {
        switch (value) {
            case "None":
                return None;
            case "Crucible":
                return Crucible;
            case "Vanguard":
                return Vanguard;
            case "IronBanner":
                return IronBanner;
            case "Queen":
                return Queen;
            case "Exotic":
                return Exotic;
            case "AutoRifle":
                return AutoRifle;
            case "Shotgun":
                return Shotgun;
            case "Machinegun":
                return Machinegun;
            case "HandCannon":
                return HandCannon;
            case "RocketLauncher":
                return RocketLauncher;
            case "FusionRifle":
                return FusionRifle;
            case "SniperRifle":
                return SniperRifle;
            case "PulseRifle":
                return PulseRifle;
            case "ScoutRifle":
                return ScoutRifle;
            case "Camera":
                return Camera;
            case "Crm":
                return Crm;
            case "Sidearm":
                return Sidearm;
            case "Sword":
                return Sword;
            case "Mask":
                return Mask;
            default:
                return Unknown;
        }
    }

    public int getValue() { return value; }

    private int value;

    /**
     * Reads the current token with getIntValue, so a JSON string such as "AutoRifle" makes it
     * throw; the exception is printed and null is returned. fromString is not consulted.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemSubType> {
        @Override
        public BnetDestinyItemSubType deserializer(JsonParser jp) {
            BnetDestinyItemSubType result = null;
            try {
                result = BnetDestinyItemSubType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
