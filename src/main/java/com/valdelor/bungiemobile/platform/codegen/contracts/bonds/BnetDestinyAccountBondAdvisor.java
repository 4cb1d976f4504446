/*
 * Converts a bond advisor record, an account id string plus a nested quest-status object, to and
 * from JSON. parseFromJson reads the object field by field through processSingleField and hands
 * the quests value to BnetDestinyAccountQuestStatuses.parseFromJson. serializeToJson writes the id
 * and then the quests through that same nested type. Fields that are missing or null stay null and
 * are not written back.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.bonds;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyAccountQuestStatuses;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetDestinyAccountBondAdvisor extends BnetDataModel {


    /**
     * Kept as a string, not parsed as a number, so the id's digits are stored exactly as they
     * appear in the text.
     */
    public String destinyAccountId;

    public BnetDestinyAccountQuestStatuses quests;


    /**
     * Returns null for a non-object token. Otherwise it returns an instance even for {}, with both
     * fields left null.
     */
    public static BnetDestinyAccountBondAdvisor parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyAccountBondAdvisor __result = new BnetDestinyAccountBondAdvisor();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            __result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(__result, fieldName, jp);
                // Skips the nested content of unrecognised fields. For quests the nested parser
                // has already consumed the object, so this does nothing.
                jp.skipChildren();
            }
        }
        return __result;

    }

    /**
    * Returns true if the fieldName was consumed and processed
    */
    public static boolean processSingleField(BnetDestinyAccountBondAdvisor __result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;

        switch (fieldName) {


            case "destinyAccountId":
                
        String localdestinyAccountId;
        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                localdestinyAccountId = null;
            } else {
                localdestinyAccountId = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            }
        __result.destinyAccountId = localdestinyAccountId;
        break;


            case "quests":
                
        BnetDestinyAccountQuestStatuses localquests;
        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                localquests = null;
            } else {
                // Whatever the nested parser returns is stored as is, including null.
                localquests = BnetDestinyAccountQuestStatuses.parseFromJson(jp);
            }
        __result.quests = localquests;
        break;


            default:
                // No field was consumed/processed, set it back to false
                fieldFound = false;
                break;
        }

        return fieldFound;
    }

    /**
     * Turns a parse exception into a printed stack trace and a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAccountBondAdvisor> {

        @Override
        public BnetDestinyAccountBondAdvisor deserializer(JsonParser jp) {
            BnetDestinyAccountBondAdvisor parsedData = null;
            try {
                parsedData = BnetDestinyAccountBondAdvisor.parseFromJson(jp);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }

            return parsedData;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static String serializeToJson(BnetDestinyAccountBondAdvisor object) throws IOException {
        StringWriter sw = new StringWriter();

        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        jgen.close();

        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, BnetDestinyAccountBondAdvisor object, boolean party) throws IOException {
        if (party) {
            jgen.writeStartObject();
        }

        if (object.destinyAccountId != null) {
            jgen.writeFieldName("destinyAccountId");
            jgen.writeString(object.destinyAccountId);
        }

        // The nested object is written with party true, so it gets its own braces under the
        // "quests" name.
        if (object.quests != null) {
            jgen.writeFieldName("quests");
            BnetDestinyAccountQuestStatuses.serializeToJson(jgen, object.quests, true);
        }

        if (party) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException ex) {
            // When serialization fails it is logged here, and toString returns null.
            Log.w("BnetDestinyAccountBondAdvisor", "Failed to serialize ");
        }
        return null;
    }
}
