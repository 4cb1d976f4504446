package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Search result page of BnetFriend items; the other fields it reads and writes are inherited from
 * BnetSearchResult.
 */
public class BnetSearchResultFriend extends BnetSearchResult {
    /**
     * A static instance of a class that will allow deserialization of this class from a json string
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * This object contains all the data that should represent our query response.
     */
public List<BnetFriend> results;

/**
     * This will parse an instance of BnetSearchResultFriend out of a COMPLETE JSON string. Make sure you do not pass a partial JSON string.
     * @param jp - The JsonParser containing the data you want parsed.
     * @return A BnetSearchResultFriend instance.
     * @throws IOException
     * @throws JSONException
     */
    public static BnetSearchResultFriend parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Precondition: the parser's current token is this object's START_OBJECT.
        BnetSearchResultFriend instance = new BnetSearchResultFriend();

        // For any other token the method returns null; skipChildren passes over an array or object
        // value and leaves a scalar as is.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves onto the field's value, which processSingleField expects as the current
                // token.
                jp.nextToken();

                processSingleField(instance, fieldName, jp);
                // Skips the subtree of an unknown object or array value so the loop resumes at the
                // next field name; after a value parsed below this is a no-op.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * This method allows you to translate a single field ONLY, instead of the whole class. This can be useful for real-time parsing and the like.
     * @param instance - A reference to an instance of BnetSearchResultFriend to parse the field into.
     * @param fieldName - The name of the field to parse.
     * @param jp - The JsonParser containing the data to parse.
     * @return A boolean that says whether or not we could successfully process that field. This *will* return false if the fieldname is not a known one.
     * @throws IOException
     * @throws JSONException
     */
    public static boolean processSingleField(BnetSearchResultFriend instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean didProcess = false;

        // Only these exact, case-sensitive names are handled; any other returns false, which
        // parseFromJson ignores.
        switch (fieldName) {
                case "results": {
                        // If the value is not an array, or is JSON null, results becomes an empty
                        // list, never null.
                        List<BnetFriend> tempResults = new ArrayList<>();

                        //parse the array
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) { 
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                BnetFriend arrConvertedValue = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : BnetFriend.parseFromJson(jp);
                                // Elements that are JSON null or whose parse returns null are
                                // dropped, so the list can be shorter than the array.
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
                        // JSON null maps to a null Integer, not 0.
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
     * This class will serialize an object of type BnetSearchResultFriend into a JSON string. This is a complete object, so it will
     * put a start object and end object setup on either end of the string.
     * @param object - An instance of BnetSearchResultFriend to serialize into a JSON string.
     * @return Returns a JSON string.
     * @throws IOException
     */
    public static String serializeToJson(BnetSearchResultFriend object) throws IOException {
        JsonGenerator jGen;
        StringWriter sw = new StringWriter();

        jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // close() flushes the generator into sw; without it the returned string may be missing
        // content.
        jGen.close();

        return sw.toString();
    }

    /**
     * This class will serialize an object of class BnetSearchResultFriend into a JSON string. This allows you to specify
     * whether or not to use START_OBJECT and END_OBJECT. This is useful if you are trying to chain another object to your JSON string.
     * @param jGen - The JsonGenerator to write to.
     * @param object - The instance of BnetSearchResultFriend to write from.
     * @param forceAsObject - If true, will write START_OBJECT and END_OBJECT tags around the data. If false, this will not.
     * @throws IOException
     */
    public static void serializeToJson(JsonGenerator jGen, BnetSearchResultFriend object, boolean forceAsObject) throws IOException {
        // false writes bare field entries, so the caller must already be inside an object.
        if (forceAsObject) {
            jGen.writeStartObject();
        }

        // A null field is omitted rather than written as null, and parsing the output restores it
        // as null.
        if (object.results != null) {
            jGen.writeFieldName("results");
            jGen.writeStartArray();
            for (BnetFriend arrItem : object.results) {
                BnetFriend.serializeToJson(jGen, arrItem, true);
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
        // Callers get null, not JSON, when an IOException occurs; only a warning is logged.
        String retVal = null;

        try {
            retVal = BnetSearchResultFriend.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResultFriend", "Failed to serialize ");
        }

        return retVal;
    }

    /**
     * A ClassDeserializer for this class.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultFriend> {
        @Override
        public BnetSearchResultFriend deserializer(JsonParser jp) {
            // Errors are printed and swallowed; the caller cannot tell a failure from a non-object
            // input, as both give null.
            BnetSearchResultFriend retVal = null;

            try {
                retVal = BnetSearchResultFriend.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return retVal;
        }
    }
}
