/*
 * Reads a JSON object into, and writes it back from, an instance with two nested parts, "data" and
 * "definitions", each delegated to its own type's parseFromJson and serializeToJson. Parsing runs
 * through parseFromJson, which calls processSingleField once per member. Serializing either builds
 * a string through a fresh generator or writes into one the caller supplies.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 *  Result of a request that returns definitions and an object without paging.
 */
public class BnetServiceResultDestinyCharacterVendorSummaries extends BnetDataModel {
    /**
     *  The object returned by the request
     */
    public BnetDestinyCharacterVendorSummaries data;

    /**
     *  The definitions used in the request.
     */
    public BnetDefinitionSetDestinyCharacterVendorSummaries definitions;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Lets this type be read through the ClassDeserializer interface; read errors are printed and
     * reported as a null return rather than thrown.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacterVendorSummaries> {
        @Override
        public BnetServiceResultDestinyCharacterVendorSummaries deserializer(JsonParser jp) {
            try {
                return BnetServiceResultDestinyCharacterVendorSummaries.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static BnetServiceResultDestinyCharacterVendorSummaries parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyCharacterVendorSummaries object = new BnetServiceResultDestinyCharacterVendorSummaries();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Loops from field name to field name until this object's own END_OBJECT; for the empty
        // input {} the instance comes back with both fields null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(object, fieldName, jp);
            // Needed for members this class ignores: an object or array value is skipped to its
            // end so the loop stays aligned on field names; otherwise it is a no-op.
            jp.skipChildren();
        }

        return object;
    }

    /**
     * Expects the parser on the member's value and returns whether the name matched, so false
     * means the value was left for the caller to skip.
     */
    public static boolean processSingleField(BnetServiceResultDestinyCharacterVendorSummaries object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "data":
                object.data = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyCharacterVendorSummaries.parseFromJson(jp);
                break;
            case "definitions":
                object.definitions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDefinitionSetDestinyCharacterVendorSummaries.parseFromJson(jp);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetServiceResultDestinyCharacterVendorSummaries object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(json, object, true);
        json.close();
        return writer.toString();
    }

    /**
     * writeStartAndEnd decides whether the braces are written here; false lets a caller merge
     * these members into an object it opened itself, while nested values always get their own
     * braces.
     */
    public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyCharacterVendorSummaries object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) json.writeStartObject();
        if (object.data != null) {
            json.writeFieldName("data");
            BnetDestinyCharacterVendorSummaries.serializeToJson(json, object.data, true);
        }

        // Each null field is omitted, so an instance with neither part set serializes to {}.
        if (object.definitions != null) {
            json.writeFieldName("definitions");
            BnetDefinitionSetDestinyCharacterVendorSummaries.serializeToJson(json, object.definitions, true);
        }

        if (writeStartAndEnd) json.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyCharacterVendorSummaries", "Failed to serialize ");
            return null;
        }
    }
}
