/*
 * Maps one JSON object to and from a BnetDestinyAdvisorRaid using Jackson's streaming parser and
 * generator, with BnetDestinyAdvisorRaidTier objects nested under "tiers". parseFromJson walks the
 * object's keys and hands each value to processSingleField, which fills the matching public field
 * and leaves unknown keys to be skipped. serializeToJson writes back only the fields that are not
 * null. Deserializer wraps parsing for callers of ClassDeserializer, and toString reuses the
 * single-argument serializeToJson.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is a nullable boxed or reference type, so null marks a key that was absent or JSON
 * null, and serializeToJson then leaves that key out.
 */
@SuppressWarnings("unused")
public class BnetDestinyAdvisorRaid extends BnetDataModel {

    public Long activityBundleHash;
    public java.lang.String raidIdentifier;
    public java.lang.String friendlyIdentifier;
    public org.joda.time.DateTime expirationDate;
    public java.util.List<BnetDestinyAdvisorRaidTier> tiers;
    public java.lang.String iconPath;

    /**
     * Expects the parser to sit on START_OBJECT. On any other token it skips that value and
     * returns null, so an array input is consumed whole and yields null. On success the parser is
     * left on the matching END_OBJECT for the caller.
     */
    public static BnetDestinyAdvisorRaid parseFromJson(JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyAdvisorRaid instance = new BnetDestinyAdvisorRaid();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the FIELD_NAME token onto the value, which processSingleField reads as
            // the current token.
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // An unknown key leaves its nested object or array unread, and this skips to the end
            // of it so the next nextToken lands on the following key. For scalars, and for values
            // already read to their end, it does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Returns false only for an unrecognised key, and parseFromJson ignores the result. A repeated
     * key overwrites the earlier value.
     */
    public static boolean processSingleField(BnetDestinyAdvisorRaid instance, String fieldName, JsonParser jp) throws java.io.IOException, JSONException {
        boolean processed = true;
        switch (fieldName) {
           case "activityBundleHash":
                // getLongValue throws a parse exception, which is an IOException, when the token
                // is not a number, for example "abc"; the Deserializer turns that into null.
                instance.activityBundleHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                break;
            case "raidIdentifier":
                // Strings are HTML-unescaped on read, but serializeToJson writes them as they are.
                // So "&amp;" reads back as "&" and is written out as "&".
                instance.raidIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "friendlyIdentifier":
                instance.friendlyIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "expirationDate":
                // Joda parses the text as an ISO-8601 date-time. Text it cannot parse throws
                // IllegalArgumentException, which neither parseFromJson nor the Deserializer
                // catches.
                instance.expirationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new org.joda.time.DateTime(jp.getText()));
                break;
            case "tiers":
                // The list is created before the token is checked, so {"tiers": null} gives an
                // empty list rather than null, and serializeToJson then writes "tiers": [].
                instance.tiers = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                    {
                        // Null entries, and entries that are not objects, come back null and are
                        // dropped, so [{...}, null, 5] yields one tier.
                        BnetDestinyAdvisorRaidTier value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorRaidTier.parseFromJson(jp));
                            if (value != null)
                                instance.tiers.add( value );
                        }
                    }
                        }
                break;
            case "iconPath":
                instance.iconPath = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            default:
                processed = false;
        }
        return processed;
    }

    public static String serializeToJson(BnetDestinyAdvisorRaid object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, object, true);
        // Closing flushes the generator's buffered output into the StringWriter. Reading the
        // writer before this step could return partial JSON.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEndObject false, only the field entries are written, so a caller can merge
     * them into an object that it opens and closes itself.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyAdvisorRaid object, boolean writeStartAndEndObject) throws java.io.IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }
        if(object.activityBundleHash != null) {
            jg.writeFieldName("activityBundleHash");
            jg.writeNumber(object.activityBundleHash);

        }
        if(object.raidIdentifier != null) {
            jg.writeFieldName("raidIdentifier");
            jg.writeString(object.raidIdentifier);

        }
        if(object.friendlyIdentifier != null) {
            jg.writeFieldName("friendlyIdentifier");
            jg.writeString(object.friendlyIdentifier);

        }
        if(object.expirationDate != null) {
            jg.writeFieldName("expirationDate");
            jg.writeString( object.expirationDate.toString() );

        }
        if(object.tiers != null) {
            jg.writeFieldName("tiers");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier element : object.tiers)
            {
                com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier.serializeToJson(jg, element, true);
            }
            jg.writeEndArray();
        }
        if(object.iconPath != null) {
            jg.writeFieldName("iconPath");
            jg.writeString(object.iconPath);

        }
        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    /**
     * Deserializer holds no state, so this one instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorRaid>
    {
        @Override public BnetDestinyAdvisorRaid deserializer(JsonParser jp)
        {
            try {
                // Parse failures that arrive as IOException or JSONException are printed and
                // mapped to null. A null result can therefore mean either bad input or a value
                // that was not an object.
                return parseFromJson(jp);
            } catch (java.io.IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public String toString() {
        String json = null;
        try {
            // Returns the JSON text, or null when serialization throws.
            json = BnetDestinyAdvisorRaid.serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetDestinyAdvisorRaid", "Failed to serialize ");
        }
        return json;
    }

}
