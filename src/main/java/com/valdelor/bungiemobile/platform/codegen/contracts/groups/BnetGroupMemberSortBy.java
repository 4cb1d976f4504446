/*
 * Maps member sort orders to their integer JSON codes, with fromInt as the lookup and Unknown as
 * the fallback; DESERIALIZER reads a constant from a numeric token and returns null if the read
 * fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.fasterxml.jackson.core.JsonParser;

public enum BnetGroupMemberSortBy {
    TypeAndDuration(0),
    Duration(1),
    Name(2),
    Activity(3),
    Unknown(4);

    public static final Deserializer DESERIALIZER = new Deserializer();

    private int value;

    private BnetGroupMemberSortBy(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Prints the code, so Name prints "2", which fromInt(2) turns back into Name.
        return String.valueOf(value);
    }

    public static BnetGroupMemberSortBy fromInt(int _enum) {
        BnetGroupMemberSortBy ret;
        switch (_enum) {
        case 0:
            ret = TypeAndDuration;
            break;
        case 1:
            ret = Duration;
            break;
        case 2:
            ret = Name;
            break;
        case 3:
            ret = Activity;
            break;
        // Codes outside 0 to 3, 4 included, give Unknown, so Unknown's own code round-trips.
        default:
            ret = Unknown;
            break;
        }

        return ret;
    }
    

    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupMemberSortBy> {
        @Override
        public BnetGroupMemberSortBy deserializer(JsonParser jp) {
            try {
                return BnetGroupMemberSortBy.fromInt(jp.getIntValue());
            } catch (java.io.IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
