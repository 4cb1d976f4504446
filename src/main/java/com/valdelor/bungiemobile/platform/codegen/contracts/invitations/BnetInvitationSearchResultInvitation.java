/*
 * Maps a JSON object holding an invitation search result plus lookup tables of groups, users and
 * memberships onto public fields, and writes those fields back out as JSON. parseFromJson walks
 * the object's field names and hands each value to processSingleField, which fills one field and
 * delegates nested objects to the parseFromJson of the member types. serializeToJson does the
 * reverse through a JsonGenerator. toString and the Deserializer wrap those entry points and turn
 * failures into a null result. Parsing requires the parser to sit on the object's opening brace
 * when it is called.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.invitations;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberBriefSet;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Holds one parsed result; any field left null was absent from the input or explicitly null, and
 * serialization then omits it.
 */
public class BnetInvitationSearchResultInvitation extends BnetDataModel {

    public BnetSearchResultInvitation invitations;

    /**
     * Keys are the JSON field names of the "groups" object after HTML unescaping, so a key written
     * as "a&amp;b" is stored as "a&b".
     */
    public Map<String, BnetGroup> groups;

    public Map<String, BnetGeneralUser> users;

    public Map<String, BnetGroupMemberBriefSet> memberships;

    /**
     * Returns null without reading fields when the current token is not START_OBJECT, after
     * skipping the value if it is an array; on success the parser is left on the matching
     * END_OBJECT.
     */
    public static BnetInvitationSearchResultInvitation parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetInvitationSearchResultInvitation instance = new BnetInvitationSearchResultInvitation();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            // Each pass starts on a FIELD_NAME token, steps onto its value, and lets
            // processSingleField consume that value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                // For an unrecognised field whose value is an object or array, this skips the
                // whole subtree; after a handled nested value the parser already sits on an end
                // token, where skipChildren does nothing.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns false only for an unrecognised field name, leaving the parser untouched so the
     * caller can skip the value; parseFromJson ignores the result.
     */
    public static boolean processSingleField(BnetInvitationSearchResultInvitation instance, String field, JsonParser jp) throws IOException, JSONException {
        boolean jsonParsed = true;

        switch (field) {

            case "invitations":
                // An explicit JSON null clears the field, while a non-object value also yields
                // null because the nested parser rejects anything but START_OBJECT.
                instance.invitations = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetSearchResultInvitation.parseFromJson(jp);
                break;

            case "groups":
                // If "groups" is not an object (null, array or scalar), the field becomes an empty
                // map rather than null.
                Map<String, BnetGroup>__groups = new HashMap<String, BnetGroup>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The current token here is the entry's FIELD_NAME, so the key comes from
                        // the name text.
                        String __keygroups = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        jp.nextToken();
                        BnetGroup __valgroups = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroup.parseFromJson(jp);
                        // Entries whose value is null or not an object are dropped, so {"1": null,
                        // "2": {...}} yields a map with only key "2".
                        if (__keygroups != null && __valgroups != null) {
                            __groups.put(__keygroups, __valgroups);
                        }
                    }
                }
                instance.groups = __groups;
                break;

            case "users":
                Map<String, BnetGeneralUser>__users = new HashMap<String, BnetGeneralUser>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String __keyusers = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        jp.nextToken();
                        BnetGeneralUser __valusers = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
                        if (__keyusers != null && __valusers != null) {
                            __users.put(__keyusers, __valusers);
                        }
                    }
                }
                instance.users = __users;
                break;

            case "memberships":
                Map<String, BnetGroupMemberBriefSet>__memberships = new HashMap<String, BnetGroupMemberBriefSet>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String __keymemberships = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        jp.nextToken();
                        BnetGroupMemberBriefSet __valmemberships = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroupMemberBriefSet.parseFromJson(jp);
                        if (__keymemberships != null && __valmemberships != null) {
                            __memberships.put(__keymemberships, __valmemberships);
                        }
                    }
                }
                instance.memberships = __memberships;
                break;

            default:
                jsonParsed = false;
        }
        return jsonParsed;
    }

    /**
     * Builds a complete JSON object string with the application's shared factory; closing the
     * generator flushes it into the writer before the text is read.
     */
    public static String serializeToJson(BnetInvitationSearchResultInvitation object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * With writeStartAndEnd false only the field entries are written, so a caller can add them to
     * an object it has already opened and will close itself.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetInvitationSearchResultInvitation object, boolean writeStartAndEnd) throws IOException {

        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // The output field order differs from nothing the parser depends on, since parsing
        // dispatches by name; map entries follow HashMap iteration order, which is not fixed.
        if (object.users != null) {
            jgen.writeFieldName("users");
            jgen.writeStartObject();
            for (Map.Entry<String, BnetGeneralUser> kvp : object.users.entrySet()) {
                jgen.writeFieldName(kvp.getKey().toString());
                BnetGeneralUser.serializeToJson(jgen, kvp.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.groups != null) {
            jgen.writeFieldName("groups");
            jgen.writeStartObject();
            for (Map.Entry<String, BnetGroup> kvp : object.groups.entrySet()) {
                jgen.writeFieldName(kvp.getKey().toString());
                BnetGroup.serializeToJson(jgen, kvp.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.memberships != null) {
            jgen.writeFieldName("memberships");
            jgen.writeStartObject();
            for (Map.Entry<String, BnetGroupMemberBriefSet> kvp : object.memberships.entrySet()) {
                jgen.writeFieldName(kvp.getKey().toString());
                BnetGroupMemberBriefSet.serializeToJson(jgen, kvp.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (object.invitations != null) {
            jgen.writeFieldName("invitations");
            BnetSearchResultInvitation.serializeToJson(jgen, object.invitations, true);
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Gives the JSON text, or null if serialization throws an IOException.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetInvitationSearchResultInvitation", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetInvitationSearchResultInvitation> {

        /**
         * Any IOException or JSONException is printed and swallowed, so callers get null both for
         * failures and for a non-object value.
         */
        @Override
        public BnetInvitationSearchResultInvitation deserializer(JsonParser jp) {
            BnetInvitationSearchResultInvitation result = null;
            try {
                result = BnetInvitationSearchResultInvitation.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
