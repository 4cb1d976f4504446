/*
 * Lists the ways a group list can be ordered, each constant paired with its integer wire code.
 * fromInt and fromString turn a code or a constant name back into a constant, and any input they
 * don't recognize becomes Unknown. The nested Deserializer reads the current integer token from a
 * Jackson parser and passes it through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Available group sorts.
 */
public enum BnetGroupSortBy {
    /**
     * Sort by group name.
     */
    Name(0),

    /**
     * Sort by date.
     */
    Date(1),

    /**
     * Sort by group popularity.
     */
    Popularity(2),

    /**
     * Sort by group ID.
     */
    Id(3),
    /**
     * Catch-all for codes and names that no other constant matches; its own code is 4, and
     * fromInt(4) maps back to it.
     */
    Unknown(4);

    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetGroupSortBy(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Gives the numeric code rather than the constant name, so Popularity prints as "2".
        return String.valueOf(value);
    }

    public static BnetGroupSortBy fromInt(int enumInt) {
        BnetGroupSortBy enumValue;

        switch (enumInt) {
            case 0:
                enumValue = Name;
                break;
            case 1:
                enumValue = Date;
                break;
            case 2:
                enumValue = Popularity;
                break;
            case 3:
                enumValue = Id;
                break;
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public static BnetGroupSortBy fromString(String enumStr) {
        BnetGroupSortBy enumValue;
        // Matching is exact and case-sensitive, so "name" falls to Unknown; a null argument throws
        // NullPointerException from the switch.
        switch (enumStr) {
            case "Name":
                enumValue = Name;
                break;
            case "Date":
                enumValue = Date;
                break;
            case "Popularity":
                enumValue = Popularity;
                break;
            case "Id":
                enumValue = Id;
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

    public static class Deserializer implements ClassDeserializer<BnetGroupSortBy> {
        @Override
        public BnetGroupSortBy deserializer(JsonParser jp) {
            BnetGroupSortBy ret = null;

            try {
                // Any integer, even one out of range such as 9, yields Unknown; ret stays null
                // only when getIntValue throws.
                ret = BnetGroupSortBy.fromInt(jp.getIntValue());
            } catch (IOException e) { e.printStackTrace(); }

            return ret;
        }
    }
}
