/*
 * Represents post categories as powers of two from 1 to 1024, plus None at 0, combined in one
 * integer mask. fromInt breaks a mask into an EnumSet, and enumSetValue ORs a set back into a
 * mask. The shared Deserializer feeds the current JSON integer to fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetForumPostCategoryEnums {
    None(0),
    TextOnly(1),
    Media(2),
    Link(4),
    Poll(8),
    Question(16),
    Answered(32),
    Announcement(64),
    ContentComment(128),
    TorrinoOfficial(256),
    NinjaOfficial(512),
    Recruitment(1024);

    private int value;

    BnetForumPostCategoryEnums(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * A constant joins the set when all of its bits are in the mask, so None always does. Example:
     * 18 gives None, Media and Question; -1 sets every bit and gives all twelve constants.
     */
    public static EnumSet<BnetForumPostCategoryEnums> fromInt(int enumInt) {
        EnumSet<BnetForumPostCategoryEnums> categories = EnumSet.noneOf(BnetForumPostCategoryEnums.class);
        for (BnetForumPostCategoryEnums value : BnetForumPostCategoryEnums.values()) {
            if ((value.value & enumInt) == value.value) {
                categories.add(value);
            }
        }
        return categories;
    }

    public int getValue(){
        return value;
    }

    /**
     * An empty set gives 0. Example: {TextOnly, Link} gives 1 | 4 = 5.
     */
    public static int enumSetValue(EnumSet<BnetForumPostCategoryEnums> enums) {
        int enumSetValue = 0;
        for (BnetForumPostCategoryEnums jsonEnum : enums) {
            enumSetValue = enumSetValue | jsonEnum.getValue();
        }

        return enumSetValue;
    }
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetForumPostCategoryEnums>> {
        @Override
        public EnumSet<BnetForumPostCategoryEnums> deserializer(JsonParser jp) {
            // Null if reading the int fails.
            EnumSet<BnetForumPostCategoryEnums> value = null;
            try {
                value = BnetForumPostCategoryEnums.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
