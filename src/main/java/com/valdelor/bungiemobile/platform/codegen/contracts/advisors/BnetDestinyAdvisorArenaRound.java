/*
 * Maps one arena round between JSON and Java fields with a streaming Jackson parser and generator.
 * parseFromJson walks an object's fields and gives each name to processSingleField, which fills
 * the matching field and leaves unknown names alone; the parser's position is the only state the
 * two share. serializeToJson writes the non-null fields back out, and toString reuses it to show
 * the object as JSON. The Deserializer wraps parseFromJson so that a checked parse error becomes a
 * null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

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

import static com.fasterxml.jackson.core.JsonToken.VALUE_NULL;

public class BnetDestinyAdvisorArenaRound extends BnetDataModel {
    public Long enemyRaceHash;

        
        
    /**
     * After parsing this never holds nulls. Null array elements are dropped, and a value that is
     * not an array leaves an empty list, not null.
     */
    public List<Long> skulls;

        
        
    public Long bossCombatantHash;

        
        
    public Integer bossLightLevel;

        
        

    // deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorArenaRound> {

        @Override
        public BnetDestinyAdvisorArenaRound deserializer(JsonParser jp)  {
            // Stays null when parsing throws an IOException or JSONException. The stack trace is
            // printed, and the caller gets null, just as it does for a value that is not an
            // object.
            BnetDestinyAdvisorArenaRound object = null;
            try {
                object = BnetDestinyAdvisorArenaRound.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    public static BnetDestinyAdvisorArenaRound parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorArenaRound object = new BnetDestinyAdvisorArenaRound();
        // The parser must already sit on the object's opening token. Any other value gives null
        // instead of a model, and an array value is skipped whole.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Moves from the field name to its value, which processSingleField reads as the
            // current token.
            jp.nextToken();

            processSingleField(object, fieldname, jp);
            // This only moves the parser when the value is an object or array that was not
            // consumed, such as an unknown field or a non-array "skulls". It skips that subtree so
            // the next nextToken lands on the next field name. After a consumed array or a scalar,
            // nothing moves.
            jp.skipChildren();
        }
        return object;
    }

    public static boolean processSingleField(BnetDestinyAdvisorArenaRound object, String fieldName, JsonParser jp) throws IOException, JSONException {
        // The result reports whether the name was known. parseFromJson ignores it, so unknown
        // fields are silently skipped.
        boolean parsed = true;

        switch (fieldName) {
        
            case "enemyRaceHash":
            // JSON null clears the field. A token that is not numeric makes getLongValue throw,
            // which aborts the whole object.
            object.enemyRaceHash = jp.getCurrentToken() == VALUE_NULL ? null : jp.getLongValue();
            break;
            
        
            case "skulls":
            // Assigned before the type check, so "skulls": 5 or {} gives an empty list, and [1,
            // null, 2] gives [1, 2].
            object.skulls = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long mInstance = jp.getCurrentToken() == VALUE_NULL ? null : jp.getLongValue();

                            if (mInstance != null) {
                                object.skulls.add(mInstance);
                            }
                        }
                    }
            break;
            
        
            case "bossCombatantHash":
            object.bossCombatantHash = jp.getCurrentToken() == VALUE_NULL ? null : jp.getLongValue();
            break;
            
        
            case "bossLightLevel":
            // A number outside int range makes getIntValue throw rather than truncate.
            object.bossLightLevel = jp.getCurrentToken() == VALUE_NULL ? null : jp.getIntValue();
            break;
            
            default:
                parsed = false;
        }

        return parsed;
    }


    public static String serializeToJson(BnetDestinyAdvisorArenaRound object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(generator, object, true);
        generator.close();
        return sw.toString();
    }

    /**
     * With root false, only the name/value pairs are written, so the caller must already have
     * opened an object. Every call shown passes true.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorArenaRound object, boolean root) throws IOException {
        if (root) {
            generator.writeStartObject();
        }
        
        
            // A null field is omitted rather than written as JSON null, so parsing the output
            // leaves it null again.
            if (object.enemyRaceHash != null) {
                generator.writeFieldName("enemyRaceHash");
                
                    generator.writeNumber(object.enemyRaceHash);
                
            }
            
        
            if (object.skulls != null) {
                generator.writeFieldName("skulls");
                generator.writeStartArray();
                    for (Long mInstance : object.skulls) {
                        
                            // Each element must be non-null, because writeNumber needs the Long
                            // unboxed. Lists filled by parsing meet this.
                            generator.writeNumber(mInstance);
                        
                    }
                generator.writeEndArray();
            }
            
        
            if (object.bossCombatantHash != null) {
                generator.writeFieldName("bossCombatantHash");
                
                    generator.writeNumber(object.bossCombatantHash);
                
            }
            
        
            if (object.bossLightLevel != null) {
                generator.writeFieldName("bossLightLevel");
                
                    generator.writeNumber(object.bossLightLevel);
                
            }
            
        

        if (root) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            // Gives null instead of throwing when serialization fails, and logs only a warning.
            str = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorArenaRound", "Failed to serialize ");
        }
        return str;
    }
}
