/*
 * Converts one stat override (a stat hash plus display name, description and icon) to and from
 * JSON with a Jackson streaming parser and generator. parseFromJson loops over an object's fields
 * and hands each name and value to processSingleField. That method sets a matching field or
 * reports the name as unknown. serializeToJson writes the non-null fields back in a fixed order,
 * and Deserializer and toString wrap the two directions with null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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
import org.unbescape.html.HtmlEscape;

/**
 * Per-stat display override. The three text fields are HTML-unescaped when read but written back
 * unchanged, so parsing "A &amp; B" and serializing gives "A & B".
 */
public class BnetDestinyStatOverrideDefinition extends BnetDataModel {
    public Long statHash;
    public String displayName;
    public String displayDescription;
    public String displayIcon;
    
    public BnetDestinyStatOverrideDefinition() {}
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Same contract as the other definitions: the parser must be on START_OBJECT, otherwise the
     * result is null. On success the parser is left on the matching END_OBJECT.
     */
    public static BnetDestinyStatOverrideDefinition parseFromJson(JsonParser jp) throws IOException, JSONException  {
        BnetDestinyStatOverrideDefinition result = new BnetDestinyStatOverrideDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves the parser from the field name onto the value so processSingleField reads the
            // value token.
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // Skip whatever is left of the field's value
            jp.skipChildren();
        }
        return result;
    }
    /**
     * Returns false for an unrecognised name and leaves the value unconsumed; the caller's
     * skipChildren then skips it.
     */
    public static boolean processSingleField(BnetDestinyStatOverrideDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "statHash": {
                // A JSON null leaves statHash null instead of 0.
                result.statHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            }
            case "displayName": {
                // getText returns the token's text for any token type, so a numeric value such as
                // 5 becomes the string "5" before unescaping.
                result.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            }
            case "displayDescription": {
                result.displayDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            }
            case "displayIcon": {
                // The icon path goes through the same unescaping as the two display strings.
                result.displayIcon = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bridges parseFromJson to ClassDeserializer. On IOException or JSONException it prints the
     * stack trace and returns null.
     */
    public static class Deserializer  implements ClassDeserializer<BnetDestinyStatOverrideDefinition> {
        @Override
        public BnetDestinyStatOverrideDefinition deserializer(JsonParser jp) {
            BnetDestinyStatOverrideDefinition result = null;
            try {
                result = BnetDestinyStatOverrideDefinition.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * close() flushes the generator into the StringWriter, so it must come before toString() reads
     * the text.
     */
    public static String serializeToJson(BnetDestinyStatOverrideDefinition bnetDestinyStatOverrideDefinition) throws IOException  {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jgen, bnetDestinyStatOverrideDefinition, true);
        jgen.close();
        return stringWriter.toString();
    }
    
    /**
     * When writeStartAndEnd is false, only the field entries are written, for a caller that has
     * already opened the object. Null fields are omitted entirely, not written as JSON null.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyStatOverrideDefinition bnetDestinyStatOverrideDefinition, boolean writeStartAndEnd) throws IOException  {
        if (writeStartAndEnd) { jgen.writeStartObject(); }
        
        if (bnetDestinyStatOverrideDefinition.statHash != null) {
            jgen.writeFieldName("statHash");
            jgen.writeNumber(bnetDestinyStatOverrideDefinition.statHash);
        }
        if (bnetDestinyStatOverrideDefinition.displayName != null) {
            jgen.writeFieldName("displayName");
            jgen.writeString(bnetDestinyStatOverrideDefinition.displayName);
        }
        if (bnetDestinyStatOverrideDefinition.displayDescription != null) {
            jgen.writeFieldName("displayDescription");
            jgen.writeString(bnetDestinyStatOverrideDefinition.displayDescription);
        }
        if (bnetDestinyStatOverrideDefinition.displayIcon != null) {
            jgen.writeFieldName("displayIcon");
            jgen.writeString(bnetDestinyStatOverrideDefinition.displayIcon);
        }
        
        if (writeStartAndEnd) { jgen.writeEndObject(); }
    }
    /**
     * Gives the JSON form of this override, or null with a logged warning if writing fails.
     */
    @Override
    public String toString() {
        String jsonStr = null;
        try {
            jsonStr = BnetDestinyStatOverrideDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyStatOverrideDefinition", "Failed to serialize ");
        }
        return jsonStr;
    }
}
