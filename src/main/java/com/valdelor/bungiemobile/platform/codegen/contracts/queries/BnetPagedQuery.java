/*
 * Reads and writes a paging descriptor of two nullable integers as a JSON object. parseFromJson
 * walks the object's fields and hands each value to processSingleField, which fills the matching
 * field. serializeToJson writes the non-null fields back, either as a finished string or into a
 * generator the caller owns. toString goes through the string path.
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

public class BnetPagedQuery extends BnetDataModel {
    /**
     * Both fields stay null when their key is absent or holds JSON null, and null fields are left
     * out when serializing.
     */
    public Integer itemsPerPage;
    public Integer currentPage;

    // START VALUE_TYPE
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must already sit on the object's START_OBJECT token; any other token makes the
     * method skip that value and return null, and on success the parser is left on the matching
     * END_OBJECT.
     */
    public static BnetPagedQuery parseFromJson(JsonParser _jP) throws IOException, JSONException {

        BnetPagedQuery parsedResult = new BnetPagedQuery();
        if (_jP.getCurrentToken() != JsonToken.START_OBJECT) {
            _jP.skipChildren();
            parsedResult = null;
        } else {
            while (_jP.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = _jP.getCurrentName();
                // Advances from the field name to its value so processSingleField reads the value
                // token, not the name.
                _jP.nextToken();

                processSingleField(parsedResult, fieldName, _jP);

                // skipChildren only moves when the current token opens an object or array, so it
                // skips a whole nested value under an unknown key and does nothing for scalars.
                _jP.skipChildren();
            }
        }

        return parsedResult;
    }

    /**
     * Returns true for a recognized key; an unknown key leaves result unchanged and returns false.
     */
    public static boolean processSingleField(BnetPagedQuery result, String fieldName, JsonParser jP) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "itemsPerPage":
            {
                result.itemsPerPage = jP.getCurrentToken() != JsonToken.VALUE_NULL ? jP.getIntValue() : null;
                handled = true;
                break;
            }
            case "currentPage":
            {
                result.currentPage = jP.getCurrentToken() != JsonToken.VALUE_NULL ? jP.getIntValue() : null;
                handled = true;
                break;
            }
            default:
                break;

        }
        return handled;
    }

    public static class Deserializer implements ClassDeserializer<BnetPagedQuery> {
        @Override
        public BnetPagedQuery deserializer(JsonParser jp) {
            BnetPagedQuery result = null;
            try {
                result = BnetPagedQuery.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    // END VALUE_TYPE

    // START VALUE_TYPE SERIALIZATION
    public static String serializeToJson(BnetPagedQuery _pagedQuery) throws IOException {
        StringWriter _stringStream = new StringWriter();
        JsonGenerator _jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(_stringStream);
        // Passing true wraps the fields in braces; closing the generator then flushes it so the
        // StringWriter holds the complete text before it is read.
        serializeToJson(_jgen, _pagedQuery, true);
        _jgen.close();
        return _stringStream.toString();
    }

    /**
     * With _writeStartAndEnd false only the field entries are written, so a caller can add them to
     * an object it has already opened; fields appear in the order itemsPerPage, currentPage.
     */
    public static void serializeToJson(JsonGenerator _jgen, BnetPagedQuery _pagedQuery, boolean _writeStartAndEnd) throws IOException {
        if (_writeStartAndEnd) { _jgen.writeStartObject(); }

        if (_pagedQuery.itemsPerPage != null) { _jgen.writeFieldName("itemsPerPage");  _jgen.writeNumber(_pagedQuery.itemsPerPage); }
        if (_pagedQuery.currentPage != null) { _jgen.writeFieldName("currentPage");  _jgen.writeNumber(_pagedQuery.currentPage); }

        if (_writeStartAndEnd) { _jgen.writeEndObject(); }
    }

    @Override
    public String toString() {
        String result = null;
        try {
            // Returns null rather than throwing when serialization fails.
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetPagedQuery", "Failed to serialize ");
        }
        return result;
    }
    // END VALUE_TYPE SERIALIZATION
}
