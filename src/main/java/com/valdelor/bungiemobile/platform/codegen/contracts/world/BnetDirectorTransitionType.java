/*
 * Lists the two director transition types plus Unknown, each with an integer code; the nested
 * Deserializer reads a JSON number and maps it through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDirectorTransitionType {
    TransitionBook(0),
    TransitionSocial(1),
    Unknown(2)

;

    private int value;

    private BnetDirectorTransitionType(int value) {
        this.value = value;
    }

    /**
     * Yields the code as text, so TransitionSocial prints as "1", which fromString does not accept
     * and would map to Unknown.
     */
    public String toString() {
        return String.valueOf(value);
    }

    public static BnetDirectorTransitionType fromString(String value) {
        switch (value) {
        case "TransitionBook":
            return TransitionBook;
        case "TransitionSocial":
            return TransitionSocial;
        default:
            return Unknown;
        }
    }

    /**
     * Only 0 and 1 are recognised; 2, the code of Unknown, and any other number all return
     * Unknown.
     */
    public static BnetDirectorTransitionType fromInt(int value) {
        switch (value) {
        case 0:
            return TransitionBook;
        case 1:
            return TransitionSocial;
        default:
            return Unknown;
        }
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDirectorTransitionType> {
        @Override
        public BnetDirectorTransitionType deserializer(JsonParser parser) {
            // An IOException from reading the number is printed and turned into null, so callers
            // must handle a null constant.
            try {
                return BnetDirectorTransitionType.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
