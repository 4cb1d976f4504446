/*
 * Maps an activity category, made of a numeric hash and two optional timestamps, between JSON and
 * an object. parseFromJson visits each field of one JSON object and passes the value to
 * processSingleField, which reads the hash as a long and builds Joda DateTime values from the date
 * strings. serializeToJson writes the hash as a number and the dates as strings, leaving out any
 * null field. The Deserializer and toString wrap these and return null when they fail.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.categories;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyActivityCategory
    extends BnetDataModel
{
    /**
     * Tag for the warning toString logs on a serialization failure.
     */
    private static final String LOG_TAG = "BnetDestinyActivityCategory";
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Boxed so that null can mean the hash was absent or JSON null, as distinct from zero.
     */
    public Long categoryHash;
    public DateTime startDate;
    public DateTime endDate;

    public static class Deserializer
        implements ClassDeserializer<BnetDestinyActivityCategory>
    {
        /**
         * Catches IOException and JSONException, prints them and returns null, so a failure
         * anywhere in the object yields no result.
         */
        @Override
        public BnetDestinyActivityCategory deserializer(JsonParser jp) {
            BnetDestinyActivityCategory object = null;
            try {
                object = BnetDestinyActivityCategory.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    public BnetDestinyActivityCategory() {
        categoryHash = null;
        startDate = null;
        endDate = null;
    }

    /**
     * The parser must be on the value token; unhandled names return false and the caller skips
     * their values.
     */
    public static boolean processSingleField(BnetDestinyActivityCategory result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "categoryHash":
            {
                // getLongValue needs a numeric token; a string or other non-numeric value throws
                // and aborts the whole parse.
                result.categoryHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
                break;
            }
            case "startDate":
            {
                // The DateTime string constructor parses ISO-8601 text and throws
                // IllegalArgumentException on anything else; that exception is neither an
                // IOException nor a JSONException, so the Deserializer does not catch it.
                result.startDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            }
            case "endDate":
            {
                result.endDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            }
            default:
                parsed = false;
        }

        return parsed;
    }

    /**
     * Requires START_OBJECT as the current token and leaves the parser on the matching END_OBJECT.
     */
    public static BnetDestinyActivityCategory parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyActivityCategory result = new BnetDestinyActivityCategory();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                // Moves from the field name to its value before dispatch.
                jp.nextToken();

                processSingleField(result, fieldName, jp);

                // Skips object or array values that processSingleField left unread, so their inner
                // tokens are not mistaken for fields of this object.
                jp.skipChildren();
            }
        } else {
            // Skips the entire unexpected value so the caller's stream position stays correct.
            jp.skipChildren();
            result = null; // For some reason we didn't get our expected start token
        }

        return result;
    }

    @Override
    public String toString() {
        // Returned as null if serialization throws.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }

    /**
     * includeStartAndEnd false emits bare fields into an object the caller has opened; dates are
     * written with DateTime.toString, which gives ISO-8601 text that the DateTime string
     * constructor can read back.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyActivityCategory object, boolean includeStartAndEnd) throws IOException {
        if (includeStartAndEnd) { jgen.writeStartObject(); }
        if (object.categoryHash != null) {
            jgen.writeFieldName("categoryHash");
            // Auto-unboxed to the long overload, which is safe here because of the null check
            // above.
            jgen.writeNumber(object.categoryHash);
        }
        if (object.startDate != null) {
            jgen.writeFieldName("startDate");
            jgen.writeString(object.startDate.toString());
        }
        if (object.endDate != null) {
            jgen.writeFieldName("endDate");
            jgen.writeString(object.endDate.toString());
        }
        if (includeStartAndEnd) { jgen.writeEndObject(); }
    }

    public static String serializeToJson(BnetDestinyActivityCategory object) throws IOException {
        final java.io.StringWriter sw = new java.io.StringWriter();
        final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        // Flushes buffered output into the StringWriter so the returned string is complete.
        jgen.close();
        return sw.toString();
    }
}
