/*
 * Converts a stat group definition to and from JSON through a Jackson streaming parser and
 * generator. parseFromJson walks one JSON object and hands each field name and value to
 * processSingleField. That method fills the scalar fields directly and builds scaledStats and
 * overrides by delegating each nested object to BnetDestinyStatDisplayDefinition.parseFromJson or
 * BnetDestinyStatOverrideDefinition.parseFromJson. serializeToJson goes the other way, writing
 * only non-null fields and calling the same nested classes' serializers. Deserializer and toString
 * wrap these two paths and turn IOException into a null result.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Every field is a boxed type, so a field that is absent or JSON null stays null, and
 * serializeToJson then leaves it out instead of writing 0.
 */
public class BnetDestinyStatGroupDefinition extends BnetDestinyDefinition {
    public Long statGroupHash;
    public Integer maximumValue;
    public Integer uiPosition;
    public List<BnetDestinyStatDisplayDefinition> scaledStats;
    public Map<Long,BnetDestinyStatOverrideDefinition> overrides;
    
    public BnetDestinyStatGroupDefinition() {}
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The parser must sit on the object's START_OBJECT token. Any other token gives null;
     * skipChildren skips an array or object, while a scalar stays the current token. On a normal
     * return the parser sits on the matching END_OBJECT.
     */
    public static BnetDestinyStatGroupDefinition parseFromJson(JsonParser jp) throws IOException, JSONException  {
        BnetDestinyStatGroupDefinition result = new BnetDestinyStatGroupDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the FIELD_NAME token to the value's first token, which is where
            // processSingleField expects the parser to be.
            jp.nextToken();
            // The boolean result is ignored. An unknown field with an object or array value is
            // passed over by the skipChildren below. Known nested fields already end on their
            // closing token, so that skip does nothing for them.
            processSingleField(result, fieldName, jp);
            // Skip whatever is left of the field's value
            jp.skipChildren();
        }
        return result;
    }
    /**
     * Returns true when the name is recognised. For an unknown name it returns false without
     * moving the parser, so the caller must skip the value.
     */
    public static boolean processSingleField(BnetDestinyStatGroupDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "statGroupHash": {
                // A JSON null gives null rather than 0; the hash is read as a 64-bit long.
                result.statGroupHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            }
            case "maximumValue": {
                result.maximumValue = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
                return true;
            }
            case "uiPosition": {
                result.uiPosition = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
                return true;
            }
            case "scaledStats": {
                // A value that is not an array, including JSON null, still produces an empty list.
                // A present but null scaledStats therefore becomes [] when written back.
                List<BnetDestinyStatDisplayDefinition> typedVal = new ArrayList<BnetDestinyStatDisplayDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null entries and entries that are not objects (their parseFromJson
                        // returns null) are dropped. For example, [{...}, null, 5] gives a list
                        // with one element.
                        BnetDestinyStatDisplayDefinition typedValItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatDisplayDefinition.parseFromJson(jp);
                        if(typedValItem != null) {
                            typedVal.add(typedValItem);
                        }
                    }
                }
                result.scaledStats = typedVal;
                return true;
            }
            case "overrides": {
                Map<Long,BnetDestinyStatOverrideDefinition> typedVal = new HashMap<Long,BnetDestinyStatOverrideDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The key comes from the field name's text, which must be a decimal
                        // number. A key like "12" becomes 12L, while "abc" makes Long.parseLong
                        // throw NumberFormatException.
                        Long typedValKey = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatOverrideDefinition typedValValue = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatOverrideDefinition.parseFromJson(jp);
                        // Entries whose value is null or not an object are dropped. If a key
                        // repeats, the later entry replaces the earlier one.
                        if(typedValKey != null && typedValValue != null) {
                            typedVal.put(typedValKey, typedValValue);
                        }
                    }
                }
                result.overrides = typedVal;
                return true;
            }
            case "hash": {
                result.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Adapts parseFromJson to the ClassDeserializer interface. Only IOException and JSONException
     * are caught; each prints a stack trace and leaves the result null.
     */
    public static class Deserializer  implements ClassDeserializer<BnetDestinyStatGroupDefinition> {
        @Override
        public BnetDestinyStatGroupDefinition deserializer(JsonParser jp) {
            BnetDestinyStatGroupDefinition result = null;
            try {
                result = BnetDestinyStatGroupDefinition.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * Builds a generator from JsonFactoryHolder.APP_FACTORY over an in-memory writer. close()
     * flushes the generator, so it must run before the buffer is read.
     */
    public static String serializeToJson(BnetDestinyStatGroupDefinition bnetDestinyStatGroupDefinition) throws IOException  {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jgen, bnetDestinyStatGroupDefinition, true);
        jgen.close();
        return stringWriter.toString();
    }
    
    /**
     * Passing false for writeStartAndEnd writes only the fields, for a caller that has already
     * opened the enclosing object. Fields come out in a fixed order and null fields are skipped.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyStatGroupDefinition bnetDestinyStatGroupDefinition, boolean writeStartAndEnd) throws IOException  {
        if (writeStartAndEnd) { jgen.writeStartObject(); }
        
        if (bnetDestinyStatGroupDefinition.statGroupHash != null) {
            jgen.writeFieldName("statGroupHash");
            jgen.writeNumber(bnetDestinyStatGroupDefinition.statGroupHash);
        }
        if (bnetDestinyStatGroupDefinition.maximumValue != null) {
            jgen.writeFieldName("maximumValue");
            jgen.writeNumber(bnetDestinyStatGroupDefinition.maximumValue);
        }
        if (bnetDestinyStatGroupDefinition.uiPosition != null) {
            jgen.writeFieldName("uiPosition");
            jgen.writeNumber(bnetDestinyStatGroupDefinition.uiPosition);
        }
        if (bnetDestinyStatGroupDefinition.scaledStats != null) {
            jgen.writeFieldName("scaledStats");
            jgen.writeStartArray();
            for (BnetDestinyStatDisplayDefinition element : bnetDestinyStatGroupDefinition.scaledStats) {
                BnetDestinyStatDisplayDefinition.serializeToJson(jgen, element, true);
            }
            jgen.writeEndArray();
        }
        if (bnetDestinyStatGroupDefinition.overrides != null) {
            jgen.writeFieldName("overrides");
            jgen.writeStartObject();
            for (Map.Entry<Long,BnetDestinyStatOverrideDefinition> element : bnetDestinyStatGroupDefinition.overrides.entrySet()) {
                // Long keys are written as decimal strings, so key 42 appears as "42". This
                // matches the Long.parseLong read in processSingleField.
                jgen.writeFieldName(element.getKey().toString());
                BnetDestinyStatOverrideDefinition.serializeToJson(jgen, element.getValue(), true);
            }
            jgen.writeEndObject();
        }
        if (bnetDestinyStatGroupDefinition.hash != null) {
            jgen.writeFieldName("hash");
            jgen.writeNumber(bnetDestinyStatGroupDefinition.hash);
        }
        if (writeStartAndEnd) { jgen.writeEndObject(); }
    }
    @Override
    public String toString() {
        String jsonStr = null;
        try {
            jsonStr = BnetDestinyStatGroupDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyStatGroupDefinition", "Failed to serialize ");
        }
        return jsonStr;
    }
}
