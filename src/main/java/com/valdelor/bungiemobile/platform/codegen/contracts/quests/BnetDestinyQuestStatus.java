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
 * Progress against a given quest step
 */


public class BnetDestinyQuestStatus extends BnetDataModel {

    /** A hash identifier for looking up the Quest/Bounty item itself. */

    public Long questHash;

    /** Once you start to receive rewards from a quest step, you become locked into whatever the reward is for the most current step of the quest. Some quests have multiple steps that offer choices of rewards. If that is the case, this tells you which step you're currently seeing rewards for.      This is returned as a hash identifier, with the value corresponding to DestinyInventoryItemDefinition. */

    public Long stepHash;

    /** A simple progress report on relevant user progress towards objectives of the current step. */

    public java.util.List<BnetDestinyObjectiveProgress> stepObjectives;

    /** Whether the quest is being tracked or not. */

    public Boolean tracked;

    /** The instance id of the quest item. */

    public String itemInstanceId;

    /** Whether the quest has been completed or not. */

    public Boolean completed;

    /** True if the quest is started.      Seems kind of obvious from...the existence of this status object at all, I guess? :) */

    public Boolean started;

    /** If there's a specific vendor that's concerned about the quest in question, this will return the hash identifier of that vendor. */

    public Long vendorHash;

    //
    // Json serialization
    //

    public static BnetDestinyQuestStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        //
        // Lexer should  be on the current token we're looking at
        //
        BnetDestinyQuestStatus parsedObj = new BnetDestinyQuestStatus();
        // Non-object input is skipped whole and gives null, so a stray value inside a quests array
        // is dropped rather than stopping the parse.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();

            // Move to value
            jp.nextToken();
            processSingleField(parsedObj, name, jp);

            // Only acts on an object or array that was left unread, such as an unknown field's
            // value. Parsed nested objects end on their own end token, so nothing more is skipped.
            jp.skipChildren();
        }

        return parsedObj;
    }

    /**
     * Returns false for unknown names, and the caller ignores this. A repeated name overwrites the
     * earlier value.
     */
    public static boolean processSingleField(BnetDestinyQuestStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "questHash":
            Long newQuestHash;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newQuestHash = null;
            } else {
                // getLongValue throws for a non-numeric token, ending the whole parse. The
                // Deserializer then returns null.
                newQuestHash = jp.getLongValue();
            }

            instance.questHash = newQuestHash;
            return true;
        case "stepHash":
            Long newStepHash;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newStepHash = null;
            } else {
                newStepHash = jp.getLongValue();
            }

            instance.stepHash = newStepHash;
            return true;
        case "stepObjectives":
            java.util.List<BnetDestinyObjectiveProgress> newStepObjectives = new ArrayList<BnetDestinyObjectiveProgress>();

            // A JSON null or non-array value gives an empty list, never null. Null entries and
            // non-object entries are dropped, so the list can be shorter than the JSON array.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyObjectiveProgress parseTemp;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        parseTemp = null;
                    } else {
                        parseTemp = BnetDestinyObjectiveProgress.parseFromJson(jp);
                    }

                    if (parseTemp != null) {
                        newStepObjectives.add(parseTemp);
                    }
                }
            }
            instance.stepObjectives = newStepObjectives;
            return true;
        case "tracked":
            Boolean newTracked;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newTracked = null;
            } else {
                newTracked = jp.getBooleanValue();
            }

            instance.tracked = newTracked;
            return true;
        case "itemInstanceId":
            String newItemInstanceId;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newItemInstanceId = null;
            } else {
                // getText also accepts a number token, so a numeric instance id arrives as its
                // digits. HTML entities are decoded here and not re-encoded when written.
                newItemInstanceId = HtmlEscape.unescapeHtml(jp.getText());
            }

            instance.itemInstanceId = newItemInstanceId;
            return true;
        case "completed":
            Boolean newCompleted;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newCompleted = null;
            } else {
                // A non-boolean token, such as 0 or a quoted "false", throws and ends the whole
                // parse.
                newCompleted = jp.getBooleanValue();
            }

            instance.completed = newCompleted;
            return true;
        case "started":
            Boolean newStarted;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newStarted = null;
            } else {
                newStarted = jp.getBooleanValue();
            }

            instance.started = newStarted;
            return true;
        case "vendorHash":
            Long newVendorHash;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newVendorHash = null;
            } else {
                newVendorHash = jp.getLongValue();
            }

            instance.vendorHash = newVendorHash;
            return true;

        }

        return false;
    }

    public static String serializeToJson(BnetDestinyQuestStatus obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString();
    }


    /**
     * With writeWrapper false only the fields are written, for a caller that opens and closes the
     * object itself. Null fields are always omitted.
     */
    public static void serializeToJson(final JsonGenerator jg, BnetDestinyQuestStatus obj, boolean writeWrapper) throws IOException {
        if (writeWrapper) {
            jg.writeStartObject();
        }

        if (obj.questHash != null) {
            jg.writeFieldName("questHash");
            jg.writeNumber(obj.questHash);
        }

        if (obj.stepHash != null) {
            jg.writeFieldName("stepHash");
            jg.writeNumber(obj.stepHash);
        }

        // An empty stepObjectives list is written as an empty array, while null omits the key
        // entirely. Each entry is written as a full object.
        if (obj.stepObjectives != null) {
            jg.writeFieldName("stepObjectives");

            jg.writeStartArray();
            for (BnetDestinyObjectiveProgress item : obj.stepObjectives) {
                BnetDestinyObjectiveProgress.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if (obj.tracked != null) {
            jg.writeFieldName("tracked");
            jg.writeBoolean(obj.tracked);
        }

        if (obj.itemInstanceId != null) {
            jg.writeFieldName("itemInstanceId");
            jg.writeString(obj.itemInstanceId);
        }

        if (obj.completed != null) {
            jg.writeFieldName("completed");
            jg.writeBoolean(obj.completed);
        }

        if (obj.started != null) {
            jg.writeFieldName("started");
            jg.writeBoolean(obj.started);
        }

        if (obj.vendorHash != null) {
            jg.writeFieldName("vendorHash");
            jg.writeNumber(obj.vendorHash);
        }

        if (writeWrapper) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Null when serialization throws.
        String str = null;
        try {
            str = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyQuestStatus", "Failed to serialize ");
        }

        return str;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyQuestStatus> {
        @Override
        public BnetDestinyQuestStatus deserializer(final JsonParser jp) {
            // Parse errors are printed and become null, the same result as non-object input.
            BnetDestinyQuestStatus parsedObj = null;
            try {
                parsedObj = parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }

            return parsedObj;
        }
    }

}
