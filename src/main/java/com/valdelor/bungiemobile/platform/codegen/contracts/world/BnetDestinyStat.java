/*
 * Represents one stat as a hash plus a current and maximum value, read from and written to JSON.
 * parseFromJson iterates the object's fields through processSingleField, and serializeToJson
 * writes the non-null ones. toString returns the JSON text, and Deserializer wraps parsing so that
 * failures become null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

public class BnetDestinyStat extends BnetDataModel {
  public static class Deserializer implements ClassDeserializer<BnetDestinyStat> { @Override public BnetDestinyStat deserializer(JsonParser jp) { try { return BnetDestinyStat.parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return null; } }
  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Kept as Long so that a hash beyond int range, such as 3000000000, still parses; the two values
   * below are read as int.
   */
  public Long statHash;
  public Integer value;
  public Integer maximumValue;

  /**
   * The parser must be on START_OBJECT and finishes on the matching END_OBJECT; a non-object value
   * is skipped and null returned.
   */
  static public BnetDestinyStat parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyStat instance = new BnetDestinyStat();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    // Each pass reads a field name, moves onto its value and lets processSingleField consume it.
    // It then skips any nested object or array so that structured fields under unhandled names are
    // passed over.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      jp.skipChildren();
    }

    return instance;
  }

  /**
   * Returns whether fieldName was statHash, value or maximumValue; a JSON null sets that field to
   * null.
   */
  public static boolean processSingleField(BnetDestinyStat instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean processed = false;

    switch (fieldName) {
      case "statHash":
        instance.statHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getLongValue()
        ;
        processed = true;
        break;
      // A non-numeric token, or an integer outside int range, makes getIntValue throw, which ends
      // the whole parse.
      case "value":
        instance.value = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "maximumValue":
        instance.maximumValue = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;

      default:
        break;
    }

    return processed;
  }

  /**
   * Produces a complete object with braces; closing the generator flushes the text into the writer
   * before it is read.
   */
  static public String serializeToJson(BnetDestinyStat object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson(gen, object, true);

    gen.close();
    return stringWriter.toString();
  }

  /**
   * Passing false writes only the field entries, for a caller embedding them in an object it
   * opened; null fields are left out.
   */
  static public void serializeToJson(JsonGenerator gen, BnetDestinyStat object, boolean writeStartAndEnd) throws IOException {
	  if (writeStartAndEnd) {
		  gen.writeStartObject();
	  }

    if (object.statHash != null) {
      gen.writeFieldName("statHash");
      gen.writeNumber(object.statHash);
    }

    if (object.value != null) {
      gen.writeFieldName("value");
      gen.writeNumber(object.value);
    }

    if (object.maximumValue != null) {
      gen.writeFieldName("maximumValue");
      gen.writeNumber(object.maximumValue);
    }

	  if (writeStartAndEnd) {
      gen.writeEndObject();
    }
  }

  /**
   * On a serialization failure a warning is logged and null is returned.
   */
  @Override
  public String toString() {
    String jsonString = null;
    try {
      jsonString = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyStat", "Failed to serialize ");
    }

    return jsonString;
  }
}
