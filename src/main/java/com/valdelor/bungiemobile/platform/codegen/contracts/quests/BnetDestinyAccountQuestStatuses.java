/*
 * Reads and writes the account-wide quest summary, a JSON object whose only handled key is
 * characterQuests. parseFromJson walks the object's keys and hands each one to processSingleField,
 * which builds the list by calling the per-character parser on every element. serializeToJson does
 * the reverse, writing each element through the per-character writer into one shared
 * JsonGenerator. The parser must start on the object's opening brace and ends on its closing
 * brace.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.quests;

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

import org.json.JSONException;

/**
 * Account-wide quest summary.
 */


public class BnetDestinyAccountQuestStatuses extends BnetDataModel {

    /** Character-specific quest progress. */

    public java.util.List<BnetDestinyCharacterQuestStatus> characterQuests;

    //
    // Json serialization
    //

    public static BnetDestinyAccountQuestStatuses parseFromJson(JsonParser jp) throws IOException, JSONException {
        //
        // Lexer should  be on the current token we're looking at
        //
        BnetDestinyAccountQuestStatuses parsedObj = new BnetDestinyAccountQuestStatuses();
        // Any other token gives null: skipChildren moves past a whole array so the caller resumes
        // after it, and leaves a scalar where it is.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();

            // Move to value
            jp.nextToken();
            processSingleField(parsedObj, name, jp);

            // An unhandled key whose value is an object or array is skipped whole here; after a
            // handled list the parser already sits on the closing bracket, where this call does
            // nothing.
            jp.skipChildren();
        }

        return parsedObj;
    }

    /**
     * Returns true only for a recognised key. An exception from any nested element is not caught
     * here, so it ends the whole parse.
     */
    public static boolean processSingleField(BnetDestinyAccountQuestStatuses instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "characterQuests":
            java.util.List<BnetDestinyCharacterQuestStatus> newCharacterQuests = new ArrayList<BnetDestinyCharacterQuestStatus>();

            // A non-array value such as null still leaves an empty list, not null. Null and
            // non-object elements are dropped, so [{...}, null, 5] gives a list of one.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyCharacterQuestStatus parseTemp;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        parseTemp = null;
                    } else {
                        parseTemp = BnetDestinyCharacterQuestStatus.parseFromJson(jp);
                    }

                    if (parseTemp != null) {
                        newCharacterQuests.add(parseTemp);
                    }
                }
            }
            instance.characterQuests = newCharacterQuests;
            return true;

        }

        return false;
    }

    public static String serializeToJson(BnetDestinyAccountQuestStatuses obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        // Closing flushes buffered output into the StringWriter before it is read.
        jg.close();
        return sw.toString();
    }


    /**
     * With writeWrapper false only the fields are written, into an object the caller has already
     * opened. A null list is omitted, while an empty list writes [].
     */
    public static void serializeToJson(final JsonGenerator jg, BnetDestinyAccountQuestStatuses obj, boolean writeWrapper) throws IOException {
        if (writeWrapper) {
            jg.writeStartObject();
        }

        if (obj.characterQuests != null) {
            jg.writeFieldName("characterQuests");

            jg.writeStartArray();
            for (BnetDestinyCharacterQuestStatus item : obj.characterQuests) {
                BnetDestinyCharacterQuestStatus.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if (writeWrapper) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            str = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyAccountQuestStatuses", "Failed to serialize ");
        }

        return str;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAccountQuestStatuses> {
        @Override
        public BnetDestinyAccountQuestStatuses deserializer(final JsonParser jp) {
            BnetDestinyAccountQuestStatuses parsedObj = null;
            // A thrown error and a non-object input both end as null here, so callers cannot tell
            // them apart.
            try {
                parsedObj = parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }

            return parsedObj;
        }
    }

}
