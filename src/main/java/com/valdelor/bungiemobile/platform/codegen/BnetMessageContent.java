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

/**
 * A message with a title and a body.
 */
public class BnetMessageContent extends BnetDataModel {

    public String title;
    public String message;
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Reads a string of JSON data and returns the instance of BnetMessageContent that is represented by the data.
     */
    public static BnetMessageContent parseFromJson(String jsonString) {
        // Any failure, including malformed JSON, yields null and the exception is dropped.
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves onto the first token so the overload below sees START_OBJECT when the document
            // is an object.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            // do nothing
        }

        return null;
    }

    /**
     * Reads a JSON object from a JSON Parser and returns the instance of BnetMessageContent that is represented by that object.
     */
    public static BnetMessageContent parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetMessageContent returnObject = new BnetMessageContent();
        // The parser must sit on START_OBJECT. Any other value is skipped whole, an array with all
        // its contents, so an enclosing reader stays aligned, and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jp.getCurrentName();
            jp.nextToken(); // move to value

            processSingleField(returnObject, currentName, jp);
            // Skips a nested object or array value so the next token is the next field name or
            // END_OBJECT. A repeated key overwrites the earlier value; absent keys stay null.
            jp.skipChildren();
        }

        return returnObject;
    }

    /**
     * Reads the value of a single named field into the given BnetMessageContent and returns whether the field is known.
     */
    public static boolean processSingleField(BnetMessageContent returnObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;
        if ("title".equals(fieldName)) {
            // JSON null gives null. Any other scalar is read as text and HTML-unescaped, so
            // "&lt;b&gt;" is stored as "<b>".
            returnObject.title = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("message".equals(fieldName)) {
            returnObject.message = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else {
            // Unknown names are left for the caller's skipChildren.
            propertyFound = false;
        }

        return propertyFound;
    }

    /**
     * Reads an instance of BnetMessageContent and return a JSON string representing that object.
     */
    public static String serializeToJson(BnetMessageContent object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes the generator into the writer; reading the buffer first may give partial
        // output.
        jg.close();

        return stringWriter.toString();
    }

    /**
     * Writes an instance of BnetMessageContent as JSON to the given generator.
     */
    public static void serializeToJson(JsonGenerator jg, BnetMessageContent object, boolean writeStartEnd) throws IOException {
        // With writeStartEnd false, the caller has opened the object and will close it.
        if (writeStartEnd) {
            jg.writeStartObject();
        }

        // Null fields are omitted rather than written as JSON null. Text is written as stored, not
        // re-escaped.
        if (object.title != null) {
            jg.writeFieldName("title");
            jg.writeString(object.title);
        }

        if (object.message != null) {
            jg.writeFieldName("message");
            jg.writeString(object.message);
        }

        if (writeStartEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * A static utility class using for deserialize BnetMessageContent Objects within other deserialize functions.
     */
    public static class Deserializer implements ClassDeserializer<BnetMessageContent> {
        @Override
        public BnetMessageContent deserializer(JsonParser jp) {
            // Null means the value was not an object or reading failed.
            BnetMessageContent message = null;

            try {
                message = BnetMessageContent.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                message = null;
            }

            return message;
        }
    }

    @Override
    public String toString() {
        try {
            return BnetMessageContent.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetMessageContent", "Failed to serialize ");
        }

        return null;
    }

}
