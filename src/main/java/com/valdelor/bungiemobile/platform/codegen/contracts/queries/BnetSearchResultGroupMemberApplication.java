package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Search result page of BnetGroupMemberApplication items; the paging fields it handles are
 * inherited from BnetSearchResult.
 */
public class BnetSearchResultGroupMemberApplication extends BnetSearchResult {
    /**
     * A static instance of a class that will allow deserialization of this class from a json string
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * This object contains all the data that should represent our query response.
     */
    public List<BnetGroupMemberApplication> results;

    /**
     * This will parse an instance of BnetSearchResultGroupMemberApplication out of a COMPLETE JSON string. Make sure you do not pass a partial JSON string.
     * @param jp - The JsonParser containing the data you want parsed.
     * @return A BnetSearchResultGroupMemberApplication instance.
     * @throws IOException
     * @throws JSONException
     */
    public static BnetSearchResultGroupMemberApplication parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Precondition: the current token is the START_OBJECT that opens this object; the caller
        // advances to it first.
        BnetSearchResultGroupMemberApplication instance = new BnetSearchResultGroupMemberApplication();

        // A non-object token gives null; skipChildren consumes an array or object value so the
        // parser ends after it, and leaves a scalar alone.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves onto the value token, which processSingleField reads as the current token.
                jp.nextToken();

                // The result is ignored, so unknown fields are dropped silently rather than
                // failing the parse.
                processSingleField(instance, fieldName, jp);
                // Skips the whole object or array value of an unknown field so the loop resumes at
                // the next field name; after a value parsed below the parser sits on its end token
                // and this does nothing.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * This method allows you to translate a single field ONLY, instead of the whole class. This can be useful for real-time parsing and the like.
     * @param instance - A reference to an instance of BnetSearchResultGroupMemberApplication to parse the field into.
     * @param fieldName - The name of the field to parse.
     * @param jp - The JsonParser containing the data to parse.
     * @return A boolean that says whether or not we could successfully process that field. This *will* return false if the fieldname is not a known one.
     * @throws IOException
     * @throws JSONException
     */
    public static boolean processSingleField(BnetSearchResultGroupMemberApplication instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean didProcess = false;

        // Only these exact names match, case-sensitively; a null fieldName makes the switch throw
        // NullPointerException.
        switch (fieldName) {
                case "results": {
                        // A non-array value, JSON null included, leaves an empty list, so results
                        // stays null only when the field is absent.
                        List<BnetGroupMemberApplication> tempResults = new ArrayList<>();

                        //parse the array
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) { 
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                // JSON null entries and entries whose parse returns null are not
                                // added: [{...}, null, {...}] gives 2 entries.
                                BnetGroupMemberApplication arrConvertedValue = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : BnetGroupMemberApplication.parseFromJson(jp);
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
                        // JSON null is kept as a null Integer, not turned into 0.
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
     * This class will serialize an object of type BnetSearchResultGroupMemberApplication into a JSON string. This is a complete object, so it will
     * put a start object and end object setup on either end of the string.
     * @param object - An instance of BnetSearchResultGroupMemberApplication to serialize into a JSON string.
     * @return Returns a JSON string.
     * @throws IOException
     */
    public static String serializeToJson(BnetSearchResultGroupMemberApplication object) throws IOException {
        JsonGenerator jGen;
        StringWriter sw = new StringWriter();

        jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // Closing flushes the generator's buffer into sw; reading sw before that may return
        // partial JSON.
        jGen.close();

        return sw.toString();
    }

    /**
     * This class will serialize an object of class BnetSearchResultGroupMemberApplication into a JSON string. This allows you to specify
     * whether or not to use START_OBJECT and END_OBJECT. This is useful if you are trying to chain another object to your JSON string.
     * @param jGen - The JsonGenerator to write to.
     * @param object - The instance of BnetSearchResultGroupMemberApplication to write from.
     * @param forceAsObject - If true, will write START_OBJECT and END_OBJECT tags around the data. If false, this will not.
     * @throws IOException
     */
    public static void serializeToJson(JsonGenerator jGen, BnetSearchResultGroupMemberApplication object, boolean forceAsObject) throws IOException {
        // With forceAsObject false only field entries are written, so the caller must open and
        // close the enclosing object.
        if (forceAsObject) {
            jGen.writeStartObject();
        }

        // Null fields are left out rather than written as null, so parsing the output back keeps
        // them null; an empty list is written as [].
        if (object.results != null) {
            jGen.writeFieldName("results");
            jGen.writeStartArray();
            for (BnetGroupMemberApplication arrItem : object.results) {
                BnetGroupMemberApplication.serializeToJson(jGen, arrItem, true);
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
        // Returns null, not JSON, when serialization throws IOException; only a warning is logged.
        String retVal = null;

        try {
            retVal = BnetSearchResultGroupMemberApplication.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSearchResultGroupMemberApplication", "Failed to serialize ");
        }

        return retVal;
    }

    /**
     * A ClassDeserializer for this class.
     */
    public static class Deserializer implements ClassDeserializer<BnetSearchResultGroupMemberApplication> {
        @Override
        public BnetSearchResultGroupMemberApplication deserializer(JsonParser jp) {
            // Exceptions are printed and swallowed, so a null result covers both non-object input
            // and a parse or IO failure.
            BnetSearchResultGroupMemberApplication retVal = null;

            try {
                retVal = BnetSearchResultGroupMemberApplication.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return retVal;
        }
    }
}
