/*
 * Converts activity advisor data between JSON and this object: one long hash plus six nested
 * advisor objects, each read and written by that nested class's own parseFromJson and
 * serializeToJson. parseFromJson loops over the fields of one object and routes each value token
 * through processSingleField. The serializeToJson overloads write the non-null fields back in
 * declaration order, and toString and DESERIALIZER are wrappers around those two.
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

import org.json.JSONException;

public class BnetDestinyActivityAdvisorData extends BnetDataModel {
    public Long activityBundleHash;
    public BnetDestinyAdvisorItemUpgradeMaterial materialUpgrades;
    public BnetDestinyAdvisorRaid raidActivities;
    public BnetDestinyAdvisorNightfall nightfall;
    public BnetDestinyAdvisorHeroicStrike heroicStrike;
    public BnetDestinyAdvisorDailyChapter dailyChapterActivities;
    public BnetDestinyAdvisorDailyCrucible dailyCrucible;

    @Override
    public String toString() {
        String data = null;

        try {
            data = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyActivityAdvisorData", "Failed to serialize ");
        }

        return data;
    }

    public static BnetDestinyActivityAdvisorData parseFromJson(JsonParser jp)
            throws IOException, JSONException {

        BnetDestinyActivityAdvisorData returnValue = new BnetDestinyActivityAdvisorData();

        // Needs the parser on START_OBJECT. For any other token, including JSON null, it skips the
        // value if it is an array and returns null instead of an empty instance.
        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
            while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the FIELD_NAME to its value token, where processSingleField expects the
            // parser.
            jp.nextToken();
            processSingleField(returnValue, fieldName, jp);

            // Skips the nested object or array of a field processSingleField did not recognise.
            // For scalars and for values already read to their closing token it does nothing.
            jp.skipChildren();
            }
        else {
            jp.skipChildren();
            returnValue = null;
        }

        return returnValue;
    }

    /**
     * Assigns one field from the value at the current token and returns true, or returns false and
     * reads nothing for an unknown name.
     */
    public static boolean processSingleField(BnetDestinyActivityAdvisorData instance, String fieldName, JsonParser jp)
            throws IOException, JSONException {

        boolean uaObjectUsed = true;

        switch(fieldName) {
            case "activityBundleHash":
                // getLongValue needs a numeric token that fits in a long. Otherwise Jackson throws
                // an exception that is an IOException, so it reaches the Deserializer's catch.
                instance.activityBundleHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;

            case "materialUpgrades":
                // JSON null, or the key being absent, leaves the nested advisor null; any other
                // value is handed to that class's parser from its opening token.
                instance.materialUpgrades = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorItemUpgradeMaterial.parseFromJson(jp);
                break;

            case "raidActivities":
                instance.raidActivities = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorRaid.parseFromJson(jp);
                break;

            case "nightfall":
                instance.nightfall = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorNightfall.parseFromJson(jp);
                break;

            case "heroicStrike":
                instance.heroicStrike = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorHeroicStrike.parseFromJson(jp);
                break;

            case "dailyChapterActivities":
                instance.dailyChapterActivities = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorDailyChapter.parseFromJson(jp);
                break;

            case "dailyCrucible":
                instance.dailyCrucible = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorDailyCrucible.parseFromJson(jp);
                break;
            default:
                uaObjectUsed = false;
        }

        return uaObjectUsed;
    }

    public static String serializeToJson(BnetDestinyActivityAdvisorData obj)
            throws IOException {

        String res;
        StringWriter sw = new StringWriter();
        // Output goes through the generator into sw; closing jg below flushes it before the text
        // is read.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, obj, true);

        jg.close();
        res = sw.toString();

        return res;
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyActivityAdvisorData obj, boolean bWriteStartAndEndElement)
            throws IOException {

        // When bWriteStartAndEndElement is false only the fields are written, for a caller that
        // has already opened the enclosing object and will close it.
        if (bWriteStartAndEndElement)
            jg.writeStartObject();


        // Null fields are skipped entirely, so an object with every field null serializes to {}.
        if (obj.activityBundleHash != null) {
            jg.writeFieldName("activityBundleHash");
            jg.writeNumber(obj.activityBundleHash);
        }

        if (obj.materialUpgrades != null) {
            jg.writeFieldName("materialUpgrades");
            // Passing true makes the nested class write its own braces, giving the value that must
            // follow writeFieldName.
            BnetDestinyAdvisorItemUpgradeMaterial.serializeToJson(jg, obj.materialUpgrades, true);
        }

        if (obj.raidActivities != null) {
            jg.writeFieldName("raidActivities");
            BnetDestinyAdvisorRaid.serializeToJson(jg, obj.raidActivities, true);
        }

        if (obj.nightfall != null) {
            jg.writeFieldName("nightfall");
            BnetDestinyAdvisorNightfall.serializeToJson(jg, obj.nightfall, true);
        }

        if (obj.heroicStrike != null) {
            jg.writeFieldName("heroicStrike");
            BnetDestinyAdvisorHeroicStrike.serializeToJson(jg, obj.heroicStrike, true);
        }

        if (obj.dailyChapterActivities != null) {
            jg.writeFieldName("dailyChapterActivities");
            BnetDestinyAdvisorDailyChapter.serializeToJson(jg, obj.dailyChapterActivities, true);
        }

        if (obj.dailyCrucible != null) {
            jg.writeFieldName("dailyCrucible");
            BnetDestinyAdvisorDailyCrucible.serializeToJson(jg, obj.dailyCrucible, true);
        }

        if (bWriteStartAndEndElement)
            jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Wraps parseFromJson for ClassDeserializer users. An IOException or JSONException is printed
     * and turned into null, so callers get null for both failure and non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyActivityAdvisorData> {
        @Override
        public BnetDestinyActivityAdvisorData deserializer(JsonParser jp) {

            BnetDestinyActivityAdvisorData returnValue = null;

            try {
                returnValue = BnetDestinyActivityAdvisorData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return returnValue;
        }
    }

}
