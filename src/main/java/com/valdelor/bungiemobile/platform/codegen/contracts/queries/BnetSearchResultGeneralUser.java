package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Search result page of BnetGeneralUser items; totalResults, hasMore, query and useTotalResults
 * are declared in BnetSearchResult.
 */
public class BnetSearchResultGeneralUser extends BnetSearchResult {
    /**
     * A static instance of a class that will allow deserialization of this class from a json string
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * This object contains all the data that should represent our query response.
     */
public List<BnetGeneralUser> results;

/**
     * This will parse an instance of BnetSearchResultGeneralUser out of a COMPLETE JSON string. Make sure you do not pass a partial JSON string.
     * @param jp - The JsonParser containing the data you want parsed.
     * @return A BnetSearchResultGeneralUser instance.
     * @throws IOException
     * @throws JSONException
     */
    public static BnetSearchResultGeneralUser parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The parser must be positioned on this object's START_OBJECT before the call.
        BnetSearchResultGeneralUser instance = new BnetSearchResultGeneralUser();

        // Otherwise null is returned; skipChildren moves past an array or object value and ignores
        // a scalar.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Advance from the field name to its value, the token processSingleField reads.
                jp.nextToken();

                // An unknown name returns false and is ignored, so extra fields from the server do
                // not fail the parse.
                processSingleField(instance, fieldName, jp);
                // For an unknown object or array value this skips to its end so the next token is
                // a field name; for values parsed below the parser is already on an end token and
                // nothing happens.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * This method allows you to translate a single field ONLY, instead of the whole class. This can be useful for real-time parsing and the like.
     * @param instance - A reference to an instance of BnetSearchResultGeneralUser to parse the field into.
     * @param fieldName - The name of the field to parse.
     * @param jp - The JsonParser containing the data to parse.
     * @return A boolean that says whether or not we could successfully process that field. This *will* return false if the fieldname is not a known one.
     * @throws IOException
     * @throws JSONException
     */
    public static boolean processSingleField(BnetSearchResultGeneralUser instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean didProcess = false;

        // Names are compared case-sensitively; fieldName must not be null or the switch throws
        // NullPointerException.
        switch (fieldName) {
                case "results": {
                        // A value that is not an array, including JSON null, produces an empty
                        // list, so results is null only if the field never appears.
                        List<BnetGeneralUser> tempResults = new ArrayList<>();

                        //parse the array
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) { 
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                BnetGeneralUser arrConvertedValue = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
                                // Null array entries and entries whose parse returns null are
                                // skipped: three entries with one null give a list of 2.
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
                        // JSON null becomes a null Integer rather than 0.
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
     * This class will serialize an object of type BnetSearchResultGeneralUser into a JSON string. This is a complete object, so it will
     * put a start object and end object setup on either end of the string.
     * @param object - An instance of BnetSearchResultGeneralUser to serialize into a JSON string.
     * @return Returns a JSON string.
     * @throws IOException
     */
    public static String serializeToJson(BnetSearchResultGeneralUser object) throws IOException {
        JsonGenerator jGen;
        StringWriter sw = new StringWriter();

        jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // Closing flushes buffered output into sw; the string read before that could be
        // incomplete.
        jGen.close();

        return sw.toString();
    }

    /**
     * This class will serialize an object of class BnetSearchResultGeneralUser into a JSON string. This allows you to specify
     * whether or not to use START_OBJECT and END_OBJECT. This is useful if you are trying to chain another object to your JSON string.
     * @param jGen - The JsonGenerator to write to.
     * @param object - The instance of BnetSearchResultGeneralUser to write from.
     * @param forceAsObject - If true, will write START_OBJECT and END_OBJECT tags around the data. If false, this will not.
     * @throws IOException
     */
    public static void serializeToJson(JsonGenerator jGen, BnetSearchResultGeneralUser object, boolean forceAsObject) throws IOException {
        // Passing false writes fields without braces, for a caller that has already opened an
        // object and will close it.
        if (forceAsObject) {
            jGen.writeStartObject();
        }

        // Null fields are omitted, not written as null, so a parse of this output leaves them
        // null; an empty list becomes [].
        if (object.results != null) {
            jGen.writeFieldName("results");
            jGen.writeStartArray();
            for (BnetGeneralUser arrItem : object.results) {
                BnetGeneralUser.serializeToJson(jGen, arrItem, true);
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
        // Null is returned when serialization throws IOException, after logging a warning.
        String retVal = null;

        try {
            retVal = BnetSearchResultGeneralUser.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResultGeneralUser", "Failed to serialize ");
        }

        return retVal;
    }

    /**
     * A ClassDeserializer for this class.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultGeneralUser> {
        @Override
        public BnetSearchResultGeneralUser deserializer(JsonParser jp) {
            // Exceptions are printed and swallowed, so null stands for both a non-object input and
            // a failed parse.
            BnetSearchResultGeneralUser retVal = null;

            try {
                retVal = BnetSearchResultGeneralUser.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return retVal;
        }
    }
}
