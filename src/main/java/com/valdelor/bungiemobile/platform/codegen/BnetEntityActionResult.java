/*
 * Holds the outcome of an action on one entity, an id string and a BnetPlatformErrorCodes result,
 * and moves it to and from JSON. parseFromJson steps through the object's fields and routes each
 * value through processSingleField, which fills entityId or result and reports other names as
 * unprocessed. serializeToJson writes back whichever fields are non-null, and toString and the
 * nested Deserializer reuse these paths, turning failures into null.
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

public class BnetEntityActionResult extends BnetDataModel {
    public String entityId;
    public BnetPlatformErrorCodes result;

    public static BnetEntityActionResult parseFromJson(String jsonString) {
        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Puts the parser on its first token before delegating; invalid JSON returns null
            // instead of throwing.
            jp.nextToken();
            return parseFromJson(jp);
        }
        catch (JSONException | IOException e)
        {
            // Something happened while reading our stream (probably the JSON was invalid)
        }

        return null;
    }

    public static BnetEntityActionResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetEntityActionResult newObject = new BnetEntityActionResult();

        //check the first token - it should be a JSON object
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // Anything other than an object is skipped in full and yields null.
            jp.skipChildren();
            newObject = null;
        }
        else
        {
            // Iterate over the tokens in the JSON object
            while(jp.nextToken() != JsonToken.END_OBJECT) {

                // Each iteration starts on a field name and advances to its value. Stopping at
                // END_OBJECT leaves the parser ready for what follows in an enclosing document.
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                processSingleField(newObject, fieldName, jp);
                // skip whatever part of the value was not consumed
                jp.skipChildren();

            }
        }

        return newObject;
    }

    static public boolean processSingleField(BnetEntityActionResult newObject, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        boolean processedField = true;

        if ("entityId".equals(fieldName))
        {
            // HTML entities are decoded after reading, so "a&amp;b" is stored as "a&b", and the
            // serializer writes the decoded text.
            newObject.entityId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                newObject.entityId = HtmlEscape.unescapeHtml(newObject.entityId);
        }
        else
        if ("result".equals(fieldName))
        {
            // Accepts the code either as a JSON number, mapped by fromInt, or as text, mapped by
            // fromString; a JSON null leaves result null.
            newObject.result = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetPlatformErrorCodes.fromInt(jp.getIntValue()) : BnetPlatformErrorCodes.fromString(jp.getText());
        }
        else {
            processedField = false;
        }

        return processedField;
    }

    public static String serializeToJson(BnetEntityActionResult input) throws IOException
    {
        StringWriter w = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(w);

        serializeToJson(jg, input, true);

        // close flushes the generator's buffer into w; without it the returned string could be
        // empty or cut short.
        jg.close();

        return w.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetEntityActionResult value, boolean writeStartAndEnd) throws IOException
    {
        // Passing false writes only the two field entries, for use inside an object the caller
        // opens and closes.
        if (writeStartAndEnd)
            jg.writeStartObject();

        if (value.entityId != null)
        {
            jg.writeFieldName("entityId");
            jg.writeString(value.entityId);
        }
        if (value.result != null)
        {
            jg.writeFieldName("result");
            // The code is always written as its numeric value, so a result that arrived as a name
            // is written back as a number.
            jg.writeNumber(value.result.getValue());
        }

        if (writeStartAndEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString()
    {
        try {
            // Returns the JSON text, or logs a warning and returns null if writing fails.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetEntityActionResult", "Failed to serialize ");
        }

        return null;
    }

    static public class Deserializer implements ClassDeserializer<BnetEntityActionResult> {
        public BnetEntityActionResult deserializer(JsonParser jp) {
            try {
                // Exceptions are printed and mapped to null, the same result as for a non-object
                // value.
                return parseFromJson(jp);
            }
            catch (IOException | JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

    static public final Deserializer DESERIALIZER = new Deserializer();
}
