/*
 * Lists the possible outcomes of a report resolution, each tied to an integer code. fromInt and
 * fromString map incoming numbers or names to a constant and fall back to Unknown, while getValue
 * and toString give the number for serializing. listFromJSONArray and the static DESERIALIZER
 * apply fromInt to org.json arrays and to Jackson parsers.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Codes run from 0 for Unresolved to 7 for Unknown, in declaration order.
 */
public enum BnetReportResolutionStatus implements BnetEnum {
    Unresolved(0),
    Innocent(1),
    GuiltyBan(2),
    GuiltyBlastBan(3),
    GuiltyWarn(4),
    GuiltyAlias(5),
    ResolveNoAction(6),
    Unknown(7);
    
    public static final Deserializer DESERIALIZER;
    /**
     * Not final, and setValue changes it on the shared constant, so the change is seen everywhere
     * that constant is used.
     */
    private int value;

    /**
     * Any code outside 0 to 6 gives Unknown, so 7, 99 and -1 all map to Unknown.
     */
    public static BnetReportResolutionStatus fromInt(int ivalue) {
        switch (ivalue) {
            case 0:
                return Unresolved;
            case 1:
                return Innocent;
            case 2:
                return GuiltyBan;
            case 3:
                return GuiltyBlastBan;
            case 4:
                return GuiltyWarn;
            case 5:
                return GuiltyAlias;
            case 6:
                return ResolveNoAction;
            default:
                return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "innocent" gives Unknown. The name "Unknown"
     * reaches the default branch and gives Unknown too.
     */
    public static BnetReportResolutionStatus fromString(String value) {
        switch (value) {
            case "Unresolved":
                return Unresolved;
            case "Innocent":
                return Innocent;
            case "GuiltyBan":
                return GuiltyBan;
            case "GuiltyBlastBan":
                return GuiltyBlastBan;
            case "GuiltyWarn":
                return GuiltyWarn;
            case "GuiltyAlias":
                return GuiltyAlias;
            case "ResolveNoAction":
                return ResolveNoAction;
            default:
                return Unknown;
        }
    }

    private BnetReportResolutionStatus(int ivalue) {
        this.value = ivalue;
    }

    /**
     * Returns the code and not the name, so GuiltyWarn.toString() is "4"; use getName for the
     * name.
     */
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Enum's own toString, which returns the constant's declared name, such as "GuiltyWarn".
     */
    public String getName() {
        return super.toString();
    }

    public int getValue() {
        return this.value;
    }

    /**
     * fromInt matches fixed numbers, so after a change here fromInt no longer returns this
     * constant for its new value.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Keeps array order and length. org.json's optInt gives 0 for a missing or non-numeric entry,
     * so ["x", 4] becomes [Unresolved, GuiltyWarn].
     */
    public static List<BnetReportResolutionStatus> listFromJSONArray(JSONArray array) {
        ArrayList<BnetReportResolutionStatus> enums = new ArrayList<>(array.length());
        for (int ii = 0; ii < array.length(); ii++) {
            BnetReportResolutionStatus value = fromInt(array.optInt(ii));
            enums.add(value);
        }
        return enums;
    }

    /**
     * Reads the current token as an int and maps it with fromInt. A token that cannot be read as
     * an int throws an IOException, which is printed and gives null.
     */
    public static class Deserializer implements ClassDeserializer<BnetReportResolutionStatus> {
        @Override
        public BnetReportResolutionStatus deserializer(JsonParser jp) {
            BnetReportResolutionStatus status;
            try {
                status = BnetReportResolutionStatus.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                status = null;
            }
            return status;
        }
    }

    static {
        DESERIALIZER = new Deserializer();
    }
}
