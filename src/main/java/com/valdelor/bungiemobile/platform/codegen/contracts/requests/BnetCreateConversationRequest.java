/*
 * Maps a request to start a conversation to and from JSON: a subject, a body and a list of member
 * id strings. parseFromJson reads one object and dispatches each key to processSingleField, which
 * HTML-unescapes every text value. serializeToJson writes the fields back as plain strings,
 * dropping null ones, and toString returns that JSON. The Deserializer is the entry point that
 * returns null instead of throwing when parsing fails.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetCreateConversationRequest extends BnetDataModel {
    public String subject;
    public String body;
    public List<String> membersToId;

    public static class Deserializer implements ClassDeserializer<BnetCreateConversationRequest> {
        public BnetCreateConversationRequest deserializer(JsonParser jp) {
            try {
                return BnetCreateConversationRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();


    // I am the result parser
    public static BnetCreateConversationRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCreateConversationRequest instance = new BnetCreateConversationRequest();

        // Any non-object input, including a JSON null, gives a null result rather than an empty
        // request.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            instance = null;
            jp.skipChildren();
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }

    // Responsible for parsing a single field of BnetCreateConversationRequest; returns false for unknown fields
    public static boolean processSingleField(BnetCreateConversationRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "membersToId": {
                // A fresh list per occurrence means a repeated membersToId key keeps only the last
                // array. A non-array value, such as a single string, leaves an empty list.
                final ArrayList<String> list = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Text is HTML-unescaped on read but written unchanged on output, so
                            // parse then serialize is not an identity. For example, "&amp;" comes
                            // back as "&".
                            final String item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                            if (item != null) {
                                list.add(item);
                            }
                        }
                    }
                instance.membersToId = list;
                break; }
            // Subject and body go through the same unescaping as member ids, so the same
            // read/write asymmetry applies to them.
            case "subject": instance.subject = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            case "body": instance.body = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            // parseFromJson ignores this false result and skips the unknown value after the call.
            default: parsed = false; break;

        }

        return parsed;
    }


    public static String serializeToJson(BnetCreateConversationRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jg, object, true);

        jg.close();

        return stringWriter.toString();
    }

    // Responsible for serializing all members of BnetCreateConversationRequest to a json generator
    public static void serializeToJson(JsonGenerator jg, BnetCreateConversationRequest object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        // Members are written in list order. An empty list is still written as an empty array,
        // because only a null list is omitted.
        if (object.membersToId != null) { jg.writeFieldName("membersToId");
            jg.writeStartArray();
            for (String item : object.membersToId) {
                jg.writeString(item);
            }
            jg.writeEndArray();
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
            // On IOException a warning is logged and null is returned, so code that prints this
            // object can receive null instead of text.
            Log.w("BnetCreateConversationRequest", "Failed to serialize ");
            return null;
        }
    }
}
