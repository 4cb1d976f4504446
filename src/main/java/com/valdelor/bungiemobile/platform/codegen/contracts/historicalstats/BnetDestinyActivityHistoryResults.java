/*
 * Maps a JSON object with an "activities" array to and from a list of period-group records, using
 * Jackson's streaming parser and generator rather than data binding. parseFromJson walks the
 * object's fields and hands each one to processSingleField, which recognises only "activities".
 * The serializers write that list back, delegating each element to the element type's own
 * serializeToJson. The nested Deserializer and toString wrap these calls and turn failures into
 * null.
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

public class BnetDestinyActivityHistoryResults extends BnetDataModel {
    public List<BnetDestinyHistoricalStatsPeriodGroup> activities;

    public static BnetDestinyActivityHistoryResults parseFromJson(JsonParser jp) throws IOException, JSONException{
        BnetDestinyActivityHistoryResults obj = new BnetDestinyActivityHistoryResults();
        // The parser must already sit on START_OBJECT. Any other token yields null, and
        // skipChildren moves past an array or object value so the caller's stream stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, name, jp);
            // An unknown field leaves the parser on its value, so an object or array there is
            // skipped here. After a handled field the parser sits on a closing token, and this
            // call does nothing.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyActivityHistoryResults obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "activities":
            // A new list replaces any earlier one, so a repeated "activities" key keeps only the
            // last value. A non-array value leaves the list empty rather than null.
            obj.activities = new ArrayList<BnetDestinyHistoricalStatsPeriodGroup>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyHistoricalStatsPeriodGroup item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsPeriodGroup.parseFromJson(jp);
                    // JSON nulls are dropped, and so is any element for which the element parser
                    // returns null, so list positions need not match array positions.
                    if (item != null) obj.activities.add(item);
                }
            }
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyActivityHistoryResults obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator g, BnetDestinyActivityHistoryResults obj, boolean writeFieldName) throws IOException {
        if (writeFieldName) g.writeStartObject();
        if (obj.activities != null) {
            g.writeFieldName("activities");
            g.writeStartArray();
            for (BnetDestinyHistoricalStatsPeriodGroup item : obj.activities) {
                BnetDestinyHistoricalStatsPeriodGroup.serializeToJson(g, item, true);
            }
            g.writeEndArray();
        }
        if (writeFieldName) g.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyActivityHistoryResults> {
        @Override
        public BnetDestinyActivityHistoryResults deserializer(JsonParser p) {
            try { return BnetDestinyActivityHistoryResults.parseFromJson(p); } catch(IOException | JSONException e) { e.printStackTrace(); }
            return null;
        }
    }

    @Override
    public String toString() {
        String value = null;
        try { value = serializeToJson(this); } catch(IOException e) { Log.w("BnetDestinyActivityHistoryResults", "Failed to serialize "); }
        return value;
    }
}
