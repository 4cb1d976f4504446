/*
 * Maps post sort codes 0 to 2 to constants through fromInt. The nested Deserializer reads the code
 * from the current JSON token to call it. toString writes the code back as decimal text, so
 * OldestFirst prints "1".
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.forum;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetForumPostSortEnum {
    Default(0),
    OldestFirst(1),
    Unknown(2);

    private int value;

    BnetForumPostSortEnum(int valueInt) {
        this.value = valueInt;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * 2 and every code outside 0 and 1, negative ones included, give Unknown.
     */
    public static BnetForumPostSortEnum fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return BnetForumPostSortEnum.Default;

            case 1:
                return BnetForumPostSortEnum.OldestFirst;

            case 2:
                return BnetForumPostSortEnum.Unknown;

            default:
                return BnetForumPostSortEnum.Unknown;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetForumPostSortEnum> {
        @Override
        public BnetForumPostSortEnum deserializer(JsonParser jp) {
            // Returned null, not Unknown, when the parser cannot give an int.
            BnetForumPostSortEnum value = null;
            try {
                int enumInt = jp.getIntValue();
                value = BnetForumPostSortEnum.fromInt(enumInt);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
