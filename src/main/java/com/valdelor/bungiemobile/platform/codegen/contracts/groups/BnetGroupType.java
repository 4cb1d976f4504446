/*
 * Names the kinds of group, with General as the only concrete one, each carrying its wire integer.
 * fromInt, fromString and the nested Jackson Deserializer turn codes or names back into constants,
 * and every other input becomes Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetGroupType {
    /**
     * General-purpose group type.
     */
    General(0),
    Unknown(1);

    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetGroupType(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static BnetGroupType fromInt(int enumInt) {
        BnetGroupType enumValue;

        switch (enumInt) {
            case 0:
                enumValue = General;
                break;
            default:
                // Every code except 0, negatives included, lands here, so Unknown's own code 1
                // maps back to Unknown.
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public static BnetGroupType fromString(String enumStr) {
        BnetGroupType enumValue;
        switch (enumStr) {
            case "General":
                enumValue = General;
                break;
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetGroupType> {
        @Override
        public BnetGroupType deserializer(JsonParser jp) {
            BnetGroupType ret = null;

            try {
                // A non-numeric token makes getIntValue throw; the error is printed and the result
                // is null instead of Unknown.
                ret = BnetGroupType.fromInt(jp.getIntValue());
            } catch (IOException e) { e.printStackTrace(); }

            return ret;
        }
    }
}
