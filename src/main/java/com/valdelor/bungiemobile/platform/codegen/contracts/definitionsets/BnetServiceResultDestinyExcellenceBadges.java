/*
 * Holds one response made of a nested "data" object and its "definitions", and converts it from
 * and to JSON with Jackson's streaming API. parseFromJson drives the reading loop and
 * processSingleField assigns each known member. The two serializeToJson methods write the same
 * members back, omitting those that are null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyExcellenceBadges;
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
public class BnetServiceResultDestinyExcellenceBadges extends BnetDataModel {
    /**
     *  The object returned by the request
     */
    public BnetDestinyExcellenceBadges data;

    /**
     *  The definitions used in the request.
     */
    public BnetDefinitionSetDestinyExcellenceBadges definitions;

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyExcellenceBadges> {
        @Override
        public BnetServiceResultDestinyExcellenceBadges deserializer(JsonParser jp) {
            try {
                return BnetServiceResultDestinyExcellenceBadges.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after one of the two exceptions above was caught and printed; the
            // caller cannot tell that case from non-object input.
            return null;
        }
    }

    /**
     * Returns a new instance for an object, or null for any other starting token; the parser must
     * already be placed on that token.
     */
    public static BnetServiceResultDestinyExcellenceBadges parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyExcellenceBadges object = new BnetServiceResultDestinyExcellenceBadges();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Ends at this object's END_OBJECT; nested objects are consumed inside the loop body, so
        // their closing tokens never stop it.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(object, fieldName, jp);
            // Moves past an unhandled object or array value so the next token read is the
            // following member name; scalar values need no skipping.
            jp.skipChildren();
        }

        return object;
    }

    public static boolean processSingleField(BnetServiceResultDestinyExcellenceBadges object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "data":
                object.data = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyExcellenceBadges.parseFromJson(jp);
                break;
            case "definitions":
                object.definitions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDefinitionSetDestinyExcellenceBadges.parseFromJson(jp);
                break;
            // Any other member name leaves the instance unchanged and reports false.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Convenience form that writes a full object, braces included, and returns it as a string.
     */
    public static String serializeToJson(BnetServiceResultDestinyExcellenceBadges object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(json, object, true);
        json.close();
        return writer.toString();
    }

    /**
     * Pass writeStartAndEnd false only when the caller has already opened an object and will close
     * it.
     */
    public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyExcellenceBadges object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) json.writeStartObject();
        if (object.data != null) {
            json.writeFieldName("data");
            BnetDestinyExcellenceBadges.serializeToJson(json, object.data, true);
        }

        if (object.definitions != null) {
            json.writeFieldName("definitions");
            BnetDefinitionSetDestinyExcellenceBadges.serializeToJson(json, object.definitions, true);
        }

        if (writeStartAndEnd) json.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON text, or null after a warning when writing fails.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyExcellenceBadges", "Failed to serialize ");
            return null;
        }
    }
}
