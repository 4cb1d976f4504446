/*
 * Maps offer redeem modes to integer codes and back, decoding from either a number or a constant
 * name, with Unknown as the catch-all. fromInt, fromString and listFromJSONArray decode, getValue
 * encodes, and the Deserializer reads a JSON number.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetOfferRedeemMode implements BnetEnum {
    /**
    * The offer can't be redeemed.
    */
    Off(0),

    Unlock(1),

    Platform(2),

    /**
    * The offer is expired and can no longer be redeemed.
    */
    Expired(3),

    /**
    * The offer is for a consumable product.
    */
    Consumable(4),

    /**
    * Fallback for unrecognized values.
    */
    Unknown(5);

    private int value;

    private BnetOfferRedeemMode(int value) {
        this.value = value;
    }

    /**
     * Gives the code, so Platform prints as "2"; getName gives "Platform".
     */
    public String toString() {
        return String.valueOf(value);
    }

    public String getName() {
        return super.toString();
    }

    /**
     * Codes 0 to 4 map to their constants. Any other code, including 5 and negatives, falls to the
     * default and gives Unknown.
     */
    public static BnetOfferRedeemMode fromInt(int value) {
        BnetOfferRedeemMode returnVal;

        switch(value)
        {
            case 0: returnVal = Off;break;
            case 1: returnVal = Unlock;break;
            case 2: returnVal = Platform;break;
            case 3: returnVal = Expired;break;
            case 4: returnVal = Consumable;break;
            default: returnVal = Unknown;
        }

        return returnVal;
    }public static BnetOfferRedeemMode fromString(String value) {
        BnetOfferRedeemMode returnVal;

        // Matching is exact and case-sensitive, so "expired" gives Unknown. A null argument throws
        // NullPointerException from the string switch.
        switch(value)
        {
            case "Off": returnVal = Off;break;
            case "Unlock": returnVal = Unlock;break;
            case "Platform": returnVal = Platform;break;
            case "Expired": returnVal = Expired;break;
            case "Consumable": returnVal = Consumable;break;
            default: returnVal = Unknown;
        }

        return returnVal;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static List<BnetOfferRedeemMode> listFromJSONArray(JSONArray jsonObj)
    {
        ArrayList<BnetOfferRedeemMode> enumArray=new ArrayList<BnetOfferRedeemMode>(jsonObj.length());
        for (int ii = 0; ii < jsonObj.length(); ii++) {
            // optInt gives 0 for an entry that is neither a number nor numeric text, so [1, "x",
            // 3] becomes [Unlock, Off, Expired].
            BnetOfferRedeemMode enumVal = fromInt(jsonObj.optInt(ii));
            enumArray.add(enumVal);
        }

        return enumArray;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();    
    public static class Deserializer implements ClassDeserializer<BnetOfferRedeemMode> {
        @Override
        public BnetOfferRedeemMode deserializer(JsonParser jp) {
            try {
                // Only numeric tokens are accepted here. A name such as "Expired" makes
                // getIntValue throw, and the result is null.
                int value = jp.getIntValue();

                return fromInt(value);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
