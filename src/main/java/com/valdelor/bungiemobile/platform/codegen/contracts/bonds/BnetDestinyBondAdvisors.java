/*
 * Holds bond advisor data in two maps keyed by numeric ids: one maps an id to a list of account
 * bond advisors, the other maps an id to quest statuses. processSingleField builds each map from a
 * JSON object, parsing field names with Long.parseLong and each value through the nested type's
 * parseFromJson. For accountBonds each value is a JSON array, parsed element by element.
 * serializeToJson mirrors this, writing keys as decimal text and lists as arrays. Entries with
 * null keys or values, and null list items, are dropped on the way in.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.bonds;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyAccountQuestStatuses;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BnetDestinyBondAdvisors extends BnetDataModel {


    /**
     * Each stored list is non-null but may be empty. A key whose JSON value is null maps to an
     * empty list.
     */
    public Map<Long, List<BnetDestinyAccountBondAdvisor>> accountBonds;

    public Map<Long, BnetDestinyAccountQuestStatuses> requestorBondQuests;


    /**
     * Requires the parser to sit on START_OBJECT; for any other token it skips the value and
     * returns null. A repeated field name replaces the map built for the earlier one.
     */
    public static BnetDestinyBondAdvisors parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyBondAdvisors __result = new BnetDestinyBondAdvisors();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            __result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(__result, fieldName, jp);
                jp.skipChildren();
            }
        }
        return __result;

    }

    /**
    * Returns true if the fieldName was consumed and processed
    */
    public static boolean processSingleField(BnetDestinyBondAdvisors __result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;

        switch (fieldName) {


            case "accountBonds":
                
        Map<Long, List<BnetDestinyAccountBondAdvisor>> localmap;
        localmap = new HashMap<Long, List<BnetDestinyAccountBondAdvisor>>();
        // A field value that is not an object, such as null, leaves accountBonds as an empty map
        // rather than null.
        if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        // Keys must be decimal longs: "42" becomes 42L, while "x" throws
                        // NumberFormatException out of the parse.
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    List<BnetDestinyAccountBondAdvisor> value;
        List<BnetDestinyAccountBondAdvisor> localvalue;
        // A new list is made for each key, so no two entries share a list.
        localvalue = new ArrayList<BnetDestinyAccountBondAdvisor>();
        if ( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                while ( jp.nextToken() != JsonToken.END_ARRAY ) {
                    com.valdelor.bungiemobile.platform.codegen.contracts.bonds.BnetDestinyAccountBondAdvisor item;
                        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                            item = null;
                        } else {
                            item = BnetDestinyAccountBondAdvisor.parseFromJson(jp);
                        }
                        // Null and non-object elements are dropped. For example, [ {...}, null, 5
                        // ] yields a one-element list, because
                        // BnetDestinyAccountBondAdvisor.parseFromJson returns null for the 5.
                        if ( item != null ) {
                                localvalue.add(item);
                        }
                }
            }
        value = localvalue;
                    // value is always a non-null list here, so only a null key keeps the entry out
                    // of the map.
                    if ( key != null && value != null ) {
                         localmap.put( key, value);
                    }
                }
            }
        __result.accountBonds = localmap;
        break;


            case "requestorBondQuests":
                
        Map<Long, BnetDestinyAccountQuestStatuses> localmap2;
        localmap2 = new HashMap<Long, BnetDestinyAccountQuestStatuses>();
        if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyAccountQuestStatuses value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyAccountQuestStatuses.parseFromJson(jp);
                    }
                    // Entries whose quest statuses parsed to null are left out, so the map holds
                    // only non-null values.
                    if ( key != null && value != null ) {
                         localmap2.put( key, value);
                    }
                }
            }
        __result.requestorBondQuests = localmap2;
        break;


            default:
                // No field was consumed/processed, set it back to false
                fieldFound = false;
                break;
        }

        return fieldFound;
    }

    /**
     * Returns null both for non-object input and for a caught IOException or JSONException, after
     * printing the stack trace.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyBondAdvisors> {

        @Override
        public BnetDestinyBondAdvisors deserializer(JsonParser jp) {
            BnetDestinyBondAdvisors parsedData = null;
            try {
                parsedData = BnetDestinyBondAdvisors.parseFromJson(jp);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }

            return parsedData;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static String serializeToJson(BnetDestinyBondAdvisors object) throws IOException {
        StringWriter sw = new StringWriter();

        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        // Closing flushes the generator's buffer into sw, which is read only after that.
        jgen.close();

        return sw.toString();
    }

    /**
     * With party false, only the two fields are written, into an object the caller has already
     * opened.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyBondAdvisors object, boolean party) throws IOException {
        if (party) {
            jgen.writeStartObject();
        }

        // A null map is left out, an empty map is written as {}, and an empty list as [].
        if (object.accountBonds != null) {
            jgen.writeFieldName("accountBonds");
                jgen.writeStartObject();
                for (Map.Entry<Long, List<BnetDestinyAccountBondAdvisor>> __mapElement : object.accountBonds.entrySet()) {
                        // For example, key 42L with two advisors is written as "42": [ {...},
                        // {...} ], the same shape the parser reads back.
                        jgen.writeFieldName(__mapElement.getKey().toString());
                        jgen.writeStartArray();
                        for (BnetDestinyAccountBondAdvisor element : __mapElement.getValue()) {
                            BnetDestinyAccountBondAdvisor.serializeToJson(jgen, element, true);
                        }
                        jgen.writeEndArray();
                }
                jgen.writeEndObject();
        }

        if (object.requestorBondQuests != null) {
            jgen.writeFieldName("requestorBondQuests");
                jgen.writeStartObject();
                for (Map.Entry<Long, BnetDestinyAccountQuestStatuses> __mapElement : object.requestorBondQuests.entrySet())
                {
                    jgen.writeFieldName(__mapElement.getKey().toString());
                    BnetDestinyAccountQuestStatuses.serializeToJson(jgen, __mapElement.getValue(), true);
                }
                jgen.writeEndObject();
        }

        if (party) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException ex) {
            // toString logs a warning and returns null when serialization throws an IOException.
            Log.w("BnetDestinyBondAdvisors", "Failed to serialize ");
        }
        return null;
    }
}
