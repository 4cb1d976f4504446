/*
 * Reads and writes a small pair that ties a class hash to an index into gear art arrangements. It
 * has no text fields and therefore no HTML unescaping. parseFromJson scans the object's keys
 * through processSingleField, and serializeToJson writes back whichever of the two values are set.
 * toString and the Deserializer route failures to a null result. There is no hash key here, so a
 * "hash" in the input is ignored like any other unknown key.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinyGearArtArrangementReference extends BnetDataModel {
    public static final BnetDestinyGearArtArrangementReference.Deserializer DESERIALIZER = new BnetDestinyGearArtArrangementReference.Deserializer();
    public Long classHash;
    /**
     * An Integer rather than a Long, so getIntValue throws for values past the int range, such as
     * 3000000000.
     */
    public Integer gearArtArrangementIndex;

    // static deserialization function
    public static BnetDestinyGearArtArrangementReference parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGearArtArrangementReference instance = new BnetDestinyGearArtArrangementReference();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            // Null signals non-object input. If that input was an array, skipChildren has already
            // moved past it, so the caller's next token follows the array.
            instance = null;
        } else {
            // Iterate through object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The boolean result is discarded, so unknown keys are dropped without notice.
                BnetDestinyGearArtArrangementReference.processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyGearArtArrangementReference instance, String jsonField, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (jsonField) {
            case "classHash": {
                // A string token here, even "123", makes getLongValue throw.
                instance.classHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            }
            case "gearArtArrangementIndex": {
                instance.gearArtArrangementIndex = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
                break;
            }
            // An unknown key leaves the parser on its value, so parseFromJson can still skip over
            // it.
            default: {
                parsed = false;
            }
        }

        return parsed;
    }

    // static serialization function
    public static String serializeToJson(BnetDestinyGearArtArrangementReference obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyGearArtArrangementReference.serializeToJson(jg, obj, true);
        jg.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyGearArtArrangementReference obj, boolean writeStartEnd) throws IOException {
        // Example: classHash 5 with a null index writes {"classHash":5}. With writeStartEnd false,
        // only "classHash":5 is written into the caller's open object.
        if(writeStartEnd)
            jg.writeStartObject();

        if (obj.classHash != null) {
            jg.writeFieldName("classHash");
            jg.writeNumber(obj.classHash);
        }

        if (obj.gearArtArrangementIndex != null) {
            jg.writeFieldName("gearArtArrangementIndex");
            jg.writeNumber(obj.gearArtArrangementIndex);
        }

        if(writeStartEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetDestinyGearArtArrangementReference.serializeToJson(this);
        }
        catch(IOException ex) {
            Log.w("BnetDestinyGearArtArrangementReference", "Failed to serialize ");
        }
        // Null here means serialization threw, and the warning does not include the exception.
        return json;
    }

    // deserializer class
    public static class Deserializer implements ClassDeserializer<BnetDestinyGearArtArrangementReference> {
        @Override
        public BnetDestinyGearArtArrangementReference deserializer(JsonParser jp) {
            BnetDestinyGearArtArrangementReference retVal;
            try {
                // No exception escapes: on failure the error is printed and null is returned.
                retVal = BnetDestinyGearArtArrangementReference.parseFromJson(jp);
            }
            catch (IOException | JSONException ex) {
                ex.printStackTrace();
                retVal = null;
            }
            return retVal;
        }
    }
}
