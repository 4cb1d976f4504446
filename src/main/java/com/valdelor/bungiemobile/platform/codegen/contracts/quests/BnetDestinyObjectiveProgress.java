/*
 * Reads and writes the progress on one objective: three hash identifiers held as Long, an Integer
 * progress count, two Booleans and a display string. processSingleField maps each key to a typed
 * read from the parser, with an explicit JSON null setting the field to null. serializeToJson
 * writes back only the non-null fields, in a fixed order. The fields are boxed, so a missing value
 * stays distinct from zero or false. Instances are parsed and written as elements of a quest's
 * stepObjectives list.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Progress against a specific objective.
 */


public class BnetDestinyObjectiveProgress extends BnetDataModel {

    /** Hash identifier for the objective - look it up in the DestinyObjectiveDefinition table. */

    public Long objectiveHash;

    /** A hash identifier for DestinyDestinationDefinition that the objective can be found in. */

    public Long destinationHash;

    /** A hash identifier for DestinyActivityDefinition if you can actually go to the activity that houses the objective. */

    public Long activityHash;

    /** Progress, if any, towards the objective. */

    public Integer progress;

    /** Whether progress towards this objective can be measured or not, this value can be true or false for every value of complete. */

    public Boolean hasProgress;

    /** Whether you've successfully completed this objective or not. */

    public Boolean isComplete;

    /** If the objective has a display value (some do not), you'll see it here. */

    public String displayValue;

    //
    // Json serialization
    //

    public static BnetDestinyObjectiveProgress parseFromJson(JsonParser jp) throws IOException, JSONException {
        //
        // Lexer should  be on the current token we're looking at
        //
        BnetDestinyObjectiveProgress parsedObj = new BnetDestinyObjectiveProgress();
        // Returning null here lets the enclosing stepObjectives loop drop a non-object element
        // such as a bare number.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();

            // Move to value
            jp.nextToken();
            // For {"progress":5,"hint":{"a":1}} progress becomes 5, "hint" returns false, and the
            // skipChildren below steps over {"a":1}.
            processSingleField(parsedObj, name, jp);

            jp.skipChildren();
        }

        return parsedObj;
    }

    /**
     * Each recognised key replaces any earlier value, so a duplicated key keeps the last one read.
     */
    public static boolean processSingleField(BnetDestinyObjectiveProgress instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "objectiveHash":
            Long newObjectiveHash;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newObjectiveHash = null;
            } else {
                // getLongValue needs a numeric token. A quoted hash such as "123" makes Jackson
                // throw, and the exception ends the whole account parse, not just this field.
                newObjectiveHash = jp.getLongValue();
            }

            instance.objectiveHash = newObjectiveHash;
            return true;
        case "destinationHash":
            Long newDestinationHash;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newDestinationHash = null;
            } else {
                newDestinationHash = jp.getLongValue();
            }

            instance.destinationHash = newDestinationHash;
            return true;
        case "activityHash":
            Long newActivityHash;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newActivityHash = null;
            } else {
                newActivityHash = jp.getLongValue();
            }

            instance.activityHash = newActivityHash;
            return true;
        case "progress":
            Integer newProgress;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newProgress = null;
            } else {
                // getIntValue throws when the number does not fit in 32 bits, for example
                // 3000000000, and that also aborts the parse.
                newProgress = jp.getIntValue();
            }

            instance.progress = newProgress;
            return true;
        case "hasProgress":
            Boolean newHasProgress;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newHasProgress = null;
            } else {
                // getBooleanValue accepts only true and false tokens. A 1 or the string "true"
                // throws.
                newHasProgress = jp.getBooleanValue();
            }

            instance.hasProgress = newHasProgress;
            return true;
        case "isComplete":
            Boolean newIsComplete;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newIsComplete = null;
            } else {
                newIsComplete = jp.getBooleanValue();
            }

            instance.isComplete = newIsComplete;
            return true;
        case "displayValue":
            String newString;

            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                newString = null;
            } else {
                // Entities are decoded on read but written back decoded. For example, "5 &lt; 6"
                // reads as "5 < 6".
                newString = HtmlEscape.unescapeHtml(jp.getText());
            }

            instance.displayValue = newString;
            return true;

        }

        // Unknown keys leave the instance unchanged. The caller skips their values.
        return false;
    }

    public static String serializeToJson(BnetDestinyObjectiveProgress obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString();
    }


    /**
     * Output order is fixed: the three hashes, then progress, hasProgress, isComplete and
     * displayValue. A field that is null is left out entirely.
     */
    public static void serializeToJson(final JsonGenerator jg, BnetDestinyObjectiveProgress obj, boolean writeWrapper) throws IOException {
        if (writeWrapper) {
            jg.writeStartObject();
        }

        if (obj.objectiveHash != null) {
            jg.writeFieldName("objectiveHash");
            // The boxed Long is unboxed to a primitive, which the null check above makes possible.
            jg.writeNumber(obj.objectiveHash);
        }

        if (obj.destinationHash != null) {
            jg.writeFieldName("destinationHash");
            jg.writeNumber(obj.destinationHash);
        }

        if (obj.activityHash != null) {
            jg.writeFieldName("activityHash");
            jg.writeNumber(obj.activityHash);
        }

        if (obj.progress != null) {
            jg.writeFieldName("progress");
            // Zero is still written, because only null is skipped. So "progress":0 survives a
            // round trip.
            jg.writeNumber(obj.progress);
        }

        if (obj.hasProgress != null) {
            jg.writeFieldName("hasProgress");
            jg.writeBoolean(obj.hasProgress);
        }

        if (obj.isComplete != null) {
            jg.writeFieldName("isComplete");
            jg.writeBoolean(obj.isComplete);
        }

        // An empty displayValue is not null and is written as "".
        if (obj.displayValue != null) {
            jg.writeFieldName("displayValue");
            jg.writeString(obj.displayValue);
        }

        if (writeWrapper) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            // Returns null, after a logged warning, if the generator throws.
            str = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyObjectiveProgress", "Failed to serialize ");
        }

        return str;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyObjectiveProgress> {
        @Override
        public BnetDestinyObjectiveProgress deserializer(final JsonParser jp) {
            BnetDestinyObjectiveProgress parsedObj = null;
            try {
                // Any IOException or JSONException from this object or a nested field is printed
                // and turned into null.
                parsedObj = parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }

            return parsedObj;
        }
    }

}
