/*
 * Reads and writes a manifest-style JSON object with Jackson's streaming API: two strings, a list
 * of BnetGearAssetDataBaseDefinition objects and two string-to-string maps. parseFromJson, from
 * either a String or a positioned parser, loops over the object's fields and lets
 * processSingleField fill the matching public field. List elements are parsed and written by
 * BnetGearAssetDataBaseDefinition's own static methods. serializeToJson writes the non-null fields
 * back in a fixed order, and toString and DESERIALIZER turn failures into null.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyManifest extends BnetDataModel {
    /**
     * Shared stateless instance. Its deserializer prints any parse exception and returns null
     * instead of throwing.
     */
    static public final Deserializer DESERIALIZER = new Deserializer();
    static public class Deserializer implements ClassDeserializer<BnetDestinyManifest> {
        @Override
        public BnetDestinyManifest deserializer(JsonParser jp) {
            BnetDestinyManifest result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public String version;
    public String mobileAssetContentPath;
    /**
     * Null only when the field was absent. When the field is present it is a list, possibly empty,
     * with no null elements.
     */
    public List<BnetGearAssetDataBaseDefinition> mobileGearAssetDataBases;
    public Map<String, String> mobileWorldContentPaths;
    public Map<String, String> mobileGearCDN;

    public BnetDestinyManifest() {
    }

    /**
     * Returns null both for malformed JSON, where the exception is swallowed silently, and for a
     * top-level value that is not an object.
     */
    static public BnetDestinyManifest parseFromJson(String source) {
        BnetDestinyManifest obj = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(source);
            // The parser starts before any token, and parseFromJson(JsonParser) expects the
            // current token to already be START_OBJECT.
            jp.nextToken();
            obj = parseFromJson(jp);
        } catch (JSONException | IOException e) {}
        return obj;
    }

    /**
     * Expects the current token to be START_OBJECT and leaves the parser on the matching
     * END_OBJECT. For any other token it skips that value and returns null.
     */
    static public BnetDestinyManifest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyManifest obj = new BnetDestinyManifest();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();

            jp.nextToken(); // move to value
            processSingleField(obj, fieldName, jp);

            // This does nothing for fully read values. An unrecognised object or array field is
            // skipped whole here.
            jp.skipChildren(); // This can happen if we fail to process the value
        }

        return obj;
    }

    /**
     * Called on the field's value token. It returns false only for unknown names, whose value it
     * leaves for the caller to skip. A repeated name overwrites the earlier value.
     */
    static public boolean processSingleField(BnetDestinyManifest obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyDirectlyProcessed = true;

        switch (fieldName) {

            case "version": {
                String value0 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    value0 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.version = value0;
                break;
            }
            case "mobileAssetContentPath": {
                String value1 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    value1 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.mobileAssetContentPath = value1;
                break;
            }
            case "mobileGearAssetDataBases": {
                // Created before the token check, so a null or non-array value stores an empty
                // list rather than null.
                List<BnetGearAssetDataBaseDefinition> value2 = new ArrayList<BnetGearAssetDataBaseDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetGearAssetDataBaseDefinition arrayListVal = null;
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            arrayListVal = BnetGearAssetDataBaseDefinition.parseFromJson(jp);
                        }
                        // Both null entries and non-object entries are dropped, because
                        // parseFromJson returns null for the latter. For example, [{"path":"a"},
                        // null, 3] yields one element.
                        if(arrayListVal != null) {
                            value2.add(arrayListVal);
                        }
                    }
                }
                obj.mobileGearAssetDataBases = value2;

                break;
            }
            case "mobileWorldContentPaths": {
                Map<String, String> value3 = new HashMap<String, String>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String mapKey = null;
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            mapKey = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        String mapValue = null;
                        // The key came from the FIELD_NAME token; this moves to its value. A null
                        // value drops the pair, and a number such as 2 is stored as "2".
                        jp.nextToken();
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            mapValue = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        if (mapKey != null && mapValue != null) {
                            value3.put(mapKey, mapValue);
                        }
                    }
                }
                obj.mobileWorldContentPaths = value3;

                break;
            }
            case "mobileGearCDN": {
                // Parsed the same way as mobileWorldContentPaths. Null or non-object input gives
                // an empty map, which is written back as {}.
                Map<String, String> value4 = new HashMap<String, String>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String mapKey = null;
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            mapKey = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        String mapValue = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            mapValue = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        if (mapKey != null && mapValue != null) {
                            value4.put(mapKey, mapValue);
                        }
                    }
                }
                obj.mobileGearCDN = value4;

                break;
            }
            default:
                propertyDirectlyProcessed = false;
                break;
        }

        return propertyDirectlyProcessed;
    }

    static public String serializeToJson(BnetDestinyManifest obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true/* root */);
        // Closing flushes buffered output into the StringWriter before it is read.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * When root is false, the caller must have opened an object and must close it. Null fields are
     * omitted.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyManifest obj, boolean root) throws IOException {
        if (root) {
            jsonGenerator.writeStartObject();
        }

        if (obj.version != null) { jsonGenerator.writeFieldName("version"); jsonGenerator.writeString(obj.version); }
        if (obj.mobileAssetContentPath != null) { jsonGenerator.writeFieldName("mobileAssetContentPath"); jsonGenerator.writeString(obj.mobileAssetContentPath); }
        // Each element writes its own braces because true is passed, giving an array of objects.
        if (obj.mobileGearAssetDataBases != null) { jsonGenerator.writeFieldName("mobileGearAssetDataBases"); jsonGenerator.writeStartArray(); for (BnetGearAssetDataBaseDefinition element : obj.mobileGearAssetDataBases) { BnetGearAssetDataBaseDefinition.serializeToJson(jsonGenerator, element, true /* includeStartAndEnd */ ); } jsonGenerator.writeEndArray(); }
        // Map entries are written in HashMap iteration order, not input order.
        if (obj.mobileWorldContentPaths != null) { jsonGenerator.writeFieldName("mobileWorldContentPaths"); jsonGenerator.writeStartObject(); for (Map.Entry<String, String> element : obj.mobileWorldContentPaths.entrySet()) { jsonGenerator.writeFieldName(element.getKey().toString()); jsonGenerator.writeString(element.getValue()); } jsonGenerator.writeEndObject(); }
        if (obj.mobileGearCDN != null) { jsonGenerator.writeFieldName("mobileGearCDN"); jsonGenerator.writeStartObject(); for (Map.Entry<String, String> element : obj.mobileGearCDN.entrySet()) { jsonGenerator.writeFieldName(element.getKey().toString()); jsonGenerator.writeString(element.getValue()); } jsonGenerator.writeEndObject(); }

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
            Log.w("BnetDestinyManifest", "Failed to serialize ");
        }

        // Null when serialization threw; a warning is logged in that case.
        return serialized;
    }
}
