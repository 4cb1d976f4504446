/*
 * Reads and writes one character's quest status: a characterId string and a quests list whose
 * elements go through the single-quest parser and writer. parseFromJson sends each key to
 * processSingleField and skips values it does not handle, and serializeToJson writes only the
 * non-null fields through a shared JsonGenerator. The same code serves when the status is an
 * element of the account-level list and when it is parsed or written on its own.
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
import org.unbescape.html.HtmlEscape;

/**
 * Character-specific quest progress.
 */


public class BnetDestinyCharacterQuestStatus extends BnetDataModel {

    /** The character the status is specific to. */

    public String characterId;

    /** Character-specific quest progress. */

    public java.util.List<BnetDestinyQuestStatus> quests;

    //
    // Json serialization
    //

    public static BnetDestinyCharacterQuestStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        //
        // Lexer should  be on the current token we're looking at
        //
        BnetDestinyCharacterQuestStatus parsedObj = new BnetDestinyCharacterQuestStatus();
        // A non-object value, for example a number in the list, returns null and is then dropped
        // by the caller's list loop.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();

            // Move to value
            jp.nextToken();
            // For {"characterId":"7","extra":[1,2]} the id is set, "extra" returns false, and the
            // skipChildren below jumps past [1,2].
            processSingleField(parsedObj, name, jp);

            jp.skipChildren();
        }

        return parsedObj;
    }

    public static boolean processSingleField(BnetDestinyCharacterQuestStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "characterId":
            String newString;

            // A JSON null and an absent key both leave characterId null, so the two cases can't be
            // told apart after parsing.
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newString = null;
            } else {
                // getText also accepts a number token, so a numeric id arrives as its digits.
                // Entities are decoded here but not re-encoded on write. For example, "a &amp; b"
                // reads as "a & b" and is written back that way.
                newString = HtmlEscape.unescapeHtml(jp.getText());
            }

            instance.characterId = newString;
            return true;
        case "quests":
            java.util.List<BnetDestinyQuestStatus> newQuests = new ArrayList<BnetDestinyQuestStatus>();

            // As at account level, a missing array or a null value gives an empty list rather than
            // null, and null elements are never added.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyQuestStatus parseTemp;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        parseTemp = null;
                    } else {
                        parseTemp = BnetDestinyQuestStatus.parseFromJson(jp);
                    }

                    if (parseTemp != null) {
                        newQuests.add(parseTemp);
                    }
                }
            }
            instance.quests = newQuests;
            return true;

        }

        return false;
    }

    public static String serializeToJson(BnetDestinyCharacterQuestStatus obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString();
    }


    /**
     * Keys are written in a fixed order, characterId then quests, whatever order they were read
     * in.
     */
    public static void serializeToJson(final JsonGenerator jg, BnetDestinyCharacterQuestStatus obj, boolean writeWrapper) throws IOException {
        if (writeWrapper) {
            jg.writeStartObject();
        }

        // A null id is left out rather than written as null, so reparsing the output still gives
        // null.
        if (obj.characterId != null) {
            jg.writeFieldName("characterId");
            jg.writeString(obj.characterId);
        }

        if (obj.quests != null) {
            jg.writeFieldName("quests");

            jg.writeStartArray();
            for (BnetDestinyQuestStatus item : obj.quests) {
                BnetDestinyQuestStatus.serializeToJson(jg, item, true);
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
            // Returns null, after a warning, when serialization throws.
            str = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyCharacterQuestStatus", "Failed to serialize ");
        }

        return str;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterQuestStatus> {
        @Override
        public BnetDestinyCharacterQuestStatus deserializer(final JsonParser jp) {
            BnetDestinyCharacterQuestStatus parsedObj = null;
            try {
                // Exceptions are swallowed after printing, and the method returns null.
                parsedObj = parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }

            return parsedObj;
        }
    }

}
