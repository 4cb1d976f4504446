/*
 * Models one service response whose "data" is a BnetDestinyActivityHistoryResults and whose
 * "definitions" is a BnetDefinitionSetDestinyActivityHistoryResults, and moves it between JSON and
 * objects with streaming Jackson calls. parseFromJson reads the keys of one object in order and
 * lets processSingleField assign recognised ones through the nested parsers. serializeToJson
 * writes the two fields back, either as a full object or as bare pairs. The shared DESERIALIZER
 * exposes parsing through ClassDeserializer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyActivityHistoryResults extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyActivityHistoryResults data;
    public BnetDefinitionSetDestinyActivityHistoryResults definitions;

    public BnetServiceResultDestinyActivityHistoryResults() {
    }

    public static BnetServiceResultDestinyActivityHistoryResults parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyActivityHistoryResults instance = new BnetServiceResultDestinyActivityHistoryResults();

        // An empty object {} passes this check and yields an instance with both fields null. A
        // non-object yields null itself, after its value is skipped.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

        // loop until we hit the END_OBJECT
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // read the property name then the value (which moves us past the name)
            final String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            // process the field, then skip whatever of its value was left unread
            processSingleField(instance, currentFieldName, jp);
            // Needed for unknown keys whose value is an object or array: without the skip, the
            // loop would treat that value's inner tokens as fields of this object.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Only the two known keys set a field. If a key appears twice, the later value replaces the
     * earlier one.
     */
    public static boolean processSingleField(BnetServiceResultDestinyActivityHistoryResults instance, String currentFieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledSingleField = true;

        switch (currentFieldName) {
            case "data":
                // JSON null maps to a null field without entering the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyActivityHistoryResults.parseFromJson(jp) : null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyActivityHistoryResults.parseFromJson(jp) : null;
                break;
            default:
                handledSingleField = false;
        }

        return handledSingleField;
    }

    public static String serializeToJson(BnetServiceResultDestinyActivityHistoryResults object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // True makes the output a complete object. jg.close() then flushes the text into the
        // writer before toString reads it.
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Passing false writes only the key/value pairs, so the caller must open and close the
     * enclosing object itself.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyActivityHistoryResults object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }

        if (object.data != null) {
            jg.writeFieldName("data");
            BnetDestinyActivityHistoryResults.serializeToJson(jg, object.data, true);
        }

        if (object.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyActivityHistoryResults.serializeToJson(jg, object.definitions, true);
        }

        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            // A failed write logs a warning and leaves the result null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyActivityHistoryResults", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyActivityHistoryResults> {
        @Override
        public BnetServiceResultDestinyActivityHistoryResults deserializer(JsonParser jp) {
            BnetServiceResultDestinyActivityHistoryResults instance = null;
            try {
                // Errors from parsing are printed and hidden behind a null return.
                instance = BnetServiceResultDestinyActivityHistoryResults.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
