/*
 * Parses a JSON object into a holder for a "data" result plus the "definitions" it uses, and
 * serializes that holder back, each nested value going through its own type's static methods.
 * parseFromJson steps through the members and calls processSingleField for each. DESERIALIZER
 * exposes the same read path, and toString reuses the string form of serializeToJson.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerItems;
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
public class BnetServiceResultDestinyExplorerItems extends BnetDataModel {
    /**
     *  The object returned by the request
     */
    public BnetDestinyExplorerItems data;

    /**
     *  The definitions used in the request.
     */
    public BnetDefinitionSetDestinyExplorerItems definitions;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Catches the checked exceptions from parseFromJson, prints them and yields null, so a failed
     * read does not propagate to the caller.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyExplorerItems> {
        @Override
        public BnetServiceResultDestinyExplorerItems deserializer(JsonParser jp) {
            try {
                return BnetServiceResultDestinyExplorerItems.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static BnetServiceResultDestinyExplorerItems parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyExplorerItems object = new BnetServiceResultDestinyExplorerItems();
        // A non-object start token, such as an array or a JSON null, produces null rather than an
        // empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // Read while the parser sits on the member's FIELD_NAME token, before it advances.
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(object, fieldName, jp);
            // Keeps the loop aligned: an ignored object or array value is skipped to its end, and
            // for everything else this call changes nothing.
            jp.skipChildren();
        }

        return object;
    }

    public static boolean processSingleField(BnetServiceResultDestinyExplorerItems object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "data":
                // Missing members stay null; a JSON null is stored as null and never reaches the
                // nested parser.
                object.data = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyExplorerItems.parseFromJson(jp);
                break;
            case "definitions":
                object.definitions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDefinitionSetDestinyExplorerItems.parseFromJson(jp);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetServiceResultDestinyExplorerItems object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(json, object, true);
        // The generator must be closed first so its buffered output reaches the StringWriter.
        json.close();
        return writer.toString();
    }

    /**
     * With writeStartAndEnd true this writes a complete object; false writes only the member pairs
     * into an object the caller holds open.
     */
    public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyExplorerItems object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) json.writeStartObject();
        if (object.data != null) {
            json.writeFieldName("data");
            BnetDestinyExplorerItems.serializeToJson(json, object.data, true);
        }

        // Like data above, definitions is omitted when null; an instance with neither set gives
        // {}.
        if (object.definitions != null) {
            json.writeFieldName("definitions");
            BnetDefinitionSetDestinyExplorerItems.serializeToJson(json, object.definitions, true);
        }

        if (writeStartAndEnd) json.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyExplorerItems", "Failed to serialize ");
            return null;
        }
    }
}
