/*
 * Maps a message-sending request between JSON and public fields: a list of recipient ids plus
 * conversation, subject, body and invitation text. parseFromJson walks the JSON object's fields,
 * and processSingleField fills each known one, storing every value as HTML-unescaped text. Unknown
 * fields are skipped. serializeToJson writes the fields back in a fixed order, leaves out nulls
 * and writes text exactly as stored, so the unescaping is not undone on output. toString and the
 * Deserializer wrap these calls and return null on failure.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetLegacySaveMessageRequestV2 extends BnetDataModel
{
    public static final BnetLegacySaveMessageRequestV2.Deserializer DESERIALIZER = new BnetLegacySaveMessageRequestV2.Deserializer();

    /**
     * After parsing this holds only non-null strings, one per recipient id in the JSON array.
     */
    public List<String> membersToId;
    public String conversationId;
    public String subject;
    public String body;
    public String invitationId;

    public static BnetLegacySaveMessageRequestV2 parseFromJson(JsonParser jsonParser) throws IOException, JSONException
    {

        BnetLegacySaveMessageRequestV2 instance = new BnetLegacySaveMessageRequestV2();

        // The parser must sit on the opening brace. Any other value is skipped and null is
        // returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            processSingleField(instance, fieldName, jsonParser);

            // Skips the contents of any object or array left unread so the loop resumes at the
            // next field name.
            jsonParser.skipChildren();
       }

        return instance;
    }

    /**
     * Expects the parser on the field's value. It returns false for unknown names, and the caller
     * skips those.
     */
    public static boolean processSingleField(BnetLegacySaveMessageRequestV2 instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean parsed = false;

        if ("membersToId".equals(fieldName))
        {
            // The list exists before the array check, so any value that is not an array, a JSON
            // null included, leaves membersToId as an empty list, never null.
            List<String> asicListOfValue = new ArrayList<String>();

            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String string;

                    // Scalars are taken as text, so 123 becomes "123". Each item is
                    // HTML-unescaped, so "&lt;" becomes "<".
                    string = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());

                    // JSON null items are dropped, so ["1", null, 2] is stored as the two-item
                    // list ["1", "2"].
                    if (string != null) {
                        asicListOfValue.add(string);
                    }
                }
            }

            instance.membersToId = asicListOfValue;
            parsed = true;
        }
        else if ("conversationId".equals(fieldName))
        {
            // An id sent as the number 123 is stored as "123" and later written back as the string
            // "123".
            instance.conversationId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("subject".equals(fieldName))
        {
            instance.subject = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("body".equals(fieldName))
        {
            // Entities in the body are decoded on read and written back decoded, so "&amp;" in the
            // input becomes "&" in the output.
            instance.body = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("invitationId".equals(fieldName))
        {
            instance.invitationId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }

        return parsed;
    }

    public static BnetLegacySaveMessageRequestV2 parseFromJson(String jsonString) {
        try {

                   JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
                    // Steps onto the first token so the streaming parser starts on the opening
                    // brace. Any read failure gives null.
                    jsonParser.nextToken();
                    return parseFromJson(jsonParser);
        } catch (IOException | JSONException e) {
 return null;
        }
    }

    public static String serializeToJson(BnetLegacySaveMessageRequestV2 object) throws IOException
    {
         StringWriter stringWriter = new StringWriter();
         JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
         serializeToJson(generator, object, true);
         // Closing flushes the generator's buffer into the StringWriter; reading the writer
         // earlier could miss output.
         generator.close();
         return stringWriter.toString();
     }


    /**
     * object must not be null. With writeObjectStartEnd false only the fields are written, for a
     * caller that opened the object itself.
     */
    public static void serializeToJson(JsonGenerator generator, BnetLegacySaveMessageRequestV2 object, boolean writeObjectStartEnd) throws IOException
    {
        if (writeObjectStartEnd)
        {
            generator.writeStartObject();
        }

        // An empty list is written as [] and a null list is left out. A membersToId key present in
        // parsed JSON therefore always writes back as an array, even if its value was not one.
        if (object.membersToId != null)
        {
            generator.writeFieldName("membersToId");
            generator.writeStartArray();
            for (String string : object.membersToId) {
                generator.writeString(string);
            }
            generator.writeEndArray();
        }

        if (object.conversationId != null)
        {
            generator.writeFieldName("conversationId");
            generator.writeString(object.conversationId);
        }

        if (object.subject != null)
        {
            generator.writeFieldName("subject");
            generator.writeString(object.subject);
        }

        if (object.body != null)
        {
            generator.writeFieldName("body");
            generator.writeString(object.body);
        }

        if (object.invitationId != null)
        {
            generator.writeFieldName("invitationId");
            generator.writeString(object.invitationId);
        }

        if (writeObjectStartEnd)
        {
            generator.writeEndObject();
        }
    }

    @Override
     public String toString()
    {
        try
        {
            // Gives the JSON text, or null after logging a warning if writing fails.
            return serializeToJson(this);
        }
        catch (IOException e)
        {
            Log.w("BnetLegacySaveMessageRequestV2", "Failed to serialize ");
            return null;
        }
    }

    /**
     * Wraps parseFromJson, prints any IOException or JSONException and returns null in its place.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacySaveMessageRequestV2>
    {
          @Override
          public BnetLegacySaveMessageRequestV2 deserializer(JsonParser jsonParser)
        {
            try
               {
                   return BnetLegacySaveMessageRequestV2.parseFromJson(jsonParser);
               }
               catch (IOException | JSONException e)
               {
                   e.printStackTrace();
                   return null;
               }
          }
     }
}
