/*
 * Reads and writes a JSON object with three string fields, name, folder and description, using
 * Jackson's streaming API. parseFromJson walks the object's fields and passes each value to
 * processSingleField, which decodes HTML entities and stores the text. serializeToJson writes the
 * non-null fields back in a fixed order, and toString and DESERIALIZER turn failures into null.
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

public class BnetGroupTheme extends BnetDataModel {
    /**
     * Shared stateless instance. Its deserializer prints any parse exception and returns null
     * instead of throwing.
     */
    static public final Deserializer DESERIALIZER = new Deserializer();
    static public class Deserializer implements ClassDeserializer<BnetGroupTheme> {
        @Override
        public BnetGroupTheme deserializer(JsonParser jp) {
            BnetGroupTheme result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public String name;
    public String folder;
    public String description;

    public BnetGroupTheme() {
    }

    /**
     * Expects the parser's current token to be START_OBJECT and leaves it on the matching
     * END_OBJECT. Any other token, including VALUE_NULL, is skipped and yields null.
     */
    static public BnetGroupTheme parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGroupTheme obj = new BnetGroupTheme();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();

            jp.nextToken(); // move to value
            processSingleField(obj, fieldName, jp);

            // This does nothing for scalar values, so it only matters for an unknown field whose
            // value is an object or array.
            jp.skipChildren(); // This can happen if we fail to process the value
        }

        return obj;
    }

    /**
     * Called on the field's value token. It returns false only for names other than the three
     * handled ones, and parseFromJson ignores the result. A repeated name keeps the last value.
     */
    static public boolean processSingleField(BnetGroupTheme obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyDirectlyProcessed = true;

        switch (fieldName) {

            case "name": {
                String value0 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // For example, "&lt;b&gt;" is stored as "<b>" and written back unescaped, so
                    // output can differ from input.
                    value0 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.name = value0;
                break;
            }
            case "folder": {
                String value1 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // getText also accepts non-string scalars, so a number 12 would be stored as
                    // "12".
                    value1 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.folder = value1;
                break;
            }
            case "description": {
                String value2 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // JSON null leaves the field null, and it is then omitted on write.
                    value2 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.description = value2;
                break;
            }
            default:
                propertyDirectlyProcessed = false;
                break;
        }

        return propertyDirectlyProcessed;
    }

    static public String serializeToJson(BnetGroupTheme obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true/* root */);
        // Closing flushes buffered output into the StringWriter before its text is read.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * When root is false, the caller must have opened an object and must close it, which lets
     * these fields be merged into a larger object.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetGroupTheme obj, boolean root) throws IOException {
        if (root) {
            jsonGenerator.writeStartObject();
        }

        // Fields are written in the fixed order name, folder, description, whatever the input
        // order was.
        if (obj.name != null) { jsonGenerator.writeFieldName("name"); jsonGenerator.writeString(obj.name); }
        if (obj.folder != null) { jsonGenerator.writeFieldName("folder"); jsonGenerator.writeString(obj.folder); }
        if (obj.description != null) { jsonGenerator.writeFieldName("description"); jsonGenerator.writeString(obj.description); }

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
            Log.w("BnetGroupTheme", "Failed to serialize ");
        }

        // Null when serialization threw; a warning is logged in that case.
        return serialized;
    }
}
