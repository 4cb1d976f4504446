/*
 * Reads a JSON object of stat maps (all time plus three tiers) and daily and monthly period-group
 * lists from a Jackson token stream into this model, and writes it back out. parseFromJson walks
 * the object's fields and hands each value token to processSingleField. That method fills one
 * field and leaves the parser on that value's last token. serializeToJson reverses the process and
 * omits null fields. Map values and list elements are delegated to the value and period-group
 * classes' own parseFromJson and serializeToJson, so the nesting of calls mirrors the nesting of
 * the JSON.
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

public class BnetDestinyHistoricalStatsByPeriod extends BnetDataModel {

    /**
     * Returns the JSON text from serializeToJson, or null after a logged warning if the generator
     * throws, so callers printing this object can receive null.
     */
    @Override
    public String toString() {
        String serializedObject = null;
        try {
            serializedObject = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalStatsByPeriod", "Failed to serialize ");
        }

        return serializedObject;
    }

    /**
     * Keyed by HTML-unescaped field names; after parsing, none of the four maps holds a null key
     * or value, and a field present in the input is never null, only possibly empty, while an
     * absent field stays null.
     */
    public Map<String, BnetDestinyHistoricalStatsValue> allTime;
    public Map<String, BnetDestinyHistoricalStatsValue> allTimeTier1;
    public Map<String, BnetDestinyHistoricalStatsValue> allTimeTier2;
    public Map<String, BnetDestinyHistoricalStatsValue> allTimeTier3;
    /**
     * Same rule as the maps: a present field becomes a list, possibly empty, with no null
     * elements, and an absent field stays null.
     */
    public List<BnetDestinyHistoricalStatsPeriodGroup> daily;
    public List<BnetDestinyHistoricalStatsPeriodGroup> monthly;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapter for generic deserialization code: any IOException or JSONException is printed and
     * turned into null, so a null result means either a parse failure or a value that was not a
     * JSON object.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsByPeriod> {
        @Override
        public BnetDestinyHistoricalStatsByPeriod deserializer(JsonParser jp) {
            BnetDestinyHistoricalStatsByPeriod tempObject;

            try {
                tempObject = BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                tempObject = null;
            }
            return tempObject;
        }
    }

    /**
     * Parses a JavaScript object to a BnetDestinyHistoricalStatsByPeriod.
     *
     * @param jp The parser object to read from.
     * @return The BnetDestinyHistoricalStatsByPeriod that got parsed.
     */
    public static BnetDestinyHistoricalStatsByPeriod parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyHistoricalStatsByPeriod instance = new BnetDestinyHistoricalStatsByPeriod();

        // The parser must already sit on the value's first token, not before it; a caller that has
        // just read a field name has to call nextToken first, as processSingleField's callers do.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            // Inside the loop each nextToken lands on a FIELD_NAME, so getCurrentName gives the
            // key and the following nextToken moves onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // skipChildren only acts when the current token opens an object or array: for an
                // unknown field with such a value it skips the whole subtree so the loop resumes
                // at the next field name, while handled fields already leave the parser on the
                // closing token and nothing is skipped.
                jp.skipChildren();
            }
        } else {
            // A non-object value such as an array is skipped whole so the parser ends on its last
            // token, and the caller gets null instead of an empty instance.
            jp.skipChildren();
            instance = null;
        }

        return instance;
    }

    /**
     * Parses a single field in a JavaScript object to a BnetDestinyHistoricalStatsByPeriod.
     *
     * @param instance The object to fill in.
     * @param fieldName The name of the field.
     * @param jp The parser object to read from.
     * @return Whether or not the field was processed.
     */
    public static boolean processSingleField(BnetDestinyHistoricalStatsByPeriod instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean processed = true;

        // Called with the parser on the field's value token; each case must leave it on that
        // value's last token (the matching END_OBJECT or END_ARRAY for containers), because
        // parseFromJson advances from there to the next field name.
        switch(fieldName) {
            case "allTime":
            {
                HashMap<String, BnetDestinyHistoricalStatsValue> valuesMap = new HashMap<>();
                // Any value that is not an object, JSON null included, leaves the map empty rather
                // than null, so {"allTime": null} parses to an empty allTime map.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    String key;
                    BnetDestinyHistoricalStatsValue value;

                    // Each pass reads one key/value pair; the loop stops on the map's END_OBJECT,
                    // which is the position the caller expects.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            // Keys are HTML-unescaped, so "a&amp;b" is stored as "a&b" and is
                            // later written back as "a&b".
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        // Moves from the key onto its value so the nested parser starts on the
                        // value's START_OBJECT.
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            value = null;
                        } else {
                            value = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        }

                        // Entries whose value is JSON null or whose nested parse returns null are
                        // dropped rather than stored; with a repeated key, HashMap.put keeps the
                        // last value read.
                        if (key != null && value != null) {
                            valuesMap.put(key, value);
                        }
                    }
                }

                instance.allTime = valuesMap;
            }
            break;

            // The three tier maps are read exactly as allTime is, differing only in the field they
            // fill.
            case "allTimeTier1":
            {
                HashMap<String, BnetDestinyHistoricalStatsValue> valuesMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    String key;
                    BnetDestinyHistoricalStatsValue value;

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            value = null;
                        } else {
                            value = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        }

                        if (key != null && value != null) {
                            valuesMap.put(key, value);
                        }
                    }
                }

                instance.allTimeTier1 = valuesMap;
            }
            break;

            case "allTimeTier2":
            {
                HashMap<String, BnetDestinyHistoricalStatsValue> valuesMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    String key;
                    BnetDestinyHistoricalStatsValue value;

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            value = null;
                        } else {
                            value = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        }

                        if (key != null && value != null) {
                            valuesMap.put(key, value);
                        }
                    }
                }

                instance.allTimeTier2 = valuesMap;
            }
            break;

            case "allTimeTier3":
            {
                HashMap<String, BnetDestinyHistoricalStatsValue> valuesMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    String key;
                    BnetDestinyHistoricalStatsValue value;

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            value = null;
                        } else {
                            value = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        }

                        if (key != null && value != null) {
                            valuesMap.put(key, value);
                        }
                    }
                }

                instance.allTimeTier3 = valuesMap;
            }
            break;

            case "daily":
            {
                ArrayList<BnetDestinyHistoricalStatsPeriodGroup> arrayList = new ArrayList<>();
                // As with the maps, a non-array value including JSON null yields an empty list,
                // not null.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    BnetDestinyHistoricalStatsPeriodGroup arrayItem;

                    while (jp.nextToken() !=  JsonToken.END_ARRAY) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            arrayItem = null;
                        }else {
                            arrayItem = BnetDestinyHistoricalStatsPeriodGroup.parseFromJson(jp);
                        }

                        // Null elements are dropped, so [{...}, null, {...}] gives a list of two
                        // groups and list indices no longer match the input array.
                        if (arrayItem != null) {
                            arrayList.add(arrayItem);
                        }
                    }
                }

                instance.daily = arrayList;
            }
            break;

            case "monthly":
            {
                ArrayList<BnetDestinyHistoricalStatsPeriodGroup> arrayList = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    BnetDestinyHistoricalStatsPeriodGroup arrayItem;

                    while (jp.nextToken() !=  JsonToken.END_ARRAY) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            arrayItem = null;
                        }else {
                            arrayItem = BnetDestinyHistoricalStatsPeriodGroup.parseFromJson(jp);
                        }

                        if (arrayItem != null) {
                            arrayList.add(arrayItem);
                        }
                    }
                }

                instance.monthly = arrayList;
            }
            break;

            // Unknown fields return false without consuming anything; parseFromJson's skipChildren
            // then skips their values.
            default:
                processed = false;
                break;
        }

        return processed;
    }

    /**
     * Serializes a BnetDestinyHistoricalStatsByPeriod.
     *
     * @param object The object to serialize.
     * @return A String representing the serialized object.
     */
    public static String serializeToJson(BnetDestinyHistoricalStatsByPeriod object) throws IOException {
        // Output is built in memory and returned as one String.
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(jsonGenerator, object, true);
        // Closing flushes the generator's buffered output into the writer; reading
        // writer.toString() before close could return truncated or empty text.
        jsonGenerator.close();

        return writer.toString();
    }

    /**
     * Serializes a BnetDestinyHistoricalStatsByPeriod.
     *
     * @param jsonGenerator The generator used to serialize the object.
     * @param object The object to serialize.
     * @param parentCall If set to true the beginning and end objects get written.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsByPeriod object, boolean parentCall) throws IOException {
        // parentCall false lets a caller that has already opened an object merge these fields into
        // it; nested values below are always written with true so each gets its own braces.
        if (parentCall) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are omitted rather than written as JSON null, so parsing the output back
        // leaves them null, while an empty map is written as {} and parses back to an empty map.
        if (object.allTime != null) {
            jsonGenerator.writeFieldName("allTime");
            jsonGenerator.writeStartObject();

            // Entries come out in HashMap iteration order, which need not match the order of the
            // parsed input.
            for (Map.Entry<String, BnetDestinyHistoricalStatsValue> entry : object.allTime.entrySet()) {
                // A null key, which parsing never stores but code assigning the map directly
                // could, would throw NullPointerException here.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, entry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        if (object.allTimeTier1 != null) {
            jsonGenerator.writeFieldName("allTimeTier1");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, BnetDestinyHistoricalStatsValue> entry : object.allTimeTier1.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, entry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        if (object.allTimeTier2 != null) {
            jsonGenerator.writeFieldName("allTimeTier2");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, BnetDestinyHistoricalStatsValue> entry : object.allTimeTier2.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, entry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        if (object.allTimeTier3 != null) {
            jsonGenerator.writeFieldName("allTimeTier3");
            jsonGenerator.writeStartObject();

            for (Map.Entry<String, BnetDestinyHistoricalStatsValue> entry : object.allTimeTier3.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, entry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        // Each period group is written as its own object inside the array, in list order.
        if (object.daily != null) {
            jsonGenerator.writeFieldName("daily");
            jsonGenerator.writeStartArray();

            for (BnetDestinyHistoricalStatsPeriodGroup element : object.daily) {
                BnetDestinyHistoricalStatsPeriodGroup.serializeToJson(jsonGenerator, element, true);
            }

            jsonGenerator.writeEndArray();
        }

        if (object.monthly != null) {
            jsonGenerator.writeFieldName("monthly");
            jsonGenerator.writeStartArray();

            for (BnetDestinyHistoricalStatsPeriodGroup element : object.monthly) {
                BnetDestinyHistoricalStatsPeriodGroup.serializeToJson(jsonGenerator, element, true);
            }

            jsonGenerator.writeEndArray();
        }

        if (parentCall) {
            jsonGenerator.writeEndObject();
        }
    }
}
