/*
 * Converts a record definition between JSON and an object that extends BnetDestinyDefinition.
 * parseFromJson loops over the object's fields, and processSingleField fills five text fields, two
 * lists whose elements are parsed by BnetDestinyRecordRewardDefinition and
 * BnetDestinyRecordObjectiveDefinition, and the inherited hash. serializeToJson writes the same
 * fields back in a fixed order, skipping nulls and nesting list elements through their own
 * classes' serializers. Deserializer and toString wrap these so that errors come out as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Inherits hash from BnetDestinyDefinition; this class reads and writes it itself, placing it last
 * in the output.
 */
public class BnetDestinyRecordDefinition extends BnetDestinyDefinition {

    //
    // All the class members
    //
    public String displayName;
    public String description;
    public String recordValueUIStyle;
    public String icon;
    public String recruitmentTag;
    public List<BnetDestinyRecordRewardDefinition> rewards;
    public List<BnetDestinyRecordObjectiveDefinition> objectives;

    //
    // Parsing and serialization
    //
    public static BnetDestinyRecordDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordDefinition obj = new BnetDestinyRecordDefinition();
        // Anything but an object, including JSON null, is skipped and yields null rather than an
        // empty definition.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // For each field: read the name, step to its value, and let processSingleField consume it;
        // skipChildren then jumps over the nested value of any unknown field.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldname, jp);
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Returns true for the eight known names and false otherwise, leaving the parser untouched;
     * parseFromJson does not use the result.
     */
    public static boolean processSingleField(BnetDestinyRecordDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "displayName":
            // All string fields are HTML-unescaped here but written raw, so "&lt;b&gt;" reads as
            // "<b>" and stays "<b>" when serialized.
            obj.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "description":
            obj.description = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "recordValueUIStyle":
            // Kept as unescaped text; no mapping to an enum is done here.
            obj.recordValueUIStyle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "icon":
            obj.icon = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "recruitmentTag":
            obj.recruitmentTag = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "rewards":
            // The list is created before the array check, so a null or non-array value gives an
            // empty list, which serializes as "rewards":[] instead of being omitted.
            obj.rewards = new ArrayList<BnetDestinyRecordRewardDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Null elements, and elements the nested parser rejects as non-objects, are
                    // dropped, so the list never holds null.
                    BnetDestinyRecordRewardDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRecordRewardDefinition.parseFromJson(jp);
                    if (item != null) {
                        obj.rewards.add(item);
                    }
                }
            }
            return true;

        case "objectives":
            // The same rules as rewards apply: {"objectives":[null,{"objectiveHash":7}]} leaves a
            // one-element list.
            obj.objectives = new ArrayList<BnetDestinyRecordObjectiveDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyRecordObjectiveDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRecordObjectiveDefinition.parseFromJson(jp);
                    if (item != null) {
                        obj.objectives.add(item);
                    }
                }
            }
            return true;
        case "hash":
            // A numeric hash such as 42 is boxed as 42L; JSON null leaves hash null, and it is
            // then omitted on output.
            obj.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? Long.valueOf(jp.getLongValue()) : null;
            return true;
        default:
            return false;
        }
    }
    public static String serializeToJson(BnetDestinyRecordDefinition obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, obj, true);

        // Closing flushes the generator's buffer into the writer before its text is read.
        jg.close();
        return writer.toString();
    }
    /**
     * Pass writeBraces false to emit only the field entries inside an object the caller has
     * already opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordDefinition obj, boolean writeBraces) throws IOException {
        if (writeBraces) {
            jg.writeStartObject();
        }
        if (obj.displayName != null) {
            jg.writeFieldName("displayName");
            jg.writeString(obj.displayName);
        }
        if (obj.description != null) {
            jg.writeFieldName("description");
            jg.writeString(obj.description);
        }
        if (obj.recordValueUIStyle != null) {
            jg.writeFieldName("recordValueUIStyle");
            jg.writeString(obj.recordValueUIStyle);
        }
        if (obj.icon != null) {
            jg.writeFieldName("icon");
            jg.writeString(obj.icon);
        }
        if (obj.recruitmentTag != null) {
            jg.writeFieldName("recruitmentTag");
            jg.writeString(obj.recruitmentTag);
        }
        // A present list is always written, even when empty, while a null list is omitted.
        if (obj.rewards != null) {
            jg.writeFieldName("rewards");
            jg.writeStartArray();
            for (BnetDestinyRecordRewardDefinition i : obj.rewards) {
                BnetDestinyRecordRewardDefinition.serializeToJson(jg, i, true);
            }
            jg.writeEndArray();
        }
        if (obj.objectives != null) {
            jg.writeFieldName("objectives");
            jg.writeStartArray();
            for (BnetDestinyRecordObjectiveDefinition i : obj.objectives) {
                BnetDestinyRecordObjectiveDefinition.serializeToJson(jg, i, true);
            }
            jg.writeEndArray();
        }
        // Written last, after the subclass fields, regardless of where hash appeared in the input.
        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash.longValue());
        }
        if (writeBraces) {
            jg.writeEndObject();
        }
    }

    //
    // Deserializer
    //
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordDefinition> {
        @Override
        public BnetDestinyRecordDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyRecordDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Only printed; callers see the same null as for non-object input.
                e.printStackTrace();
            }
            return null;
        }
    }

    // toString returns the JSON form, or null if serialization fails
    @Override
    public String toString(){
        String ret = null;
        try {
            // Relies on the static serializer, so the output holds only non-null fields.
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyRecordDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
