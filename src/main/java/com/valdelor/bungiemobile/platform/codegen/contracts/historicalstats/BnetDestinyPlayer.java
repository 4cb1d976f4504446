/*
 * Converts a player summary between JSON and fields: two user info cards, character class and
 * level, light level, and clan name and tag. Parsing uses the same loop as
 * BnetDestinyLeaderboardEntry. parseFromJson checks for an object and then passes each field to
 * processSingleField, and BnetUserInfoCard.parseFromJson handles both card fields. Writing uses
 * the same names in declaration order and skips null properties. BnetDestinyLeaderboardEntry and
 * BnetDestinyPostGameCarnageReportEntry call into this class for their player field, in both
 * directions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/*
* Contract
*/
public class BnetDestinyPlayer extends BnetDataModel {

    // Properties
    public BnetUserInfoCard destinyUserInfo;
    public String characterClass;
    public Integer characterLevel;
    public Integer lightLevel;
    public BnetUserInfoCard torrinoNetUserInfo;
    public String clanName;
    public String clanTag;

    // Parsing
    public static BnetDestinyPlayer parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyPlayer item = new BnetDestinyPlayer();

        // Input that is not an object gives null. skipChildren only moves the parser for an array;
        // a scalar stays where it is, and the caller steps past it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // After this call the parser sits on the value's first token, which is where every
            // branch of processSingleField starts reading.
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(item, fieldName, jp);
            // Card fields end on the card's END_OBJECT, so this call only acts on unknown object
            // or array fields.
            jp.skipChildren();
        }

        return item;
    }

    public static boolean processSingleField(BnetDestinyPlayer item, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyParsed = true;

        switch (fieldName) {
            case "destinyUserInfo":
                // Both card fields share one parser. Each nested parse must stop on the card's
                // closing token, or the next field name would be misread.
                item.destinyUserInfo = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetUserInfoCard.parseFromJson(jp);
                break;
            case "characterClass":
                // Text is HTML-unescaped before it is stored, so an input of "&lt;x&gt;" is kept
                // as "<x>". Serialization later writes that unescaped form.
                item.characterClass = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "characterLevel":
                // getIntValue reads any numeric token as int. A fractional value such as 12.9
                // becomes 12, and a value outside int range throws.
                item.characterLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "lightLevel":
                item.lightLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "torrinoNetUserInfo":
                item.torrinoNetUserInfo = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetUserInfoCard.parseFromJson(jp);
                break;
            case "clanName":
                item.clanName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "clanTag":
                item.clanTag = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            // An unrecognised name leaves the field untouched and reports false. parseFromJson
            // does not use the result.
            default:
                propertyParsed = false;
                break;
        }

        return propertyParsed;
    }



    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer  implements ClassDeserializer<BnetDestinyPlayer> {
        @Override
        public BnetDestinyPlayer deserializer(JsonParser jp) {
            BnetDestinyPlayer obj = null;
            try {
                obj = BnetDestinyPlayer.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Any IOException or JSONException is printed and swallowed here, so the caller
                // only sees null.
                e.printStackTrace();
            }
            return obj;
        }
    };

    // Serialization
    public static String serializeToJson(final BnetDestinyPlayer obj) throws IOException {
        // create a writer
        StringWriter stringWriter = new StringWriter();

        // create a basic JsonGenerator
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, obj, true);
        // The generator is closed before the string is read, so any buffered output reaches the
        // writer first.
        generator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator g, final BnetDestinyPlayer obj, boolean writeFields) throws  IOException {
        // Passing false omits the surrounding braces and writes only the field pairs, for callers
        // that already opened the object.
        if (writeFields) {
            g.writeStartObject();
        }
        if (obj.destinyUserInfo != null) {
            g.writeFieldName("destinyUserInfo");
            BnetUserInfoCard.serializeToJson(g, obj.destinyUserInfo, true);
        }

        if (obj.characterClass != null) {
            g.writeFieldName("characterClass");
            g.writeString(obj.characterClass);
        }

        if (obj.characterLevel != null) {
            g.writeFieldName("characterLevel");
            g.writeNumber(obj.characterLevel);
        }

        if (obj.lightLevel != null) {
            g.writeFieldName("lightLevel");
            g.writeNumber(obj.lightLevel);
        }

        if (obj.torrinoNetUserInfo != null) {
            g.writeFieldName("torrinoNetUserInfo");
            BnetUserInfoCard.serializeToJson(g, obj.torrinoNetUserInfo, true);
        }

        if (obj.clanName != null) {
            g.writeFieldName("clanName");
            g.writeString(obj.clanName);
        }

        if (obj.clanTag != null) {
            g.writeFieldName("clanTag");
            g.writeString(obj.clanTag);
        }

        if (writeFields) {
            g.writeEndObject();
        }
    }

    /*
    * Overrides
    */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyPlayer.serializeToJson(this);
        } catch (IOException e) {
            // A serialization failure is logged, and null is returned as the string form.
            Log.w("BnetDestinyPlayer", "Failed to serialize ");
        }
        return result;
    }
}
