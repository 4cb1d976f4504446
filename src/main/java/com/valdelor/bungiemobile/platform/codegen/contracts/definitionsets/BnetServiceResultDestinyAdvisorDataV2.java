/*
 * Converts between this model and a JSON object with optional "data" and "definitions" members,
 * each parsed by and written through its own nested type. Parsing starts at parseFromJson, which
 * walks the object's keys on one shared parser and hands each key to processSingleField.
 * Serialization runs the other way and writes only the fields that are non-null. toString reuses
 * that serializer to show the model as JSON text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAdvisorDataV2 extends BnetDataModel {
    /**
     * Tag under which toString logs a serialization failure.
     */
    private static final String LOG_TAG = "BnetServiceResultDestinyAdvisorDataV2";

    public BnetDestinyAdvisorDataV2 data;
    public BnetDefinitionSetDestinyAdvisorDataV2 definitions;

    /**
     * Deserializer keeps no state, so this one shared instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAdvisorDataV2> {
        /**
         * Returns null both when the input is not an object and when parsing throws, so a caller
         * cannot tell the two cases apart; the exception is only printed.
         */
        @Override public BnetServiceResultDestinyAdvisorDataV2 deserializer(JsonParser jp) {
            BnetServiceResultDestinyAdvisorDataV2 result;
            try { result = parseFromJson(jp); } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    public static BnetServiceResultDestinyAdvisorDataV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAdvisorDataV2 result = new BnetServiceResultDestinyAdvisorDataV2();

        // The parser must already sit on the object's opening brace; on any other token,
        // skipChildren passes over a whole array or does nothing on a scalar or JSON null, and
        // null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass reads one key: the loop token is the field name, so getCurrentName yields the
        // key before nextToken moves onto its value; an empty object ends at once with both fields
        // null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(result, fieldName, jp);
            // For a key that processSingleField ignored, if its value is an object or array this
            // skips the whole subtree so the next nextToken lands on the following key; on a
            // scalar it has no effect.
            jp.skipChildren();
        }
        return result;
    }

    /**
     * Sets the one field named by fieldName from the value under the parser and returns false for
     * any other key; matching is exact and case-sensitive, and a repeated key overwrites the
     * earlier value. parseFromJson ignores the returned flag.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAdvisorDataV2 result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
        case "data":
            // A JSON null leaves the field null without calling the nested parser, so
            // {"data":null} and a missing "data" key give the same result.
            result.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorDataV2.parseFromJson(jp);
            handled = true;
            break;
        case "definitions":
            result.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDefinitionSetDestinyAdvisorDataV2.parseFromJson(jp);
            handled = true;
            break;
        default:
            handled = false;
            break;
        }
        return handled;
    }
    public static String serializeToJson(BnetServiceResultDestinyAdvisorDataV2 value) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, value, true);
        // Closing the generator flushes its buffered output into sw; reading sw before this could
        // yield partial JSON.
        gen.close();
        return sw.toString();
    }

    /**
     * With writeEmbeddedClassStartEndObject false only the fields are written, for a caller that
     * has already opened the enclosing object and will close it. value must be non-null, since its
     * fields are read directly.
     */
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyAdvisorDataV2 value, boolean writeEmbeddedClassStartEndObject) throws IOException {
        if (writeEmbeddedClassStartEndObject) {
            gen.writeStartObject();
        }

        // Null fields are left out, not written as null; with only data set the output is
        // {"data":{...}}, and parsing that back gives a null definitions field again.
        if (value.data != null) {
            gen.writeFieldName("data");
            BnetDestinyAdvisorDataV2.serializeToJson(gen, value.data, true);
        }

        if (value.definitions != null) {
            gen.writeFieldName("definitions");
            BnetDefinitionSetDestinyAdvisorDataV2.serializeToJson(gen, value.definitions, true);
        }

        if (writeEmbeddedClassStartEndObject) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Stays null if serialization throws, so toString can return null instead of text.
        String result = null;

        try {
            result = BnetServiceResultDestinyAdvisorDataV2.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }
}
