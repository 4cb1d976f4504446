/*
 * Reads and writes a JSON object holding a nested message content and a list of target id strings.
 * The String overload of parseFromJson opens a parser, moves to the first token and hands off to
 * the JsonParser overload. That overload walks the name/value pairs and sends each one to
 * processSingleField. serializeToJson does the reverse, writing only non-null members, and
 * toString and the Deserializer wrap the two directions. The JsonParser overload must be called
 * with the parser on the object's opening brace.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetMultiMessageContent extends BnetDataModel {

    // Members
    public BnetMessageContent messageContent;
    public java.util.List<String> targetIds;

    // Constructor
    public BnetMultiMessageContent() {
    }

    // Static constructor
    public static BnetMultiMessageContent parseFromJson(String input) {
        // Any IOException or JSONException, including one from malformed text, is swallowed and
        // becomes a null result. Input whose first token is not an object also gives null.
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(input);
            jp.nextToken();
            return parseFromJson(jp);
        } catch (org.json.JSONException e) {
        } catch (IOException e) {
        }
        return null;
    }

    public static BnetMultiMessageContent parseFromJson(JsonParser jp)
        throws IOException, org.json.JSONException{
        final BnetMultiMessageContent instance = new BnetMultiMessageContent();
        
        // A caller on an array or scalar gets null. skipChildren moves past an array's contents so
        // the caller's parser stays in step, and does nothing for a scalar.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            final String name = jp.getCurrentName();
            // Moves from the field name onto its value, which processSingleField expects to be the
            // current token.
            jp.nextToken();
            
            // Parser for the members
            processSingleField(instance, name, jp);

            // An unrecognised name whose value is an object or array is skipped whole here. After
            // the targetIds loop the parser already sits on END_ARRAY, so this does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetMultiMessageContent instance, String fieldName, JsonParser jp)
        throws IOException, org.json.JSONException {
        // The flag reports whether the name matched a member; parseFromJson discards it.
        boolean processed = false;
        
        if("messageContent".equals(fieldName))
        {
            instance.messageContent = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (BnetMessageContent)null : BnetMessageContent.parseFromJson(jp);
            processed = true;
        }
        else 
        if("targetIds".equals(fieldName))
        {
            // A JSON null or any non-array value still stores an empty list rather than null. Null
            // elements are dropped, so ["a", null, "b"] yields [a, b].
            java.util.ArrayList<String> arr1 = new java.util.ArrayList<String>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while(jp.nextToken() != JsonToken.END_ARRAY) {
                    String val2 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
                    if(val2 != null){
                        arr1.add(val2);
                    }
                }
            }

            instance.targetIds = arr1;
            processed = true;
        }
        
        return processed;
    }

    public static String serializeToJson(BnetMultiMessageContent obj)
        throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString(); 
    }
    
    public static void serializeToJson(JsonGenerator jg, BnetMultiMessageContent obj, boolean first)
        throws IOException {
        // With first false, the fields are appended to an object the caller has already opened and
        // will close.
        if(first) {
            jg.writeStartObject();
        }
        
        // Null members are omitted, so reading the output back leaves them null.
        if (obj.messageContent != null) {
            jg.writeFieldName("messageContent");
            BnetMessageContent.serializeToJson(jg, obj.messageContent, true);
        }
        if (obj.targetIds != null) {
            jg.writeFieldName("targetIds");
            jg.writeStartArray();

            // A null element is written as a JSON null, which the reader then drops.
            for (String item : obj.targetIds) {
                jg.writeString(item);
            }

            jg.writeEndArray();
        }


    

    
        if(first) {
            jg.writeEndObject();
        }
    }
    
    // toString
    public String toString() {
        String result = null;
        
        try {
            result = serializeToJson(this);
        }
        catch(IOException e) {
            Log.w("BnetMultiMessageContent", "Failed to serialize ");
        }

        return result;
    }

    // Deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();    
    /**
     * Adapts parseFromJson(JsonParser) to ClassDeserializer, with the same preconditions; failures
     * are printed and turned into null.
     */
    public static class Deserializer implements ClassDeserializer<BnetMultiMessageContent> {
        @Override
        public BnetMultiMessageContent deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
