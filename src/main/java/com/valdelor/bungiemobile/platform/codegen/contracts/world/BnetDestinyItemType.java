/*
 * Enumerates the high-level item types, each with a fixed integer code, and converts between
 * codes, constant names and JSON integers. fromInt maps codes 0 to 15 directly, and any other int
 * gives Unknown. fromString needs the exact, case-sensitive constant name and otherwise also gives
 * Unknown. toString yields the numeric code, so passing that text to fromString returns Unknown.
 * The nested Deserializer turns a numeric JSON token into a constant through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The higher level type of the item:
 * Armor, Weapon, etc...
 */
public enum BnetDestinyItemType {
    None(0),
    Currency(1),
    Armor(2),
    Weapon(3),
    Bounty(4),
    CompletedBounty(5),
    BountyReward(6),
    Message(7),
    Engram(8),
    Consumable(9),
    ExchangeMaterial(10),
    MissionReward(11),
    QuestStep(12),
    QuestStepComplete(13),
    Emblem(14),
    Quest(15),
    /**
     * Reached only through fromInt's default branch, which also catches out-of-range codes such as
     * 17 or -1.
     */
    Unknown(16),
    ;

    public static final Deserializer DESERIALIZER = new Deserializer();

    BnetDestinyItemType(int val) {
        this.value = val;
    }

    /**
     * Gives the code, not the name: Weapon prints as "3".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Example: fromInt(3) returns Weapon, and fromInt(42) returns Unknown.
     */
    public static BnetDestinyItemType fromInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Currency;
            case 2:
                return Armor;
            case 3:
                return Weapon;
            case 4:
                return Bounty;
            case 5:
                return CompletedBounty;
            case 6:
                return BountyReward;
            case 7:
                return Message;
            case 8:
                return Engram;
            case 9:
                return Consumable;
            case 10:
                return ExchangeMaterial;
            case 11:
                return MissionReward;
            case 12:
                return QuestStep;
            case 13:
                return QuestStepComplete;
            case 14:
                return Emblem;
            case 15:
                return Quest;
            default:
                return Unknown;
        }
    }

    /**
     * "weapon" in lower case does not match and yields Unknown; a null argument makes the switch
     * throw NullPointerException.
     */
    public static BnetDestinyItemType fromString(String value) {
        switch (value) {
            case "None":
                return None;
            case "Currency":
                return Currency;
            case "Armor":
                return Armor;
            case "Weapon":
                return Weapon;
            case "Bounty":
                return Bounty;
            case "CompletedBounty":
                return CompletedBounty;
            case "BountyReward":
                return BountyReward;
            case "Message":
                return Message;
            case "Engram":
                return Engram;
            case "Consumable":
                return Consumable;
            case "ExchangeMaterial":
                return ExchangeMaterial;
            case "MissionReward":
                return MissionReward;
            case "QuestStep":
                return QuestStep;
            case "QuestStepComplete":
                return QuestStepComplete;
            case "Emblem":
                return Emblem;
            case "Quest":
                return Quest;
            default:
                return Unknown;
        }
    }

    public int getValue() { return value; }

    private int value;

    /**
     * Uses getIntValue on the current token, so a non-numeric token throws; the exception is
     * printed and the method returns null rather than Unknown.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemType> {
        @Override
        public BnetDestinyItemType deserializer(JsonParser jp) {
            BnetDestinyItemType result = null;
            try {
                result = BnetDestinyItemType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
