/*
 * Reads a race definition from a streaming Jackson parser and writes it back as JSON.
 * parseFromJson moves through the object's fields and has processSingleField set the matching
 * public field, inherited hash included. The race type is turned into a BnetDestinyRace on the way
 * in and back into a number on the way out. serializeToJson omits null fields, and toString
 * returns its output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRace;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyRaceDefinition extends BnetDestinyDefinition {

    public Long raceHash;
    /**
     * Read from either a number or a string, but always written as a number.
     */
    public BnetDestinyRace raceType;
    public String raceName;
    public String raceNameMale;
    public String raceNameFemale;
    public String raceDescription;

    /**
     * Parse exceptions are printed and turned into a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyRaceDefinition> {
        @Override
        public BnetDestinyRaceDefinition deserializer(JsonParser jp) {
            BnetDestinyRaceDefinition val = null;
            try {
                val = BnetDestinyRaceDefinition.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return val;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyRaceDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRaceDefinition instance = new BnetDestinyRaceDefinition();
        // The parser must be on START_OBJECT. Otherwise the value is skipped and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // Skips the subtree of any object or array value that processSingleField did not
            // consume, keeping the loop aligned on field names.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Expects the parser on the field's value. Returns false for names it does not know, without
     * touching the instance.
     */
    public static boolean processSingleField(BnetDestinyRaceDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = true;

        switch(fieldName) {
            case "raceHash": { instance.raceHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            // A numeric token goes to fromInt, and any other non-null token's text goes to
            // fromString. Both forms therefore load into the same enum field, and a null from
            // either call leaves raceType null.
            case "raceType": { instance.raceType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyRace)null : (jp.getCurrentToken().isNumeric() ? BnetDestinyRace.fromInt(jp.getIntValue()) : BnetDestinyRace.fromString(jp.getText())); break; }
            // Each of the four name and description strings is HTML-unescaped as it is read.
            case "raceName": { instance.raceName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "raceNameMale": { instance.raceNameMale = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "raceNameFemale": { instance.raceNameFemale = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "raceDescription": { instance.raceDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            // hash is declared on the superclass and read together with this class's own fields.
            case "hash": { instance.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            default: {
                found = false;
                 break;
            }
        }

        return found;
    }

    /**
     * The generator must be closed before the StringWriter is read, so that buffered output is
     * flushed into it.
     */
    public static String serializeToJson(BnetDestinyRaceDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Passing false for writeStartAndEndObject writes only the fields, for use inside an object
     * the caller has already opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRaceDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (object.raceHash != null) { jg.writeFieldName("raceHash"); jg.writeNumber(object.raceHash); }
        // getValue supplies the number, so a race type read in as a string comes back out as its
        // numeric value.
        if (object.raceType != null) { jg.writeFieldName("raceType"); jg.writeNumber(object.raceType.getValue()); }
        if (object.raceName != null) { jg.writeFieldName("raceName"); jg.writeString(object.raceName); }
        if (object.raceNameMale != null) { jg.writeFieldName("raceNameMale"); jg.writeString(object.raceNameMale); }
        if (object.raceNameFemale != null) { jg.writeFieldName("raceNameFemale"); jg.writeString(object.raceNameFemale); }
        if (object.raceDescription != null) { jg.writeFieldName("raceDescription"); jg.writeString(object.raceDescription); }
        if (object.hash != null) { jg.writeFieldName("hash"); jg.writeNumber(object.hash); }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    /**
     * Returns the serialized JSON, or logs a warning and returns null if writing throws.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w(BnetDestinyRaceDefinition.class.getSimpleName(), "Failed to serialize ");
            return null;
        }
    }
}
