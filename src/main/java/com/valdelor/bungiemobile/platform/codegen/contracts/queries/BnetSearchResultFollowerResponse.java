package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Search result page of BnetFollowerResponse items; totalResults, hasMore, query and
 * useTotalResults are inherited from BnetSearchResult.
 */
public class BnetSearchResultFollowerResponse extends BnetSearchResult {
    /**
     * A static instance of a class that will allow deserialization of this class from a json string
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * This object contains all the data that should represent our query response.
     */
public List<BnetFollowerResponse> results;

/**
     * This will parse an instance of BnetSearchResultFollowerResponse out of a COMPLETE JSON string. Make sure you do not pass a partial JSON string.
     * @param jp - The JsonParser containing the data you want parsed.
     * @return A BnetSearchResultFollowerResponse instance.
     * @throws IOException
     * @throws JSONException
     */
    public static BnetSearchResultFollowerResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The parser must already be on this object's START_OBJECT token; the caller advances to
        // it.
        BnetSearchResultFollowerResponse instance = new BnetSearchResultFollowerResponse();

        // Any other token gives null; skipChildren passes over a whole array or object and does
        // nothing for a scalar.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                // The return value is ignored, so unknown fields are dropped without error.
                processSingleField(instance, fieldName, jp);
                // Skips the object or array value of an unknown field so the next nextToken lands
                // on a field name; after a parsed value the parser rests on its end token and this
                // is a no-op.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * This method allows you to translate a single field ONLY, instead of the whole class. This can be useful for real-time parsing and the like.
     * @param instance - A reference to an instance of BnetSearchResultFollowerResponse to parse the field into.
     * @param fieldName - The name of the field to parse.
     * @param jp - The JsonParser containing the data to parse.
     * @return A boolean that says whether or not we could successfully process that field. This *will* return false if the fieldname is not a known one.
     * @throws IOException
     * @throws JSONException
     */
    public static boolean processSingleField(BnetSearchResultFollowerResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean didProcess = false;

        // Matching is case-sensitive; a null fieldName throws NullPointerException in this switch.
        switch (fieldName) {
                case "results": {
                        // A non-array value, JSON null included, leaves an empty list, so results
                        // is null only when the field is absent.
                        List<BnetFollowerResponse> tempResults = new ArrayList<>();

                        //parse the array
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) { 
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                BnetFollowerResponse arrConvertedValue = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : BnetFollowerResponse.parseFromJson(jp);
                                // Null elements and those whose parse returns null are dropped:
                                // [{...}, null, {...}] yields 2 entries.
                                if (arrConvertedValue != null) {
                                    tempResults.add(arrConvertedValue);
                                }
                            }
                        }

                        instance.results = tempResults;
                        didProcess = true;
                    }
                    break;
                case "totalResults": {
                        instance.totalResults = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        didProcess = true;
                    }
                    break;
                case "hasMore": {
                        instance.hasMore = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                        didProcess = true;
                    }
                    break;
                case "query": {
                        instance.query = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
                        didProcess = true;
                    }
                    break;
                case "useTotalResults": {
                        instance.useTotalResults = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                        didProcess = true;
                    }
                    break;
            default:
                didProcess = false;
            break;
        }

        return didProcess;
    }

    /**
     * This class will serialize an object of type BnetSearchResultFollowerResponse into a JSON string. This is a complete object, so it will
     * put a start object and end object setup on either end of the string.
     * @param object - An instance of BnetSearchResultFollowerResponse to serialize into a JSON string.
     * @return Returns a JSON string.
     * @throws IOException
     */
    public static String serializeToJson(BnetSearchResultFollowerResponse object) throws IOException {
        JsonGenerator jGen;
        StringWriter sw = new StringWriter();

        jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // Closing flushes buffered output into the StringWriter; reading it earlier can return
        // partial JSON.
        jGen.close();

        return sw.toString();
    }

    /**
     * This class will serialize an object of class BnetSearchResultFollowerResponse into a JSON string. This allows you to specify
     * whether or not to use START_OBJECT and END_OBJECT. This is useful if you are trying to chain another object to your JSON string.
     * @param jGen - The JsonGenerator to write to.
     * @param object - The instance of BnetSearchResultFollowerResponse to write from.
     * @param forceAsObject - If true, will write START_OBJECT and END_OBJECT tags around the data. If false, this will not.
     * @throws IOException
     */
    public static void serializeToJson(JsonGenerator jGen, BnetSearchResultFollowerResponse object, boolean forceAsObject) throws IOException {
        // With forceAsObject false only field entries are written; the caller must open and close
        // the enclosing object.
        if (forceAsObject) {
            jGen.writeStartObject();
        }

        // Null fields are omitted rather than written as null, so parsing the output back leaves
        // them null; an empty list is written as [].
        if (object.results != null) {
            jGen.writeFieldName("results");
            jGen.writeStartArray();
            for (BnetFollowerResponse arrItem : object.results) {
                BnetFollowerResponse.serializeToJson(jGen, arrItem, true);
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


        if (forceAsObject) {
            jGen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns null when serialization throws IOException; only a warning is logged.
        String retVal = null;

        try {
            retVal = BnetSearchResultFollowerResponse.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResultFollowerResponse", "Failed to serialize ");
        }

        return retVal;
    }

    /**
     * A ClassDeserializer for this class.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultFollowerResponse> {
        @Override
        public BnetSearchResultFollowerResponse deserializer(JsonParser jp) {
            // Exceptions are swallowed, so null means either a non-object input or a parse or IO
            // failure.
            BnetSearchResultFollowerResponse retVal = null;

            try {
                retVal = BnetSearchResultFollowerResponse.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return retVal;
        }
    }
}
