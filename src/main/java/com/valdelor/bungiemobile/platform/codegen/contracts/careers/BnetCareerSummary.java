/*
 * Maps one career summary, three optional strings, between JSON and an object. parseFromJson
 * iterates over the fields of one JSON object, handing each value to processSingleField, which
 * stores known string fields after HTML-unescaping them and ignores all other names.
 * serializeToJson writes non-null fields back in a fixed order, either as a complete object or as
 * bare fields inside an object the caller has opened. BnetCareerCategory calls both directions for
 * each element of its careers list.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.careers;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;

public class BnetCareerSummary
    extends BnetDataModel
{
    /**
     * Log tag used only by toString's failure warning.
     */
    private static final String LOG_TAG = "BnetCareerSummary";
    /**
     * Holds no state, so a single instance can be shared.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public String careerId;
    public String title;
    public String categoryTag;

    public static class Deserializer
        implements ClassDeserializer<BnetCareerSummary>
    {
        /**
         * Any parse exception is printed and null is returned, the same result as for non-object
         * input.
         */
        @Override
        public BnetCareerSummary deserializer(JsonParser jp) {
            BnetCareerSummary object = null;
            try {
                object = BnetCareerSummary.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * Fields start null so that an absent JSON field stays absent when written back.
     */
    public BnetCareerSummary() {
        careerId = null;
        title = null;
        categoryTag = null;
    }

    /**
     * Called with the parser on the value token; each string case HTML-unescapes its value, so
     * "&lt;b&gt;" is stored as "<b>", and nothing escapes it again on output.
     */
    public static boolean processSingleField(BnetCareerSummary result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        // Unknown names fall to the default case and return false, which parseFromJson ignores, so
        // they are dropped.
        switch (fieldName) {
            case "careerId":
            {
                result.careerId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "title":
            {
                result.title = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "categoryTag":
            {
                result.categoryTag = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            default:
                parsed = false;
        }

        return parsed;
    }

    /**
     * Expects START_OBJECT as the current token; on success the parser ends on the matching
     * END_OBJECT.
     */
    public static BnetCareerSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCareerSummary result = new BnetCareerSummary();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                // Moves onto the value so processSingleField can read it with getText.
                jp.nextToken();

                processSingleField(result, fieldName, jp);

                // Needed when an unknown field holds an object or array: without it the loop would
                // read that value's inner tokens as fields of this object.
                jp.skipChildren();
            }
        } else {
            // For non-object input, skips the whole value and returns null; BnetCareerCategory
            // then drops that element.
            jp.skipChildren();
            result = null; // For some reason we didn't get our expected start token
        }

        return result;
    }

    @Override
    public String toString() {
        // Remains null when serialization fails, which is what toString then returns.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }

    /**
     * Null fields are omitted, so a summary with every field null is written as {}.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetCareerSummary object, boolean includeStartAndEnd) throws IOException {
        if (includeStartAndEnd) { jgen.writeStartObject(); }
        if (object.careerId != null) {
            jgen.writeFieldName("careerId");
            jgen.writeString(object.careerId);
        }
        if (object.title != null) {
            jgen.writeFieldName("title");
            jgen.writeString(object.title);
        }
        if (object.categoryTag != null) {
            jgen.writeFieldName("categoryTag");
            jgen.writeString(object.categoryTag);
        }
        if (includeStartAndEnd) { jgen.writeEndObject(); }
    }

    public static String serializeToJson(BnetCareerSummary object) throws IOException {
        final java.io.StringWriter sw = new java.io.StringWriter();
        final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        // Closing before toString flushes any buffered output into the StringWriter.
        jgen.close();
        return sw.toString();
    }
}
