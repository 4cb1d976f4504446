/*
 * Maps quick date range codes 0 to 5 to constants through fromInt. The nested Deserializer reads
 * the code from the current JSON token and calls fromInt, and toString gives the code back as
 * decimal text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumTopicsQuickDateEnum {
    All(0),
    LastYear(1),
    LastMonth(2),
    LastWeek(3),
    LastDay(4),
    Unknown(5);

    private int value;

    BnetForumTopicsQuickDateEnum(int valueInt) {
        this.value = valueInt;
    }

    /**
     * One instance shared by all callers; the Deserializer holds no fields.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Returns the code, not the name, so LastWeek prints "3".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Codes outside 0 to 4, and 5 itself, give Unknown. For example, -1 gives Unknown, never null.
     */
    public static BnetForumTopicsQuickDateEnum fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumTopicsQuickDateEnum.All;

            case 1:
                return BnetForumTopicsQuickDateEnum.LastYear;

            case 2:
                return BnetForumTopicsQuickDateEnum.LastMonth;

            case 3:
                return BnetForumTopicsQuickDateEnum.LastWeek;

            case 4:
                return BnetForumTopicsQuickDateEnum.LastDay;

            case 5:
                return BnetForumTopicsQuickDateEnum.Unknown;

            default:
                return BnetForumTopicsQuickDateEnum.Unknown;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetForumTopicsQuickDateEnum> {
        @Override
        public BnetForumTopicsQuickDateEnum deserializer(JsonParser jp) {
            // Left null, not Unknown, when getIntValue throws; the exception is printed and
            // swallowed.
            BnetForumTopicsQuickDateEnum value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumTopicsQuickDateEnum.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
