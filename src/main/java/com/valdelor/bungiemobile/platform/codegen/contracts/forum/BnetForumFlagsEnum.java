/*
 * Represents forum flags as powers of two that combine in one integer bit mask. fromInt splits a
 * mask into an EnumSet of matching constants, and enumSetValue ORs a set back into a mask. The
 * shared Deserializer reads the mask from the current JSON token and hands it to fromInt. toString
 * gives a single constant's number, not its name.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetForumFlagsEnum {
    None(0),
    TorrinoStaffPost(1),
    ForumNinjaPost(2),
    ForumMentorPost(4),
    TopicTorrinoStaffPosted(8),
    TopicTorrinoVolunteerPosted(16),
    QuestionAnsweredByTorrino(32),
    QuestionAnsweredByNinja(64),
    CommunityContent(128);

    private int value;

    BnetForumFlagsEnum(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Tests each constant's bits against the mask. None is 0, so it passes for every input and is
     * always in the result. Example: 5 gives None, TorrinoStaffPost and ForumMentorPost. Bits that
     * match no constant, such as 256, are dropped.
     */
    public static EnumSet<BnetForumFlagsEnum> fromInt(int enumInt) {
        EnumSet<BnetForumFlagsEnum> flags = EnumSet.noneOf(BnetForumFlagsEnum.class);
        for (BnetForumFlagsEnum value : BnetForumFlagsEnum.values()) {
            if ((value.value & enumInt) == value.value) {
                flags.add(value);
            }
        }
        return flags;
    }

    public int getValue(){
        return value;
    }

    /**
     * ORs each member's value, so an empty set gives 0 and None adds nothing. Example:
     * {ForumNinjaPost, QuestionAnsweredByNinja} gives 2 | 64 = 66, and passing 66 back to fromInt
     * also adds None.
     */
    public static int enumSetValue(EnumSet<BnetForumFlagsEnum> enums) {
        int enumSetValue = 0;
        for (BnetForumFlagsEnum jsonEnum : enums) {
            enumSetValue = enumSetValue | jsonEnum.getValue();
        }

        return enumSetValue;
    }
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetForumFlagsEnum>> {
        @Override
        public EnumSet<BnetForumFlagsEnum> deserializer(JsonParser jp) {
            // Null is returned if reading the int throws; the exception is only printed.
            EnumSet<BnetForumFlagsEnum> value = null;
            try {
                value = BnetForumFlagsEnum.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
