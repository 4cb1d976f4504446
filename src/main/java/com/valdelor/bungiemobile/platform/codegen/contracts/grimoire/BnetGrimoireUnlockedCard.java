/*
 * Converts one unlocked grimoire card between JSON and an object whose public fields mirror the
 * JSON keys. parseFromJson walks the object's fields and passes each one to processSingleField.
 * Nested statistics and the ack state are read by their own classes' parseFromJson, so reading a
 * card also reads statistics, and those read ranks. serializeToJson writes the object back out and
 * leaves null fields out; toString and the Deserializer wrap both paths and return null on
 * failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.grimoire;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings({"unchecked","todo" })
public class BnetGrimoireUnlockedCard extends BnetDataModel {
    public BnetGrimoireUnlockedCard() {
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
    // A field stays null when its key is absent or its value is JSON null, and a null field is
    // left out on write.
    public Integer cardId;
    public Integer score;
    public Integer points;
    // Once the key has been seen this is never null: a JSON null or any value that is not an array
    // is stored as an empty list.
    public List<BnetGrimoireUnlockedStatistic> statisticCollection;
    public BnetAckState ackState;
    
    // The caller must already have moved the parser onto this object's START_OBJECT. On return the
    // parser sits on the matching END_OBJECT.
    public static BnetGrimoireUnlockedCard parseFromJson(JsonParser jp) throws IOException, JSONException {
        final BnetGrimoireUnlockedCard instance = new BnetGrimoireUnlockedCard();
    
        // An array or object here is skipped whole and a scalar stays where it is; both return
        // null, so list parsing drops the entry.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();        
            return null;
        }
    
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // For a handled value this is a no-op. For an unknown key with an object or array
            // value it jumps to the matching end, so {"cardId":5,"x":{"a":1}} gives cardId 5, and
            // the next loop step reads the outer END_OBJECT.
            jp.skipChildren();
        }
    
        return instance;
    }
    
    // Returns false for an unknown key and stores nothing; parseFromJson then skips the value.
    public static boolean processSingleField(BnetGrimoireUnlockedCard instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
        
            case "cardId":
            // For a non-numeric token, getIntValue throws a Jackson parse exception, which is an
            // IOException.
            instance.cardId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            return true;

            case "score":
            instance.score = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            return true;

            case "points":
            instance.points = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            return true;

            case "statisticCollection":
            final List<BnetGrimoireUnlockedStatistic> __list = new ArrayList<BnetGrimoireUnlockedStatistic>();
            if( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                while( jp.nextToken() != JsonToken.END_ARRAY ) {
                    
                    // A null element and an element that is not an object both come back null and
                    // are dropped, so [null,{...}] yields one item.
                    final BnetGrimoireUnlockedStatistic __item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGrimoireUnlockedStatistic.parseFromJson(jp);
                    if (__item != null)
                    {
                        __list.add( __item );
                    }
                }
            }
            instance.statisticCollection = __list;
            return true;

            case "ackState":
            instance.ackState = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetAckState.parseFromJson(jp);
            return true;

            default:
                return false;
        }
    }
    
    
    public static String serializeToJson(BnetGrimoireUnlockedCard object) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(jsonGen, object, true);
    
        // Closing flushes the generator's buffer into stringWriter, so the string is complete only
        // after this call.
        jsonGen.close();
        return stringWriter.toString();
    }
    
    // Pass false to write these fields into an object the caller has already opened; nested values
    // always get their own braces.
    public static void serializeToJson(JsonGenerator jsonGen, BnetGrimoireUnlockedCard object, boolean writeOpenAndCloseTag) throws IOException {
        if (writeOpenAndCloseTag) { jsonGen.writeStartObject(); }
    
        if (object.cardId != null) { 
            jsonGen.writeFieldName("cardId");
            jsonGen.writeNumber(object.cardId);
        }
    
        if (object.score != null) { 
            jsonGen.writeFieldName("score");
            jsonGen.writeNumber(object.score);
        }
    
        if (object.points != null) { 
            jsonGen.writeFieldName("points");
            jsonGen.writeNumber(object.points);
        }
    
        if (object.statisticCollection != null) { 
            jsonGen.writeFieldName("statisticCollection");
    
            jsonGen.writeStartArray();
            for(BnetGrimoireUnlockedStatistic o : object.statisticCollection) {
                BnetGrimoireUnlockedStatistic.serializeToJson(jsonGen, o, true);
            }
            jsonGen.writeEndArray();
        }
    
        if (object.ackState != null) { 
            jsonGen.writeFieldName("ackState");
            BnetAckState.serializeToJson(jsonGen, object.ackState, true);
        }
    
        if (writeOpenAndCloseTag) { jsonGen.writeEndObject(); }
    }
    
    
    
    @Override
    public String toString() {
        try {
            return BnetGrimoireUnlockedCard.serializeToJson(this);
        }
        catch(IOException ex) {
            Log.w("BnetGrimoireUnlockedCard", "Failed to serialize " );
        }
        // Reached only after a serialization failure, so callers of toString must allow for null.
        return null;
    }
    
    public static class Deserializer implements ClassDeserializer<BnetGrimoireUnlockedCard> {
        @Override
        public BnetGrimoireUnlockedCard deserializer(JsonParser jp) {
            try {
                // Parse and I/O errors are printed and turned into null, the same result as for a
                // value that is not an object.
                return BnetGrimoireUnlockedCard.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
