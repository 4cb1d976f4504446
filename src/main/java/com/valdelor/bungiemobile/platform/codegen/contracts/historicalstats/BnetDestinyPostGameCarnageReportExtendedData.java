/*
 * Holds the extended part of a post-game carnage report: a list of per-weapon stats and a map of
 * named stat values, read from and written to JSON with Jackson's streaming API. parseFromJson
 * walks the object's fields and hands each one to processSingleField. That method fills the
 * matching member and passes element parsing to BnetDestinyHistoricalWeaponStats and
 * BnetDestinyHistoricalStatsValue. Deserializer wraps parsing for callers that cannot take checked
 * exceptions, and serializeToJson writes the members back, which toString reuses. Parsing expects
 * the parser to already sit on the object's START_OBJECT token.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyPostGameCarnageReportExtendedData extends BnetDataModel {
    /**
     * Parsed weapon entries. JSON null elements and elements that parse to null are dropped, so
     * after parsing the list holds no nulls.
     */
    public List<BnetDestinyHistoricalWeaponStats> weapons;

    /**
     * Stat values keyed by the HTML-unescaped JSON field name; entries whose value is JSON null
     * are left out.
     */
    public Map<String, BnetDestinyHistoricalStatsValue> values;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyPostGameCarnageReportExtendedData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyPostGameCarnageReportExtendedData React = new BnetDestinyPostGameCarnageReportExtendedData();
        // A non-object token (null, a scalar or an array) yields null, and skipChildren steps past
        // an array so the caller's parser stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass lands on a FIELD_NAME, moves to its value and lets processSingleField read it.
        // skipChildren then skips the whole value of an unknown field, or of a known field with
        // the wrong shape, so nested fields are not mistaken for this object's own.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(React, fieldName, jp);
            jp.skipChildren();
        }
        return React;
    }

    public static boolean processSingleField(BnetDestinyPostGameCarnageReportExtendedData React, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "weapons" : {
                // A fresh list replaces any earlier one. If the value is not an array, including
                // JSON null, weapons ends up as an empty list rather than null, so serializing
                // afterwards writes "weapons": [].
                List<BnetDestinyHistoricalWeaponStats> weapons = new ArrayList<BnetDestinyHistoricalWeaponStats>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyHistoricalWeaponStats T;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            T = null;
                        } else {
                            T = BnetDestinyHistoricalWeaponStats.parseFromJson(jp);
                        }
                        if (T != null) {
                            weapons.add(T);
                        }
                    }
                }

                React.weapons = weapons;
                return true;
            }

            case "values" : {
                Map<String, BnetDestinyHistoricalStatsValue> values = new HashMap<String, BnetDestinyHistoricalStatsValue>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Inside the object each iteration starts on a FIELD_NAME token, so K is the
                    // key's text.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String K;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            K = null;
                        } else {
                            K = jp.getText();
                        }

                        // Keys are HTML-unescaped, e.g. "a&amp;b" becomes "a&b"; serialization
                        // writes the decoded key unchanged.
                        K = HtmlEscape.unescapeHtml(K);

                        BnetDestinyHistoricalStatsValue V;
                        // Moves from the key to its value before parsing it.
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            V = null;
                        } else {
                            V = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        }

                        // put overwrites on duplicate keys, so the last one wins. Two raw keys
                        // that decode to the same text, such as "a&amp;b" and "a&b", collapse into
                        // one entry.
                        if (K != null && V != null) {
                            values.put(K, V);
                        }
                    }
                }

                // HashMap keeps no order, so serializeToJson may write the keys in a different
                // order than they were read.
                React.values = values;
                return true;
            }

            default: return false;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyPostGameCarnageReportExtendedData> {
        @Override
        public BnetDestinyPostGameCarnageReportExtendedData deserializer(JsonParser jp) {
            BnetDestinyPostGameCarnageReportExtendedData React = null;
            // Only IOException and JSONException are caught; they are printed and give a null
            // result, while unchecked exceptions reach the caller.
            try {
                React = BnetDestinyPostGameCarnageReportExtendedData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return React;
        }
    }

    public static String serializeToJson(BnetDestinyPostGameCarnageReportExtendedData object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        // Closing flushes the generator's buffered output into the StringWriter, so it must happen
        // before the writer is read.
        jg.close();
        return writer.toString();
    }

    /**
     * With outer false only the field entries are written, without braces, so a caller can merge
     * them into an object it has already opened. Null members are omitted rather than written as
     * JSON null.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyPostGameCarnageReportExtendedData object, boolean outer) throws IOException {
        if (outer) jg.writeStartObject();

       if (object.weapons != null) {
           jg.writeFieldName("weapons");
           jg.writeStartArray();
           for (BnetDestinyHistoricalWeaponStats i : object.weapons) {
               BnetDestinyHistoricalWeaponStats.serializeToJson(jg, i, true);
           }
           jg.writeEndArray();
       }

       if (object.values != null) {
           jg.writeFieldName("values");
           jg.writeStartObject();
           for (Map.Entry<String, BnetDestinyHistoricalStatsValue> i : object.values.entrySet()) {
               jg.writeFieldName(i.getKey().toString());
               BnetDestinyHistoricalStatsValue.serializeToJson(jg, i.getValue(), true);
           }
           jg.writeEndObject();
       }

        if (outer) jg.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyPostGameCarnageReportExtendedData", "Failed to serialize ");
            return null;
        }
    }
    
}
