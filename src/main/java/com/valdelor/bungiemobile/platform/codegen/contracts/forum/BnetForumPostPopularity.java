/*
 * Maps post popularity codes 0 to 6 to constants, from an integer through fromInt or from a
 * constant name through fromString. The nested Deserializer takes the integer from the current
 * JSON token and passes it to fromInt. getValue and toString return the code as an int or as
 * decimal text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumPostPopularity {
    Empty(0),
    Default(1),
    Discussed(2),
    CoolStory(3),
    HeatingUp(4),
    Hot(5),
    Unknown(6);

    private int value;

    BnetForumPostPopularity(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Gives the code, not the name: Hot prints as "5", while name() still returns "Hot".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Codes are matched one by one, so the mapping holds even if the constants are reordered, as
     * long as each case matches its constant's value. 6 and any code outside 0 to 6 give Unknown.
     */
    public static BnetForumPostPopularity fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumPostPopularity.Empty;

            case 1:
                return BnetForumPostPopularity.Default;

            case 2:
                return BnetForumPostPopularity.Discussed;

            case 3:
                return BnetForumPostPopularity.CoolStory;

            case 4:
                return BnetForumPostPopularity.HeatingUp;

            case 5:
                return BnetForumPostPopularity.Hot;

            case 6:
                return BnetForumPostPopularity.Unknown;

            default:
                return BnetForumPostPopularity.Unknown;
        }
    }

    public int getValue(){
        return value;
    }

    /**
     * Case sensitive. Unmatched names, "Unknown" included, give Unknown, and null throws
     * NullPointerException.
     */
    public static BnetForumPostPopularity fromString(String strEnum) {
        switch (strEnum) {
            case "Empty":
                return BnetForumPostPopularity.Empty;

            case "Default":
                return BnetForumPostPopularity.Default;

            case "Discussed":
                return BnetForumPostPopularity.Discussed;

            case "CoolStory":
                return BnetForumPostPopularity.CoolStory;

            case "HeatingUp":
                return BnetForumPostPopularity.HeatingUp;

            case "Hot":
                return BnetForumPostPopularity.Hot;

            default:
                return BnetForumPostPopularity.Unknown;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetForumPostPopularity> {
        @Override
        public BnetForumPostPopularity deserializer(JsonParser jp) {
            // Stays null if getIntValue throws.
            BnetForumPostPopularity value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumPostPopularity.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
