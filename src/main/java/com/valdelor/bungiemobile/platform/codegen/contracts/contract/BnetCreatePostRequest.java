/*
 * Holds the fields of a forum post creation request and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson walks one JSON object and hands each field's value token
 * to processSingleField, which fills the matching public field. The Deserializer wraps parsing for
 * callers that go through ClassDeserializer. serializeToJson writes the fields back as an object,
 * leaving out every field that is null, and toString reuses it. Text fields are HTML-unescaped on
 * read, and enum-typed fields accept either a number or a name but are always written as numbers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.EnumSet;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetCreatePostRequest extends BnetDataModel {
    /**
     * Every field is a nullable wrapper or reference. Null means the field was absent or JSON null
     * on read, and a null field is left out on write, so the two cases can't be told apart after a
     * round trip.
     */
    public String parentPostId;
    public Boolean subTopicOverride;
    public String subject;
    public String body;
    public String tagInput;
    public String tagCategory;
    /**
     * In JSON this set is a single integer: fromInt builds the set on read and enumSetValue folds
     * it back into one number on write.
     */
    public EnumSet<BnetForumPostCategoryEnums> category;
    public String groupId;
    public Boolean isGroupPrivate;
    public String urlLinkOrImage;
    public Object metadata;
    public Integer playerSupportFlags;
    public String playerSupportMetadata;
    public Boolean recruitMicrophoneRequired;
    /**
     * Read from either a numeric code or a name, but written only as the numeric getValue, so a
     * name in the input comes back out as its number.
     */
    public BnetForumRecruitmentIntensityLabel recruitIntensity;
    public BnetForumRecruitmentToneLabel recruitTone;
    public Integer recruitSlots;

    /**
     * Expects the parser to sit on the value token of fieldName, not on the field name. It assigns
     * the matching field and returns true. An unknown name changes nothing and returns false,
     * leaving the value for the caller to skip. A present JSON null sets the field to null. A
     * token of the wrong type, such as a string where getIntValue or getBooleanValue needs a
     * number or boolean, makes Jackson throw.
     */
    public static boolean processSingleField(BnetCreatePostRequest result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "recruitSlots":
                // getIntValue throws rather than truncating when the JSON number does not fit in
                // an int.
                result.recruitSlots = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Integer) null : jp.getIntValue();
                    handled = true;
                    break;
            case "recruitTone":
                // isNumeric picks the lookup: a number token such as 2 goes through fromInt, and
                // any other token goes through fromString with its text.
                result.recruitTone = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetForumRecruitmentToneLabel) null : jp.getCurrentToken().isNumeric() ? BnetForumRecruitmentToneLabel.fromInt(jp.getIntValue()) : BnetForumRecruitmentToneLabel.fromString(jp.getText());
                    handled = true;
                    break;
            case "recruitIntensity":
                result.recruitIntensity = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetForumRecruitmentIntensityLabel) null : jp.getCurrentToken().isNumeric() ? BnetForumRecruitmentIntensityLabel.fromInt(jp.getIntValue()) : BnetForumRecruitmentIntensityLabel.fromString(jp.getText());
                    handled = true;
                    break;
            case "recruitMicrophoneRequired":
                // getBooleanValue accepts only true or false tokens, so a quoted "true" makes it
                // throw.
                result.recruitMicrophoneRequired = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Boolean) null : jp.getBooleanValue();
                    handled = true;
                    break;
            case "playerSupportMetadata":
                // Strings are HTML-unescaped when read but written back as held. So "&amp;" in the
                // input comes back out as "&".
                result.playerSupportMetadata = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "playerSupportFlags":
                result.playerSupportFlags = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Integer) null : jp.getIntValue();
                    handled = true;
                    break;
            case "metadata":
                result.metadata = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Object) null : jp.getText();
                    handled = true;
                    break;
            case "urlLinkOrImage":
                result.urlLinkOrImage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "isGroupPrivate":
                result.isGroupPrivate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Boolean) null : jp.getBooleanValue();
                    handled = true;
                    break;
            case "groupId":
                result.groupId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "category":
                // The single integer is expanded into a set by fromInt; a non-numeric token makes
                // getIntValue throw before fromInt is reached.
                result.category = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (EnumSet<BnetForumPostCategoryEnums>) null : BnetForumPostCategoryEnums.fromInt(jp.getIntValue());
                    handled = true;
                    break;
            case "tagCategory":
                result.tagCategory = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "tagInput":
                result.tagInput = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "body":
                result.body = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "subject":
                result.subject = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
            case "subTopicOverride":
                result.subTopicOverride = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Boolean) null : jp.getBooleanValue();
                    handled = true;
                    break;
            case "parentPostId":
                result.parentPostId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                    handled = true;
                    break;
        }

        return handled;
    }

    /**
     * Precondition: the parser's current token is the START_OBJECT of the request. For any other
     * token the method returns null instead of a request: skipChildren skips a nested array or
     * object whole and leaves a scalar as is. Fields absent from the object stay null.
     */
    public static BnetCreatePostRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCreatePostRequest result = new BnetCreatePostRequest();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token. The loop ends on the object's own END_OBJECT and
        // leaves the parser there for the caller.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // Skips the rest of an object or array value the field handler did not consume, such
            // as one under an unknown name, so the next nextToken lands on the following field
            // name. On a scalar it does nothing.
            jp.skipChildren();
        }

        return result;
    }

    /**
     * Builds a complete JSON object string with a fresh generator from the shared factory.
     */
    public static String serializeToJson(BnetCreatePostRequest bnetCreatePostRequest) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // Passing true makes the nested call open and close the object itself.
        serializeToJson(jGen, bnetCreatePostRequest, true);
        // Closing flushes the generator's buffer into the writer; reading the writer before this
        // could give partial output.
        jGen.close();
        return writer.toString();
    }

    /**
     * With writeStartAndEnd false, only the field pairs are written, so a caller that has already
     * opened an object can add these fields to it and close it itself. Fields are written in
     * declaration order, which differs from the order processSingleField lists them. parseFromJson
     * does not depend on field order.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetCreatePostRequest bnetCreatePostRequest, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }

        if (bnetCreatePostRequest.parentPostId != null) {
            jGen.writeFieldName("parentPostId");
            jGen.writeString(bnetCreatePostRequest.parentPostId);
        }

        if (bnetCreatePostRequest.subTopicOverride != null) {
            jGen.writeFieldName("subTopicOverride");
            jGen.writeBoolean(bnetCreatePostRequest.subTopicOverride);
        }

        if (bnetCreatePostRequest.subject != null) {
            jGen.writeFieldName("subject");
            jGen.writeString(bnetCreatePostRequest.subject);
        }

        if (bnetCreatePostRequest.body != null) {
            jGen.writeFieldName("body");
            jGen.writeString(bnetCreatePostRequest.body);
        }

        if (bnetCreatePostRequest.tagInput != null) {
            jGen.writeFieldName("tagInput");
            jGen.writeString(bnetCreatePostRequest.tagInput);
        }

        if (bnetCreatePostRequest.tagCategory != null) {
            jGen.writeFieldName("tagCategory");
            jGen.writeString(bnetCreatePostRequest.tagCategory);
        }

        if (bnetCreatePostRequest.category != null) {
            jGen.writeFieldName("category");
            // enumSetValue turns the set back into the one integer that fromInt read.
            jGen.writeNumber(BnetForumPostCategoryEnums.enumSetValue(bnetCreatePostRequest.category));
        }

        if (bnetCreatePostRequest.groupId != null) {
            jGen.writeFieldName("groupId");
            jGen.writeString(bnetCreatePostRequest.groupId);
        }

        if (bnetCreatePostRequest.isGroupPrivate != null) {
            jGen.writeFieldName("isGroupPrivate");
            jGen.writeBoolean(bnetCreatePostRequest.isGroupPrivate);
        }

        if (bnetCreatePostRequest.urlLinkOrImage != null) {
            jGen.writeFieldName("urlLinkOrImage");
            jGen.writeString(bnetCreatePostRequest.urlLinkOrImage);
        }

        if (bnetCreatePostRequest.metadata != null) {
            jGen.writeFieldName("metadata");
            jGen.writeObject(bnetCreatePostRequest.metadata);
        }

        if (bnetCreatePostRequest.playerSupportFlags != null) {
            jGen.writeFieldName("playerSupportFlags");
            jGen.writeNumber(bnetCreatePostRequest.playerSupportFlags.intValue());
        }

        if (bnetCreatePostRequest.playerSupportMetadata != null) {
            jGen.writeFieldName("playerSupportMetadata");
            jGen.writeString(bnetCreatePostRequest.playerSupportMetadata);
        }

        if (bnetCreatePostRequest.recruitMicrophoneRequired != null) {
            jGen.writeFieldName("recruitMicrophoneRequired");
            jGen.writeBoolean(bnetCreatePostRequest.recruitMicrophoneRequired);
        }

        if (bnetCreatePostRequest.recruitIntensity != null) {
            jGen.writeFieldName("recruitIntensity");
            // Only the numeric code is written, whichever form the value was read from.
            jGen.writeNumber(bnetCreatePostRequest.recruitIntensity.getValue());
        }

        if (bnetCreatePostRequest.recruitTone != null) {
            jGen.writeFieldName("recruitTone");
            jGen.writeNumber(bnetCreatePostRequest.recruitTone.getValue());
        }

        if (bnetCreatePostRequest.recruitSlots != null) {
            jGen.writeFieldName("recruitSlots");
            jGen.writeNumber(bnetCreatePostRequest.recruitSlots.intValue());
        }

        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text of this request. If serialization throws, it logs a warning and
     * returns null, so callers that print it should expect null.
     */
    @Override
    public java.lang.String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetCreatePostRequest", "Failed to serialize " );
        }
        return result;
    }


    /**
     * One shared instance; Deserializer has no fields, so the same object serves every parse.
     */
    public static final BnetCreatePostRequest.Deserializer DESERIALIZER = new BnetCreatePostRequest.Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetCreatePostRequest> {
        /**
         * Wraps parseFromJson and turns any IOException or JSONException into a printed stack
         * trace and a null result. A null here therefore means either a non-object value or a
         * failed parse.
         */
        public BnetCreatePostRequest deserializer(JsonParser jp) {
            BnetCreatePostRequest result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
