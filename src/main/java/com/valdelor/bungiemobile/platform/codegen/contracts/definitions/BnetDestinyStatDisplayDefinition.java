/*
 * Describes how a stat is displayed, with a hash, an integer maximum, a numeric-display flag and a
 * list of interpolation points, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson walks the object and sends each value to processSingleField, which hands every
 * interpolation element to BnetInterpolationPoint.parseFromJson. serializeToJson mirrors this by
 * writing each point through BnetInterpolationPoint.serializeToJson. The Deserializer returns null
 * on a non-object input or on any thrown exception, and toString returns null when serialization
 * throws. Unlike the other definitions it extends BnetDataModel and reads no hash key.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.interpolation.BnetInterpolationPoint;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyStatDisplayDefinition extends BnetDataModel {
    public Long statHash;
    public Integer maximumValue;
    public Boolean displayAsNumeric;
    /**
     * Null when the key is absent; otherwise holds only the non-null points parsed from the array.
     */
    public List<BnetInterpolationPoint> displayInterpolation;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyStatDisplayDefinition> {
        @Override
        public BnetDestinyStatDisplayDefinition deserializer(JsonParser jp) {
            BnetDestinyStatDisplayDefinition parsed = null;
            try {
                parsed = BnetDestinyStatDisplayDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return parsed;
        }
    }

    @SuppressWarnings("deprecation")
    public static BnetDestinyStatDisplayDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyStatDisplayDefinition parsed = null;

        parsed = new BnetDestinyStatDisplayDefinition();

        // Anything other than an object start, such as a JSON null, is skipped and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(parsed, fieldName, jp);
            // Jumps over an unknown key's object or array value so the loop stays in step with the
            // keys.
            jp.skipChildren();
        }
        return parsed;
    }

    public static boolean processSingleField(BnetDestinyStatDisplayDefinition parsed, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "statHash": {
                parsed.statHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "maximumValue": {
                // getIntValue throws when the number is outside int range, for example 3000000000,
                // which fails the whole parse.
                parsed.maximumValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                handled = true;
                break;
            }
            case "displayAsNumeric": {
                parsed.displayAsNumeric = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                handled = true;
                break;
            }
            case "displayInterpolation": {
                List<BnetInterpolationPoint> displayInterpolation = null;
                displayInterpolation = new ArrayList<>();
                // A value that is not an array, including JSON null, leaves an empty list, and a
                // repeated key replaces the earlier list.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetInterpolationPoint displayInterpolationTmp = null;
                        // The element parse must leave the parser on the element's last token, so
                        // that the next nextToken reaches the following element or END_ARRAY. Null
                        // elements, and elements for which parseFromJson returns null, are
                        // dropped, so [{...}, null] keeps one point.
                        displayInterpolationTmp = jp.getCurrentToken() ==  JsonToken.VALUE_NULL ? null : BnetInterpolationPoint.parseFromJson(jp);
                        if (displayInterpolationTmp != null) {
                            displayInterpolation.add(displayInterpolationTmp);
                        }
                    }
                }
                parsed.displayInterpolation = displayInterpolation;
                handled = true;
                break;
            }
            // Unknown keys return false, and parseFromJson then skips their value.
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyStatDisplayDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        // Closing flushes buffered output into sw so the returned string is complete.
        jg.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller manages. Null fields
     * are left out, and the list is written in its stored order.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyStatDisplayDefinition object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.statHash != null) {
            jg.writeFieldName("statHash");
            jg.writeNumber(object.statHash);
        }
        if (object.maximumValue != null) {
            jg.writeFieldName("maximumValue");
            jg.writeNumber(object.maximumValue);
        }
        if (object.displayAsNumeric != null) {
            jg.writeFieldName("displayAsNumeric");
            jg.writeBoolean(object.displayAsNumeric);
        }
        if (object.displayInterpolation != null) {
            jg.writeFieldName("displayInterpolation");
            jg.writeStartArray();
            for (BnetInterpolationPoint elem : object.displayInterpolation) {
                // Passing true gives each point its own enclosing object inside the array.
                BnetInterpolationPoint.serializeToJson(jg, elem, true);
            }
            jg.writeEndArray();
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Null if serialization fails, after a warning is logged.
        String toRet = null;
        try {
            toRet = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyStatDisplayDefinition", "Failed to serialize ");
        }
        return toRet;
    }

}
