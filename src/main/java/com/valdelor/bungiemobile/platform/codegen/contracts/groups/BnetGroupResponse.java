/*
 * Holds one group's detail, its related ids and lists, and the current user's status and join
 * counts, and converts it between JSON and objects with Jackson's streaming API. parseFromJson
 * walks the object's fields and passes each name, with the parser on its value, to
 * processSingleField, which fills the matching field or leaves the value alone. serializeToJson
 * writes the fields back in a fixed order and leaves out any that are null. Nested contracts parse
 * and write themselves through their own static methods, while toString and Deserializer wrap
 * these for callers that want null instead of an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a reference or a boxed type, so null stands for a field that was absent or JSON
 * null when read, and such a field is left out when written.
 */
public class BnetGroupResponse extends com.valdelor.bungiemobile.platform.BnetDataModel {
    public BnetGroup detail;
    public String founderMembershipId;
    public BnetGeneralUser founder;
    public Integer followerCount;
    public BnetGroupUserStatus currentUserStatus;
    /**
     * The list fields are set whenever their name appears, even with a non-array value, in which
     * case they come out empty. Null elements are dropped.
     */
    public List<String> alliedIds;
    public List<BnetGroupAttribute> attributes;
    public List<String> membershipIds;
    public List<BnetGroupClanPlatform> clanMembershipTypes;
    public BnetGroup parentGroup;
    public BnetGroupAllianceStatus allianceStatus;
    public List<BnetFriend> friends;
    public Integer groupJoinRequestCount;
    public Integer groupJoinInviteCount;
    public Integer clanJoinRequestCount;
    public Integer clanJoinInviteCount;

    /**
     * Expects the parser on the group's START_OBJECT. It returns with the parser on the matching
     * END_OBJECT, so the caller's next nextToken moves past this object.
     */
    public static BnetGroupResponse parseFromJson(JsonParser jp) throws java.io.IOException, org.json.JSONException {
        BnetGroupResponse result = new BnetGroupResponse();

        // Any other value yields null. skipChildren moves past a whole array so the caller stays
        // aligned, and it does nothing for a scalar.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token and advances onto that field's value before
        // dispatch.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            // The handled flag isn't used here, because an unknown name just leaves its value in
            // place for the skip below.
            processSingleField(result, fieldName, jp);
            // Skips an object or array value that processSingleField left unread, such as one
            // under an unknown name. After the list loops the parser sits on END_ARRAY, and for
            // scalars this does nothing.
            jp.skipChildren();
        }

