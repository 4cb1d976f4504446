/*
 * Models a card record made of text, numeric fields, a rarity, two image definitions, a bonus
 * unlock and a list of statistics, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson iterates the object's members and routes each value through processSingleField,
 * which hands nested objects and list elements to the parsers of the related model classes.
 * serializeToJson mirrors this by writing each non-null field and calling those classes'
 * generator-based serializers for nested values, always passing true so that each nested value
 * gets its own braces. A round trip can differ from the input, because text is unescaped on read
 * and rarity is always written as a number.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * All fields start null and are set only for keys present in the input. statisticCollection is the
 * one field that a JSON null sets to a non-null, empty list.
 */
public class BnetDestinyGrimoireCardDefinition extends BnetDataModel {

    public Integer cardId;
    public String cardName;
    public String cardIntro;
    public String cardIntroAttribution;
    public String cardDescription;
    public String bonusName;
    public String bonusDescription;
    public BnetDestinyGrimoireBonusUnlock bonusRank;
    public String unlockHowToText;
    public String cardLabel;
    public BnetDestinyCardRarity rarity;
    public Integer points;
    public BnetDestinyGrimoireImageDefinition normalResolution;
    public BnetDestinyGrimoireImageDefinition highResolution;
    /**
     * Null only when the key is absent. A JSON null, an object or any other non-array value
     * produces an empty list.
     */
    public List<BnetDestinyGrimoireStatisticDefinition> statisticCollection;

