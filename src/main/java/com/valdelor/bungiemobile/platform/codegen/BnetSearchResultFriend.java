/*
 * Converts a paged friend search result between JSON and this class using Jackson's streaming API.
 * Parsing starts on the object's opening brace: parseFromJson reads each key, advances to its
 * value and lets processSingleField assign it. BnetFriend parses each array element and
 * BnetPagedQuery parses the query object. Serialization writes the same fields back out, only
 * those that are set, and toString plus Deserializer give string and null-on-error entry points
 * over the two paths.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResult;

// Definition
//--------------------------------------------------------------------------------------------------------------------
// BnetSearchResultFriend

public class BnetSearchResultFriend extends BnetSearchResult {
    /**
     * Shared instance handed to code that needs a ClassDeserializer for friend search results.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    // Properties
    //----------------------------------------------------------------------------------------------------------------
    public List<BnetFriend> results;

    // Factory Methods
    //----------------------------------------------------------------------------------------------------------------

    public static BnetSearchResultFriend parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetSearchResultFriend pResult = new BnetSearchResultFriend();

        // jp points to token '{'
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            // while we're not END_OBJECT...
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

                processSingleField(pResult, fieldName, jp);

                jp.skipChildren(); // if the value was an object or array, move to its end token
            }
        } else {
            jp.skipChildren();
            // Returning null rather than an empty object separates a non-object value from an
            // object that has no fields.
            pResult = null;
        }

        return pResult;
    }

    public static boolean processSingleField(BnetSearchResultFriend pResult, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldParsed = false;

        switch (fieldName) {
            case "results":
                fieldParsed = true;

                // Replaces any earlier list, so if the key appears twice only the last occurrence
                // survives.
                List<BnetFriend> tmpBnetFriend = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // nextToken moves to each element's first token; the loop ends on the array's
                    // END_ARRAY, where the caller's skipChildren then does nothing.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetFriend item = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetFriend.parseFromJson(jp);
                        }
                        if (item != null) {
                            tmpBnetFriend.add(item);
                        }
                    }
                }

                // Assigned after the loop, so a parse exception from an element leaves the
                // previous results value in place.
                pResult.results = tmpBnetFriend;
                break;
            case "totalResults":
                fieldParsed = true;
                // Numbers come through getText as text, so 3 becomes "3". Entities are decoded, so
                // "&amp;" becomes "&".
                pResult.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "hasMore":
                fieldParsed = true;
                // A JSON null clears hasMore to null rather than leaving an earlier value.
                pResult.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
            case "query":
                fieldParsed = true;
                // A null query leaves the field null; otherwise BnetPagedQuery consumes the whole
                // nested object.
                pResult.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
                break;
            case "useTotalResults":
                fieldParsed = true;
                pResult.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;
        }

        return fieldParsed;
    }

    public static String serializeToJson(BnetSearchResultFriend pResult) throws IOException {
        StringWriter sw = new StringWriter();
        // Each call gets its own generator and writer from the static APP_FACTORY, so concurrent
        // calls do not share output buffers.
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(g, pResult, true);
        g.close();

        return sw.toString();
    }

    /**
     * Writes fields only, so when includeOpenClose is false the caller must have g inside an open
     * object, or Jackson rejects the field names with a generation exception.
     */
    public static void serializeToJson(JsonGenerator g, BnetSearchResultFriend pResult, boolean includeOpenClose) throws IOException {
        if (includeOpenClose) {
            g.writeStartObject();
        }

        // Property results
        if (pResult.results != null) {
            g.writeFieldName("results");
            g.writeStartArray();
            for (BnetFriend value : pResult.results) {
                // Each friend is passed with includeOpenClose true so that it gets its own braces
                // inside the array.
                BnetFriend.serializeToJson(g, value, true);
            }
            g.writeEndArray();
        }

        // Property totalResults
        if (pResult.totalResults != null) {
            g.writeFieldName("totalResults");
            // Not re-escaped, so a parsed "&amp;" is written back as "&".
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
            // The query is nested as a full object under its key, matching how the parser hands it
            // to BnetPagedQuery.
            BnetPagedQuery.serializeToJson(g, pResult.query, true);
        }

        // Property useTotalResults
        if (pResult.useTotalResults != null) {
            g.writeFieldName("useTotalResults");
            // Written as a JSON boolean, the same token type that getBooleanValue requires when
            // this output is parsed again.
            g.writeBoolean(pResult.useTotalResults);
        }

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
            serialized = BnetSearchResultFriend.serializeToJson(this);
        } catch (IOException e) {
            // Only a fixed message is logged, not the exception itself, and the method then
            // returns null.
            Log.w("BnetSearchResultFriend", "Failed to serialize ");
        }

        return serialized;
    }

    /**
     * Returns null on IOException or JSONException after printing the stack trace, so callers see
     * no exception from this path.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultFriend> {
        @Override
        public BnetSearchResultFriend deserializer(JsonParser jp) {
            try {
                return BnetSearchResultFriend.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
