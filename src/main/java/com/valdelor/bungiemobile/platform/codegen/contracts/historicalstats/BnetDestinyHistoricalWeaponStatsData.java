/*
 * Wraps a list of per-weapon stat records and converts it to and from JSON with Jackson's
 * streaming parser and generator. parseFromJson scans an object's fields, and processSingleField
 * reads the weapons array element by element through the weapon type's own parseFromJson.
 * serializeToJson writes the list back as an array in list order. toString and the nested
 * Deserializer wrap these two paths and return null on failure.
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
import java.util.List;

import org.json.JSONException;

public class BnetDestinyHistoricalWeaponStatsData extends BnetDataModel {
    /**
     * Null only if the field was absent; a present value always gives a list, and that list never
     * contains null elements.
     */
    public List<BnetDestinyHistoricalWeaponStats> weapons;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyHistoricalWeaponStatsData parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyHistoricalWeaponStatsData instance = new BnetDestinyHistoricalWeaponStatsData();
        // Reading starts at the current token, so the caller must already have moved onto the
        // opening brace.
        if( parser.getCurrentToken() == JsonToken.START_OBJECT ) {
            while( parser.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                processSingleField(instance, fieldName, parser);
                // Skips an unknown field's object or array value; after scalars and after the
                // fully read weapons array it does nothing.
                parser.skipChildren();
            }
        } else {
            parser.skipChildren();
            instance = null;
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyHistoricalWeaponStatsData instance, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;

        switch( fieldName ) {
            case "weapons":
                {
                    // Anything other than an array, including null, leaves this list empty, so
                    // "weapons": null parses to [] and is written back as "weapons":[].
                    List<BnetDestinyHistoricalWeaponStats> tmp = new ArrayList<>();
                    if( parser.getCurrentToken() == JsonToken.START_ARRAY ) {
                        while( parser.nextToken() != JsonToken.END_ARRAY ) {
                            BnetDestinyHistoricalWeaponStats element;
                            if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                element = null;
                            } else {
                                element = BnetDestinyHistoricalWeaponStats.parseFromJson(parser);
                            }
                            // Null array entries and elements whose parse returns null are
                            // dropped, so [null, {...}] yields one weapon and later indexes shift.
                            if( element != null ) {
                                tmp.add(element);
                            }
                        }
                    }
                    instance.weapons = tmp;
                }
                handled = true;
                break;
        }

        return handled;
    }

    public static String serializeToJson(BnetDestinyHistoricalWeaponStatsData instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * Passing false writes only the weapons entry, so a caller can place it inside an object it
     * has already started.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalWeaponStatsData instance, boolean includeStartAndEndObject) throws IOException {
        if( includeStartAndEndObject ) {
            jsonGenerator.writeStartObject();
        }

        if( instance.weapons != null ) {
            jsonGenerator.writeFieldName("weapons");
            jsonGenerator.writeStartArray();
            // Elements are written in list order, each as its own object.
            for( BnetDestinyHistoricalWeaponStats element : instance.weapons ) {
                BnetDestinyHistoricalWeaponStats.serializeToJson(jsonGenerator, element, true);
            }
            jsonGenerator.writeEndArray();
        }

        if( includeStartAndEndObject ) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Gives null instead of JSON when serialization throws.
     */
    @Override
    public String toString() {
        String json = null;
        try {
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalWeaponStatsData", "Failed to serialize ");
        }
        return json;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalWeaponStatsData> {
        @Override
        public BnetDestinyHistoricalWeaponStatsData deserializer(JsonParser parser) {
            BnetDestinyHistoricalWeaponStatsData result;
            try {
                result = BnetDestinyHistoricalWeaponStatsData.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                // The stack trace is printed and null is returned, which callers cannot tell apart
                // from non-object input.
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }
}
