/*
 * Holds one activity-type record as nullable public fields and converts it to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks the tokens of a single JSON object
 * and hands each key to processSingleField, which fills the matching field while the parser rests
 * on that key's value. serializeToJson writes the non-null fields back in a fixed order, either as
 * a whole object into a string or as bare fields into a generator the caller controls. The nested
 * Deserializer, shared through DESERIALIZER, wraps parsing for the ClassDeserializer interface and
 * turns failures into null, and toString returns the JSON text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * The "hash" key is read and written here too, into the hash field inherited from
 * BnetDestinyDefinition, so a parsed object carries that value alongside its own fields.
 */
public class BnetDestinyActivityTypeDefinition extends BnetDestinyDefinition {
    ///////////////////////////////////////////////////////////////
    // region fields
    public Long activityTypeHash;

    /**
     * Every field stays null when its key is missing or its value is JSON null, so a parsed object
     * cannot tell a missing key from an explicit null.
     */
    public String identifier;

    public String activityTypeName;

    public String activityTypeDescription;

    public String icon;

    public String activeBackgroundVirtualPath;

    public String completedBackgroundVirtualPath;

    public String hiddenOverrideVirtualPath;

    public String tooltipBackgroundVirtualPath;

    public String enlargedActiveBackgroundVirtualPath;

    public String enlargedCompletedBackgroundVirtualPath;

    public String enlargedHiddenOverrideVirtualPath;

    public String enlargedTooltipBackgroundVirtualPath;

    public Integer order;

    public String statGroup;

    public String friendlyUrlId;

