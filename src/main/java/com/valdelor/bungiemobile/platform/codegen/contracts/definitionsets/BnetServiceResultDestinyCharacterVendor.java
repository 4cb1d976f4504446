/*
 * Converts between a Jackson token stream and an object holding two nested results, "data" and
 * "definitions", each read and written by its own type's static methods. parseFromJson loops over
 * the fields and hands each name to processSingleField. The Deserializer wraps that path for
 * ClassDeserializer users, and both serializeToJson overloads write the non-null fields back.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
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
public class BnetServiceResultDestinyCharacterVendor extends BnetDataModel {
    /**
     *  The object returned by the request
     */
    public BnetDestinyCharacterVendor data;

    /**
     *  The definitions used in the request.
     */
    public BnetDefinitionSetDestinyCharacterVendor definitions;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Turns either checked exception from parseFromJson into a printed stack trace and a null
     * result, so null here means a failed read as well as non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacterVendor> {
        @Override
        public BnetServiceResultDestinyCharacterVendor deserializer(JsonParser jp) {
            try {
                return BnetServiceResultDestinyCharacterVendor.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static BnetServiceResultDestinyCharacterVendor parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyCharacterVendor object = new BnetServiceResultDestinyCharacterVendor();
        // The parser must already be on the value's first token; anything but START_OBJECT is
        // skipped whole and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(object, fieldName, jp);
            // When an unhandled member's value is an object or array, this moves to its closing
            // token so the next nextToken lands on the following name; on a scalar or end token it
            // does nothing.
            jp.skipChildren();
        }

        return object;
    }

    /**
     * A JSON null stores null without calling the nested parser; a repeated name overwrites the
     * earlier value, and a missing one stays null.
     */
    public static boolean processSingleField(BnetServiceResultDestinyCharacterVendor object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "data":
                object.data = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyCharacterVendor.parseFromJson(jp);
                break;
            case "definitions":
                object.definitions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDefinitionSetDestinyCharacterVendor.parseFromJson(jp);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetServiceResultDestinyCharacterVendor object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(json, object, true);
        // Closing flushes the generator's buffer into the writer, so it must come before
        // writer.toString().
        json.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyCharacterVendor object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) json.writeStartObject();
        // Null fields are left out instead of written as null: with only data set the output is
        // {"data":{...}}, and with neither set it is {}.
        if (object.data != null) {
            json.writeFieldName("data");
            BnetDestinyCharacterVendor.serializeToJson(json, object.data, true);
        }

        if (object.definitions != null) {
            json.writeFieldName("definitions");
            BnetDefinitionSetDestinyCharacterVendor.serializeToJson(json, object.definitions, true);
        }

        if (writeStartAndEnd) json.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON text, or null after a logged warning if writing throws.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyCharacterVendor", "Failed to serialize ");
            return null;
        }
    }
}
