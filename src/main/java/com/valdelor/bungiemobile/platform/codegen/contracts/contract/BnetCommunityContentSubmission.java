/*
 * Maps a JSON object with three optional text fields, sourceUrl, title and description, to and
 * from this model using Jackson's streaming API. parseFromJson iterates the fields, and
 * processSingleField HTML-unescapes each recognised one. serializeToJson writes the non-null
 * fields back as plain strings, and toString and the Deserializer wrap these paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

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

public class BnetCommunityContentSubmission extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The parser must be on START_OBJECT; any other token, such as a JSON null, is skipped and
     * null returned. An empty {} gives an instance with all three fields null, and a repeated key
     * keeps its last value.
     */
    public static BnetCommunityContentSubmission parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetCommunityContentSubmission obj = new BnetCommunityContentSubmission();

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            processSingleField(obj, fieldName, parser);
            // An unknown key's object or array value is otherwise left unread; skipping to its
            // close keeps the next nextToken on a field name. For scalars this does nothing.
            parser.skipChildren();
        }
        return obj;
    }

    /**
     * Returns true only for the three known keys, and the caller ignores the result. A numeric or
     * boolean value is kept as its text, e.g. true becomes "true".
     */
    public static boolean processSingleField(BnetCommunityContentSubmission obj, String fieldName, JsonParser parser) throws IOException, JSONException {

        switch(fieldName) {

            case "sourceUrl": {
                // Unescaping also applies to the URL, e.g. "a?x=1&amp;y=2" becomes "a?x=1&y=2". It
                // stays that way when written back, because writing does no re-escaping.
                obj.sourceUrl = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(parser.getText());
                break;
            }
            case "title": {
                obj.title = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(parser.getText());
                break;
            }
            case "description": {
                obj.description = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(parser.getText());
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }

    public static String serializeToJson(BnetCommunityContentSubmission obj) throws IOException {
        StringWriter dest = new StringWriter();
        // The text is taken only after close, since closing flushes the generator's buffer into
        // the StringWriter.
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(dest);
        serializeToJson(gen, obj, true);
        gen.close();
        return dest.toString();
    }

    /**
     * Null fields are omitted rather than written as null, so a round trip keeps them null. With
     * writeStartAndEnd false, only the field pairs are written, into an object the caller has
     * already started.
     */
    public static void serializeToJson(JsonGenerator generator, BnetCommunityContentSubmission obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            generator.writeStartObject();

        if (obj.sourceUrl != null) {
            generator.writeFieldName("sourceUrl");
            generator.writeString(obj.sourceUrl);
        }
        if (obj.title != null) {
            generator.writeFieldName("title");
            generator.writeString(obj.title);
        }
        if (obj.description != null) {
            generator.writeFieldName("description");
            generator.writeString(obj.description);
        }

        if (writeStartAndEnd)
            generator.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns the JSON text; if writing throws, it logs a warning and returns null.
        try {
            return BnetCommunityContentSubmission.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetCommunityContentSubmission", "Failed to serialize ");
            return null;
        }
    }

    // Fields -------------------------------------------------------

    public String sourceUrl;

    public String title;

    public String description;

    // Deserializer -------------------------------------------------------

    public static class Deserializer implements ClassDeserializer<BnetCommunityContentSubmission> {
        @Override
        public BnetCommunityContentSubmission deserializer(JsonParser parser) {
            try {
                // Both exception types are printed and mapped to null, the same result as a
                // non-object token.
                return BnetCommunityContentSubmission.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
