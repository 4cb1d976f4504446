/*
 * Maps one page of follow-search results between JSON and fields: the result list, a total kept as
 * text, a hasMore flag, a nested BnetPagedQuery object and a useTotalResults flag. parseFromJson
 * walks the object and dispatches each field by name through processSingleField, which hands list
 * entries and the query object to their own types' parsers. serializeToJson writes the non-null
 * fields back in a fixed order.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetLegacyFollowingResponseSearchResult extends BnetDataModel {
    static final String BNET_LEGACY_FOLLOWING_RESPONSE_SEARCH_RESULT_TAG = "BnetLegacyFollowingResponseSearchResult";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public List<BnetLegacyFollowingResponse> results;
    /**
     * Held as text: a JSON number 42 is read through getText as "42" and written back as the
     * string "42", not as a number.
     */
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    /**
     * Returns null for invalid JSON, a wrong token type or a non-object top-level value;
     * JSONException and IOException are swallowed without logging.
     */
    public static BnetLegacyFollowingResponseSearchResult parseFromJson(String data) {
        BnetLegacyFollowingResponseSearchResult instance = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(data);
            jp.nextToken();
            instance = BnetLegacyFollowingResponseSearchResult.parseFromJson(jp);
        } catch (final JSONException e) {
        } catch (final IOException e) {
        }

       return instance;
    }

    public static BnetLegacyFollowingResponseSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetLegacyFollowingResponseSearchResult instance = new BnetLegacyFollowingResponseSearchResult();

        // Precondition: the parser is on the value's first token. Anything but an object yields
        // null, and an array is skipped whole.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else
        {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                BnetLegacyFollowingResponseSearchResult.processSingleField(instance, fieldname, jp);
                // Skips object or array values left unread, such as unknown fields, so the next
                // nextToken lands on a field name or the closing brace.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     *  Process a single field of BnetLegacyFollowingResponseSearchResult
     *  @param instance   instance to be modified
     *  @param fieldname  name of current field
     *  @param jp         [optional] parser positioned to parse field value
     *  @return true if the field was recognized and processed, false otherwise
     */
    public static boolean processSingleField(BnetLegacyFollowingResponseSearchResult instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean rval = true;
        if ("results".equals(fieldname)) {
            {
                List<BnetLegacyFollowingResponse> tmpContainer = new ArrayList<BnetLegacyFollowingResponse>();
                // A non-array value, null included, leaves results empty rather than null. Inside
                // an array, null entries and entries parsed to null are dropped, so [{...}, null]
                // keeps one.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetLegacyFollowingResponse containerItem;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            containerItem = null;
                        } else
                        {containerItem = BnetLegacyFollowingResponse.parseFromJson(jp);
                        }
                        if (containerItem != null) {
                            tmpContainer.add(containerItem);
                        }
                    }
                }
                instance.results = tmpContainer;
            }
        } else if ("totalResults".equals(fieldname)) {
            {
                instance.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        } else if ("hasMore".equals(fieldname)) {
            {
                // Only true and false tokens are accepted; any other token makes getBooleanValue
                // throw and ends the parse.
                instance.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            }
        } else if ("query".equals(fieldname)) {
            {
                // The query object is parsed by its own type, starting on its first token; a JSON
                // null leaves the field null.
                instance.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
            }
        } else if ("useTotalResults".equals(fieldname)) {
            {
                instance.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            }
        }
         else {
            // Unknown names only return false, which parseFromJson ignores.
            rval = false;
        }

        return rval;
    }

    public static String serializeToJson(BnetLegacyFollowingResponseSearchResult instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        BnetLegacyFollowingResponseSearchResult.serializeToJson(jgen, instance, true);
        // Closing flushes the generator's buffer into sw before its text is returned.
        jgen.close();
        return sw.toString();
    }

    /**
     * With false, only the fields are written, for a caller that opened the enclosing object
     * itself. Null fields are omitted, so a results value of null reads back as an empty list and
     * is written as [].
     */
    public static void serializeToJson(JsonGenerator jgen, BnetLegacyFollowingResponseSearchResult instance, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jgen.writeStartObject();
        }
        if (instance.results != null)
        {
            jgen.writeFieldName("results");
            jgen.writeStartArray();
            for (BnetLegacyFollowingResponse it : instance.results)
            {
                // True gives each entry its own braces inside the array.
                BnetLegacyFollowingResponse.serializeToJson(jgen, it, true);
            }
            jgen.writeEndArray();
        }

        if (instance.totalResults != null) {
            jgen.writeFieldName("totalResults");
            jgen.writeString(instance.totalResults);
        }
        if (instance.hasMore != null) {
            jgen.writeFieldName("hasMore");
            jgen.writeBoolean(instance.hasMore);
        }
        if (instance.query != null) {
            jgen.writeFieldName("query");
            // True supplies the braces for the nested query after its field name.
            BnetPagedQuery.serializeToJson(jgen, instance.query, true);
        }
        if (instance.useTotalResults != null) {
            jgen.writeFieldName("useTotalResults");
            jgen.writeBoolean(instance.useTotalResults);
        }
        if (writeStartAndEndObject) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Gives the JSON text, or null after a logged warning if writing fails.
        String rval = null;
        try {
            rval = serializeToJson(this);
        } catch (final IOException e) {
            Log.w(BNET_LEGACY_FOLLOWING_RESPONSE_SEARCH_RESULT_TAG, "Failed to serialize ");
        }
        return rval;
    }

    /**
     * Adapter for ClassDeserializer: errors print a stack trace and produce null rather than an
     * exception.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacyFollowingResponseSearchResult> {
        @Override
        public BnetLegacyFollowingResponseSearchResult deserializer(JsonParser jp) {
            BnetLegacyFollowingResponseSearchResult rval = null;
            try {
                rval = BnetLegacyFollowingResponseSearchResult.parseFromJson(jp);
            } catch(IOException | JSONException e) {
                e.printStackTrace();
            }
            return rval;
        }
    }
}
