/*
 * Converts one unlocked grimoire rank between JSON and an object whose public fields mirror the
 * JSON keys; it is the innermost level, reached through a statistic's rankCollection.
 * parseFromJson loops over the object's fields and passes each to processSingleField, and unknown
 * keys are skipped. serializeToJson writes the set fields back in a fixed order; toString and the
 * Deserializer wrap these and return null on failure.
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

import org.json.JSONException;

@SuppressWarnings({"unchecked","todo" })
public class BnetGrimoireUnlockedRank extends BnetDataModel {
    public BnetGrimoireUnlockedRank() {
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
    // Absent keys and JSON nulls leave a field null, and null fields are left out when writing.
    public Integer rank;
    public Integer points;
    public BnetAckState ackState;
    
    // Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT, so the list
    // loop in the statistic can call nextToken to reach the next element.
    public static BnetGrimoireUnlockedRank parseFromJson(JsonParser jp) throws IOException, JSONException {
        final BnetGrimoireUnlockedRank instance = new BnetGrimoireUnlockedRank();
    
        // A non-object value yields null, and an array or object value is skipped first; a rank
        // list then simply drops it.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();        
            return null;
        }
    
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // This skips the value only for an unknown key whose value is an object or array;
            // after a handled scalar it does nothing.
            jp.skipChildren();
        }
    
        return instance;
    }
    
    // The boolean tells whether the key was recognised; parseFromJson ignores it and relies on
    // skipChildren.
    public static boolean processSingleField(BnetGrimoireUnlockedRank instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
        
            case "rank":
            instance.rank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            return true;

            case "points":
            // Integer tokens only: a string such as "10" makes getIntValue throw, and the
            // Deserializer turns that into null.
            instance.points = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            return true;

            case "ackState":
            instance.ackState = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetAckState.parseFromJson(jp);
            return true;

            default:
                return false;
        }
    }
    
    
    public static String serializeToJson(BnetGrimoireUnlockedRank object) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        
        serializeToJson(jsonGen, object, true);
    
        // The generator buffers its output, so it must be closed before the writer's text is read.
        jsonGen.close();
        return stringWriter.toString();
    }
    
    // Fields are written in declaration order, so parsing this output reproduces the same values.
    public static void serializeToJson(JsonGenerator jsonGen, BnetGrimoireUnlockedRank object, boolean writeOpenAndCloseTag) throws IOException {
        if (writeOpenAndCloseTag) { jsonGen.writeStartObject(); }
    
        if (object.rank != null) { 
            jsonGen.writeFieldName("rank");
            jsonGen.writeNumber(object.rank);
        }
    
        if (object.points != null) { 
            jsonGen.writeFieldName("points");
            jsonGen.writeNumber(object.points);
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
            return BnetGrimoireUnlockedRank.serializeToJson(this);
        }
        catch(IOException ex) {
            Log.w("BnetGrimoireUnlockedRank", "Failed to serialize " );
        }
        // Returned only when serialization throws.
        return null;
    }
    
    public static class Deserializer implements ClassDeserializer<BnetGrimoireUnlockedRank> {
        @Override
        public BnetGrimoireUnlockedRank deserializer(JsonParser jp) {
            try {
                // Exceptions are printed and swallowed, so a malformed rank reads as null.
                return BnetGrimoireUnlockedRank.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
