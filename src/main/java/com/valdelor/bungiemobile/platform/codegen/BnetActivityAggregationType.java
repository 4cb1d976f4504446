/*
 * Maps the activity aggregation kind between its wire number and an enum constant: None 0,
 * Activities 1 and Followers 2, with Unknown 3 catching every number or name not otherwise
 * matched. fromInt, fromString, listFromJSONArray and the Deserializer all decode into constants.
 * getValue and toString give the number back for JSON output, and getName gives the constant's
 * name.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetActivityAggregationType implements BnetEnum
{
    None(0),
    Activities(1),
    Followers(2),
    Unknown(3);

    /**
     * Shared instance of the nested Deserializer; it holds no state, so one instance serves every
     * caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Wire number read by getValue and toString. setValue replaces it for that single constant
     * across the process, since each enum constant is one shared instance.
     */
    private int value;

    BnetActivityAggregationType(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
         // Returns the number, not the name: Followers gives "2", while getName gives "Followers".
         return String.valueOf(value);
    }

    public String getName() {
        return super.toString();
    }

    public static BnetActivityAggregationType fromInt(int enumInt) {
        BnetActivityAggregationType enumValue;

        switch (enumInt) {

            case 0:
                enumValue = None;
                break;

            case 1:
                enumValue = Activities;
                break;

            case 2:
                enumValue = Followers;
                break;

            // Any other number, including 3 itself or a negative one such as -1, becomes Unknown.
            default:
                enumValue = Unknown;
                break;

        }

        return enumValue;
    }

    public static BnetActivityAggregationType fromString(String enumStr) {
        BnetActivityAggregationType enumValue;

        // Matching is exact and case-sensitive, so "followers" falls to Unknown; a null argument
        // throws NullPointerException from the string switch.
        switch (enumStr)
        {

            case "None":
                enumValue = None;
                break;

            case "Activities":
                enumValue = Activities;
                break;

            case "Followers":
                enumValue = Followers;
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

    public static List<BnetActivityAggregationType> listFromJSONArray(JSONArray jsonArray) {
        List<BnetActivityAggregationType> enumArray = new ArrayList<>(jsonArray.length());

        for (int ii = 0; ii < jsonArray.length(); ++ii) {
            // optInt yields 0 for an element that is missing or cannot be read as a number, so
            // such an element becomes None.
            BnetActivityAggregationType enumValue = fromInt(jsonArray.optInt(ii));
            enumArray.add(enumValue);
        }

        return enumArray;
    }

    public static class Deserializer implements ClassDeserializer<BnetActivityAggregationType> {
        @Override
        public BnetActivityAggregationType deserializer(JsonParser jp)
        {
            BnetActivityAggregationType type;

            try
            {
                type = BnetActivityAggregationType.fromInt(jp.getIntValue());
            }
            catch(IOException e)
            {
                e.printStackTrace();
                // Reached when the current token is not numeric, because getIntValue then throws;
                // the stack trace is printed and the caller gets null rather than Unknown.
                type = null;
            }

            return type;
        }
    }
}
