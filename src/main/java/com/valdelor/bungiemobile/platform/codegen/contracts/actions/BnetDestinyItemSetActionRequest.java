/*
 * Converts a request between JSON and Java with Jackson's streaming API. The request carries a
 * list of item id strings plus the inherited characterId and membershipType. parseFromJson loops
 * over an object's keys and lets processSingleField decode each known one, walking the itemIds
 * array element by element. serializeToJson writes the non-null fields in a fixed order. toString
 * and the shared Deserializer reuse these paths and return null rather than throwing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.actions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyItemSetActionRequest extends BnetDestinyCharacterActionRequest {

    /**
     * Null only when the key never appeared; a present key always yields a list, possibly empty,
     * with null elements removed.
     */
    public List<String> itemIds;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Requires the parser on START_OBJECT; for any other token the value is skipped and null is
     * returned, with nothing filled in.
     */
    public static BnetDestinyItemSetActionRequest parseFromJson(final com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyItemSetActionRequest obj = new BnetDestinyItemSetActionRequest();
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Reads a key, moves onto its value, and decodes it. skipChildren then jumps over any
        // unhandled nested value so the next pass lands on a key.
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Returns true for the three keys it decodes and false for anything else, which the caller
     * ignores.
     */
    public static boolean processSingleField(BnetDestinyItemSetActionRequest obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        switch(fieldName) {
            case "itemIds":
                {
                    List<String> tmp;
                    List<String> tmpList = new ArrayList<>();
                    // Only an array token is walked. For "itemIds": null, or a scalar, the list
                    // stays empty, so the field becomes [] rather than null and is written back as
                    // [].
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        // The loop stops on the array's own END_ARRAY, so the caller's
                        // skipChildren has nothing left to skip. Example: ["a&amp;b", null, "c"]
                        // gives ["a&b", "c"].
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            String element;
                            element = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                            if (element != null) {
                                tmpList.add(element);
                            }
                        }
                    }
                        tmp = tmpList;
                    obj.itemIds = tmp;
                }
            break;
            case "characterId":
                {
                    String tmp;
                    // Unescaped on read like the item ids, so text such as "x&amp;y" is stored as
                    // "x&y".
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                    obj.characterId = tmp;
                }
            break;
            case "membershipType":
                {
                    BnetTorrinoMembershipType tmp;
                    // Numbers go to fromInt and other text to fromString, but the value is always
                    // serialized with writeNumber, so a string input returns as a number.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()) : null;
                    obj.membershipType = tmp;
                }
            break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Wraps the generator variant with braces and returns the buffered text once the generator is
     * closed.
     */
    public static String serializeToJson(BnetDestinyItemSetActionRequest obj) throws java.io.IOException {
        final StringWriter sw = new StringWriter();
        final com.fasterxml.jackson.core.JsonGenerator g = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(g, obj, true);
        g.close();
        return sw.toString();
    }

    /**
     * The flag lets an enclosing writer emit these fields inside its own object. Null fields are
     * omitted, so an empty request writes {}.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyItemSetActionRequest obj, boolean writeStartEndObject) throws java.io.IOException {
        if (writeStartEndObject) {
            jg.writeStartObject();
        }

        if (obj.itemIds != null) {
            jg.writeFieldName("itemIds");
            jg.writeStartArray();
            // Elements go out in list order as plain strings with no HTML re-escaping.
            for (String _element : obj.itemIds) {
                jg.writeString(_element);
            }
            jg.writeEndArray();
        }
        if (obj.characterId != null) {
            jg.writeFieldName("characterId");
            jg.writeString(obj.characterId);
        }
        if (obj.membershipType != null) {
            jg.writeFieldName("membershipType");
            jg.writeNumber(obj.membershipType.getValue());
        }
        if (writeStartEndObject) {
            jg.writeEndObject();
        }
}

    private static final String TAG = BnetDestinyItemSetActionRequest.class.getSimpleName();
    @Override
    public String toString() {
        // Gives the JSON text, or null after a logged warning when serialization throws.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (java.io.IOException e) {
            Log.w(TAG, "Failed to serialize ");
        }
        return result;
    }
    /**
     * Bridges parseFromJson to ClassDeserializer by printing and swallowing parse errors and
     * returning null.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyItemSetActionRequest> {
        @Override
        public BnetDestinyItemSetActionRequest deserializer(com.fasterxml.jackson.core.JsonParser jp){
            try {
                return BnetDestinyItemSetActionRequest.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
