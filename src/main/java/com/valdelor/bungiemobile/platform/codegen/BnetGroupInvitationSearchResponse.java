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
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

/**
 * Paged invitation search response holding a groups list, a results list and paging fields. A
 * field stays null whenever its key is absent from the JSON.
 */
public class BnetGroupInvitationSearchResponse extends BnetDataModel
{
    public List<BnetGroupResponse> groups;
    public List<BnetInvitation> results;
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
    public static BnetGroupInvitationSearchResponse parseFromJson(final String json) {
        // Malformed JSON, a top level that is not an object, and any thrown exception all end in
        // null. Callers cannot tell these cases apart.
        try {
            JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // A fresh parser has no current token, so one step is needed to reach START_OBJECT
            // before the stream overload checks for it.
            parser.nextToken();
            return BnetGroupInvitationSearchResponse.parseFromJson(parser);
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
    public static BnetGroupInvitationSearchResponse parseFromJson(JsonParser parser) throws JSONException, IOException {
        BnetGroupInvitationSearchResponse instance = new BnetGroupInvitationSearchResponse();
        
        // A top-level array is skipped whole and a scalar is left where it is. Either way the
        // caller gets null.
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
            
            // If the value was an object or array that no branch recognized, this moves past all
            // of it so the loop resumes at the next field name. After scalars and parsed arrays,
            // which end on END_ARRAY, it does nothing.
            parser.skipChildren();
        }
        return instance;
    }
    
    /**
     * On entry the parser sits on the field's value token. Returns true for a known name and false
     * otherwise, and the loop above ignores the result.
     */
    public static boolean processSingleField(BnetGroupInvitationSearchResponse instance, String fieldName, JsonParser parser) throws JSONException, IOException {
        // Parse the field
        if("groups".equals(fieldName)) {
            // Any non-array value, JSON null included, yields an empty list, so a present "groups"
            // key never leaves the field null. For example, "groups":null parses to an empty list
            // and is written back as "groups":[].
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.groups = new ArrayList<>();
            } else {
                instance.groups = new ArrayList<>();
                while ( parser.nextToken() != JsonToken.END_ARRAY ) {
                    // For each element in the array
                    BnetGroupResponse arrayElement = null;
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayElement = null;
                    } else {
                        arrayElement = BnetGroupResponse.parseFromJson(parser);
                    }
                    // Null entries and entries the element parser returns as null are dropped. So
                    // [a, null, b] gives a list of 2, and positions no longer match the source
                    // array.
                    if (arrayElement != null) instance.groups.add(arrayElement);
                }
            }
            
            return true;
        } else if("results".equals(fieldName)) {
            // Same rule as groups: a non-array value gives an empty list, never null.
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.results = new ArrayList<>();
            } else {
                instance.results = new ArrayList<>();
                while ( parser.nextToken() != JsonToken.END_ARRAY ) {
                    // For each element in the array
                    BnetInvitation arrayElement = null;
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayElement = null;
                    } else {
                        arrayElement = BnetInvitation.parseFromJson(parser);
                    }
                    // Null entries are dropped here too, so the list can be shorter than the JSON
                    // array.
                    if (arrayElement != null) instance.results.add(arrayElement);
                }
            }
            
            return true;
        } else if("totalResults".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.totalResults = null;
            } else {
                // getText also accepts numbers, so 42 is stored as "42" and later written back as
                // a JSON string. HTML entities are decoded, so "&amp;" becomes "&", and they are
                // not re-encoded on output.
                instance.totalResults = HtmlEscape.unescapeHtml(parser.getText());
            }
            
            return true;
        } else if("hasMore".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.hasMore = null;
            } else {
                // Only true and false tokens are accepted. A string such as "true" or a number
                // makes Jackson throw, and the whole parse fails.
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
    public static String serializeToJson(BnetGroupInvitationSearchResponse object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(generator, object, true);
        
        // Closing flushes the generator's buffer into the writer. Reading the writer before this
        // can return partial JSON.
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
    public static void serializeToJson(JsonGenerator generator, BnetGroupInvitationSearchResponse object, boolean writeStartEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartEnd) {
            generator.writeStartObject();
        }
        
        // Null fields are left out rather than written as null, so parsing the output leaves them
        // null again.
        if (object.groups != null) {
            generator.writeFieldName("groups");
            generator.writeStartArray();
            for (BnetGroupResponse arrayElement : object.groups) {
                // Each element is written as its own complete object.
                BnetGroupResponse.serializeToJson(generator, arrayElement, true);
            }
            generator.writeEndArray();
        }
        if (object.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (BnetInvitation arrayElement : object.results) {
                BnetInvitation.serializeToJson(generator, arrayElement, true);
            }
            generator.writeEndArray();
        }
        if (object.totalResults != null) {
            generator.writeFieldName("totalResults");
            generator.writeString(object.totalResults);
        }
        // The null check also keeps writeBoolean from unboxing a null Boolean.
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
            // Returns null, not a string, when serialization throws. Only a warning is logged.
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupInvitationSearchResponse", "Failed to serialize ");
        }
        return json;
    }
    
    /**
     * One shared instance, which holds no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    public static class Deserializer implements ClassDeserializer<BnetGroupInvitationSearchResponse> {
    
        @Override
        public BnetGroupInvitationSearchResponse deserializer(JsonParser parser) {
            // Errors are printed and swallowed and null is returned. The parser stays wherever the
            // failure left it.
            try {
                return BnetGroupInvitationSearchResponse.parseFromJson(parser);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        
            return null;
            
        }
    }}
