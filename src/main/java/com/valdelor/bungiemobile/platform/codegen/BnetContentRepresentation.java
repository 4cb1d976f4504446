/*
 * Holds a named content representation (name, path and validation string) and converts it to and
 * from JSON with Jackson's streaming API. parseFromJson requires the parser to be on an object's
 * START_OBJECT and passes each field to processSingleField. That method assigns the three known
 * string fields and ignores the rest, which are then skipped. serializeToJson writes the fields
 * that are not null, and toString and the Deserializer wrap the two directions, returning null on
 * failure.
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

public class BnetContentRepresentation extends BnetDataModel {

    /**
     * All three are plain strings; each is null when absent or JSON null.
     */
    public String name;
    public String path;
    public String validationString;

    /**
     * For any token other than START_OBJECT the value is skipped and null is returned.
     */
    public static BnetContentRepresentation parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetContentRepresentation objRet = new BnetContentRepresentation();

        // Current token should be START_OBJECT
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            objRet = null;
        }
        else {
            // While it isn't the END_OBJECT for this object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Get the field name and move the current token to its value
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The result is not checked. Unknown fields stay on their value, and the skip
                // below moves past it, including nested structures.
                processSingleField(objRet, fieldName, jp);
                // Skip whatever the field handler left unconsumed
                jp.skipChildren();
            }
        }
        return objRet;
    }

    /**
     * Returns false for any name other than the three fields, leaving the parser where it is;
     * otherwise it assigns the field and returns true.
     */
    public static boolean processSingleField(BnetContentRepresentation objRet, String fieldName, JsonParser jp) throws IOException, JSONException {
        int fieldIndex;
        switch(fieldName) {
            case "name":
                fieldIndex = 0;
                break;
            case "path":
                fieldIndex = 1;
                break;
            case "validationString":
                fieldIndex = 2;
                break;
            default:
                return false;
        }
        switch (fieldIndex) {
            case 0:

            // getText also accepts scalars, so a number 42 becomes "42". Values are HTML-unescaped
            // on read but written raw. "&lt;b&gt;" is read as "<b>" and serialized as "<b>", so
            // reading and writing does not reproduce the input.
            objRet.name = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));


                break;
            case 1:

            // Follows the same rules as name: JSON null gives null, and any other scalar is read
            // as text and HTML-unescaped.
            objRet.path = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));


                break;
            case 2:

            objRet.validationString = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));


                break;
        }
        return true;
    }

    /**
     * Closing the generator flushes buffered output into the writer before its contents are
     * returned.
     */
    public static String serializeToJson(BnetContentRepresentation objIn) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, objIn, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Null fields are left out, so an instance with only path set gives {"path":...}. With
     * writeOpenAndClose false the caller must open and close the enclosing object.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetContentRepresentation objIn, boolean writeOpenAndClose) throws IOException {
        if (writeOpenAndClose) {
            jgen.writeStartObject();
        }

        if (objIn.name != null) {
            jgen.writeFieldName("name");
            jgen.writeString(objIn.name);
        }
        if (objIn.path != null) {
            jgen.writeFieldName("path");
            jgen.writeString(objIn.path);
        }
        if (objIn.validationString != null) {
            jgen.writeFieldName("validationString");
            jgen.writeString(objIn.validationString);
        }

        if (writeOpenAndClose) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the JSON form, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String strRet = null;
        try {
            strRet = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentRepresentation", "Failed to serialize ");
        }

        return strRet;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Returns null when the input is not an object or when parsing throws; the exception is only
     * printed.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentRepresentation> {
        @Override
        public BnetContentRepresentation deserializer(JsonParser jp) {
            BnetContentRepresentation objRet = null;
            try {
                objRet = BnetContentRepresentation.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return objRet;
        }
    }
}
