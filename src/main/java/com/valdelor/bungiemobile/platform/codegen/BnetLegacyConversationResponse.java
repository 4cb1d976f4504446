/*
 * Reads and writes a JSON object holding a list of conversations and an unread count, streaming
 * token by token through a Jackson parser and generator. Parsing runs from parseFromJson into
 * processSingleField once per field, which hands each array element to BnetLegacyConversationV2's
 * own parser. Writing mirrors this by nesting each element's serializer inside one array. Fields
 * left null are skipped on output, and the String overload and the Deserializer turn parse
 * exceptions into a null result.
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

public class BnetLegacyConversationResponse extends BnetDataModel {
    static final String BNET_LEGACY_CONVERSATION_RESPONSE_TAG = "BnetLegacyConversationResponse";
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Null when the field was absent, and an empty list when it was present as null or as a
     * non-array value.
     */
    public List<BnetLegacyConversationV2> conversations;
    public Integer unreadCount;

    /**
     * Returns null instead of throwing when the text is not valid JSON, a value has the wrong
     * token type, or the top-level value is not an object.
     */
    public static BnetLegacyConversationResponse parseFromJson(String data) {
        BnetLegacyConversationResponse instance = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(data);
            jp.nextToken();
            instance = BnetLegacyConversationResponse.parseFromJson(jp);
        } catch (final JSONException e) {
        } catch (final IOException e) {
        }

       return instance;
    }

    public static BnetLegacyConversationResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetLegacyConversationResponse instance = new BnetLegacyConversationResponse();

        // A scalar or array at this point yields null, and skipChildren moves past an array so the
        // caller's next token follows it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else
        {
            // Each pass starts on a FIELD_NAME and ends on the last token of that field's value,
            // so nextToken lands on the next name or the closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                BnetLegacyConversationResponse.processSingleField(instance, fieldname, jp);
                // Skips an object or array value that processSingleField left unread, such as an
                // unknown field whose false return is ignored; after a parsed array the parser is
                // already on END_ARRAY and this does nothing.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     *  Process a single field of BnetLegacyConversationResponse
     *  @param instance   instance to be modified
     *  @param fieldname  name of current field
     *  @param jp         [optional] parser positioned to parse field value
     *  @return true if the field was recognized and processed, false otherwise
     */
    public static boolean processSingleField(BnetLegacyConversationResponse instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean rval = true;
        if ("conversations".equals(fieldname)) {
            {
                List<BnetLegacyConversationV2> tmpContainer = new ArrayList<BnetLegacyConversationV2>();
                // A non-array value, null included, leaves the list empty.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetLegacyConversationV2 containerItem;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            containerItem = null;
                        } else
                        {containerItem = BnetLegacyConversationV2.parseFromJson(jp);
                        }
                        // Null entries and entries whose parse gives null are dropped, so [{...},
                        // null, 5] yields a single conversation.
                        if (containerItem != null) {
                            tmpContainer.add(containerItem);
                        }
                    }
                }
                instance.conversations = tmpContainer;
            }
        } else if ("unreadCount".equals(fieldname)) {
            {
                // A non-numeric token, a quoted "5" included, makes getIntValue throw and ends the
                // whole parse.
                instance.unreadCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            }
        }
         else {
            rval = false;
        }

        return rval;
    }

    public static String serializeToJson(BnetLegacyConversationResponse instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        BnetLegacyConversationResponse.serializeToJson(jgen, instance, true);
        // Closing flushes the generator's buffer into the writer, so sw is read only afterwards.
        jgen.close();
        return sw.toString();
    }

    /**
     * Passing false writes only the fields, for a caller that has already opened the enclosing
     * object. Null fields are omitted rather than written as null, so a conversations value of
     * null reads back as an empty list and is written as [].
     */
    public static void serializeToJson(JsonGenerator jgen, BnetLegacyConversationResponse instance, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jgen.writeStartObject();
        }
        if (instance.conversations != null)
        {
            jgen.writeFieldName("conversations");
            jgen.writeStartArray();
            for (BnetLegacyConversationV2 it : instance.conversations)
            {
                BnetLegacyConversationV2.serializeToJson(jgen, it, true);
            }
            jgen.writeEndArray();
        }

        if (instance.unreadCount != null) {
            jgen.writeFieldName("unreadCount");
            jgen.writeNumber(instance.unreadCount);
        }

        if (writeStartAndEndObject) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String rval = null;
        try {
            rval = serializeToJson(this);
        } catch (final IOException e) {
            Log.w(BNET_LEGACY_CONVERSATION_RESPONSE_TAG, "Failed to serialize ");
        }
        return rval;
    }

    /**
     * Adapts parseFromJson to ClassDeserializer, printing the stack trace and returning null on
     * failure instead of throwing.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacyConversationResponse> {
        @Override
        public BnetLegacyConversationResponse deserializer(JsonParser jp) {
            BnetLegacyConversationResponse rval = null;
            try {
                rval = BnetLegacyConversationResponse.parseFromJson(jp);
            } catch(IOException | JSONException e) {
                e.printStackTrace();
            }
            return rval;
        }
    }
}
