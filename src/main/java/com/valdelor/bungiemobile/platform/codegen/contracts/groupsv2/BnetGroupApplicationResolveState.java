/*
 * Tracks where a join application stands: integer wire codes 0 to 3 map to Unresolved, Accepted,
 * Denied and Rescinded, and every other code maps to Unknown. fromInt handles numeric JSON and
 * backs the nested Deserializer, while fromString handles constant names.
 * BnetGroupMemberApplication reads its resolveState field through both and writes it back with
 * getValue.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Indicates the resolution state of a group member application
 */
public enum BnetGroupApplicationResolveState {
    /**
     * Indicates that the application is still pending acceptance or rejection.
     */
    Unresolved(0),

    /**
     * Indicates that the application has been accepted.
     */
    Accepted(1),

    /**
     * Indicates that the application was denied.
     */
    Denied(2),

    /**
     * Indicates that the application was rescinded.
     */
    Rescinded(3),
    /**
     * Serialized as 4, which fromInt maps to Unknown again, so an unrecognized incoming code such
     * as 7 is stored as 4 after one round trip.
     */
    Unknown(4);

    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetGroupApplicationResolveState(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Gives the code, so Accepted prints "1"; name() gives the label.
        return String.valueOf(value);
    }

    public static BnetGroupApplicationResolveState fromInt(int enumInt) {
        BnetGroupApplicationResolveState enumValue;

        switch (enumInt) {
            case 0:
                enumValue = Unresolved;
                break;
            case 1:
                enumValue = Accepted;
                break;
            case 2:
                enumValue = Denied;
                break;
            case 3:
                enumValue = Rescinded;
                break;
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public static BnetGroupApplicationResolveState fromString(String enumStr) {
        BnetGroupApplicationResolveState enumValue;
        // Only exact constant names match; a null argument throws NullPointerException.
        switch (enumStr) {
            case "Unresolved":
                enumValue = Unresolved;
                break;
            case "Accepted":
                enumValue = Accepted;
                break;
            case "Denied":
                enumValue = Denied;
                break;
            case "Rescinded":
                enumValue = Rescinded;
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

    public static class Deserializer implements ClassDeserializer<BnetGroupApplicationResolveState> {
        @Override
        public BnetGroupApplicationResolveState deserializer(JsonParser jp) {
            BnetGroupApplicationResolveState ret = null;

            try {
                // Read errors are printed and swallowed, so callers must handle a null result.
                ret = BnetGroupApplicationResolveState.fromInt(jp.getIntValue());
            } catch (IOException e) { e.printStackTrace(); }

            return ret;
        }
    }
}
