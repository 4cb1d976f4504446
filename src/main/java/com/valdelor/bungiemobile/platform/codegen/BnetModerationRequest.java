/*
 * Converts a moderation request between JSON and its five public fields. The string entry point
 * builds a parser and hands it to the stream parser, which walks each name/value pair through
 * processSingleField. The serializer writes the fields back, omitting nulls and writing both enum
 * fields as numbers, while parsing accepts those enums as numbers or names.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;

/**
 * A request that an item be moderated.
 */
public class BnetModerationRequest extends BnetDataModel {

    /**
     * Kept as text: a JSON number such as 12345 is stored as "12345".
     */
    public String moderatedItemId;
    public BnetIgnoredItemType moderatedItemType;
    public String comments;
    public String reason;
    public BnetRequestedPunishment requestedPunishment;
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Reads a string of JSON data and returns the instance of BnetModerationRequest that is represented by the data.
     */
    public static BnetModerationRequest parseFromJson(String jsonString) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves onto the first token; a fresh parser has none, and the stream parser would
            // then return null because it finds no START_OBJECT.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            // do nothing
        }

        // Reached when parsing throws, and the error is dropped. Input that is not an object, such
        // as "[]", also yields null through the stream parser.
        return null;
    }

    /**
     * Reads a JSON object from a JSON Parser and returns the instance of BnetModerationRequest that is represented by that object.
     */
    public static BnetModerationRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetModerationRequest returnObject = new BnetModerationRequest();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skips the whole array or object so the caller's parser rests on its closing token;
            // for a scalar this does nothing.
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME. Absent fields stay null and a repeated name keeps its
        // last value.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jp.getCurrentName();
            jp.nextToken(); // move to value

            processSingleField(returnObject, currentName, jp);
            // If the value was an object or array, this moves to its end so the next nextToken
            // gives the following field name. The result of processSingleField is ignored, so
            // unknown fields are skipped this way.
            jp.skipChildren();
        }

        return returnObject;
    }

    /**
     * Reads the value of a single named field into the given BnetModerationRequest and returns whether the field is known.
     */
    public static boolean processSingleField(BnetModerationRequest returnObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;
        if ("moderatedItemId".equals(fieldName)) {
            // JSON null gives null; other scalars are read as text and HTML-unescaped, so "a &amp;
            // b" becomes "a & b". The same holds for comments and reason.
            returnObject.moderatedItemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("moderatedItemType".equals(fieldName)) {
            // A numeric token goes through fromInt and anything else through fromString on the raw
            // text, so both 2 and a constant name are accepted. This text is not HTML-unescaped.
            returnObject.moderatedItemType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric()) ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText());
        }
        else if ("comments".equals(fieldName)) {
            returnObject.comments = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("reason".equals(fieldName)) {
            returnObject.reason = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("requestedPunishment".equals(fieldName)) {
            returnObject.requestedPunishment = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric()) ? BnetRequestedPunishment.fromInt(jp.getIntValue()) : BnetRequestedPunishment.fromString(jp.getText());
        }
        else {
            // Unknown names report false and leave the object untouched.
            propertyFound = false;
        }

        return propertyFound;
    }

    /**
     * Reads an instance of BnetModerationRequest and return a JSON string representing that object.
     */
    public static String serializeToJson(BnetModerationRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes the generator's buffer into the StringWriter; reading the writer before
        // this can give partial JSON.
        jg.close();

        return stringWriter.toString();
    }

    /**
     * Writes an instance of BnetModerationRequest as JSON to the given generator.
     */
    public static void serializeToJson(JsonGenerator jg, BnetModerationRequest object, boolean writeStartEnd) throws IOException {
        // Passing false lets a caller that already opened an object write these fields into it.
        if (writeStartEnd) {
            jg.writeStartObject();
        }

        if (object.moderatedItemId != null) {
            jg.writeFieldName("moderatedItemId");
            // Written as stored, with no HTML re-escaping, so a value parsed from "&amp;" goes out
            // as "&".
            jg.writeString(object.moderatedItemId);
        }

        if (object.moderatedItemType != null) {
            jg.writeFieldName("moderatedItemType");
            // Written as the numeric code from getValue, never as the name.
            jg.writeNumber(object.moderatedItemType.getValue());
        }

        if (object.comments != null) {
            jg.writeFieldName("comments");
            jg.writeString(object.comments);
        }

        if (object.reason != null) {
            jg.writeFieldName("reason");
            jg.writeString(object.reason);
        }

        if (object.requestedPunishment != null) {
            jg.writeFieldName("requestedPunishment");
            jg.writeNumber(object.requestedPunishment.getValue());
        }

        if (writeStartEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * A static utility class using for deserialize BnetModerationRequest Objects within other deserialize functions.
     */
    public static class Deserializer implements ClassDeserializer<BnetModerationRequest> {
        @Override
        public BnetModerationRequest deserializer(JsonParser jp) {
            BnetModerationRequest request = null;

            try {
                // Expects the parser on the object's START_OBJECT; parse errors are printed and
                // turned into null.
                request = BnetModerationRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                request = null;
            }

            return request;
        }
    }

    @Override
    public String toString() {
        try {
            return BnetModerationRequest.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetModerationRequest", "Failed to serialize ");
        }

        // When serialization fails, the failure is logged and toString returns null, so callers
        // must allow for it.
        return null;
    }

}
