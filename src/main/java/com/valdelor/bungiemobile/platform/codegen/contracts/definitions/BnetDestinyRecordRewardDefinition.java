/*
 * Maps a JSON object with three optional numeric fields to and from a
 * BnetDestinyRecordRewardDefinition. parseFromJson reads the input: it walks the object's fields
 * and hands each value to processSingleField. serializeToJson(object) writes it back: it opens a
 * generator on a StringWriter and delegates to the generator overload. A field stays null when its
 * key is absent or its value is JSON null, and null fields are left out of the output, so both
 * cases round-trip as absent.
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

public class BnetDestinyRecordRewardDefinition extends BnetDataModel {
  public Long uiItemHash;
  public Integer uiItemQuantity;
  public Integer levelRewarded;

  public static final Deserializer DESERIALIZER = new Deserializer();
  public static class Deserializer implements ClassDeserializer<BnetDestinyRecordRewardDefinition> {
    /**
     * Wraps parseFromJson for callers that take a ClassDeserializer. An IOException or
     * JSONException is printed and turned into a null result, the same null a non-object token
     * gives.
     */
    @Override public BnetDestinyRecordRewardDefinition deserializer(JsonParser jp) {
      try {
        return BnetDestinyRecordRewardDefinition.parseFromJson(jp);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static BnetDestinyRecordRewardDefinition parseFromJson(JsonParser jp) throws IOException, JSONException  {
    BnetDestinyRecordRewardDefinition instance = new BnetDestinyRecordRewardDefinition();
    // The parser must sit on the object's START_OBJECT. Any other token yields null, and
    // skipChildren steps over a whole array so the caller's next token follows it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();
        processSingleField(instance, fieldName, jp);
        // A value that processSingleField ignores, such as a nested object, is skipped so that the
        // next nextToken reaches the following field name. The loop ends on this object's
        // END_OBJECT.
        jp.skipChildren();
      }
    }
    return instance;
  }

  public static boolean processSingleField(BnetDestinyRecordRewardDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch(fieldName) {
      
      case "uiItemHash":
        instance.uiItemHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
        break;
      case "uiItemQuantity":
        instance.uiItemQuantity = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        break;
      case "levelRewarded":
        instance.levelRewarded = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        break;
        default:
          parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(BnetDestinyRecordRewardDefinition object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jg, object, true);
    jg.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordRewardDefinition object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.uiItemHash != null) {
      jg.writeFieldName("uiItemHash");
      jg.writeNumber(object.uiItemHash);
    }
    if (object.uiItemQuantity != null) {
      jg.writeFieldName("uiItemQuantity");
      jg.writeNumber(object.uiItemQuantity);
    }
    if (object.levelRewarded != null) {
      jg.writeFieldName("levelRewarded");
      jg.writeNumber(object.levelRewarded);
    }

    if (includeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String result = null;
    try {
      result = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyRecordRewardDefinition", "Failed to serialize ");
    }
    return result;
  }
}
