package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

/**
 * Paged search result for group member details. A field stays null whenever its key is missing
 * from the JSON.
 */
public class BnetGroupMemberDetailSearchResult extends BnetDataModel
{
    public List<BnetGroupMemberDetail> results;
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;


    //
    // Static deserialization
    //
    /**
     * Parse a Json string
     * @param json The json string to parse.
     * @return A new object which is built from the json. If any error occurs, null will be returned.
     */
    public static BnetGroupMemberDetailSearchResult parseFromJson(final String json) {
        // Any parse failure or non-object top level returns null, and the cause is discarded.
        try {
            JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // Steps onto the first token, since the stream overload checks the current token for
            // START_OBJECT.
            parser.nextToken();
            return BnetGroupMemberDetailSearchResult.parseFromJson(parser);
        } catch (JSONException e) {
        } catch (IOException e) {
        }
        
        return null;
    }
    
    /**
     * Parse a json stream. This method assumes that your json stream's current token is at the start
     * of your object.
     * @param parser The parser which holds the stream to parse.
     * @return The object which is created by the json string.
     * @throws org.json.JSONException
     * @throws java.io.IOException
     */
    public static BnetGroupMemberDetailSearchResult parseFromJson(JsonParser parser) throws JSONException, IOException {
        BnetGroupMemberDetailSearchResult instance = new BnetGroupMemberDetailSearchResult();
        
        // An array at the top level is skipped whole, a scalar is left as is, and both return
        // null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Null should be created in conjunction with this if possible
            parser.skipChildren();
            return null;
        }
        // Iterate each field in the object
        while ( parser.nextToken() != JsonToken.END_OBJECT ) {
            String name = parser.getCurrentName();
            parser.nextToken();
            processSingleField(instance, name, parser);
            
            // Steps past the full value of an unhandled object or array field so the loop resumes
            // on a name. It does nothing on scalars or on END_ARRAY.
            parser.skipChildren();
        }
        return instance;
    }
    
    /**
     * The parser must sit on the value token. The boolean reports whether the name was known, and
     * the loop above ignores it.
     */
    public static boolean processSingleField(BnetGroupMemberDetailSearchResult instance, String fieldName, JsonParser parser) throws JSONException, IOException {
        // Parse the field
        if("results".equals(fieldName)) {
            // Any non-array value, null included, gives an empty list, so "results":null comes
            // back out as "results":[].
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.results = new ArrayList<>();
            } else {
                instance.results = new ArrayList<>();
                while ( parser.nextToken() != JsonToken.END_ARRAY ) {
                    // For each element in the array
                    BnetGroupMemberDetail arrayElement = null;
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayElement = null;
                    } else {
                        arrayElement = BnetGroupMemberDetail.parseFromJson(parser);
                    }
                    // Null entries are skipped, so the list may be shorter than the JSON array and
                    // indices can shift.
                    if (arrayElement != null) instance.results.add(arrayElement);
                }
            }
            
            return true;
        } else if("totalResults".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.totalResults = null;
            } else {
                // A numeric token is kept as text, so 120 becomes "120" and is written back
                // quoted. HTML entities are decoded, such as "&quot;" to a quote character, and
                // are not re-encoded on output.
                instance.totalResults = HtmlEscape.unescapeHtml(parser.getText());
            }
            
            return true;
        } else if("hasMore".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.hasMore = null;
            } else {
                // Jackson throws for any token other than true or false, and the whole parse then
                // fails.
                instance.hasMore = parser.getBooleanValue();
            }
            
            return true;
        } else if("query".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.query = null;
            } else {
                instance.query = BnetPagedQuery.parseFromJson(parser);
            }
            
            return true;
        } else if("useTotalResults".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.useTotalResults = null;
            } else {
                instance.useTotalResults = parser.getBooleanValue();
            }
            
            return true;
        }
        return false;
    }
    
    //
    // Static serialization
    //
    /**
     * @return Will return a new string which contains the json for this object
     */
    public static String serializeToJson(BnetGroupMemberDetailSearchResult object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(generator, object, true);
        
        // Closing flushes buffered output into the writer, so it must come before the string is
        // read.
        generator.close();
        return stringWriter.toString();
    }
    /**
     * Serializes the object to the generator.
     * @param generator The generator add the json data too
     * @param object The object to serialize
     * @param writeStartEnd Determines if the start and end object tokens should be written out.
     * @throws java.io.IOException
     */
    public static void serializeToJson(JsonGenerator generator, BnetGroupMemberDetailSearchResult object, boolean writeStartEnd) throws IOException {
        // False lets the caller place these fields inside an object it opened itself.
        if (writeStartEnd) {
            generator.writeStartObject();
        }
        
        // Null fields are left out instead of written as JSON null.
        if (object.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (BnetGroupMemberDetail arrayElement : object.results) {
                BnetGroupMemberDetail.serializeToJson(generator, arrayElement, true);
            }
            generator.writeEndArray();
        }
        if (object.totalResults != null) {
            generator.writeFieldName("totalResults");
            generator.writeString(object.totalResults);
        }
        // The null check also stops writeBoolean from unboxing null.
        if (object.hasMore != null) {
            generator.writeFieldName("hasMore");
            generator.writeBoolean(object.hasMore);
        }
        if (object.query != null) {
            generator.writeFieldName("query");
            BnetPagedQuery.serializeToJson(generator, object.query, true);
        }
        if (object.useTotalResults != null) {
            generator.writeFieldName("useTotalResults");
            generator.writeBoolean(object.useTotalResults);
        }
        
        if (writeStartEnd) {
            generator.writeEndObject();
        }
    }
    
    /**
     * @return Will return a new string which contains the json for this object
     */
    @Override
    public String toString() {
        String json = null;
        try {
            // Yields null if serialization throws, and only a warning is logged.
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupMemberDetailSearchResult", "Failed to serialize ");
        }
        return json;
    }
    
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    public static class Deserializer implements ClassDeserializer<BnetGroupMemberDetailSearchResult> {
    
        @Override
        public BnetGroupMemberDetailSearchResult deserializer(JsonParser parser) {
            // Exceptions are printed and swallowed and null is returned. The parser is left where
            // the failure stopped.
            try {
                return BnetGroupMemberDetailSearchResult.parseFromJson(parser);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        
            return null;
            
        }
    }}
