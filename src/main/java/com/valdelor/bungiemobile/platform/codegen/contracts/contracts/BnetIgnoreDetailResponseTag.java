/*
 * Converts one ignore-detail record that names a tag to and from JSON with Jackson's streaming
 * API. parseFromJson reads the object field by field and passes each name and value to
 * processSingleField, which fills tagText, declared here, or a field inherited from
 * BnetIgnoreDetailResponse. serializeToJson writes the same fields back, skipping nulls, either as
 * a whole object or as bare entries for an object the caller has opened. toString and Deserializer
 * expose these as a JSON string and as a parser that returns null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetIgnoreDetailResponseTag extends BnetIgnoreDetailResponse {
    /**
     * Stays null when the field is absent or JSON null, and serializeToJson then omits it.
     */
    public String tagText;

    /**
     * Reads the object the parser currently sits on; input that is not an object yields null
     * rather than an exception. Because processSingleField's result is ignored, unknown field
     * names are dropped without error.
     */
    public static BnetIgnoreDetailResponseTag parseFromJson(JsonParser jp) throws IOException, JSONException {
        // This is generally the object that we will return from this function.
        BnetIgnoreDetailResponseTag contract = new BnetIgnoreDetailResponseTag();

        // Make sure we are at the start of the object
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // We aren't at the start of the object
            jp.skipChildren();
            // Clear the return contract
            contract = null;
        } else {
            // Pump the parser until we hit the end of the object
            while(jp.nextToken() != JsonToken.END_OBJECT)
            {
                // Get the next field name
                final String fieldName = jp.getCurrentName();
                // Advance to the value token
                jp.nextToken();
                // Process the single field that we just found
                processSingleField(contract, fieldName, jp);
                jp.skipChildren();
            }
        }
        return contract;
    }

    /**
     * Each case reads the value token the parser is already on, so the caller must call nextToken
     * past the field name first. Returns false only for a name that none of the cases match.
     */
    public static boolean processSingleField(BnetIgnoreDetailResponseTag contract, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch(fieldName)
        {
            case "tagText":
                // Text is HTML-unescaped on read but written back as is, so "&amp;" read in comes
                // back out as "&".
                contract.tagText = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "displayName":
                contract.displayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "dateCreated":
                contract.dateCreated = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            case "dateExpires":
                contract.dateExpires = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            case "dateModified":
                contract.dateModified = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            case "comment":
                contract.comment = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "flags":
                // getIntValue requires a numeric token that fits in an int. A quoted number or an
                // out-of-range value raises a parse exception, which is an IOException.
                contract.flags = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                break;
            case "reason":
                contract.reason = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            default:
                parsed = false;
        }

        return parsed;
    }

    // Serialize setup

    public static String serializeToJson(BnetIgnoreDetailResponseTag contract) throws IOException {
        final JsonFactory jsonFactory = JsonFactoryHolder.APP_FACTORY;
        final StringWriter sw = new StringWriter();
        final JsonGenerator jg = jsonFactory.createGenerator(sw);

        serializeToJson(jg, contract, true);

        jg.close();

        return sw.toString();
    }

    @Override
    public String toString() {
        String jsonString;

        try {
            jsonString = BnetIgnoreDetailResponseTag.serializeToJson(this);
        } catch(IOException e) {
            // toString never throws for I/O problems: it logs a warning and returns null, so
            // string concatenation shows "null".
            Log.w("BnetIgnoreDetailResponseTag", "Failed to serialize ");
            jsonString = null;
        }

        return jsonString;
    }

    /**
     * Fields are written in a fixed order, tagText first and then the inherited fields, each only
     * when non-null.
     */
    public static void serializeToJson(JsonGenerator jg, BnetIgnoreDetailResponseTag contract, boolean writeHeaders) throws IOException {

        // Write the opening { for this object
        if(writeHeaders)
        {
            jg.writeStartObject();
        }

        // contract.tagText
        if (contract.tagText != null) {
            jg.writeFieldName("tagText");
            jg.writeString(contract.tagText);
        }

        if (contract.displayName != null) {
            jg.writeFieldName("displayName");
            jg.writeString(contract.displayName);
        }

        // contract.dateCreated
        if (contract.dateCreated != null) {
            jg.writeFieldName("dateCreated");
            // DateTime.toString always writes ISO 8601 with milliseconds and the DateTime's zone
            // offset, so the output can differ in form from the text read in while naming the same
            // instant.
            jg.writeString(contract.dateCreated.toString());
        }

        // contract.dateExpires
        if (contract.dateExpires != null) {
            jg.writeFieldName("dateExpires");
            jg.writeString(contract.dateExpires.toString());
        }

        // contract.dateModified
        if (contract.dateModified != null) {
            jg.writeFieldName("dateModified");
            jg.writeString(contract.dateModified.toString());
        }

        // contract.comment
        if (contract.comment != null) {
            jg.writeFieldName("comment");
            jg.writeString(contract.comment);
        }

        // contract.flags
        if (contract.flags != null) {
            jg.writeFieldName("flags");
            jg.writeNumber(contract.flags);
        }

        // contract.reason
        if (contract.reason != null) {
            jg.writeFieldName("reason");
            jg.writeString(contract.reason);
        }

        // Write the closing } for this object
        if(writeHeaders)
        {
            jg.writeEndObject();
        }
    }


    /**
    * Parses a BnetIgnoreDetailResponseTag from JSON, returning null on failure
    */
    public static class Deserializer implements ClassDeserializer<BnetIgnoreDetailResponseTag> {
        @Override
        public BnetIgnoreDetailResponseTag deserializer(JsonParser jp) {
            // Any IOException or JSONException is printed and turned into null, so a null result
            // does not tell the caller whether the input was not an object or failed to parse.
            try {
                return BnetIgnoreDetailResponseTag.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static final BnetIgnoreDetailResponseTag.Deserializer DESERIALIZER = new BnetIgnoreDetailResponseTag.Deserializer();

}
