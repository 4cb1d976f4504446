/*
 * Converts one excellence badge definition between JSON and an object whose public fields are all
 * nullable. parseFromJson walks the object's keys on a Jackson parser and hands each value token
 * to processSingleField, which fills the matching field and leaves the others alone.
 * serializeToJson writes the non-null fields back in a fixed order. toString and the nested
 * Deserializer reuse those two paths and turn failures into null instead of exceptions. The tier
 * may arrive as a number or a name but is always written as a number.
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

public class BnetDestinyExcellenceBadgeDefinition extends BnetDestinyDefinition {
    public static final BnetDestinyExcellenceBadgeDefinition.Deserializer DESERIALIZER = new BnetDestinyExcellenceBadgeDefinition.Deserializer();
    /**
     * Boxed, so a key that is absent or JSON null leaves null here, and serializeToJson then omits
     * the key.
     */
    public Long badgeHashId;
    public String badgeName;
    public String badgeDescription;
    public BnetDestinyExcellenceBadgeTier tier;
    public String largeImageUrl;
    public String smallImageUrl;

    // static deserialization function
    public static BnetDestinyExcellenceBadgeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyExcellenceBadgeDefinition instance = new BnetDestinyExcellenceBadgeDefinition();

        // The parser must already be on the object's START_OBJECT token. Any other token yields
        // null. skipChildren consumes a whole array so the caller resumes after it, and it does
        // nothing for a scalar.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            // Iterate through object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the FIELD_NAME token to its value, which processSingleField reads as
                // the current token.
                jp.nextToken();
                BnetDestinyExcellenceBadgeDefinition.processSingleField(instance, fieldName, jp);
                // For a nested object or array that processSingleField did not consume, this jumps
                // to its closing token so the next nextToken reaches the following key. The loop
                // ends with the parser on this object's END_OBJECT.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns false for an unknown key without moving the parser. A repeated key is assigned
     * again, so the last one wins, and an explicit JSON null resets the field to null.
     */
    public static boolean processSingleField(BnetDestinyExcellenceBadgeDefinition instance, String jsonField, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (jsonField) {
            case "badgeHashId": {
                // getLongValue throws an IOException subtype for a non-numeric token such as "12".
                // The Deserializer turns that into a null result.
                instance.badgeHashId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            }
            case "badgeName": {
                // Text is HTML-unescaped on read but written back as is, so each parse and
                // serialize cycle unescapes once more: "&amp;amp;" reads as "&amp;", and after a
                // round trip as "&".
                instance.badgeName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "badgeDescription": {
                instance.badgeDescription = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "tier": {
                // A numeric token goes through fromInt and any other token's text goes to
                // fromString. For example, 3 gives Gold, "Silver" gives Silver, and 9 or "gold"
                // gives Unknown.
                instance.tier = jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetDestinyExcellenceBadgeTier.fromInt(jp.getIntValue()) : BnetDestinyExcellenceBadgeTier.fromString(jp.getText())) : null;
                break;
            }
            case "largeImageUrl": {
                instance.largeImageUrl = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "smallImageUrl": {
                instance.smallImageUrl = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "hash": {
                // hash is not declared in this class, so it is inherited from
                // BnetDestinyDefinition.
                instance.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            }
            default: {
                parsed = false;
            }
        }

        return parsed;
    }

    // static serialization function
    public static String serializeToJson(BnetDestinyExcellenceBadgeDefinition obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyExcellenceBadgeDefinition.serializeToJson(jg, obj, true);
        // Closing flushes the generator's buffered output into the writer. Reading the writer
        // before this could return partial text.
        jg.close();
        return writer.toString();
    }

    /**
     * With writeStartEnd false, only the fields are written, so a caller can place them inside an
     * object it has already opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyExcellenceBadgeDefinition obj, boolean writeStartEnd) throws IOException {
        if(writeStartEnd)
            jg.writeStartObject();

        if (obj.badgeHashId != null) {
            jg.writeFieldName("badgeHashId");
            jg.writeNumber(obj.badgeHashId);
        }

        if (obj.badgeName != null) {
            jg.writeFieldName("badgeName");
            jg.writeString(obj.badgeName);
        }

        if (obj.badgeDescription != null) {
            jg.writeFieldName("badgeDescription");
            jg.writeString(obj.badgeDescription);
        }

        if (obj.tier != null) {
            jg.writeFieldName("tier");
            // Always written as the numeric code, so a tier parsed from "Silver" comes back out as
            // 2.
            jg.writeNumber(obj.tier.getValue());
        }

        if (obj.largeImageUrl != null) {
            jg.writeFieldName("largeImageUrl");
            jg.writeString(obj.largeImageUrl);
        }

        if (obj.smallImageUrl != null) {
            jg.writeFieldName("smallImageUrl");
            jg.writeString(obj.smallImageUrl);
        }

        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }

        if(writeStartEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetDestinyExcellenceBadgeDefinition.serializeToJson(this);
        }
        catch(IOException ex) {
            Log.w("BnetDestinyExcellenceBadgeDefinition", "Failed to serialize ");
        }
        return json;
    }

    // deserializer class
    public static class Deserializer implements ClassDeserializer<BnetDestinyExcellenceBadgeDefinition> {
        @Override
        public BnetDestinyExcellenceBadgeDefinition deserializer(JsonParser jp) {
            BnetDestinyExcellenceBadgeDefinition retVal;
            try {
                // Read errors and parse errors are printed and mapped to null, which is also the
                // result for non-object input, so callers cannot tell the two apart.
                retVal = BnetDestinyExcellenceBadgeDefinition.parseFromJson(jp);
            }
            catch (IOException | JSONException ex) {
                ex.printStackTrace();
                retVal = null;
            }
            return retVal;
        }
    }
}
