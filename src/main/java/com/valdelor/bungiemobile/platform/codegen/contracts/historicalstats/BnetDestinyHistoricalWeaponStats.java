/*
 * Holds a numeric reference id and a map of named stat values, and converts them to and from JSON
 * through Jackson's streaming API. parseFromJson loops over an object's fields and lets
 * processSingleField fill each known one. The values map is read entry by entry, and each value is
 * passed to the nested type's parseFromJson. serializeToJson writes the id and the map back,
 * delegating each map value to the nested serializer. toString and the nested Deserializer wrap
 * these paths and return null on failure.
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

public class BnetDestinyHistoricalWeaponStats extends BnetDataModel {
    public Long referenceId;
    /**
     * Stays null only when the field is absent; any present value, even null or a non-object,
     * becomes a map, possibly empty.
     */
    public Map<String, BnetDestinyHistoricalStatsValue> values;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyHistoricalWeaponStats parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyHistoricalWeaponStats instance = new BnetDestinyHistoricalWeaponStats();
        // The parser must already be on the opening brace; a fresh parser with no current token
        // gives null.
        if( parser.getCurrentToken() == JsonToken.START_OBJECT ) {
            while( parser.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                processSingleField(instance, fieldName, parser);
                // Skips the rest of an object or array value left open, such as an unknown field's
                // value, so the next token is a field name or the closing brace.
                parser.skipChildren();
            }
        } else {
            parser.skipChildren();
            instance = null;
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyHistoricalWeaponStats instance, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;

        switch( fieldName ) {
            case "referenceId":
                {
                    Long tmp;
                    if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        tmp = null;
                    } else {
                        // A non-numeric token makes Jackson throw, and so does a number beyond the
                        // long range; either exception propagates to the caller.
                        tmp = parser.getLongValue();
                    }
                    instance.referenceId = tmp;
                }
                handled = true;
                break;
            case "values":
                {
                    // Starts empty and is assigned even when the JSON value is not an object, so
                    // "values": null gives an empty map, which serialization then writes as
                    // "values":{}.
                    Map<String, BnetDestinyHistoricalStatsValue> tmp = new HashMap<>();
                    if( parser.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while( parser.nextToken() != JsonToken.END_OBJECT ) {
                            String key;
                            if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                key = null;
                            } else {
                                // On a FIELD_NAME token getText returns the name, and the name is
                                // entity-decoded, so "a&amp;b" and "a&b" become the same key and
                                // the later entry wins.
                                key = HtmlEscape.unescapeHtml(parser.getText());
                            }

                            parser.nextToken();

                            BnetDestinyHistoricalStatsValue value;
                            if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                value = null;
                            } else {
                                value = BnetDestinyHistoricalStatsValue.parseFromJson(parser);
                            }

                            // Entries with a null value are dropped, so {"k": null} leaves the map
                            // empty; a repeated key keeps its last value.
                            if( key != null && value != null ) {
                                tmp.put(key, value);
                            }
                        }
                    } 
                    instance.values = tmp;
                }
                handled = true;
                break;
        }

        return handled;
    }

    public static String serializeToJson(BnetDestinyHistoricalWeaponStats instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalWeaponStats instance, boolean includeStartAndEndObject) throws IOException {
        if( includeStartAndEndObject ) {
            jsonGenerator.writeStartObject();
        }

        if( instance.referenceId != null ) {
            jsonGenerator.writeFieldName("referenceId");
            jsonGenerator.writeNumber(instance.referenceId);
        }

        if( instance.values != null ) {
            jsonGenerator.writeFieldName("values");
            jsonGenerator.writeStartObject();
            // HashMap iteration order is unspecified, so keys may be written in a different order
            // than they were read.
            for( Map.Entry<String, BnetDestinyHistoricalStatsValue> element : instance.values.entrySet() ) {
                jsonGenerator.writeFieldName(element.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, element.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        if( includeStartAndEndObject ) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning when the generator throws.
     */
    @Override
    public String toString() {
        String json = null;
        try {
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalWeaponStats", "Failed to serialize ");
        }
        return json;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalWeaponStats> {
        @Override
        public BnetDestinyHistoricalWeaponStats deserializer(JsonParser parser) {
            BnetDestinyHistoricalWeaponStats result;
            try {
                result = BnetDestinyHistoricalWeaponStats.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Both IO and JSON exceptions become null, the same result as non-object input.
                result = null;
            }
            return result;
        }
    }
}