        return result;
    }

    /**
     * Requires the parser on the field's value token. It sets at most one field and returns false
     * for an unrecognized name.
     */
    public static boolean processSingleField(BnetGroupResponse result, String fieldName, JsonParser jp) throws java.io.IOException, org.json.JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "detail":
                result.detail = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup.parseFromJson(jp);
                break;
            case "founderMembershipId":
                // Strings are HTML-unescaped on read but written back as they are. For example,
                // "A&amp;B" reads as "A&B" and serializes as "A&B", so a round trip does not give
                // back the same text.
                result.founderMembershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "founder":
                result.founder = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser.parseFromJson(jp);
                break;
            case "followerCount":
                // A non-numeric value, or a number outside the int range, makes getIntValue throw,
                // and the exception propagates out of parseFromJson.
                result.followerCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "currentUserStatus":
                result.currentUserStatus = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupUserStatus.parseFromJson(jp);
                break;
            case "alliedIds":
                // A new list replaces any earlier one. If the value isn't an array, the list stays
                // empty, so "alliedIds": null yields an empty list, not null.
                List<String> alliedIds = new ArrayList<String>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // getText also accepts non-string scalars, so an element 42 is kept as
                        // "42", and ["7", null] gives ["7"].
                        String alliedIdsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                        if (alliedIdsItem != null) {
                            alliedIds.add(alliedIdsItem);
                        }
                    }
                }
                result.alliedIds = alliedIds;
                break;
            case "attributes":
                List<BnetGroupAttribute> attributes = new ArrayList<BnetGroupAttribute>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is parsed by the nested contract, which must leave the
                        // parser on that element's last token so the loop's nextToken reaches the
                        // next element.
                        com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute attributesItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute.parseFromJson(jp);
                        if (attributesItem != null) {
                            attributes.add(attributesItem);
                        }
                    }
                }
                result.attributes = attributes;
                break;
            case "membershipIds":
                List<String> membershipIds = new ArrayList<String>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        String membershipIdsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
                        if (membershipIdsItem != null) {
                            membershipIds.add(membershipIdsItem);
                        }
                    }
                }
                result.membershipIds = membershipIds;
                break;
            case "clanMembershipTypes":
                List<BnetGroupClanPlatform> clanMembershipTypes = new ArrayList<BnetGroupClanPlatform>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform clanMembershipTypesItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform.parseFromJson(jp);
                        if (clanMembershipTypesItem != null) {
                            clanMembershipTypes.add(clanMembershipTypesItem);
                        }
                    }
                }
                result.clanMembershipTypes = clanMembershipTypes;
                break;
            case "parentGroup":
                result.parentGroup = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup.parseFromJson(jp);
                break;
            case "allianceStatus":
                // Accepts either a numeric code, which goes through fromInt, or any other non-null
                // token, which goes through fromString on its text. serializeToJson writes back
                // only the number.
                result.allianceStatus = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAllianceStatus.fromInt(jp.getIntValue()) : com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAllianceStatus.fromString(jp.getText());
                break;
            case "friends":
                List<BnetFriend> friends = new ArrayList<BnetFriend>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend friendsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend.parseFromJson(jp);
                        if (friendsItem != null) {
                            friends.add(friendsItem);
                        }
                    }
                }
                result.friends = friends;
                break;
            case "groupJoinRequestCount":
                result.groupJoinRequestCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "groupJoinInviteCount":
                result.groupJoinInviteCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "clanJoinRequestCount":
                result.clanJoinRequestCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "clanJoinInviteCount":
                result.clanJoinInviteCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            // An unknown name isn't an error; the parser is left on the value so parseFromJson can
            // skip it.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Builds a standalone JSON object string with the application's shared factory.
     */
    public static String serializeToJson(BnetGroupResponse item) throws java.io.IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        JsonGenerator generator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(generator, item, true);

        // Closing flushes the generator's buffered output into the writer; reading the writer
        // before this could return truncated text.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Pass false to write only the fields, inside an object that the caller has already started
     * and will end itself.
     */
    public static void serializeToJson(JsonGenerator generator, BnetGroupResponse item, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        // Fields come out in this fixed order whatever the input order was, and a null field is
        // omitted rather than written as null.
        if (item.detail != null) {
            generator.writeFieldName("detail");
            com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup.serializeToJson(generator, item.detail, true);
        }

        if (item.founderMembershipId != null) {
            generator.writeFieldName("founderMembershipId");
            generator.writeString(item.founderMembershipId);
        }

        if (item.founder != null) {
            generator.writeFieldName("founder");
            com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser.serializeToJson(generator, item.founder, true);
        }

        if (item.followerCount != null) {
            generator.writeFieldName("followerCount");
            generator.writeNumber(item.followerCount);
        }

        if (item.currentUserStatus != null) {
            generator.writeFieldName("currentUserStatus");
            com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupUserStatus.serializeToJson(generator, item.currentUserStatus, true);
        }

        if (item.alliedIds != null) {
            generator.writeFieldName("alliedIds");
            // A non-null list is always written, so an empty list gives "alliedIds": [] while a
            // null list gives no key at all.
            generator.writeStartArray();
            for (String alliedIdsItem : item.alliedIds) {
                generator.writeString(alliedIdsItem);
            }
            generator.writeEndArray();
        }

        if (item.attributes != null) {
            generator.writeFieldName("attributes");
            generator.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute attributesItem : item.attributes) {
                // Each element is written as its own complete object, with its own braces.
                com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute.serializeToJson(generator, attributesItem, true);
            }
            generator.writeEndArray();
        }

        if (item.membershipIds != null) {
            generator.writeFieldName("membershipIds");
            generator.writeStartArray();
            for (String membershipIdsItem : item.membershipIds) {
                generator.writeString(membershipIdsItem);
            }
            generator.writeEndArray();
        }

        if (item.clanMembershipTypes != null) {
            generator.writeFieldName("clanMembershipTypes");
            generator.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform clanMembershipTypesItem : item.clanMembershipTypes) {
                com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform.serializeToJson(generator, clanMembershipTypesItem, true);
            }
            generator.writeEndArray();
        }

        if (item.parentGroup != null) {
            generator.writeFieldName("parentGroup");
            com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup.serializeToJson(generator, item.parentGroup, true);
        }

        if (item.allianceStatus != null) {
            generator.writeFieldName("allianceStatus");
            // Only the numeric code is written, so a status that was read in by name comes back
            // out as its code.
            generator.writeNumber(item.allianceStatus.getValue());
        }

        if (item.friends != null) {
            generator.writeFieldName("friends");
            generator.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend friendsItem : item.friends) {
                com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend.serializeToJson(generator, friendsItem, true);
            }
            generator.writeEndArray();
        }

        if (item.groupJoinRequestCount != null) {
            generator.writeFieldName("groupJoinRequestCount");
            generator.writeNumber(item.groupJoinRequestCount);
        }

        if (item.groupJoinInviteCount != null) {
            generator.writeFieldName("groupJoinInviteCount");
            generator.writeNumber(item.groupJoinInviteCount);
        }

        if (item.clanJoinRequestCount != null) {
            generator.writeFieldName("clanJoinRequestCount");
            generator.writeNumber(item.clanJoinRequestCount);
        }

        if (item.clanJoinInviteCount != null) {
            generator.writeFieldName("clanJoinInviteCount");
            generator.writeNumber(item.clanJoinInviteCount);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws.
     */
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        }
        catch (java.io.IOException e) {
            android.util.Log.w("BnetGroupResponse", "Failed to serialize ");
        }

        return result;
    }

    /**
     * Returns null instead of throwing, both when the value isn't an object and when parsing
     * fails; in the second case the stack trace is printed first.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupResponse> {
        public BnetGroupResponse deserializer(JsonParser jp) {
            BnetGroupResponse result = null;
            try {
                result = BnetGroupResponse.parseFromJson(jp);
            }
            catch (java.io.IOException | org.json.JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Holds no state, so one instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
}
