/*
 * Holds one page of node-step hashes from a search, together with the paging fields it inherits
 * from BnetSearchResult (totalResults, hasMore, query, useTotalResults). It converts the page to
 * and from JSON with Jackson's streaming API. parseFromJson loops over the object's fields and
 * passes each value to processSingleField, which fills the hash list and the inherited fields and
 * delegates the nested query to BnetPagedQuery. The serializer emits every non-null field with the
 * hashes first, and DESERIALIZER and toString turn failures into null.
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
public class BnetDestinyExplorerNodeSteps extends BnetSearchResult {
    public static final BnetDestinyExplorerNodeSteps.Deserializer DESERIALIZER = new BnetDestinyExplorerNodeSteps.Deserializer();

    public List<Long> stepHashes;

    public static BnetDestinyExplorerNodeSteps parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyExplorerNodeSteps result = new BnetDestinyExplorerNodeSteps();
        // Only an object is parsed. Any other token, including a JSON null, returns null after
        // skipChildren consumes an array or object value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // For an unknown field whose value is an object or array, this skips it entirely and
            // keeps the loop aligned on field names. After the step array or the query the parser
            // is already on a closing token, so nothing is skipped.
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDestinyExplorerNodeSteps instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;

        //noinspection CollapsibleTernaryExpression
        //noinspection ConstantConditions
        switch (fieldName) {
            
            case "stepHashes":
                {
                    // The list is created before the type check, so a JSON null or scalar value
                    // produces an empty list rather than null. That empty list serializes as
                    // "stepHashes": [].
                    List<Long> array = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Elements must be numbers or null, because getLongValue throws on
                            // strings, booleans or nested arrays. Null elements are dropped, so
                            // [7, null, 9] becomes [7, 9].
                            Long value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
                            if (value != null)
                                array.add(value);
                        }
                    }
                    instance.stepHashes = array;
                }
                handled = true;
                break;
            
            case "totalResults":
                // A number too large for an int makes getIntValue throw rather than truncate.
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

    public static String serializeToJson(BnetDestinyExplorerNodeSteps object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // close() flushes the generator's buffer into sw, and toString() must follow it to see the
        // full JSON.
        jGen.close();
        return sw.toString();
    }

    /**
     * When writeStartEnd is false only the fields are written, so a caller can add them to an
     * object it has already opened.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetDestinyExplorerNodeSteps object, boolean writeStartEnd) throws IOException {

        if (writeStartEnd)
            jGen.writeStartObject();
        
        if (object.stepHashes != null) {
            jGen.writeFieldName("stepHashes");
            jGen.writeStartArray();
            // Each element is unboxed for writeNumber; lists filled by parseFromJson hold no
            // nulls.
            for (Long element : object.stepHashes) {
                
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
     * Turns IOException and JSONException into a printed stack trace and null, so callers see null
     * both for bad input and for a non-object value.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyExplorerNodeSteps> {
        @Override
        public BnetDestinyExplorerNodeSteps deserializer(JsonParser jp) {
            try {
                return BnetDestinyExplorerNodeSteps.parseFromJson(jp);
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
            Log.w("BnetDestinyExplorerNodeSteps", "Failed to serialize ");
        }

        return null;
    }
}
