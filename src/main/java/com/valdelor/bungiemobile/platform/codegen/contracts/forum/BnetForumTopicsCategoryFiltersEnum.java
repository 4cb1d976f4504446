/*
 * Represents topic category filters as bits of one integer mask, with None at 0 and the rest at
 * powers of two from 1 to 128. fromInt turns a mask into an EnumSet, and the shared Deserializer
 * reads the mask from the current JSON token and passes it to fromInt. toString gives a constant's
 * own number.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetForumTopicsCategoryFiltersEnum {
    None(0),
    Links(1),
    Questions(2),
    AnsweredQuestions(4),
    Media(8),
    TextOnly(16),
    Announcement(32),
    TorrinoOfficial(64),
    Polls(128);

    private int value;

    BnetForumTopicsCategoryFiltersEnum(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Keeps each constant whose bits are all present, so None is always kept. Example: 10 gives
     * None, Questions and Media, while 256 gives only None.
     */
    public static EnumSet<BnetForumTopicsCategoryFiltersEnum> fromInt(int enumInt) {
        EnumSet<BnetForumTopicsCategoryFiltersEnum> flags = EnumSet.noneOf(BnetForumTopicsCategoryFiltersEnum.class);
        for (BnetForumTopicsCategoryFiltersEnum value : BnetForumTopicsCategoryFiltersEnum.values()) {
            if ((value.value & enumInt) == value.value) {
                flags.add(value);
            }
        }
        return flags;
    }
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetForumTopicsCategoryFiltersEnum>> {
        @Override
        public EnumSet<BnetForumTopicsCategoryFiltersEnum> deserializer(JsonParser jp) {
            // Null if reading the int fails.
            EnumSet<BnetForumTopicsCategoryFiltersEnum> value = null;
            try {
                value = BnetForumTopicsCategoryFiltersEnum.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
