/*
 * Reads and writes a JSON object describing a daily chapter: a bundle hash, an ISO date-time
 * expiry, two flags, a list of tier hashes, a map from hash to lists of integer indexes, and an
 * icon path. parseFromJson steps through the object's fields and passes each value token to
 * processSingleField, which converts it into the matching public field. A skipChildren call then
 * discards anything a handler leaves unread. serializeToJson emits only non-null fields, either as
 * a standalone string or inside an object an outer generator has opened. toString and the nested
 * Deserializer wrap these and return null when they catch an exception.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorDailyChapter extends BnetDataModel {
    /**
     * Boxed types let null stand for a field that was absent or JSON null; the serializer then
     * leaves that field out.
     */
    public Long activityBundleHash;
    /**
     * Parsed from, and written back as, a string using Joda-Time's default ISO-8601 handling.
     */
    public DateTime expirationDate;
    public Boolean isCompleted;
    public Boolean isLocked;
    public List<Long> tierActivityHashes;
    public Map<Long,List<Integer>> activeRewardIndexes;
    public String iconPath;

    public static BnetDestinyAdvisorDailyChapter parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorDailyChapter newObject = new BnetDestinyAdvisorDailyChapter();
        // Requires the current token to be START_OBJECT; otherwise the value is skipped and null
        // returned, so a JSON null yields null rather than an empty chapter.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Move from the field name to its value token, which processSingleField expects to be
            // current.
            jp.nextToken();
            BnetDestinyAdvisorDailyChapter.processSingleField( newObject, fieldName, jp );
            // Skip whatever value was left unconsumed by the field handler
            jp.skipChildren();
        }
        return newObject;
    }
    /**
     * Returns false for an unknown name without consuming anything, leaving parseFromJson's
     * skipChildren to step over a nested object or array value.
     */
    public static boolean processSingleField(BnetDestinyAdvisorDailyChapter newObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "activityBundleHash": {
                Long temp0 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp0 = null; 
                } else { 
                        // getLongValue needs a numeric token; a string or boolean here raises a
                        // parse exception, an IOException, which ends the whole parse.
                        temp0 = jp.getLongValue(); 
                    }
                newObject.activityBundleHash = temp0;
                break;
            }
            case "expirationDate": {
                DateTime temp1 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp1 = null; 
                } else { 
                        // Joda-Time parses the text as an ISO-8601 date-time; a malformed string
                        // throws IllegalArgumentException, which propagates out of parseFromJson.
                        temp1 = new DateTime( jp.getText() ); 
                    }
                newObject.expirationDate = temp1;
                break;
            }
            case "isCompleted": {
                Boolean temp2 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp2 = null; 
                } else { 
                        temp2 = jp.getBooleanValue(); 
                    }
                newObject.isCompleted = temp2;
                break;
            }
            case "isLocked": {
                Boolean temp3 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp3 = null; 
                } else { 
                        temp3 = jp.getBooleanValue(); 
                    }
                newObject.isLocked = temp3;
                break;
            }
            case "tierActivityHashes": {
                // The list is created before the token check, so a null or non-array value yields
                // an empty list, not null.
                List<Long> temp4 = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                      Long temp5 = null;
                        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                            temp5 = null;
                        } else {
                            temp5 = jp.getLongValue();
                        }
                      // Null elements are dropped, so [5,null,9] becomes [5,9] and the positions
                      // of later elements shift.
                      if (temp5 != null) { temp4.add(temp5); }
                    }
                }
                newObject.tierActivityHashes = temp4;
                break;
            }
            case "activeRewardIndexes": {
                Map<Long,List<Integer>> temp6 = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long temp7 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                    temp7 = null;
                } else {
                    // Object keys are text, so each hash key is parsed with Long.parseLong; a key
                    // such as "abc" throws NumberFormatException out of the parse.
                    temp7 = Long.parseLong(jp.getText());
                }
                        // Step from the key to its value; only an array value has its integers
                        // collected.
                        jp.nextToken();
                        // A non-array value such as null still maps the key to an empty list, so
                        // {"77":null} gives {77=[]}.
                        List<Integer> temp8 = new ArrayList<>();
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                              Integer temp9 = null;
                        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                            temp9 = null;
                        } else {
                            temp9 = jp.getIntValue();
                        }
                              if (temp9 != null) { temp8.add(temp9); }
                            }
                        }
                        if (temp7 != null && temp8 != null) {
                            temp6.put( temp7, temp8 );
                        }

                    }
                }
                newObject.activeRewardIndexes = temp6;
                break;
            }
            case "iconPath": {
                String temp10 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp10 = null; 
                } else { 
                        // HTML entities are decoded on read, so "a&amp;b" becomes "a&b"; the
                        // writer emits the decoded text.
                        temp10 = HtmlEscape.unescapeHtml( jp.getText() ); 
                    }
                newObject.iconPath = temp10;
                break;
            }
            default: { parsed = false; }
        }
        return parsed;
    }

    public static String serializeToJson(BnetDestinyAdvisorDailyChapter object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes buffered output into the StringWriter before its content is read.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * When isRoot is false the caller must already have opened an object and must close it
     * afterwards; only the field entries are written here.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorDailyChapter object, boolean isRoot) throws IOException {
        if (isRoot) { jg.writeStartObject(); }
        if ( object.activityBundleHash != null ) {
            jg.writeFieldName( "activityBundleHash" );
            jg.writeNumber( object.activityBundleHash );
        }
        if ( object.expirationDate != null ) {
            jg.writeFieldName( "expirationDate" );
            // toString gives ISO-8601 text, which the DateTime constructor in the parser reads
            // back.
            jg.writeString( object.expirationDate.toString() );
        }
        if ( object.isCompleted != null ) {
            jg.writeFieldName( "isCompleted" );
            jg.writeBoolean( object.isCompleted );
        }
        if ( object.isLocked != null ) {
            jg.writeFieldName( "isLocked" );
            jg.writeBoolean( object.isLocked );
        }
        if ( object.tierActivityHashes !=  null ) {
            jg.writeFieldName( "tierActivityHashes" );
            jg.writeStartArray();
            for (Long element0 : object.tierActivityHashes) {
                jg.writeNumber( element0 );
            }
            jg.writeEndArray();
        }
        if ( object.activeRewardIndexes !=  null ) {
            jg.writeFieldName( "activeRewardIndexes" );
            jg.writeStartObject();
            for (Map.Entry<Long,List<Integer>> element1 : object.activeRewardIndexes.entrySet()) {
                // Long keys become their decimal strings, the inverse of Long.parseLong on read;
                // each list must be non-null and free of nulls, which maps built by the parser
                // satisfy.
                jg.writeFieldName( element1.getKey().toString() );
                jg.writeStartArray();
                for (Integer element2 : element1.getValue()) {
                    jg.writeNumber( element2 );
                }
                jg.writeEndArray();
            }
            jg.writeEndObject();
        }
        if ( object.iconPath != null ) {
            jg.writeFieldName( "iconPath" );
            jg.writeString( object.iconPath );
        }
        if (isRoot) { jg.writeEndObject(); }
    }


    @Override
    public String toString() {
        String st = null;
        try {
            st = BnetDestinyAdvisorDailyChapter.serializeToJson(this);
        } catch (IOException exc) { Log.w("BnetDestinyAdvisorDailyChapter", "Failed to serialize "); }
        return st;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorDailyChapter> {
        @Override
        public BnetDestinyAdvisorDailyChapter deserializer(JsonParser jp) {
            BnetDestinyAdvisorDailyChapter newObject = null;
            try {
                newObject = parseFromJson(jp);
            } catch (IOException | JSONException exc) { exc.printStackTrace(); } return newObject;
        }
    }
}
