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
 * Display properties for a multi-Place Destination.
 */
public class BnetDestinyDestinationDefinition extends BnetDestinyDefinition {

    /**
     * The primary hash of this destination.
     */
    public Long destinationHash;

    /**
     * The display name of this destination.
     */
    public String destinationName;

    /**
     * The description of this destination.
     */
    public String destinationDescription;

    /**
     * The icon for displaying this destination.
     */
    public String icon;

    /**
     * The specific Place that this Destination is currently residing within.
     */
    public Long placeHash;

    /**
     * The destination identifier for this Destination.
     */
    public String destinationIdentifier;

    public String locationIdentifier;

    public String location;

    public static class Deserializer implements ClassDeserializer<BnetDestinyDestinationDefinition> {
        /**
         * Returns null if parsing throws. The exception is only printed, so callers must handle a
         * null result.
         */
        public BnetDestinyDestinationDefinition deserializer(JsonParser jp) {
            BnetDestinyDestinationDefinition result = null;
            try {
                result = BnetDestinyDestinationDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must sit on this object's START_OBJECT. On any other token, that value and its
     * children are skipped and null is returned. Fields absent from the JSON stay null.
     */
    public static BnetDestinyDestinationDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyDestinationDefinition result = new BnetDestinyDestinationDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            // Each pass moves from a field name to its value. Fields not listed in
            // processSingleField are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String s = jp.getCurrentName();
                jp.nextToken();
                processSingleField(result, s, jp);
                // After a nested object or array value, this moves to its matching end token, so
                // the next nextToken reads this object's next field name. After a scalar it does
                // nothing.
                jp.skipChildren();
            }
        }
        return result;
    }

    /**
     * Returns false for an unrecognised name and leaves result unchanged; parseFromJson ignores
     * the return value. A JSON null sets the field to null. Text fields are HTML-unescaped, so "A
     * &amp; B" is stored as "A & B".
     */
    public static boolean processSingleField(BnetDestinyDestinationDefinition result, String s, JsonParser jp) throws IOException, JSONException {
        boolean grabbed = true;
        switch(s) {
            case "destinationHash":
                result.destinationHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                break;
            case "destinationName":
                result.destinationName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "destinationDescription":
                result.destinationDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "icon":
                result.icon = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "placeHash":
                result.placeHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                break;
            case "destinationIdentifier":
                result.destinationIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "locationIdentifier":
                result.locationIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "location":
                result.location = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            // hash is not declared here; it comes from BnetDestinyDefinition, yet it is read and
            // written with this class's fields.
            case "hash":
                result.hash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                break;
            default:
                grabbed = false;
                break;
        }
        return grabbed;
    }

    /**
     * Closes the generator before reading the writer, so buffered output is flushed into the
     * returned string.
     */
    public static String serializeToJson(BnetDestinyDestinationDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(g, object, true);
        g.close();
        return sw.toString();
    }


    /**
     * Null fields are left out rather than written as JSON null. Pass startEndObject false to
     * write these fields into an object the caller has already opened and will close. Strings are
     * written as held, unescaped text included, so "A & B" read from "A &amp; B" is written back
     * as "A & B".
     */
    public static void serializeToJson(JsonGenerator g, BnetDestinyDestinationDefinition object, boolean startEndObject) throws IOException {

        if(startEndObject){
            g.writeStartObject();
        }
        //destinationHash
        if (object.destinationHash != null) {
            g.writeFieldName("destinationHash");
            g.writeNumber(object.destinationHash);
        }
        //destinationName
        if (object.destinationName != null) {
            g.writeFieldName("destinationName");
            g.writeString(object.destinationName);
        }
        //destinationDescription
        if (object.destinationDescription != null) {
            g.writeFieldName("destinationDescription");
            g.writeString(object.destinationDescription);
        }
        //icon
        if (object.icon != null) {
            g.writeFieldName("icon");
            g.writeString(object.icon);
        }
        //placeHash
        if (object.placeHash != null) {
            g.writeFieldName("placeHash");
            g.writeNumber(object.placeHash);
        }
        //destinationIdentifier
        if (object.destinationIdentifier != null) {
            g.writeFieldName("destinationIdentifier");
            g.writeString(object.destinationIdentifier);
        }
        //locationIdentifier
        if (object.locationIdentifier != null) {
            g.writeFieldName("locationIdentifier");
            g.writeString(object.locationIdentifier);
        }
        //location
        if (object.location != null) {
            g.writeFieldName("location");
            g.writeString(object.location);
        }
        //hash
        if (object.hash != null) {
            g.writeFieldName("hash");
            g.writeNumber(object.hash);
        }
        if(startEndObject) {
            g.writeEndObject();
        }
    }

    /**
     * Returns null, not an empty string, if serialization fails; only a warning is logged.
     */
    @Override
    public String toString() {
        String s = null;
        try {
            s = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyDestinationDefinition", "Failed to serialize ");
        }
        return s;
    }

}
