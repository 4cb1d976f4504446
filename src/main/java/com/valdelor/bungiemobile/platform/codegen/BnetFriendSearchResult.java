/*
 * Reads and writes a paged friend search result as JSON through Jackson's streaming API. The
 * string entry point creates a parser, advances it once and delegates to the parser overload,
 * which loops over the top-level fields and routes each one through processSingleField. Friend
 * entries and the paged query are handed to the static parse and serialize methods of their own
 * classes on the shared parser or generator. Writing goes the other way and skips null fields;
 * toString and the Deserializer reuse these paths.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetFriendSearchResult extends BnetDataModel {
    /**
     * Stays null if the JSON has no "results" field; otherwise it is always a list, possibly
     * empty, with no null entries.
     */
    public List<BnetFriend> results;
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    /**
     * Returns null on malformed text, on a top-level value that is not an object, or when a nested
     * parse throws, since both exception types are caught silently.
     */
    static public BnetFriendSearchResult parseFromJson(String jsonString) {
        BnetFriendSearchResult result = null;

        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jp.nextToken(); // initialize token
            result = BnetFriendSearchResult.parseFromJson(jp);
        } catch (JSONException e) {
        } catch (IOException e) {
        }

        return result;
    }
    /**
     * Caller must have advanced the parser onto the value; anything but an object is skipped and
     * yields null.
     */
    static public BnetFriendSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetFriendSearchResult instance = new BnetFriendSearchResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // skipChildren after each field moves past the whole value of a field
            // processSingleField ignored. For a handled field the parser already rests on the
            // value's last token, where skipChildren has no effect.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String propertyName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, propertyName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }
    /**
     * False tells the caller the name was not recognised; true means the field was assigned.
     * Jackson throws when a boolean field holds another kind of value, and that ends the parse.
     */
    static public boolean processSingleField(BnetFriendSearchResult instance, String propertyName, JsonParser jp) throws IOException, JSONException {
        if ("results".equals(propertyName)) {
            List<BnetFriend> list = new ArrayList<BnetFriend>();

            // Any non-array value, null included, results in an empty list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetFriend item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetFriend.parseFromJson(jp);
                    // Null array elements are left out, so [a, null, null] yields one friend.
                    if (   item != null) list.add(item);
                }
            }

            instance.results = list;
        }
        else if ("totalResults".equals(propertyName)) {
            // Stored as a string with HTML entities decoded, so "&lt;" becomes "<". It is written
            // back without encoding them again.
            instance.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("hasMore".equals(propertyName)) {
            instance.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        }
        else if ("query".equals(propertyName)) {
            instance.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
        }
        else if ("useTotalResults".equals(propertyName)) {
            instance.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        }
        else {
            return false;
        }

        return true;
    }
    /**
     * The generator is closed before the writer is read so its buffered output is flushed into the
     * text.
     */
    static public String serializeToJson(BnetFriendSearchResult instance) throws IOException {
        StringWriter jsonString = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonString);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return jsonString.toString();
    }
    /**
     * Passing false for writeStartAndEndObject writes bare fields into an object the caller has
     * started. Null fields are omitted, so they come back as null after a round trip.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetFriendSearchResult instance, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jsonGenerator.writeStartObject();

        if (instance.results != null) {
            jsonGenerator.writeFieldName("results");
            jsonGenerator.writeStartArray();

            for (BnetFriend item: instance.results) {
                BnetFriend.serializeToJson(jsonGenerator, item, true);
            }

            jsonGenerator.writeEndArray();
        }
        if (instance.totalResults != null) {
            jsonGenerator.writeFieldName("totalResults");
            jsonGenerator.writeString(instance.totalResults);
        }
        if (instance.hasMore != null) {
            jsonGenerator.writeFieldName("hasMore");
            jsonGenerator.writeBoolean(instance.hasMore);
        }
        if (instance.query != null) {
            jsonGenerator.writeFieldName("query");
            BnetPagedQuery.serializeToJson(jsonGenerator, instance.query, true);
        }
        if (instance.useTotalResults != null) {
            jsonGenerator.writeFieldName("useTotalResults");
            jsonGenerator.writeBoolean(instance.useTotalResults);
        }

        if (writeStartAndEndObject) jsonGenerator.writeEndObject();
    }

    /**
     * Uses the parser's current position; IOException and JSONException are printed and produce
     * null.
     */
    static public class Deserializer implements ClassDeserializer<BnetFriendSearchResult> {
        @Override
        public BnetFriendSearchResult deserializer(JsonParser jp) {
            BnetFriendSearchResult instance = null;

            try {
                instance = BnetFriendSearchResult.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    @Override
    public String toString() {
        // Logs a warning and yields null when serialization throws an IOException.
        try {
            return BnetFriendSearchResult.serializeToJson(this);
        } catch (IOException e) {
        }

        Log.w("BnetFriendSearchResult", "Failed to serialize " );
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
}
