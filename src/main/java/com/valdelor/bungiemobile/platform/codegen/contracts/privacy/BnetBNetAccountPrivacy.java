/*
 * Converts between an int bitmask and a set of these flag constants: fromInt decodes a mask,
 * enumSetValue ORs a set back into one int, and the nested Deserializer reads the mask from the
 * parser's current int token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.privacy;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetBNetAccountPrivacy {
    Default(0),
    ShowDestinyInventory(1),
    HideDestinyActivityHistoryFeed(2),
    HideDestinyAdvisors(4);

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Combines the flags with bitwise OR, so an empty set gives 0 and {ShowDestinyInventory,
     * HideDestinyAdvisors} gives 1|4 = 5.
     */
    public static int enumSetValue(EnumSet<BnetBNetAccountPrivacy> set) {
        int value = 0;
        for (BnetBNetAccountPrivacy enumValue: set) {
            value |= enumValue.getValue();
        }
        return value;
    }
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetBNetAccountPrivacy>> {
        @Override
        public EnumSet<BnetBNetAccountPrivacy> deserializer(JsonParser jp) {
            EnumSet<BnetBNetAccountPrivacy> result = null;
            try {
                // flags are sent as a single int bitmask
                int resultInt = jp.getIntValue();
                result = BnetBNetAccountPrivacy.fromInt(resultInt);
            } catch (IOException e) {
                // On a read failure the stack trace is printed and null is returned instead of a
                // set.
                e.printStackTrace();
            }
            return result;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }

    public static EnumSet<BnetBNetAccountPrivacy> fromInt(int index) {
        EnumSet<BnetBNetAccountPrivacy> e = EnumSet.noneOf(BnetBNetAccountPrivacy.class);
        for (BnetBNetAccountPrivacy enumValue: values()) {
            // A constant is kept when all its bits are set in the mask; Default is 0, so 0 & mask
            // == 0 always holds and Default is in every result, e.g. 5 yields Default,
            // ShowDestinyInventory and HideDestinyAdvisors but not HideDestinyActivityHistoryFeed.
            if ((enumValue.value & index) == enumValue.value) {
                e.add(enumValue);
            }
        }
        return e;
    }

    private BnetBNetAccountPrivacy(int theInt) {
        this.value = theInt;
    }

    private int value;
}
