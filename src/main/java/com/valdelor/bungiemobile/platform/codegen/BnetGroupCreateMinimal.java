/*
 * Holds the two text fields of a minimal group-creation payload and converts them to and from JSON
 * with Jackson's streaming API. The String parse entry puts a parser on the first token and defers
 * to the JsonParser overload. That overload loops over the object's fields, dispatching each to
 * processSingleField and skipping whatever it does not read. serializeToJson writes the same two
 * fields back and omits nulls, and toString and DESERIALIZER run through these paths.
 */
package com.valdelor.bungiemobile.platform.codegen;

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

public class BnetGroupCreateMinimal extends BnetDataModel {
    public String groupName;
    public String groupAbout;

    /**
     * Any IOException or JSONException, malformed text included, becomes a null result.
     */
    public static BnetGroupCreateMinimal parseFromJson(String jsonText) {
        BnetGroupCreateMinimal detail;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonText);
            jp.nextToken();
            detail = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            detail = null;
        }
        return detail;
    }

    public static BnetGroupCreateMinimal parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetGroupCreateMinimal detail = new BnetGroupCreateMinimal();

        // A top-level array or scalar is skipped as a whole and yields null rather than a partly
        // filled object.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            detail = null; // parsing error
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                // Prepare
                String curName = jp.getCurrentName();
                jp.nextToken();

                // Parse single field
                processSingleField(detail, curName, jp);
                // Keeps the loop aligned on field names when an unknown field holds an object or
                // array. For a string value it does nothing.
                jp.skipChildren();
            }
        }

        return detail;
    }

    /**
     * Returns false for unrecognized names so callers can tell handled fields from ignored ones. A
     * JSON null sets the matching field to null.
     */
    public static boolean processSingleField(BnetGroupCreateMinimal obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("groupName".equals(fieldName)) {
              // HTML entities are decoded on input, so "&amp;" becomes "&". Serialization writes
              // the decoded text back unchanged.
              obj.groupName = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:HtmlEscape.unescapeHtml(jp.getText());
        } else if ("groupAbout".equals(fieldName)) {
              obj.groupAbout = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:HtmlEscape.unescapeHtml(jp.getText());
        } else parsed=false;
        return parsed;
    }

    public static String serializeToJson(BnetGroupCreateMinimal obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, obj, true);
        // Closing flushes the generator into sw, so the returned string is complete.
        gen.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEndTokens false, only the field pairs are written, for embedding into an
     * object the caller opened. With true, an object whose fields are both null gives {}.
     */
    public static void serializeToJson(JsonGenerator gen, BnetGroupCreateMinimal objectToWrite, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) { gen.writeStartObject(); }

        if (objectToWrite.groupName != null) {
            gen.writeFieldName("groupName");
            gen.writeString(objectToWrite.groupName);
        }
        if (objectToWrite.groupAbout != null) {
            gen.writeFieldName("groupAbout");
            gen.writeString(objectToWrite.groupAbout);
        }
        if (writeStartAndEndTokens) { gen.writeEndObject(); }
    }

    @Override public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupCreateMinimal", "Failed to serialize ");
            // toString returns null when serialization throws, rather than a placeholder string.
            return null;
        }
    }

    public final static Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGroupCreateMinimal> {
        @Override public BnetGroupCreateMinimal deserializer(JsonParser jp) {
            BnetGroupCreateMinimal result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