    // endregion fields
    ///////////////////////////////////////////////////////////////
    // region serialization
    public static BnetDestinyActivityTypeDefinition parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyActivityTypeDefinition returnValue = new BnetDestinyActivityTypeDefinition();
        // The parser must already be on the object's opening token. Any other token yields null:
        // skipChildren passes over a whole array so the caller resumes after it, and leaves a
        // scalar or null token in place.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return (BnetDestinyActivityTypeDefinition)null;
        }

        // iterate the fields
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            // Each pass starts on a FIELD_NAME token, and the key is read before nextToken moves
            // the parser onto its value.
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            // The boolean result is ignored, so an unknown key simply leaves the object unchanged.
            // A repeated key overwrites the earlier value: {"order":1,"order":2} ends with order
            // 2.
            processSingleField(returnValue, fieldName, parser);
            // A nested object or array value is skipped up to its closing token, so the next
            // nextToken lands on the following key instead of inside the nested value; on a scalar
            // value this does nothing.
            parser.skipChildren();
        }
        // The loop stops on END_OBJECT and leaves the parser there, so the caller's next nextToken
        // moves past this object.
        return returnValue;
    }

    /**
     * Expects the parser on the value token for fieldName and never moves it, leaving nested
     * values to the caller. Returns true for this class's keys and the inherited "hash", and false
     * for anything else, in which case returnValue is untouched.
     */
    public static boolean processSingleField(BnetDestinyActivityTypeDefinition returnValue, final String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "activityTypeHash": {
                // getLongValue accepts only numeric tokens, so a quoted "12" throws and ends the
                // whole parse, while JSON null stores null.
                returnValue.activityTypeHash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            case "identifier": {
                // Text is HTML-unescaped on read, so "A &amp; B" is stored as "A & B". getText
                // also accepts a number token, so 42 is stored as "42".
                returnValue.identifier = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "activityTypeName": {
                returnValue.activityTypeName = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "activityTypeDescription": {
                returnValue.activityTypeDescription = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "icon": {
                returnValue.icon = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "activeBackgroundVirtualPath": {
                returnValue.activeBackgroundVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "completedBackgroundVirtualPath": {
                returnValue.completedBackgroundVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "hiddenOverrideVirtualPath": {
                returnValue.hiddenOverrideVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "tooltipBackgroundVirtualPath": {
                returnValue.tooltipBackgroundVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "enlargedActiveBackgroundVirtualPath": {
                returnValue.enlargedActiveBackgroundVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "enlargedCompletedBackgroundVirtualPath": {
                returnValue.enlargedCompletedBackgroundVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "enlargedHiddenOverrideVirtualPath": {
                returnValue.enlargedHiddenOverrideVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "enlargedTooltipBackgroundVirtualPath": {
                returnValue.enlargedTooltipBackgroundVirtualPath = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "order": {
                // Read as an int, so a number beyond the int range, such as 3000000000, throws
                // instead of being stored.
                returnValue.order = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getIntValue() : null;
                break;
            }
            case "statGroup": {
                returnValue.statGroup = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "friendlyUrlId": {
                returnValue.friendlyUrlId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "hash": {
                // Fills the inherited hash field with the same null and number rules as
                // activityTypeHash.
                returnValue.hash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            default:
                // Keys not listed fall through here; parseFromJson then skips their values, nested
                // or not.
                handled = false;
        }
        return handled;
    }

    /**
     * Produces the full JSON text of one object. The object must not be null, since its fields are
     * read without a check.
     */
    public static String serializeToJson(BnetDestinyActivityTypeDefinition object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passing true wraps the fields in braces, so an object whose fields are all null comes
        // out as {}.
        BnetDestinyActivityTypeDefinition.serializeToJson(generator, object, true);
        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could return incomplete text.
        generator.close();
        return stringWriter.toString();
    }

    // Serializes all the members out.
    // Assumes the generator is in the correct state to allow the fields to be written out.
    // if writeStartAndEnd is true, will mark the start and end of the object;
    // if false, it is assumed the calling code will do that
    public static void serializeToJson(JsonGenerator generator, BnetDestinyActivityTypeDefinition object, boolean writeStartAndEnd) throws IOException {
        // With false the caller must already be inside an open object and must close it
        // afterwards, which lets these fields sit beside others in one JSON object.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        // Null fields are left out rather than written as JSON null. Strings are written as
        // stored, so text unescaped on read is not escaped again: "A & B" goes out as "A & B", not
        // "A &amp; B".
        if (object.activityTypeHash != null) {
            // Keys are written in this fixed order whatever order they were read in, with the
            // inherited hash last.
            generator.writeFieldName("activityTypeHash");
            generator.writeNumber(object.activityTypeHash);
        }
        if (object.identifier != null) {
            generator.writeFieldName("identifier");
            generator.writeString(object.identifier);
        }
        if (object.activityTypeName != null) {
            generator.writeFieldName("activityTypeName");
            generator.writeString(object.activityTypeName);
        }
        if (object.activityTypeDescription != null) {
            generator.writeFieldName("activityTypeDescription");
            generator.writeString(object.activityTypeDescription);
        }
        if (object.icon != null) {
            generator.writeFieldName("icon");
            generator.writeString(object.icon);
        }
        if (object.activeBackgroundVirtualPath != null) {
            generator.writeFieldName("activeBackgroundVirtualPath");
            generator.writeString(object.activeBackgroundVirtualPath);
        }
        if (object.completedBackgroundVirtualPath != null) {
            generator.writeFieldName("completedBackgroundVirtualPath");
            generator.writeString(object.completedBackgroundVirtualPath);
        }
        if (object.hiddenOverrideVirtualPath != null) {
            generator.writeFieldName("hiddenOverrideVirtualPath");
            generator.writeString(object.hiddenOverrideVirtualPath);
        }
        if (object.tooltipBackgroundVirtualPath != null) {
            generator.writeFieldName("tooltipBackgroundVirtualPath");
            generator.writeString(object.tooltipBackgroundVirtualPath);
        }
        if (object.enlargedActiveBackgroundVirtualPath != null) {
            generator.writeFieldName("enlargedActiveBackgroundVirtualPath");
            generator.writeString(object.enlargedActiveBackgroundVirtualPath);
        }
        if (object.enlargedCompletedBackgroundVirtualPath != null) {
            generator.writeFieldName("enlargedCompletedBackgroundVirtualPath");
            generator.writeString(object.enlargedCompletedBackgroundVirtualPath);
        }
        if (object.enlargedHiddenOverrideVirtualPath != null) {
            generator.writeFieldName("enlargedHiddenOverrideVirtualPath");
            generator.writeString(object.enlargedHiddenOverrideVirtualPath);
        }
        if (object.enlargedTooltipBackgroundVirtualPath != null) {
            generator.writeFieldName("enlargedTooltipBackgroundVirtualPath");
            generator.writeString(object.enlargedTooltipBackgroundVirtualPath);
        }
        if (object.order != null) {
            generator.writeFieldName("order");
            generator.writeNumber(object.order);
        }
        if (object.statGroup != null) {
            generator.writeFieldName("statGroup");
            generator.writeString(object.statGroup);
        }
        if (object.friendlyUrlId != null) {
            generator.writeFieldName("friendlyUrlId");
            generator.writeString(object.friendlyUrlId);
        }
        if (object.hash != null) {
            generator.writeFieldName("hash");
            generator.writeNumber(object.hash);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * Adapts parseFromJson to ClassDeserializer. Errors are printed and swallowed, so the caller
     * gets null both for a non-object token and for a failed parse and cannot tell the two apart.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyActivityTypeDefinition> {

        @Override
        public BnetDestinyActivityTypeDefinition deserializer(JsonParser parser) {
            BnetDestinyActivityTypeDefinition returnValue = null;
            try {
                returnValue = BnetDestinyActivityTypeDefinition.parseFromJson(parser);
            } catch (IOException|JSONException e) {
                // After a failure the parser stays wherever the error stopped it, possibly partway
                // through the object.
                e.printStackTrace();
            }
            return returnValue;
        }
    }

    // endregion serialization
    ///////////////////////////////////////////////////////////////
    // region contract overrides

    @Override
    public String toString() {
        String returnValue = null;
        try {
            // Returns the same text as serializeToJson(this); on an IOException a warning is
            // logged and null is returned instead of a string.
            returnValue = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyActivityTypeDefinition", "Failed to serialize ");
        }
        return returnValue;
    }

    // endregion contract overrides
    ///////////////////////////////////////////////////////////////
    // region statics

    public static final BnetDestinyActivityTypeDefinition.Deserializer DESERIALIZER = new BnetDestinyActivityTypeDefinition.Deserializer();

    // endregion statics
}
