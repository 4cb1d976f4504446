/*
 * Turns a JSON object with optional "data" and "definitions" entries into this model and back.
 * Each entry is parsed or written by its own type. parseFromJson steps through the object's fields
 * and sends each to processSingleField. serializeToJson writes only the non-null entries,
 * optionally wrapped in braces. toString and the Deserializer return null when those calls fail.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVaultSummary;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyVaultSummary extends BnetDataModel {

    public BnetDestinyVaultSummary data;
    public BnetDefinitionSetDestinyVaultSummary definitions;

    /**
     * Expects the parser on the first token of the value. When an object is read, it returns with
     * the parser on that object's END_OBJECT.
     */
    public static BnetServiceResultDestinyVaultSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyVaultSummary instance = new BnetServiceResultDestinyVaultSummary();

        // Anything other than an object, such as null, a number or an array, yields null. An
        // array's contents are skipped.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String field = jp.getCurrentName();
                // Advances to the value belonging to the field name just read.
                jp.nextToken();
                processSingleField(instance, field, jp);
                // For an unrecognised field holding an object or array, this skips to its end,
                // keeping the loop aligned on field names. Example: {"meta":[1],"data":null} skips
                // [1], then stores null in data.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns true when the name was one of the two known members; otherwise it returns false
     * without touching the instance.
     */
    public static boolean processSingleField(BnetServiceResultDestinyVaultSummary instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
            case "data":
                // A null token is stored as null without calling the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyVaultSummary.parseFromJson(jp) : null;
                return true;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyVaultSummary.parseFromJson(jp) : null;
                return true;
        }

        return false;
    }

    public static String serializeToJson(BnetServiceResultDestinyVaultSummary object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, object, true);

        // Closing flushes buffered output to the StringWriter; without it the returned text could
        // be incomplete.
        jg.close();

        return sw.toString();
    }

    /**
     * With writeMarkers false, no braces are written. The caller supplies the surrounding object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyVaultSummary object, boolean writeMarkers) throws IOException {
        if (writeMarkers) {
            jg.writeStartObject();
        }

        // data (object: BnetDestinyVaultSummary)
        {
            // Null members are skipped entirely rather than written as null.
            if (object.data != null) {
                jg.writeFieldName("data");
                BnetDestinyVaultSummary.serializeToJson(jg, object.data, true);
            }
        }

        // definitions (object: BnetDefinitionSetDestinyVaultSummary)
        {
            if (object.definitions != null) {
                jg.writeFieldName("definitions");
                BnetDefinitionSetDestinyVaultSummary.serializeToJson(jg, object.definitions, true);
            }
        }

        if (writeMarkers) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetServiceResultDestinyVaultSummary.serializeToJson(this);
        } catch (IOException e) {
            // Serialization failure is logged and toString returns null.
            Log.w("BnetServiceResultDestinyVaultSummary", "Failed to serialize ");
        }

        return json;
    }

    public static final Deserializer DESERIALIZER = new BnetServiceResultDestinyVaultSummary.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyVaultSummary> {
        @Override
        public BnetServiceResultDestinyVaultSummary deserializer(JsonParser jp) {
            BnetServiceResultDestinyVaultSummary instance = null;
            try {
                instance = BnetServiceResultDestinyVaultSummary.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                // IOException and JSONException are printed and null is returned.
                e.printStackTrace();
            }

            return instance;
        }
    }
}
