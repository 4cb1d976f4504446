/*
 * Converts a request to ignore an item to and from JSON with Jackson's streaming API.
 * parseFromJson steps through the object's fields and hands each to processSingleField, which maps
 * strings, two enum types and a boolean onto the public fields declared here. serializeToJson
 * writes every non-null field back in declaration order and turns enums into their numeric values.
 * toString and the nested Deserializer wrap these methods and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetModeratorRequestedPunishment;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetIgnoreItemRequest extends BnetDataModel {

    public String ignoredItemId;
    /**
     * Read from either a number or a name, but always written back as its number.
     */
    public BnetIgnoredItemType ignoredItemType;
    public String comment;
    public String reason;
    public String itemContextId;
    public BnetIgnoredItemType itemContextType;
    public BnetModeratorRequestedPunishment requestedPunishment;
    /**
     * Boxed so that an absent field stays null and is left out when serializing, instead of
     * defaulting to false.
     */
    public Boolean requestedBlastBan;

    /**
     * Expects the parser on the request object's opening brace and leaves it on the matching
     * closing brace; any other start token gives null. Fields missing from the input stay null.
     */
    public static BnetIgnoreItemRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        // This is generally the object that we will return from this function.
        BnetIgnoreItemRequest contract = new BnetIgnoreItemRequest();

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
                // Skips a whole object or array value when no case consumed it, which keeps the
                // loop aligned on field names. It has no effect on scalar values.
                jp.skipChildren();
            }
        }
        return contract;
    }

    /**
     * Reads the value token the parser already sits on and returns false only for an unrecognised
     * name. The enum and boolean cases can throw when the token's type does not match.
     */
    public static boolean processSingleField(BnetIgnoreItemRequest contract, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch(fieldName)
        {
            case "ignoredItemId":
                // Text is HTML-unescaped on read but written back as is, so "&amp;" read in comes
                // back out as "&".
                contract.ignoredItemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "ignoredItemType":
                // Enums may arrive either as their numeric value or as their name
                contract.ignoredItemType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText());
                break;
            case "comment":
                contract.comment = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "reason":
                contract.reason = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "itemContextId":
                contract.itemContextId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "itemContextType":
                // fromInt and fromString decide what a given number or name maps to, and whatever
                // they return is stored as is.
                contract.itemContextType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText());
                break;
            case "requestedPunishment":
                contract.requestedPunishment = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ? BnetModeratorRequestedPunishment.fromInt(jp.getIntValue()) : BnetModeratorRequestedPunishment.fromString(jp.getText());
                break;
            case "requestedBlastBan":
                // getBooleanValue accepts only the true and false tokens. A string "true" or a
                // number here raises a parse exception, which is an IOException.
                contract.requestedBlastBan = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
                break;
            default:
                parsed = false;
        }

        return parsed;
    }

    // Serialize setup

    public static String serializeToJson(BnetIgnoreItemRequest contract) throws IOException {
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
            jsonString = BnetIgnoreItemRequest.serializeToJson(this);
        } catch(IOException e) {
            // Serialization failures are only logged, and toString then returns null.
            Log.w("BnetIgnoreItemRequest", "Failed to serialize ");
            jsonString = null;
        }

        return jsonString;
    }

    /**
     * With writeHeaders false the entries are written into an object the caller has already opened
     * and will close.
     */
    public static void serializeToJson(JsonGenerator jg, BnetIgnoreItemRequest contract, boolean writeHeaders) throws IOException {

        // Write the opening { for this object
        if(writeHeaders)
        {
            jg.writeStartObject();
        }

        // contract.ignoredItemId
        if (contract.ignoredItemId != null) {
            jg.writeFieldName("ignoredItemId");
            jg.writeString(contract.ignoredItemId);
        }

        // contract.ignoredItemType
        if (contract.ignoredItemType != null) {
            jg.writeFieldName("ignoredItemType");
            // Enums are always written as getValue's number, so a type read in by name comes back
            // out as its numeric value.
            jg.writeNumber(contract.ignoredItemType.getValue());
        }

        // contract.comment
        if (contract.comment != null) {
            jg.writeFieldName("comment");
            jg.writeString(contract.comment);
        }

        // contract.reason
        if (contract.reason != null) {
            jg.writeFieldName("reason");
            jg.writeString(contract.reason);
        }

        // contract.itemContextId
        if (contract.itemContextId != null) {
            jg.writeFieldName("itemContextId");
            jg.writeString(contract.itemContextId);
        }

        // contract.itemContextType
        if (contract.itemContextType != null) {
            jg.writeFieldName("itemContextType");
            jg.writeNumber(contract.itemContextType.getValue());
        }

        // contract.requestedPunishment
        if (contract.requestedPunishment != null) {
            jg.writeFieldName("requestedPunishment");
            jg.writeNumber(contract.requestedPunishment.getValue());
        }

        // contract.requestedBlastBan
        if (contract.requestedBlastBan != null) {
            jg.writeFieldName("requestedBlastBan");
            // writeBoolean takes a primitive, so the Boolean is unboxed; the null check above
            // keeps a null from reaching this call.
            jg.writeBoolean(contract.requestedBlastBan);
        }

        // Write the closing } for this object
        if(writeHeaders)
        {
            jg.writeEndObject();
        }
    }


    /**
    * Parses a BnetIgnoreItemRequest from JSON, returning null on failure
    */
    public static class Deserializer implements ClassDeserializer<BnetIgnoreItemRequest> {
        @Override
        public BnetIgnoreItemRequest deserializer(JsonParser jp) {
            try {
                return BnetIgnoreItemRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Swallows the exception after printing it, so callers see null both for bad input
                // and for a start token that is not an object.
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * A single stateless instance shared by all callers.
     */
    public static final BnetIgnoreItemRequest.Deserializer DESERIALIZER = new BnetIgnoreItemRequest.Deserializer();

}
