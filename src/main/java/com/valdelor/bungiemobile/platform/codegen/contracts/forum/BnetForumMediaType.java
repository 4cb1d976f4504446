/*
 * Maps media type codes 0 to 4 to constants, either from an integer code through fromInt or from a
 * constant name through fromString. The nested Deserializer reads the integer from the current
 * JSON token and calls fromInt. getValue and toString give the code back, as an int or as text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumMediaType {
    None(0),
    Image(1),
    Video(2),
    Youtube(3),
    Unknown(4);

    private int value;

    BnetForumMediaType(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Any code outside 0 to 4 gives Unknown, as does 4 itself, so the result is never null.
     */
    public static BnetForumMediaType fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumMediaType.None;

            case 1:
                return BnetForumMediaType.Image;

            case 2:
                return BnetForumMediaType.Video;

            case 3:
                return BnetForumMediaType.Youtube;

            case 4:
                return BnetForumMediaType.Unknown;

            default:
                return BnetForumMediaType.Unknown;
        }
    }

    public int getValue(){
        return value;
    }

    /**
     * Matching is exact and case sensitive. "image" or "Unknown" reaches the default and gives
     * Unknown, and a null argument throws NullPointerException from the switch on strings.
     */
    public static BnetForumMediaType fromString(String strEnum) {
        switch (strEnum) {
            case "None":
                return BnetForumMediaType.None;

            case "Image":
                return BnetForumMediaType.Image;

            case "Video":
                return BnetForumMediaType.Video;

            case "Youtube":
                return BnetForumMediaType.Youtube;

            default:
                return BnetForumMediaType.Unknown;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetForumMediaType> {
        @Override
        public BnetForumMediaType deserializer(JsonParser jp) {
            // Left null when getIntValue throws, since the catch only prints the exception.
            BnetForumMediaType value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumMediaType.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
