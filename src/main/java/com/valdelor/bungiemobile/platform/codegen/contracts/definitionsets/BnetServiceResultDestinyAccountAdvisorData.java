/*
 * Carries one service response pairing a BnetDestinyAccountAdvisorData payload with a
 * BnetDefinitionSetDestinyAccountAdvisorData definition set, read from and written to JSON by
 * streaming Jackson calls. parseFromJson steps through each key of the current object and leaves
 * the per-key decision to processSingleField, which delegates nested values to the two nested
 * types' parsers. The serializers mirror this by writing those same keys. The shared DESERIALIZER
 * wraps parsing for ClassDeserializer callers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAccountAdvisorData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAccountAdvisorData extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyAccountAdvisorData data;
    public BnetDefinitionSetDestinyAccountAdvisorData definitions;

    public BnetServiceResultDestinyAccountAdvisorData() {
    }

    public static BnetServiceResultDestinyAccountAdvisorData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAccountAdvisorData instance = new BnetServiceResultDestinyAccountAdvisorData();

        // Only an object is accepted. A value like 42 or [1,2] is skipped whole and null is
        // returned, so null here means the JSON held no object.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

        // loop until we hit the END_OBJECT
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // read the property name then the value (which moves us past the name)
            final String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            // process the field, then skip whatever of its value was left unread
            processSingleField(instance, currentFieldName, jp);
            // Example: for {"extra":{"a":1},"data":null}, "extra" is not handled and this skip
            // jumps to its closing brace. Then "data" is set to null, and "definitions" stays
            // null.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Dispatches on the key alone. The parser must already be on the value token, which
     * parseFromJson ensures by advancing past the name first.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAccountAdvisorData instance, String currentFieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledSingleField = true;

        switch (currentFieldName) {
            case "data":
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyAccountAdvisorData.parseFromJson(jp) : null;
                break;
            case "definitions":
                // Checking VALUE_NULL first keeps a JSON null from reaching the nested parser and
                // stores null instead.
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyAccountAdvisorData.parseFromJson(jp) : null;
                break;
            default:
                handledSingleField = false;
        }

        return handledSingleField;
    }

    public static String serializeToJson(BnetServiceResultDestinyAccountAdvisorData object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        // The generator is closed before the writer is read, because closing flushes any buffered
        // output into it.
        jg.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyAccountAdvisorData object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }

        // Each field is written only when set, so an instance with both fields null serializes to
        // {}.
        if (object.data != null) {
            jg.writeFieldName("data");
            BnetDestinyAccountAdvisorData.serializeToJson(jg, object.data, true);
        }

        if (object.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyAccountAdvisorData.serializeToJson(jg, object.definitions, true);
        }

        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            // If writing fails, a warning is logged and retVal stays null, so toString can return
            // null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyAccountAdvisorData", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAccountAdvisorData> {
        @Override
        public BnetServiceResultDestinyAccountAdvisorData deserializer(JsonParser jp) {
            BnetServiceResultDestinyAccountAdvisorData instance = null;
            try {
                // Parse errors are printed and reported as a null instance, not rethrown.
                instance = BnetServiceResultDestinyAccountAdvisorData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
