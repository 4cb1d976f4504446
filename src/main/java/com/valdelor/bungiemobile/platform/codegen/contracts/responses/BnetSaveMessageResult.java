/*
 * Maps the result of saving a message, a pair of string ids, between JSON and an object.
 * parseFromJson walks the object's fields and hands each to processSingleField, skipping values it
 * does not know. serializeToJson writes the non-null ids back, and toString and the Deserializer
 * adapter wrap these paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.responses;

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

public class BnetSaveMessageResult extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetSaveMessageResult> {
        @Override
        public BnetSaveMessageResult deserializer(JsonParser parser) {
            BnetSaveMessageResult retVal = null;
            try {
                retVal = parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return retVal;
        }
    }

    /**
     * Expects the parser on the object's START_OBJECT; for any other token the value is skipped
     * and null is returned.
     */
    public static BnetSaveMessageResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetSaveMessageResult result = new BnetSaveMessageResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren(); // if this is not an object, skip the entire thing.
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldname, jp);
            // Both known fields are scalars, so this only matters for unknown fields whose value
            // is an object or array.
            jp.skipChildren(); // if we're not pointing at a value, skip this entire object (should be nothing to skip)
        }
        return result;
    }

    public static boolean processSingleField(BnetSaveMessageResult result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "conversationId":
                // getText accepts any scalar, so a numeric id 123 is stored as "123", and HTML
                // entities are unescaped, so "a&amp;b" is stored as "a&b".
                result.conversationId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "messageId":
                // Read the same way as conversationId; both a missing field and an explicit null
                // leave it null.
                result.messageId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            default: parsed = false;
                break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetSaveMessageResult o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, o, true);
        jg.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetSaveMessageResult o, boolean writeWrapper) throws IOException {

        if (writeWrapper) {
            jg.writeStartObject();
        }

        if (o.conversationId != null) {
            jg.writeFieldName("conversationId");
            // Written as a JSON string holding the unescaped text, so a numeric id read in comes
            // back quoted and "a&amp;b" comes back as "a&b".
            jg.writeString(o.conversationId);
        }
        if (o.messageId != null) {
            jg.writeFieldName("messageId");
            jg.writeString(o.messageId);
        }

        if (writeWrapper) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSaveMessageResult", "Failed to serialize ");
        }
        return ret;
    }

    /**
     * Null when absent or null in the input, and then left out of the serialized output.
     */
    public String conversationId;
    public String messageId;
}
