/*
 * Converts a record-book status between JSON and public fields, including a nested discount entry
 * and a Joda timestamp. parseFromJson drives the field loop and hands each value to
 * processSingleField. That method parses scalars in place and delegates the discount entry to
 * BnetDiscountCodeEntry's parser. serializeToJson writes back only the non-null fields in a fixed
 * order, using the same nested type's serializer. toString and Deserializer wrap these paths and
 * return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.records;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.discounts.BnetDiscountCodeEntry;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyRecordBookStatus extends BnetDataModel {
  public Long recordBookHash;
  public BnetDiscountCodeEntry discountReward;
  public Boolean isDiscountExpired;
  public DateTime discountExpirationDate;
  public Boolean isComplete;

  public static BnetDestinyRecordBookStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyRecordBookStatus instance = new BnetDestinyRecordBookStatus();
    // Any token other than an opening brace, including a JSON null, is skipped with its contents
    // and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken(); // move to the field's value
      processSingleField(instance, fieldName, jp);
      // Steps over an unknown field's object or array value so the loop resumes on the next field
      // name. It does nothing after handled fields.
      jp.skipChildren();
    }
    return instance;
  }
  public static boolean processSingleField(BnetDestinyRecordBookStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;

    switch (fieldName) {
    case "recordBookHash": {
      // A JSON null leaves the hash null. A non-integer token or a number beyond long range makes
      // getLongValue throw an IOException subtype.
      instance.recordBookHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
      break;
    }
    case "discountReward": {
      // A JSON null gives null without calling the nested parser. Any other token is handed to
      // BnetDiscountCodeEntry.parseFromJson.
      instance.discountReward = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDiscountCodeEntry.parseFromJson(jp);
      break;
    }
    case "isDiscountExpired": {
      // getBooleanValue throws a JsonParseException unless the token is true or false.
      instance.isDiscountExpired = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
      break;
    }
    case "discountExpirationDate": {
      // Malformed date text makes the Joda constructor throw an unchecked
      // IllegalArgumentException. A parsed value is held in the default time zone, so serializing
      // it may show a different offset for the same instant.
      instance.discountExpirationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new org.joda.time.DateTime(jp.getText());
      break;
    }
    case "isComplete": {
      instance.isComplete = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
      break;
    }
    default: {
      parsed = false;
    }
    }
    // False only when the name matched no case.
    return parsed;
  }

  @Override
  public String toString() {
    try {
      return BnetDestinyRecordBookStatus.serializeToJson(this);
    } catch (IOException e) {
    }
    // Logs a warning and returns null when serialization throws, so toString can return null.
    Log.w("BnetDestinyRecordBookStatus", "Failed to serialize ");
    return null;
  }


  public static String serializeToJson(BnetDestinyRecordBookStatus object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    // Closing flushes the generator's buffer into the writer before its text is returned.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * Passing false emits only the name/value pairs into an object the caller opened. object must be
   * non-null. Null fields are omitted, so a field that was JSON null reparses exactly as if it
   * were absent.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyRecordBookStatus object, boolean writeStartAndEndObjects) throws IOException {
    if (writeStartAndEndObjects) {
      jsonGen.writeStartObject();
    }

    if ((object.recordBookHash != null)) {
      jsonGen.writeFieldName("recordBookHash");
      jsonGen.writeNumber(object.recordBookHash);
    }

    if ((object.discountReward != null)) {
      jsonGen.writeFieldName("discountReward");
      BnetDiscountCodeEntry.serializeToJson(jsonGen, object.discountReward, true);
    }

    if ((object.isDiscountExpired != null)) {
      jsonGen.writeFieldName("isDiscountExpired");
      jsonGen.writeBoolean(object.isDiscountExpired);
    }

    if ((object.discountExpirationDate != null)) {
      jsonGen.writeFieldName("discountExpirationDate");
      // Writes the date as its ISO-8601 toString text, which the parse branch accepts.
      jsonGen.writeString(object.discountExpirationDate.toString());
    }

    if ((object.isComplete != null)) {
      jsonGen.writeFieldName("isComplete");
      jsonGen.writeBoolean(object.isComplete);
    }

    if (writeStartAndEndObjects) {
      jsonGen.writeEndObject();
    }
  }

  /**
   * Turns IOException and JSONException into a printed stack trace and a null return. Non-object
   * input also yields null.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyRecordBookStatus> {
    public BnetDestinyRecordBookStatus deserializer(JsonParser jp) {
      BnetDestinyRecordBookStatus value = null;
      try {
        value = BnetDestinyRecordBookStatus.parseFromJson(jp);
      } catch (IOException | JSONException e ) {
        e.printStackTrace();
      }
      return value;
    }
  };
  /**
   * Deserializer has no fields, so this single instance can be shared.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
}
