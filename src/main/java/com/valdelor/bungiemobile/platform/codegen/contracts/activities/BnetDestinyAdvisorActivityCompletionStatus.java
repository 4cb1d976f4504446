/*
 * Maps a JSON object with four optional fields, two booleans and two integers, to and from public
 * boxed fields. parseFromJson walks the object's fields and hands each one to processSingleField,
 * which fills the matching field. serializeToJson writes the non-null fields back. toString and
 * the Deserializer wrap those two paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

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

public class BnetDestinyAdvisorActivityCompletionStatus extends BnetDataModel {

	/**
	 * Boxed types let a JSON null or a missing field stay null, apart from false or 0.
	 */
	public Boolean complete;
	public Boolean success;
	public Integer completionCount;
	public Integer maxCompletions;
	public BnetDestinyAdvisorActivityCompletionStatus() {
		super();
	}

	public static BnetDestinyAdvisorActivityCompletionStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorActivityCompletionStatus instance = new BnetDestinyAdvisorActivityCompletionStatus();
        // The parser must already sit on the object's START_OBJECT; any other token, such as
        // VALUE_NULL or START_ARRAY, skips that value and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Each pass starts on a FIELD_NAME; this moves to its value so processSingleField
            // reads the value, not the name.
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // Skips any object or array value that no case consumed, such as an unknown field's
            // nested object, so the next nextToken lands on the following FIELD_NAME or the
            // closing END_OBJECT; on scalar values it does nothing.
            jp.skipChildren();
        }// end FIELD_NAME
        return instance;
    }// end parseFromJson

    /**
     * Returns false for unknown names and leaves the instance untouched; parseFromJson ignores the
     * result and relies on its own skipChildren call.
     */
    public static boolean processSingleField(BnetDestinyAdvisorActivityCompletionStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "complete": {
              // A token of the wrong type makes Jackson throw a JsonParseException, which is an
              // IOException.
              instance.complete =
                jp.getCurrentToken() == JsonToken.VALUE_NULL
                    ? null
                    : jp.getBooleanValue();
              break;
            }
            case "success": {
              instance.success =
                jp.getCurrentToken() == JsonToken.VALUE_NULL
                    ? null
                    : jp.getBooleanValue();
              break;
            }
            case "completionCount": {
              instance.completionCount =
                jp.getCurrentToken() == JsonToken.VALUE_NULL
                    ? null
                    : jp.getIntValue();
              break;
            }
            case "maxCompletions": {
              instance.maxCompletions =
                jp.getCurrentToken() == JsonToken.VALUE_NULL
                    ? null
                    : jp.getIntValue();
              break;
            }
            default: {
              parsed = false;
            }
        }
        return parsed;
	}// end processSingleField

	public static String serializeToJson(BnetDestinyAdvisorActivityCompletionStatus object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jsonGen, object, true);

        // Closing the generator flushes buffered output into the StringWriter, so it must come
        // before reading the string.
        jsonGen.close();
        return sw.toString();
	}

	/**
	 * With wrapWithObject false only the fields are written, so a caller can add them to an object
	 * it already opened.
	 */
	public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyAdvisorActivityCompletionStatus object, boolean wrapWithObject) throws IOException {

        if (wrapWithObject) {
            jsonGen.writeStartObject();
	}

	    // Null fields are left out rather than written as JSON null, so parsing the output leaves
	    // them null again.
	    if (object.complete != null) {
	        jsonGen.writeFieldName("complete");
	        jsonGen.writeBoolean(object.complete);
	}

	    if (object.success != null) {
	        jsonGen.writeFieldName("success");
	        jsonGen.writeBoolean(object.success);
	}

	    if (object.completionCount != null) {
	        jsonGen.writeFieldName("completionCount");
	        jsonGen.writeNumber(object.completionCount);
	}

	    if (object.maxCompletions != null) {
	        jsonGen.writeFieldName("maxCompletions");
	        jsonGen.writeNumber(object.maxCompletions);
	}

	    if (wrapWithObject) {
	        jsonGen.writeEndObject();
	    }// end if wrap with object

	}// end serializeToJson

    @Override
    public String toString() {
        String jsonStr = null;
        // serialize to json
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            // On failure only a warning is logged and null is returned.
            Log.w("BnetDestinyAdvisorActivityCompletionStatus", "Failed to serialize ");
        }
        return jsonStr;
    }


	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorActivityCompletionStatus> {
		@Override
        public BnetDestinyAdvisorActivityCompletionStatus deserializer(JsonParser jp) {
	        BnetDestinyAdvisorActivityCompletionStatus instance = null;
	        try {
	            instance = BnetDestinyAdvisorActivityCompletionStatus.parseFromJson(jp);
	        } catch (IOException | JSONException e) {
	            // Parse errors are printed and become a null result, the same value a non-object
	            // input gives.
	            e.printStackTrace();
	        }
	        return instance;
		}
	}
}
