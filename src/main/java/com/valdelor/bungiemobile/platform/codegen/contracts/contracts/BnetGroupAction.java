/*
 * Converts a group's settings record to and from JSON using Jackson's streaming parser and
 * generator. parseFromJson walks one JSON object and passes each field name and value to
 * processSingleField, which fills the matching public field. Deserializer wraps that call for
 * callers that want failures reported as null. serializeToJson writes the non-null fields back
 * out, either as a standalone string or into a generator that an enclosing serializer already has
 * open, and toString reuses the string form. Text fields are HTML-unescaped on read but written
 * back unchanged, and enum fields accept a number or a name but are always written as numbers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetChatSecuritySetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupHomepage;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetMembershipOption;

@SuppressWarnings("all") public class BnetGroupAction extends com.valdelor.bungiemobile.platform.BnetDataModel {

    /**
     * All fields are boxed or reference types, so null means "absent or JSON null"; serialization
     * omits every null field, so those two cases cannot be told apart after a round trip.
     */
    public String about;
    public java.util.List<BnetGroupAttribute> attributes;
    public Boolean allowChat;
    public Integer avatarImageIndex;
    public BnetChatSecuritySetting chatSecurity;
    public String clanCallsign;
    public String clanName;
    public BnetMembershipOption clanReviewType;
    public BnetGroupHomepage homepage;
    public Boolean isDefaultPostAlliance;
    public Boolean isDefaultPostPublic;
    public Boolean isPublic;
    public Boolean isPublicTopicAdminOnly;
    public String locale;
    public BnetMembershipOption membershipOption;
    public String motto;
    public String name;
    public String tags;
    public String theme;
    /**
     * Shared, stateless instance; every call builds a new BnetGroupAction, so it can be reused
     * freely.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetGroupAction> {

        /**
         * Returns null in two cases: when the current token is not START_OBJECT, and when parsing
         * throws. For example, a boolean field holding a string makes getBooleanValue throw a
         * JsonParseException, which is an IOException; the stack trace is printed and the partly
         * filled object is dropped.
         */
        public BnetGroupAction deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            try {
                return BnetGroupAction.parseFromJson(jp);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

    } // class Deserializer

    /**
     * The parser must already sit on the object's START_OBJECT token; on return it sits on the
     * matching END_OBJECT, so a caller looping over an enclosing structure can simply call
     * nextToken.
     */
    public static BnetGroupAction parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, org.json.JSONException
    {
        BnetGroupAction returnValue = new BnetGroupAction();
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            // A non-object value is skipped whole (for an array or nested object, skipChildren
            // moves to its closing token), so the parser stays in step even though null is
            // returned.
            jp.skipChildren();
            returnValue = null;
        } else {
            // Each pass starts on a FIELD_NAME token, because the previous pass left the parser on
            // the end of the last value.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value
                BnetGroupAction.processSingleField(returnValue, fieldName, jp);
                // Unknown fields whose value is an object or array are not read by
                // processSingleField; skipChildren jumps past them. For scalars, and for the
                // attributes array (already consumed up to END_ARRAY), it does nothing.
                jp.skipChildren();
            }
        }
        return returnValue;
    }

    /**
     * The parser must sit on the value token for fieldName. Returns true when the name is
     * recognised, false otherwise, and leaves obj untouched for unknown names. Matching is exact
     * and case-sensitive.
     */
    public static boolean processSingleField(BnetGroupAction obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, org.json.JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "name":
            // HTML entities are decoded, so "a &amp; b" is stored as "a & b". serializeToJson does
            // not re-encode it.
            obj.name = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "about":
            obj.about = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "motto":
            obj.motto = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "theme":
            obj.theme = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "avatarImageIndex":
            obj.avatarImageIndex = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : jp.getIntValue();
            break;
        case "tags":
            obj.tags = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "isPublic":
            obj.isPublic = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : jp.getBooleanValue();
            break;
        case "membershipOption":
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                obj.membershipOption = null;
            } else {
                // The wire value may be a numeric code or a name string; fromInt or fromString
                // decides what an unrecognised value maps to.
                obj.membershipOption = jp.getCurrentToken().isNumeric() ? BnetMembershipOption.fromInt(jp.getIntValue())
                                    : BnetMembershipOption.fromString(jp.getText());
            }
            break;
        case "isPublicTopicAdminOnly":
            obj.isPublicTopicAdminOnly = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : jp.getBooleanValue();
            break;
        case "isDefaultPostPublic":
            obj.isDefaultPostPublic = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : jp.getBooleanValue();
            break;
        case "attributes":
            // The list is created before the token is checked, so a JSON null or any non-array
            // value leaves attributes as an empty list rather than null.
            java.util.List<BnetGroupAttribute> attributes = new java.util.ArrayList<BnetGroupAttribute>();
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    BnetGroupAttribute tempAttributes = null;
                    tempAttributes = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                                       : BnetGroupAttribute.parseFromJson(jp);
                    // Null array elements are dropped. Elements that are not objects come back
                    // null from BnetGroupAttribute.parseFromJson and are dropped too, so the list
                    // can be shorter than the JSON array.
                    if (tempAttributes != null) attributes.add(tempAttributes); 
                }
            }
            obj.attributes = attributes;
            break;
        case "allowChat":
            obj.allowChat = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : jp.getBooleanValue();
            break;
        case "isDefaultPostAlliance":
            obj.isDefaultPostAlliance = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : jp.getBooleanValue();
            break;
        case "chatSecurity":
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                obj.chatSecurity = null;
            } else {
                obj.chatSecurity = jp.getCurrentToken().isNumeric() ? BnetChatSecuritySetting.fromInt(jp.getIntValue())
                                    : BnetChatSecuritySetting.fromString(jp.getText());
            }
            break;
        case "clanCallsign":
            obj.clanCallsign = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "locale":
            obj.locale = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "homepage":
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                obj.homepage = null;
            } else {
                obj.homepage = jp.getCurrentToken().isNumeric() ? BnetGroupHomepage.fromInt(jp.getIntValue())
                                    : BnetGroupHomepage.fromString(jp.getText());
            }
            break;
        case "clanReviewType":
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                obj.clanReviewType = null;
            } else {
                // clanReviewType is decoded with the same enum type as membershipOption, so both
                // take the same set of codes and names.
                obj.clanReviewType = jp.getCurrentToken().isNumeric() ? BnetMembershipOption.fromInt(jp.getIntValue())
                                    : BnetMembershipOption.fromString(jp.getText());
            }
            break;
        case "clanName":
            obj.clanName = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null
                       : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            break;
        default:
            // Not an error: unknown fields are tolerated so that newer payloads still parse.
            parsed = false;
            break;
        }
        return parsed;
    }

    /**
     * Always wraps the fields in braces. The generator is closed before the buffer is read so that
     * any content still buffered is flushed into the StringWriter.
     */
    public static String serializeToJson(BnetGroupAction obj) throws java.io.IOException
    {
        java.io.StringWriter sw = new java.io.StringWriter();
        com.fasterxml.jackson.core.JsonGenerator jgen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        BnetGroupAction.serializeToJson(jgen, obj, true);

        jgen.close();
        return sw.toString();
    }

    /**
     * With wrap false only the name/value pairs are written, so a caller that has already called
     * writeStartObject can merge these fields into its own object. Fields are written in a fixed
     * order that differs from the declaration order.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, BnetGroupAction obj, boolean wrap) throws java.io.IOException
    {

        if (wrap) jgen.writeStartObject();
        if (obj.name != null) {
            jgen.writeFieldName("name");
            jgen.writeString(obj.name);
        }
        if (obj.about != null) {
            jgen.writeFieldName("about");
            jgen.writeString(obj.about);
        }
        if (obj.motto != null) {
            jgen.writeFieldName("motto");
            jgen.writeString(obj.motto);
        }
        if (obj.theme != null) {
            jgen.writeFieldName("theme");
            jgen.writeString(obj.theme);
        }
        if (obj.avatarImageIndex != null) {
            jgen.writeFieldName("avatarImageIndex");
            jgen.writeNumber(obj.avatarImageIndex);
        }
        if (obj.tags != null) {
            jgen.writeFieldName("tags");
            jgen.writeString(obj.tags);
        }
        if (obj.isPublic != null) {
            jgen.writeFieldName("isPublic");
            jgen.writeBoolean(obj.isPublic);
        }
        if (obj.membershipOption != null) {
            jgen.writeFieldName("membershipOption");
            // Enums are written as their numeric value even if they were read from a name string.
            jgen.writeNumber(obj.membershipOption.getValue());
        }
        if (obj.isPublicTopicAdminOnly != null) {
            jgen.writeFieldName("isPublicTopicAdminOnly");
            jgen.writeBoolean(obj.isPublicTopicAdminOnly);
        }
        if (obj.isDefaultPostPublic != null) {
            jgen.writeFieldName("isDefaultPostPublic");
            jgen.writeBoolean(obj.isDefaultPostPublic);
        }
        // An empty list is written as "attributes": [], while a null list is omitted. Each element
        // is written as its own wrapped object.
        if (obj.attributes != null) 
        {
            jgen.writeFieldName("attributes");
            jgen.writeStartArray();
            for (BnetGroupAttribute i : obj.attributes) {
                BnetGroupAttribute.serializeToJson(jgen, i, true);
            }
            jgen.writeEndArray();
        }
        if (obj.allowChat != null) {
            jgen.writeFieldName("allowChat");
            jgen.writeBoolean(obj.allowChat);
        }
        if (obj.isDefaultPostAlliance != null) {
            jgen.writeFieldName("isDefaultPostAlliance");
            jgen.writeBoolean(obj.isDefaultPostAlliance);
        }
        if (obj.chatSecurity != null) {
            jgen.writeFieldName("chatSecurity");
            jgen.writeNumber(obj.chatSecurity.getValue());
        }
        if (obj.clanCallsign != null) {
            jgen.writeFieldName("clanCallsign");
            jgen.writeString(obj.clanCallsign);
        }
        if (obj.locale != null) {
            jgen.writeFieldName("locale");
            jgen.writeString(obj.locale);
        }
        if (obj.homepage != null) {
            jgen.writeFieldName("homepage");
            jgen.writeNumber(obj.homepage.getValue());
        }
        if (obj.clanReviewType != null) {
            jgen.writeFieldName("clanReviewType");
            jgen.writeNumber(obj.clanReviewType.getValue());
        }
        if (obj.clanName != null) {
            jgen.writeFieldName("clanName");
            jgen.writeString(obj.clanName);
        }
        if (wrap) jgen.writeEndObject();
    }

    @Override @SuppressWarnings("all")
    public String toString() {
        String returnValue = null;
        try {
            // Produces the JSON form; if serialization throws an IOException, a warning is logged
            // and null is returned.
            returnValue = serializeToJson(this);
        } catch (java.io.IOException e) {
            android.util.Log.w("BnetGroupAction", "Failed to serialize "); //$NON-NLS-1$
        }
        return returnValue;
    }
}
