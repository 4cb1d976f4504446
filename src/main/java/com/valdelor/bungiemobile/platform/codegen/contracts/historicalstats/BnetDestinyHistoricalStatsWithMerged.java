/*
 * Pairs a results block with a merged per-period block and converts the pair to and from JSON
 * through Jackson's streaming API. parseFromJson loops over an object's fields and lets
 * processSingleField hand each known field to the nested type's own parseFromJson. serializeToJson
 * does the reverse, calling each nested type's serializer with its own braces. Both entry points
 * share the parser or generator with those nested calls, so the token position each call leaves
 * behind matters to the loop here.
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

import org.json.JSONException;

public class BnetDestinyHistoricalStatsWithMerged extends BnetDataModel {
    public BnetDestinyHistoricalStatsResults results;
    public BnetDestinyHistoricalStatsByPeriod merged;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyHistoricalStatsWithMerged parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyHistoricalStatsWithMerged instance = new BnetDestinyHistoricalStatsWithMerged();
        // The caller must have moved the parser onto the opening brace; any other current token,
        // including none, yields null.
        if( parser.getCurrentToken() == JsonToken.START_OBJECT ) {
            while( parser.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                // The handled result is ignored, so unknown fields are dropped without error.
                processSingleField(instance, fieldName, parser);
                // Does nothing if the current token is a closing brace; it only skips when the
                // current token still opens an object or array, as with an unknown field's value.
                parser.skipChildren();
            }
        } else {
            parser.skipChildren();
            instance = null;
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyHistoricalStatsWithMerged instance, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;

        switch( fieldName ) {
            case "results":
                {
                    BnetDestinyHistoricalStatsResults tmp;
                    // An explicit null is stored as null without calling the nested parser.
                    if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        tmp = null;
                    } else {
                        // The parser sits on the value's first token here, which is the position
                        // the nested parseFromJson reads from.
                        tmp = BnetDestinyHistoricalStatsResults.parseFromJson(parser);
                    }
                    instance.results = tmp;
                }
                handled = true;
                break;
            case "merged":
                {
                    BnetDestinyHistoricalStatsByPeriod tmp;
                    if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        tmp = null;
                    } else {
                        tmp = BnetDestinyHistoricalStatsByPeriod.parseFromJson(parser);
                    }
                    instance.merged = tmp;
                }
                handled = true;
                break;
        }

        return handled;
    }

    public static String serializeToJson(BnetDestinyHistoricalStatsWithMerged instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * Each present block is written after its field name with its own braces (true), giving for
     * example {"results":{...},"merged":{...}}; null blocks are left out.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsWithMerged instance, boolean includeStartAndEndObject) throws IOException {
        if( includeStartAndEndObject ) {
            jsonGenerator.writeStartObject();
        }

        if( instance.results != null ) {
            jsonGenerator.writeFieldName("results");
            BnetDestinyHistoricalStatsResults.serializeToJson(jsonGenerator, instance.results, true);
        }

        if( instance.merged != null ) {
            jsonGenerator.writeFieldName("merged");
            BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, instance.merged, true);
        }

        if( includeStartAndEndObject ) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Yields null instead of text if the generator throws.
     */
    @Override
    public String toString() {
        String json = null;
        try {
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalStatsWithMerged", "Failed to serialize ");
        }
        return json;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsWithMerged> {
        @Override
        public BnetDestinyHistoricalStatsWithMerged deserializer(JsonParser parser) {
            // Exceptions from this parser or the nested ones are printed and mapped to null, the
            // same result as non-object input.
            BnetDestinyHistoricalStatsWithMerged result;
            try {
                result = BnetDestinyHistoricalStatsWithMerged.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }
}
