/*
 * Converts a JSON object of character progress data, a list of progression objects, one level
 * progression and scalar level fields, to and from a model of nullable fields. parseFromJson loops
 * over the fields and hands each value token to processSingleField, which passes nested objects to
 * BnetDestinyProgression.parseFromJson. serializeToJson writes non-null fields back in declaration
 * order, passing the same nested types to BnetDestinyProgression.serializeToJson. The String
 * overload, toString and the Deserializer wrap these two methods.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyCharacterProgressions extends BnetDataModel {

    /**
     * Called with the parser on a field's value. Unknown names return false, which parseFromJson
     * ignores; JSON null sets the field to null, and a wrong token kind makes the Jackson getter
     * throw.
     */
    public static boolean processSingleField(BnetDestinyCharacterProgressions obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch(fieldName) {
            case "progressions":
                {
                    // A value that is not an array, JSON null included, leaves progressions as an
                    // empty list rather than null; null elements and elements the element parser
                    // returns null for are dropped.
                    final List<BnetDestinyProgression> tmpList = new ArrayList<>();
                    if ( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                        while ( jp.nextToken() != JsonToken.END_ARRAY ) {
        
                            final BnetDestinyProgression item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgression.parseFromJson(jp);
                            if ( item != null ) {
                                tmpList.add(item);
                            }
        
                        }
                    }
                    obj.progressions = tmpList;
                }
                break;
            case "levelProgression":
                // Only JSON null is checked here; every other token, object or not, is handed to
                // BnetDestinyProgression.parseFromJson.
                obj.levelProgression         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   BnetDestinyProgression.parseFromJson(jp);
                break;
            case "baseCharacterLevel":
                obj.baseCharacterLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getIntValue();
                break;
            case "isPrestigeLevel":
                obj.isPrestigeLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getBooleanValue();
                break;
            case "factionProgressionHash":
                obj.factionProgressionHash         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getLongValue();
                break;
            case "percentToNextLevel":
                // getFloatValue also accepts integer tokens, so 50 is stored as 50.0f, and values
                // with many digits are rounded to float precision.
                obj.percentToNextLevel         =   jp.getCurrentToken() == JsonToken.VALUE_NULL   ?   null    :   jp.getFloatValue();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
    /**
     * A field is null when its key was absent or JSON null, except progressions, which becomes an
     * empty list whenever its key appears.
     */
    public List<BnetDestinyProgression> progressions;
    public BnetDestinyProgression levelProgression;
    public Integer baseCharacterLevel;
    public Boolean isPrestigeLevel;
    public Long factionProgressionHash;
    public Float percentToNextLevel;



    /**
     * The parser must already be on this object's START_OBJECT; otherwise its children are skipped
     * and null is returned. On success the parser ends on the matching END_OBJECT, ready for the
     * caller's next nextToken.
     */
    public static BnetDestinyCharacterProgressions parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterProgressions obj = new BnetDestinyCharacterProgressions();

        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();

            obj = null;
        } else {

            while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                BnetDestinyCharacterProgressions.processSingleField(obj, fieldName, jp);
                // Skips an unknown key's object or array value; after handled fields the parser
                // already rests on a scalar or an end token, where skipChildren does nothing.
                jp.skipChildren();
            }
        }

        return obj;
    }

    /**
     * obj must be non-null. writeStartAndEnd only controls this object's braces; levelProgression
     * and list elements always get their own. The Boolean cast below unboxes only after the null
     * check.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyCharacterProgressions obj, boolean writeStartAndEnd) throws IOException {
        if ( writeStartAndEnd ) {
            jgen.writeStartObject();
        }

        if ( obj.progressions != null ) {
            jgen.writeFieldName("progressions");
            jgen.writeStartArray();
            for(final BnetDestinyProgression item : obj.progressions) {
                BnetDestinyProgression.serializeToJson(jgen, item, true);
            }
            jgen.writeEndArray();

        }


        if ( obj.levelProgression != null ) {
            jgen.writeFieldName("levelProgression");
            BnetDestinyProgression.serializeToJson(jgen, obj.levelProgression, true);

        }


        if ( obj.baseCharacterLevel != null ) {
            jgen.writeFieldName("baseCharacterLevel");
            jgen.writeNumber(obj.baseCharacterLevel);
        }


        if ( obj.isPrestigeLevel != null ) {
            jgen.writeFieldName("isPrestigeLevel");
            jgen.writeBoolean((boolean)obj.isPrestigeLevel);
        }


        if ( obj.factionProgressionHash != null ) {
            jgen.writeFieldName("factionProgressionHash");
            jgen.writeNumber(obj.factionProgressionHash);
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
     * Closing the generator flushes its buffer into the StringWriter, so the text is read only
     * after close.
     */
    public static String serializeToJson(BnetDestinyCharacterProgressions obj) throws IOException {
        String serialized_obj;
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        BnetDestinyCharacterProgressions.serializeToJson(jgen, obj, true);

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
            Log.w("BnetDestinyCharacterProgressions", "Failed to serialize ");
        }

        return serialized_object;
    }public final static Deserializer DESERIALIZER = new Deserializer();public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterProgressions> {

            /**
             * Returns null for a non-object value and for any parse exception, after printing the
             * stack trace.
             */
            @Override
            public BnetDestinyCharacterProgressions deserializer(JsonParser jp){
                BnetDestinyCharacterProgressions thing = null;
                try {
                    thing = BnetDestinyCharacterProgressions.parseFromJson(jp);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                return thing;
            }

        }
}
