/*
 * Reads and writes a paged search result of follower entries through Jackson tokens, in the shape
 * shared by the BnetSearchResult family. parseFromJson loops over the object's keys and passes
 * each value to processSingleField. The results array is parsed element by element through
 * BnetFollowerResponse, and query through BnetPagedQuery. serializeToJson mirrors this by emitting
 * only non-null fields in a fixed order, while toString and the nested Deserializer turn failures
 * into null instead of exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResult;

// Definition
//--------------------------------------------------------------------------------------------------------------------
// BnetSearchResultFollowerResponse

public class BnetSearchResultFollowerResponse extends BnetSearchResult {
    /**
     * Holds no state, so the one instance can be shared by every caller that deserializes this
     * type.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    // Properties
    //----------------------------------------------------------------------------------------------------------------
    public List<BnetFollowerResponse> results;

    // Factory Methods
    //----------------------------------------------------------------------------------------------------------------

    public static BnetSearchResultFollowerResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetSearchResultFollowerResponse pResult = new BnetSearchResultFollowerResponse();

        // jp points to token '{'
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            // while we're not END_OBJECT...
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The loop condition consumes one token per pass, which must be a key, and
                // getCurrentName returns that key's text.
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

                processSingleField(pResult, fieldName, jp);

                jp.skipChildren(); // if the value was an object or array, move to its end token
            }
        } else {
            // skipChildren moves past a whole array if one appears where the object was expected,
            // which keeps the caller's parser balanced; for a scalar or null it does nothing.
            jp.skipChildren();
            pResult = null;
        }

        return pResult;
    }

    /**
     * Expects jp to be already on the value token, not the key; parseFromJson arranges this by
     * calling nextToken after reading the name.
     */
    public static boolean processSingleField(BnetSearchResultFollowerResponse pResult, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldParsed = false;

        switch (fieldName) {
            case "results":
                fieldParsed = true;

                List<BnetFollowerResponse> tmpBnetFollowerResponse = new ArrayList<>();

                // Any non-array value, including null or an object, leaves the list empty; an
                // object here is then skipped by the caller's skipChildren.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetFollowerResponse item = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetFollowerResponse.parseFromJson(jp);
                        }
                        // Only non-null parses are kept, so a follower entry for which the nested
                        // parser returns null drops out of the list without error.
                        if (item != null) {
                            tmpBnetFollowerResponse.add(item);
                        }
                    }
                }

                pResult.results = tmpBnetFollowerResponse;
                break;
            case "totalResults":
                fieldParsed = true;
                // getText also returns number text, so 7 becomes "7". HTML entities are decoded,
                // so "&lt;" becomes "<".
                pResult.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "hasMore":
                fieldParsed = true;
                // A JSON null becomes a null Boolean, which the serializer later omits, while
                // false is kept and written back as false.
                pResult.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
            case "query":
                fieldParsed = true;
                pResult.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
                break;
            case "useTotalResults":
                fieldParsed = true;
                pResult.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
        }

        // For example, "results" gives true and "extra" gives false, though parseFromJson discards
        // the value.
        return fieldParsed;
    }

    public static String serializeToJson(BnetSearchResultFollowerResponse pResult) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(g, pResult, true);
        // Flushes buffered output into sw; without this call the returned string may be missing
        // its tail.
        g.close();

        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator g, BnetSearchResultFollowerResponse pResult, boolean includeOpenClose) throws IOException {
        if (includeOpenClose) {
            g.writeStartObject();
        }

        // Property results
        if (pResult.results != null) {
            g.writeFieldName("results");
            g.writeStartArray();
            // Each follower is written as a full object with its own braces, inside the array
            // opened just above.
            for (BnetFollowerResponse value : pResult.results) {
                BnetFollowerResponse.serializeToJson(g, value, true);
            }
            g.writeEndArray();
        }

        // Property totalResults
        if (pResult.totalResults != null) {
            g.writeFieldName("totalResults");
            // Not re-escaped, so a parsed "&lt;" is written back as "<".
            g.writeString(pResult.totalResults);
        }

        // Property hasMore
        if (pResult.hasMore != null) {
            g.writeFieldName("hasMore");
            g.writeBoolean(pResult.hasMore);
        }

        // Property query
        if (pResult.query != null) {
            g.writeFieldName("query");
            BnetPagedQuery.serializeToJson(g, pResult.query, true);
        }

        // Property useTotalResults
        if (pResult.useTotalResults != null) {
            g.writeFieldName("useTotalResults");
            g.writeBoolean(pResult.useTotalResults);
        }

        // With every field null and includeOpenClose true, the output is just {}.
        if (includeOpenClose) {
            g.writeEndObject();
        }
    }

    // Convenience Methods
    //----------------------------------------------------------------------------------------------------------------

    @Override
    public String toString() {
        String serialized = null;

        try {
            serialized = BnetSearchResultFollowerResponse.serializeToJson(this);
        } catch (IOException e) {
            // Logs a warning under the class name and falls through, so the method returns null
            // when serialization fails.
            Log.w("BnetSearchResultFollowerResponse", "Failed to serialize ");
        }

        return serialized;
    }

    /**
     * Parse errors are printed and swallowed, so a null return can mean malformed JSON, a read
     * failure, or a value that was not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultFollowerResponse> {
        @Override
        public BnetSearchResultFollowerResponse deserializer(JsonParser jp) {
            try {
                return BnetSearchResultFollowerResponse.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
