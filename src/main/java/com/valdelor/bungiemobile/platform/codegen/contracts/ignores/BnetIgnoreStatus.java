/*
 * Defines ignore flags as powers of two and converts between an integer bitmask and an EnumSet, so
 * several flags can be held at once.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.ignores;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetIgnoreStatus {
    NotIgnored(0),
    IgnoredUser(1),
    IgnoredGroup(2),
    IgnoredByGroup(4),
    IgnoredPost(8),
    IgnoredTag(16),
    IgnoredGlobal(32),
    ;

    private int value;

    BnetIgnoreStatus(int value) {
        this.value = value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Yields the numeric value, such as "16" for IgnoredTag, not the constant's name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * A constant is included when all its bits are set in value. NotIgnored has no bits, so it is
     * in every result, and fromInt(5) gives {NotIgnored, IgnoredUser, IgnoredByGroup}.
     */
    public static EnumSet<BnetIgnoreStatus> fromInt(int value) {
        EnumSet<BnetIgnoreStatus> result = EnumSet.noneOf(BnetIgnoreStatus.class);
        for (BnetIgnoreStatus enumValue : values()) {
            if ((enumValue.getValue() & value) == enumValue.getValue()) {
                result.add(enumValue);
            }
        }

        return result;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * ORs the members' values: {IgnoredUser, IgnoredPost} gives 9, and an empty set gives 0.
     */
    public static int enumSetValue(EnumSet<BnetIgnoreStatus> set) {
        int result = 0;
        for (BnetIgnoreStatus v : set) {
            result |= v.getValue();
        }

        return result;
    }

    /**
     * Reads the current token as an int mask; an IOException is printed and yields null instead of
     * a set.
     */
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetIgnoreStatus>> {
        @Override
        public EnumSet<BnetIgnoreStatus> deserializer(JsonParser jp) {
            try {
                return BnetIgnoreStatus.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
