/*
 * Maps a JSON object holding a topic id and a comment count to and from this model using Jackson's
 * streaming API. parseFromJson walks the fields and lets processSingleField store topicId as
 * unescaped text and commentCount as an int. serializeToJson writes the non-null fields back out,
 * and toString and the Deserializer wrap these two paths.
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

public class BnetCommentSummary extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Expects the parser on START_OBJECT; anything else, such as a JSON null or an array, is
     * skipped and null returned. Missing keys leave their fields null, and a repeated key keeps
     * its last value.
     */
    public static BnetCommentSummary parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetCommentSummary obj = new BnetCommentSummary();

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            processSingleField(obj, fieldName, parser);
            // Skips the contents of an object or array under a key that processSingleField did not
            // read, so the loop stays on this object's field names. On scalars it does nothing.
            parser.skipChildren();
        }
        return obj;
    }

    /**
     * Returns false and consumes nothing for an unknown key; parseFromJson ignores the result.
     */
    public static boolean processSingleField(BnetCommentSummary obj, String fieldName, JsonParser parser) throws IOException, JSONException {

        switch(fieldName) {

            case "topicId": {
                // Text is HTML-unescaped on read but written back unchanged, so "a&amp;b" parses
                // to "a&b" and serialises as "a&b". A numeric token is also accepted through its
                // text form.
                obj.topicId = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(parser.getText());
                break;
            }
            case "commentCount": {
                // getIntValue throws for a string token or a number outside int range, so
                // "commentCount":"5" or 3000000000 fails the whole parse.
                obj.commentCount = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : parser.getIntValue();
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }

    public static String serializeToJson(BnetCommentSummary obj) throws IOException {
        StringWriter dest = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(dest);
        serializeToJson(gen, obj, true);
        gen.close();
        return dest.toString();
    }

    /**
     * Null fields are left out, not written as null, and the count is written as a JSON number.
     * With writeStartAndEnd false, only the pairs are written into an object the caller has
     * opened.
     */
    public static void serializeToJson(JsonGenerator generator, BnetCommentSummary obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            generator.writeStartObject();

        if (obj.topicId != null) {
            generator.writeFieldName("topicId");
            generator.writeString(obj.topicId);
        }
        if (obj.commentCount != null) {
            generator.writeFieldName("commentCount");
            generator.writeNumber(obj.commentCount);
        }

        if (writeStartAndEnd)
            generator.writeEndObject();
    }

    @Override
    public String toString() {
        // Gives the JSON text, or logs a warning and gives null if writing fails.
        try {
            return BnetCommentSummary.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetCommentSummary", "Failed to serialize ");
            return null;
        }
    }

    // Fields -------------------------------------------------------

    public String topicId;

    public Integer commentCount;

    // Deserializer -------------------------------------------------------

    public static class Deserializer implements ClassDeserializer<BnetCommentSummary> {
        @Override
        public BnetCommentSummary deserializer(JsonParser parser) {
            try {
                // Exceptions are printed and mapped to null, the same result as a non-object
                // token.
                return BnetCommentSummary.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
