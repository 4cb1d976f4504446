/*
 * Maps one JSON object of character appearance settings to and from a model of twelve nullable
 * boxed fields, using Jackson's streaming parser and generator. parseFromJson walks the object's
 * fields and hands each value token to processSingleField, which sets the matching field.
 * serializeToJson writes the non-null fields back in declaration order, and its String overload
 * and toString wrap it around a StringWriter. The nested Deserializer exposes parseFromJson
 * through ClassDeserializer and turns failures into null.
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

public class BnetDestinyCharacterCustomization extends BnetDataModel {

    /**
     * Expects the parser to sit on the field's value token, not its name. Unknown names return
     * false and change nothing. A JSON null sets the field to null, while a token of the wrong
     * kind, such as a string where a number is expected, makes the Jackson getter throw.
     */
    public static boolean processSingleField(BnetDestinyCharacterCustomization obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch(fieldName) {
            case "personality":
                obj.personality         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "face":
                obj.face         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "skinColor":
                obj.skinColor         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "lipColor":
                obj.lipColor         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "eyeColor":
                obj.eyeColor         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "hairColor":
                obj.hairColor         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "featureColor":
                obj.featureColor         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "decalColor":
                obj.decalColor         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "wearHelmet":
                obj.wearHelmet         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getBooleanValue();
                break;
            case "hairIndex":
                // getIntValue throws when the number does not fit in an int, for example
                // 3000000000, whereas the long-typed color fields above accept it.
                obj.hairIndex         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getIntValue();
                break;
            case "featureIndex":
                obj.featureIndex         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getIntValue();
                break;
            case "decalIndex":
                obj.decalIndex         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getIntValue();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
    /**
     * Every field stays null when its key is missing or its value is JSON null, and
     * serializeToJson leaves null fields out, so after a round trip both cases come out as an
     * absent key.
     */
    public Long personality;
    public Long face;
    public Long skinColor;
    public Long lipColor;
    public Long eyeColor;
    public Long hairColor;
    public Long featureColor;
    public Long decalColor;
    public Boolean wearHelmet;
    public Integer hairIndex;
    public Integer featureIndex;
    public Integer decalIndex;



    /**
     * Precondition: the parser is already on the object's START_OBJECT token. For any other token
     * its children are skipped and null is returned, so an array is consumed whole while a scalar
     * is left for the caller to step past. On success the parser ends on the matching END_OBJECT.
     */
    public static BnetDestinyCharacterCustomization parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterCustomization obj = new BnetDestinyCharacterCustomization();

        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();

            obj = null;
        } else {

            while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                BnetDestinyCharacterCustomization.processSingleField(obj, fieldName, jp);
                // skipChildren acts only while the parser still sits on a START_OBJECT or
                // START_ARRAY, which happens for an unknown key with an object or array value; it
                // jumps to the matching end so the next nextToken reaches the following field
                // name.
                jp.skipChildren();
            }
        }

        return obj;
    }

    /**
     * obj must be non-null because every field is read from it. With writeStartAndEnd false only
     * name and value pairs are written, so a caller can add them to an object it already opened
     * and must close itself. Example: face 5 and wearHelmet true with all else null writes
     * {"face":5,"wearHelmet":true}.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyCharacterCustomization obj, boolean writeStartAndEnd) throws IOException {
        if ( writeStartAndEnd ) {
            jgen.writeStartObject();
        }

        if ( obj.personality != null ) {
            jgen.writeFieldName("personality");
            jgen.writeNumber(obj.personality);
        }


        if ( obj.face != null ) {
            jgen.writeFieldName("face");
            jgen.writeNumber(obj.face);
        }


        if ( obj.skinColor != null ) {
            jgen.writeFieldName("skinColor");
            jgen.writeNumber(obj.skinColor);
        }


        if ( obj.lipColor != null ) {
            jgen.writeFieldName("lipColor");
            jgen.writeNumber(obj.lipColor);
        }


        if ( obj.eyeColor != null ) {
            jgen.writeFieldName("eyeColor");
            jgen.writeNumber(obj.eyeColor);
        }


        if ( obj.hairColor != null ) {
            jgen.writeFieldName("hairColor");
            jgen.writeNumber(obj.hairColor);
        }


        if ( obj.featureColor != null ) {
            jgen.writeFieldName("featureColor");
            jgen.writeNumber(obj.featureColor);
        }


        if ( obj.decalColor != null ) {
            jgen.writeFieldName("decalColor");
            jgen.writeNumber(obj.decalColor);
        }


        if ( obj.wearHelmet != null ) {
            jgen.writeFieldName("wearHelmet");
            jgen.writeBoolean(obj.wearHelmet);
        }


        if ( obj.hairIndex != null ) {
            jgen.writeFieldName("hairIndex");
            jgen.writeNumber(obj.hairIndex);
        }


        if ( obj.featureIndex != null ) {
            jgen.writeFieldName("featureIndex");
            jgen.writeNumber(obj.featureIndex);
        }


        if ( obj.decalIndex != null ) {
            jgen.writeFieldName("decalIndex");
            jgen.writeNumber(obj.decalIndex);
        }


        if ( writeStartAndEnd ) {
            jgen.writeEndObject();
        }
    }
    /**
     * The generator is closed before the writer is read because close flushes the generator's
     * buffered output into the StringWriter.
     */
    public static String serializeToJson(BnetDestinyCharacterCustomization obj) throws IOException {
        String serialized_obj;
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        BnetDestinyCharacterCustomization.serializeToJson(jgen, obj, true);

        jgen.close();
        serialized_obj = sw.toString();

        return serialized_obj;
    }

    @Override
    public String toString() {
        // Stays null, and is returned as null, if serialization throws; the failure is only logged
        // as a warning.
        String serialized_object = null;
        try {
            serialized_object = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterCustomization", "Failed to serialize ");
        }

        // One shared Deserializer instance suffices because it holds no state between calls.
        return serialized_object;
    }public final static Deserializer DESERIALIZER = new Deserializer();public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterCustomization> {

            /**
             * Returns null both when the current token is not an object and when parsing throws;
             * in the second case the stack trace is printed and the parser may be left partway
             * through the input.
             */
            @Override
            public BnetDestinyCharacterCustomization deserializer(JsonParser jp){
                BnetDestinyCharacterCustomization thing = null;
                try {
                    thing = BnetDestinyCharacterCustomization.parseFromJson(jp);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                return thing;
            }

        }
}
