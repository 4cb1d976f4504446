/*
 * Models one discount code and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson steps through the object's fields and hands each value to processSingleField. That
 * method unescapes HTML entities in the two text fields, parses the claim date with Joda-Time and
 * reads the flag as a boolean. The serializer writes back each non-null field in a fixed order,
 * with the date as its ISO text. DESERIALIZER and toString wrap these paths and return null
 * instead of throwing checked exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.discounts;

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

/**
 * A single discount code.
 */
@SuppressWarnings("unused")
public class BnetDiscountCodeEntry extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();
    

    /**
     * The actual discount code entry.
     */
    public String discountCode;
    

    /**
     * The date it was first claimed.
     */
    public DateTime dateClaimed;
    

    /**
     * If TRUE, the discount has been marked as having been used.
     */
    public Boolean isUsed;
    

    /**
     * If exchanging your discount code is as simple as clicking on an HTTP link, this should include the URL to do so.
     */
    public String url;
    

    public static BnetDiscountCodeEntry parseFromJson(JsonParser jp) throws IOException, JSONException {
        
        BnetDiscountCodeEntry result = new BnetDiscountCodeEntry();
        // Anything other than an object, including a JSON null, yields null; skipChildren first
        // consumes an array value so the parser ends past it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // Skips the whole value of an unrecognized object or array field so the loop resumes
            // at the next field name; on scalars it does nothing.
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDiscountCodeEntry instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        
        //noinspection CollapsibleTernaryExpression
        //noinspection ConstantConditions
        switch (fieldName) {
            
            case "discountCode":
                // Entities are decoded on input but not re-encoded by the serializer: "A&amp;B" is
                // stored and later written as "A&B".
                instance.discountCode = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            
            case "dateClaimed":
                // Joda-Time parses the text as an ISO 8601 date-time. Malformed text throws
                // IllegalArgumentException, which is unchecked and is not caught by Deserializer.
                instance.dateClaimed = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                handled = true;
                break;
            
            case "isUsed":
                // getBooleanValue accepts only true or false tokens; a quoted "true" raises a
                // Jackson parse exception.
                instance.isUsed = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
                handled = true;
                break;
            
            case "url":
                instance.url = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            
            default:
                handled = false;
        }

        return handled;
    }

    public static String serializeToJson(BnetDiscountCodeEntry object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // Closing flushes buffered output into the StringWriter, so it must come before
        // sw.toString().
        jGen.close();
        return sw.toString();
    }

    /**
     * With writeStartEnd false only the fields are written, for embedding in an object the caller
     * has already opened.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetDiscountCodeEntry object, boolean writeStartEnd) throws IOException {
        
        if (writeStartEnd)
            jGen.writeStartObject();
        
        if (object.discountCode != null) {
            jGen.writeFieldName("discountCode");
            
            jGen.writeString(object.discountCode);
            
        }
        
        if (object.dateClaimed != null) {
            jGen.writeFieldName("dateClaimed");
            
            // Written as Joda's ISO 8601 text, the same form the parser accepts.
            jGen.writeString(object.dateClaimed.toString());
            
        }
        
        if (object.isUsed != null) {
            jGen.writeFieldName("isUsed");
            
            jGen.writeBoolean(object.isUsed);
            
        }
        
        if (object.url != null) {
            jGen.writeFieldName("url");
            
            jGen.writeString(object.url);
            
        }
        
        
        if (writeStartEnd)
            jGen.writeEndObject();
    }

    /**
     * Turns both checked exceptions into a printed stack trace and a null result, so a null return
     * does not tell bad input apart from a non-object token.
     */
    public static class Deserializer implements ClassDeserializer<BnetDiscountCodeEntry> {
        @Override
        public BnetDiscountCodeEntry deserializer(JsonParser jp) {
            try {
                return BnetDiscountCodeEntry.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDiscountCodeEntry", "Failed to serialize ");
        }

        return null;
    }
}
