/*
 * Holds the fields of a request to post a comment on a content item and converts them to and from
 * JSON with Jackson's streaming parser and generator. parseFromJson walks one JSON object key by
 * key and hands each value to processSingleField, which matches the key to a field and converts
 * the value. Keys it does not recognise are ignored. serializeToJson writes the same keys back and
 * leaves out null fields. toString and the Deserializer are thin wrappers that turn failures into
 * a null result, and the two directions share nothing but the instance's public fields.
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
import java.util.EnumSet;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;

/**
 * Every field is a nullable wrapper or reference. Null means the key was absent or an explicit
 * JSON null on input, and it also means the key is omitted on output.
 */
public class BnetCreateContentCommentRequest extends BnetDataModel {
    public String contentId;
    public String parentPostId;
    public Boolean subTopicOverride;
    public String subject;
    public String body;
    public String tagInput;
    public String tagCategory;
    public EnumSet<BnetForumPostCategoryEnums> category;
    public String groupId;
    public Boolean isGroupPrivate;
    public String urlLinkOrImage;
    public Object metadata;
    public Integer playerSupportFlags;
    public String playerSupportMetadata;

    /**
     * Creates a parser, advances to the first token and delegates. Malformed JSON yields null
     * instead of an exception, and so does a top-level value that is not an object.
     */
    public static BnetCreateContentCommentRequest parseFromJson(String json) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // The streaming overload expects the parser to be already positioned on the value, so
            // this first advance is required.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException e) {
        } catch (IOException e) {
        }
        return null;
    }
    /**
     * Precondition: jp is on the value to read. Returns a filled instance, or null when that value
     * is not an object.
     */
    public static BnetCreateContentCommentRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCreateContentCommentRequest data = new BnetCreateContentCommentRequest();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                // skipChildren consumes a whole array or object here and does nothing on a scalar.
                // Either way, the caller's parser ends on the last token of this value.
                jp.skipChildren();
                return null;
        }
        // Each pass starts on a FIELD_NAME token. The loop ends on this object's END_OBJECT, which
        // is where a caller parsing an enclosing structure expects the parser to be.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String key = jp.getCurrentName();
            // Moves from the key to its value so that processSingleField sees the value token.
            jp.nextToken();

            // The boolean result is ignored here, so unknown keys are dropped silently.
            processSingleField(data, key, jp);

            // When a value is an object or array that was left unread, such as one under an
            // unknown key, this skips it whole. For scalars it does nothing, so the next nextToken
            // lands on the following key.
            jp.skipChildren();
        }
        return data;
    }

    /**
     * Reads one already-positioned value into the matching field and returns whether the key was
     * recognised. A JSON null sets the field to null. A value of the wrong type, such as a string
     * where an int or boolean is expected, makes Jackson throw, and the exception propagates to
     * the caller.
     */
    public static boolean processSingleField(BnetCreateContentCommentRequest data, String key, JsonParser jp) throws IOException, JSONException {
        boolean processedField = false;
        if ("contentId".equals(key)) {
                        // String fields are HTML-unescaped here but written back without
                        // re-escaping, so "&lt;b&gt;" reads as "<b>" and is sent as "<b>".
                        data.contentId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("parentPostId".equals(key)) {
                        data.parentPostId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("subTopicOverride".equals(key)) {
                        data.subTopicOverride = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getBooleanValue())  : null;

                processedField = true;
        } else if ("subject".equals(key)) {
                        data.subject = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("body".equals(key)) {
                        data.body = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("tagInput".equals(key)) {
                        data.tagInput = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("tagCategory".equals(key)) {
                        data.tagCategory = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("category".equals(key)) {
                        // category arrives as a single integer, which fromInt turns into a set of
                        // enum values. serializeToJson reverses this with enumSetValue.
                        data.category = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (BnetForumPostCategoryEnums.fromInt(jp.getIntValue()))  : null;

                processedField = true;
        } else if ("groupId".equals(key)) {
                        data.groupId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("isGroupPrivate".equals(key)) {
                        data.isGroupPrivate = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getBooleanValue())  : null;

                processedField = true;
        } else if ("urlLinkOrImage".equals(key)) {
                        data.urlLinkOrImage = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        } else if ("metadata".equals(key)) {
                        // Unlike the string fields, metadata keeps the raw text of the current
                        // token and is not HTML-unescaped.
                        data.metadata = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getText())  : null;

                processedField = true;
        } else if ("playerSupportFlags".equals(key)) {
                        // A number outside the int range makes getIntValue throw rather than
                        // truncate.
                        data.playerSupportFlags = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getIntValue())  : null;

                processedField = true;
        } else if ("playerSupportMetadata".equals(key)) {
                        data.playerSupportMetadata = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (HtmlEscape.unescapeHtml(jp.getText()))  : null;

                processedField = true;
        }
        return processedField;
    }

    /**
     * Returns the complete object as one JSON string.
     */
    public static String serializeToJson(BnetCreateContentCommentRequest data) throws IOException {
        StringWriter writer = new StringWriter();

        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, data, true);

        // Closing flushes the generator's buffered output into the writer. Reading the writer
        // before this could return incomplete text.
        jgen.close();

        return writer.toString();
    }

    /**
     * With writeStartAndEndObject false, only the field entries are written, so a caller that has
     * already opened an object can embed them. Non-null fields are written in declaration order;
     * for example, a request with only body = "hi" produces {"body":"hi"}.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetCreateContentCommentRequest data, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jgen.writeStartObject();
        if (data.contentId != null) {
            jgen.writeFieldName("contentId");
            jgen.writeString(data.contentId);
        }
        if (data.parentPostId != null) {
            jgen.writeFieldName("parentPostId");
            jgen.writeString(data.parentPostId);
        }
        if (data.subTopicOverride != null) {
            jgen.writeFieldName("subTopicOverride");
            jgen.writeBoolean(data.subTopicOverride.booleanValue());
        }
        if (data.subject != null) {
            jgen.writeFieldName("subject");
            jgen.writeString(data.subject);
        }
        if (data.body != null) {
            jgen.writeFieldName("body");
            jgen.writeString(data.body);
        }
        if (data.tagInput != null) {
            jgen.writeFieldName("tagInput");
            jgen.writeString(data.tagInput);
        }
        if (data.tagCategory != null) {
            jgen.writeFieldName("tagCategory");
            jgen.writeString(data.tagCategory);
        }
        if (data.category != null) {
            jgen.writeFieldName("category");
            jgen.writeNumber(BnetForumPostCategoryEnums.enumSetValue(data.category));
        }
        if (data.groupId != null) {
            jgen.writeFieldName("groupId");
            jgen.writeString(data.groupId);
        }
        if (data.isGroupPrivate != null) {
            jgen.writeFieldName("isGroupPrivate");
            jgen.writeBoolean(data.isGroupPrivate.booleanValue());
        }
        if (data.urlLinkOrImage != null) {
            jgen.writeFieldName("urlLinkOrImage");
            jgen.writeString(data.urlLinkOrImage);
        }
        if (data.metadata != null) {
            jgen.writeFieldName("metadata");
            // writeObject lets the generator choose the JSON form from the runtime type of
            // metadata. A String read by processSingleField is written as a JSON string.
            jgen.writeObject(data.metadata);
        }
        if (data.playerSupportFlags != null) {
            jgen.writeFieldName("playerSupportFlags");
            jgen.writeNumber(data.playerSupportFlags.intValue());
        }
        if (data.playerSupportMetadata != null) {
            jgen.writeFieldName("playerSupportMetadata");
            jgen.writeString(data.playerSupportMetadata);
        }

        if (writeStartAndEndObject) jgen.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetCreateContentCommentRequest> {
        @Override
        public BnetCreateContentCommentRequest deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetCreateContentCommentRequest", "Failed to serialize ");
        }

        return null;
    }
}
