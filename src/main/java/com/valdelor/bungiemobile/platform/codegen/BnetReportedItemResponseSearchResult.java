/*
 * Models one page of reported-item search results, together with the paging query and totals, and
 * converts it to and from JSON with Jackson's streaming API. Parsing follows the same field loop
 * as BnetReportedItemResponse. The results array is parsed element by element through
 * BnetReportedItemResponse.parseFromJson, and the query through BnetPagedQuery.parseFromJson.
 * Serializing calls those classes' serializeToJson for the nested values, so both directions rely
 * on the item parser leaving the parser on each element's END_OBJECT.
 */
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
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

@SuppressWarnings({"unused", "SameParameterValue"})
public class BnetReportedItemResponseSearchResult extends BnetDataModel {
    public List<BnetReportedItemResponse> results;
    // Kept as a string: a numeric token such as 42 is read through getText() as "42" and written
    // back as the JSON string "42", not as a number.
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;


    // Returns null on invalid JSON, on empty input, or when the top-level value is not an object.
    public static BnetReportedItemResponseSearchResult parseFromJson(String encodedJsonObj){
        BnetReportedItemResponseSearchResult result = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(encodedJsonObj);
            jp.nextToken();
            result = BnetReportedItemResponseSearchResult.parseFromJson(jp);
        } catch (JSONException e) {
            result = null;
        } catch (IOException e) {
            result = null;
        }
        return result;
    }


    public static BnetReportedItemResponseSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetReportedItemResponseSearchResult instance = new BnetReportedItemResponseSearchResult();
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        // As in the item class, each iteration starts on a field name. skipChildren steps over the
        // object or array value of any key that processSingleField does not handle.
        while(jp.nextToken() != JsonToken.END_OBJECT){

            String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(instance, currentFieldName, jp);
            jp.skipChildren();
            
        }
        return instance;
    }

    public static boolean processSingleField(BnetReportedItemResponseSearchResult instance, String fieldName, JsonParser jp) throws IOException, JSONException{

        if("results".equals(fieldName)){
                // A new list is created even when the value is not an array, so JSON null or a
                // non-array value yields an empty list rather than null. A later duplicate results
                // key replaces the earlier list.
                List<BnetReportedItemResponse> instance_results = new ArrayList<BnetReportedItemResponse>();
            if(jp.getCurrentToken() == JsonToken.START_ARRAY){
                while(jp.nextToken() != JsonToken.END_ARRAY){
                    BnetReportedItemResponse collection_entry;
                    // Null elements are not kept, and neither are elements that are not objects,
                    // because the item parser returns null for them. Example: [{"reportId":"a"},
                    // null, 5] gives a one-element list. After each parsed object the parser is on
                    // that object's END_OBJECT, so nextToken moves straight to the next element.
                    if(jp.getCurrentToken() == JsonToken.VALUE_NULL) collection_entry = null;
                    else collection_entry = BnetReportedItemResponse.parseFromJson(jp);  if(collection_entry != null) instance_results.add(collection_entry);
                }
            }
            instance.results = instance_results;
            
            return true;
        }
        if("totalResults".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.totalResults = HtmlEscape.unescapeHtml(jp.getText());
            else instance.totalResults = null;
            return true;
        }
        if("hasMore".equals(fieldName)){
            // getBooleanValue() expects a true or false token. Null is kept distinct, so an absent
            // flag is not written back as false.
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.hasMore = jp.getBooleanValue();
            else instance.hasMore = null;
            return true;
        }
        if("query".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.query = BnetPagedQuery.parseFromJson(jp);
            else instance.query = null;
            return true;
        }
        if("useTotalResults".equals(fieldName)){
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) instance.useTotalResults = jp.getBooleanValue();
            else instance.useTotalResults = null;
            return true;
        }
        
        return false;
    }


    // close() flushes the generator into the StringWriter before its text is read.
    public static String serializeToJson(BnetReportedItemResponseSearchResult obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, obj, true);
        jgen.close();
        return writer.toString();
    }


    // Null fields are omitted. Every list element must be non-null, because each one is passed to
    // the item serializer, which reads its fields directly. Lists built by parsing never contain
    // null.
    public static void serializeToJson(JsonGenerator jgen, BnetReportedItemResponseSearchResult obj, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) jgen.writeStartObject();
        if ( obj.results != null) 
        {
            jgen.writeFieldName("results");
            jgen.writeStartArray();
            for (BnetReportedItemResponse collection_entry : obj.results)
            {
                BnetReportedItemResponse.serializeToJson(jgen, collection_entry, true);
            }
            jgen.writeEndArray();
        }
        if ( obj.totalResults != null ) 
        {
            jgen.writeFieldName("totalResults");
            if ( obj.totalResults != null ) {
                jgen.writeString(obj.totalResults);
            }
        }
        if ( obj.hasMore != null ) 
        {
            jgen.writeFieldName("hasMore");
            if ( obj.hasMore != null ) {
                jgen.writeBoolean(obj.hasMore);
            }
        }
        if ( obj.query != null) 
        {
            jgen.writeFieldName("query");
            // Writes the query as a complete nested object, braces included, after its field name.
            BnetPagedQuery.serializeToJson(jgen, obj.query, true);
        }
        if ( obj.useTotalResults != null ) 
        {
            jgen.writeFieldName("useTotalResults");
            if ( obj.useTotalResults != null ) {
                jgen.writeBoolean(obj.useTotalResults);
            }
        }
        if (writeWrapperObject) jgen.writeEndObject();
    }


    @Override
    public String toString() {

        // Returns null after logging a warning if serialization throws IOException.
        String result = null;
        try{
        	result = serializeToJson(this);
        }catch(IOException e){
            Log.w("BnetReportedItemResponseSearchResult", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    // Wraps parseFromJson(JsonParser) for the ClassDeserializer interface, printing errors and
    // returning null. The parser must already be on the START_OBJECT.
    public static class Deserializer implements ClassDeserializer<BnetReportedItemResponseSearchResult> {
        @Override
        public BnetReportedItemResponseSearchResult deserializer(JsonParser jp) {
            BnetReportedItemResponseSearchResult result = null;
            try {
                result = BnetReportedItemResponseSearchResult.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }


}
