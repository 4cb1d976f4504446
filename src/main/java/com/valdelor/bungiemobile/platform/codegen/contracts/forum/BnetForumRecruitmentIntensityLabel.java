/*
 * Maps recruitment intensity codes 0 to 3 to constants, from an integer through fromInt or from a
 * constant name through fromString. The nested Deserializer reads the current JSON token as an int
 * and passes it to fromInt. getValue returns the code as an int and toString as text, so Casual
 * prints "1".
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumRecruitmentIntensityLabel {
    None(0),
    Casual(1),
    Professional(2),
    Unknown(3);

    private int value;

    BnetForumRecruitmentIntensityLabel(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Any code outside 0 to 2 gives Unknown, so 3 and, for example, 9 map the same way and the
     * result is never null.
     */
    public static BnetForumRecruitmentIntensityLabel fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumRecruitmentIntensityLabel.None;

            case 1:
                return BnetForumRecruitmentIntensityLabel.Casual;

            case 2:
                return BnetForumRecruitmentIntensityLabel.Professional;

            case 3:
                return BnetForumRecruitmentIntensityLabel.Unknown;

            default:
                return BnetForumRecruitmentIntensityLabel.Unknown;
        }
    }

    public int getValue(){
        return value;
    }

    /**
     * Needs an exact, case-sensitive name. "casual" or "Unknown" falls to the default and gives
     * Unknown, and a null name throws NullPointerException.
     */
    public static BnetForumRecruitmentIntensityLabel fromString(String strEnum) {
        switch (strEnum) {
            case "None":
                return BnetForumRecruitmentIntensityLabel.None;

            case "Casual":
                return BnetForumRecruitmentIntensityLabel.Casual;

            case "Professional":
                return BnetForumRecruitmentIntensityLabel.Professional;

            default:
                return BnetForumRecruitmentIntensityLabel.Unknown;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetForumRecruitmentIntensityLabel> {
        @Override
        public BnetForumRecruitmentIntensityLabel deserializer(JsonParser jp) {
            // Null is returned if getIntValue throws; the exception is only printed.
            BnetForumRecruitmentIntensityLabel value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumRecruitmentIntensityLabel.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
