/*
 * Enumerates talent node states, each paired with a fixed integer code used in JSON. fromInt and
 * fromString map incoming codes or names onto constants and fall back to Unknown for anything
 * unmatched. getValue gives the code back for serialization, and toString also returns the code
 * rather than the constant's name. The nested Deserializer reads only numeric tokens.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyTalentNodeState {
    Invalid(0), CanUpgrade(1), NoPoints(2), NoPrerequisites(3), NoSteps(4), NoUnlock(5),
    NoMaterial(6), NoGridLevel(7), SwappingLocked(8), MustSwap(9), Complete(10), Unknown(11), CreationOnly(12), Hidden(13);

    /**
     * Reads the current token with getIntValue, so, unlike the model classes, it does not accept
     * state names. A string token makes the parser throw, and the exception is printed and null
     * returned.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNodeState> {

        @Override
        public BnetDestinyTalentNodeState deserializer(final JsonParser jp) {

            BnetDestinyTalentNodeState parsedTalentNodeState = null;
            try {
                parsedTalentNodeState = BnetDestinyTalentNodeState.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return parsedTalentNodeState;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The code written by the model serializers. It currently equals each constant's position, but
     * it is read through getValue, so reordering the constants would not change it.
     */
    private int value;
    private BnetDestinyTalentNodeState (int value) {
        this.value = value;
    }

    /**
     * Gives the numeric code, for example "10" for Complete, so name() is needed to get the label
     * that fromString accepts.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Never returns null: each code outside 0 to 13 maps to Unknown, so 42 and 11 both give
     * Unknown and are written back as 11.
     */
    public static BnetDestinyTalentNodeState fromInt(int value) {
        BnetDestinyTalentNodeState retInstance = null;
        switch (value)
        {
        case 0:
            retInstance = BnetDestinyTalentNodeState.Invalid;
            break;
        case 1:
            retInstance = BnetDestinyTalentNodeState.CanUpgrade;
            break;
        case 2:
            retInstance = BnetDestinyTalentNodeState.NoPoints;
            break;
        case 3:
            retInstance = BnetDestinyTalentNodeState.NoPrerequisites;
            break;
        case 4:
            retInstance = BnetDestinyTalentNodeState.NoSteps;
            break;
        case 5:
            retInstance = BnetDestinyTalentNodeState.NoUnlock;
            break;
        case 6:
            retInstance = BnetDestinyTalentNodeState.NoMaterial;
            break;
        case 7:
            retInstance = BnetDestinyTalentNodeState.NoGridLevel;
            break;
        case 8:
            retInstance = BnetDestinyTalentNodeState.SwappingLocked;
            break;
        case 9:
            retInstance = BnetDestinyTalentNodeState.MustSwap;
            break;
        case 10:
            retInstance = BnetDestinyTalentNodeState.Complete;
            break;
        case 11:
            retInstance = BnetDestinyTalentNodeState.Unknown;
            break;
        case 12:
            retInstance = BnetDestinyTalentNodeState.CreationOnly;
            break;
        case 13:
            retInstance = BnetDestinyTalentNodeState.Hidden;
            break;
        default:
            retInstance = BnetDestinyTalentNodeState.Unknown;
            break;
        }
        return retInstance;
    }

    /**
     * Matches exact, case-sensitive constant names, so "complete" gives Unknown. A null argument
     * throws NullPointerException from the string switch.
     */
    public static BnetDestinyTalentNodeState fromString(String value) {
        BnetDestinyTalentNodeState retInstance = BnetDestinyTalentNodeState.Unknown;
        switch (value)
        {
        case "Invalid":
            retInstance = BnetDestinyTalentNodeState.Invalid;
            break;
        case "CanUpgrade":
            retInstance = BnetDestinyTalentNodeState.CanUpgrade;
            break;
        case "NoPoints":
            retInstance = BnetDestinyTalentNodeState.NoPoints;
            break;
        case "NoPrerequisites":
            retInstance = BnetDestinyTalentNodeState.NoPrerequisites;
            break;
        case "NoSteps":
            retInstance = BnetDestinyTalentNodeState.NoSteps;
            break;
        case "NoUnlock":
            retInstance = BnetDestinyTalentNodeState.NoUnlock;
            break;
        case "NoMaterial":
            retInstance = BnetDestinyTalentNodeState.NoMaterial;
            break;
        case "NoGridLevel":
            retInstance = BnetDestinyTalentNodeState.NoGridLevel;
            break;
        case "SwappingLocked":
            retInstance = BnetDestinyTalentNodeState.SwappingLocked;
            break;
        case "MustSwap":
            retInstance = BnetDestinyTalentNodeState.MustSwap;
            break;
        case "Complete":
            retInstance = BnetDestinyTalentNodeState.Complete;
            break;
        case "Unknown":
            retInstance = BnetDestinyTalentNodeState.Unknown;
            break;
        case "CreationOnly":
            retInstance = BnetDestinyTalentNodeState.CreationOnly;
            break;
        case "Hidden":
            retInstance = BnetDestinyTalentNodeState.Hidden;
            break;
        }
        return retInstance;
    }

    /**
     * Used by the model serializers, which always write state as this number and never as the
     * name.
     */
    public int getValue() {
        return this.value;
    }
}
