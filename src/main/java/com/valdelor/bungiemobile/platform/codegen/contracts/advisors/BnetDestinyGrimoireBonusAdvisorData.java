/*
 * Converts bonus data between JSON and nullable public fields: a card id, four display strings, a
 * nested unlock rank, a numeric value and threshold, and a sprite. parseFromJson iterates the
 * object's members, and processSingleField converts each one by type. It unescapes HTML entities
 * in the four strings and hands bonusRank and smallImage to their own types' parseFromJson.
 * serializeToJson writes fields in the same order and delegates the two nested objects to those
 * types' serializers, and toString and the Deserializer wrap these methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireBonusUnlock;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetSpriteDefinition;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyGrimoireBonusAdvisorData extends BnetDataModel {

    public Integer cardId;
    public String cardName;
    public String statName;
    public String bonusName;
    public String bonusDescription;
    public BnetDestinyGrimoireBonusUnlock bonusRank;
    public Double value;
    public Double threshold;
    public BnetSpriteDefinition smallImage;

// JsonParser parsing

    public static BnetDestinyGrimoireBonusAdvisorData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGrimoireBonusAdvisorData result = new BnetDestinyGrimoireBonusAdvisorData();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            // Null rather than an empty model marks input that is not an object. The Deserializer
            // also returns null on a parse error, so its callers cannot tell the two cases apart.
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // Skips the value of an unrecognized member when it is an object or array, so the loop
            // stays on field names.
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDestinyGrimoireBonusAdvisorData result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "cardId":
            result.cardId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "cardName":
            // Entities are decoded here but not re-encoded on output, so "A &amp; B" parses to "A
            // & B" and is written that way. The same applies to statName, bonusName and
            // bonusDescription.
            result.cardName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "statName":
            result.statName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "bonusName":
            result.bonusName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "bonusDescription":
            result.bonusDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "bonusRank":
            // A non-null value goes to the unlock type's own parser, starting at the current
            // token; a JSON null leaves the field null, and it is then omitted on output.
            result.bonusRank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireBonusUnlock.parseFromJson(jp);
            break;
        case "value":
            // getDoubleValue also accepts integer tokens, so 5 parses to 5.0 and is later written
            // back as 5.0 rather than 5.
            result.value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getDoubleValue();
            break;
        case "threshold":
            result.threshold = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getDoubleValue();
            break;
        case "smallImage":
            result.smallImage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetSpriteDefinition.parseFromJson(jp);
            break;
        default:
            parsed = false;
            break;
        }
        return parsed;
    }

// JsonGenerator serializing
    public static String serializeToJson(BnetDestinyGrimoireBonusAdvisorData obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();

        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyGrimoireBonusAdvisorData obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        // Each field is written only when it is non-null and in declaration order, so an instance
        // with every field null serializes to {}.
        if (obj.cardId != null) {
            jg.writeFieldName("cardId");
            jg.writeNumber(obj.cardId);
        }
        if (obj.cardName != null) {
            jg.writeFieldName("cardName");
            jg.writeString(obj.cardName);
        }
        if (obj.statName != null) {
            jg.writeFieldName("statName");
            jg.writeString(obj.statName);
        }
        if (obj.bonusName != null) {
            jg.writeFieldName("bonusName");
            jg.writeString(obj.bonusName);
        }
        if (obj.bonusDescription != null) {
            jg.writeFieldName("bonusDescription");
            jg.writeString(obj.bonusDescription);
        }
        if (obj.bonusRank != null) {
            jg.writeFieldName("bonusRank");
            // Passing true makes the nested serializer open and close its own object, because only
            // the field name has been written at this point.
            BnetDestinyGrimoireBonusUnlock.serializeToJson(jg, obj.bonusRank, true);
        }
        if (obj.value != null) {
            jg.writeFieldName("value");
            jg.writeNumber(obj.value);
        }
        if (obj.threshold != null) {
            jg.writeFieldName("threshold");
            jg.writeNumber(obj.threshold);
        }
        if (obj.smallImage != null) {
            jg.writeFieldName("smallImage");
            BnetSpriteDefinition.serializeToJson(jg, obj.smallImage, true);
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

// ClassDeserializer

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireBonusAdvisorData> {

        @Override
        public BnetDestinyGrimoireBonusAdvisorData deserializer(JsonParser jp) {
            try {
                return BnetDestinyGrimoireBonusAdvisorData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

    }

// toString

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireBonusAdvisorData", "Failed to serialize ");
            return null;
        }
    }
}
