/*
 * Carries a player's Grimoire state and converts it to and from JSON: acknowledgement state,
 * score, unlocked cards, hidden card ids and bonus advisors. parseFromJson reads one object and
 * passes each field to processSingleField. That method parses nested objects with their own
 * parseFromJson and builds the three list fields element by element. serializeToJson writes the
 * non-null fields back in a fixed order. Scalar and object fields keep JSON null as null. A list
 * field that appears in the input ends up as a list, which is empty when the value is null or not
 * an array.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.grimoire;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetGrimoirePlayerData extends BnetDataModel {

    // Member Variables
    /*
     * The player's acknowledgement state. 
     */
    public BnetAckState ackState;
    /*
     * The player's overall score in the Grimoire. 
     */
    public Integer score;
    /*
     * The cards the player has unlocked. 
     */
    public List<BnetGrimoireUnlockedCard> cardCollection;
    /*
     * A list of card ids that should be hidden from the view. 
     */
    public List<Integer> cardsToHide;
    /*
     * The player's combat damage bonus advisors. 
     */
    public List<BnetDestinyGrimoireBonusAdvisorData> bonuses;

    // Parse (CONSTRUCT) from JSON Parser
    public static BnetGrimoirePlayerData parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Fields that are absent from the JSON stay null, including the lists.
        BnetGrimoirePlayerData obj = new BnetGrimoirePlayerData();
        JsonToken startingJsonToken = jp.getCurrentToken();
        // Anything but START_OBJECT is skipped along with its children and gives null.
        if (startingJsonToken!= JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(obj, fieldName, jp);
            // This does nothing when the value was fully consumed and the parser sits on its end
            // token. Otherwise it skips an unknown field's object or array.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Returns true for the five known names and false otherwise, leaving the value for the caller
     * to skip.
     */
    public static boolean processSingleField(BnetGrimoirePlayerData obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch(fieldName) {  
            case "ackState": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                obj.ackState = (currentJsonToken == JsonToken.VALUE_NULL) ? null : BnetAckState.parseFromJson(jp);
                break;}
            case "score": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                // A numeric value is read as an int. getIntValue throws on a non-numeric token,
                // and that exception propagates out of parseFromJson.
                obj.score = (currentJsonToken == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                break;}
            case "cardCollection": {
                // The list is created before the token is checked, so JSON null or a non-array
                // value gives an empty list rather than null. For example, "cardCollection": null
                // parses to [].
                List<BnetGrimoireUnlockedCard> res_cardCollection = new ArrayList<BnetGrimoireUnlockedCard>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Each element parser must leave the parser on the element's last token,
                    // because nextToken is called directly here with no skipChildren in between.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        JsonToken currentJsonToken = jp.getCurrentToken();
                        BnetGrimoireUnlockedCard res_i_cardCollection = (currentJsonToken == JsonToken.VALUE_NULL) ? null : BnetGrimoireUnlockedCard.parseFromJson(jp);
                        // JSON null elements and elements whose parser returns null are dropped,
                        // so [card, null, card] yields two entries.
                        if (res_i_cardCollection != null)
                            res_cardCollection.add(res_i_cardCollection);
                    }
                }
                obj.cardCollection = res_cardCollection;
                break;}
            case "cardsToHide": {
                List<Integer> res_cardsToHide = new ArrayList<Integer>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        JsonToken currentJsonToken = jp.getCurrentToken();
                        // For example, [12, null, 40] becomes [12, 40].
                        Integer res_i_cardsToHide = (currentJsonToken == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                        if (res_i_cardsToHide != null)
                            res_cardsToHide.add(res_i_cardsToHide);
                    }
                }
                obj.cardsToHide = res_cardsToHide;
                break;}
            case "bonuses": {
                // Built like cardCollection: an empty list for null or non-array input, with null
                // entries dropped.
                List<BnetDestinyGrimoireBonusAdvisorData> res_bonuses = new ArrayList<BnetDestinyGrimoireBonusAdvisorData>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        JsonToken currentJsonToken = jp.getCurrentToken();
                        BnetDestinyGrimoireBonusAdvisorData res_i_bonuses = (currentJsonToken == JsonToken.VALUE_NULL) ? null : BnetDestinyGrimoireBonusAdvisorData.parseFromJson(jp);
                        if (res_i_bonuses != null)
                            res_bonuses.add(res_i_bonuses);
                    }
                }
                obj.bonuses = res_bonuses;
                break;}
            default:
                parsed = false;
        }
        return parsed;
    }

    // Write (DESTRUCT) to JSON String
    public static String serializeToJson(BnetGrimoirePlayerData obj) throws IOException{
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString();
    }

    // Write (DESTRUCT) to JSON Generator
    public static void serializeToJson(JsonGenerator jg, BnetGrimoirePlayerData obj, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) 
            jg.writeStartObject();
        
        if(obj.ackState != null) {
            jg.writeFieldName("ackState");
            BnetAckState.serializeToJson(jg, obj.ackState, true);
        }
        if(obj.score != null) {
            jg.writeFieldName("score");
            jg.writeNumber(obj.score);
        }
        // An empty list is still written as [], whereas a null list is omitted entirely.
        if(obj.cardCollection != null) {
            jg.writeFieldName("cardCollection");
            jg.writeStartArray();
            // Elements are written in list order, each as a complete object with its own braces.
            for (BnetGrimoireUnlockedCard a_cardCollection : obj.cardCollection)
                BnetGrimoireUnlockedCard.serializeToJson(jg, a_cardCollection, true);
            jg.writeEndArray();
        }
        if(obj.cardsToHide != null) {
            jg.writeFieldName("cardsToHide");
            jg.writeStartArray();
            for (Integer a_cardsToHide : obj.cardsToHide)
                jg.writeNumber(a_cardsToHide);
            jg.writeEndArray();
        }
        if(obj.bonuses != null) {
            jg.writeFieldName("bonuses");
            jg.writeStartArray();
            for (BnetDestinyGrimoireBonusAdvisorData a_bonuses : obj.bonuses)
                BnetDestinyGrimoireBonusAdvisorData.serializeToJson(jg, a_bonuses, true);
            jg.writeEndArray();
        }
        
        if (writeStartAndEndObject)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null after logging a warning if serialization throws.
        String str = null;
        try {
            str = serializeToJson(this);
        } catch(IOException e){
            Log.w("BnetGrimoirePlayerData", "Failed to serialize ");
        }
        return str;
    }
    
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGrimoirePlayerData> {
        @Override
        public BnetGrimoirePlayerData deserializer(JsonParser jp) {
            // Returns null both for a failed parse and for non-object input; the exception is only
            // printed.
            BnetGrimoirePlayerData res = null;
            try {
                res = BnetGrimoirePlayerData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return res;
        }
    }
}
