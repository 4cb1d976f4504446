/*
 * Holds one progression's counters and hash as nullable boxed numbers, filled from a JSON object
 * and written back as one. parseFromJson walks the object and passes each field to
 * processSingleField. serializeToJson emits the non-null fields in a fixed order, and toString
 * returns that text. The nested Deserializer adapts parseFromJson to ClassDeserializer and returns
 * null if parsing throws.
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

/**
 * Every field is a wrapper type, so a field that is absent or given as JSON null stays null and is
 * then left out on output.
 */
public class BnetDestinyProgression extends BnetDataModel {
  public static class Deserializer implements ClassDeserializer<BnetDestinyProgression> { @Override public BnetDestinyProgression deserializer(JsonParser jp) { try { return BnetDestinyProgression.parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return null; } }
  public static final Deserializer DESERIALIZER = new Deserializer();
  public Integer dailyProgress;
  public Integer weeklyProgress;
  public Integer currentProgress;
  public Integer level;
  public Integer step;
  public Integer progressToNextLevel;
  public Integer nextLevelAt;
  public Long progressionHash;

  /**
   * Requires the parser on START_OBJECT and leaves it on the matching END_OBJECT; any other
   * starting token is skipped as a whole value and null is returned.
   */
  static public BnetDestinyProgression parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyProgression instance = new BnetDestinyProgression();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Skips a nested object or array under an unhandled field name, keeping the loop aligned on
      // field names.
      jp.skipChildren();
    }

    return instance;
  }

  /**
   * Expects the parser on the value token of fieldName; an unhandled name returns false without
   * touching the instance.
   */
  public static boolean processSingleField(BnetDestinyProgression instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean processed = false;

    switch (fieldName) {
      case "dailyProgress":
        // getIntValue throws when the token is not numeric, for example a quoted "12", or when the
        // number does not fit in an int. The exception ends the whole parse, and Deserializer
        // turns it into null.
        instance.dailyProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "weeklyProgress":
        instance.weeklyProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "currentProgress":
        instance.currentProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "level":
        instance.level = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "step":
        instance.step = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "progressToNextLevel":
        instance.progressToNextLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      case "nextLevelAt":
        instance.nextLevelAt = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getIntValue()
        ;
        processed = true;
        break;
      // Read as a long, so a value such as 3000000000, which is beyond int range and would throw
      // through getIntValue, is accepted.
      case "progressionHash":
        instance.progressionHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getLongValue()
        ;
        processed = true;
        break;

      default:
        break;
    }

    return processed;
  }

  /**
   * The generator is closed first so that its buffered output reaches the StringWriter before the
   * text is read.
   */
  static public String serializeToJson(BnetDestinyProgression object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson(gen, object, true);

    gen.close();
    return stringWriter.toString();
  }

  /**
   * With writeStartAndEnd false only the field entries are written, for embedding in an object the
   * caller has opened.
   */
  static public void serializeToJson(JsonGenerator gen, BnetDestinyProgression object, boolean writeStartAndEnd) throws IOException {
	  if (writeStartAndEnd) {
		  gen.writeStartObject();
	  }

    // The Integer is unboxed for writeNumber, so the null check also prevents a
    // NullPointerException on unboxing.
    if (object.dailyProgress != null) {
      gen.writeFieldName("dailyProgress");
      gen.writeNumber(object.dailyProgress);
    }

    if (object.weeklyProgress != null) {
      gen.writeFieldName("weeklyProgress");
      gen.writeNumber(object.weeklyProgress);
    }

    if (object.currentProgress != null) {
      gen.writeFieldName("currentProgress");
      gen.writeNumber(object.currentProgress);
    }

    if (object.level != null) {
      gen.writeFieldName("level");
      gen.writeNumber(object.level);
    }

    if (object.step != null) {
      gen.writeFieldName("step");
      gen.writeNumber(object.step);
    }

    if (object.progressToNextLevel != null) {
      gen.writeFieldName("progressToNextLevel");
      gen.writeNumber(object.progressToNextLevel);
    }

    if (object.nextLevelAt != null) {
      gen.writeFieldName("nextLevelAt");
      gen.writeNumber(object.nextLevelAt);
    }

    if (object.progressionHash != null) {
      gen.writeFieldName("progressionHash");
      gen.writeNumber(object.progressionHash);
    }

	  if (writeStartAndEnd) {
      gen.writeEndObject();
    }
  }

  /**
   * Returns null after logging a warning if serialization fails.
   */
  @Override
  public String toString() {
    String jsonString = null;
    try {
      jsonString = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyProgression", "Failed to serialize ");
    }

    return jsonString;
  }
}
