/*
 * Holds an aggregated activity together with two message strings and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson walks the fields of one object and hands each value
 * to processSingleField, which passes the nested activity object to
 * BnetAggregatedActivity.parseFromJson and HTML-unescapes both strings. serializeToJson writes
 * only non-null fields and writes the nested activity through
 * BnetAggregatedActivity.serializeToJson as a complete inner object. The Deserializer and the
 * String overloads wrap these methods and turn failures into null.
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

public class BnetAggregatedActivityMessage extends BnetDataModel
{
    public BnetAggregatedActivity activity;
    public String message;
    public String messageTemplate;

    // Convenience
    public static final Deserializer DESERIALIZER = new Deserializer();


    /**
     * Advances to the first token before delegating; malformed text or a non-object top-level
     * value gives null without logging.
     */
    public static BnetAggregatedActivityMessage parseFromJson(String jsonStr)
    {
        BnetAggregatedActivityMessage object;

        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr);
            jp.nextToken();

            object = BnetAggregatedActivityMessage.parseFromJson(jp);
        }
        catch(JSONException | IOException e)
        {
            object = null;
        }

        return object;
    }


    /**
     * Returns the JSON text, or null with a logged warning when writing fails.
     */
    public String toString()
    {
        String jsonStr = null;

        try
        {
            jsonStr = BnetAggregatedActivityMessage.serializeToJson(this);
        }
        catch(IOException e)
        {
            Log.w("BnetAggregatedActivityMessage", "Failed to serialize ");
            jsonStr = null;
        }

        return jsonStr;
    }


    // For reading:
    public static BnetAggregatedActivityMessage parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetAggregatedActivityMessage object = new BnetAggregatedActivityMessage();

        // The parser must already be on the value; a non-object value is skipped whole and null is
        // returned.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jp.skipChildren();
            return null;
        }

        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String n = jp.getCurrentName();
            // Moves from the field name onto its value, which processSingleField expects as the
            // current token. An unknown key returns false, and its value is skipped by the
            // skipChildren call that follows.
            jp.nextToken();

            processSingleField(object, n, jp);

            // Always skip children
            jp.skipChildren();
        }

        return object;
    }

    @SuppressWarnings("all")
    public static boolean processSingleField(BnetAggregatedActivityMessage object, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        boolean returnVal = true;

        // activity (BnetAggregatedActivity)
        if("activity".equals(fieldName))
        {
            // The nested parser reads through the inner END_OBJECT, so the following skipChildren
            // does nothing. A non-object value such as a string makes it return null, leaving
            // activity null.
            object.activity = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetAggregatedActivity.parseFromJson(jp);
        }

        // message (String)
        else if("message".equals(fieldName))
        {
            // HTML entities are decoded, so "a&amp;b" is stored as "a&b"; JSON null keeps the
            // field null.
            object.message = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        // messageTemplate (String)
        else if("messageTemplate".equals(fieldName))
        {
            // Decoded the same way as message.
            object.messageTemplate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else
        {
            returnVal = false;
        }

        return(returnVal);

    }


    // For writing:
    public static String serializeToJson(BnetAggregatedActivityMessage object) throws IOException
    {
        StringWriter writer;
        JsonGenerator json;

        writer = new StringWriter();
        json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        BnetAggregatedActivityMessage.serializeToJson(json, object, true); // output START_OBJECT and END_OBJECT tokens
        // close flushes the generator into the StringWriter; reading the writer earlier could miss
        // buffered output.
        json.close();

        return(writer.toString());

    }

    @SuppressWarnings("all")
    public static void serializeToJson(JsonGenerator json, BnetAggregatedActivityMessage object, boolean wrapInObject) throws IOException
    {
        // With wrapInObject false only the fields are written, for callers that open and close the
        // object themselves.
        if(wrapInObject)
        {
            json.writeStartObject();
        }

        // activity (BnetAggregatedActivity)
        if(object.activity != null)
        {
            json.writeFieldName("activity");
            // Passing true makes the nested value a full object after the field name, which the
            // field name needs in order to form valid JSON.
            BnetAggregatedActivity.serializeToJson(json, object.activity, true);   // output START_OBJECT and END_OBJECT tokens
        }

        // message (String)
        if(object.message != null)
        {
            json.writeFieldName("message");
            // Strings are written in their unescaped form, so a message read as "a&amp;b" is
            // written as "a&b" with only JSON escaping applied.
            json.writeString(object.message);
        }

        // messageTemplate (String)
        if(object.messageTemplate != null)
        {
            json.writeFieldName("messageTemplate");
            json.writeString(object.messageTemplate);
        }

        if(wrapInObject)
        {
            json.writeEndObject();
        }

    }

    public static class Deserializer implements ClassDeserializer<BnetAggregatedActivityMessage> {
        @Override
        public BnetAggregatedActivityMessage deserializer(JsonParser jp)
        {
            BnetAggregatedActivityMessage object;

            try
            {
                object = BnetAggregatedActivityMessage.parseFromJson(jp);
            }
            catch(IOException | JSONException e)
            {
                e.printStackTrace();
                // Failures are printed and returned as null, the same result a non-object value
                // gives.
                object = null;
            }

            return object;
        }
    }

}
