/*
 * Converts a JSON object summarising one character, a nested base object, a level progression,
 * image paths and scalar level values, to and from a model of nullable fields. parseFromJson walks
 * the fields and hands each value token to processSingleField, which passes nested objects to the
 * parsers of BnetDestinyCharacterBase and BnetDestinyProgression and unescapes HTML in the path
 * strings. serializeToJson writes non-null fields back in declaration order through the matching
 * serializers. The String overload, toString and the nested Deserializer wrap these methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyCharacterSummary extends BnetDataModel {

    /**
     * Needs the parser on the field's value token. Unknown names return false and parseFromJson
     * ignores that; JSON null sets null, and a wrong token kind makes the Jackson getter throw,
     * after which the Deserializer returns null for the whole object.
     */
    public static boolean processSingleField(BnetDestinyCharacterSummary obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch(fieldName) {
            case "characterBase":
                obj.characterBase         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   BnetDestinyCharacterBase.parseFromJson(jp);
                break;
            case "levelProgression":
                obj.levelProgression         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   BnetDestinyProgression.parseFromJson(jp);
                break;
            case "emblemPath":
                // HTML entities are decoded on read, for example "&amp;" becomes "&".
                // Serialization writes the decoded text, so a round trip does not restore the
                // original escapes.
                obj.emblemPath         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "backgroundPath":
                // jp.getText returns the text of any scalar token, so a number value such as 12 is
                // stored as the string "12" instead of failing.
                obj.backgroundPath         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "emblemHash":
                obj.emblemHash         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "characterLevel":
                // characterLevel and baseCharacterLevel are read independently; nothing here
                // checks that they agree or that either lies in a range, and a number beyond int
                // range makes getIntValue throw.
                obj.characterLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getIntValue();
                break;
            case "baseCharacterLevel":
                obj.baseCharacterLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getIntValue();
                break;
            case "isPrestigeLevel":
                obj.isPrestigeLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getBooleanValue();
                break;
            case "percentToNextLevel":
                obj.percentToNextLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getFloatValue();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
    /**
     * Each field is null when its key was absent or its value was JSON null, and serialization
     * then omits the key.
     */
    public BnetDestinyCharacterBase characterBase;
    public BnetDestinyProgression levelProgression;
    public String emblemPath;
    public String backgroundPath;
    public Long emblemHash;
    public Integer characterLevel;
    public Integer baseCharacterLevel;
    public Boolean isPrestigeLevel;
    public Float percentToNextLevel;



    /**
     * The parser must already be on this object's START_OBJECT; any other token has its children
     * skipped and null is returned. On success the parser ends on the matching END_OBJECT, which
     * lets this parser itself be used for nested values.
     */
    public static BnetDestinyCharacterSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterSummary obj = new BnetDestinyCharacterSummary();

        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();

            obj = null;
        } else {

            while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                BnetDestinyCharacterSummary.processSingleField(obj, fieldName, jp);
                // After characterBase or levelProgression the parser rests on the nested
                // END_OBJECT, so skipChildren does nothing; it only skips an unknown key's object
                // or array value.
                jp.skipChildren();
            }
        }

        return obj;
    }

    /**
     * obj must be non-null. writeStartAndEnd only governs this object's braces; nested
     * characterBase and levelProgression always get their own. Paths are written as the unescaped
     * text stored by processSingleField.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyCharacterSummary obj, boolean writeStartAndEnd) throws IOException {
        if ( writeStartAndEnd ) {
            jgen.writeStartObject();
        }

        if ( obj.characterBase != null ) {
            jgen.writeFieldName("characterBase");
            BnetDestinyCharacterBase.serializeToJson(jgen, obj.characterBase, true);

        }


        if ( obj.levelProgression != null ) {
            jgen.writeFieldName("levelProgression");
            BnetDestinyProgression.serializeToJson(jgen, obj.levelProgression, true);

        }


        if ( obj.emblemPath != null ) {    jgen.writeFieldName("emblemPath");    jgen.writeString(obj.emblemPath);    }


        if ( obj.backgroundPath != null ) {    jgen.writeFieldName("backgroundPath");    jgen.writeString(obj.backgroundPath);    }


        if ( obj.emblemHash != null ) {
            jgen.writeFieldName("emblemHash");
            jgen.writeNumber(obj.emblemHash);
        }


        if ( obj.characterLevel != null ) {
            jgen.writeFieldName("characterLevel");
            jgen.writeNumber(obj.characterLevel);
        }


        if ( obj.baseCharacterLevel != null ) {
            jgen.writeFieldName("baseCharacterLevel");
            jgen.writeNumber(obj.baseCharacterLevel);
        }


        if ( obj.isPrestigeLevel != null ) {
            jgen.writeFieldName("isPrestigeLevel");
            jgen.writeBoolean((boolean)obj.isPrestigeLevel);
        }


        if ( obj.percentToNextLevel != null ) {
            jgen.writeFieldName("percentToNextLevel");
            jgen.writeNumber(obj.percentToNextLevel);
        }


        if ( writeStartAndEnd ) {
            jgen.writeEndObject();
        }
    }
    /**
     * Closing the generator flushes its buffered output into the StringWriter before the text is
     * read.
     */
    public static String serializeToJson(BnetDestinyCharacterSummary obj) throws IOException {
        String serialized_obj;
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        BnetDestinyCharacterSummary.serializeToJson(jgen, obj, true);

        jgen.close();
        serialized_obj = sw.toString();

        return serialized_obj;
    }

    @Override
    public String toString() {
        String serialized_object = null;
        try {
            serialized_object = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterSummary", "Failed to serialize ");
        }

        return serialized_object;
    }public final static Deserializer DESERIALIZER = new Deserializer();public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterSummary> {

            /**
             * Returns null both for a non-object value and when parsing throws; the exception is
             * only printed, and the parser may stop partway through the input.
             */
            @Override
            public BnetDestinyCharacterSummary deserializer(JsonParser jp){
                BnetDestinyCharacterSummary thing = null;
                try {
                    thing = BnetDestinyCharacterSummary.parseFromJson(jp);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                return thing;
            }

        }
}
