/*
 * Converts a record of three text fields to and from JSON using Jackson's streaming parser and
 * generator. parseFromJson walks the fields of one JSON object and passes each name and value to
 * processSingleField, which fills the matching field. serializeToJson writes the non-null fields
 * back out. toString and the nested Deserializer wrap those two directions and return null when an
 * exception occurs. Parsing requires the parser to already sit on the object's START_OBJECT token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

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
    public String name;
    public String path;
    public String validationString;

    /**
     * Returns null when the current token is not START_OBJECT; skipChildren then steps over an
     * array or object value, so the caller's parser stays in step. Each loop pass reads one field
     * name, advances to its value and processes it. The method returns with the parser on the
     * object's END_OBJECT.
     */
    public static BnetContentRepresentation parseFromJson(JsonParser jp) throws IOException, JSONException {
        String currentName;
        BnetContentRepresentation out = new BnetContentRepresentation();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            currentName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(out, currentName, jp);
            // Without this, an unknown field whose value is an object or array would have its
            // inner names read as fields of this object. skipChildren does nothing on scalar
            // tokens.
            jp.skipChildren();
        }
        return out;
    }

    /**
     * Returns true only for the three known names; unknown names leave out unchanged. A JSON null
     * sets the field to null. Any other token goes through getText, so a number 5 is stored as
     * "5". The text is HTML-unescaped first, so "A &amp; B" is stored as "A & B".
     */
    public static boolean processSingleField(BnetContentRepresentation out, String currentName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("name".equals(currentName)) {
            out.name = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("path".equals(currentName)) {
            out.path = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("validationString".equals(currentName)) {
            out.validationString = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else {
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetContentRepresentation object) throws IOException {
        StringWriter generated = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(generated);
        serializeToJson(jsonGenerator, object, true);
        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could return incomplete JSON.
        jsonGenerator.close();
        return generated.toString();
    }

    /**
     * Passing false lets a caller write these fields into an object it has already opened. Null
     * fields are left out rather than written as null. Text is written as stored, without
     * re-escaping HTML, so parsing "A &amp; B" and then serializing gives "A & B".
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetContentRepresentation object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        if (object.name != null) {
            jsonGenerator.writeFieldName("name");
            jsonGenerator.writeString(object.name);
        }
        if (object.path != null) {
            jsonGenerator.writeFieldName("path");
            jsonGenerator.writeString(object.path);
        }
        if (object.validationString != null) {
            jsonGenerator.writeFieldName("validationString");
            jsonGenerator.writeString(object.validationString);
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }


    @Override
    public String toString() {
        String out = null;
        try {
            out = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentRepresentation", "Failed to serialize ");
        }
        return out;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts parseFromJson to ClassDeserializer. It returns null both for input that is not an
     * object and when parsing throws; a thrown exception's stack trace is printed.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentRepresentation> {
        @Override
        public BnetContentRepresentation deserializer(JsonParser jsonParser) {
            BnetContentRepresentation out = null;
            try {
                out = parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return out;
        }
    }
}
