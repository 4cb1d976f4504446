/*
 * Holds one rank step of a grimoire statistic as three boxed integers (rank, threshold and points)
 * and converts it to and from JSON with Jackson's streaming API. parseFromJson reads an object
 * token by token and passes each field to processSingleField, serializeToJson writes the non-null
 * values back, and Deserializer and toString wrap these so that failures give null. The statistic
 * definition's rankCollection parsing calls parseFromJson once per array element.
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

public class BnetDestinyGrimoireStatisticRankDefinition extends BnetDataModel {

    /**
     * When called from an array loop, the parser sits on the element's opening brace, and on
     * return it rests on the matching closing brace, so the caller's next nextToken reaches the
     * following element. A non-object element is skipped and null is returned.
     */
    public static BnetDestinyGrimoireStatisticRankDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyGrimoireStatisticRankDefinition object = new BnetDestinyGrimoireStatisticRankDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          object = null;
        } else {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jp.getCurrentName();
              jp.nextToken();
              BnetDestinyGrimoireStatisticRankDefinition.processSingleField(object, fieldName, jp);
              jp.skipChildren();
          }
        }
        return object;
    }

    /**
     * For {"rank":2,"threshold":null}, rank becomes 2, threshold is set to null, and points stays
     * null because the key never appears. getIntValue throws for non-numeric tokens and for values
     * outside the int range.
     */
    public static boolean processSingleField(BnetDestinyGrimoireStatisticRankDefinition object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;

        switch (fieldName) {
        case "rank":
            object.rank = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getIntValue());
            break;
        case "threshold":
            object.threshold = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getIntValue());
            break;
        case "points":
            object.points = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getIntValue());
            break;
        default:
            propertyFound = false;
            break;
        }
        return propertyFound;
    }

    /**
     * The generator is closed first so that its buffered output is flushed into the writer.
     */
    public static String serializeToJson(BnetDestinyGrimoireStatisticRankDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Null values are omitted, so {"rank":2} round-trips unchanged. The null checks also keep the
     * unboxing in writeNumber from throwing.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyGrimoireStatisticRankDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (null != object.rank) {
            jg.writeFieldName("rank");
            jg.writeNumber(object.rank);
        }
        if (null != object.threshold) {
            jg.writeFieldName("threshold");
            jg.writeNumber(object.threshold);
        }
        if (null != object.points) {
            jg.writeFieldName("points");
            jg.writeNumber(object.points);
        }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Exceptions are printed and swallowed, so a malformed rank arrives as null, which the
     * statistic's list loop then drops.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireStatisticRankDefinition> {

        @Override
        public BnetDestinyGrimoireStatisticRankDefinition deserializer(JsonParser jp) {
            BnetDestinyGrimoireStatisticRankDefinition result = null;

            try {
                result = parseFromJson(jp);

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Boxed so that a missing value stays null rather than reading as 0.
     */
    public Integer rank;
  public Integer threshold;
  public Integer points;
  @Override
    public String toString() {
        // Yields null, with a warning logged, if serialization throws.
        String json = null;
        try {
            json = BnetDestinyGrimoireStatisticRankDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireStatisticRankDefinition", "Failed to serialize ");
        }
        return json;
    }
}
