/*
 * Holds an integer value and weight and converts them to and from JSON with Jackson's streaming
 * API. parseFromJson walks one JSON object and passes each field to processSingleField, which sets
 * the matching property. serializeToJson writes the non-null properties back, and toString and the
 * nested Deserializer wrap these two paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.interpolation;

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

public class BnetInterpolationPoint extends BnetDataModel {

    /**
     * Null when the key is absent or its JSON value is null. In either case serialization leaves
     * the key out.
     */
    public Integer value;

    public Integer weight;

    /**
     * The parser must already be on the object's START_OBJECT token, and on return it is on the
     * matching END_OBJECT. Any other starting token is skipped and the result is null.
     */
    public static BnetInterpolationPoint parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetInterpolationPoint obj = new BnetInterpolationPoint();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(obj, fieldName, jp);

            // Moves past the contents of a nested object or array, including one under an unknown
            // key, so the next nextToken reads the following field name. For a scalar value it
            // does nothing.
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * An unknown key returns false and leaves obj unchanged. A number that does not fit in an int
     * makes getIntValue throw.
     */
    public static boolean processSingleField(BnetInterpolationPoint obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        if (fieldName.equals("value")) {
            obj.value = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null);
        }
        else if (fieldName.equals("weight")) {
            obj.weight = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null);
        }
        else {
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetInterpolationPoint obj) throws IOException {

        StringWriter sw = new StringWriter();

        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(g, obj, true);

        // The generator buffers its output. Closing it flushes everything into sw, so the string
        // is read only after this call.
        g.close();

        return sw.toString();
    }

    /**
     * With includeStartAndEnd false, only the field entries are written, and the caller must open
     * and close the surrounding object.
     */
    public static void serializeToJson(JsonGenerator g, BnetInterpolationPoint obj, boolean includeStartAndEnd) throws IOException {
        if (includeStartAndEnd) {
            g.writeStartObject();
        }

        if (obj.value != null) {
            g.writeFieldName("value");
            g.writeNumber(obj.value);
        }

        if (obj.weight != null) {
            g.writeFieldName("weight");
            g.writeNumber(obj.weight);
        }


        if (includeStartAndEnd) {
            g.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            str = BnetInterpolationPoint.serializeToJson(this);
        }
        catch (IOException ex) {
            Log.w(BnetInterpolationPoint.class.getSimpleName(), "Failed to serialize ");
        }
        return str;
    }

    /** A class that knows how to deserialize a BnetInterpolationPoint */
    public static class Deserializer implements ClassDeserializer<BnetInterpolationPoint> {

        @Override
        public BnetInterpolationPoint deserializer(JsonParser jp) {

            BnetInterpolationPoint object = null;
            try {

                object = BnetInterpolationPoint.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {

                // Failures are printed and then dropped, so a null result can mean either a parse
                // error or a value that was not an object.
                e.printStackTrace();
            }

            return object;
        }
    }

    /** A Deserializer instance for BnetInterpolationPoint */
    public static final Deserializer DESERIALIZER = new Deserializer();

}
