/*
 * Maps the activity mode codes carried in JSON to named enum constants, converting in both
 * directions between constant, integer code and constant name. fromInt and the nested Deserializer
 * read the numeric code, and fromString reads the constant's name. Both fall back to Unknown for
 * any input they do not list.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyActivityModeType {
    None(0),
    Story(2),
    Strike(3),
    Raid(4),
    AllPvP(5),
    Patrol(6),
    AllPvE(7),
    PvPIntroduction(8),
    ThreeVsThree(9),
    Control(10),
    Lockdown(11),
    Team(12),
    FreeForAll(13),
    TrialsOfOsiris(14),
    Doubles(15),
    Nightfall(16),
    Heroic(17),
    AllStrikes(18),
    IronBanner(19),
    AllArena(20),
    Arena(21),
    ArenaChallenge(22),
    Elimination(23),
    Rift(24),
    AllMayhem(25),
    MayhemClash(26),
    MayhemRumble(27),
    ZoneControl(28),
    Racing(29),
    ArenaElderChallenge(30),
    Unknown(31);

    /**
     * The numeric code sent over the wire. It is fixed per constant and is not the ordinal: Story
     * is ordinal 1 but value 2.
     */
    private int value;

     BnetDestinyActivityModeType(int value) {
         this.value = value;
     }

    /**
     * Returns the numeric code as text, so Raid prints as "4" rather than "Raid". Use getName for
     * the constant's name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Enum's own toString, which returns the declared constant name, such as "Raid". This name is
     * the form fromString accepts.
     */
    public String getName() {
        return super.toString();
    }

    /**
     * No constant has code 1, so fromInt(1) falls to default and returns Unknown. Unknown's own
     * code 31 and any negative or out-of-range number also reach Unknown through default.
     */
    public static BnetDestinyActivityModeType fromInt(int val)
    {
        switch (val)
        {
            case 0 : return None;
            case 2 : return Story;
            case 3 : return Strike;
            case 4 : return Raid;
            case 5 : return AllPvP;
            case 6 : return Patrol;
            case 7 : return AllPvE;
            case 8 : return PvPIntroduction;
            case 9 : return ThreeVsThree;
            case 10 : return Control;
            case 11 : return Lockdown;
            case 12 : return Team;
            case 13 : return FreeForAll;
            case 14 : return TrialsOfOsiris;
            case 15 : return Doubles;
            case 16 : return Nightfall;
            case 17 : return Heroic;
            case 18 : return AllStrikes;
            case 19 : return IronBanner;
            case 20 : return AllArena;
            case 21 : return Arena;
            case 22 : return ArenaChallenge;
            case 23 : return Elimination;
            case 24 : return Rift;
            case 25 : return AllMayhem;
            case 26 : return MayhemClash;
            case 27 : return MayhemRumble;
            case 28 : return ZoneControl;
            case 29 : return Racing;
            case 30 : return ArenaElderChallenge;
            default : return Unknown;
        }
    }

    /**
     * Matches exact, case-sensitive constant names: "raid" or the numeric "4" returns Unknown. A
     * null argument throws NullPointerException, as a switch on a null String does.
     */
    public static BnetDestinyActivityModeType fromString(String str)
    {
        switch (str)
        {
            case "None" : return None;
            case "Story" : return Story;
            case "Strike" : return Strike;
            case "Raid" : return Raid;
            case "AllPvP" : return AllPvP;
            case "Patrol" : return Patrol;
            case "AllPvE" : return AllPvE;
            case "PvPIntroduction" : return PvPIntroduction;
            case "ThreeVsThree" : return ThreeVsThree;
            case "Control" : return Control;
            case "Lockdown" : return Lockdown;
            case "Team" : return Team;
            case "FreeForAll" : return FreeForAll;
            case "TrialsOfOsiris" : return TrialsOfOsiris;
            case "Doubles" : return Doubles;
            case "Nightfall" : return Nightfall;
            case "Heroic" : return Heroic;
            case "AllStrikes" : return AllStrikes;
            case "IronBanner" : return IronBanner;
            case "AllArena" : return AllArena;
            case "Arena" : return Arena;
            case "ArenaChallenge" : return ArenaChallenge;
            case "Elimination" : return Elimination;
            case "Rift" : return Rift;
            case "AllMayhem" : return AllMayhem;
            case "MayhemClash" : return MayhemClash;
            case "MayhemRumble" : return MayhemRumble;
            case "ZoneControl" : return ZoneControl;
            case "Racing" : return Racing;
            case "ArenaElderChallenge" : return ArenaElderChallenge;
            default : return Unknown;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyActivityModeType> {
        public BnetDestinyActivityModeType deserializer(JsonParser jp) {
            BnetDestinyActivityModeType out = null;
            try {
                // Reads the parser's current token as an int code. When that read throws
                // IOException, the stack trace is printed and null is returned instead of Unknown.
                out = BnetDestinyActivityModeType.fromInt(jp.getIntValue());
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            return out;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();


/**
 * The numeric code, the same value toString renders as text.
 */
public int getValue(){ return  value;}
}
