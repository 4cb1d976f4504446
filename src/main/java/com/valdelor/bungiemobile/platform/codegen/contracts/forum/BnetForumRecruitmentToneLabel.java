/*
 * Maps recruitment tone codes 0 to 3 to constants, from an integer through fromInt or from a
 * constant name through fromString. The nested Deserializer reads the current JSON token as an int
 * and passes it to fromInt. getValue gives the code as an int and toString as text, so Rowdy
 * prints "2".
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumRecruitmentToneLabel {
    None(0),
    FamilyFriendly(1),
    Rowdy(2),
    Unknown(3);

    private int value;

    BnetForumRecruitmentToneLabel(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Codes of 3 and above, or below 0, give Unknown. For example, 2 gives Rowdy and 12 gives
     * Unknown.
     */
    public static BnetForumRecruitmentToneLabel fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumRecruitmentToneLabel.None;

            case 1:
                return BnetForumRecruitmentToneLabel.FamilyFriendly;

            case 2:
                return BnetForumRecruitmentToneLabel.Rowdy;

            case 3:
                return BnetForumRecruitmentToneLabel.Unknown;

            default:
                return BnetForumRecruitmentToneLabel.Unknown;
        }
    }

    public int getValue(){
        return value;
    }

    /**
     * Exact, case-sensitive match. "rowdy" or "Unknown" falls to the default and gives Unknown,
     * and a null name throws NullPointerException from the string switch.
     */
    public static BnetForumRecruitmentToneLabel fromString(String strEnum) {
        switch (strEnum) {
            case "None":
                return BnetForumRecruitmentToneLabel.None;

            case "FamilyFriendly":
                return BnetForumRecruitmentToneLabel.FamilyFriendly;

            case "Rowdy":
                return BnetForumRecruitmentToneLabel.Rowdy;

            default:
                return BnetForumRecruitmentToneLabel.Unknown;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetForumRecruitmentToneLabel> {
        @Override
        public BnetForumRecruitmentToneLabel deserializer(JsonParser jp) {
            // Left null if getIntValue throws, since the catch only prints the exception.
            BnetForumRecruitmentToneLabel value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumRecruitmentToneLabel.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
