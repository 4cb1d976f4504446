/*
 * Maps one conversation record between JSON and public fields: strings, Joda DateTime values,
 * boxed numbers and booleans, two lists of nested members and users, and one nested invitation
 * object. parseFromJson walks the object's fields and dispatches each one by name in
 * processSingleField, which converts the value and hands nested objects to their own types'
 * parsers. serializeToJson writes the non-null fields back in a fixed order, whatever order the
 * input had. BnetLegacyConversationResponse feeds this parser one array element at a time, so
 * where the parser stops matters to that loop.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationMember;

public class BnetLegacyConversationV2 extends BnetDataModel {
    static final String BNET_LEGACY_CONVERSATION_V2_TAG = "BnetLegacyConversationV2";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public String conversationId;
    public String memberFromId;
    public DateTime dateStarted;
    /**
     * Boxed so a missing or JSON null count stays null rather than defaulting to 0.
     */
    public Integer totalMessageCount;
    public DateTime lastMessageSent;
    public String lastMessageId;
    /**
     * Boxed like the counts: null means the field was missing or JSON null, which is distinct from
     * false.
     */
    public Boolean isGlobal;
    public Boolean isLocked;
    public String memberToId;
    public String invitationId;
    public Integer ownerEntityType;
    public String ownerEntityId;
    public String starter;
    public DateTime lastRead;
    public Integer status;
    public String subject;
    public String body;
    public Boolean isAutoResponse;
    /**
     * Like usersTo, null when the field is absent and an empty list when its value is null or not
     * an array.
     */
    public List<BnetMessageConversationMember> membersToId;
    public List<BnetGeneralUser> usersTo;
    public BnetInvitationResponseCodeDetail invitationDetail;
    public Boolean isRead;

    /**
     * Invalid JSON or a wrong token type gives null. A date text Joda cannot read raises
     * IllegalArgumentException, which neither catch handles, so it reaches the caller.
     */
    public static BnetLegacyConversationV2 parseFromJson(String data) {
        BnetLegacyConversationV2 instance = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(data);
            // Advances onto the first token, which the parser overload expects to be current.
            jp.nextToken();
            instance = BnetLegacyConversationV2.parseFromJson(jp);
        } catch (final JSONException e) {
        } catch (final IOException e) {
        }

       return instance;
    }

    public static BnetLegacyConversationV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Created before the token check and discarded if the value is not an object.
        BnetLegacyConversationV2 instance = new BnetLegacyConversationV2();

        // A non-object value, such as a number inside the conversations array, yields null, which
        // that array's loop drops.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else
        {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                BnetLegacyConversationV2.processSingleField(instance, fieldname, jp);
                // Passes over object or array values left unread, such as unknown fields, keeping
                // the loop aligned on field names.
                jp.skipChildren();
            }
        }

        // Returns with the parser on this object's END_OBJECT, so a caller iterating an array
        // steps straight to the next element.
        return instance;
    }

    /**
     *  Process a single field of BnetLegacyConversationV2
     *  @param instance   instance to be modified
     *  @param fieldname  name of current field
     *  @param jp         [optional] parser positioned to parse field value
     *  @return true if the field was recognized and processed, false otherwise
     */
    public static boolean processSingleField(BnetLegacyConversationV2 instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean rval = true;
        if ("conversationId".equals(fieldname)) {
            {
                // Strings are HTML-unescaped on read but written back as they are. So "a &amp; b"
                // is stored and serialized as "a & b", and a round trip does not restore the
                // original text.
                instance.conversationId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        } else if ("memberFromId".equals(fieldname)) {
            {
                // getText also takes non-string scalars: a number 12 is stored as the string "12"
                // and later written back quoted.
                instance.memberFromId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        } else if ("dateStarted".equals(fieldname)) {
            {
                // The Joda DateTime constructor parses the text as ISO-8601.
                instance.dateStarted = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
            }
        } else if ("totalMessageCount".equals(fieldname)) {
            {
                // getIntValue needs a numeric token; a quoted "5" makes it throw and ends the
                // whole parse.
                instance.totalMessageCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            }
        } else if ("lastMessageSent".equals(fieldname)) {
            {
                instance.lastMessageSent = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
            }
        } else if ("lastMessageId".equals(fieldname)) {
            {
                instance.lastMessageId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        } else if ("isGlobal".equals(fieldname)) {
            {
                // getBooleanValue accepts only true and false tokens; 0, 1 or "true" throw
                // instead.
                instance.isGlobal = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            }
        } else if ("isLocked".equals(fieldname)) {
            {
                instance.isLocked = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            }
        }
        else if ("memberToId".equals(fieldname)) {
            {
                instance.memberToId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        }
        else if ("invitationId".equals(fieldname)) {
            {
                instance.invitationId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        }
        else if ("ownerEntityType".equals(fieldname)) {
            {
                instance.ownerEntityType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            }
        }
        else if ("ownerEntityId".equals(fieldname)) {
            {
                instance.ownerEntityId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        }
        else if ("starter".equals(fieldname)) {
            {
                instance.starter = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        }
        else if ("lastRead".equals(fieldname)) {
            {
                instance.lastRead = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
            }
        }
        else if ("status".equals(fieldname)) {
            {
                instance.status = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            }
        }
        else if ("subject".equals(fieldname)) {
            {
                instance.subject = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        }
        else if ("body".equals(fieldname)) {
            {
                instance.body = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            }
        }
        else if ("isAutoResponse".equals(fieldname)) {
            {
                instance.isAutoResponse = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            }
        }
        else if ("membersToId".equals(fieldname)) {
            {
                List<BnetMessageConversationMember> tmpContainer = new ArrayList<BnetMessageConversationMember>();
                // A non-array value leaves an empty list. Null entries are dropped before parsing
                // and entries the member parser returns null for are dropped after, so [{...},
                // null] keeps one member.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetMessageConversationMember containerItem;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            containerItem = null;
                        } else
                        {containerItem = BnetMessageConversationMember.parseFromJson(jp);
                        }
                        if (containerItem != null) {
                            tmpContainer.add(containerItem);
                        }
                    }
                }
                instance.membersToId = tmpContainer;
            }
        }

        else if ("usersTo".equals(fieldname)) {
            {
                List<BnetGeneralUser> tmpContainer = new ArrayList<BnetGeneralUser>();
                // Same array rule as membersToId, applied to user entries.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetGeneralUser containerItem;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            containerItem = null;
                        } else
                        {containerItem = BnetGeneralUser.parseFromJson(jp);
                        }
                        if (containerItem != null) {
                            tmpContainer.add(containerItem);
                        }
                    }
                }
                instance.usersTo = tmpContainer;
            }
        }

        else if ("invitationDetail".equals(fieldname)) {
            {
                // A non-null value is passed, on its first token, to the nested type's parser, and
                // whatever that parser returns is stored.
                instance.invitationDetail = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetInvitationResponseCodeDetail.parseFromJson(jp);
            }
        }

        else if ("isRead".equals(fieldname)) {
            {
                instance.isRead = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            }
        }

        else {
            // Unknown names return false, and parseFromJson ignores the flag.
            rval = false;
        }

        return rval;
    }

    /**
     * Closing flushes the generator into the StringWriter before its text is read.
     */
    public static String serializeToJson(BnetLegacyConversationV2 instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        BnetLegacyConversationV2.serializeToJson(jgen, instance, true);
        jgen.close();
        return sw.toString();
    }

    /**
     * With false, only the fields are written, so a caller can merge them into an object it has
     * opened itself. Each field is written only when non-null, so absent and JSON null inputs both
     * come out missing. The exception is a list whose input was null or not an array, which comes
     * out as [].
     */
    public static void serializeToJson(JsonGenerator jgen, BnetLegacyConversationV2 instance, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jgen.writeStartObject();
        }
        if (instance.conversationId != null) {
            jgen.writeFieldName("conversationId");
            jgen.writeString(instance.conversationId);
        }
        if (instance.memberFromId != null) {
            jgen.writeFieldName("memberFromId");
            jgen.writeString(instance.memberFromId);
        }
        if (instance.dateStarted != null) {
            jgen.writeFieldName("dateStarted");
            // DateTime.toString writes ISO-8601 text, the same form the constructor on the read
            // side parses.
            jgen.writeString(instance.dateStarted.toString());
        }
        if (instance.totalMessageCount != null) {
            jgen.writeFieldName("totalMessageCount");
            jgen.writeNumber(instance.totalMessageCount);
        }
        if (instance.lastMessageSent != null) {
            jgen.writeFieldName("lastMessageSent");
            jgen.writeString(instance.lastMessageSent.toString());
        }
        if (instance.lastMessageId != null) {
            jgen.writeFieldName("lastMessageId");
            jgen.writeString(instance.lastMessageId);
        }
        if (instance.isGlobal != null) {
            jgen.writeFieldName("isGlobal");
            jgen.writeBoolean(instance.isGlobal);
        }
        if (instance.isLocked != null) {
            jgen.writeFieldName("isLocked");
            jgen.writeBoolean(instance.isLocked);
        }
        if (instance.memberToId != null) {
            jgen.writeFieldName("memberToId");
            jgen.writeString(instance.memberToId);
        }
        if (instance.invitationId != null) {
            jgen.writeFieldName("invitationId");
            jgen.writeString(instance.invitationId);
        }
        if (instance.ownerEntityType != null) {
            jgen.writeFieldName("ownerEntityType");
            jgen.writeNumber(instance.ownerEntityType);
        }
        if (instance.ownerEntityId != null) {
            jgen.writeFieldName("ownerEntityId");
            jgen.writeString(instance.ownerEntityId);
        }
        if (instance.starter != null) {
            jgen.writeFieldName("starter");
            jgen.writeString(instance.starter);
        }
        if (instance.lastRead != null) {
            jgen.writeFieldName("lastRead");
            jgen.writeString(instance.lastRead.toString());
        }
        if (instance.status != null) {
            jgen.writeFieldName("status");
            jgen.writeNumber(instance.status);
        }
        if (instance.subject != null) {
            jgen.writeFieldName("subject");
            jgen.writeString(instance.subject);
        }
        if (instance.body != null) {
            jgen.writeFieldName("body");
            jgen.writeString(instance.body);
        }
        if (instance.isAutoResponse != null) {
            jgen.writeFieldName("isAutoResponse");
            jgen.writeBoolean(instance.isAutoResponse);
        }
        // An empty list still produces the field with [], unlike a null one, which is omitted.
        if (instance.membersToId != null)
        {
            jgen.writeFieldName("membersToId");
            jgen.writeStartArray();
            for (BnetMessageConversationMember it : instance.membersToId)
            {
                // Each element gets its own braces via true, since the array holds whole objects.
                BnetMessageConversationMember.serializeToJson(jgen, it, true);
            }
            jgen.writeEndArray();
        }

        if (instance.usersTo != null)
        {
            jgen.writeFieldName("usersTo");
            jgen.writeStartArray();
            for (BnetGeneralUser it : instance.usersTo)
            {
                BnetGeneralUser.serializeToJson(jgen, it, true);
            }
            jgen.writeEndArray();
        }

        if (instance.invitationDetail != null) {
            jgen.writeFieldName("invitationDetail");
            // True supplies the nested object's braces after the field name already written.
            BnetInvitationResponseCodeDetail.serializeToJson(jgen, instance.invitationDetail, true);
        }

        if (instance.isRead != null) {
            jgen.writeFieldName("isRead");
            jgen.writeBoolean(instance.isRead);
        }

        if (writeStartAndEndObject) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Yields the JSON text, or null after a logged warning when writing fails, so callers
        // printing it may see null.
        String rval = null;
        try {
            rval = serializeToJson(this);
        } catch (final IOException e) {
            Log.w(BNET_LEGACY_CONVERSATION_V2_TAG, "Failed to serialize ");
        }
        return rval;
    }

    /**
     * Lets generic code parse this type through ClassDeserializer; failures print a stack trace
     * and yield null instead of propagating.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacyConversationV2> {
        @Override
        public BnetLegacyConversationV2 deserializer(JsonParser jp) {
            BnetLegacyConversationV2 rval = null;
            try {
                rval = BnetLegacyConversationV2.parseFromJson(jp);
            } catch(IOException | JSONException e) {
                e.printStackTrace();
            }
            return rval;
        }
    }
}
