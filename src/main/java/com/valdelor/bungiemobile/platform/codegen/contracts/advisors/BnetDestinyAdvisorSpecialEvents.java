/*
 * Converts a wrapper object holding a list of special events to and from JSON with Jackson's
 * streaming API. Each element is parsed and written through BnetDestinyAdvisorSpecialEvent's own
 * parse and serialize methods. The parse, serialize, toString and Deserializer paths follow the
 * same pattern as that class.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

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

public class BnetDestinyAdvisorSpecialEvents extends BnetDataModel {
    /**
     * Set to an empty list, not null, whenever the "events" key is present, even if its value is
     * null or not an array.
     */
    public List<BnetDestinyAdvisorSpecialEvent> events; // BnetDestinyAdvisorSpecialEvent[]

    /**
     * Requires the parser to be on START_OBJECT and returns null after skipping any other value.
     * Unknown fields make processSingleField return false and are then skipped.
     */
    static public BnetDestinyAdvisorSpecialEvents parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorSpecialEvents instance = new BnetDestinyAdvisorSpecialEvents();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // skip whatever the field handler left unread
            jp.skipChildren();
        }

        return instance;
    }

    static public boolean processSingleField(BnetDestinyAdvisorSpecialEvents instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "events": {
                List<BnetDestinyAdvisorSpecialEvent> list = new ArrayList<BnetDestinyAdvisorSpecialEvent>();
                // Each element parser leaves jp on that element's END_OBJECT, so nextToken moves
                // to the next element or to the closing END_ARRAY.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAdvisorSpecialEvent value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorSpecialEvent.parseFromJson(jp);
                        // Null elements, and non-object elements for which parseFromJson returns
                        // null, are dropped, so [{...}, null, 5] yields a one-element list.
                        if (value != null) { list.add(value); }
                    }
                }
                instance.events = list;
                break;
            }

            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * The generator is closed before the writer is read so that its buffered output is flushed.
     */
    public static String serializeToJson(BnetDestinyAdvisorSpecialEvents object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyAdvisorSpecialEvents object, boolean writeStartEndObject) throws IOException {

        if (writeStartEndObject) { jsonGen.writeStartObject(); }
        if (object.events != null) {
            jsonGen.writeFieldName("events");
            // Elements are written in list order, each with its own braces.
            jsonGen.writeStartArray();
            for (BnetDestinyAdvisorSpecialEvent arrayItem : object.events) {
                BnetDestinyAdvisorSpecialEvent.serializeToJson(jsonGen, arrayItem, true);
            }
            jsonGen.writeEndArray();
        }
        if (writeStartEndObject) { jsonGen.writeEndObject(); }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorSpecialEvents", "Failed to serialize ");
        }
        return null;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorSpecialEvents> {

        @Override
        public BnetDestinyAdvisorSpecialEvents deserializer(JsonParser jp) {
            // A failure is printed and becomes a null result, the same result as a non-object
            // input.
            try { return BnetDestinyAdvisorSpecialEvents.parseFromJson(jp); } catch (IOException e) { e.printStackTrace(); } catch (JSONException e) { e.printStackTrace(); }
            return null;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
}
