/*
 * Maps a JSON object holding an entity id and a boolean state to and from a data model. It reads
 * with a Jackson streaming parser and writes with a Jackson generator. parseFromJson walks the
 * object's fields and hands each one to processSingleField, which fills the matching field.
 * serializeToJson writes back only the non-null fields. toString and the nested Deserializer wrap
 * these two paths, so errors end in a log line or a null result instead of an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetDestinyAdvisorChecklistEntry extends BnetDataModel   {
    public Long entityId;

    public Boolean state;

    public static BnetDestinyAdvisorChecklistEntry parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorChecklistEntry returnObject = new BnetDestinyAdvisorChecklistEntry();
        // The parser must already sit on the object's START_OBJECT. Any other token, such as a
        // scalar, an array or JSON null, is skipped whole, and the method returns null rather than
        // an empty instance.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            returnObject = null;
        }
        else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // Proceed to the value
                // A field name with no matching case leaves the instance unchanged.
                BnetDestinyAdvisorChecklistEntry.processSingleField(returnObject, fieldName, jp);

                // For an unhandled object or array value, this moves to its closing token so the
                // next nextToken lands on the following field name. After a scalar it does
                // nothing.
                jp.skipChildren();
            }
        }
        return returnObject;
    }

    public static boolean processSingleField(BnetDestinyAdvisorChecklistEntry instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "entityId":
                // JSON null gives a null field rather than 0 or false. A token of the wrong type
                // makes Jackson throw, which reaches the caller as an IOException.
                instance.entityId =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "state":
                instance.state =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyAdvisorChecklistEntry object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        gen.close();
        return writer.toString();
    }

    /**
     * Passing writeObject as false lets a caller write these fields into an object it has already
     * opened.
     */
    public static void serializeToJson(JsonGenerator gen, BnetDestinyAdvisorChecklistEntry object, boolean writeObject) throws IOException {
        if(writeObject) {
            gen.writeStartObject();
        }
        // Null fields are left out, so a field parsed from JSON null comes back without its key.
        if(object.entityId != null) {
            gen.writeFieldName("entityId");
            gen.writeNumber(object.entityId);
        }
        if(object.state != null) {
            gen.writeFieldName("state");
            gen.writeBoolean(object.state);
        }
        if(writeObject) {
            gen.writeEndObject();
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer(); 
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorChecklistEntry> { 
        @Override 
        public BnetDestinyAdvisorChecklistEntry deserializer(JsonParser jsonParser) { 
            try { 
                return BnetDestinyAdvisorChecklistEntry.parseFromJson(jsonParser); 
            } catch (IOException e) { 
                e.printStackTrace(); 
            } catch (JSONException e) { 
                e.printStackTrace(); 
            } 
            // Null here covers both a non-object input and a parse failure, which shows only in
            // the printed stack trace.
            return null; 
        } 
    } 

    /**
     * Returns a string representation of an object
     */
    @Override
    public String toString() {
        String value = null;
        try {
            value = BnetDestinyAdvisorChecklistEntry.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorChecklistEntry", "Failed to serialize ");
        }

        // Returns the JSON text, or null if writing failed.
        return value;
    }

}
