/*
 * Represents one stats group for a single period, with a timestamp, activity details and a map of
 * named stat values, and moves it between JSON and objects through a Jackson token stream.
 * parseFromJson iterates the object's fields. processSingleField converts each value and leaves
 * the parser on its last token, and the trailing skipChildren discards unknown nested values.
 * serializeToJson writes the non-null fields in declaration order, delegating activity details and
 * each stat value to their own classes.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/** Single group of historical stats, with an associated period of time */
public class BnetDestinyHistoricalStatsPeriodGroup extends BnetDataModel {

    @Override
    public String toString() {
        String serializedObject = null;
        try {
            serializedObject = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalStatsPeriodGroup", "Failed to serialize ");
        }

        return serializedObject;
    }

    /**
     * Parsed from the value's text by the Joda DateTime constructor and written back with
     * toString, so the output text can differ from the input while naming the same instant.
     */
    public DateTime period;
    public BnetDestinyHistoricalStatsActivity activityDetails;
    /**
     * A field present in the input is non-null here, possibly empty; the parser never stores null
     * keys or values.
     */
    public Map<String, BnetDestinyHistoricalStatsValue> values;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Wraps parseFromJson and returns null on IOException or JSONException; an
     * IllegalArgumentException from an unparseable period is not caught here and reaches the
     * caller.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsPeriodGroup> {
        @Override
        public BnetDestinyHistoricalStatsPeriodGroup deserializer(JsonParser jp) {
            BnetDestinyHistoricalStatsPeriodGroup tempObject;

            try {
                tempObject = BnetDestinyHistoricalStatsPeriodGroup.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                tempObject = null;
            }
            return tempObject;
        }
    }

    /**
     * Parses a JavaScript object to a BnetDestinyHistoricalStatsPeriodGroup.
     *
     * @param jp The parser object to read from.
     * @return The BnetDestinyHistoricalStatsPeriodGroup that got parsed.
     */
    public static BnetDestinyHistoricalStatsPeriodGroup parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyHistoricalStatsPeriodGroup instance = new BnetDestinyHistoricalStatsPeriodGroup();

        // Requires the parser to already be on START_OBJECT; any other token is skipped and null
        // returned.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Only has an effect when the current token opens an object or array, that is, for
                // an unknown field's container value; handled fields leave the parser on a closing
                // or scalar token.
                jp.skipChildren();
            }
        } else {
            jp.skipChildren();
            instance = null;
        }

        return instance;
    }

    /**
     * Parses a single field in a JavaScript object to a BnetDestinyHistoricalStatsPeriodGroup.
     *
     * @param instance The object to fill in.
     * @param fieldName The name of the field.
     * @param jp The parser object to read from.
     * @return Whether or not the field was processed.
     */
    public static boolean processSingleField(BnetDestinyHistoricalStatsPeriodGroup instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean processed = true;

        switch(fieldName) {
            case "period":
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    instance.period = null;
                } else {
                    // getText takes the raw token text, so a quoted ISO date string parses, while
                    // text the Joda parser rejects throws IllegalArgumentException out of this
                    // method.
                    instance.period = new DateTime(jp.getText());
                }
                break;

            case "activityDetails":
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    instance.activityDetails = null;
                } else {
                    instance.activityDetails = BnetDestinyHistoricalStatsActivity.parseFromJson(jp);
                }
                break;

            case "values":
            {
                HashMap<String, BnetDestinyHistoricalStatsValue> valuesMap = new HashMap<>();
                // A JSON null or any non-object value leaves values as an empty map, never null.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    String key;
                    BnetDestinyHistoricalStatsValue value;

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            // Field name text is HTML-unescaped before use as the key, so keys may
                            // differ from the raw JSON names.
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        // Steps from the key to its value; the nested parser then consumes the
                        // value through its END_OBJECT.
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            value = null;
                        } else {
                            value = BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        }

                        // Pairs with a null value, or whose nested parse returned null, are left
                        // out; a repeated key keeps the last value.
                        if (key != null && value != null) {
                            valuesMap.put(key, value);
                        }
                    }
                }

                instance.values = valuesMap;
            }
            break;

            // Unknown field names return false and are skipped by the caller's skipChildren.
            default:
                processed = false;
                break;
        }

        return processed;
    }

    /**
     * Serializes a BnetDestinyHistoricalStatsPeriodGroup.
     *
     * @param object The object to serialize.
     * @return A String representing the serialized object.
     */
    public static String serializeToJson(BnetDestinyHistoricalStatsPeriodGroup object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();

        return writer.toString();
    }

    /**
     * Serializes a BnetDestinyHistoricalStatsPeriodGroup.
     *
     * @param jsonGenerator The generator used to serialize the object.
     * @param object The object to serialize.
     * @param parentCall If set to true the beginning and end objects get written.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsPeriodGroup object, boolean parentCall) throws IOException {
        if (parentCall) {
            jsonGenerator.writeStartObject();
        }

        if (object.period != null) {
            jsonGenerator.writeFieldName("period");
            // Emits the DateTime's own ISO-8601 rendering, including milliseconds and zone offset.
            jsonGenerator.writeString(object.period.toString());
        }

        if (object.activityDetails != null) {
            jsonGenerator.writeFieldName("activityDetails");
            BnetDestinyHistoricalStatsActivity.serializeToJson(jsonGenerator, object.activityDetails, true);
        }

        if (object.values != null) {
            jsonGenerator.writeFieldName("values");
            jsonGenerator.writeStartObject();

            // Iteration order is the HashMap's, not the input order, and keys are written without
            // re-escaping.
            for (Map.Entry<String, BnetDestinyHistoricalStatsValue> entry : object.values.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, entry.getValue(), true);
            }

            jsonGenerator.writeEndObject();
        }

        // Writes the closing brace only when this call also opened one; with parentCall false the
        // caller owns both ends.
        if (parentCall) {
            jsonGenerator.writeEndObject();
        }
    }
}
