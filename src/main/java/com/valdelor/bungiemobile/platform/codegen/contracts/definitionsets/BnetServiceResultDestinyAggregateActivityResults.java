/*
 * Converts a JSON object with optional "data" and "definitions" members into this model and back,
 * each member being handled by its own nested type. parseFromJson visits the object's keys in
 * order on a shared parser and lets processSingleField fill the field each key names; unrecognized
 * keys are skipped. On output, the serializeToJson overloads write only the non-null fields, and
 * toString renders the model as JSON text through them.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyAggregateActivityResults;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAggregateActivityResults extends BnetDataModel {
    /**
     * Tag for the log warning written when toString cannot serialize.
     */
    private static final String LOG_TAG = "BnetServiceResultDestinyAggregateActivityResults";

    public BnetDestinyAggregateActivityResults data;
    public BnetDefinitionSetDestinyAggregateActivityResults definitions;

    /**
     * The Deserializer carries no fields, so this single instance is reused by every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAggregateActivityResults> {
        /**
         * Wraps parseFromJson for the ClassDeserializer interface; an IOException or JSONException
         * is printed and null returned, the same result as for input that is not an object.
         */
        @Override public BnetServiceResultDestinyAggregateActivityResults deserializer(JsonParser jp) {
            BnetServiceResultDestinyAggregateActivityResults result;
            try { result = parseFromJson(jp); } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    public static BnetServiceResultDestinyAggregateActivityResults parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAggregateActivityResults result = new BnetServiceResultDestinyAggregateActivityResults();

        // Parsing requires the parser to be on START_OBJECT already. Any other token yields null
        // after skipChildren, which skips an entire array and is a no-op on a scalar or JSON null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each iteration consumes one key: the current token is the field name, so its text is
        // read first and nextToken then moves to the value. An empty object exits at once, leaving
        // both fields null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(result, fieldName, jp);
            // When processSingleField did not consume the value because the key is unknown, this
            // skips a nested object or array to its end, so the following nextToken reaches the
            // next key; scalars are left as they are.
            jp.skipChildren();
        }
        return result;
    }

    /**
     * Compares fieldName exactly, case-sensitively, with the two known keys, fills the matching
     * field and returns true, or returns false for anything else. A repeated key replaces the
     * earlier value. parseFromJson does not use the result.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAggregateActivityResults result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
        case "data":
            // For JSON null the field is set to null without invoking the nested parser, which is
            // the same state as when "data" is absent.
            result.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAggregateActivityResults.parseFromJson(jp);
            handled = true;
            break;
        case "definitions":
            result.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDefinitionSetDestinyAggregateActivityResults.parseFromJson(jp);
            handled = true;
            break;
        default:
            handled = false;
            break;
        }
        return handled;
    }
    public static String serializeToJson(BnetServiceResultDestinyAggregateActivityResults value) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, value, true);
        // Closing flushes the generator's buffer into sw; without it the string could be missing
        // output.
        gen.close();
        return sw.toString();
    }

    /**
     * Passing false for writeEmbeddedClassStartEndObject emits only the fields, so the caller can
     * write them into an object it has already started. value itself must be non-null, as its
     * fields are read without a check.
     */
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyAggregateActivityResults value, boolean writeEmbeddedClassStartEndObject) throws IOException {
        if (writeEmbeddedClassStartEndObject) {
            gen.writeStartObject();
        }

        // Fields that are null are skipped entirely; with both null the output is {} when braces
        // are written, or nothing at all otherwise.
        if (value.data != null) {
            gen.writeFieldName("data");
            BnetDestinyAggregateActivityResults.serializeToJson(gen, value.data, true);
        }

        if (value.definitions != null) {
            gen.writeFieldName("definitions");
            BnetDefinitionSetDestinyAggregateActivityResults.serializeToJson(gen, value.definitions, true);
        }

        if (writeEmbeddedClassStartEndObject) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Null unless serialization succeeds, so a failure makes toString return null.
        String result = null;

        try {
            result = BnetServiceResultDestinyAggregateActivityResults.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }
}
