/*
 * Maps the activity query filter between its wire number and an enum constant, numbered All 0
 * through Clans 6, with Unknown 7 taking any number or name that matches no other constant.
 * Decoding goes through fromInt for numbers, fromString for names, listFromJSONArray for arrays of
 * numbers and the Deserializer for a Jackson parser's current token. getValue and toString give
 * the number back for output, and getName gives the constant's name.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetActivityQueryFilter implements BnetEnum
{
    All(0),
    Friends(1),
    Following(2),
    Groups(3),
    Mine(4),
    Tags(5),
    Clans(6),
    Unknown(7);

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Wire number. setValue replaces it for the single shared constant, while fromInt and
     * fromString keep matching the fixed literals below.
     */
    private int value;

    BnetActivityQueryFilter(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
         // Gives the number as text, e.g. Groups gives "3"; getName gives "Groups".
         return String.valueOf(value);
    }

    public String getName() {
        return super.toString();
    }

    public static BnetActivityQueryFilter fromInt(int enumInt) {
        BnetActivityQueryFilter enumValue;

        switch (enumInt) {

            case 0:
                enumValue = All;
                break;

            case 1:
                enumValue = Friends;
                break;

            case 2:
                enumValue = Following;
                break;

            case 3:
                enumValue = Groups;
                break;

            case 4:
                enumValue = Mine;
                break;

            case 5:
                enumValue = Tags;
                break;

            case 6:
                enumValue = Clans;
                break;

            // Numbers outside 0 to 6, such as 7 or 42, map to Unknown.
            default:
                enumValue = Unknown;
                break;

        }

        return enumValue;
    }

    public static BnetActivityQueryFilter fromString(String enumStr) {
        BnetActivityQueryFilter enumValue;

        // Exact, case-sensitive match on constant names, so "mine" gives Unknown, and a null
        // argument throws NullPointerException.
        switch (enumStr)
        {

            case "All":
                enumValue = All;
                break;

            case "Friends":
                enumValue = Friends;
                break;

            case "Following":
                enumValue = Following;
                break;

            case "Groups":
                enumValue = Groups;
                break;

            case "Mine":
                enumValue = Mine;
                break;

            case "Tags":
                enumValue = Tags;
                break;

            case "Clans":
                enumValue = Clans;
                break;

            default:
                enumValue = Unknown;
                break;

        }

        return enumValue;
    }

    @Override
    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        value = newValue;
    }

    public static List<BnetActivityQueryFilter> listFromJSONArray(JSONArray jsonArray) {
        List<BnetActivityQueryFilter> enumArray = new ArrayList<>(jsonArray.length());

        for (int ii = 0; ii < jsonArray.length(); ++ii) {
            // optInt gives 0 for an element that is absent or not convertible to a number, so such
            // an element decodes as All rather than Unknown.
            BnetActivityQueryFilter enumValue = fromInt(jsonArray.optInt(ii));
            enumArray.add(enumValue);
        }

        return enumArray;
    }

    public static class Deserializer implements ClassDeserializer<BnetActivityQueryFilter> {
        @Override
        public BnetActivityQueryFilter deserializer(JsonParser jp)
        {
            BnetActivityQueryFilter filter;

            try
            {
                filter = BnetActivityQueryFilter.fromInt(jp.getIntValue());
            }
            catch(IOException e)
            {
                e.printStackTrace();
                // Reached when the current token is not numeric, since getIntValue then throws;
                // callers get null, not Unknown.
                filter = null;
            }

            return filter;
        }
    }
}
