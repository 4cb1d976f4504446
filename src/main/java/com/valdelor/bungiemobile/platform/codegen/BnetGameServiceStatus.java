/*
 * Lists four game service status codes, each carrying the int value used for it in JSON. The type
 * converts to a constant from a number, a name, an org.json array or a Jackson parser, and any
 * number or name it does not know maps to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetGameServiceStatus implements BnetEnum {
    Error(0),
    NotFound(1),
    Success(2),
    Unknown(3);

    BnetGameServiceStatus(int value) {
        this.value = value;
    }

    /**
     * Gives the numeric value rather than the name, e.g. Success becomes "2"; getName returns the
     * constant's name instead.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
    public String getName() {
        return super.toString();
    }
    /**
     * Numbers outside 0 to 3, e.g. 7 or -1, give Unknown.
     */
    public static BnetGameServiceStatus fromInt(int i) {
        switch(i) {
            case 0:
                return BnetGameServiceStatus.Error;
            case 1:
                return BnetGameServiceStatus.NotFound;
            case 2:
                return BnetGameServiceStatus.Success;
            case 3:
                return BnetGameServiceStatus.Unknown;
            default:
                return BnetGameServiceStatus.Unknown;
        }
    }
    /**
     * Names match exactly and case-sensitively, so "success" gives Unknown.
     */
    public static BnetGameServiceStatus fromString(String s) {
        switch(s) {
            case "Error":
                return BnetGameServiceStatus.Error;
            case "NotFound":
                return BnetGameServiceStatus.NotFound;
            case "Success":
                return BnetGameServiceStatus.Success;
            case "Unknown":
                return BnetGameServiceStatus.Unknown;
            default:
                return BnetGameServiceStatus.Unknown;
        }
    }
    @Override
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }

    public static List<BnetGameServiceStatus> listFromJSONArray(JSONArray jsonArray) {
        int len = jsonArray.length();
        List<BnetGameServiceStatus> enumArray = new ArrayList<BnetGameServiceStatus>(len);
        for (int ii = 0; ii < jsonArray.length(); ii++) {
            // optInt yields 0 for an element that is not a number, so such elements become Error,
            // e.g. ["x", 2] gives [Error, Success].
            int item = jsonArray.optInt(ii);
            BnetGameServiceStatus itemEnum = BnetGameServiceStatus.fromInt(item);
            enumArray.add(itemEnum);
        }
        return enumArray;
    }

    private int value;

    /**
     * Reads the int at the parser's current token; if that throws, the error is printed and null
     * is returned.
     */
    static public class Deserializer implements ClassDeserializer<BnetGameServiceStatus> {
        @Override
        public BnetGameServiceStatus deserializer(JsonParser jp) {
            BnetGameServiceStatus instance = null;

            try {
                instance = BnetGameServiceStatus.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
}
