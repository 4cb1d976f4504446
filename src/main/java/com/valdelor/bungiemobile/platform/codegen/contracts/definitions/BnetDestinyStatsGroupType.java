/*
 * Maps stat group codes to enum constants: 0–4 for the basic groups and 100–104 for the higher
 * block. Unknown is returned for any other code or name. The Deserializer reads an int token and
 * resolves it with fromInt. fromString matches constant names, while toString and getValue give
 * the numeric code.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Codes are not contiguous: nothing uses 5 through 99. Unknown's own code 105 is not matched by
 * fromInt either; it falls to the default.
 */
public enum BnetDestinyStatsGroupType {
    
    None(0),
    General(1),
    Weapons(2),
    Medals(3),
    Enemies(4),
    ReservedGroups(100),
    Leaderboard(101),
    Activity(102),
    UniqueWeapon(103),
    Internal(104),
    Unknown(105),;
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The numeric code for the constant, fixed by the constructor.
     */
    private int value;
    BnetDestinyStatsGroupType(int val) {
        value = val;
    }
    /**
     * Prints the numeric code, e.g. "101" for Leaderboard. Feeding that back into fromString gives
     * Unknown, because fromString matches names.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
    
    /**
     * A token that is not readable as an int raises IOException, which leaves the result null.
     * Numeric codes without a constant become Unknown.
     */
    public static class Deserializer  implements ClassDeserializer<BnetDestinyStatsGroupType> {
        @Override
        public BnetDestinyStatsGroupType deserializer(JsonParser jp) {
            BnetDestinyStatsGroupType result = null;
            try {
                result = BnetDestinyStatsGroupType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * Anything outside the two blocks stays Unknown. For example, fromInt(3) is Medals,
     * fromInt(101) is Leaderboard, and fromInt(50) or fromInt(105) is Unknown.
     */
    public static BnetDestinyStatsGroupType fromInt(int val) {
        BnetDestinyStatsGroupType result = BnetDestinyStatsGroupType.Unknown;
        switch (val) {
            case 0: {
                result = BnetDestinyStatsGroupType.None;
                break;
            }
            case 1: {
                result = BnetDestinyStatsGroupType.General;
                break;
            }
            case 2: {
                result = BnetDestinyStatsGroupType.Weapons;
                break;
            }
            case 3: {
                result = BnetDestinyStatsGroupType.Medals;
                break;
            }
            case 4: {
                result = BnetDestinyStatsGroupType.Enemies;
                break;
            }
            case 100: {
                result = BnetDestinyStatsGroupType.ReservedGroups;
                break;
            }
            case 101: {
                result = BnetDestinyStatsGroupType.Leaderboard;
                break;
            }
            case 102: {
                result = BnetDestinyStatsGroupType.Activity;
                break;
            }
            case 103: {
                result = BnetDestinyStatsGroupType.UniqueWeapon;
                break;
            }
            case 104: {
                result = BnetDestinyStatsGroupType.Internal;
                break;
            }
        }
        return result;
    }
    /**
     * The match is case-sensitive on names, so "Weapons" works but "weapons" gives Unknown. A null
     * argument throws NullPointerException from the string switch.
     */
    public static BnetDestinyStatsGroupType fromString(String val) {
        BnetDestinyStatsGroupType result = BnetDestinyStatsGroupType.Unknown;
        switch (val) {
            case "None": {
                result = BnetDestinyStatsGroupType.None;
                break;
            }
            case "General": {
                result = BnetDestinyStatsGroupType.General;
                break;
            }
            case "Weapons": {
                result = BnetDestinyStatsGroupType.Weapons;
                break;
            }
            case "Medals": {
                result = BnetDestinyStatsGroupType.Medals;
                break;
            }
            case "Enemies": {
                result = BnetDestinyStatsGroupType.Enemies;
                break;
            }
            case "ReservedGroups": {
                result = BnetDestinyStatsGroupType.ReservedGroups;
                break;
            }
            case "Leaderboard": {
                result = BnetDestinyStatsGroupType.Leaderboard;
                break;
            }
            case "Activity": {
                result = BnetDestinyStatsGroupType.Activity;
                break;
            }
            case "UniqueWeapon": {
                result = BnetDestinyStatsGroupType.UniqueWeapon;
                break;
            }
            case "Internal": {
                result = BnetDestinyStatsGroupType.Internal;
                break;
            }
        }
        return result;
    }
    /**
     * The numeric code, identical to what toString prints.
     */
    public int getValue() {
        return value;
    }
}
