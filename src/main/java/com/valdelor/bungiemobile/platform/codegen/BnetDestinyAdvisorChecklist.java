/*
 * Maps a JSON object with three text fields and a "cards" object of integer keys to boolean flags
 * into public fields, and writes it back to JSON. parseFromJson walks the object's field tokens
 * and hands each value to processSingleField, which fills the matching field. serializeToJson
 * writes only the non-null fields, either as a complete JSON string or into an object an outer
 * generator has already opened. toString and the nested Deserializer both wrap these calls and
 * return null when they catch an exception.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorChecklist extends BnetDataModel {
    public String identifier;
    public String checklistName;
    public String checklistDescription;
    public Map<Integer,Boolean> cards;

    public static BnetDestinyAdvisorChecklist parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorChecklist newObject = new BnetDestinyAdvisorChecklist();
        // The parser must already be on the object's START_OBJECT token; anything else, including
        // a JSON null, is skipped and null is returned rather than an empty object.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Advance from the FIELD_NAME token to its value, so processSingleField always sees
            // the value as the current token.
            jp.nextToken();
            BnetDestinyAdvisorChecklist.processSingleField( newObject, fieldName, jp );
            // Skip whatever value was left unconsumed by the field handler
            jp.skipChildren();
        }
        return newObject;
    }
    /**
     * Returns true when fieldName is one of the four known names and false otherwise; the current
     * token must be the field's value, and any nested value left unread is then skipped by the
     * caller.
     */
    public static boolean processSingleField(BnetDestinyAdvisorChecklist newObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "identifier": {
                // Text is HTML-unescaped on read, so "&amp;" is stored as "&"; the serializer
                // writes the stored text as is.
                newObject.identifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "checklistName": {
                newObject.checklistName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "checklistDescription": {
                newObject.checklistDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "cards": {
                // A cards value that is not an object, such as null or an array, still leaves an
                // empty map rather than null.
                newObject.cards = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Integer temp0 = null;
                if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                    temp0 = null;
                } else {
                    // JSON object keys are text, so the key is parsed from the field name; a
                    // non-numeric key makes Integer.parseInt throw NumberFormatException, which
                    // propagates out of parseFromJson.
                    temp0 = Integer.parseInt(jp.getText());
                }
                        jp.nextToken();
                        Boolean temp1 = null;
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        temp1 = null;
                    } else {
                        temp1 = jp.getBooleanValue();
                    }
                        // Entries whose value is JSON null are dropped, so {"12":true,"7":null}
                        // yields {12=true}; the parsed map therefore holds no null values.
                        if (temp0 != null && temp1 != null) {
                            newObject.cards.put( temp0, temp1 );
                        }

                    }
                }
                break;
            }
            default: { parsed = false; }
        }
        return parsed;
    }

    public static String serializeToJson(BnetDestinyAdvisorChecklist object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes the generator's buffered output into the StringWriter, so the string
        // read next is complete.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * With isRoot false the fields are written into an object the caller has already started and
     * must end itself, which lets this model sit inside an enclosing generator's output.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorChecklist object, boolean isRoot) throws IOException {
        if (isRoot) { jg.writeStartObject(); }
        if ( object.identifier != null ) {
            jg.writeFieldName( "identifier" );
            jg.writeString( object.identifier );
        }
        if ( object.checklistName != null ) {
            jg.writeFieldName( "checklistName" );
            jg.writeString( object.checklistName );
        }
        if ( object.checklistDescription != null ) {
            jg.writeFieldName( "checklistDescription" );
            jg.writeString( object.checklistDescription );
        }
        if ( object.cards !=  null ) {
            jg.writeFieldName( "cards" );
            jg.writeStartObject();
            for (Map.Entry<Integer,Boolean> element0 : object.cards.entrySet()) {
                // Integer keys are written back as decimal strings, the inverse of parseInt on
                // read; writeBoolean unboxes the value, so the map must hold no null values, as
                // maps built by the parser never do.
                jg.writeFieldName( element0.getKey().toString() );
                jg.writeBoolean( element0.getValue() );
            }
            jg.writeEndObject();
        }
        if (isRoot) { jg.writeEndObject(); }
    }


    @Override
    public String toString() {
        String st = null;
        try {
            st = BnetDestinyAdvisorChecklist.serializeToJson(this);
        } catch (IOException exc) { Log.w("BnetDestinyAdvisorChecklist", "Failed to serialize "); }
        return st;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorChecklist> {
        @Override
        public BnetDestinyAdvisorChecklist deserializer(JsonParser jp) {
            BnetDestinyAdvisorChecklist newObject = null;
            try {
                newObject = parseFromJson(jp);
            } catch (IOException | JSONException exc) { exc.printStackTrace(); } return newObject;
        }
    }
}
