/*
 * Converts a purchase result holding one status field between JSON and Java with Jackson's
 * streaming parser and generator. parseFromJson walks the fields of an object and passes each one
 * to processSingleField. serializeToJson writes the fields back, and toString and DESERIALIZER
 * wrap these two paths for callers that want a string or a null-on-error result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.EnumSet;

import org.json.JSONException;

public class BnetDestinyBuyItemResult extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. IOException and JSONException are
     * printed and null is returned, so a caller cannot tell a failed parse from a value that was
     * not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyBuyItemResult> {
        @Override
        public BnetDestinyBuyItemResult deserializer(JsonParser jsonParser) {
            BnetDestinyBuyItemResult result = null;
            try {
                result = BnetDestinyBuyItemResult.parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Holds the set produced by BnetVendorItemStatus.fromInt from a single JSON number. It is null
     * when the field is absent or explicitly null.
     */
    public EnumSet  <BnetVendorItemStatus> status;

    public static BnetDestinyBuyItemResult parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyBuyItemResult instance = new BnetDestinyBuyItemResult();
        // The parser must already sit on the object's START_OBJECT. Otherwise skipChildren steps
        // past an array (it does nothing on a scalar) and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            // Moves from the field name to its value, which is where processSingleField expects
            // the parser to be.
            jsonParser.nextToken();
            processSingleField(instance, name, jsonParser);
            // Jumps past any object or array value the field handler did not consume, such as an
            // unknown field, so the next nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Returns false for unrecognised names and leaves the instance untouched; parseFromJson
     * ignores the result.
     */
    public static boolean processSingleField(BnetDestinyBuyItemResult instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "status":
                // getIntValue throws an IOException subclass if the token is not numeric.
                instance.status = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetVendorItemStatus.fromInt(jsonParser.getIntValue()) : null;
                break;
            default:
                parsed = false;
                break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetDestinyBuyItemResult bnetDestinyBuyItemResult) throws IOException {
        StringWriter writer =  new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGenerator, bnetDestinyBuyItemResult, true);
        // Closing the generator flushes its buffered output into the writer; without it the
        // returned string could be incomplete.
        jsonGenerator.close();
        return writer.toString();
    }

    /**
     * Pass false to add these fields into an object the caller has already opened. A null status
     * is omitted, so an empty instance becomes {}.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyBuyItemResult bnetDestinyBuyItemResult, boolean writeStartAndEndObject) throws IOException{
       if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject();
        }

        if (bnetDestinyBuyItemResult.status != null) {
            jsonGenerator.writeFieldName("status");
            jsonGenerator.writeNumber(BnetVendorItemStatus.enumSetValue(bnetDestinyBuyItemResult.status));
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns null, with only a warning logged, if serialization fails.
        String responseRaw = null;
        try {
            responseRaw = serializeToJson(this);
        }
        catch(IOException e)
        {
            Log.w("BnetDestinyBuyItemResult", "Failed to serialize ");
        }
        return responseRaw;
    }
}
