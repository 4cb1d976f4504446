/*
 * Maps topic sort codes 0 to 8 to constants through fromInt. The nested Deserializer reads the
 * code from the current JSON token and calls fromInt. toString gives the code back as text, so
 * Liked prints "5".
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumTopicsSortEnum {
    Default(0),
    LastReplied(1),
    MostReplied(2),
    Popularity(3),
    Controversiality(4),
    Liked(5),
    HighestRated(6),
    MostUpvoted(7),
    Unknown(8);

    private int value;

    BnetForumTopicsSortEnum(int valueInt) {
        this.value = valueInt;
    }

    /**
     * Shared instance; the Deserializer holds no fields, so one object serves every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Each code is matched in its own case, so the order of the constants does not affect the
     * result. 8 and any code outside 0 to 7 give Unknown, for example 9 or -3.
     */
    public static BnetForumTopicsSortEnum fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumTopicsSortEnum.Default;

            case 1:
                return BnetForumTopicsSortEnum.LastReplied;

            case 2:
                return BnetForumTopicsSortEnum.MostReplied;

            case 3:
                return BnetForumTopicsSortEnum.Popularity;

            case 4:
                return BnetForumTopicsSortEnum.Controversiality;

            case 5:
                return BnetForumTopicsSortEnum.Liked;

            case 6:
                return BnetForumTopicsSortEnum.HighestRated;

            case 7:
                return BnetForumTopicsSortEnum.MostUpvoted;

            case 8:
                return BnetForumTopicsSortEnum.Unknown;

            default:
                return BnetForumTopicsSortEnum.Unknown;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetForumTopicsSortEnum> {
        @Override
        public BnetForumTopicsSortEnum deserializer(JsonParser jp) {
            // Null, not Unknown, comes back if getIntValue throws, since the catch only prints the
            // exception.
            BnetForumTopicsSortEnum value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumTopicsSortEnum.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
