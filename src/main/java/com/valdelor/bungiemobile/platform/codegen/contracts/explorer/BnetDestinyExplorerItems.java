/*
 * Holds one page of item hashes from a search, together with the paging fields it inherits from
 * BnetSearchResult (totalResults, hasMore, query, useTotalResults). It converts the page to and
 * from JSON with Jackson's streaming API. parseFromJson walks the object's fields and hands each
 * value to processSingleField, which fills both the local list and the inherited fields. The
 * nested query goes through BnetPagedQuery's own parser and serializer. The serializer writes each
 * non-null field, hashes first, and DESERIALIZER and toString give null instead of throwing
 * checked exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.explorer;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings("unused")
public class BnetDestinyExplorerItems extends BnetSearchResult {
    public static final BnetDestinyExplorerItems.Deserializer DESERIALIZER = new BnetDestinyExplorerItems.Deserializer();

    public List<Long> itemHashes;

    public static BnetDestinyExplorerItems parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyExplorerItems result = new BnetDestinyExplorerItems();
        // Any token other than START_OBJECT, a JSON null among them, gives null; skipChildren
        // consumes an array or object value first.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // Skips an unrecognized nested value whole. After the hash array or the query object
            // the parser already sits on the closing token, where this does nothing.
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDestinyExplorerItems instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;

        //noinspection CollapsibleTernaryExpression
        //noinspection ConstantConditions
        switch (fieldName) {
            
            case "itemHashes":
                {
                    // A fresh list is assigned even when the value is not an array. A JSON null or
                    // a scalar here therefore yields an empty list rather than null, and
                    // serializing then writes "itemHashes": [].
                    List<Long> array = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // Advances element by element up to the END_ARRAY. Each element must be a
                        // number or null, since getLongValue throws on other tokens.
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
                            // Null entries are dropped, so [1, null, 3] becomes [1, 3] and later
                            // positions shift.
                            if (value != null)
                                array.add(value);
                        }
                    }
                    instance.itemHashes = array;
                }
                handled = true;
                break;
            
            case "totalResults":
                // getIntValue throws if the number does not fit in an int.
                instance.totalResults = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                handled = true;
                break;
            
            case "hasMore":
                instance.hasMore = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
                handled = true;
                break;
            
            case "query":
                instance.query = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetPagedQuery.parseFromJson(jp);
                handled = true;
                break;
            
            case "useTotalResults":
                instance.useTotalResults = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
                handled = true;
                break;
            
            default:
                handled = false;
        }

        return handled;
    }

    public static String serializeToJson(BnetDestinyExplorerItems object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // Closing flushes buffered output into the StringWriter, so it has to come before
        // sw.toString().
        jGen.close();
        return sw.toString();
    }

    /**
     * writeStartEnd false writes only the fields, for merging into an object the caller has
     * already started.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetDestinyExplorerItems object, boolean writeStartEnd) throws IOException {

        if (writeStartEnd)
            jGen.writeStartObject();
        
        if (object.itemHashes != null) {
            jGen.writeFieldName("itemHashes");
            jGen.writeStartArray();
            // Each Long is unboxed to a long for writeNumber; lists built by parseFromJson contain
            // no nulls.
            for (Long element : object.itemHashes) {
                
                jGen.writeNumber(element);
                
            }
            jGen.writeEndArray();
        }
        if (object.totalResults != null) {
            jGen.writeFieldName("totalResults");
            
            jGen.writeNumber(object.totalResults);
            
        }
        
        if (object.hasMore != null) {
            jGen.writeFieldName("hasMore");
            
            jGen.writeBoolean(object.hasMore);
            
        }
        if (object.query != null) {
            jGen.writeFieldName("query");
            BnetPagedQuery.serializeToJson(jGen, object.query, true);
        }
        if (object.useTotalResults != null) {
            jGen.writeFieldName("useTotalResults");
            
            jGen.writeBoolean(object.useTotalResults);
            
        }
        
        
        if (writeStartEnd)
            jGen.writeEndObject();
    }

    /**
     * Both checked exceptions become a printed stack trace and a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyExplorerItems> {
        @Override
        public BnetDestinyExplorerItems deserializer(JsonParser jp) {
            try {
                return BnetDestinyExplorerItems.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyExplorerItems", "Failed to serialize ");
        }

        return null;
    }
}
