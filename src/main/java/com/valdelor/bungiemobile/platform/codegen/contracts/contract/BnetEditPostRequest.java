/*
 * Holds the fields of a forum post edit request and converts it to and from JSON with Jackson's
 * streaming API. parseFromJson steps through one JSON object and passes each value token to
 * processSingleField to fill the matching field. serializeToJson writes the non-null fields back
 * as an object, and toString and the Deserializer wrap those two calls, turning their errors into
 * null. Text is HTML-unescaped on read. category and disableBits each travel as a single integer
 * that is expanded into a set of BnetForumPostCategoryEnums on read and folded back on write.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.EnumSet;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetEditPostRequest extends BnetDataModel {
    public String subject;
    public String body;
    public String tagInput;
    public String tagCategory;
    public String urlLinkOrImage;
    public Object metadata;
    /**
     * category and disableBits share the same set type and the same fromInt/enumSetValue
     * conversion; they differ only in their JSON name.
     */
    public EnumSet<BnetForumPostCategoryEnums> category;
    public EnumSet<BnetForumPostCategoryEnums> disableBits;
    public Boolean isGroupPostPrivate;
    public Integer playerSupportFlags;
    public String playerSupportMetadata;

    /**
     * Called with the parser on fieldName's value token. It sets the matching field, with JSON
     * null giving null, and returns true. For an unknown name it returns false and reads nothing.
     * A token of the wrong type makes Jackson's typed getters throw.
     */
    public static boolean processSingleField(BnetEditPostRequest result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "playerSupportMetadata":
                // Text is HTML-unescaped on read but written back without escaping, so "&amp;"
                // comes back out as "&".
                result.playerSupportMetadata = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            case "playerSupportFlags":
                result.playerSupportFlags = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Integer) null : jp.getIntValue();
                handled = true;
                break;
            case "isGroupPostPrivate":
                result.isGroupPostPrivate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Boolean) null : jp.getBooleanValue();
                handled = true;
                break;
            case "disableBits":
                // getIntValue needs a numeric token; fromInt then builds the set from that one
                // integer.
                result.disableBits = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (EnumSet<BnetForumPostCategoryEnums>) null : BnetForumPostCategoryEnums.fromInt(jp.getIntValue());
                handled = true;
                break;
            case "category":
                result.category = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (EnumSet<BnetForumPostCategoryEnums>) null : BnetForumPostCategoryEnums.fromInt(jp.getIntValue());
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
        }

        return handled;
    }

    /**
     * Returns null without reading any fields unless the parser is on START_OBJECT. In that case
     * skipChildren skips a non-object array whole, and a scalar is left in place.
     */
    public static BnetEditPostRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetEditPostRequest result = new BnetEditPostRequest();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // When done, the loop leaves the parser on this object's END_OBJECT.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // Consumes any object or array value left unread, such as one under an unknown name,
            // so the next loop step reaches the next field name.
            jp.skipChildren();
        }

        return result;
    }

    public static String serializeToJson(BnetEditPostRequest bnetEditPostRequest) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // Passing true makes the nested call write the object's opening and closing braces.
        serializeToJson(jGen, bnetEditPostRequest, true);
        // Close the generator before reading the writer, so buffered output reaches it.
        jGen.close();
        return writer.toString();
    }

    /**
     * Writes only non-null fields, in declaration order. With writeStartAndEnd false, it adds them
     * to an object the caller has opened and must close.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetEditPostRequest bnetEditPostRequest, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }

        // Null fields are left out rather than written as JSON null, so after a round trip an
        // absent field and an explicit null both read back as null.
        if (bnetEditPostRequest.subject != null) {
            jGen.writeFieldName("subject");
            jGen.writeString(bnetEditPostRequest.subject);
        }

        if (bnetEditPostRequest.body != null) {
            jGen.writeFieldName("body");
            jGen.writeString(bnetEditPostRequest.body);
        }

        if (bnetEditPostRequest.tagInput != null) {
            jGen.writeFieldName("tagInput");
            jGen.writeString(bnetEditPostRequest.tagInput);
        }

        if (bnetEditPostRequest.tagCategory != null) {
            jGen.writeFieldName("tagCategory");
            jGen.writeString(bnetEditPostRequest.tagCategory);
        }

        if (bnetEditPostRequest.urlLinkOrImage != null) {
            jGen.writeFieldName("urlLinkOrImage");
            jGen.writeString(bnetEditPostRequest.urlLinkOrImage);
        }

        if (bnetEditPostRequest.metadata != null) {
            jGen.writeFieldName("metadata");
            jGen.writeObject(bnetEditPostRequest.metadata);
        }

        if (bnetEditPostRequest.category != null) {
            jGen.writeFieldName("category");
            jGen.writeNumber(BnetForumPostCategoryEnums.enumSetValue(bnetEditPostRequest.category));
        }

        if (bnetEditPostRequest.disableBits != null) {
            jGen.writeFieldName("disableBits");
            // Written as the integer from enumSetValue, the same form that fromInt reads.
            jGen.writeNumber(BnetForumPostCategoryEnums.enumSetValue(bnetEditPostRequest.disableBits));
        }

        if (bnetEditPostRequest.isGroupPostPrivate != null) {
            jGen.writeFieldName("isGroupPostPrivate");
            jGen.writeBoolean(bnetEditPostRequest.isGroupPostPrivate);
        }

        if (bnetEditPostRequest.playerSupportFlags != null) {
            jGen.writeFieldName("playerSupportFlags");
            jGen.writeNumber(bnetEditPostRequest.playerSupportFlags.intValue());
        }

        if (bnetEditPostRequest.playerSupportMetadata != null) {
            jGen.writeFieldName("playerSupportMetadata");
            jGen.writeString(bnetEditPostRequest.playerSupportMetadata);
        }

        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after a logged warning if writing fails.
     */
    @Override
    public java.lang.String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetEditPostRequest", "Failed to serialize " );
        }
        return result;
    }


    /**
     * Shared instance for ClassDeserializer callers; it holds no state between parses.
     */
    public static final BnetEditPostRequest.Deserializer DESERIALIZER = new BnetEditPostRequest.Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetEditPostRequest> {
        /**
         * Prints and swallows IOException and JSONException and returns null. Callers also get
         * null when the value was not an object.
         */
        public BnetEditPostRequest deserializer(JsonParser jp) {
            BnetEditPostRequest result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
