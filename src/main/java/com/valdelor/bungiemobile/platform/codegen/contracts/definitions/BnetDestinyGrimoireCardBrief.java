/*
 * Converts a JSON object of three optional integers to and from this model with Jackson's
 * streaming parser and generator. Parsing starts on the object's opening brace, sends each member
 * to processSingleField and skips whatever that method leaves unread, and serialization writes
 * only the non-null fields. For example, {"cardId":5,"points":null,"extra":{"a":1}} yields cardId
 * 5, points null and totalPoints null, and it serializes back as {"cardId":5}.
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

import org.json.JSONException;

public class BnetDestinyGrimoireCardBrief extends BnetDataModel {

    public Integer cardId;
    public Integer points;
    public Integer totalPoints;

    /**
     * Returns whether the key is one of the three known names. Its value must be a JSON number or
     * null, because getIntValue throws on other tokens, including numbers beyond int range.
     */
    public static boolean processSingleField(BnetDestinyGrimoireCardBrief o, String fieldName, JsonParser jp) throws IOException, JSONException{
        boolean handled = false;
        switch(fieldName) {
            case "cardId":
                handled = true;
                o.cardId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "points":
                handled = true;
                o.points = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "totalPoints":
                handled = true;
                o.totalPoints = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
        }
        return handled;
    }

    public static BnetDestinyGrimoireCardBrief parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGrimoireCardBrief o = new BnetDestinyGrimoireCardBrief();
        // Any non-object value returns null, so callers see null rather than a model with every
        // field null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT){
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(o, fieldName, jp);
                // Without this step, an object under an unknown key would have its inner keys read
                // as this object's own, and its closing brace would end the loop early.
                jp.skipChildren();
            }
            return o;
        }

    }

    public static String serializeToJson(BnetDestinyGrimoireCardBrief o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, o, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes cardId, points and totalPoints in that order and skips the nulls. Pass false to add
     * the members to an object that is already open.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyGrimoireCardBrief o, boolean writeStartObject) throws IOException {
        if (writeStartObject == true) {jgen.writeStartObject();}
        {
            if (o.cardId != null) {
                jgen.writeFieldName("cardId");
                jgen.writeNumber(o.cardId);
            }
        }
        {
            if (o.points != null) {
                jgen.writeFieldName("points");
                jgen.writeNumber(o.points);
            }
        }
        {
            if (o.totalPoints != null) {
                jgen.writeFieldName("totalPoints");
                jgen.writeNumber(o.totalPoints);
            }
        }
        if (writeStartObject == true) {jgen.writeEndObject();}
    }

    /**
     * Adapts parseFromJson to ClassDeserializer and turns read failures into a printed stack trace
     * and a null result. A null return can therefore mean either bad input or a non-object value.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireCardBrief>{
        @Override
        public BnetDestinyGrimoireCardBrief deserializer(JsonParser jp) {
            try {
                return BnetDestinyGrimoireCardBrief.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Returns the JSON text of this object, or null after logging a warning if the generator
     * fails.
     */
    @Override
    public String toString() {
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireCardBrief", "Failed to serialize ");
        }
        return retVal;
    }
}
