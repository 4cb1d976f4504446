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
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

/**
 * Paged group search result. A field stays null whenever its key is absent from the JSON.
 */
public class BnetGroupSearchResult extends BnetDataModel
{
    public List<BnetGroup> results;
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
    public static BnetGroupSearchResult parseFromJson(final String json) {
        // Parse errors and a non-object top level both return null, with no way for the caller to
        // distinguish them.
        try {
            JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // A new parser has no current token, so this advances to the expected START_OBJECT.
            parser.nextToken();
            return BnetGroupSearchResult.parseFromJson(parser);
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
    public static BnetGroupSearchResult parseFromJson(JsonParser parser) throws JSONException, IOException {
        BnetGroupSearchResult instance = new BnetGroupSearchResult();
        
        // A top-level array is skipped entirely, a scalar is left in place, and both yield null.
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
            
            // Consumes the whole value of an unknown object or array field so the loop continues
            // at the next name. It is a no-op after scalars and END_ARRAY.
            parser.skipChildren();
        }
        return instance;
    }
    
    /**
     * Called with the parser on the value token. Returns false for names it does not know, which
     * the caller ignores.
     */
    public static boolean processSingleField(BnetGroupSearchResult instance, String fieldName, JsonParser parser) throws JSONException, IOException {
        // Parse the field
        if("results".equals(fieldName)) {
            // A non-array value, null included, gives an empty list, which is later written as
            // "results":[].
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.results = new ArrayList<>();
            } else {
                instance.results = new ArrayList<>();
                while ( parser.nextToken() != JsonToken.END_ARRAY ) {
                    // For each element in the array
                    BnetGroup arrayElement = null;
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayElement = null;
                    } else {
                        arrayElement = BnetGroup.parseFromJson(parser);
                    }
                    // Null entries are dropped, so [a, null] yields one item.
                    if (arrayElement != null) instance.results.add(arrayElement);
                }
            }
            
            return true;
        } else if("totalResults".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.totalResults = null;
            } else {
                // A number is kept as its text, so 15 becomes "15" and is later written as a
                // quoted string. Entities such as "&amp;" decode to "&" and are not re-encoded on
                // output.
                instance.totalResults = HtmlEscape.unescapeHtml(parser.getText());
            }
            
            return true;
        } else if("hasMore".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.hasMore = null;
            } else {
                // Anything but a true or false token makes Jackson throw, and the whole parse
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
    public static String serializeToJson(BnetGroupSearchResult object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(generator, object, true);
        
        // Flushes buffered JSON into the writer. Reading the writer before this may give partial
        // output.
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
    public static void serializeToJson(JsonGenerator generator, BnetGroupSearchResult object, boolean writeStartEnd) throws IOException {
        // False lets a caller add these fields to an object it already started.
        if (writeStartEnd) {
            generator.writeStartObject();
        }
        
        // Null fields are omitted rather than written as null.
        if (object.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (BnetGroup arrayElement : object.results) {
                BnetGroup.serializeToJson(generator, arrayElement, true);
            }
            generator.writeEndArray();
        }
        if (object.totalResults != null) {
            generator.writeFieldName("totalResults");
            generator.writeString(object.totalResults);
        }
        // The null check also avoids unboxing a null Boolean in writeBoolean.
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
            // Returns null when serialization throws, and only a warning is logged.
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupSearchResult", "Failed to serialize ");
        }
        return json;
    }
    
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    public static class Deserializer implements ClassDeserializer<BnetGroupSearchResult> {
    
        @Override
        public BnetGroupSearchResult deserializer(JsonParser parser) {
            // Errors are printed and swallowed and null is returned, with the parser left at the
            // failing token.
            try {
                return BnetGroupSearchResult.parseFromJson(parser);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        
            return null;
            
        }
    }}
