/*
 * Converts a record book between JSON and public fields that mix scalars, nested objects, a map
 * keyed by numeric field names, a list and Joda timestamps. parseFromJson loops over the object's
 * fields and calls processSingleField for each one. That method parses scalars in place, passes
 * nested objects and list or map values to their own types' parseFromJson, and builds DateTime
 * values from text. serializeToJson mirrors this: it skips null fields, writes map keys as decimal
 * text and writes dates as strings. toString and Deserializer wrap the two paths and return null
 * on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.records;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyRecordBook extends BnetDataModel {
  public Long bookHash;
  public Map<Long, BnetDestinyRecordStatus> records;
  public BnetDestinyProgression progression;
  public Integer completedCount;
  public Integer redeemedCount;
  public List<BnetDestinyRecordSpotlight> spotlights;
  public DateTime startDate;
  public DateTime expirationDate;

  public static BnetDestinyRecordBook parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyRecordBook instance = new BnetDestinyRecordBook();
    // Only an opening brace starts parsing. Any other token, JSON null included, is skipped and
    // yields null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken(); // move to the field's value
      processSingleField(instance, fieldName, jp);
      // Skips the full value of an unknown field so the loop stays aligned on field names. After a
      // handled field it does nothing, because those leave the parser on a scalar or closing
      // token.
      jp.skipChildren();
    }
    return instance;
  }
  public static boolean processSingleField(BnetDestinyRecordBook instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;

    switch (fieldName) {
    case "bookHash": {
      // getLongValue throws an IOException subtype for a non-integer token or a value outside long
      // range.
      instance.bookHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
      break;
    }
    case "records": {
      // The map starts empty, so a "records" value that is not an object stores an empty map
      // rather than null.
      Map<Long, BnetDestinyRecordStatus> dictionary1 = new HashMap<Long, BnetDestinyRecordStatus>();
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          // The key is the field name's text parsed with Long.parseLong, so "12" and "012" both
          // become 12. A non-numeric name throws NumberFormatException, which is unchecked and is
          // not among the exceptions Deserializer catches.
          Long dictionaryKey1 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
          // Moves from the field name to its value, so the nested parser starts on the value's
          // first token.
          jp.nextToken();
          BnetDestinyRecordStatus dictionaryValue1 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRecordStatus.parseFromJson(jp);
          // Entries whose value is null or parses to null are dropped. A repeated key replaces the
          // earlier entry because put overwrites.
          if (dictionaryKey1 != null && dictionaryValue1 != null) {
            dictionary1.put(dictionaryKey1, dictionaryValue1);
          }
        }
      }
      instance.records = dictionary1;
      break;
    }
    case "progression": {
      instance.progression = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgression.parseFromJson(jp);
      break;
    }
    case "completedCount": {
      instance.completedCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
      break;
    }
    case "redeemedCount": {
      instance.redeemedCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
      break;
    }
    case "spotlights": {
      List<BnetDestinyRecordSpotlight> collection1 = new ArrayList<BnetDestinyRecordSpotlight>();

      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Null items and items the spotlight parser returns as null are dropped, so the list can
          // be shorter than the array.
          BnetDestinyRecordSpotlight collectionItem1 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRecordSpotlight.parseFromJson(jp);
          if (collectionItem1 != null) {
            collection1.add(collectionItem1);
          }
        }
      }

      instance.spotlights = collection1;
      break;
    }
    case "startDate": {
      // Joda parses the text as an ISO-8601 date-time, and malformed text throws an unchecked
      // IllegalArgumentException. The resulting DateTime uses the default time zone, so the same
      // instant may be written back with a different offset.
      instance.startDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new org.joda.time.DateTime(jp.getText());
      break;
    }
    case "expirationDate": {
      instance.expirationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new org.joda.time.DateTime(jp.getText());
      break;
    }
    default: {
      parsed = false;
    }
    }
    // False only for an unrecognized name, which parseFromJson then steps over with skipChildren.
    return parsed;
  }

  @Override
  public String toString() {
    try {
      return BnetDestinyRecordBook.serializeToJson(this);
    } catch (IOException e) {
    }
    // Logs a warning and returns null when serialization throws, so callers of toString must allow
    // a null string.
    Log.w("BnetDestinyRecordBook", "Failed to serialize ");
    return null;
  }


  public static String serializeToJson(BnetDestinyRecordBook object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    // Closing flushes buffered output into the StringWriter; without it the returned string could
    // be cut short.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * Passing false writes only the name/value pairs, for a caller that manages the enclosing
   * braces. object must be non-null. Fields are written in a fixed order, and null fields are
   * omitted.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyRecordBook object, boolean writeStartAndEndObjects) throws IOException {
    if (writeStartAndEndObjects) {
      jsonGen.writeStartObject();
    }

    if ((object.bookHash != null)) {
      jsonGen.writeFieldName("bookHash");
      jsonGen.writeNumber(object.bookHash);
    }

    if ((object.records != null)) {
      jsonGen.writeFieldName("records");
      jsonGen.writeStartObject();
      if ((object.records != null)) {
        for (Map.Entry<Long, BnetDestinyRecordStatus> obj : object.records.entrySet()) {
          // Keys are written with Long.toString, so a key read as "012" comes back as "12". Entry
          // order follows HashMap iteration, not the input order.
          jsonGen.writeFieldName(obj.getKey().toString());
          BnetDestinyRecordStatus.serializeToJson(jsonGen, obj.getValue(), true);
        }
      }
      jsonGen.writeEndObject();
    }

    if ((object.progression != null)) {
      jsonGen.writeFieldName("progression");
      BnetDestinyProgression.serializeToJson(jsonGen, object.progression, true);
    }

    if ((object.completedCount != null)) {
      jsonGen.writeFieldName("completedCount");
      jsonGen.writeNumber(object.completedCount);
    }

    if ((object.redeemedCount != null)) {
      jsonGen.writeFieldName("redeemedCount");
      jsonGen.writeNumber(object.redeemedCount);
    }

    if ((object.spotlights != null)) {
      jsonGen.writeFieldName("spotlights");
      jsonGen.writeStartArray();
      if ((object.spotlights != null)) {
        for (BnetDestinyRecordSpotlight obj : object.spotlights) {
          BnetDestinyRecordSpotlight.serializeToJson(jsonGen, obj, true);
        }
      }
      jsonGen.writeEndArray();
    }

    if ((object.startDate != null)) {
      jsonGen.writeFieldName("startDate");
      // DateTime.toString produces ISO-8601 text, which the startDate branch of processSingleField
      // can parse back.
      jsonGen.writeString(object.startDate.toString());
    }

    if ((object.expirationDate != null)) {
      jsonGen.writeFieldName("expirationDate");
      jsonGen.writeString(object.expirationDate.toString());
    }

    if (writeStartAndEndObjects) {
      jsonGen.writeEndObject();
    }
  }

  /**
   * Returns null after printing the stack trace on IOException or JSONException. Unchecked
   * exceptions from key or date parsing pass through.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyRecordBook> {
    public BnetDestinyRecordBook deserializer(JsonParser jp) {
      BnetDestinyRecordBook value = null;
      try {
        value = BnetDestinyRecordBook.parseFromJson(jp);
      } catch (IOException | JSONException e ) {
        e.printStackTrace();
      }
      return value;
    }
  };
  /**
   * Holds no state, so one instance can be reused everywhere.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
}
