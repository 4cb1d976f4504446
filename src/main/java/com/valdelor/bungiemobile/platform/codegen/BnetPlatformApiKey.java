/*
 * Reads and writes a JSON object of two text fields, two ISO 8601 dates and an integer version.
 * parseFromJson iterates the object's fields and routes each one through processSingleField.
 * serializeToJson writes the non-null members back, and toString and the Deserializer wrap these
 * two directions. The parser must already be on the object's opening brace when the JsonParser
 * overload is called.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetPlatformApiKey extends BnetDataModel {

    // Members
    public String apiKey;

    public String ownerMembershipId;

    public DateTime creationDate;

    public DateTime expirationDate;

    public Integer apiEulaVersion;

    // Constructor
    public BnetPlatformApiKey() {
    }

    // Static constructor
    public static BnetPlatformApiKey parseFromJson(String input) {
        // Failures show up as a null return: an IOException or JSONException from the parser, or a
        // top-level value that is not an object.
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(input);
            jp.nextToken();
            return parseFromJson(jp);
        } catch (org.json.JSONException e) {
        } catch (IOException e) {
        }
        return null;
    }

    public static BnetPlatformApiKey parseFromJson(JsonParser jp)
        throws IOException, org.json.JSONException{
        final BnetPlatformApiKey instance = new BnetPlatformApiKey();
        
        // For any other token, null is returned after skipChildren has stepped past an array
        // value, leaving the parser ready for the caller's next token.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            final String name = jp.getCurrentName();
            jp.nextToken();
            
            // Parser for the members
            processSingleField(instance, name, jp);

            // Needed for unknown names whose value is an object or array, which processSingleField
            // does not consume. For the scalars read here it does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetPlatformApiKey instance, String fieldName, JsonParser jp)
        throws IOException, org.json.JSONException {
        // Unmatched names return false and leave the instance unchanged; parseFromJson does not
        // look at the result.
        boolean processed = false;
        
        if("apiKey".equals(fieldName))
        {
            // Text is HTML-unescaped on read but written back as stored, so "&amp;" read in comes
            // out as "&".
            instance.apiKey = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
            processed = true;
        }
        else 
        if("ownerMembershipId".equals(fieldName))
        {
            // A numeric JSON value is accepted too, because getText returns a number's text. So
            // 4611686 becomes "4611686" and is written back as a quoted string.
            instance.ownerMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
            processed = true;
        }
        else 
        if("creationDate".equals(fieldName))
        {
            // Joda's DateTime constructor parses the ISO 8601 text. Malformed text throws
            // IllegalArgumentException, which the IOException and JSONException catches in this
            // class do not intercept.
            instance.creationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (DateTime)null : new DateTime(jp.getText());
            processed = true;
        }
        else 
        if("expirationDate".equals(fieldName))
        {
            instance.expirationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (DateTime)null : new DateTime(jp.getText());
            processed = true;
        }
        else 
        if("apiEulaVersion".equals(fieldName))
        {
            // A string token, or a number beyond the int range, makes getIntValue throw an
            // IOException.
            instance.apiEulaVersion = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Integer)null : Integer.valueOf(jp.getIntValue());
            processed = true;
        }
        
        return processed;
    }

    public static String serializeToJson(BnetPlatformApiKey obj)
        throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString(); 
    }
    
    public static void serializeToJson(JsonGenerator jg, BnetPlatformApiKey obj, boolean first)
        throws IOException {
        if(first) {
            jg.writeStartObject();
        }
        
        // Only non-null members are emitted, so an unset expirationDate is simply absent from the
        // output.
        if (obj.apiKey != null) {
            jg.writeFieldName("apiKey");
    
            jg.writeString(obj.apiKey);
        }

        if (obj.ownerMembershipId != null) {
            jg.writeFieldName("ownerMembershipId");
    
            jg.writeString(obj.ownerMembershipId);
        }

        if (obj.creationDate != null) {
            jg.writeFieldName("creationDate");
    
                // Dates are written as ISO 8601 text from DateTime.toString, which matches what
                // the reader parses.
                jg.writeString(obj.creationDate.toString());
        }

        if (obj.expirationDate != null) {
            jg.writeFieldName("expirationDate");
    
                jg.writeString(obj.expirationDate.toString());
        }

        if (obj.apiEulaVersion != null) {
            jg.writeFieldName("apiEulaVersion");
    
            jg.writeNumber(obj.apiEulaVersion);
        }

    

    
        // The closing brace is written only when this call opened the object.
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
            // When serialization fails, a warning is logged and null is returned.
            Log.w("BnetPlatformApiKey", "Failed to serialize ");
        }

        return result;
    }

    // Deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();    
    /**
     * Same contract as parseFromJson(JsonParser), except that exceptions are printed and become
     * null.
     */
    public static class Deserializer implements ClassDeserializer<BnetPlatformApiKey> {
        @Override
        public BnetPlatformApiKey deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
