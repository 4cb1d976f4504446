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
import com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

/**
 * Paged search result for group member applications. A field stays null whenever its key is absent
 * from the JSON.
 */
public class BnetGroupMemberApplicationSearchResult extends BnetDataModel
{
    public List<BnetGroupMemberApplication> results;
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
    public static BnetGroupMemberApplicationSearchResult parseFromJson(final String json) {
        // Malformed JSON, a non-object top level and any thrown exception all give null, with
        // nothing to tell them apart.
        try {
            JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // Moves the new parser onto its first token, which the stream overload expects to be
            // START_OBJECT.
            parser.nextToken();
            return BnetGroupMemberApplicationSearchResult.parseFromJson(parser);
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
    public static BnetGroupMemberApplicationSearchResult parseFromJson(JsonParser parser) throws JSONException, IOException {
        BnetGroupMemberApplicationSearchResult instance = new BnetGroupMemberApplicationSearchResult();
        
        // A top-level array is skipped whole, a scalar is left in place, and null is returned in
        // both cases.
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
            
            // Skips the whole value of an unrecognized object or array field so the next iteration
            // lands on a field name. On scalars and on END_ARRAY it is a no-op.
            parser.skipChildren();
        }
        return instance;
    }
    
    /**
     * Expects the parser on the value token. Returns false for unknown names, which the loop above
     * does not check.
     */
    public static boolean processSingleField(BnetGroupMemberApplicationSearchResult instance, String fieldName, JsonParser parser) throws JSONException, IOException {
        // Parse the field
        if("results".equals(fieldName)) {
            // A non-array value, null included, becomes an empty list. For example, "results":null
            // is written back out as "results":[].
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.results = new ArrayList<>();
            } else {
                instance.results = new ArrayList<>();
                while ( parser.nextToken() != JsonToken.END_ARRAY ) {
                    // For each element in the array
                    BnetGroupMemberApplication arrayElement = null;
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayElement = null;
                    } else {
                        arrayElement = BnetGroupMemberApplication.parseFromJson(parser);
                    }
                    // Null entries are dropped, so [a, null, b] yields 2 items whose positions
                    // differ from the JSON.
                    if (arrayElement != null) instance.results.add(arrayElement);
                }
            }
            
            return true;
        } else if("totalResults".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.totalResults = null;
            } else {
                // Numbers are read as their text, so 7 becomes "7" and is later serialized as a
                // string. Entities such as "&lt;" are decoded to "<" and not re-encoded when
                // written.
                instance.totalResults = HtmlEscape.unescapeHtml(parser.getText());
            }
            
            return true;
        } else if("hasMore".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.hasMore = null;
            } else {
                // A non-boolean token such as "false" in quotes makes Jackson throw, failing the
                // whole parse.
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
    public static String serializeToJson(BnetGroupMemberApplicationSearchResult object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(generator, object, true);
        
        // Closing flushes buffered output into the writer, so it must come before toString.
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
    public static void serializeToJson(JsonGenerator generator, BnetGroupMemberApplicationSearchResult object, boolean writeStartEnd) throws IOException {
        // False lets a caller emit these fields inside an object it opened itself.
        if (writeStartEnd) {
            generator.writeStartObject();
        }
        
        // Null fields are omitted rather than written as JSON null.
        if (object.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (BnetGroupMemberApplication arrayElement : object.results) {
                BnetGroupMemberApplication.serializeToJson(generator, arrayElement, true);
            }
            generator.writeEndArray();
        }
        if (object.totalResults != null) {
            generator.writeFieldName("totalResults");
            generator.writeString(object.totalResults);
        }
        // Guarding on null also prevents unboxing a null Boolean in writeBoolean.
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
            // Returns null when serialization throws, with only a warning logged.
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupMemberApplicationSearchResult", "Failed to serialize ");
        }
        return json;
    }
    
    /**
     * Stateless, so one instance is shared.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    public static class Deserializer implements ClassDeserializer<BnetGroupMemberApplicationSearchResult> {
    
        @Override
        public BnetGroupMemberApplicationSearchResult deserializer(JsonParser parser) {
            // Exceptions are printed and swallowed and null is returned, leaving the parser at the
            // point of failure.
            try {
                return BnetGroupMemberApplicationSearchResult.parseFromJson(parser);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        
            return null;
            
        }
    }}
