/*
 * Converts a place definition between a JSON object and four public fields plus the inherited
 * hash. parseFromJson reads each key of one object and passes the value to processSingleField,
 * which fills the matching field. serializeToJson writes back only the fields that are non-null.
 * Deserializer and toString wrap these two paths. A JSON null and a missing key both leave the
 * field null, and both produce no key on output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is boxed, so null can stand for a key that was absent or was JSON null. The
 * serializer leaves such keys out.
 */
public class BnetDestinyObjectiveDefinition extends BnetDestinyDefinition {
    public Long objectiveHash;
    public Integer completionValue;
    public Long vendorHash;
    public Long vendorCategoryHash;
    public String displayDescription;
    public Long locationHash;
    public Boolean allowNegativeValue;
    public Boolean allowValueChangeWhenCompleted;
    public Boolean isCountingDownward;
    /**
     * Reading accepts either a number or text for this field. Writing always emits the number from
     * getValue().
     */
    public BnetDestinyUnlockValueUIStyle valueStyle;

    /**
     * Turns any IOException or JSONException from parseFromJson into null after printing the stack
     * trace. A caller therefore sees null both for a failed parse and for input that is not an
     * object.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyObjectiveDefinition> {
        @Override
        public BnetDestinyObjectiveDefinition deserializer(JsonParser jsonParser) {
            try {
                return parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                // If there is an exception, there is no recovering from it
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * One shared instance. It holds no state, so callers can reuse it freely.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must already sit on the object's START_OBJECT, and on return it sits on the
     * matching END_OBJECT. If the current token is something else, skipChildren passes over an
     * array value (a scalar stays put) and the method returns null.
     */
    public static BnetDestinyObjectiveDefinition parseFromJson(JsonParser p) throws IOException, JSONException {
        BnetDestinyObjectiveDefinition result = new BnetDestinyObjectiveDefinition();

        if (p.getCurrentToken() != JsonToken.START_OBJECT) {
            p.skipChildren();
            return null;
        }

        String fieldname = null;
        // Each pass begins on a FIELD_NAME token. The name is read, and then the parser advances
        // onto that key's value.
        while (p.nextToken() != JsonToken.END_OBJECT) {
            fieldname = p.getCurrentName();
            p.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            // The true/false result is ignored, so unknown keys are dropped silently. If a key
            // repeats, the last value wins.
            BnetDestinyObjectiveDefinition.processSingleField(result, fieldname, p);

            // If the value was an object or array that was not consumed, this moves to its closing
            // token, so the next nextToken lands on the following key. On a scalar it does
            // nothing. Without it, unknown nested keys would be read as fields of this object.
            p.skipChildren();
        }
        return result;
    }

    /**
     * Expects the parser on the value token. Returns true only for a recognized name. A mismatched
     * type, such as text where a number belongs, makes the getter throw, and that exception
     * propagates.
     */
    public static boolean processSingleField(BnetDestinyObjectiveDefinition objectInstance, String jsonFieldName, JsonParser p) throws IOException, JSONException {
        switch (jsonFieldName) {
            case "objectiveHash": {
                // The VALUE_NULL check has to come first, because Jackson's getLongValue throws on
                // a null token instead of returning a value.
                objectInstance.objectiveHash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
            case "completionValue": {
                // getIntValue throws if the number does not fit in an int, for example 3000000000.
                objectInstance.completionValue = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getIntValue();
                return true;
            }
            case "vendorHash": {
                objectInstance.vendorHash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
            case "vendorCategoryHash": {
                objectInstance.vendorCategoryHash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
            case "displayDescription": {
                // Entities are decoded on read, e.g. "&amp;" becomes "&". The serializer writes
                // the decoded text back unescaped.
                objectInstance.displayDescription = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "locationHash": {
                objectInstance.locationHash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
            case "allowNegativeValue": {
                objectInstance.allowNegativeValue = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getBooleanValue();
                return true;
            }
            case "allowValueChangeWhenCompleted": {
                objectInstance.allowValueChangeWhenCompleted = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getBooleanValue();
                return true;
            }
            case "isCountingDownward": {
                objectInstance.isCountingDownward = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getBooleanValue();
                return true;
            }
            case "valueStyle": {
                // A numeric token goes to fromInt; any other token goes to fromString with its
                // text. What comes back for an unrecognized value is decided by the enum.
                objectInstance.valueStyle = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : (p.getCurrentToken().isNumeric() ? BnetDestinyUnlockValueUIStyle.fromInt(p.getIntValue()) : BnetDestinyUnlockValueUIStyle.fromString(p.getText()));
                return true;
            }
            case "hash": {
                // hash is declared on the base class. It is read here too, so a single pass fills
                // both the inherited and the own fields.
                objectInstance.hash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
        }
        return false;
    }

    /**
     * Closing the generator flushes its buffer into the StringWriter. Reading the writer before
     * close could return partial text.
     */
    public static String serializeToJson(BnetDestinyObjectiveDefinition obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        final JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * Passing false lets a caller write these fields into an object it has already opened. Keys
     * are written in a fixed order.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyObjectiveDefinition obj, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) { jg.writeStartObject(); }

        if (obj.objectiveHash != null) {
            jg.writeFieldName("objectiveHash");
            jg.writeNumber(obj.objectiveHash);
        }
        if (obj.completionValue != null) {
            jg.writeFieldName("completionValue");
            jg.writeNumber(obj.completionValue);
        }
        if (obj.vendorHash != null) {
            jg.writeFieldName("vendorHash");
            jg.writeNumber(obj.vendorHash);
        }
        if (obj.vendorCategoryHash != null) {
            jg.writeFieldName("vendorCategoryHash");
            jg.writeNumber(obj.vendorCategoryHash);
        }
        if (obj.displayDescription != null) {
            jg.writeFieldName("displayDescription");
            jg.writeString(obj.displayDescription);
        }
        if (obj.locationHash != null) {
            jg.writeFieldName("locationHash");
            jg.writeNumber(obj.locationHash);
        }
        if (obj.allowNegativeValue != null) {
            jg.writeFieldName("allowNegativeValue");
            jg.writeBoolean(obj.allowNegativeValue);
        }
        if (obj.allowValueChangeWhenCompleted != null) {
            jg.writeFieldName("allowValueChangeWhenCompleted");
            jg.writeBoolean(obj.allowValueChangeWhenCompleted);
        }
        if (obj.isCountingDownward != null) {
            jg.writeFieldName("isCountingDownward");
            jg.writeBoolean(obj.isCountingDownward);
        }
        if (obj.valueStyle != null) {
            jg.writeFieldName("valueStyle");
            // Because the numeric value is written, a style that was read as text comes back out
            // as a number.
            jg.writeNumber(obj.valueStyle.getValue());
        }
        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }
        if (writeStartAndEndObject) { jg.writeEndObject(); }
    }

    /**
     * Returns the JSON text of this object. If serialization throws, it logs a warning and returns
     * null.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyObjectiveDefinition", "Failed to serialize ");
        }
        return result;
    }
}
