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
 * This information related to the localized version of the world definition
 */
public class BnetLocalizedWorldDefinition extends BnetDataModel {

    public String locale;
    public String name;
    public String defTypeName;
    public String fileName;
    public String sourceChecksum;
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Reads a string of JSON data and returns the instance of BnetLocalizedWorldDefinition that is represented by the data.
     */
    public static BnetLocalizedWorldDefinition parseFromJson(String jsonString) {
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
     * Reads a JSON object from a JSON Parser and returns the instance of BnetLocalizedWorldDefinition that is represented by that object.
     */
    public static BnetLocalizedWorldDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetLocalizedWorldDefinition returnObject = new BnetLocalizedWorldDefinition();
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
     * Reads the value of a single named field into the given BnetLocalizedWorldDefinition and returns whether the field is known.
     */
    public static boolean processSingleField(BnetLocalizedWorldDefinition returnObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;
        if ("locale".equals(fieldName)) {
            // JSON null gives null. Any other scalar is read as text and HTML-unescaped, so
            // "&amp;" becomes "&" and a number 42 becomes "42". The same holds for every field
            // below.
            returnObject.locale = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("name".equals(fieldName)) {
            returnObject.name = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("defTypeName".equals(fieldName)) {
            returnObject.defTypeName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("fileName".equals(fieldName)) {
            returnObject.fileName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else if ("sourceChecksum".equals(fieldName)) {
            returnObject.sourceChecksum = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        }
        else {
            // Unknown names are left for the caller's skipChildren.
            propertyFound = false;
        }

        return propertyFound;
    }

    /**
     * Reads an instance of BnetLocalizedWorldDefinition and return a JSON string representing that object.
     */
    public static String serializeToJson(BnetLocalizedWorldDefinition object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes the generator into the writer; reading the buffer first may give partial
        // output.
        jg.close();

        return stringWriter.toString();
    }

    /**
     * Writes an instance of BnetLocalizedWorldDefinition as JSON to the given generator.
     */
    public static void serializeToJson(JsonGenerator jg, BnetLocalizedWorldDefinition object, boolean writeStartEnd) throws IOException {
        // With writeStartEnd false, the caller has opened the object and will close it, so these
        // fields can be merged into a larger object.
        if (writeStartEnd) {
            jg.writeStartObject();
        }

        // Null fields are omitted rather than written as JSON null. Output order is always locale,
        // name, defTypeName, fileName, sourceChecksum, whatever the input order was. Text is
        // written as stored, not re-escaped.
        if (object.locale != null) {
            jg.writeFieldName("locale");
            jg.writeString(object.locale);
        }

        if (object.name != null) {
            jg.writeFieldName("name");
            jg.writeString(object.name);
        }

        if (object.defTypeName != null) {
            jg.writeFieldName("defTypeName");
            jg.writeString(object.defTypeName);
        }

        if (object.fileName != null) {
            jg.writeFieldName("fileName");
            jg.writeString(object.fileName);
        }

        if (object.sourceChecksum != null) {
            jg.writeFieldName("sourceChecksum");
            jg.writeString(object.sourceChecksum);
        }

        if (writeStartEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * A static utility class using for deserialize BnetLocalizedWorldDefinition Objects within other deserialize functions.
     */
    public static class Deserializer implements ClassDeserializer<BnetLocalizedWorldDefinition> {
        @Override
        public BnetLocalizedWorldDefinition deserializer(JsonParser jp) {
            // Null means the value was not an object or reading failed. Failures are printed, not
            // rethrown.
            BnetLocalizedWorldDefinition localized = null;

            try {
                localized = BnetLocalizedWorldDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                localized = null;
            }

            return localized;
        }
    }

    @Override
    public String toString() {
        // Gives the JSON form, or null if serializing fails.
        try {
            return BnetLocalizedWorldDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetLocalizedWorldDefinition", "Failed to serialize ");
        }

        return null;
    }

}
