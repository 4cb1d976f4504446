/*
 * Handles the JSON form of a request that adds a message to a conversation, with three text
 * fields: conversationId, subject and body. parseFromJson consumes one object, passes each key's
 * value to processSingleField and skips whatever that method leaves unread. serializeToJson writes
 * the non-null fields back as strings, and toString returns the result. Deserializer adapts
 * parseFromJson to ClassDeserializer, printing the stack trace and returning null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.requests;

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

public class BnetSaveMessageForConversationRequest extends BnetDataModel {
    public String conversationId;
    public String subject;
    public String body;

    public static class Deserializer implements ClassDeserializer<BnetSaveMessageForConversationRequest> {
        public BnetSaveMessageForConversationRequest deserializer(JsonParser jp) {
            try {
                return BnetSaveMessageForConversationRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();


    // I am the result parser
    public static BnetSaveMessageForConversationRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetSaveMessageForConversationRequest instance = new BnetSaveMessageForConversationRequest();

        // Returns null for anything but an object. skipChildren consumes an array in full and does
        // nothing for a scalar, so the parser stays in step either way.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            instance = null;
            jp.skipChildren();
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Values under unknown keys, such as nested objects, are skipped here so that the
                // loop's next nextToken lands on the next key.
                jp.skipChildren();
            }
        }

        return instance;
    }

    // Responsible for parsing a single field of BnetSaveMessageForConversationRequest; returns false for unknown fields
    public static boolean processSingleField(BnetSaveMessageForConversationRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            // HTML entities are decoded here but not re-encoded on write. For example, "&lt;"
            // parses to "<" and is written as "<".
            case "conversationId": instance.conversationId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            // A JSON number here is taken as its text, so a subject of 5 is stored as "5". If a
            // key repeats, its last value is kept.
            case "subject": instance.subject = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            case "body": instance.body = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            // Unrecognised keys are ignored without error.
            default: parsed = false; break;

        }

        return parsed;
    }


    public static String serializeToJson(BnetSaveMessageForConversationRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jg, object, true);

        // Closing the generator flushes its buffer into the StringWriter; the text is read only
        // after that.
        jg.close();

        return stringWriter.toString();
    }

    // Responsible for serializing all members of BnetSaveMessageForConversationRequest to a json generator
    public static void serializeToJson(JsonGenerator jg, BnetSaveMessageForConversationRequest object, boolean writeStartAndEnd) throws IOException {
        // Passing false omits the braces, letting a caller write these fields into an object it
        // has already opened.
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (object.conversationId != null) { jg.writeFieldName("conversationId");
            jg.writeString(object.conversationId);
        }
        if (object.subject != null) { jg.writeFieldName("subject");
            jg.writeString(object.subject);
        }
        if (object.body != null) { jg.writeFieldName("body");
            jg.writeString(object.body);
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }


    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSaveMessageForConversationRequest", "Failed to serialize ");
            return null;
        }
    }
}
