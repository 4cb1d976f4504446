/*
 * Converts a place definition between a JSON object and four public fields plus the inherited
 * hash. parseFromJson reads each key of one object and passes the value to processSingleField,
 * which fills the matching field. serializeToJson writes back only the fields that are non-null.
 * Deserializer and toString wrap these two paths. A JSON null and a missing key both leave the
 * field null, and both produce no key on output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyPlaceDefinition extends BnetDestinyDefinition {
    public Long placeHash;
    public String placeName;
    public String placeDescription;
    public String icon;

    /**
     * Any IOException or JSONException is printed and becomes null. The same null is returned for
     * non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyPlaceDefinition> {
        @Override
        public BnetDestinyPlaceDefinition deserializer(JsonParser jsonParser) {
            try {
                return parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                // If there is an exception, there is no recovering from it
                e.printStackTrace();
                return null;
            }
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Requires the parser to sit on START_OBJECT and leaves it on the matching END_OBJECT. For any
     * other token it skips an array if there is one and returns null.
     */
    public static BnetDestinyPlaceDefinition parseFromJson(JsonParser p) throws IOException, JSONException {
        BnetDestinyPlaceDefinition result = new BnetDestinyPlaceDefinition();

        if (p.getCurrentToken() != JsonToken.START_OBJECT) {
            p.skipChildren();
            return null;
        }

        String fieldname = null;
        // Each pass reads a key name and then steps onto that key's value.
        while (p.nextToken() != JsonToken.END_OBJECT) {
            fieldname = p.getCurrentName();
            p.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            BnetDestinyPlaceDefinition.processSingleField(result, fieldname, p);

            // Skips over a nested object or array that no case consumed, such as the value of an
            // unknown key. This keeps the loop aligned on the next key name.
            p.skipChildren();
        }
        return result;
    }

    /**
     * Returns false for unrecognized names and leaves the instance unchanged. Type mismatches
     * throw from the Jackson getters.
     */
    public static boolean processSingleField(BnetDestinyPlaceDefinition objectInstance, String jsonFieldName, JsonParser p) throws IOException, JSONException {
        switch (jsonFieldName) {
            case "placeHash": {
                objectInstance.placeHash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
            case "placeName": {
                // All three text fields are entity-decoded on read, for example "&quot;" becomes a
                // double quote. They are written back decoded.
                objectInstance.placeName = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "placeDescription": {
                objectInstance.placeDescription = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "icon": {
                objectInstance.icon = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "hash": {
                // The inherited hash is read in the same switch, so this type needs no separate
                // base-class pass.
                objectInstance.hash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
        }
        return false;
    }

    /**
     * The generator is closed before the writer is read, so buffered output is flushed into it.
     */
    public static String serializeToJson(BnetDestinyPlaceDefinition obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        final JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * With false, only the key/value pairs are written, so a caller can place them inside an
     * object it has already opened. Null fields are omitted.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyPlaceDefinition obj, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) { jg.writeStartObject(); }

        if (obj.placeHash != null) {
            jg.writeFieldName("placeHash");
            jg.writeNumber(obj.placeHash);
        }
        if (obj.placeName != null) {
            jg.writeFieldName("placeName");
            jg.writeString(obj.placeName);
        }
        if (obj.placeDescription != null) {
            jg.writeFieldName("placeDescription");
            jg.writeString(obj.placeDescription);
        }
        if (obj.icon != null) {
            jg.writeFieldName("icon");
            jg.writeString(obj.icon);
        }
        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }
        if (writeStartAndEndObject) { jg.writeEndObject(); }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyPlaceDefinition", "Failed to serialize ");
        }
        return result;
    }
}
