/*
 * Decodes an item's special-type code, sent as a JSON integer or given as a constant name, into
 * one of the enum's constants. fromInt and fromString each turn any input they don't list into
 * Unknown. The shared Deserializer reads the parser's current token as an int and passes it to
 * fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetSpecialItemType {
    None(0),
    SpecialCurrency(1),
    CompletedBounty(2),
    CrucibleBounty(3),
    VanguardBounty(4),
    IronBannerBounty(5),
    QueenBounty(6),
    ExoticBounty(7),
    Armor(8),
    Weapon(9),
    /**
     * Codes 10 through 22 have no constant, so fromInt sends them to Unknown.
     */
    Engram(23),
    Consumable(24),
    ExchangeMaterial(25),
    PvpTicket(26),
    MissionReward(27),
    BountyReward(28),
    Currency(29),
    /**
     * Unknown carries 30, but fromInt has no case for 30, so 30 reaches Unknown only through the
     * default branch, like any other unlisted code.
     */
    Unknown(30);


    /**
     * The Deserializer has no fields, so this one instance can be shared by every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetSpecialItemType(int valueInt) {
        this.value = valueInt;
    }

    /**
     * Returns the numeric code, not the name, so fromString(Weapon.toString()) sees "9" and yields
     * Unknown; use name() to round-trip through fromString.
     */
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public static BnetSpecialItemType fromInt(int enumInt) {
        BnetSpecialItemType enumValue;

        switch (enumInt) {
            case 0:
                enumValue = None;
                break;
            case 1:
                enumValue = SpecialCurrency;
                break;
            case 2:
                enumValue = CompletedBounty;
                break;
            case 3:
                enumValue = CrucibleBounty;
                break;
            case 4:
                enumValue = VanguardBounty;
                break;
            case 5:
                enumValue = IronBannerBounty;
                break;
            case 6:
                enumValue = QueenBounty;
                break;
            case 7:
                enumValue = ExoticBounty;
                break;
            case 8:
                enumValue = Armor;
                break;
            case 9:
                enumValue = Weapon;
                break;
            case 23:
                enumValue = Engram;
                break;
            case 24:
                enumValue = Consumable;
                break;
            case 25:
                enumValue = ExchangeMaterial;
                break;
            case 26:
                enumValue = PvpTicket;
                break;
            case 27:
                enumValue = MissionReward;
                break;
            case 28:
                enumValue = BountyReward;
                break;
            case 29:
                enumValue = Currency;
                break;
            // Negative numbers, the gap 10 to 22, 30 and anything above 30 all land here; for
            // example fromInt(15) returns Unknown, whose getValue() is 30, so the code that came
            // in is lost.
            default:
                enumValue = Unknown;
                break;
        }

        return enumValue;
    }

    public static BnetSpecialItemType fromString(String enumStr) {
        BnetSpecialItemType enumValue;

        // Matching is exact and case-sensitive, so "weapon" or " Weapon" falls to Unknown; a null
        // enumStr makes the string switch throw NullPointerException.
        switch (enumStr) {
            case "None":
                enumValue = None;
                break;
            case "SpecialCurrency":
                enumValue = SpecialCurrency;
                break;
            case "CompletedBounty":
                enumValue = CompletedBounty;
                break;
            case "CrucibleBounty":
                enumValue = CrucibleBounty;
                break;
            case "VanguardBounty":
                enumValue = VanguardBounty;
                break;
            case "IronBannerBounty":
                enumValue = IronBannerBounty;
                break;
            case "QueenBounty":
                enumValue = QueenBounty;
                break;
            case "ExoticBounty":
                enumValue = ExoticBounty;
                break;
            case "Armor":
                enumValue = Armor;
                break;
            case "Weapon":
                enumValue = Weapon;
                break;
            case "Engram":
                enumValue = Engram;
                break;
            case "Consumable":
                enumValue = Consumable;
                break;
            case "ExchangeMaterial":
                enumValue = ExchangeMaterial;
                break;
            case "PvpTicket":
                enumValue = PvpTicket;
                break;
            case "MissionReward":
                enumValue = MissionReward;
                break;
            case "BountyReward":
                enumValue = BountyReward;
                break;
            case "Currency":
                enumValue = Currency;
                break;
            // The literal "Unknown" has no case of its own and reaches Unknown here.
            default:
                enumValue = Unknown;
                break;
        }

        return enumValue;
    }

public int getValue() { return this.value; }

    public static class Deserializer implements ClassDeserializer<BnetSpecialItemType> {

        @Override
        public BnetSpecialItemType deserializer(JsonParser jp) {
            try {
                // getIntValue reads the token the parser is currently on, so the caller must
                // already have the parser on a numeric token.
                return BnetSpecialItemType.fromInt(jp.getIntValue());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Reached only after an IOException; callers get null here, not Unknown, so they must
            // check for it.
            return null;
        }
    }

}
