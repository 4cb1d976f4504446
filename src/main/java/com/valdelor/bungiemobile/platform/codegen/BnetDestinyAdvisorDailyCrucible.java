/*
 * Converts between a JSON object and a daily crucible record holding a bundle hash, an ISO
 * date-time expiry, a completion flag, a list of integer indexes and an icon path. parseFromJson
 * walks the fields, hands each value token to processSingleField, then skips any nested value left
 * unread. serializeToJson writes back only fields that are not null, either as a complete JSON
 * string or into an object an outer generator has already opened. toString and the nested
 * Deserializer call these and return null when they catch an exception.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorDailyCrucible extends BnetDataModel {
    public Long activityBundleHash;
    public DateTime expirationDate;
    public Boolean isCompleted;
    public List<Integer> activeRewardIndexes;
    public String iconPath;

    public static BnetDestinyAdvisorDailyCrucible parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorDailyCrucible newObject = new BnetDestinyAdvisorDailyCrucible();
        // Only a START_OBJECT current token is parsed; any other value, JSON null included, is
        // skipped and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Advance to the value token so each handler can read the value directly.
            jp.nextToken();
            BnetDestinyAdvisorDailyCrucible.processSingleField( newObject, fieldName, jp );
            // Skip whatever value was left unconsumed by the field handler
            jp.skipChildren();
        }
        return newObject;
    }
    /**
     * Returns true when fieldName is known; an unknown field is left untouched, and the caller
     * skips its value if it is nested.
     */
    public static boolean processSingleField(BnetDestinyAdvisorDailyCrucible newObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "activityBundleHash": {
                Long temp0 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp0 = null; 
                } else { 
                        // A non-numeric token here throws a parse exception, an IOException, which
                        // aborts the whole object.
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
                        // The text must be an ISO-8601 date-time; otherwise Joda-Time throws
                        // IllegalArgumentException, which propagates out of parseFromJson.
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
            case "activeRewardIndexes": {
                // Built before the token check, so a null or non-array value yields an empty list
                // rather than null.
                List<Integer> temp3 = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                      Integer temp4 = null;
                        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                            temp4 = null;
                        } else {
                            temp4 = jp.getIntValue();
                        }
                      // JSON nulls are dropped, so [0,null,2] becomes [0,2].
                      if (temp4 != null) { temp3.add(temp4); }
                    }
                }
                newObject.activeRewardIndexes = temp3;
                break;
            }
            case "iconPath": {
                String temp5 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) { 
                    temp5 = null; 
                } else { 
                        // Entities are decoded on read, and writing emits the decoded text
                        // unchanged.
                        temp5 = HtmlEscape.unescapeHtml( jp.getText() ); 
                    }
                newObject.iconPath = temp5;
                break;
            }
            default: { parsed = false; }
        }
        return parsed;
    }

    public static String serializeToJson(BnetDestinyAdvisorDailyCrucible object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes buffered output into the StringWriter so the returned string is
        // complete.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * With isRoot false, only field entries are written into an object that the caller has opened
     * and will close.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorDailyCrucible object, boolean isRoot) throws IOException {
        if (isRoot) { jg.writeStartObject(); }
        if ( object.activityBundleHash != null ) {
            jg.writeFieldName( "activityBundleHash" );
            jg.writeNumber( object.activityBundleHash );
        }
        if ( object.expirationDate != null ) {
            jg.writeFieldName( "expirationDate" );
            jg.writeString( object.expirationDate.toString() );
        }
        if ( object.isCompleted != null ) {
            jg.writeFieldName( "isCompleted" );
            jg.writeBoolean( object.isCompleted );
        }
        if ( object.activeRewardIndexes !=  null ) {
            jg.writeFieldName( "activeRewardIndexes" );
            jg.writeStartArray();
            // Each element is unboxed, so the list must hold no nulls, which lists built by the
            // parser never do.
            for (Integer element0 : object.activeRewardIndexes) {
                jg.writeNumber( element0 );
            }
            jg.writeEndArray();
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
            st = BnetDestinyAdvisorDailyCrucible.serializeToJson(this);
        } catch (IOException exc) { Log.w("BnetDestinyAdvisorDailyCrucible", "Failed to serialize "); }
        return st;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorDailyCrucible> {
        @Override
        public BnetDestinyAdvisorDailyCrucible deserializer(JsonParser jp) {
            BnetDestinyAdvisorDailyCrucible newObject = null;
            try {
                newObject = parseFromJson(jp);
            } catch (IOException | JSONException exc) { exc.printStackTrace(); } return newObject;
        }
    }
}
