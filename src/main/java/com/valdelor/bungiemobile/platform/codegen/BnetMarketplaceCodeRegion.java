/*
 * Maps marketplace region codes between wire integers, constant names, JSON arrays and parser
 * tokens. Each constant carries a mutable int, fromInt and fromString pick constants by fixed
 * cases with Unknown as the fallback, and the Deserializer feeds the parser's current token
 * through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetMarketplaceCodeRegion implements BnetEnum {
    Global(0),
    USA(1),
    Europe(2),
    Japan(3),
    Unknown(4)
    ;

    private int value;

    private BnetMarketplaceCodeRegion(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Gives the numeric code, so Japan prints as "3"; getName gives "Japan".
        return String.valueOf(this.value);
    }

    public String getName() {
        return super.toString();
    }

    public static BnetMarketplaceCodeRegion fromInt(int e) {
        switch (e) {
            case 0:
                return Global;
            case 1:
                return USA;
            case 2:
                return Europe;
            case 3:
                return Japan;
            default:
                // Any other number, including 4 and negatives, lands here, so fromInt(4) and
                // fromInt(99) both give Unknown.
                return Unknown;
        }
    }

    public static BnetMarketplaceCodeRegion fromString(String e) {
        // Matches constant names only and is case-sensitive: "usa" or "1" give Unknown, and a null
        // argument throws NullPointerException from the string switch.
        switch (e) {
            case "Global":
                return Global;
            case "USA":
                return USA;
            case "Europe":
                return Europe;
            case "Japan":
                return Japan;
            default:
                return Unknown;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static List<BnetMarketplaceCodeRegion> listFromJSONArray(JSONArray jsonArray) {
        List<BnetMarketplaceCodeRegion> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); ++i) {
            // optInt yields 0 for an entry that can't be read as a number, so such an entry
            // becomes Global rather than Unknown.
            BnetMarketplaceCodeRegion e = BnetMarketplaceCodeRegion.fromInt(jsonArray.optInt(i));
            list.add(e);
        }
        return list;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * A static utility class using for deserialize BnetMarketplaceCodeRegion Objects within other deserialize functions.
     */
    public static class Deserializer implements ClassDeserializer<BnetMarketplaceCodeRegion> {
        @Override
        public BnetMarketplaceCodeRegion deserializer(JsonParser jp) {
            BnetMarketplaceCodeRegion enum_object;

            try {
                // getIntValue needs a numeric current token; a string token raises an IOException,
                // so the result is null instead of Unknown.
                enum_object = BnetMarketplaceCodeRegion.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                enum_object = null;
            }

            return enum_object;
        }
    }
}
