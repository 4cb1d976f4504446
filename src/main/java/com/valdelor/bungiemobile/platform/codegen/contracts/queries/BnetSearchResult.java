/*
 * Holds paging metadata for a search response, namely a total count, a more-results flag, the
 * paging query and useTotalResults, and converts it to and from JSON. Parsing uses the same field
 * loop as BnetPagedQuery and hands the nested query object to BnetPagedQuery.parseFromJson.
 * Serialization writes the non-null fields in declaration order and nests the query through
 * BnetPagedQuery's generator method. The typed subclasses add a results list and repeat these
 * field cases in their own static methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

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

public class BnetSearchResult extends BnetDataModel {
    public Integer totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    // START VALUE_TYPE
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Same contract as BnetPagedQuery.parseFromJson: it must start on START_OBJECT, otherwise it
     * skips the value and returns null.
     */
    public static BnetSearchResult parseFromJson(JsonParser _jP) throws IOException, JSONException {

        BnetSearchResult parsedResult = new BnetSearchResult();
        if (_jP.getCurrentToken() != JsonToken.START_OBJECT) {
            _jP.skipChildren();
            parsedResult = null;
        } else {
            while (_jP.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = _jP.getCurrentName();
                _jP.nextToken();

                processSingleField(parsedResult, fieldName, _jP);

                // After the nested query parse the parser stands on that object's END_OBJECT, so
                // this skip does nothing there; it only does work for nested values under unknown
                // keys.
                _jP.skipChildren();
            }
        }

        return parsedResult;
    }

    /**
     * Being static, this is not overridden by subclasses; their own versions repeat these four
     * cases instead of calling this one.
     */
    public static boolean processSingleField(BnetSearchResult result, String fieldName, JsonParser jP) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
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
                // The value token here is the nested object's START_OBJECT, which
                // BnetPagedQuery.parseFromJson requires; any other non-null value yields a null
                // query after being skipped.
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

    public static class Deserializer implements ClassDeserializer<BnetSearchResult> {
        @Override
        public BnetSearchResult deserializer(JsonParser jp) {
            BnetSearchResult result = null;
            try {
                // Both IOException and JSONException end with a printed stack trace and a null
                // result, the same value a non-object input produces.
                result = BnetSearchResult.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    // END VALUE_TYPE

    // START VALUE_TYPE SERIALIZATION
    public static String serializeToJson(BnetSearchResult _searchResult) throws IOException {
        StringWriter _stringStream = new StringWriter();
        JsonGenerator _jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(_stringStream);
        serializeToJson(_jgen, _searchResult, true);
        _jgen.close();
        return _stringStream.toString();
    }

    public static void serializeToJson(JsonGenerator _jgen, BnetSearchResult _searchResult, boolean _writeStartAndEnd) throws IOException {
        if (_writeStartAndEnd) { _jgen.writeStartObject(); }

        if (_searchResult.totalResults != null) { _jgen.writeFieldName("totalResults");  _jgen.writeNumber(_searchResult.totalResults); }
        if (_searchResult.hasMore != null) { _jgen.writeFieldName("hasMore");  _jgen.writeBoolean(_searchResult.hasMore); }
        // Passing true gives the nested query its own braces as the value of "query".
        if (_searchResult.query != null) { _jgen.writeFieldName("query");  BnetPagedQuery.serializeToJson(_jgen, _searchResult.query, true); }
        if (_searchResult.useTotalResults != null) { _jgen.writeFieldName("useTotalResults");  _jgen.writeBoolean(_searchResult.useTotalResults); }

        if (_writeStartAndEnd) { _jgen.writeEndObject(); }
    }

    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResult", "Failed to serialize ");
        }
        return result;
    }
    // END VALUE_TYPE SERIALIZATION
}
