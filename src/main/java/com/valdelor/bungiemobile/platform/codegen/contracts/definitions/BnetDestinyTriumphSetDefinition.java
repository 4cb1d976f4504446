/*
 * Maps one triumph-set JSON object to and from the public fields of
 * BnetDestinyTriumphSetDefinition using Jackson's streaming API. parseFromJson walks the object's
 * keys and hands each value to processSingleField. processSingleField fills the matching field,
 * including the inherited hash, and parses the nested triumphs array through
 * BnetDestinyTriumphDefinition. serializeToJson writes the non-null fields back in a fixed order,
 * and toString reuses it. The Deserializer wraps parseFromJson for code that works through
 * ClassDeserializer and turns a parse failure into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is boxed, so null marks a key that was absent or JSON null, and serializeToJson
 * leaves such fields out entirely.
 */
public class BnetDestinyTriumphSetDefinition extends BnetDestinyDefinition {
     public java.lang.Long triumphSetHash;
     public java.lang.String identifier;
     public java.lang.Integer order;
     public java.lang.String title;
     public java.lang.String iconPath;
     public java.lang.String incompleteSubtitle;
     public java.lang.String incompleteDetails;
     public java.lang.String completedSubtitle;
     public java.lang.String completedDetails;
     public java.lang.String lockedSubtitle;
     public java.lang.String lockedDetails;
     public org.joda.time.DateTime lockdownDate;
     public java.util.List<BnetDestinyTriumphDefinition> triumphs;
     public java.lang.Boolean isRecordBook;
     public java.lang.Long recordBookHash;


    /**
     * Returns null both when the value is not an object and when parsing throws IOException or
     * JSONException. In the second case the stack trace is printed and the partly filled object is
     * dropped, so callers cannot tell the two cases apart.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTriumphSetDefinition> {
        @Override
        public BnetDestinyTriumphSetDefinition deserializer(JsonParser jp)  {
            BnetDestinyTriumphSetDefinition ret=null;
            try {
                ret = BnetDestinyTriumphSetDefinition.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
    /**
     * The Deserializer holds no state, so this one instance can be shared by every caller.
     */
    public static final BnetDestinyTriumphSetDefinition.Deserializer DESERIALIZER = new BnetDestinyTriumphSetDefinition.Deserializer();

