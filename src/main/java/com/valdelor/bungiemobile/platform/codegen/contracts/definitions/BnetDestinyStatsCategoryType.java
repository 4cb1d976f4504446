/*
 * Maps stat category codes to enum constants and back: 0 through 15 each name one constant, and
 * Unknown is the fallback for any code or name that does not match. The Deserializer reads the
 * current JSON token as an int and passes it to fromInt. fromString matches constant names, while
 * toString and getValue both give the numeric code. As a result, fromString(KDa.toString()) is
 * fromString("5"), which yields Unknown rather than KDa.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Codes 0–15 are consecutive. Unknown carries 16, but fromInt(16) reaches Unknown through its
 * default, not through an explicit case.
 */
public enum BnetDestinyStatsCategoryType {
    
    None(0),
    Kills(1),
    Assists(2),
    Deaths(3),
    Criticals(4),
    KDa(5),
    KD(6),
    Score(7),
    Entered(8),
    TimePlayed(9),
    MedalWins(10),
    MedalGame(11),
    MedalSpecialKills(12),
    MedalSprees(13),
    MedalMultiKills(14),
    MedalAbilities(15),
    Unknown(16),;
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The numeric code sent on the wire; it is set once by the constructor.
     */
    private int value;
    BnetDestinyStatsCategoryType(int val) {
        value = val;
    }
    /**
     * Returns the numeric code, not the constant name, so KDa.toString() is "5"; name() still
     * gives "KDa". Code that builds strings from these constants therefore gets numbers.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
    
    /**
     * A token that getIntValue cannot read as a number raises IOException, which is caught here
     * and gives null. A number outside 0–15 gives Unknown, not null.
     */
    public static class Deserializer  implements ClassDeserializer<BnetDestinyStatsCategoryType> {
        @Override
        public BnetDestinyStatsCategoryType deserializer(JsonParser jp) {
            BnetDestinyStatsCategoryType result = null;
            try {
                result = BnetDestinyStatsCategoryType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * Starts from Unknown and replaces it only on an exact match. For example, fromInt(6) is KD,
     * while fromInt(-1), fromInt(16) and fromInt(99) are all Unknown.
     */
    public static BnetDestinyStatsCategoryType fromInt(int val) {
        BnetDestinyStatsCategoryType result = BnetDestinyStatsCategoryType.Unknown;
        switch (val) {
            case 0: {
                result = BnetDestinyStatsCategoryType.None;
                break;
            }
            case 1: {
                result = BnetDestinyStatsCategoryType.Kills;
                break;
            }
            case 2: {
                result = BnetDestinyStatsCategoryType.Assists;
                break;
            }
            case 3: {
                result = BnetDestinyStatsCategoryType.Deaths;
                break;
            }
            case 4: {
                result = BnetDestinyStatsCategoryType.Criticals;
                break;
            }
            case 5: {
                result = BnetDestinyStatsCategoryType.KDa;
                break;
            }
            case 6: {
                result = BnetDestinyStatsCategoryType.KD;
                break;
            }
            case 7: {
                result = BnetDestinyStatsCategoryType.Score;
                break;
            }
            case 8: {
                result = BnetDestinyStatsCategoryType.Entered;
                break;
            }
            case 9: {
                result = BnetDestinyStatsCategoryType.TimePlayed;
                break;
            }
            case 10: {
                result = BnetDestinyStatsCategoryType.MedalWins;
                break;
            }
            case 11: {
                result = BnetDestinyStatsCategoryType.MedalGame;
                break;
            }
            case 12: {
                result = BnetDestinyStatsCategoryType.MedalSpecialKills;
                break;
            }
            case 13: {
                result = BnetDestinyStatsCategoryType.MedalSprees;
                break;
            }
            case 14: {
                result = BnetDestinyStatsCategoryType.MedalMultiKills;
                break;
            }
            case 15: {
                result = BnetDestinyStatsCategoryType.MedalAbilities;
                break;
            }
        }
        return result;
    }
    /**
     * The match is exact and case-sensitive on constant names. "Kills" gives Kills, but "kills",
     * "1" or "Unknown" all fall through to the Unknown default. A null argument makes the string
     * switch throw NullPointerException.
     */
    public static BnetDestinyStatsCategoryType fromString(String val) {
        BnetDestinyStatsCategoryType result = BnetDestinyStatsCategoryType.Unknown;
        switch (val) {
            case "None": {
                result = BnetDestinyStatsCategoryType.None;
                break;
            }
            case "Kills": {
                result = BnetDestinyStatsCategoryType.Kills;
                break;
            }
            case "Assists": {
                result = BnetDestinyStatsCategoryType.Assists;
                break;
            }
            case "Deaths": {
                result = BnetDestinyStatsCategoryType.Deaths;
                break;
            }
            case "Criticals": {
                result = BnetDestinyStatsCategoryType.Criticals;
                break;
            }
            case "KDa": {
                result = BnetDestinyStatsCategoryType.KDa;
                break;
            }
            case "KD": {
                result = BnetDestinyStatsCategoryType.KD;
                break;
            }
            case "Score": {
                result = BnetDestinyStatsCategoryType.Score;
                break;
            }
            case "Entered": {
                result = BnetDestinyStatsCategoryType.Entered;
                break;
            }
            case "TimePlayed": {
                result = BnetDestinyStatsCategoryType.TimePlayed;
                break;
            }
            case "MedalWins": {
                result = BnetDestinyStatsCategoryType.MedalWins;
                break;
            }
            case "MedalGame": {
                result = BnetDestinyStatsCategoryType.MedalGame;
                break;
            }
            case "MedalSpecialKills": {
                result = BnetDestinyStatsCategoryType.MedalSpecialKills;
                break;
            }
            case "MedalSprees": {
                result = BnetDestinyStatsCategoryType.MedalSprees;
                break;
            }
            case "MedalMultiKills": {
                result = BnetDestinyStatsCategoryType.MedalMultiKills;
                break;
            }
            case "MedalAbilities": {
                result = BnetDestinyStatsCategoryType.MedalAbilities;
                break;
            }
        }
        return result;
    }
    /**
     * The same code toString prints, here as an int, e.g. 9 for TimePlayed.
     */
    public int getValue() {
        return value;
    }
}
