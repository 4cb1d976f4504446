/*
 * Adds a list of activity messages to the search-result paging fields and converts the whole to
 * and from JSON. parseFromJson runs the same field loop as its parent but dispatches to this
 * class's own processSingleField, which handles "results" plus the four inherited keys itself.
 * Each array element is parsed by BnetActivityMessage.parseFromJson. Serialization writes the list
 * first, then the inherited fields in the parent's order.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetSearchResultActivityMessage extends BnetSearchResult {
    /**
     * Filled only from the "results" key and left null when that key is absent.
     */
    public List<BnetActivityMessage> results;

    // START VALUE_TYPE
    public static final BnetSearchResultActivityMessage.Deserializer DESERIALIZER = new BnetSearchResultActivityMessage.Deserializer();

    public static BnetSearchResultActivityMessage parseFromJson(JsonParser _jP) throws IOException, JSONException {

        // Builds this subclass directly instead of calling BnetSearchResult.parseFromJson, so the
        // list and the inherited fields land in one object.
        BnetSearchResultActivityMessage parsedResult = new BnetSearchResultActivityMessage();
        if (_jP.getCurrentToken() != JsonToken.START_OBJECT) {
            _jP.skipChildren();
            parsedResult = null;
        } else {
            while (_jP.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = _jP.getCurrentName();
                _jP.nextToken();

                processSingleField(parsedResult, fieldName, _jP);

                // Skips the rest of a nested value that no case consumed, such as an object under
                // an unknown key; after a parsed results array or query object it does nothing.
                _jP.skipChildren();
            }
        }

        return parsedResult;
    }

    /**
     * Hides the parent's static method; the inherited cases are repeated here, so a key added only
     * to BnetSearchResult.processSingleField is not parsed for this type.
     */
    public static boolean processSingleField(BnetSearchResultActivityMessage result, String fieldName, JsonParser jP) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "results":
            {
                List<BnetActivityMessage> collection = new ArrayList<BnetActivityMessage>();
                // A value that is not an array, including JSON null, skips the loop and leaves the
                // list empty.
                if (jP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jP.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null elements are dropped, and so is any element whose parse
                        // returns null, so an array [m1, null, m2] yields a list of two messages.
                        BnetActivityMessage item = (jP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetActivityMessage.parseFromJson(jP);
                        if (item != null) { collection.add(item); }
                    }
                }
                // Assigned even when no array was read, so "results": null gives an empty list
                // rather than null.
                result.results = collection;
                handled = true;
                break;
            }
            case "totalResults":
            {
                result.totalResults = jP.getCurrentToken() != JsonToken.VALUE_NULL ? jP.getIntValue() : null;
                handled = true;
                break;
            }
            case "hasMore":
            {
                result.hasMore = jP.getCurrentToken() != JsonToken.VALUE_NULL ? jP.getBooleanValue() : null;
                handled = true;
                break;
            }
            case "query":
            {
                result.query = jP.getCurrentToken() != JsonToken.VALUE_NULL ? BnetPagedQuery.parseFromJson(jP) : null;
                handled = true;
                break;
            }
            case "useTotalResults":
            {
                result.useTotalResults = jP.getCurrentToken() != JsonToken.VALUE_NULL ? jP.getBooleanValue() : null;
                handled = true;
                break;
            }
            default:
                break;

        }
        return handled;
    }

    public static class Deserializer implements ClassDeserializer<BnetSearchResultActivityMessage> {
        @Override
        public BnetSearchResultActivityMessage deserializer(JsonParser jp) {
            BnetSearchResultActivityMessage result = null;
            try {
                // Parse failures print a stack trace and return null.
                result = BnetSearchResultActivityMessage.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    // END VALUE_TYPE

    // START VALUE_TYPE SERIALIZATION
    public static String serializeToJson(BnetSearchResultActivityMessage _searchResultActivityMessage) throws IOException {
        StringWriter _stringStream = new StringWriter();
        JsonGenerator _jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(_stringStream);
        // Closing the generator after writing flushes it, so the StringWriter's text is complete
        // when returned.
        serializeToJson(_jgen, _searchResultActivityMessage, true);
        _jgen.close();
        return _stringStream.toString();
    }

    public static void serializeToJson(JsonGenerator _jgen, BnetSearchResultActivityMessage _searchResultActivityMessage, boolean _writeStartAndEnd) throws IOException {
        if (_writeStartAndEnd) { _jgen.writeStartObject(); }

        // Writes "results" as an array even when it is empty, so a list parsed from JSON null
        // serializes as []; each item is written with its own braces.
        if (_searchResultActivityMessage.results != null) { _jgen.writeFieldName("results");  _jgen.writeStartArray(); for (BnetActivityMessage _item: _searchResultActivityMessage.results) { BnetActivityMessage.serializeToJson(_jgen, _item, true); }  _jgen.writeEndArray(); }
        // The inherited fields follow the list, in the same order and with the same null omission
        // as BnetSearchResult.serializeToJson.
        if (_searchResultActivityMessage.totalResults != null) { _jgen.writeFieldName("totalResults");  _jgen.writeNumber(_searchResultActivityMessage.totalResults); }
        if (_searchResultActivityMessage.hasMore != null) { _jgen.writeFieldName("hasMore");  _jgen.writeBoolean(_searchResultActivityMessage.hasMore); }
        if (_searchResultActivityMessage.query != null) { _jgen.writeFieldName("query");  BnetPagedQuery.serializeToJson(_jgen, _searchResultActivityMessage.query, true); }
        if (_searchResultActivityMessage.useTotalResults != null) { _jgen.writeFieldName("useTotalResults");  _jgen.writeBoolean(_searchResultActivityMessage.useTotalResults); }

        if (_writeStartAndEnd) { _jgen.writeEndObject(); }
    }

    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            // On failure toString logs a warning and returns null.
            Log.w("BnetSearchResultActivityMessage", "Failed to serialize ");
        }
        return result;
    }
    // END VALUE_TYPE SERIALIZATION
}