    /**
     * Expects the parser to sit on the value's first token, not before it. Anything other than
     * START_OBJECT returns null. For an array, skipChildren first moves past its contents so the
     * caller's next nextToken lands after the value; for scalars it does nothing.
     */
    public static BnetDestinyTriumphSetDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyTriumphSetDefinition container = new BnetDestinyTriumphSetDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            container = null;
        } else {
            // Each pass reads one key: nextToken gives the field name and the second nextToken
            // moves onto its value. The loop stops on this object's own END_OBJECT because nested
            // values are fully consumed before the next pass.
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The boolean result is ignored, so an unknown key just leaves its value for the
                // skipChildren below. A repeated key overwrites the earlier value.
                BnetDestinyTriumphSetDefinition.processSingleField(container, fieldName, jp);
                // Skips the contents of an object or array value that processSingleField did not
                // consume, such as one under an unknown key. After a scalar, or after triumphs has
                // already stopped on END_ARRAY, it does nothing.
                jp.skipChildren();
            }
        }
        return container;
    }

    /**
     * Reads the current value into container and returns true for a known key. Unknown keys return
     * false and leave the parser where it is. Strings are HTML-unescaped here but written back
     * unchanged, so a parse, write, parse cycle unescapes twice: "&amp;lt;" becomes "&lt;" and
     * then "<".
     */
    public static boolean processSingleField(BnetDestinyTriumphSetDefinition container, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "triumphSetHash": 
                {
                    // getLongValue throws if the token is not numeric, for example a quoted "123",
                    // and that aborts the whole parse.
                    container.triumphSetHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
            case "identifier": 
                {
                    container.identifier = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "order": 
                {
                    // getIntValue throws when the number lies outside int range, e.g. 3000000000.
                    container.order = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
                } return true;
            case "title": 
                {
                    container.title = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "iconPath": 
                {
                    container.iconPath = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "incompleteSubtitle": 
                {
                    container.incompleteSubtitle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "incompleteDetails": 
                {
                    container.incompleteDetails = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "completedSubtitle": 
                {
                    container.completedSubtitle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "completedDetails": 
                {
                    container.completedDetails = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "lockedSubtitle": 
                {
                    container.lockedSubtitle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "lockedDetails": 
                {
                    container.lockedDetails = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "lockdownDate": 
                {
                    // Text that Joda cannot read as ISO-8601 throws IllegalArgumentException,
                    // which is outside the Deserializer's catch clauses.
                    container.lockdownDate = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new org.joda.time.DateTime(jp.getText()) : null;
                } return true;
            case "triumphs": 
                {
                    // A fresh list is assigned even when the value is not an array, so a JSON
                    // null, number or object under "triumphs" yields an empty list, never null. An
                    // object there is then skipped by parseFromJson's skipChildren.
                    java.util.List<BnetDestinyTriumphDefinition> ret = new java.util.ArrayList<BnetDestinyTriumphDefinition>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // Each element's parseFromJson is expected to stop on that element's own
                        // end token, so the next nextToken lands on the following element or on
                        // END_ARRAY.
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyTriumphDefinition listEntry = null;
                            listEntry = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTriumphDefinition.parseFromJson(jp);
                            // JSON nulls and elements that parse to null are dropped, so an array
                            // of object, null, object gives a list of two.
                            if (listEntry != null) {
                                ret.add(listEntry);
                            }
                        }
                    }
                    container.triumphs = ret;
                } return true;
            case "isRecordBook": 
                {
                    // getBooleanValue accepts only true or false tokens; 0, 1 or the string "true"
                    // throw.
                    container.isRecordBook = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
                } return true;
            case "recordBookHash": 
                {
                    container.recordBookHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
            case "hash": 
                {
                    // hash is not declared in this class; it is the inherited field, read here
                    // together with the set's own fields.
                    container.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
        }
        return false;
    }

    /**
     * Writes one complete JSON object into a string. Closing the generator flushes buffered output
     * into the writer before it is read.
     */
    public static String serializeToJson(BnetDestinyTriumphSetDefinition object) throws IOException {
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyTriumphSetDefinition.serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * With writeStartEnd false only the field entries are written, so a caller that has already
     * opened an object can add these fields to it and close it itself.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyTriumphSetDefinition container, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jgen.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null, so after a round trip an
        // absent key and an explicit null look the same.
        if (container.triumphSetHash != null) {
            jgen.writeFieldName("triumphSetHash");
            jgen.writeNumber(container.triumphSetHash);
        }
        if (container.identifier != null) {
            jgen.writeFieldName("identifier");
            jgen.writeString(container.identifier);
        }
        if (container.order != null) {
            jgen.writeFieldName("order");
            jgen.writeNumber(container.order);
        }
        if (container.title != null) {
            jgen.writeFieldName("title");
            jgen.writeString(container.title);
        }
        if (container.iconPath != null) {
            jgen.writeFieldName("iconPath");
            jgen.writeString(container.iconPath);
        }
        if (container.incompleteSubtitle != null) {
            jgen.writeFieldName("incompleteSubtitle");
            jgen.writeString(container.incompleteSubtitle);
        }
        if (container.incompleteDetails != null) {
            jgen.writeFieldName("incompleteDetails");
            jgen.writeString(container.incompleteDetails);
        }
        if (container.completedSubtitle != null) {
            jgen.writeFieldName("completedSubtitle");
            jgen.writeString(container.completedSubtitle);
        }
        if (container.completedDetails != null) {
            jgen.writeFieldName("completedDetails");
            jgen.writeString(container.completedDetails);
        }
        if (container.lockedSubtitle != null) {
            jgen.writeFieldName("lockedSubtitle");
            jgen.writeString(container.lockedSubtitle);
        }
        if (container.lockedDetails != null) {
            jgen.writeFieldName("lockedDetails");
            jgen.writeString(container.lockedDetails);
        }
        if (container.lockdownDate != null) {
            jgen.writeFieldName("lockdownDate");
            // toString gives ISO-8601 text with the zone offset, which the DateTime constructor in
            // processSingleField reads back.
            jgen.writeString(container.lockdownDate.toString());
        }
        if (container.triumphs != null) {
            jgen.writeFieldName("triumphs");
            jgen.writeStartArray();
            for(BnetDestinyTriumphDefinition listEntry : container.triumphs) {
                // Passes true so each triumph is written with its own braces inside the array.
                BnetDestinyTriumphDefinition.serializeToJson(jgen, listEntry, true);
            }
            jgen.writeEndArray();
        }
        if (container.isRecordBook != null) {
            jgen.writeFieldName("isRecordBook");
            jgen.writeBoolean(container.isRecordBook);
        }
        if (container.recordBookHash != null) {
            jgen.writeFieldName("recordBookHash");
            jgen.writeNumber(container.recordBookHash);
        }
        if (container.hash != null) {
            jgen.writeFieldName("hash");
            jgen.writeNumber(container.hash);
        }
        if (writeStartEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the compact JSON form, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String ret = null;
        try {
            ret = BnetDestinyTriumphSetDefinition.serializeToJson(this);
        } catch (IOException ignored) {
            Log.w("BnetDestinyTriumphSetDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
