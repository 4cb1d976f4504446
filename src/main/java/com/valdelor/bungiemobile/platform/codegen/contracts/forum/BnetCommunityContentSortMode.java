/*
 * Maps the integer codes 0 to 3 for a community content sort order to enum constants and back.
 * fromInt turns a code into a constant, and the nested Deserializer reads the code from the
 * current JSON token and passes it to fromInt. toString writes the code back as decimal text, so
 * Latest prints "1".
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetCommunityContentSortMode {
    Trending(0),
    Latest(1),
    HighestRated(2),
    Unknown(3);

    private int value;

    BnetCommunityContentSortMode(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Codes outside 0 to 3, such as -1 or 7, fall to the default and give Unknown, so the result
     * is never null.
     */
    public static BnetCommunityContentSortMode fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetCommunityContentSortMode.Trending;

            case 1:
                return BnetCommunityContentSortMode.Latest;

            case 2:
                return BnetCommunityContentSortMode.HighestRated;

            case 3:
                return BnetCommunityContentSortMode.Unknown;

            default:
                return BnetCommunityContentSortMode.Unknown;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetCommunityContentSortMode> {
        @Override
        public BnetCommunityContentSortMode deserializer(JsonParser jp) {
            // Stays null if getIntValue throws, so callers get null rather than Unknown for
            // unreadable input.
            BnetCommunityContentSortMode value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetCommunityContentSortMode.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