    /**
     * String fields are HTML-unescaped on read but written back unchanged. So "&amp;" read in is
     * serialized as "&". If a key repeats, the last value wins.
     */
    public static boolean processSingleField(BnetDestinyGrimoireCardDefinition o, String fieldName, JsonParser jp) throws IOException, JSONException{
        boolean handled = false;
        switch(fieldName) {
            case "cardId":
                handled = true;
                o.cardId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "cardName":
                handled = true;
                // getText returns the textual form of any scalar token, so a numeric value here is
                // stored as its digit string rather than failing.
                o.cardName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "cardIntro":
                handled = true;
                o.cardIntro = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "cardIntroAttribution":
                handled = true;
                o.cardIntroAttribution = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "cardDescription":
                handled = true;
                o.cardDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "bonusName":
                handled = true;
                o.bonusName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "bonusDescription":
                handled = true;
                o.bonusDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "bonusRank":
                handled = true;
                // A non-object value, such as a number, makes
                // BnetDestinyGrimoireBonusUnlock.parseFromJson return null, which leaves this
                // field null.
                o.bonusRank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireBonusUnlock.parseFromJson(jp);
                break;
            case "unlockHowToText":
                handled = true;
                o.unlockHowToText = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "cardLabel":
                handled = true;
                o.cardLabel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "rarity":
                handled = true;
                // Accepts either encoding: a numeric token goes through fromInt, and any other
                // token goes through fromString of its text. Writing always emits getValue() as a
                // number, so a rarity read from a string comes back out in numeric form.
                o.rarity = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() == true ? BnetDestinyCardRarity.fromInt(jp.getIntValue()) : BnetDestinyCardRarity.fromString(jp.getText()));
                break;
            case "points":
                handled = true;
                o.points = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "normalResolution":
                handled = true;
                o.normalResolution = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireImageDefinition.parseFromJson(jp);
                break;
            case "highResolution":
                handled = true;
                o.highResolution = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireImageDefinition.parseFromJson(jp);
                break;
            case "statisticCollection":
                handled = true;
                {
                    // A fresh list is built and assigned even when the value is not an array. The
                    // list then stays empty, and the caller's skipChildren moves past the value.
                    ArrayList<BnetDestinyGrimoireStatisticDefinition> o_out = new ArrayList<>();
                    if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
                    } else {
                        // Each pass reads one element. A JSON null element, or any element whose
                        // parser returns null, is dropped rather than kept as a null entry, so
                        // [{...}, null] yields a one-element list.
                        while(jp.nextToken() != JsonToken.END_ARRAY){
                            BnetDestinyGrimoireStatisticDefinition tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireStatisticDefinition.parseFromJson(jp);
                            if (tmp != null) {
                                o_out.add(tmp);
                            }
                        }
                    }
                    o.statisticCollection = o_out;
                }
                break;
        }
        return handled;
    }

    public static BnetDestinyGrimoireCardDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGrimoireCardDefinition o = new BnetDestinyGrimoireCardDefinition();
        // Returns null for any value that is not an object, after skipChildren passes over an
        // array value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT){
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(o, fieldName, jp);
                // Skips object or array values left unread, such as those of unknown keys, so the
                // loop's next token is the next key or the closing brace.
                jp.skipChildren();
            }
            return o;
        }

    }

    /**
     * Produces a standalone JSON string. Closing the generator flushes buffered output to the
     * writer before the writer is read.
     */
    public static String serializeToJson(BnetDestinyGrimoireCardDefinition o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, o, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes fields in declaration order and leaves out each null field. An empty
     * statisticCollection is written as [] while a null one is omitted, so the two stay distinct
     * on the next parse.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyGrimoireCardDefinition o, boolean writeStartObject) throws IOException {
        if (writeStartObject == true) {jgen.writeStartObject();}
        {
            if (o.cardId != null) {
                jgen.writeFieldName("cardId");
                jgen.writeNumber(o.cardId);
            }
        }
        {
            if (o.cardName != null) {
                jgen.writeFieldName("cardName");
                jgen.writeString(o.cardName);
            }
        }
        {
            if (o.cardIntro != null) {
                jgen.writeFieldName("cardIntro");
                jgen.writeString(o.cardIntro);
            }
        }
        {
            if (o.cardIntroAttribution != null) {
                jgen.writeFieldName("cardIntroAttribution");
                jgen.writeString(o.cardIntroAttribution);
            }
        }
        {
            if (o.cardDescription != null) {
                jgen.writeFieldName("cardDescription");
                jgen.writeString(o.cardDescription);
            }
        }
        {
            if (o.bonusName != null) {
                jgen.writeFieldName("bonusName");
                jgen.writeString(o.bonusName);
            }
        }
        {
            if (o.bonusDescription != null) {
                jgen.writeFieldName("bonusDescription");
                jgen.writeString(o.bonusDescription);
            }
        }
        {
            if (o.bonusRank != null) {
                jgen.writeFieldName("bonusRank");
                BnetDestinyGrimoireBonusUnlock.serializeToJson(jgen, o.bonusRank, true);
            }
        }
        {
            if (o.unlockHowToText != null) {
                jgen.writeFieldName("unlockHowToText");
                jgen.writeString(o.unlockHowToText);
            }
        }
        {
            if (o.cardLabel != null) {
                jgen.writeFieldName("cardLabel");
                jgen.writeString(o.cardLabel);
            }
        }
        {
            if (o.rarity != null) {
                jgen.writeFieldName("rarity");
                jgen.writeNumber(o.rarity.getValue());
            }
        }
        {
            if (o.points != null) {
                jgen.writeFieldName("points");
                jgen.writeNumber(o.points);
            }
        }
        {
            if (o.normalResolution != null) {
                jgen.writeFieldName("normalResolution");
                BnetDestinyGrimoireImageDefinition.serializeToJson(jgen, o.normalResolution, true);
            }
        }
        {
            if (o.highResolution != null) {
                jgen.writeFieldName("highResolution");
                BnetDestinyGrimoireImageDefinition.serializeToJson(jgen, o.highResolution, true);
            }
        }
        {
            if (o.statisticCollection != null) {
                jgen.writeFieldName("statisticCollection");
                jgen.writeStartArray();
                for(BnetDestinyGrimoireStatisticDefinition i : o.statisticCollection){
                    BnetDestinyGrimoireStatisticDefinition.serializeToJson(jgen, i, true);
                }
                jgen.writeEndArray();
            }
        }
        if (writeStartObject == true) {jgen.writeEndObject();}
    }

    /**
     * Wraps parseFromJson for ClassDeserializer users. Any IOException or JSONException is printed
     * and converted to null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireCardDefinition>{
        @Override
        public BnetDestinyGrimoireCardDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyGrimoireCardDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Serializes this instance on each call, and returns null after logging a warning if
     * serialization throws.
     */
    @Override
    public String toString() {
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireCardDefinition", "Failed to serialize ");
        }
        return retVal;
    }
}
