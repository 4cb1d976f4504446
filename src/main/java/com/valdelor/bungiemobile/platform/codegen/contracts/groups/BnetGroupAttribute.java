/*
 * Holds an integer attribute id with a minimum and a maximum, and converts it to and from JSON
 * with Jackson's streaming parser and generator. parseFromJson walks one JSON object field by
 * field and hands each value to processSingleField, which fills the matching public field.
 * serializeToJson writes the same three fields back and leaves out any that are null. toString and
 * the shared DESERIALIZER both go through these paths and report failure as null instead of
 * throwing a checked exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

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

public class BnetGroupAttribute extends BnetDataModel {

    //
    // JSON
    //
    public static BnetGroupAttribute parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The parser must already be on the object's start token; the loop's nextToken lands on
        // each field name, and the second nextToken moves onto that field's value before it is
        // dispatched.
        BnetGroupAttribute ret_val = new BnetGroupAttribute();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();
                processSingleField(ret_val, fieldname, jp);
                // If an unrecognized field holds an object or array, skipChildren jumps to its
                // closing token so the next step reads the following field name; for a scalar
                // value it does nothing.
                jp.skipChildren();
            }
        } else {
            // Any non-object value, such as an array or a bare number, is skipped whole and yields
            // null rather than an empty attribute.
            jp.skipChildren();
            ret_val = null;
        }
        return ret_val;
    }

    /**
     * Returns false only for field names it does not recognize, and leaves the object unchanged in
     * that case.
     */
    public static boolean processSingleField(BnetGroupAttribute ret_val, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;
        switch (fieldName) {
            default:
                fieldFound = false;
                break;
            case "attributeId":
                // JSON null leaves the field null; a string, a boolean or a number outside int
                // range makes getIntValue throw, which aborts the whole parse, while a fraction
                // such as 3.7 is truncated to 3.
                ret_val.attributeId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
                fieldFound = true;
                break;
            case "minValue":
                ret_val.minValue = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
                fieldFound = true;
                break;
            case "maxValue":
                ret_val.maxValue = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
                fieldFound = true;
                break;
        }
        return fieldFound;
    }


    public Integer attributeId;
    public Integer minValue;
    public Integer maxValue;

    public BnetGroupAttribute() {
    }


    //
    // Serialization
    //
    public static String serializeToJson(BnetGroupAttribute data_object) throws IOException {
        StringWriter writer_string = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer_string);
        // Passing true makes the nested call write the enclosing braces, so the result is a
        // complete object such as {"attributeId":4,"minValue":0,"maxValue":10}.
        serializeToJson(jsonGenerator, data_object, true);
        // Closing the generator flushes its buffered output into the StringWriter; reading the
        // writer before this could return partial text.
        jsonGenerator.close();
        return writer_string.toString();
    }

    /**
     * With writeStartEndBrackets false, only the field entries are written, so a caller that has
     * already opened an object can merge these fields into it.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetGroupAttribute data_object, boolean writeStartEndBrackets) throws IOException {
        if (writeStartEndBrackets) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are omitted rather than written as JSON null, so an attribute with only
        // maxValue set serializes as {"maxValue":10}.
        if (data_object.attributeId != null) {
            jsonGenerator.writeFieldName("attributeId");
            jsonGenerator.writeNumber(data_object.attributeId.intValue());
        }
        if (data_object.minValue != null) {
            jsonGenerator.writeFieldName("minValue");
            jsonGenerator.writeNumber(data_object.minValue.intValue());
        }
        if (data_object.maxValue != null) {
            jsonGenerator.writeFieldName("maxValue");
            jsonGenerator.writeNumber(data_object.maxValue.intValue());
        }
        if (writeStartEndBrackets) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns null, not an empty string, when serialization fails, and the warning is the only
        // trace of the failure.
        String ret_val = null;
        try {
            ret_val = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupAttribute", "Failed to serialize ");
        }
        return ret_val;
    }

    //
    // Deserialization
    //
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupAttribute> {

        /**
         * Adapts parseFromJson to ClassDeserializer: it prints and swallows IOException and
         * JSONException, so a malformed or mistyped value gives null to the caller.
         */
        @Override
        public BnetGroupAttribute deserializer(JsonParser jp) {
            BnetGroupAttribute ret_val = null;
            try {
                ret_val = BnetGroupAttribute.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                ret_val = null;
            }
            return ret_val;
        }
    }
}
