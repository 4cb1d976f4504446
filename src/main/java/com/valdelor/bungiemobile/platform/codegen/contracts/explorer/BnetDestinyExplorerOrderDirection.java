/*
 * Maps the service's integer codes for sort direction to enum constants and back. fromInt turns a
 * code into a constant, toString gives a constant's code as text, and the shared Deserializer
 * reads the code from the parser's current token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.explorer;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Directional indicators for ordering.
 */
public enum BnetDestinyExplorerOrderDirection {
    None(0),
    Ascending(1),
    Descending(2),
    Unknown(3);

    private int value;
    BnetDestinyExplorerOrderDirection(int value) {
        this.value = value;
    }
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Starting from Unknown means every unmatched code, such as 3, -1 or 7, yields Unknown, so
     * this never returns null.
     */
    public static BnetDestinyExplorerOrderDirection fromInt(int value) {
        BnetDestinyExplorerOrderDirection result = Unknown;
        switch (value) {
            case 0: result = None;
                break;
            case 1: result = Ascending;
                break;
            case 2: result = Descending;
                break;
        }

        return result;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyExplorerOrderDirection> {
        public BnetDestinyExplorerOrderDirection deserializer(JsonParser jp) {
            BnetDestinyExplorerOrderDirection result = null;

            try {
                // A non-numeric current token makes getIntValue throw a JsonParseException, which
                // is caught here, so the method returns null rather than Unknown.
                result = BnetDestinyExplorerOrderDirection.fromInt(jp.getIntValue());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public final static Deserializer DESERIALIZER = new Deserializer();
}
