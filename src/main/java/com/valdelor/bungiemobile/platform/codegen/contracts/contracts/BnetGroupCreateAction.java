/*
 * Converts a group-creation request between JSON and this object, using Jackson's streaming parser
 * and generator. parseFromJson walks the tokens of one JSON object and hands each field's value
 * token to processSingleField, which matches the key and assigns the decoded value onto the
 * instance. Unknown keys are ignored. serializeToJson does the reverse, writing only non-null
 * fields in a fixed order, with enum values as numbers. Deserializer and toString wrap these two
 * paths and turn I/O or JSON failures into a null result instead of an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetChatSecuritySetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupHomepage;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetMembershipOption;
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

public class BnetGroupCreateAction extends BnetGroupAction {
    private static final String LOG_TAG = "BnetGroupCreateAction";

    /**
     * Adapter for generic ClassDeserializer callers. Any IOException or JSONException from
     * parseFromJson is printed and swallowed, so a null return can mean either a failed parse or
     * input that was not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetGroupCreateAction> {
        public BnetGroupCreateAction deserializer(JsonParser jsonParser) {
            BnetGroupCreateAction objectInstance = null;

            try {
                objectInstance = parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return objectInstance;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The caller must already have moved the parser onto the value's first token, normally
     * START_OBJECT. On a normal return the parser sits on the matching END_OBJECT, so the caller's
     * next nextToken moves past this object.
     */
    public static BnetGroupCreateAction parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetGroupCreateAction instance = new BnetGroupCreateAction();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object value yields null. skipChildren moves past a whole array so the
            // caller's parser stays in step, and leaves a scalar token where it is.
            jsonParser.skipChildren();
            instance = null;
        } else {
            // Each pass starts on a FIELD_NAME token. The name is read first, then nextToken moves
            // onto its value, so processSingleField sees the value token as current.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                // The boolean result is ignored, so unknown keys are dropped silently rather than
                // reported.
                processSingleField(instance, fieldName, jsonParser);
                // If the value was an object or array that processSingleField did not consume, for
                // example under an unknown key, this skips to its matching end token so the next
                // nextToken lands on the following field name. After a scalar, or after a list
                // read that stopped on END_ARRAY, it does nothing.
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns true when fieldName is one of the keys below, and false otherwise with the instance
     * untouched. Precondition: the parser is on the field's value token. Scalar reads leave it
     * there, list reads leave it on END_ARRAY, and an unmatched object or array value is left for
     * the caller to skip.
     */
    public static boolean processSingleField(BnetGroupCreateAction instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            // A non-array value, including JSON null, gives an empty list rather than null. So
            // {"clanMembershipTypes": null} comes back out of serializeToJson as an empty array.
            case "clanMembershipTypes":
                List<BnetTorrinoMembershipType> collection0 = new ArrayList<>();
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        BnetTorrinoMembershipType item0 = null;
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item0 = null;
                        } else if (jsonParser.getCurrentToken().isNumeric()) {
                            item0 = BnetTorrinoMembershipType.fromInt(jsonParser.getIntValue());
                        } else {
                            item0 = BnetTorrinoMembershipType.fromString(jsonParser.getText());
                        }
                        // Elements that end up null, such as JSON nulls, are left out. For
                        // example, [null, null] gives an empty list.
                        if (item0 != null) {
                            collection0.add(item0);
                        }
                    }
                }
                instance.clanMembershipTypes = collection0;
                break;
            case "name":
                String string1 = null;
                // getText returns the literal text of any scalar token, so a number such as 42
                // under a string key is stored as "42".
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string1 = null;
                } else {
                    // Every string field is HTML-unescaped on read but written back unchanged.
                    // "&amp;" is read as "&" and later written as "&", so a round trip can change
                    // the text.
                    string1 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.name = string1;
                break;
            case "about":
                String string2 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string2 = null;
                } else {
                    string2 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.about = string2;
                break;
            case "motto":
                String string3 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string3 = null;
                } else {
                    string3 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.motto = string3;
                break;
            case "theme":
                String string4 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string4 = null;
                } else {
                    string4 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.theme = string4;
                break;
            case "avatarImageIndex":
                Integer integer5 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    integer5 = null;
                } else {
                    // getIntValue throws if the token is not numeric or the number does not fit in
                    // an int, and that exception propagates out of parseFromJson.
                    integer5 = jsonParser.getIntValue();
                }
                instance.avatarImageIndex = integer5;
                break;
            case "tags":
                String string6 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string6 = null;
                } else {
                    string6 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.tags = string6;
                break;
            case "isPublic":
                Boolean boolean7 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    boolean7 = null;
                } else {
                    // getBooleanValue accepts only JSON true or false. A quoted "true" or a number
                    // throws instead of being converted.
                    boolean7 = jsonParser.getBooleanValue();
                }
                instance.isPublic = boolean7;
                break;
            case "membershipOption":
                BnetMembershipOption bnetMembershipOption8 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bnetMembershipOption8 = null;
                } else if (jsonParser.getCurrentToken().isNumeric()) {
                    bnetMembershipOption8 = BnetMembershipOption.fromInt(jsonParser.getIntValue());
                } else {
                    bnetMembershipOption8 = BnetMembershipOption.fromString(jsonParser.getText());
                }
                instance.membershipOption = bnetMembershipOption8;
                break;
            case "isPublicTopicAdminOnly":
                Boolean boolean9 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    boolean9 = null;
                } else {
                    boolean9 = jsonParser.getBooleanValue();
                }
                instance.isPublicTopicAdminOnly = boolean9;
                break;
            case "isDefaultPostPublic":
                Boolean boolean10 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    boolean10 = null;
                } else {
                    boolean10 = jsonParser.getBooleanValue();
                }
                instance.isDefaultPostPublic = boolean10;
                break;
            case "attributes":
                List<BnetGroupAttribute> collection11 = new ArrayList<>();
                // Each element is handed to BnetGroupAttribute.parseFromJson while the parser is
                // on that element's first token. The loop relies on it leaving the parser on the
                // element's last token so that nextToken reaches the next element. JSON nulls and
                // null results are dropped from the list.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        BnetGroupAttribute item11 = null;
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item11 = null;
                        } else {
                            item11 = BnetGroupAttribute.parseFromJson(jsonParser);
                        }
                        if (item11 != null) {
                            collection11.add(item11);
                        }
                    }
                }
                instance.attributes = collection11;
                break;
            case "allowChat":
                Boolean boolean12 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    boolean12 = null;
                } else {
                    boolean12 = jsonParser.getBooleanValue();
                }
                instance.allowChat = boolean12;
                break;
            case "isDefaultPostAlliance":
                Boolean boolean13 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    boolean13 = null;
                } else {
                    boolean13 = jsonParser.getBooleanValue();
                }
                instance.isDefaultPostAlliance = boolean13;
                break;
            case "chatSecurity":
                BnetChatSecuritySetting bnetChatSecuritySetting14 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bnetChatSecuritySetting14 = null;
                } else if (jsonParser.getCurrentToken().isNumeric()) {
                    bnetChatSecuritySetting14 = BnetChatSecuritySetting.fromInt(jsonParser.getIntValue());
                } else {
                    bnetChatSecuritySetting14 = BnetChatSecuritySetting.fromString(jsonParser.getText());
                }
                instance.chatSecurity = bnetChatSecuritySetting14;
                break;
            case "clanCallsign":
                String string15 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string15 = null;
                } else {
                    string15 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.clanCallsign = string15;
                break;
            case "locale":
                String string16 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string16 = null;
                } else {
                    string16 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.locale = string16;
                break;
            case "homepage":
                BnetGroupHomepage bnetGroupHomepage17 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bnetGroupHomepage17 = null;
                } else if (jsonParser.getCurrentToken().isNumeric()) {
                    bnetGroupHomepage17 = BnetGroupHomepage.fromInt(jsonParser.getIntValue());
                } else {
                    bnetGroupHomepage17 = BnetGroupHomepage.fromString(jsonParser.getText());
                }
                instance.homepage = bnetGroupHomepage17;
                break;
            // clanReviewType is decoded with the same BnetMembershipOption enum as
            // membershipOption, and accepts the same number or text forms.
            case "clanReviewType":
                BnetMembershipOption bnetMembershipOption18 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    bnetMembershipOption18 = null;
                } else if (jsonParser.getCurrentToken().isNumeric()) {
                    bnetMembershipOption18 = BnetMembershipOption.fromInt(jsonParser.getIntValue());
                } else {
                    bnetMembershipOption18 = BnetMembershipOption.fromString(jsonParser.getText());
                }
                instance.clanReviewType = bnetMembershipOption18;
                break;
            case "clanName":
                String string19 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string19 = null;
                } else {
                    string19 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.clanName = string19;
                break;
            // Unmatched keys fall through here: nothing is assigned, and false tells the caller
            // the value was not consumed.
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * Builds a standalone JSON object string. The generator writes into the StringWriter, and
     * close() flushes its buffered output before the text is read; reading the writer before close
     * could return partial text.
     */
    public static String serializeToJson(BnetGroupCreateAction obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartEnd false, only the field entries are written, for a caller that has already
     * opened the enclosing object and will close it itself. With true, the fields are wrapped in
     * their own braces.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetGroupCreateAction instance, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out entirely rather than written as JSON null, so reading the
        // output back leaves them null. An empty list is still written, as [].
        if (instance.clanMembershipTypes != null) {
            jsonGenerator.writeFieldName("clanMembershipTypes");
            jsonGenerator.writeStartArray();
            for (BnetTorrinoMembershipType val : instance.clanMembershipTypes) {
                // Each enum goes out as its getValue() number, whichever form it was read in.
                jsonGenerator.writeNumber(val.getValue());
            }
            jsonGenerator.writeEndArray();
        }

        if (instance.name != null) {
            jsonGenerator.writeFieldName("name");
            jsonGenerator.writeString(instance.name);
        }

        if (instance.about != null) {
            jsonGenerator.writeFieldName("about");
            jsonGenerator.writeString(instance.about);
        }

        if (instance.motto != null) {
            jsonGenerator.writeFieldName("motto");
            jsonGenerator.writeString(instance.motto);
        }

        if (instance.theme != null) {
            jsonGenerator.writeFieldName("theme");
            jsonGenerator.writeString(instance.theme);
        }

        // The boxed Integer is unboxed for writeNumber, which is why it is written only inside the
        // null check.
        if (instance.avatarImageIndex != null) {
            jsonGenerator.writeFieldName("avatarImageIndex");
            jsonGenerator.writeNumber(instance.avatarImageIndex);
        }

        if (instance.tags != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeString(instance.tags);
        }

        if (instance.isPublic != null) {
            jsonGenerator.writeFieldName("isPublic");
            jsonGenerator.writeBoolean(instance.isPublic);
        }

        if (instance.membershipOption != null) {
            jsonGenerator.writeFieldName("membershipOption");
            jsonGenerator.writeNumber(instance.membershipOption.getValue());
        }

        if (instance.isPublicTopicAdminOnly != null) {
            jsonGenerator.writeFieldName("isPublicTopicAdminOnly");
            jsonGenerator.writeBoolean(instance.isPublicTopicAdminOnly);
        }

        if (instance.isDefaultPostPublic != null) {
            jsonGenerator.writeFieldName("isDefaultPostPublic");
            jsonGenerator.writeBoolean(instance.isDefaultPostPublic);
        }

        if (instance.attributes != null) {
            jsonGenerator.writeFieldName("attributes");
            jsonGenerator.writeStartArray();
            // Each attribute is written as a complete object of its own, hence writeStartEnd true
            // for every element.
            for (BnetGroupAttribute val : instance.attributes) {
                BnetGroupAttribute.serializeToJson(jsonGenerator, val, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (instance.allowChat != null) {
            jsonGenerator.writeFieldName("allowChat");
            jsonGenerator.writeBoolean(instance.allowChat);
        }

        if (instance.isDefaultPostAlliance != null) {
            jsonGenerator.writeFieldName("isDefaultPostAlliance");
            jsonGenerator.writeBoolean(instance.isDefaultPostAlliance);
        }

        if (instance.chatSecurity != null) {
            jsonGenerator.writeFieldName("chatSecurity");
            jsonGenerator.writeNumber(instance.chatSecurity.getValue());
        }

        if (instance.clanCallsign != null) {
            jsonGenerator.writeFieldName("clanCallsign");
            jsonGenerator.writeString(instance.clanCallsign);
        }

        if (instance.locale != null) {
            jsonGenerator.writeFieldName("locale");
            jsonGenerator.writeString(instance.locale);
        }

        if (instance.homepage != null) {
            jsonGenerator.writeFieldName("homepage");
            jsonGenerator.writeNumber(instance.homepage.getValue());
        }

        if (instance.clanReviewType != null) {
            jsonGenerator.writeFieldName("clanReviewType");
            jsonGenerator.writeNumber(instance.clanReviewType.getValue());
        }

        if (instance.clanName != null) {
            jsonGenerator.writeFieldName("clanName");
            jsonGenerator.writeString(instance.clanName);
        }

        // Mirrors the opening check so the braces balance when this method opened the object.
        if (writeStartEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null if serialization throws. The failure is only logged as a
        // warning, so toString can return null.
        String jsonString = null;
        try {
            jsonString = serializeToJson(this);
        } catch (IOException failedToSerialize) {
            Log.w(LOG_TAG, "Failed to serialize ");
        }

        return jsonString;
    }

    /**
     * Null means the key was absent from parsed input, and the field is then omitted on output. A
     * key that is present always produces a list, possibly empty.
     */
    public List<BnetTorrinoMembershipType> clanMembershipTypes;
}
