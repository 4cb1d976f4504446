/*
 * Adds a list of public content items to the search-result paging fields and converts the whole to
 * and from JSON. parseFromJson walks the object's keys and dispatches each to this class's own
 * processSingleField, which fills "results" as well as the four inherited fields. Array elements
 * are parsed one by one through BnetContentItemPublicContract.parseFromJson. Serialization writes
 * the list first and then the inherited fields, leaving out any that are null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetSearchResultContentItemPublicContract extends BnetSearchResult {
    /**
     * Filled only from the "results" key; when that key is missing from the JSON it stays null.
     */
    public List<BnetContentItemPublicContract> results;

    // START VALUE_TYPE
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetSearchResultContentItemPublicContract parseFromJson(JsonParser _jP) throws IOException, JSONException {

        // Created as this subclass so the list and the inherited fields are set on one object; the
        // parent's parseFromJson is not called.
        BnetSearchResultContentItemPublicContract parsedResult = new BnetSearchResultContentItemPublicContract();
        if (_jP.getCurrentToken() != JsonToken.START_OBJECT) {
            _jP.skipChildren();
            parsedResult = null;
        } else {
            // Reads keys until the closing brace of the object that started at the current
            // START_OBJECT token.
            while (_jP.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = _jP.getCurrentName();
                _jP.nextToken();

                processSingleField(parsedResult, fieldName, _jP);

                // For a scalar value, or after a nested value that was parsed to its closing
                // token, this does nothing; it only skips nested content under keys no case
                // handles.
                _jP.skipChildren();
            }
        }

        return parsedResult;
    }

    /**
     * A static method that hides the parent's; it repeats the inherited cases, so a key added only
     * to BnetSearchResult.processSingleField is not read for this type.
     */
    public static boolean processSingleField(BnetSearchResultContentItemPublicContract result, String fieldName, JsonParser jP) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "results":
            {
                List<BnetContentItemPublicContract> collection = new ArrayList<BnetContentItemPublicContract>();
                // Only an array fills the list; for JSON null or any other token the loop is
                // skipped and the list stays empty.
                if (jP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jP.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null elements are skipped without parsing, and an element whose
                        // parse returns null is dropped as well, so [c1, null, c2] gives two
                        // items.
                        BnetContentItemPublicContract item = (jP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jP);
                        if (item != null) { collection.add(item); }
                    }
                }
                // Always assigns a list here, so a present "results" key never leaves the field
                // null, even when its value was JSON null.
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
                // The nested object is parsed starting from its START_OBJECT token, which
                // BnetPagedQuery.parseFromJson requires.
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

    public static class Deserializer implements ClassDeserializer<BnetSearchResultContentItemPublicContract> {
        @Override
        public BnetSearchResultContentItemPublicContract deserializer(JsonParser jp) {
            BnetSearchResultContentItemPublicContract result = null;
            try {
                // Exceptions are printed and turned into a null result.
                result = BnetSearchResultContentItemPublicContract.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    // END VALUE_TYPE

    // START VALUE_TYPE SERIALIZATION
    public static String serializeToJson(BnetSearchResultContentItemPublicContract _searchResultContentItemPublicContract) throws IOException {
        StringWriter _stringStream = new StringWriter();
        JsonGenerator _jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(_stringStream);
        // Passing true makes the call write the outer braces; close then flushes the generator
        // before the buffered text is read.
        serializeToJson(_jgen, _searchResultContentItemPublicContract, true);
        _jgen.close();
        return _stringStream.toString();
    }

    public static void serializeToJson(JsonGenerator _jgen, BnetSearchResultContentItemPublicContract _searchResultContentItemPublicContract, boolean _writeStartAndEnd) throws IOException {
        if (_writeStartAndEnd) { _jgen.writeStartObject(); }

        // Writes "results" as an array whenever the list is non-null, so an empty list comes out
        // as [] and each item gets its own braces.
        if (_searchResultContentItemPublicContract.results != null) { _jgen.writeFieldName("results");  _jgen.writeStartArray(); for (BnetContentItemPublicContract _item: _searchResultContentItemPublicContract.results) { BnetContentItemPublicContract.serializeToJson(_jgen, _item, true); }  _jgen.writeEndArray(); }
        // The inherited fields follow in BnetSearchResult's order, each omitted when null.
        if (_searchResultContentItemPublicContract.totalResults != null) { _jgen.writeFieldName("totalResults");  _jgen.writeNumber(_searchResultContentItemPublicContract.totalResults); }
        if (_searchResultContentItemPublicContract.hasMore != null) { _jgen.writeFieldName("hasMore");  _jgen.writeBoolean(_searchResultContentItemPublicContract.hasMore); }
        if (_searchResultContentItemPublicContract.query != null) { _jgen.writeFieldName("query");  BnetPagedQuery.serializeToJson(_jgen, _searchResultContentItemPublicContract.query, true); }
        if (_searchResultContentItemPublicContract.useTotalResults != null) { _jgen.writeFieldName("useTotalResults");  _jgen.writeBoolean(_searchResultContentItemPublicContract.useTotalResults); }

        if (_writeStartAndEnd) { _jgen.writeEndObject(); }
    }

    @Override
    public String toString() {
        String result = null;
        try {
            // Any IOException is logged as a warning and null is returned instead of the JSON
            // text.
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResultContentItemPublicContract", "Failed to serialize ");
        }
        return result;
    }
    // END VALUE_TYPE SERIALIZATION
}
