/*
 * Converts a character's activity data, a start timestamp and a list of activities, between JSON
 * and Java. parseFromJson reads an object field by field through processSingleField and skips
 * anything left unread. serializeToJson writes the non-null fields back out, nesting each activity
 * through BnetDestinyActivity's own serializer. toString and DESERIALIZER give string and
 * null-on-error access to these paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyCharacterActivities extends BnetDataModel {

    /**
     * Shared deserializer instance; exceptions from parsing are printed and turned into a null
     * result.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterActivities> {
        @Override
        public BnetDestinyCharacterActivities deserializer(JsonParser jsonParser) {
            BnetDestinyCharacterActivities result = null;
            try {
                result = BnetDestinyCharacterActivities.parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Parsed from the JSON text by Joda's DateTime constructor, so an ISO-8601 string such as
     * 2015-01-01T00:00:00Z is expected.
     */
    public DateTime dateActivityStarted;
    public List<BnetDestinyActivity> available;

    public static BnetDestinyCharacterActivities parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyCharacterActivities instance = new BnetDestinyCharacterActivities();
        // The parser must start on START_OBJECT; any other token returns null after skipping a
        // nested value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, name, jsonParser);
            // Steps over values a handler left unread, such as unknown fields, so the loop resumes
            // at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyCharacterActivities instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "dateActivityStarted":
                // Unparseable text makes the DateTime constructor throw IllegalArgumentException.
                // This is unchecked, so the Deserializer's catch does not handle it.
                instance.dateActivityStarted = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jsonParser.getText()) : null;
                break;
            case "available": {
                List<BnetDestinyActivity> val = new ArrayList<>();
                // A value that is not an array, including null, leaves available as an empty list
                // rather than null.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements and null parse results are dropped, so the list holds only
                        // parsed activities.
                        BnetDestinyActivity v = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyActivity.parseFromJson(jsonParser) : null;
                        if (v != null) {
                            val.add(v);
                        }
                    }
                }
                instance.available = val;
                break;
            }
            default:
                parsed = false;
                break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetDestinyCharacterActivities bnetDestinyCharacterActivities) throws IOException {
        StringWriter writer =  new StringWriter();
        // Writes a standalone object through the application-wide factory; closing the generator
        // flushes it into the writer before the string is read.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGenerator, bnetDestinyCharacterActivities, true);
        jsonGenerator.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyCharacterActivities bnetDestinyCharacterActivities, boolean writeStartAndEndObject) throws IOException{
       if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject();
        }

        if (bnetDestinyCharacterActivities.dateActivityStarted != null) {
            jsonGenerator.writeFieldName("dateActivityStarted");
            // Written as DateTime.toString output, which is ISO-8601 and can therefore be read
            // back by the constructor used in processSingleField.
            jsonGenerator.writeString(bnetDestinyCharacterActivities.dateActivityStarted.toString());
        }

        if (bnetDestinyCharacterActivities.available != null) {
            jsonGenerator.writeFieldName("available");
            jsonGenerator.writeStartArray();
            for (BnetDestinyActivity listEntry : bnetDestinyCharacterActivities.available) {
                // Each activity becomes its own complete JSON object inside the array.
                BnetDestinyActivity.serializeToJson(jsonGenerator, listEntry, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Gives the JSON form of this object, or null with a logged warning if writing fails.
        String responseRaw = null;
        try {
            responseRaw = serializeToJson(this);
        }
        catch(IOException e)
        {
            Log.w("BnetDestinyCharacterActivities", "Failed to serialize ");
        }
        return responseRaw;
    }
}
