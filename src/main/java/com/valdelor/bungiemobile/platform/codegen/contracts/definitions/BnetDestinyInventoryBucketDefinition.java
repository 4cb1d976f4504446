/*
 * Maps one inventory bucket definition between JSON and public fields. Deserializer wraps
 * parseFromJson, which walks the object's keys and passes each value to processSingleField, where
 * a switch on the key fills the matching field. serializeToJson runs the other way and writes only
 * non-null fields, and toString returns that text. Parsing must start with the parser on the
 * object's START_OBJECT token. The hash field is not declared here and is inherited from
 * BnetDestinyDefinition.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetBucketScope;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemLocation;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyInventoryBucketDefinition extends BnetDestinyDefinition {
    public Long bucketHash;
    public String bucketName;
    public String bucketDescription;
    public BnetBucketScope scope;
    public BnetBucketCategory category;
    public Integer bucketOrder;
    public String bucketIdentifier;
    public Integer itemCount;
    public BnetItemLocation location;
    public Boolean hasTransferDestination;
    public Boolean enabled;
    /**
     * Deserializer has no fields, so this one shared instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyInventoryBucketDefinition>
    {
        /**
         * Any IOException or JSONException from parsing becomes a null result after the stack
         * trace is printed. Callers therefore see null both for malformed input and for a value
         * that is not an object. Jackson's JsonParseException is an IOException, so a type
         * mismatch, such as text where a number is expected, also ends here.
         */
        @Override
        public BnetDestinyInventoryBucketDefinition deserializer(JsonParser jsonParser) {
            BnetDestinyInventoryBucketDefinition ret;
            try {
                ret = parseFromJson(jsonParser);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;
        }
    }

    /**
     * Expects the parser on START_OBJECT. For any other token it skips that value and returns
     * null, so [1,2] yields null with the parser left on its END_ARRAY. On success the parser is
     * left on the object's END_OBJECT.
     */
    public static BnetDestinyInventoryBucketDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyInventoryBucketDefinition ret = new BnetDestinyInventoryBucketDefinition();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // Each pass reads one key, moves to its value and fills the field. Unknown keys are
        // ignored, and the handled flag is not checked here.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldNameOuter = jsonParser.getCurrentName();
            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(ret, fieldNameOuter, jsonParser);
            // For a scalar this does nothing. For an object or array value that processSingleField
            // did not consume, it jumps to the matching end token, so the next nextToken lands on
            // the following key rather than inside the nested value.
            jsonParser.skipChildren();
        }
        return ret;
    }

    /**
     * The parser must already be on the value token for fieldName. A JSON null sets the field to
     * null; any other value must match the field's type, or Jackson throws. For example,
     * getIntValue throws on 3000000000 because it exceeds Integer.MAX_VALUE. A repeated key
     * overwrites the earlier value, so the last one wins.
     */
    public static boolean processSingleField(BnetDestinyInventoryBucketDefinition ret, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean handled = false;
        switch (fieldName) {
            case "bucketHash":
                ret.bucketHash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
            case "bucketName":
                // HTML entities are decoded on read, so "&amp;" becomes "&". The serializer writes
                // the decoded text, so entities do not survive a round trip.
                ret.bucketName = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            case "bucketDescription":
                ret.bucketDescription = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            case "scope":
                // Enum fields accept either form: {"scope": 1} goes through fromInt, and a string
                // value goes through fromString. The serializer always writes getValue() as a
                // number, so a string input comes back out numeric.
                ret.scope = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getCurrentToken().isNumeric() ? BnetBucketScope.fromInt(jsonParser.getIntValue()) : BnetBucketScope.fromString(jsonParser.getText());
                handled = true;
                break;
            case "category":
                ret.category = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getCurrentToken().isNumeric() ? BnetBucketCategory.fromInt(jsonParser.getIntValue()) : BnetBucketCategory.fromString(jsonParser.getText());
                handled = true;
                break;
            case "bucketOrder":
                ret.bucketOrder = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
                handled = true;
                break;
            case "bucketIdentifier":
                ret.bucketIdentifier = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            case "itemCount":
                ret.itemCount = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
                handled = true;
                break;
            case "location":
                ret.location = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getCurrentToken().isNumeric() ? BnetItemLocation.fromInt(jsonParser.getIntValue()) : BnetItemLocation.fromString(jsonParser.getText());
                handled = true;
                break;
            case "hasTransferDestination":
                ret.hasTransferDestination = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getBooleanValue();
                handled = true;
                break;
            case "enabled":
                ret.enabled = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getBooleanValue();
                handled = true;
                break;
            case "hash":
                ret.hash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Closing the generator flushes its buffered output into the StringWriter; reading sw before
     * close could return partial text.
     */
    public static String serializeToJson(BnetDestinyInventoryBucketDefinition val) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, val, true);
        jsonGen.close();
        return sw.toString();
    }

    /**
     * Fields are written in a fixed order, ending with hash, and any null field is omitted, so a
     * null and an absent key serialize the same. With writeStartEnd false, only the key-value
     * pairs are written, so a caller that has already opened an object can place these fields
     * inside it.
     */
    public static void serializeToJson(JsonGenerator gen, BnetDestinyInventoryBucketDefinition val, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            gen.writeStartObject();
        }
        if (val.bucketHash != null) {
            gen.writeFieldName("bucketHash");
            gen.writeNumber(val.bucketHash);
        }
        if (val.bucketName != null) {
            gen.writeFieldName("bucketName");
            gen.writeString(val.bucketName);
        }
        if (val.bucketDescription != null) {
            gen.writeFieldName("bucketDescription");
            gen.writeString(val.bucketDescription);
        }
        if (val.scope != null) {
            gen.writeFieldName("scope");
            gen.writeNumber(val.scope.getValue());
        }
        if (val.category != null) {
            gen.writeFieldName("category");
            gen.writeNumber(val.category.getValue());
        }
        if (val.bucketOrder != null) {
            gen.writeFieldName("bucketOrder");
            gen.writeNumber(val.bucketOrder);
        }
        if (val.bucketIdentifier != null) {
            gen.writeFieldName("bucketIdentifier");
            gen.writeString(val.bucketIdentifier);
        }
        if (val.itemCount != null) {
            gen.writeFieldName("itemCount");
            gen.writeNumber(val.itemCount);
        }
        if (val.location != null) {
            gen.writeFieldName("location");
            gen.writeNumber(val.location.getValue());
        }
        if (val.hasTransferDestination != null) {
            gen.writeFieldName("hasTransferDestination");
            gen.writeBoolean(val.hasTransferDestination);
        }
        if (val.enabled != null) {
            gen.writeFieldName("enabled");
            gen.writeBoolean(val.enabled);
        }
        if (val.hash != null) {
            gen.writeFieldName("hash");
            gen.writeNumber(val.hash);
        }
        if (writeStartEnd) {
            gen.writeEndObject();
        }
    }

    /**
     * Returns null after logging a warning if serialization throws, so printing this object can
     * show "null".
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyInventoryBucketDefinition", "Failed to serialize ");
        }
        return null;
    }
}
