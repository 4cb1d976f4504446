/*
 * Holds a record of two hashes, an index and two names, plus the inherited hash, and converts it
 * to and from JSON with Jackson's streaming API. parseFromJson walks one JSON object and lets
 * processSingleField fill the field for each key, HTML-unescaping the two names. serializeToJson
 * writes the non-null fields back in a fixed order. The shared DESERIALIZER and toString wrap
 * these paths and yield null when parsing or writing fails.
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
 * The inherited hash field is parsed and written with the same rules as artDyeHash.
 */
public class BnetDestinyArtDyeReferenceDefinition extends BnetDestinyDefinition {
    ///////////////////////////////////////////////////////////////
    // region fields
    public Long artDyeHash;

    public String artDyeName;

    /**
     * Boxed; it is null when the key is absent or JSON null, and is then left out on output.
     */
    public Integer index;

    public Long dyeManifestHash;

    public String dyeManifestName;

    // endregion fields
    ///////////////////////////////////////////////////////////////
    // region serialization
    public static BnetDestinyArtDyeReferenceDefinition parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyArtDyeReferenceDefinition returnValue = new BnetDestinyArtDyeReferenceDefinition();
        // Needs the parser on START_OBJECT. Otherwise it skips an array value whole, leaves a
        // scalar in place, and returns null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return (BnetDestinyArtDyeReferenceDefinition)null;
        }

        // iterate the fields
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            processSingleField(returnValue, fieldName, parser);
            // Skips past any nested object or array, whether its key was known or not, so the loop
            // resumes at the next key.
            parser.skipChildren();
        }
        return returnValue;
    }

    /**
     * Handles one key with the parser on its value and never advances it. Returns false for keys
     * it does not know and leaves returnValue as it was. A later duplicate of a key overwrites the
     * earlier value.
     */
    public static boolean processSingleField(BnetDestinyArtDyeReferenceDefinition returnValue, final String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "artDyeHash": {
                // JSON null gives null; a quoted number or any other non-numeric token throws from
                // getLongValue and ends the parse.
                returnValue.artDyeHash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            case "artDyeName": {
                // Names are HTML-unescaped on read, so "&lt;Dye&gt;" is stored as "<Dye>".
                returnValue.artDyeName = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "index": {
                // getIntValue throws for values beyond the int range, so an index of 3000000000
                // fails the parse.
                returnValue.index = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getIntValue() : null;
                break;
            }
            case "dyeManifestHash": {
                returnValue.dyeManifestHash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            case "dyeManifestName": {
                // Unescaped the same way as artDyeName, so "A &amp; B" is stored as "A & B".
                returnValue.dyeManifestName = parser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(parser.getText()) : null;
                break;
            }
            case "hash": {
                returnValue.hash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            default:
                // Unrecognised keys only set the result to false; their values are skipped by the
                // caller.
                handled = false;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyArtDyeReferenceDefinition object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyArtDyeReferenceDefinition.serializeToJson(generator, object, true);
        // Closing flushes the generator into the StringWriter; before that, the writer may hold
        // only part of the text.
        generator.close();
        return stringWriter.toString();
    }

    // Serializes all the members out.
    // Assumes the generator is in the correct state to allow the fields to be written out.
    // if writeStartAndEnd is true, will mark the start and end of the object;
    // if false, it is assumed the calling code will do that
    public static void serializeToJson(JsonGenerator generator, BnetDestinyArtDyeReferenceDefinition object, boolean writeStartAndEnd) throws IOException {
        // Passing false lets the caller write these fields inside an object it opened itself and
        // will close.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        // Fields are written in a fixed order, artDyeHash first and hash last, whatever order they
        // arrived in.
        if (object.artDyeHash != null) {
            generator.writeFieldName("artDyeHash");
            generator.writeNumber(object.artDyeHash);
        }
        // Strings are written as stored, so an unescaped name does not get its entities back:
        // "<Dye>" is written as "<Dye>", not "&lt;Dye&gt;".
        if (object.artDyeName != null) {
            generator.writeFieldName("artDyeName");
            generator.writeString(object.artDyeName);
        }
        if (object.index != null) {
            generator.writeFieldName("index");
            generator.writeNumber(object.index);
        }
        if (object.dyeManifestHash != null) {
            generator.writeFieldName("dyeManifestHash");
            generator.writeNumber(object.dyeManifestHash);
        }
        if (object.dyeManifestName != null) {
            generator.writeFieldName("dyeManifestName");
            generator.writeString(object.dyeManifestName);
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
     * Wraps parseFromJson for ClassDeserializer. Any IOException or JSONException is printed and
     * turned into null, the same result as for a non-object token.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyArtDyeReferenceDefinition> {

        @Override
        public BnetDestinyArtDyeReferenceDefinition deserializer(JsonParser parser) {
            BnetDestinyArtDyeReferenceDefinition returnValue = null;
            try {
                returnValue = BnetDestinyArtDyeReferenceDefinition.parseFromJson(parser);
            } catch (IOException|JSONException e) {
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
        // Returns serializeToJson(this), or null with a logged warning if writing throws.
        String returnValue = null;
        try {
            returnValue = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyArtDyeReferenceDefinition", "Failed to serialize ");
        }
        return returnValue;
    }

    // endregion contract overrides
    ///////////////////////////////////////////////////////////////
    // region statics

    public static final BnetDestinyArtDyeReferenceDefinition.Deserializer DESERIALIZER = new BnetDestinyArtDyeReferenceDefinition.Deserializer();

    // endregion statics
}
