/*
 * Reads and writes a JSON object carrying two optional members, "data" and "definitions", by
 * delegating each one to its own type. parseFromJson walks the fields with a Jackson streaming
 * parser and routes each name through processSingleField. serializeToJson emits the non-null
 * members, with or without the outer braces. toString and the Deserializer catch errors and return
 * null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorItemDetail;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyVendorItemDetail extends BnetDataModel {

    public BnetDestinyVendorItemDetail data;
    public BnetDefinitionSetDestinyVendorItemDetail definitions;

    /**
     * The parser must sit on the value's first token when this is called. A parsed object leaves
     * it on the matching END_OBJECT.
     */
    public static BnetServiceResultDestinyVendorItemDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyVendorItemDetail instance = new BnetServiceResultDestinyVendorItemDetail();

        // A value that is not an object gives null. skipChildren passes over an array's contents
        // and does nothing for a scalar or null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String field = jp.getCurrentName();
                // Steps from the field name onto its value.
                jp.nextToken();
                processSingleField(instance, field, jp);
                // When the field was not recognised and its value is an object or array, this
                // skips the whole value so the next nextToken reaches a field name. Example:
                // {"a":{"b":2},"definitions":null} skips a's object and sets definitions to null.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Only "data" and "definitions" are handled, returning true. Other names return false and
     * leave the instance as it was.
     */
    public static boolean processSingleField(BnetServiceResultDestinyVendorItemDetail instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
            case "data":
                // A JSON null becomes null; any other value is passed to the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyVendorItemDetail.parseFromJson(jp) : null;
                return true;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyVendorItemDetail.parseFromJson(jp) : null;
                return true;
        }

        return false;
    }

    public static String serializeToJson(BnetServiceResultDestinyVendorItemDetail object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, object, true);

        // The generator must be closed so its buffer is flushed into the StringWriter before the
        // text is read.
        jg.close();

        return sw.toString();
    }

    /**
     * If writeMarkers is false, only the fields are written, and the caller must have opened the
     * object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyVendorItemDetail object, boolean writeMarkers) throws IOException {
        if (writeMarkers) {
            jg.writeStartObject();
        }

        // data (object: BnetDestinyVendorItemDetail)
        {
            // A null member writes nothing, not a JSON null.
            if (object.data != null) {
                jg.writeFieldName("data");
                BnetDestinyVendorItemDetail.serializeToJson(jg, object.data, true);
            }
        }

        // definitions (object: BnetDefinitionSetDestinyVendorItemDetail)
        {
            if (object.definitions != null) {
                jg.writeFieldName("definitions");
                BnetDefinitionSetDestinyVendorItemDetail.serializeToJson(jg, object.definitions, true);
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
            json = BnetServiceResultDestinyVendorItemDetail.serializeToJson(this);
        } catch (IOException e) {
            // toString yields null after this warning.
            Log.w("BnetServiceResultDestinyVendorItemDetail", "Failed to serialize ");
        }

        return json;
    }

    public static final Deserializer DESERIALIZER = new BnetServiceResultDestinyVendorItemDetail.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyVendorItemDetail> {
        @Override
        public BnetServiceResultDestinyVendorItemDetail deserializer(JsonParser jp) {
            BnetServiceResultDestinyVendorItemDetail instance = null;
            try {
                instance = BnetServiceResultDestinyVendorItemDetail.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                // The error is printed and the method returns null instead of throwing.
                e.printStackTrace();
            }

            return instance;
        }
    }
}
