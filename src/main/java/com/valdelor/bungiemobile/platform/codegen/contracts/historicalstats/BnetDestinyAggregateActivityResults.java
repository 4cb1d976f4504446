/*
 * Converts between a JSON object holding an "activities" array and a list of aggregate activity
 * stats, working directly on Jackson tokens. Reading goes from parseFromJson to processSingleField
 * for each field, then to the element type's parseFromJson for each array entry. Writing mirrors
 * this through the two serializeToJson overloads. Deserializer and toString are thin wrappers that
 * report failure as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyAggregateActivityResults extends BnetDataModel {
    public List<BnetDestinyAggregateActivityStats> activities;

    public static BnetDestinyAggregateActivityResults parseFromJson(JsonParser jp) throws IOException, JSONException{
        BnetDestinyAggregateActivityResults obj = new BnetDestinyAggregateActivityResults();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, name, jp);
            // Keeps the loop on field boundaries. An unrecognised field's object or array value is
            // skipped whole, while a handled field has already been read to its end token.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyAggregateActivityResults obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "activities":
            obj.activities = new ArrayList<BnetDestinyAggregateActivityStats>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyAggregateActivityStats item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAggregateActivityStats.parseFromJson(jp);
                    // Null and non-object entries are dropped. For [{..}, null, 7],
                    // BnetDestinyAggregateActivityStats.parseFromJson returns null for 7, which
                    // leaves one item.
                    if (item != null) obj.activities.add(item);
                }
            }
            return true;
        }
        // false tells the caller the field was not consumed. parseFromJson ignores the result and
        // relies on skipChildren instead.
        return false;
    }

    public static String serializeToJson(BnetDestinyAggregateActivityResults obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        // Closing the generator flushes its buffered output into the StringWriter. Reading sw
        // before this could return partial JSON.
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator g, BnetDestinyAggregateActivityResults obj, boolean writeFieldName) throws IOException {
        // The flag only controls the enclosing braces. With false, the fields are written into an
        // object the caller already has open.
        if (writeFieldName) g.writeStartObject();
        if (obj.activities != null) {
            g.writeFieldName("activities");
            g.writeStartArray();
            for (BnetDestinyAggregateActivityStats item : obj.activities) {
                BnetDestinyAggregateActivityStats.serializeToJson(g, item, true);
            }
            g.writeEndArray();
        }
        if (writeFieldName) g.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAggregateActivityResults> {
        @Override
        public BnetDestinyAggregateActivityResults deserializer(JsonParser p) {
            // The class is stateless, so the shared DESERIALIZER instance can be reused. It
            // returns null both for a non-object input and after printing an IOException or
            // JSONException, so callers cannot tell the two apart.
            try { return BnetDestinyAggregateActivityResults.parseFromJson(p); } catch(IOException | JSONException e) { e.printStackTrace(); }
            return null;
        }
    }

    @Override
    public String toString() {
        String value = null;
        try { value = serializeToJson(this); } catch(IOException e) { Log.w("BnetDestinyAggregateActivityResults", "Failed to serialize "); }
        return value;
    }
}
