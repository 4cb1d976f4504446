/*
 * Holds a stat identifier and up to three BnetDestinyHistoricalStatsValuePair objects and converts
 * them to and from JSON with Jackson's streaming API. parseFromJson iterates the fields of one
 * object and hands each value to processSingleField. That method unescapes HTML entities in statId
 * and passes the basic, pga and weighted objects to
 * BnetDestinyHistoricalStatsValuePair.parseFromJson, while unknown keys are skipped.
 * serializeToJson writes the set fields back under the same keys, and Deserializer and toString
 * wrap these calls and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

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
import org.unbescape.html.HtmlEscape;

public class BnetDestinyHistoricalStatsValue extends BnetDataModel {
  // Strings
  public String statId;

  // Objects
  public BnetDestinyHistoricalStatsValuePair basic;
  public BnetDestinyHistoricalStatsValuePair pga;
  public BnetDestinyHistoricalStatsValuePair weighted;

  // Parse from JSON functionality
  public static BnetDestinyHistoricalStatsValue parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
    BnetDestinyHistoricalStatsValue returnObject = new BnetDestinyHistoricalStatsValue();
    // Anything but an object here yields null; an array is skipped whole so the caller's parser
    // stays aligned on its closing token.
    if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      returnObject = null;
    }
    else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldname = jp.getCurrentName();
        jp.nextToken();
        BnetDestinyHistoricalStatsValue.processSingleField(returnObject, fieldname, jp);
        // Skips an object or array under a key that processSingleField did not read; for a scalar
        // value, such as a string statId, it does not move the parser.
        jp.skipChildren();
      }
    }
    return returnObject;
  }

  @SuppressWarnings("unused")
  public static boolean processSingleField(BnetDestinyHistoricalStatsValue returnObject, String key, com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
    boolean wasObjectProcessed = false;
    switch (key) {
      case "statId":
        // Entities are unescaped on read, so "a&amp;b" becomes "a&b". serializeToJson writes
        // statId unchanged, so a round trip does not restore the escaped text. A number or boolean
        // value is kept as its text.
        returnObject.statId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        wasObjectProcessed = true;
        break;
      case "basic":
        // basic, pga and weighted share one pattern: JSON null gives null, and anything else is
        // handed to the pair's own parser, whose result is stored as returned.
        returnObject.basic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValuePair.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "pga":
        returnObject.pga = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValuePair.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
      case "weighted":
        returnObject.weighted = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValuePair.parseFromJson(jp);
        wasObjectProcessed = true;
        break;
    }
    return wasObjectProcessed;
  }

  // Special deserializer for parsing the webservice input stream
  public static final Deserializer DESERIALIZER = new Deserializer();
  public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsValue> {
    @Override
    public BnetDestinyHistoricalStatsValue deserializer(JsonParser jsonParser) {
      BnetDestinyHistoricalStatsValue returnObject = null;
      try {
        returnObject = BnetDestinyHistoricalStatsValue.parseFromJson(jsonParser);
      } catch (IOException e) {
        // Parse exceptions are printed and turned into a null result, the same value returned for
        // non-object input.
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return returnObject;
    }
  }

  // Json serialize
  public static String serializeToJson(BnetDestinyHistoricalStatsValue object) throws IOException {
    final StringWriter stringWriter = new StringWriter();
    final JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    BnetDestinyHistoricalStatsValue.serializeToJson(jsonGenerator, object, true);
    // Closing flushes buffered output into the writer before its text is read.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsValue object, boolean shouldIncludeStartAndEndObject) throws IOException {
    // object must be non-null. Passing false writes only the field entries, into an object the
    // caller has already opened and must close.
    if (shouldIncludeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    // Strings
    if (object.statId != null) {
      jsonGenerator.writeFieldName("statId");
      // statId is always written as a JSON string, so a number read into it comes back out quoted;
      // for example 7 is written as "7".
      jsonGenerator.writeString(object.statId);
    }

    // Objects
    if (object.basic != null) {
      jsonGenerator.writeFieldName("basic");
      BnetDestinyHistoricalStatsValuePair.serializeToJson(jsonGenerator, object.basic, true);
    }
    if (object.pga != null) {
      jsonGenerator.writeFieldName("pga");
      BnetDestinyHistoricalStatsValuePair.serializeToJson(jsonGenerator, object.pga, true);
    }
    if (object.weighted != null) {
      jsonGenerator.writeFieldName("weighted");
      BnetDestinyHistoricalStatsValuePair.serializeToJson(jsonGenerator, object.weighted, true);
    }

    if (shouldIncludeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Null is returned, after a warning log, if serialization throws.
    String serializedObject = null;
    try {
      serializedObject = BnetDestinyHistoricalStatsValue.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyHistoricalStatsValue", "Failed to serialize ");
    }
    return serializedObject;
  }
}
