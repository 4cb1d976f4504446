/*
 * Converts a message-conversation response between JSON and its public fields. parseFromJson walks
 * one JSON object and hands each field to processSingleField, which fills users, invitationDetail
 * and group plus the inherited detail and participants. Nested values are parsed and written by
 * each contract type's own parseFromJson and serializeToJson. serializeToJson writes the non-null
 * fields back out, DESERIALIZER wraps parsing for callers that take a ClassDeserializer, and
 * toString renders the object as JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.responses;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationMember;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetMessageConversationResponse extends BnetMessageConversationDetail {

    /**
     * Users keyed by the HTML-unescaped JSON key. Parsing drops entries whose key or value is
     * null, so a parsed map holds no null values.
     */
    public Map<String, BnetGeneralUser> users;

    /**
     * The invitation detail, if any
     */
    public BnetInvitationResponseCodeDetail invitationDetail;

    /**
     * The group, if any
     */
    public BnetGroup group;

    //region Serialization

    public static BnetMessageConversationResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetMessageConversationResponse obj = new BnetMessageConversationResponse();
        // The parser must already sit on the value's first token. A JSON null or a scalar returns
        // null rather than an empty object, and skipChildren moves past an array so the caller's
        // stream stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token; the loop stops at the END_OBJECT that matches
        // the START_OBJECT checked above.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Step from the field name to its value, which is the token processSingleField expects
            // to be current.
            jp.nextToken();
            BnetMessageConversationResponse.processSingleField(obj, fieldname, jp);
            // After a known nested value the parser already rests on its closing token, where
            // skipChildren does nothing. For an unknown field whose value is an object or array,
            // skipChildren skips the whole value, so the next nextToken lands on the following
            // field name.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Assigns the matching field from the current value token and returns false for an
     * unrecognised name, leaving obj unchanged; parseFromJson ignores the result.
     */
    public static boolean processSingleField(BnetMessageConversationResponse obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("users".equals(fieldName)) {
            // The map is created before the type check, so a JSON null or any non-object value
            // leaves users as an empty map, not null.
            Map<String,BnetGeneralUser> collection1 = new HashMap<String,BnetGeneralUser>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    String collection1ItemKey;
                        // Here the current token is the entry's field name, and its text is
                        // HTML-unescaped to form the key, so "a&amp;b" becomes "a&b".
                        collection1ItemKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                    jp.nextToken();
                    BnetGeneralUser collection1ItemValue;
                        collection1ItemValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
                    // Entries with a null key or value are skipped. A repeated key overwrites the
                    // earlier entry through HashMap.put.
                    if (collection1ItemKey != null && collection1ItemValue != null) {
                        collection1.put(collection1ItemKey, collection1ItemValue);
                    }
                }
            }
            obj.users = collection1;
        }
        else if ("invitationDetail".equals(fieldName)) {
            obj.invitationDetail = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetInvitationResponseCodeDetail.parseFromJson(jp);
        }
        else if ("group".equals(fieldName)) {
            obj.group = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroup.parseFromJson(jp);
        }
        else if ("detail".equals(fieldName)) {
            // detail and participants are inherited fields, read here so that one pass fills the
            // whole object.
            obj.detail = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetMessageConversation.parseFromJson(jp);
        }
        else if ("participants".equals(fieldName)) {
            // As with users, a non-array value yields an empty list, and null array items are
            // dropped.
            List<BnetMessageConversationMember> collection1 = new ArrayList<BnetMessageConversationMember>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetMessageConversationMember collection1Item;
                        collection1Item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetMessageConversationMember.parseFromJson(jp);
                    if (collection1Item != null) {
                        collection1.add(collection1Item);
                    }
                }
            }
            obj.participants = collection1;
        }
        else {
            parsed = false;
        }
        return parsed;
    }

    /**
     * With writeStartEnd false, only the field entries are written, into an object the caller has
     * opened and will close. Null fields are left out, not written as null, so they read back as
     * absent.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetMessageConversationResponse obj, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jgen.writeStartObject();
        }
        if (obj.users != null) {
            jgen.writeFieldName("users");
            jgen.writeStartObject();
            for (Map.Entry<String,BnetGeneralUser> collection1ItemEntry : obj.users.entrySet()) {
                // Each map entry becomes a nested object under its key; writing with true gives
                // each value its own braces.
                jgen.writeFieldName(collection1ItemEntry.getKey().toString());
                BnetGeneralUser.serializeToJson(jgen, collection1ItemEntry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        if (obj.invitationDetail != null) {
            jgen.writeFieldName("invitationDetail");
            BnetInvitationResponseCodeDetail.serializeToJson(jgen, obj.invitationDetail, true);
        }
        if (obj.group != null) {
            jgen.writeFieldName("group");
            BnetGroup.serializeToJson(jgen, obj.group, true);
        }
        if (obj.detail != null) {
            jgen.writeFieldName("detail");
            BnetMessageConversation.serializeToJson(jgen, obj.detail, true);
        }
        if (obj.participants != null) {
            jgen.writeFieldName("participants");
            jgen.writeStartArray();
            for (BnetMessageConversationMember collection1Item : obj.participants) {
                BnetMessageConversationMember.serializeToJson(jgen, collection1Item, true);
            }
            jgen.writeEndArray();
        }
        if (writeStartEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * close flushes the generator's buffered output into the StringWriter; reading the string
     * before close could return partial JSON.
     */
    public static String serializeToJson(BnetMessageConversationResponse obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jgen, obj, true);
        jgen.close();
        return stringWriter.toString();
    }
    
    /**
     * Any IOException or JSONException is printed and null is returned, so a caller cannot tell a
     * failed parse from non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetMessageConversationResponse> {
        @Override
        public BnetMessageConversationResponse deserializer(JsonParser jp) {
            BnetMessageConversationResponse bnetPlatformClass = null;
            try {
                bnetPlatformClass = BnetMessageConversationResponse.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
            }
            return bnetPlatformClass;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Returns null when serialization throws, so callers printing this value must allow for null.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetMessageConversationResponse.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetMessageConversationResponse", "Failed to serialize ");
        }
        return result;
    }

    //endregion
}
