/*
 * Maps merge-method codes 0, 1 and 2 to Add, Min and Max, with Unknown for anything else. The
 * Deserializer reads an int token and resolves it with fromInt. fromString resolves by constant
 * name, while toString and getValue give the code.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Unknown carries 3, but fromInt(3) still reaches it only through the default.
 */
public enum BnetDestinyStatsMergeMethod {
    
    Add(0),
    Min(1),
    Max(2),
    Unknown(3),;
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;
    BnetDestinyStatsMergeMethod(int val) {
        value = val;
    }
    /**
     * Prints the code, so Max.toString() is "2" rather than "Max".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
    
    /**
     * A non-numeric token triggers IOException and a null result; an unlisted number gives
     * Unknown.
     */
    public static class Deserializer  implements ClassDeserializer<BnetDestinyStatsMergeMethod> {
        @Override
        public BnetDestinyStatsMergeMethod deserializer(JsonParser jp) {
            BnetDestinyStatsMergeMethod result = null;
            try {
                result = BnetDestinyStatsMergeMethod.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * For example, fromInt(1) is Min, and fromInt(3) or fromInt(-5) is Unknown.
     */
    public static BnetDestinyStatsMergeMethod fromInt(int val) {
        BnetDestinyStatsMergeMethod result = BnetDestinyStatsMergeMethod.Unknown;
        switch (val) {
            case 0: {
                result = BnetDestinyStatsMergeMethod.Add;
                break;
            }
            case 1: {
                result = BnetDestinyStatsMergeMethod.Min;
                break;
            }
            case 2: {
                result = BnetDestinyStatsMergeMethod.Max;
                break;
            }
        }
        return result;
    }
    /**
     * The match is case-sensitive: "Add" gives Add, but "add" or "0" gives Unknown. A null
     * argument throws NullPointerException.
     */
    public static BnetDestinyStatsMergeMethod fromString(String val) {
        BnetDestinyStatsMergeMethod result = BnetDestinyStatsMergeMethod.Unknown;
        switch (val) {
            case "Add": {
                result = BnetDestinyStatsMergeMethod.Add;
                break;
            }
            case "Min": {
                result = BnetDestinyStatsMergeMethod.Min;
                break;
            }
            case "Max": {
                result = BnetDestinyStatsMergeMethod.Max;
                break;
            }
        }
        return result;
    }
    public int getValue() {
        return value;
    }
}
