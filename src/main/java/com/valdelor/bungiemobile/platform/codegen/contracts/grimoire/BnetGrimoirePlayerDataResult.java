/*
 * Pairs a player's Grimoire data with card definitions keyed by integer card id, and converts both
 * to and from JSON. The data field is delegated to BnetGrimoirePlayerData's parser and serializer.
 * cardDefinitions is read from a JSON object whose field names are card ids and is written back
 * the same way.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.grimoire;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BnetGrimoirePlayerDataResult extends BnetDataModel {

    // Member Variables
    public BnetGrimoirePlayerData data;
    /*
     * Card definitions keyed by card id. 
     */
    public Map<Integer, BnetDestinyGrimoireCardDefinition> cardDefinitions;

    // Parse (CONSTRUCT) from JSON Parser
    public static BnetGrimoirePlayerDataResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGrimoirePlayerDataResult obj = new BnetGrimoirePlayerDataResult();
        JsonToken startingJsonToken = jp.getCurrentToken();
        // Non-object input is skipped and yields null.
        if (startingJsonToken!= JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(obj, fieldName, jp);
            // After the nested data object or the map loop, the parser is on an END_OBJECT, so
            // this does nothing. It only matters for unknown fields with object or array values.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetGrimoirePlayerDataResult obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch(fieldName) {  
            case "data": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                // BnetGrimoirePlayerData.parseFromJson returns with the parser on the nested
                // object's END_OBJECT, which the outer loop relies on.
                obj.data = (currentJsonToken == JsonToken.VALUE_NULL) ? null : BnetGrimoirePlayerData.parseFromJson(jp);
                break;}
            case "cardDefinitions": {
                // Created up front, so a JSON null or a non-object value yields an empty map
                // rather than null.
                Map<Integer, BnetDestinyGrimoireCardDefinition> res_cardDefinitions = new HashMap<Integer, BnetDestinyGrimoireCardDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each pass starts on a FIELD_NAME token, reads the key, then advances to the
                    // value. The loop ends at the map object's END_OBJECT.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        JsonToken currentJsonToken3 = jp.getCurrentToken();
                        // Inside this loop the current token is a field name, never VALUE_NULL, so
                        // the name is passed to parseInt. For example, the name "1234" becomes key
                        // 1234.
                        Integer res_i_cardDefinitions_key = (currentJsonToken3 == JsonToken.VALUE_NULL) ? null : Integer.parseInt(jp.getText());
                        jp.nextToken();
                        JsonToken currentJsonToken2 = jp.getCurrentToken();
                        BnetDestinyGrimoireCardDefinition res_i_cardDefinitions = (currentJsonToken2 == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireCardDefinition.parseFromJson(jp);
                        // Entries with a null definition are dropped, and a repeated key replaces
                        // the earlier entry in the HashMap.
                        if (res_i_cardDefinitions_key != null && res_i_cardDefinitions != null)
                            res_cardDefinitions.put(res_i_cardDefinitions_key, res_i_cardDefinitions);
                    }
                }
                obj.cardDefinitions = res_cardDefinitions;
                break;}
            default:
                parsed = false;
        }
        return parsed;
    }

    // Write (DESTRUCT) to JSON String
    public static String serializeToJson(BnetGrimoirePlayerDataResult obj) throws IOException{
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString();
    }

    // Write (DESTRUCT) to JSON Generator
    public static void serializeToJson(JsonGenerator jg, BnetGrimoirePlayerDataResult obj, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) 
            jg.writeStartObject();
        
        if(obj.data != null) {
            jg.writeFieldName("data");
            BnetGrimoirePlayerData.serializeToJson(jg, obj.data, true);
        }
        if(obj.cardDefinitions != null) {
            jg.writeFieldName("cardDefinitions");
            jg.writeStartObject();
            // Entries come out in HashMap iteration order, which need not match the input order.
            // Each key is written as its decimal string, so it parses back to the same int.
            for (Map.Entry<Integer, BnetDestinyGrimoireCardDefinition> a_cardDefinitions : obj.cardDefinitions.entrySet()) {
                jg.writeFieldName(a_cardDefinitions.getKey().toString());
                BnetDestinyGrimoireCardDefinition.serializeToJson(jg, a_cardDefinitions.getValue(), true);
            }
            jg.writeEndObject();
        }
        
        if (writeStartAndEndObject)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null, with a warning logged, on IOException.
        String str = null;
        try {
            str = serializeToJson(this);
        } catch(IOException e){
            Log.w("BnetGrimoirePlayerDataResult", "Failed to serialize ");
        }
        return str;
    }
    
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGrimoirePlayerDataResult> {
        @Override
        public BnetGrimoirePlayerDataResult deserializer(JsonParser jp) {
            // Failures are printed and returned as null, the same result as non-object input.
            BnetGrimoirePlayerDataResult res = null;
            try {
                res = BnetGrimoirePlayerDataResult.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return res;
        }
    }
}
