/*
 * Converts one page of follower search results between JSON text and public fields, using a
 * streaming Jackson parser and generator. parseFromJson(String) opens a parser, moves it onto the
 * first token and hands it to parseFromJson(JsonParser), which walks the object's fields and
 * passes each name and value to processSingleField. Nested follower entries and the paged query
 * are read and written by their own classes' static methods on the same parser or generator.
 * serializeToJson does the reverse and writes only fields that are not null; toString and the
 * shared DESERIALIZER are thin wrappers over these two paths.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetFollowerResponseSearchResult extends BnetDataModel {
    /**
     * Null until a "results" field is parsed; once parsed it is a list, never null, and holds no
     * null entries.
     */
    public List<BnetFollowerResponse> results;
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    /**
     * Any IOException or JSONException is swallowed, so null means malformed JSON, a top-level
     * value that is not an object, or a failure in a nested parser.
     */
    static public BnetFollowerResponseSearchResult parseFromJson(String jsonString) {
        BnetFollowerResponseSearchResult result = null;

        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jp.nextToken(); // initialize token
            result = BnetFollowerResponseSearchResult.parseFromJson(jp);
        } catch (JSONException e) {
        } catch (IOException e) {
        }

        return result;
    }
    /**
     * The parser must already sit on the value's first token; a non-object value is skipped whole
     * and null returned.
     */
    static public BnetFollowerResponseSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetFollowerResponseSearchResult instance = new BnetFollowerResponseSearchResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // Each pass starts on a field name. Afterwards skipChildren steps over an object or
            // array value that processSingleField left unread, as for an unknown field. When the
            // value was consumed, the parser sits on its closing token and skipChildren does
            // nothing, so the next nextToken lands on the next name.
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
     * Returns false for a name it does not know, leaving the value for the caller to skip, and
     * true once the field is set. A value of the wrong kind, such as a string for hasMore, throws
     * from Jackson and fails the whole parse.
     */
    static public boolean processSingleField(BnetFollowerResponseSearchResult instance, String propertyName, JsonParser jp) throws IOException, JSONException {
        if ("results".equals(propertyName)) {
            List<BnetFollowerResponse> list = new ArrayList<BnetFollowerResponse>();

            // A value that is not an array, including null, leaves results as an empty list rather
            // than null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetFollowerResponse item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetFollowerResponse.parseFromJson(jp);
                    // Null elements, and any element the nested parser returns as null, are
                    // dropped, so [a, null, b] gives a list of two.
                    if (   item != null) list.add(item);
                }
            }

            instance.results = list;
        }
        else if ("totalResults".equals(propertyName)) {
            // The count is kept as text with HTML entities decoded, so "&amp;" becomes "&".
            // Serialization writes the decoded text back as is.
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
     * Closing the generator flushes its buffered output into the StringWriter; reading the writer
     * before that could return partial text.
     */
    static public String serializeToJson(BnetFollowerResponseSearchResult instance) throws IOException {
        StringWriter jsonString = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonString);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return jsonString.toString();
    }
    /**
     * With writeStartAndEndObject false only the fields are written, so a caller can add them to
     * an object it has already opened. A null field is left out entirely, so parsing the output
     * gives null for it again.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetFollowerResponseSearchResult instance, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jsonGenerator.writeStartObject();

        if (instance.results != null) {
            jsonGenerator.writeFieldName("results");
            jsonGenerator.writeStartArray();

            for (BnetFollowerResponse item: instance.results) {
                BnetFollowerResponse.serializeToJson(jsonGenerator, item, true);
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
     * Expects the parser positioned on the value, as parseFromJson(JsonParser) does; errors are
     * printed and null returned.
     */
    static public class Deserializer implements ClassDeserializer<BnetFollowerResponseSearchResult> {
        @Override
        public BnetFollowerResponseSearchResult deserializer(JsonParser jp) {
            BnetFollowerResponseSearchResult instance = null;

            try {
                instance = BnetFollowerResponseSearchResult.parseFromJson(jp);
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
        // Returns the instance as JSON text; on an IOException a warning is logged and null is
        // returned instead.
        try {
            return BnetFollowerResponseSearchResult.serializeToJson(this);
        } catch (IOException e) {
        }

        Log.w("BnetFollowerResponseSearchResult", "Failed to serialize " );
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
}
