/*
 * Enumerates director node states, each carrying a fixed integer code. fromInt turns a numeric
 * JSON value into a constant and fromString does the same for a constant name; both fall back to
 * Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDirectorNodeState {
    Hidden(0),
    Visible(1),
    Teaser(2),
    Incomplete(3),
    Completed(4),
    Unknown(5)

;

    private int value;

    private BnetDirectorNodeState(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code, not the constant name, so fromString(Visible.toString()) receives
     * "1" and yields Unknown.
     */
    public String toString() {
        return String.valueOf(value);
    }

    public static BnetDirectorNodeState fromString(String value) {
        switch (value) {
        case "Hidden":
            return Hidden;
        case "Visible":
            return Visible;
        case "Teaser":
            return Teaser;
        case "Incomplete":
            return Incomplete;
        case "Completed":
            return Completed;
        default:
            return Unknown;
        }
    }

    /**
     * Any code outside 0–4 becomes Unknown; for example 9 maps to Unknown, whose own code is 5.
     */
    public static BnetDirectorNodeState fromInt(int value) {
        switch (value) {
        case 0:
            return Hidden;
        case 1:
            return Visible;
        case 2:
            return Teaser;
        case 3:
            return Incomplete;
        case 4:
            return Completed;
        default:
            return Unknown;
        }
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDirectorNodeState> {
        @Override
        public BnetDirectorNodeState deserializer(JsonParser parser) {
            // Reads the current token as an int. A non-numeric token makes getIntValue throw, and
            // the result is null.
            try {
                return BnetDirectorNodeState.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
