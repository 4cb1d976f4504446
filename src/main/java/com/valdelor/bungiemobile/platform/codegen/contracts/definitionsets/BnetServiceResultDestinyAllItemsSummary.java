/*
 * Turns a JSON object with optional "data" and "definitions" members into this model and writes it
 * back, leaving the parsing and writing of each member's contents to its own nested type.
 * parseFromJson advances through the object's keys on a single parser, and processSingleField
 * assigns the field matching each known key while unknown keys are skipped. The serializeToJson
 * overloads emit only non-null fields, with or without the surrounding braces, and toString
 * renders the model through them.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAllItemsSummary;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAllItemsSummary extends BnetDataModel {
    /**
     * Used as the log tag when toString fails to serialize.
     */
    private static final String LOG_TAG = "BnetServiceResultDestinyAllItemsSummary";

    public BnetDestinyAllItemsSummary data;
    public BnetDefinitionSetDestinyAllItemsSummary definitions;

    /**
     * Single shared Deserializer; having no state, it can be used by any number of callers.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAllItemsSummary> {
        /**
         * Returns whatever parseFromJson produces, or null after printing the stack trace when it
         * throws, so a null result can mean either bad input or a parse failure.
         */
        @Override public BnetServiceResultDestinyAllItemsSummary deserializer(JsonParser jp) {
            BnetServiceResultDestinyAllItemsSummary result;
            try { result = parseFromJson(jp); } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    public static BnetServiceResultDestinyAllItemsSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAllItemsSummary result = new BnetServiceResultDestinyAllItemsSummary();

        // The caller must leave the parser on the object's START_OBJECT. Otherwise skipChildren
        // skips a whole array or does nothing for a scalar or JSON null, and null comes back.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Iterates until the object's closing END_OBJECT, one key per pass: getCurrentName reads
        // the key, then nextToken advances onto its value. For {} the loop body never runs.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(result, fieldName, jp);
            // Skips the value of an unknown key when it is an object or array, stopping on its
            // closing token so the next key is read correctly; a scalar value is left alone.
            jp.skipChildren();
        }
        return result;
    }

    /**
     * Returns true and fills the field for the keys "data" and "definitions", matched exactly and
     * case-sensitively, and returns false without changes for any other key. A duplicate key
     * overwrites what the earlier one set.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAllItemsSummary result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
        case "data":
            // JSON null yields a null field without calling the nested parser, the same outcome as
            // a missing key.
            result.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAllItemsSummary.parseFromJson(jp);
            handled = true;
            break;
        case "definitions":
            result.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDefinitionSetDestinyAllItemsSummary.parseFromJson(jp);
            handled = true;
            break;
        default:
            handled = false;
            break;
        }
        return handled;
    }
    public static String serializeToJson(BnetServiceResultDestinyAllItemsSummary value) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, value, true);
        // The generator is closed before reading sw, which flushes its buffered output so the
        // returned JSON is whole.
        gen.close();
        return sw.toString();
    }

    /**
     * If writeEmbeddedClassStartEndObject is false no braces are written, so the fields can be
     * added to an object the caller opened. value must be non-null because its fields are accessed
     * directly.
     */
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyAllItemsSummary value, boolean writeEmbeddedClassStartEndObject) throws IOException {
        if (writeEmbeddedClassStartEndObject) {
            gen.writeStartObject();
        }

        // Omits a null field rather than writing a JSON null; with only data set the output is
        // {"data":{...}}, which parses back to the same two fields.
        if (value.data != null) {
            gen.writeFieldName("data");
            BnetDestinyAllItemsSummary.serializeToJson(gen, value.data, true);
        }

        if (value.definitions != null) {
            gen.writeFieldName("definitions");
            BnetDefinitionSetDestinyAllItemsSummary.serializeToJson(gen, value.definitions, true);
        }

        if (writeEmbeddedClassStartEndObject) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Stays null when serialization throws, so toString may return null.
        String result = null;

        try {
            result = BnetServiceResultDestinyAllItemsSummary.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }
}
