/*
 * Reads and writes a JSON object carrying optional "data" and "definitions" members, holding each
 * in a public field whose type parses and serializes its own subtree. parseFromJson steps through
 * the object's keys on a single parser and lets processSingleField assign the known ones, skipping
 * the rest. serializeToJson writes the non-null fields back out, either as a complete object or as
 * bare fields inside a caller's object, and toString uses it to render the model.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorSpecialEvents;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAdvisorSpecialEvents extends BnetDataModel {
    /**
     * Log tag for the warning toString emits when serialization fails.
     */
    private static final String LOG_TAG = "BnetServiceResultDestinyAdvisorSpecialEvents";

    public BnetDestinyAdvisorSpecialEvents data;
    public BnetDefinitionSetDestinyAdvisorSpecialEvents definitions;

    /**
     * Shared Deserializer instance; the class holds no state, so one instance suffices.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAdvisorSpecialEvents> {
        /**
         * Adapter for ClassDeserializer that turns any parse exception into a null result after
         * printing its stack trace; null also comes back for non-object input.
         */
        @Override public BnetServiceResultDestinyAdvisorSpecialEvents deserializer(JsonParser jp) {
            BnetServiceResultDestinyAdvisorSpecialEvents result;
            try { result = parseFromJson(jp); } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    public static BnetServiceResultDestinyAdvisorSpecialEvents parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAdvisorSpecialEvents result = new BnetServiceResultDestinyAdvisorSpecialEvents();

        // Expects the parser on START_OBJECT. For any other token the value is skipped, a whole
        // array via skipChildren or nothing for a scalar or JSON null, and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Runs once per key until the object's END_OBJECT. Each iteration begins on a field name,
        // read by getCurrentName before nextToken advances to the value; {} exits immediately with
        // both fields null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(result, fieldName, jp);
            // Keeps the loop aligned when a key was not recognized: an unread object or array
            // value is skipped through its closing token, while a scalar needs no skipping.
            jp.skipChildren();
        }
        return result;
    }

    /**
     * Assigns the field whose key equals fieldName, with exact case-sensitive matching, and
     * reports whether the key was known. A duplicate key simply overwrites the earlier assignment;
     * the caller discards the flag.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAdvisorSpecialEvents result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
        case "data":
            // On JSON null the field is set to null and the nested parser is not called; a missing
            // "data" key leaves the same null.
            result.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorSpecialEvents.parseFromJson(jp);
            handled = true;
            break;
        case "definitions":
            result.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDefinitionSetDestinyAdvisorSpecialEvents.parseFromJson(jp);
            handled = true;
            break;
        default:
            handled = false;
            break;
        }
        return handled;
    }
    public static String serializeToJson(BnetServiceResultDestinyAdvisorSpecialEvents value) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, value, true);
        // The generator buffers output; closing it pushes everything into sw so the returned
        // string is complete.
        gen.close();
        return sw.toString();
    }

    /**
     * writeEmbeddedClassStartEndObject false writes the fields alone, for embedding in an object
     * the caller opened and will close. Reading value's fields directly means a null value throws
     * NullPointerException.
     */
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyAdvisorSpecialEvents value, boolean writeEmbeddedClassStartEndObject) throws IOException {
        if (writeEmbeddedClassStartEndObject) {
            gen.writeStartObject();
        }

        // A null field is omitted rather than written as null; with only definitions set the
        // result is {"definitions":{...}}, which parses back with data null.
        if (value.data != null) {
            gen.writeFieldName("data");
            BnetDestinyAdvisorSpecialEvents.serializeToJson(gen, value.data, true);
        }

        if (value.definitions != null) {
            gen.writeFieldName("definitions");
            BnetDefinitionSetDestinyAdvisorSpecialEvents.serializeToJson(gen, value.definitions, true);
        }

        if (writeEmbeddedClassStartEndObject) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Left null if serialization throws, which makes toString return null.
        String result = null;

        try {
            result = BnetServiceResultDestinyAdvisorSpecialEvents.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }
}
