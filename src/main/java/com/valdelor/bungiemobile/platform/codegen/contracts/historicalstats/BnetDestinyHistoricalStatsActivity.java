/*
 * Represents one activity reference in historical stats: two numeric ids, an instance id kept as
 * text, and a mode enum, all parsed and written with Jackson's streaming API. parseFromJson steps
 * through the object's fields and hands each one to processSingleField, which converts the value
 * by field name. Unrecognised names are skipped. Writing emits only non-null fields, with the mode
 * always as its numeric value, and toString and the Deserializer turn errors into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyHistoricalStatsActivity extends BnetDataModel {
    public Long referenceId;
    public String instanceId;
    public BnetDestinyActivityModeType mode;
    public Long activityTypeHashOverride;

    public static BnetDestinyHistoricalStatsActivity parseFromJson(JsonParser jp) throws IOException, JSONException{
        BnetDestinyHistoricalStatsActivity obj = new BnetDestinyHistoricalStatsActivity();
        // Returns null unless the parser is positioned on START_OBJECT. An array or object value
        // is skipped so the caller can continue at the next token.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            // Advances from the field name to its value; every branch of processSingleField
            // expects the parser to be on the value token.
            jp.nextToken();
            processSingleField(obj, name, jp);
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyHistoricalStatsActivity obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "referenceId":
            // A JSON null keeps the field null, which the serializer later treats as absent.
            obj.referenceId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            return true;
            case "instanceId":
            // Kept as a string and HTML-unescaped on read. For example, a&amp;b becomes a&b.
            obj.instanceId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml( jp.getText());
            return true;
            case "mode":
            // The mode may arrive either as its numeric value or as its name
            obj.mode = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDestinyActivityModeType.fromInt(jp.getIntValue()) : BnetDestinyActivityModeType.fromString(jp.getText());
            return true;
            case "activityTypeHashOverride":
            obj.activityTypeHashOverride = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyHistoricalStatsActivity obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        // Closing flushes the generator's buffer into sw. Without it, the string could miss the
        // tail of the JSON.
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator g, BnetDestinyHistoricalStatsActivity obj, boolean writeFieldName) throws IOException {
        // With writeFieldName false, no braces are written and the four fields land in the object
        // the caller has open.
        if (writeFieldName) g.writeStartObject();
        if (obj.referenceId != null) {
            g.writeFieldName("referenceId");
            g.writeNumber(obj.referenceId);
        }
        if (obj.instanceId != null) {
            g.writeFieldName("instanceId");
            // Written as stored, without re-escaping. Each parse unescapes once, so a&amp;amp;b
            // reads as a&amp;b, then as a&b after a second round trip.
            g.writeString(obj.instanceId);
        }
        if (obj.mode != null) {
            g.writeFieldName("mode");
            // Whichever form was read, the mode is written back as the number from getValue(), so
            // a mode given by name in the input does not come back by name.
            g.writeNumber(obj.mode.getValue());
        }
        if (obj.activityTypeHashOverride != null) {
            g.writeFieldName("activityTypeHashOverride");
            g.writeNumber(obj.activityTypeHashOverride);
        }
        if (writeFieldName) g.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsActivity> {
        @Override
        public BnetDestinyHistoricalStatsActivity deserializer(JsonParser p) {
            // Prints the stack trace and returns null on failure. Null is also what a non-object
            // input returns.
            try { return BnetDestinyHistoricalStatsActivity.parseFromJson(p); } catch(IOException | JSONException e) { e.printStackTrace(); }
            return null;
        }
    }

    @Override
    public String toString() {
        String value = null;
        // A serialization IOException is logged under the class name, and toString returns null.
        try { value = serializeToJson(this); } catch(IOException e) { Log.w("BnetDestinyHistoricalStatsActivity", "Failed to serialize "); }
        return value;
    }
}
