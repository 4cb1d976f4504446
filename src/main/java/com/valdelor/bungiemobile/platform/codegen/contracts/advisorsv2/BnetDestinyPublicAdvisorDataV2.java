/*
 * Reads and writes the public advisor payload as two maps: activities keyed by string and activity
 * categories keyed by a numeric id. parseFromJson walks one JSON object and hands each field name
 * and value to processSingleField, which builds the matching map and passes each map value to the
 * nested contract's own parseFromJson. serializeToJson runs the other way, handing each entry to
 * the nested type's serializeToJson. Deserializer and toString wrap these two paths and return
 * null when they fail.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.categories.BnetDestinyActivityCategory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Public advisor data
 */
public class BnetDestinyPublicAdvisorDataV2 extends BnetDataModel {


    /**
     * Stays null until an "activities" field is parsed, and only entries with a non-null key and a
     * non-null value are stored in it.
     */
    public Map<String, BnetDestinyAdvisorActivity> activities;

    public Map<Long, BnetDestinyActivityCategory> activityCategories;


    /**
     * Expects the parser to sit on START_OBJECT and leaves it on the matching END_OBJECT. Any
     * other current token, such as a number or null, makes it skip that value and return null.
     */
    public static BnetDestinyPublicAdvisorDataV2 parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyPublicAdvisorDataV2 __result = new BnetDestinyPublicAdvisorDataV2();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            __result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(__result, fieldName, jp);
                // Moves past the object or array value of an unrecognised field, so the next
                // nextToken lands on the following field name. After a handled map the parser
                // already sits on END_OBJECT, and on any scalar, so this call does nothing.
                jp.skipChildren();
            }
        }
        return __result;

    }

    /**
    * Returns true if the fieldName was consumed and processed
    */
    public static boolean processSingleField(BnetDestinyPublicAdvisorDataV2 __result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;

        switch (fieldName) {


            case "activities":
                
        Map<String, BnetDestinyAdvisorActivity> localmap;
        localmap = new HashMap<String, BnetDestinyAdvisorActivity>();
        // A field value that is not an object, such as null, leaves localmap empty, so the field
        // becomes an empty map rather than staying null.
        if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    String key;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyAdvisorActivity value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyAdvisorActivity.parseFromJson(jp);
                    }
                    // A null value, or a value the nested parseFromJson returned null for, drops
                    // the entry instead of storing a null.
                    if ( key != null && value != null ) {
                         localmap.put( key, value);
                    }
                }
            }
        __result.activities = localmap;
        break;


            case "activityCategories":
                
        Map<Long, BnetDestinyActivityCategory> localmap2;
        localmap2 = new HashMap<Long, BnetDestinyActivityCategory>();
        if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        // Throws NumberFormatException for a key that is not a decimal long, such
                        // as "abc", and that exception propagates out of parseFromJson.
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyActivityCategory value;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityCategory.parseFromJson(jp);
                    }
                    if ( key != null && value != null ) {
                         localmap2.put( key, value);
                    }
                }
            }
        __result.activityCategories = localmap2;
        break;


            default:
                // No field was consumed/processed, set it back to false
                fieldFound = false;
                break;
        }

        return fieldFound;
    }

    /**
     * Adapts parseFromJson to ClassDeserializer. It prints the stack trace of an IOException or
     * JSONException and returns null, so a caller cannot tell a parse failure from non-object
     * input.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyPublicAdvisorDataV2> {

        @Override
        public BnetDestinyPublicAdvisorDataV2 deserializer(JsonParser jp) {
            BnetDestinyPublicAdvisorDataV2 parsedData = null;
            try {
                parsedData = BnetDestinyPublicAdvisorDataV2.parseFromJson(jp);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }

            return parsedData;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static String serializeToJson(BnetDestinyPublicAdvisorDataV2 object) throws IOException {
        StringWriter sw = new StringWriter();

        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        // Closing the generator flushes its buffered output into sw, which is read only after this
        // point.
        jgen.close();

        return sw.toString();
    }

    /**
     * When party is true the fields get their own braces. When it is false only the fields are
     * written, so the caller must already have an object open on jgen.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyPublicAdvisorDataV2 object, boolean party) throws IOException {
        if (party) {
            jgen.writeStartObject();
        }

        // A null map is left out, but an empty map is written as {}. A field parsed from JSON null
        // therefore comes back as {}.
        if (object.activities != null) {
            jgen.writeFieldName("activities");
                jgen.writeStartObject();
                for (Map.Entry<String, BnetDestinyAdvisorActivity> __mapElement : object.activities.entrySet())
                {
                    // Long keys are written as decimal text, so 1234L becomes "1234", which the
                    // parser reads back with Long.parseLong.
                    jgen.writeFieldName(__mapElement.getKey().toString());
                    BnetDestinyAdvisorActivity.serializeToJson(jgen, __mapElement.getValue(), true);
                }
                jgen.writeEndObject();
        }

        if (object.activityCategories != null) {
            jgen.writeFieldName("activityCategories");
                jgen.writeStartObject();
                for (Map.Entry<Long, BnetDestinyActivityCategory> __mapElement : object.activityCategories.entrySet())
                {
                    jgen.writeFieldName(__mapElement.getKey().toString());
                    BnetDestinyActivityCategory.serializeToJson(jgen, __mapElement.getValue(), true);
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
            Log.w("BnetDestinyPublicAdvisorDataV2", "Failed to serialize ");
        }
        return null;
    }
}
