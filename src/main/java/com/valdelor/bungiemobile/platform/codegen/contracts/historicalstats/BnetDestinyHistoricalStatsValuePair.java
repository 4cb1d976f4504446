/*
 * Carries a numeric stat value and its display text, and converts them to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks an object's fields and passes each
 * one to processSingleField, which sets the matching public field. serializeToJson writes the
 * non-null fields back out. toString and the nested Deserializer wrap these paths and turn their
 * exceptions into a null result.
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
import org.unbescape.html.HtmlEscape;

public class BnetDestinyHistoricalStatsValuePair extends BnetDataModel {
    /**
     * Null for a JSON null and for an absent field; serialization omits the field in both cases,
     * so the two cannot be told apart after a round trip.
     */
    public Double value;
    public String displayValue;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Starts at the parser's current token without advancing, so the caller must already be on
     * START_OBJECT; otherwise the result is null. Unknown fields are read past and ignored.
     */
    public static BnetDestinyHistoricalStatsValuePair parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyHistoricalStatsValuePair instance = new BnetDestinyHistoricalStatsValuePair();
        if( parser.getCurrentToken() == JsonToken.START_OBJECT ) {
            while( parser.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                processSingleField(instance, fieldName, parser);
                // Does nothing after a scalar; after an unknown object or array value it skips to
                // the matching end token, so the next nextToken lands on the following field name.
                parser.skipChildren();
            }
        } else {
            // A non-object value such as an array is consumed whole, so the caller's stream stays
            // aligned.
            parser.skipChildren();
            instance = null;
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyHistoricalStatsValuePair instance, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;

        switch( fieldName ) {
            case "value":
                {
                    Double tmp;
                    if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        tmp = null;
                    } else {
                        // Jackson throws if the token is not numeric, for example the string "12",
                        // and the exception propagates out of parseFromJson.
                        tmp = parser.getDoubleValue();
                    }
                    instance.value = tmp;
                }
                handled = true;
                break;
            case "displayValue":
                {
                    String tmp;
                    if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        tmp = null;
                    } else {
                        // Entities are decoded on read but are not encoded again on write, so
                        // "&amp;" comes back out as "&".
                        tmp = HtmlEscape.unescapeHtml(parser.getText());
                    }
                    instance.displayValue = tmp;
                }
                handled = true;
                break;
        }

        return handled;
    }

    public static String serializeToJson(BnetDestinyHistoricalStatsValuePair instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * With includeStartAndEndObject false, only the field entries are written, for a caller that
     * has already opened an enclosing object.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsValuePair instance, boolean includeStartAndEndObject) throws IOException {
        if( includeStartAndEndObject ) {
            jsonGenerator.writeStartObject();
        }

        if( instance.value != null ) {
            jsonGenerator.writeFieldName("value");
            jsonGenerator.writeNumber(instance.value);
        }

        if( instance.displayValue != null ) {
            jsonGenerator.writeFieldName("displayValue");
            jsonGenerator.writeString(instance.displayValue);
        }

        if( includeStartAndEndObject ) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns compact JSON such as {"value":3.0,"displayValue":"3"}, or null when serialization
     * throws.
     */
    @Override
    public String toString() {
        String json = null;
        try {
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalStatsValuePair", "Failed to serialize ");
        }
        return json;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsValuePair> {
        @Override
        public BnetDestinyHistoricalStatsValuePair deserializer(JsonParser parser) {
            BnetDestinyHistoricalStatsValuePair result;
            try {
                result = BnetDestinyHistoricalStatsValuePair.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Malformed input and non-object input both end up as null here.
                result = null;
            }
            return result;
        }
    }
}
