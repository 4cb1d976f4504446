/*
 * Maps one JSON object onto this model and back with Jackson's streaming parser and generator. The
 * object holds two hash numbers, a boss light level and a list of skull categories. parseFromJson
 * drives the key loop, and processSingleField decodes each known key, handing each skullCategories
 * element to BnetDestinySkullCategory.parseFromJson. serializeToJson mirrors this and hands each
 * element to BnetDestinySkullCategory.serializeToJson. toString and the shared Deserializer wrap
 * both paths and yield null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyActivityAdvisorRound extends BnetDataModel {

    /**
     * The numeric fields are boxed, so an absent or JSON-null key (null) is distinct from 0. Null
     * fields are not written.
     */
    public Long enemyRaceHash;
    /**
     * Becomes an empty list rather than null when the key holds JSON null or a non-array value.
     */
    public List<BnetDestinySkullCategory> skullCategories;
    public Long bossCombatantHash;
    public Integer bossLightLevel;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Works only from a START_OBJECT token; anything else is skipped and null returned. On success
     * the parser is left on the closing END_OBJECT.
     */
    public static BnetDestinyActivityAdvisorRound parseFromJson(final com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyActivityAdvisorRound obj = new BnetDestinyActivityAdvisorRound();
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // After each value is decoded, skipChildren jumps over any unknown key's nested value so
        // the loop resumes on the next key.
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Returns false for unknown names without reading their value; the caller discards the result.
     */
    public static boolean processSingleField(BnetDestinyActivityAdvisorRound obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        switch(fieldName) {
            case "enemyRaceHash":
                {
                    Long tmp;
                    // getLongValue reads JSON integers in long range; a larger integer makes the
                    // parser throw, which ends the whole parse.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jp.getLongValue() : null;
                    obj.enemyRaceHash = tmp;
                }
            break;
            case "skullCategories":
                {
                    List<BnetDestinySkullCategory> tmp;
                    List<BnetDestinySkullCategory> tmpList = new ArrayList<>();
                    // Without an array token nothing is read, and the field still gets the empty
                    // list.
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinySkullCategory element;
                            // Each element is parsed with the parser on its own first token. A
                            // JSON null element, or a null from the nested parser, is dropped, so
                            // [{...}, null] gives a one-element list.
                            element = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? BnetDestinySkullCategory.parseFromJson(jp) : null;
                            if (element != null) {
                                tmpList.add(element);
                            }
                        }
                    }
                        tmp = tmpList;
                    obj.skullCategories = tmp;
                }
            break;
            case "bossCombatantHash":
                {
                    Long tmp;
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Long) jp.getLongValue() : null;
                    obj.bossCombatantHash = tmp;
                }
            break;
            case "bossLightLevel":
                {
                    Integer tmp;
                    // getIntValue throws for integers outside int range, for example 3000000000,
                    // instead of truncating.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Integer) jp.getIntValue() : null;
                    obj.bossLightLevel = tmp;
                }
            break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Produces a standalone JSON object string; the generator is closed so its buffer reaches the
     * StringWriter.
     */
    public static String serializeToJson(BnetDestinyActivityAdvisorRound obj) throws java.io.IOException {
        final StringWriter sw = new StringWriter();
        final com.fasterxml.jackson.core.JsonGenerator g = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(g, obj, true);
        g.close();
        return sw.toString();
    }

    /**
     * Pass false to write only the fields into an object the caller has already opened.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyActivityAdvisorRound obj, boolean writeStartEndObject) throws java.io.IOException {
        if (writeStartEndObject) {
            jg.writeStartObject();
        }

        if (obj.enemyRaceHash != null) {
            jg.writeFieldName("enemyRaceHash");
            jg.writeNumber(obj.enemyRaceHash);
        }
        if (obj.skullCategories != null) {
            jg.writeFieldName("skullCategories");
            jg.writeStartArray();
            // Each category gets its own braces via true, forming one object per array entry.
            for (BnetDestinySkullCategory _element : obj.skullCategories) {
                BnetDestinySkullCategory.serializeToJson(jg, _element, true);
            }
            jg.writeEndArray();
        }
        if (obj.bossCombatantHash != null) {
            jg.writeFieldName("bossCombatantHash");
            jg.writeNumber(obj.bossCombatantHash);
        }
        if (obj.bossLightLevel != null) {
            jg.writeFieldName("bossLightLevel");
            jg.writeNumber(obj.bossLightLevel);
        }
        if (writeStartEndObject) {
            jg.writeEndObject();
        }
}

    private static final String TAG = BnetDestinyActivityAdvisorRound.class.getSimpleName();
    @Override
    public String toString() {
        // Returns the JSON form, or null with a logged warning when writing fails.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (java.io.IOException e) {
            Log.w(TAG, "Failed to serialize ");
        }
        return result;
    }
    /**
     * Lets generic code parse this type through ClassDeserializer, turning IO and JSON errors into
     * a printed trace and a null result.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyActivityAdvisorRound> {
        @Override
        public BnetDestinyActivityAdvisorRound deserializer(com.fasterxml.jackson.core.JsonParser jp){
            try {
                return BnetDestinyActivityAdvisorRound.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
