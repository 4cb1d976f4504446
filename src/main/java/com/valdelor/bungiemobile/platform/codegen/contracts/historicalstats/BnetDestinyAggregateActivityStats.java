/*
 * Reads and writes one activity's aggregate stats: a numeric activityHash and a map from stat name
 * to a stats value object, using Jackson streaming tokens. parseFromJson loops over fields and
 * lets processSingleField fill whichever of the two it recognises. The map's values are parsed and
 * written by the value type's own methods. Serialization writes the hash first, then the map, and
 * toString and Deserializer wrap these calls, returning null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAggregateActivityStats extends BnetDataModel {
    public Map<String, BnetDestinyHistoricalStatsValue> values;
    public Long activityHash;

    public static BnetDestinyAggregateActivityStats parseFromJson(JsonParser jp) throws IOException, JSONException{
        BnetDestinyAggregateActivityStats obj = new BnetDestinyAggregateActivityStats();
        // Anything other than an object start returns null. A scalar is left as it is, and an
        // array or object value is skipped.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, name, jp);
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyAggregateActivityStats obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "values":
            // A fresh HashMap is created for each "values" field, so a repeated "values" key
            // replaces the whole map rather than merging into it.
            obj.values = new HashMap<String, BnetDestinyHistoricalStatsValue>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // Keys are HTML-unescaped as read. For example, a key sent as a&amp;b is
                    // stored as a&b.
                    String key= jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml( jp.getText());
                    // Moves from the field name to its value before that value is parsed.
                    jp.nextToken();
                    BnetDestinyHistoricalStatsValue value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                    // Entries with a null value are dropped. A repeated key within the object
                    // overwrites, so {"k":A,"k":B} keeps B.
                    if (key != null && value != null)  obj.values.put(key, value);
                }
            }
            return true;
            case "activityHash":
            // A JSON null stays null here, which makes the serializer omit activityHash.
            obj.activityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyAggregateActivityStats obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator g, BnetDestinyAggregateActivityStats obj, boolean writeFieldName) throws IOException {
        if (writeFieldName) g.writeStartObject();
        // Each field is written only when it is non-null, so a parsed object with missing fields
        // round-trips without them.
        if (obj.activityHash != null) {
            g.writeFieldName("activityHash");
            g.writeNumber(obj.activityHash);
        }
        if (obj.values != null) {
            g.writeFieldName("values");
            g.writeStartObject();
            // HashMap iteration order is unspecified, so the output key order may differ from the
            // input order.
            for(Map.Entry<String, BnetDestinyHistoricalStatsValue> item : obj.values.entrySet()) {
                g.writeFieldName(item.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(g, item.getValue(), true);
            }
            g.writeEndObject();
        }
        if (writeFieldName) g.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAggregateActivityStats> {
        @Override
        public BnetDestinyAggregateActivityStats deserializer(JsonParser p) {
            try { return BnetDestinyAggregateActivityStats.parseFromJson(p); } catch(IOException | JSONException e) { e.printStackTrace(); }
            return null;
        }
    }

    @Override
    public String toString() {
        String value = null;
        // When serialization throws, toString returns null instead of any text, and the warning
        // log carries only the class name.
        try { value = serializeToJson(this); } catch(IOException e) { Log.w("BnetDestinyAggregateActivityStats", "Failed to serialize "); }
        return value;
    }
}
