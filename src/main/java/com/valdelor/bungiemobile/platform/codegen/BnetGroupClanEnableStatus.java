/*
 * Maps the clan-enable status between its wire integers and names. Unknown (3) is the fallback for
 * any integer or name not listed, so decoding never throws on unexpected values.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetGroupClanEnableStatus implements BnetEnum {
    NotApplicable            (0),
    ClanEnabledSuccess       (1),
    ClanEnabledFailure       (2),
    /* a state not defined in this enum  */
    Unknown                  (3)
    ;

    private int value;

    BnetGroupClanEnableStatus(int value) {
        this.value = value;
    }
    /**
     * toString yields the number, for example "2" for ClanEnabledFailure, while getName yields the
     * constant's name through Enum.toString.
     */
    @Override public String toString() { return String.valueOf(value); }

    public String getName() {
       return super.toString();
    }

    /**
     * Integer 3 is not matched explicitly. Like 7 or -1, it falls to default and still returns
     * Unknown.
     */
    public static BnetGroupClanEnableStatus fromInt(int i) {
        switch (i) {
        case 0: return NotApplicable;
        case 1: return ClanEnabledSuccess;
        case 2: return ClanEnabledFailure;
        default:
            return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "clanEnabledSuccess" returns Unknown. A null
     * argument makes the string switch throw NullPointerException.
     */
    public static BnetGroupClanEnableStatus fromString(String i) {
        switch (i) {
        case "NotApplicable": return NotApplicable;
        case "ClanEnabledSuccess": return ClanEnabledSuccess;
        case "ClanEnabledFailure": return ClanEnabledFailure;
        default:
            return Unknown;
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static List<BnetGroupClanEnableStatus> listFromJSONArray(JSONArray arr) {
        List<BnetGroupClanEnableStatus> list = new ArrayList<BnetGroupClanEnableStatus>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            // optInt gives 0 for a missing or non-numeric entry, and 0 maps to NotApplicable.
            list.add(BnetGroupClanEnableStatus.fromInt(arr.optInt(i)));
        }
        return list;
    }

    public final static Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGroupClanEnableStatus> {
        @Override public BnetGroupClanEnableStatus deserializer(JsonParser jp) {
            BnetGroupClanEnableStatus result = null;
            try {
                // A non-numeric current token makes getIntValue throw, and the catch then returns
                // null rather than Unknown.
                result = BnetGroupClanEnableStatus.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
