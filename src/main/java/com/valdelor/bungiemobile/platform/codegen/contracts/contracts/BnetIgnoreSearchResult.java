/*
 * Maps a paged search result, made of four lists of ignore-detail entries plus paging counters, to
 * and from JSON using a streaming Jackson parser and generator. Reading starts at parseFromJson,
 * which walks one object's fields and hands each name and value to processSingleField. The
 * Deserializer wraps that call for generic callers and turns parse exceptions into a null result.
 * Writing goes through serializeToJson, whose string form opens a generator over a StringWriter
 * and delegates to the generator form, which toString also uses. Nested entries are read and
 * written by their own types' static parseFromJson and serializeToJson methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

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

@SuppressWarnings("UnusedParameters")
public class BnetIgnoreSearchResult extends BnetDataModel {
    /**
     * Each list field is either null, meaning its key was never read, or a list with no null
     * elements. A key present with a non-array value leaves an empty list rather than null.
     */
    public List<BnetIgnoreDetailResponseTag> tags;
    public List<BnetIgnoreDetailResponseGroup> groups;
    public List<BnetIgnoreDetailResponsePost> posts;
    public List<BnetIgnoreDetailResponseUser> users;
    /**
     * Counter fields are boxed so a missing or JSON null value stays null and is left out on
     * write.
     */
    public Integer totalResults;
    public Boolean hasMore;
    public Integer availablePages;
    public Integer currentPage;
    public Integer itemsPerPage;

    /**
     * The Deserializer keeps no state, so this single instance is shared by every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetIgnoreSearchResult> {
        /**
         * Returns null both for a value that is not an object and for malformed input, because the
         * IOException or JSONException is printed and dropped here. Callers cannot tell the two
         * cases apart.
         */
        @Override public BnetIgnoreSearchResult deserializer(JsonParser jp) {
            BnetIgnoreSearchResult instance = null;
            try {
                instance = BnetIgnoreSearchResult.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    /**
     * The parser must already sit on the object's START_OBJECT token. On any other token the
     * value, including a whole array, is skipped and null is returned. After a successful call the
     * parser sits on the matching END_OBJECT.
     */
    public static BnetIgnoreSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetIgnoreSearchResult instance = new BnetIgnoreSearchResult();
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) { jp.skipChildren(); return null; }
        // Each pass starts on a FIELD_NAME token, so the loop ends exactly at this object's own
        // END_OBJECT.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            // The boolean telling whether the field was known is ignored, so unknown keys simply
            // leave the instance unchanged.
            processSingleField(instance, fieldName, jp);
            // For an unknown key whose value is an object or array, the parser is still on its
            // start token, and this skips the whole subtree so the next nextToken lands on a field
            // name. After a known key the parser already rests on a scalar or closing token, where
            // skipChildren does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Expects the parser on the field's value token and returns true only for the nine known
     * names. List cases leave the parser on the array's END_ARRAY; scalar cases do not move it.
     */
    public static boolean processSingleField(BnetIgnoreSearchResult instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch( fieldName )
        {
            case "tags":
            {
                // The list is created before the type check, so {"tags": null} or {"tags": 5}
                // yields an empty list, which serializeToJson later writes as "tags": [].
                List<BnetIgnoreDetailResponseTag> values = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY)
                    {
                        // JSON null elements and nulls returned by the element parser are both
                        // dropped, so [null, {...}] yields a one-element list.
                        BnetIgnoreDetailResponseTag curValue  = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetIgnoreDetailResponseTag.parseFromJson(jp);
                        if( curValue != null ) {
                            values.add(curValue);
                        }
                    }
                }
                instance.tags = values;
                break;
            }
            case "groups":
            {
                List<BnetIgnoreDetailResponseGroup> values = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY)
                    {
                        BnetIgnoreDetailResponseGroup curValue  = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetIgnoreDetailResponseGroup.parseFromJson(jp);
                        if( curValue != null ) {
                            values.add(curValue);
                        }
                    }
                }
                instance.groups = values;
                break;
            }
            case "posts":
            {
                List<BnetIgnoreDetailResponsePost> values = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY)
                    {
                        BnetIgnoreDetailResponsePost curValue  = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetIgnoreDetailResponsePost.parseFromJson(jp);
                        if( curValue != null ) {
                            values.add(curValue);
                        }
                    }
                }
                instance.posts = values;
                break;
            }
            case "users":
            {
                List<BnetIgnoreDetailResponseUser> values = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY)
                    {
                        BnetIgnoreDetailResponseUser curValue  = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetIgnoreDetailResponseUser.parseFromJson(jp);
                        if( curValue != null ) {
                            values.add(curValue);
                        }
                    }
                }
                instance.users = values;
                break;
            }
            case "totalResults":
                // getIntValue works only on a numeric token. A string such as "12", or a number
                // too large for an int, throws, and through the Deserializer the whole object then
                // comes back null.
                instance.totalResults = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                break;
            case "hasMore":
                // getBooleanValue accepts only true and false tokens; a string "true" or a number
                // throws.
                instance.hasMore = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
                break;
            case "availablePages":
                instance.availablePages = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                break;
            case "currentPage":
                instance.currentPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                break;
            case "itemsPerPage":
                instance.itemsPerPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                break;
            default:
            {
                parsed = false;
            }
        }

        return parsed;
    }
   
    /**
     * Closing the generator flushes its buffered output into the StringWriter, so reading sw
     * before close could return partial text.
     */
    public static String serializeToJson(BnetIgnoreSearchResult object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, object, true);
        jgen.close();
        return sw.toString();
    }
    
    /**
     * Pass writeWrapperObject false to emit only the field entries into an object the caller has
     * already opened and will close. Null fields are skipped entirely, so a null field and an
     * absent key read back the same way.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetIgnoreSearchResult object, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject )
        { jgen.writeStartObject(); }
        
        if (object.tags != null)
        {
            jgen.writeFieldName( "tags" );
            jgen.writeStartArray();
            for(BnetIgnoreDetailResponseTag curValue : object.tags ) {
                // Each element is written as its own complete object, matching how
                // processSingleField reads them one by one.
                BnetIgnoreDetailResponseTag.serializeToJson(jgen, curValue, true);
            }

            jgen.writeEndArray();
        }
        
        if (object.groups != null)
        {
            jgen.writeFieldName( "groups" );
            jgen.writeStartArray();
            for(BnetIgnoreDetailResponseGroup curValue : object.groups ) {
                BnetIgnoreDetailResponseGroup.serializeToJson(jgen, curValue, true);
            }

            jgen.writeEndArray();
        }
        
        if (object.posts != null)
        {
            jgen.writeFieldName( "posts" );
            jgen.writeStartArray();
            for(BnetIgnoreDetailResponsePost curValue : object.posts ) {
                BnetIgnoreDetailResponsePost.serializeToJson(jgen, curValue, true);
            }

            jgen.writeEndArray();
        }
        
        if (object.users != null)
        {
            jgen.writeFieldName( "users" );
            jgen.writeStartArray();
            for(BnetIgnoreDetailResponseUser curValue : object.users ) {
                BnetIgnoreDetailResponseUser.serializeToJson(jgen, curValue, true);
            }

            jgen.writeEndArray();
        }
        
        if (object.totalResults != null)
        {
            jgen.writeFieldName("totalResults");
            jgen.writeNumber(object.totalResults);
        }
        
        if (object.hasMore != null)
        {
            jgen.writeFieldName("hasMore");
            jgen.writeBoolean(object.hasMore);
        }
        
        if (object.availablePages != null)
        {
            jgen.writeFieldName("availablePages");
            jgen.writeNumber(object.availablePages);
        }
        
        if (object.currentPage != null)
        {
            jgen.writeFieldName("currentPage");
            jgen.writeNumber(object.currentPage);
        }
        
        if (object.itemsPerPage != null)
        {
            jgen.writeFieldName("itemsPerPage");
            jgen.writeNumber(object.itemsPerPage);
        }
        
        if (writeWrapperObject) jgen.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning if the generator fails.
     */
    @Override public String toString() {
        try { return serializeToJson(this); }
        catch (IOException e) { Log.w("BnetIgnoreSearchResult", "Failed to serialize "); }
        return null;
    }


}
