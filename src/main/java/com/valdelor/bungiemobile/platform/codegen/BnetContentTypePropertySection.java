/*
 * Maps a four-string JSON object to and from BnetContentTypePropertySection using Jackson's
 * streaming API, in the same shape as BnetContentTypeProperty. parseFromJson(String) and the
 * Deserializer lead to parseFromJson(JsonParser), which loops over the fields and fills them
 * through processSingleField. serializeToJson writes back each non-null field, and toString
 * returns that text. The parser must start on the object's START_OBJECT and is left on its
 * END_OBJECT.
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

public class BnetContentTypePropertySection extends BnetDataModel {
    /**
     * Delegates to parseFromJson(JsonParser), printing the stack trace and returning null on an
     * IOException or JSONException, so null covers both failure and non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentTypePropertySection> {
        @Override
        public BnetContentTypePropertySection deserializer(JsonParser jp) {
            BnetContentTypePropertySection obj;
            try {
                obj = BnetContentTypePropertySection.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                e.printStackTrace();
                obj = null;
            }
            return obj;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    // Public properties
    public String               name;
    public String               readableName;
    public String               visibleDependency;
    public String               visibleOn;

    // Public constructor
    public BnetContentTypePropertySection() {

    }

    // Public static parsers
    public static BnetContentTypePropertySection parseFromJson(String jsonString) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves a fresh parser onto its first token, as the JsonParser overload expects. Any
            // error, a non-object top level or empty input gives null.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            return null;
        }
    }
    public static BnetContentTypePropertySection parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetContentTypePropertySection instance = new BnetContentTypePropertySection();

        // For a non-object, skipChildren passes over an array and does nothing for a scalar;
        // either way the parser ends on this value's last token and null is returned.
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            return null;
        }

        // while not the end of the object
        while( jp.nextToken() != JsonToken.END_OBJECT ) {
            String fieldName = jp.getCurrentName();
            // move to value, or START_OBJECT/START_ARRAY
            jp.nextToken();

            // Unknown fields are skipped: for {"name":"a","weight":3}, only name is set, and
            // skipChildren steps over any object or array value.
            processSingleField(instance, fieldName, jp);

            // if processing the field didn't parse the value out, just skip the children
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false and leaves the parser where it is for names other than the four handled here.
     * A JSON null sets the field to null, and a number is kept as its text.
     */
    public static boolean processSingleField(BnetContentTypePropertySection instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledField = false;

        if ("name".equals(fieldName)) {
            // HTML-unescaped on read but written back raw, so "&lt;b&gt;" comes back out as "<b>".
            instance.name = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("readableName".equals(fieldName)) {
            instance.readableName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("visibleDependency".equals(fieldName)) {
            instance.visibleDependency = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }
        else if ("visibleOn".equals(fieldName)) {
            instance.visibleOn = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
            handledField = true;
        }

        return handledField;
    }

    // Public serializers
    public static String serializeToJson(BnetContentTypePropertySection object) throws IOException {
        StringWriter stringWriter = new StringWriter();

        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }
    /**
     * Null fields are omitted, so an empty instance writes {} when writeStartAndEnd is true and
     * nothing when it is false.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetContentTypePropertySection object, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) jsonGenerator.writeStartObject();
        
        if (object.name != null) {
                             jsonGenerator.writeFieldName("name");
            jsonGenerator.writeString(object.name);
        }
        
        if (object.readableName != null) {
                             jsonGenerator.writeFieldName("readableName");
            jsonGenerator.writeString(object.readableName);
        }
        
        if (object.visibleDependency != null) {
                             jsonGenerator.writeFieldName("visibleDependency");
            jsonGenerator.writeString(object.visibleDependency);
        }
        
        if (object.visibleOn != null) {
                             jsonGenerator.writeFieldName("visibleOn");
            jsonGenerator.writeString(object.visibleOn);
        }
        

        if(writeStartAndEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null after logging a warning if serialization throws an IOException.
        String toReturn;
        try {
            toReturn = BnetContentTypePropertySection.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w("BnetContentTypePropertySection", "Failed to serialize ");
            toReturn = null;
        }

        return toReturn;
    }
}
