/*
 * Turns an item tier code or name into a tier constant, with every input it doesn't recognise
 * becoming Unknown. The shared Deserializer reads the parser's current int token and passes it
 * through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetTierType {
    /**
     * Unknown is both code 0 and the fallback, so after decoding a caller can't tell a real 0 from
     * a code that wasn't recognised.
     */
    Unknown(0),
    Currency(1),
    Basic(2),
    Common(3),
    Rare(4),
    Superior(5),
    Exotic(6);


    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetTierType(int valueInt) {
        this.value = valueInt;
    }

    /**
     * Yields the code as text; for example Rare gives "4", which fromString would map to Unknown.
     */
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public static BnetTierType fromInt(int enumInt) {
        BnetTierType enumValue;

        switch (enumInt) {
            case 0:
                enumValue = Unknown;
                break;
            case 1:
                enumValue = Currency;
                break;
            case 2:
                enumValue = Basic;
                break;
            case 3:
                enumValue = Common;
                break;
            case 4:
                enumValue = Rare;
                break;
            case 5:
                enumValue = Superior;
                break;
            case 6:
                enumValue = Exotic;
                break;
            // For example fromInt(7) or fromInt(-1) returns Unknown, and getValue() then reports
            // 0.
            default:
                enumValue = Unknown;
                break;
        }

        return enumValue;
    }

    public static BnetTierType fromString(String enumStr) {
        BnetTierType enumValue;

        // Names must match exactly, case included; a null enumStr throws NullPointerException from
        // the switch.
        switch (enumStr) {
            case "Unknown":
                enumValue = Unknown;
                break;
            case "Currency":
                enumValue = Currency;
                break;
            case "Basic":
                enumValue = Basic;
                break;
            case "Common":
                enumValue = Common;
                break;
            case "Rare":
                enumValue = Rare;
                break;
            case "Superior":
                enumValue = Superior;
                break;
            case "Exotic":
                enumValue = Exotic;
                break;
            default:
                enumValue = Unknown;
                break;
        }

        return enumValue;
    }

public int getValue() { return this.value; }

    public static class Deserializer implements ClassDeserializer<BnetTierType> {

        @Override
        public BnetTierType deserializer(JsonParser jp) {
            try {
                return BnetTierType.fromInt(jp.getIntValue());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Reached only when getIntValue throws IOException; the stack trace is printed and
            // null, not Unknown, is returned.
            return null;
        }
    }

}
