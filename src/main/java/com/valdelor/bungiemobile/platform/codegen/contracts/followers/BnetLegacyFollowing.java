/*
 * Holds one followed entity, identified by three string fields and carrying an activity count, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson walks one object's
 * fields and passes each to processSingleField, which fills the matching member. serializeToJson
 * writes the non-null members back under the same names. toString and the shared Deserializer wrap
 * these calls and yield null when they catch an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.followers;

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

/**
 * One followed entity, with an activity count.
 */
public class BnetLegacyFollowing extends BnetDataModel {
    public String entityId;
    public String identifier;
    public String entityType;
    public Integer activityCount;

    public static BnetLegacyFollowing parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetLegacyFollowing result = new BnetLegacyFollowing();

        // Parsing requires the parser to be positioned on START_OBJECT; otherwise the value is
        // skipped and null returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the field name to its value so processSingleField sees the value token.
            jsonParser.nextToken();

            processSingleField(result, fieldName, jsonParser);
            // Skips an unrecognised object or array value entirely, so a nested structure under an
            // unknown name cannot derail the field loop.
            jsonParser.skipChildren();
        }

        return result;

    }
    /**
     * Returns false for a name outside the four members; a JSON null clears the matching member.
     */
    public static boolean processSingleField(BnetLegacyFollowing instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "entityId":
                // HTML entities are decoded, so "&lt;b&gt;" is stored as "<b>", and
                // serializeToJson later writes "<b>".
                instance.entityId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jsonParser.getText()) : null;
                break;
            case "identifier":
                instance.identifier = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jsonParser.getText()) : null;
                break;
            case "entityType":
                instance.entityType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jsonParser.getText()) : null;
                break;
            case "activityCount":
                // getIntValue needs a numeric token. A string such as "5" throws a
                // JsonParseException, which the Deserializer catches, returning null for the whole
                // object.
                instance.activityCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getIntValue() : null;
                break;

            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetLegacyFollowing object) throws IOException {
        StringWriter sw = new StringWriter();
        // Closing the generator flushes buffered output into the StringWriter, so the writer is
        // read only afterwards.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return sw.toString();
    }

    /**
     * Passing false for writeStartEnd writes only the four fields, leaving the enclosing braces to
     * the caller.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetLegacyFollowing object, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.entityId != null) {
            jsonGenerator.writeFieldName("entityId");
            jsonGenerator.writeString(object.entityId);
        }
        if (object.identifier != null) {
            jsonGenerator.writeFieldName("identifier");
            jsonGenerator.writeString(object.identifier);
        }
        if (object.entityType != null) {
            jsonGenerator.writeFieldName("entityType");
            jsonGenerator.writeString(object.entityType);
        }
        if (object.activityCount != null) {
            jsonGenerator.writeFieldName("activityCount");
            jsonGenerator.writeNumber(object.activityCount);
        }

        if (writeStartEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Falls back to null if serialization throws an IOException.
     */
    public String toString() {
        String result = null;
        try {
            result = BnetLegacyFollowing.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetLegacyFollowing", "Failed to serialize ");
            result = null;
        }
        return result;
    }
    public static class Deserializer implements ClassDeserializer<BnetLegacyFollowing> {
        /**
         * Any IOException or JSONException from parsing is printed and swallowed, so callers see
         * null.
         */
        public BnetLegacyFollowing deserializer(JsonParser jp) {
            BnetLegacyFollowing result = null;

            try {
                result = BnetLegacyFollowing.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public final static BnetLegacyFollowing.Deserializer DESERIALIZER = new BnetLegacyFollowing.Deserializer();
}
