/*
 * Wraps a service response that pairs a BnetDestinyAdvisorData payload with a
 * BnetDefinitionSetDestinyAdvisorData definition set, and translates it to and from JSON with
 * Jackson's streaming API. parseFromJson iterates the keys of the current object and hands each
 * value to processSingleField, which calls the matching nested parser. The serializers write the
 * same keys out again. DESERIALIZER is a shared adapter that runs parseFromJson for
 * ClassDeserializer users and returns null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAdvisorData extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyAdvisorData data;
    public BnetDefinitionSetDestinyAdvisorData definitions;

    public BnetServiceResultDestinyAdvisorData() {
    }

    public static BnetServiceResultDestinyAdvisorData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAdvisorData instance = new BnetServiceResultDestinyAdvisorData();

        // Callers must position the parser on the object's START_OBJECT first. Any other token
        // causes that value to be skipped and null to be returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

        // loop until we hit the END_OBJECT
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // read the property name then the value (which moves us past the name)
            final String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            // process the field, then skip whatever of its value was left unread
            processSingleField(instance, currentFieldName, jp);
            // Example: {"x":[1,2],"definitions":null} leaves "x" unhandled, so this skips to the
            // array's end. Then "definitions" is set to null, and data stays null.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false for any key other than "data" and "definitions", leaving the instance
     * unchanged. For a duplicate key, the last value wins.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAdvisorData instance, String currentFieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledSingleField = true;

        switch (currentFieldName) {
            case "data":
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyAdvisorData.parseFromJson(jp) : null;
                break;
            case "definitions":
                // A JSON null is assigned as null instead of being passed to the nested parser.
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyAdvisorData.parseFromJson(jp) : null;
                break;
            default:
                handledSingleField = false;
        }

        return handledSingleField;
    }

    public static String serializeToJson(BnetServiceResultDestinyAdvisorData object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Null fields are omitted rather than written as JSON null. With writeStartAndEndObject false,
     * only the pairs are written, for embedding in an object the caller opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyAdvisorData object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }

        if (object.data != null) {
            jg.writeFieldName("data");
            BnetDestinyAdvisorData.serializeToJson(jg, object.data, true);
        }

        if (object.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyAdvisorData.serializeToJson(jg, object.definitions, true);
        }

        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            // An IOException is logged as a warning, and toString then returns null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyAdvisorData", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAdvisorData> {
        @Override
        public BnetServiceResultDestinyAdvisorData deserializer(JsonParser jp) {
            BnetServiceResultDestinyAdvisorData instance = null;
            try {
                // Parse errors are printed and turned into null, so a null result can mean either
                // a failure or a non-object value.
                instance = BnetServiceResultDestinyAdvisorData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
