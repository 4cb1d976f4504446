/*
 * Reads and writes a small JSON object holding an integer version and a string path, using
 * Jackson's streaming API. BnetDestinyManifest reads and writes it as elements of its
 * mobileGearAssetDataBases list. parseFromJson walks the object's fields through
 * processSingleField, and serializeToJson writes the non-null fields back. toString and
 * DESERIALIZER turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.config;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetGearAssetDataBaseDefinition extends BnetDataModel {
    /**
     * Shared stateless instance that prints parse exceptions and returns null instead of throwing.
     */
    static public final Deserializer DESERIALIZER = new Deserializer();
    static public class Deserializer implements ClassDeserializer<BnetGearAssetDataBaseDefinition> {
        @Override
        public BnetGearAssetDataBaseDefinition deserializer(JsonParser jp) {
            BnetGearAssetDataBaseDefinition result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public Integer version;
    public String path;

    public BnetGearAssetDataBaseDefinition() {
    }

    /**
     * Expects the current token to be START_OBJECT and ends on the matching END_OBJECT. When
     * BnetDestinyManifest calls this per array element, that position lets its loop advance to the
     * next element. A non-object token is skipped and yields null.
     */
    static public BnetGearAssetDataBaseDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGearAssetDataBaseDefinition obj = new BnetGearAssetDataBaseDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();

            jp.nextToken(); // move to value
            processSingleField(obj, fieldName, jp);

            // This does nothing for scalar values. An unknown field holding an object or array is
            // skipped whole.
            jp.skipChildren(); // This can happen if we fail to process the value
        }

        return obj;
    }

    /**
     * Returns false only for names other than version and path, leaving their values unread.
     */
    static public boolean processSingleField(BnetGearAssetDataBaseDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyDirectlyProcessed = true;

        switch (fieldName) {

            case "version": {
                Integer value0 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // A non-numeric token such as "3" makes getIntValue throw, and the exception
                    // ends the parse.
                    value0 = jp.getIntValue();
                }
                obj.version = value0;
                break;
            }
            case "path": {
                String value1 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // The path is stored with HTML entities decoded and is written back without
                    // re-encoding them.
                    value1 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.path = value1;
                break;
            }
            default:
                propertyDirectlyProcessed = false;
                break;
        }

        return propertyDirectlyProcessed;
    }

    static public String serializeToJson(BnetGearAssetDataBaseDefinition obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true/* root */);
        jsonGenerator.close();
        // Closing flushes the generator's buffered output into the StringWriter before it is read.
        return stringWriter.toString();
    }

    /**
     * When root is false, the caller must have opened an object and must close it. Null fields are
     * left out, so an object with neither field set is written as {}.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetGearAssetDataBaseDefinition obj, boolean root) throws IOException {
        if (root) {
            jsonGenerator.writeStartObject();
        }

        if (obj.version != null) { jsonGenerator.writeFieldName("version"); jsonGenerator.writeNumber(obj.version); }
        if (obj.path != null) { jsonGenerator.writeFieldName("path"); jsonGenerator.writeString(obj.path); }

        if(root) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String serialized = null;
        try {
            serialized = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGearAssetDataBaseDefinition", "Failed to serialize ");
        }

        // Null when serialization threw; a warning is logged in that case.
        return serialized;
    }
}
