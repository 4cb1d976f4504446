/*
 * Maps a JSON object with the members "data" and "definitions" onto this class and back,
 * delegating each nested value to its type's own static parser or serializer. Reading starts in
 * parseFromJson, which walks the members and routes each through processSingleField. Writing goes
 * through serializeToJson, whose string form is also what toString returns.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendors;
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
public class BnetServiceResultDestinyCharacterVendors extends BnetDataModel {
    /**
     *  The object returned by the request
     */
    public BnetDestinyCharacterVendors data;

    /**
     *  The definitions used in the request.
     */
    public BnetDefinitionSetDestinyCharacterVendors definitions;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Used where a ClassDeserializer is expected; it never throws the checked read exceptions but
     * prints them and returns null instead.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacterVendors> {
        @Override
        public BnetServiceResultDestinyCharacterVendors deserializer(JsonParser jp) {
            try {
                return BnetServiceResultDestinyCharacterVendors.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static BnetServiceResultDestinyCharacterVendors parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyCharacterVendors object = new BnetServiceResultDestinyCharacterVendors();
        // Guards against input that is not an object: an array is skipped to its end, a scalar is
        // left as is, and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // Inside the loop the parser sits on a FIELD_NAME token, so this reads the member's
            // key before advancing to its value.
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(object, fieldName, jp);
            jp.skipChildren();
        }

        return object;
    }

    public static boolean processSingleField(BnetServiceResultDestinyCharacterVendors object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "data":
                // A JSON null value stores null here; any other token goes to the nested parser,
                // and a repeated "data" key keeps only the last value.
                object.data = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyCharacterVendors.parseFromJson(jp);
                break;
            case "definitions":
                object.definitions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDefinitionSetDestinyCharacterVendors.parseFromJson(jp);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetServiceResultDestinyCharacterVendors object) throws IOException {
        StringWriter writer = new StringWriter();
        // Each call builds a new generator from the shared factory over its own StringWriter.
        JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(json, object, true);
        // Closing flushes any buffered output, so the writer holds the full text afterwards.
        json.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyCharacterVendors object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) json.writeStartObject();
        // Skipped when null, so the key is absent instead of written as JSON null; the same holds
        // for definitions below.
        if (object.data != null) {
            json.writeFieldName("data");
            BnetDestinyCharacterVendors.serializeToJson(json, object.data, true);
        }

        if (object.definitions != null) {
            json.writeFieldName("definitions");
            BnetDefinitionSetDestinyCharacterVendors.serializeToJson(json, object.definitions, true);
        }

        if (writeStartAndEnd) json.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            // Yields the JSON text, or null with a logged warning.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyCharacterVendors", "Failed to serialize ");
            return null;
        }
    }
}
