/*
 * Maps a JSON search-result object whose results are content items to and from this class, using
 * Jackson's streaming parser and generator. parseFromJson walks the object's fields and hands each
 * name and value to processSingleField. That method fills the results list and the four fields
 * inherited from BnetSearchResult, passing element and query values to the nested types' own
 * parseFromJson. serializeToJson writes the same five fields back and skips null ones, while
 * toString and the Deserializer wrap these two paths for callers that want a string or a null
 * result on failure.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResult;

// Definition
//--------------------------------------------------------------------------------------------------------------------
// BnetSearchResultContentItemPublicContract

public class BnetSearchResultContentItemPublicContract extends BnetSearchResult {
    /**
     * One shared, stateless instance used wherever a ClassDeserializer for this type is asked for.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    // Properties
    //----------------------------------------------------------------------------------------------------------------
    public List<BnetContentItemPublicContract> results;

    // Factory Methods
    //----------------------------------------------------------------------------------------------------------------

    public static BnetSearchResultContentItemPublicContract parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetSearchResultContentItemPublicContract pResult = new BnetSearchResultContentItemPublicContract();

        // jp points to token '{'
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            // while we're not END_OBJECT...
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

                // The boolean result is ignored here; unknown keys fall through to skipChildren
                // below, which steps over any nested value they carry.
                processSingleField(pResult, fieldName, jp);

                jp.skipChildren(); // if the value was an object or array, move to its end token
            }
        } else {
            jp.skipChildren();
            // A JSON null or any scalar in place of the object yields null, so the input null
            // returns null rather than an empty instance.
            pResult = null;
        }

        return pResult;
    }

    public static boolean processSingleField(BnetSearchResultContentItemPublicContract pResult, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldParsed = false;

        switch (fieldName) {
            case "results":
                fieldParsed = true;

                // A fresh list is stored even when the value is not an array, so "results": null
                // leaves an empty list, not a null field.
                List<BnetContentItemPublicContract> tmpBnetContentItemPublicContract = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetContentItemPublicContract item = null;

                        // Null elements are dropped rather than kept, so [a, null, b] yields a
                        // list of at most two items.
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            // The element parser is expected to leave jp on the element's closing
                            // token, so the next nextToken lands on the following element or on
                            // END_ARRAY.
                            item = BnetContentItemPublicContract.parseFromJson(jp);
                        }
                        if (item != null) {
                            tmpBnetContentItemPublicContract.add(item);
                        }
                    }
                }

                pResult.results = tmpBnetContentItemPublicContract;
                break;
            case "totalResults":
                fieldParsed = true;
                // getText also returns a number's digits, so 120 becomes "120". Entities are
                // decoded, so "&amp;" becomes "&".
                pResult.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "hasMore":
                fieldParsed = true;
                // getBooleanValue accepts only true or false tokens; for anything else, such as a
                // string or a number, Jackson throws a parse exception, which is an IOException.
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

        return fieldParsed;
    }

    public static String serializeToJson(BnetSearchResultContentItemPublicContract pResult) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(g, pResult, true);
        // Closing flushes Jackson's internal buffer into sw; reading sw before this could return
        // partial or empty output.
        g.close();

        return sw.toString();
    }

    /**
     * Passing includeOpenClose as false lets a caller emit these fields inside an object it has
     * already opened and will close itself.
     */
    public static void serializeToJson(JsonGenerator g, BnetSearchResultContentItemPublicContract pResult, boolean includeOpenClose) throws IOException {
        if (includeOpenClose) {
            g.writeStartObject();
        }

        // Property results
        if (pResult.results != null) {
            g.writeFieldName("results");
            g.writeStartArray();
            // Each element is written as its own complete object; an empty list produces
            // "results":[], since only a null list is omitted.
            for (BnetContentItemPublicContract value : pResult.results) {
                BnetContentItemPublicContract.serializeToJson(g, value, true);
            }
            g.writeEndArray();
        }

        // Property totalResults
        if (pResult.totalResults != null) {
            g.writeFieldName("totalResults");
            // Written as is, without re-escaping, so a parsed "&amp;" comes back out as "&".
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

        // Keys are written in a fixed order (results, totalResults, hasMore, query,
        // useTotalResults), so {"hasMore":true,"results":[]} parses fine but is written back with
        // results first.
        if (includeOpenClose) {
            g.writeEndObject();
        }
    }

    // Convenience Methods
    //----------------------------------------------------------------------------------------------------------------

    @Override
    public String toString() {
        // Null is returned when serialization throws, so toString can yield null instead of text.
        String serialized = null;

        try {
            serialized = BnetSearchResultContentItemPublicContract.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResultContentItemPublicContract", "Failed to serialize ");
        }

        return serialized;
    }

    /**
     * Turns any IOException or JSONException from parsing into a printed stack trace and a null
     * return, so a null here covers both bad input and a non-object value.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultContentItemPublicContract> {
        @Override
        public BnetSearchResultContentItemPublicContract deserializer(JsonParser jp) {
            try {
                return BnetSearchResultContentItemPublicContract.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
