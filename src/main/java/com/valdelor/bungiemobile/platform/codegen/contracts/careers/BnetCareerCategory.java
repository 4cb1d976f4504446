/*
 * Maps one career category between JSON and a plain object holding its name, its tag and a list of
 * BnetCareerSummary entries. parseFromJson walks the fields of one JSON object and hands each
 * value to processSingleField, which fills the matching field and delegates each list element to
 * BnetCareerSummary.parseFromJson. serializeToJson writes the fields back in a fixed order,
 * delegating list elements the same way. The Deserializer and toString are thin wrappers that turn
 * failures into null.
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

/**
 * Careers-category model. Strings are HTML-unescaped when read but written back as they are, so
 * "&amp;" in the input comes back out as "&".
 */
public class BnetCareerCategory
    extends BnetDataModel
{
    /**
     * Used only by toString to tag its warning when serialization fails.
     */
    private static final String LOG_TAG = "BnetCareerCategory";
    /**
     * Stateless, so a single shared instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public String categoryName;
    public String tag;
    public java.util.List<BnetCareerSummary> careers;

    public static class Deserializer
        implements ClassDeserializer<BnetCareerCategory>
    {
        /**
         * Returns null both when parsing throws and when the input is not an object, so callers
         * cannot tell the two cases apart.
         */
        @Override
        public BnetCareerCategory deserializer(JsonParser jp) {
            BnetCareerCategory object = null;
            try {
                object = BnetCareerCategory.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * Null marks a field absent from the input, and serializeToJson then leaves that field out.
     */
    public BnetCareerCategory() {
        categoryName = null;
        tag = null;
        careers = null;
    }

    /**
     * Expects the parser on the field's value token, not on its name; returns false for unknown
     * names, and parseFromJson ignores that result.
     */
    public static boolean processSingleField(BnetCareerCategory result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "categoryName":
            {
                result.categoryName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "tag":
            {
                result.tag = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "careers":
            {
                // The list is built before the token check, so a JSON null or any non-array value
                // leaves careers as an empty list rather than null.
                java.util.List<BnetCareerSummary> list = new java.util.ArrayList<BnetCareerSummary>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements are dropped, and so are non-object elements, because
                        // parseFromJson returns null for them; for example [{...}, null, 7] yields
                        // one entry.
                        BnetCareerSummary listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetCareerSummary.parseFromJson(jp);

                        if (listItem != null) {
                            list.add(listItem);
                        }
                    }
                }

                result.careers = list;
                break;
            }
            default:
                parsed = false;
        }

        return parsed;
    }

    /**
     * Precondition: the current token is START_OBJECT; on return the parser sits on the matching
     * END_OBJECT.
     */
    public static BnetCareerCategory parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCareerCategory result = new BnetCareerCategory();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                // Moves from the FIELD_NAME token to its value, which is where processSingleField
                // reads.
                jp.nextToken();

                processSingleField(result, fieldName, jp);

                // Skips a nested object or array that processSingleField did not consume, such as
                // one under an unknown name; after the careers list the parser is already on
                // END_ARRAY and scalars need no skipping, so nothing moves then.
                jp.skipChildren();
            }
        } else {
            // Skips the whole unexpected value so the caller's parser stays aligned with the next
            // token.
            jp.skipChildren();
            result = null; // For some reason we didn't get our expected start token
        }

        return result;
    }

    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }

    /**
     * With includeStartAndEnd false only the fields are written, into an object the caller has
     * already opened; a null careers list is omitted, while an empty one is written as [].
     */
    public static void serializeToJson(JsonGenerator jgen, BnetCareerCategory object, boolean includeStartAndEnd) throws IOException {
        if (includeStartAndEnd) { jgen.writeStartObject(); }
        if (object.categoryName != null) {
            jgen.writeFieldName("categoryName");
            jgen.writeString(object.categoryName);
        }
        if (object.tag != null) {
            jgen.writeFieldName("tag");
            jgen.writeString(object.tag);
        }
        if (object.careers != null) {
            jgen.writeFieldName("careers");
            jgen.writeStartArray();
            for (BnetCareerSummary listItem : object.careers) {
                BnetCareerSummary.serializeToJson(jgen, listItem, true);
            }
            jgen.writeEndArray();
        }
        if (includeStartAndEnd) { jgen.writeEndObject(); }
    }

    public static String serializeToJson(BnetCareerCategory object) throws IOException {
        final java.io.StringWriter sw = new java.io.StringWriter();
        final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could return incomplete JSON.
        jgen.close();
        return sw.toString();
    }
}
