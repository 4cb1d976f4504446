/*
 * Converts an event-channel response between JSON and a plain object with two nullable integers, a
 * nullable flag and a list of real-time event entries. Parsing walks the object token by token:
 * each field name goes to processSingleField, and each event goes to the event type's own
 * parseFromJson. Serialization writes every non-null field back in a fixed order and hands each
 * event to that type's serializer. toString and Deserializer are thin wrappers that return null
 * when the underlying call fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.realtimeeventing;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetRealTimeEventData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetEventChannelResponse extends BnetDataModel {
  public Integer seq;
  public Integer tab;
  public Boolean replaced;
  public List<BnetRealTimeEventData> events;

  public static BnetEventChannelResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetEventChannelResponse instance = new BnetEventChannelResponse();
    // A token other than an opening brace, such as a JSON null or an array, is skipped with its
    // contents and the method returns null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken(); // move to the field's value
      processSingleField(instance, fieldName, jp);
      // Steps over the whole value of an unknown field so that the loop resumes on the next field
      // name. For known fields it does nothing, because they leave the parser on a scalar or
      // closing token.
      jp.skipChildren();
    }
    return instance;
  }
  public static boolean processSingleField(BnetEventChannelResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;

    switch (fieldName) {
    case "seq": {
      // getIntValue throws an IOException subtype for a non-numeric token or for a number outside
      // int range. A JSON null keeps the field null.
      instance.seq = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
      break;
    }
    case "tab": {
      instance.tab = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
      break;
    }
    case "replaced": {
      instance.replaced = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
      break;
    }
    case "events": {
      // The list starts empty, so an "events" value that is present but not an array gives an
      // empty list rather than null.
      List<BnetRealTimeEventData> collection1 = new ArrayList<BnetRealTimeEventData>();

      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          BnetRealTimeEventData collectionItem1 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetRealTimeEventData.parseFromJson(jp);
          // Null items and items the event parser returns as null are left out, so the list can be
          // shorter than the JSON array. For example, three items with one null give two.
          if (collectionItem1 != null) {
            collection1.add(collectionItem1);
          }
        }
      }

      instance.events = collection1;
      break;
    }
    default: {
      parsed = false;
    }
    }
    // True exactly when the name matched one of the four handled fields.
    return parsed;
  }

  @Override
  public String toString() {
    try {
      return BnetEventChannelResponse.serializeToJson(this);
    } catch (IOException e) {
    }
    // Logs a warning and returns null when serialization throws, so toString can return null.
    Log.w("BnetEventChannelResponse", "Failed to serialize ");
    return null;
  }


  public static String serializeToJson(BnetEventChannelResponse object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    // Closing flushes the generator's buffered output into the writer; reading the writer before
    // this could return incomplete JSON.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * With writeStartAndEndObjects false, only the name/value pairs are emitted, for a caller that
   * opens and closes the object itself. object must be non-null. Null fields are skipped, so a
   * field that is null or absent both read back as null. The exception is events: an empty list is
   * written as [] and reparses as an empty list.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetEventChannelResponse object, boolean writeStartAndEndObjects) throws IOException {
    if (writeStartAndEndObjects) {
      jsonGen.writeStartObject();
    }

    if ((object.seq != null)) {
      jsonGen.writeFieldName("seq");
      jsonGen.writeNumber(object.seq);
    }

    if ((object.tab != null)) {
      jsonGen.writeFieldName("tab");
      jsonGen.writeNumber(object.tab);
    }

    if ((object.replaced != null)) {
      jsonGen.writeFieldName("replaced");
      jsonGen.writeBoolean(object.replaced);
    }

    if ((object.events != null)) {
      jsonGen.writeFieldName("events");
      jsonGen.writeStartArray();
      if ((object.events != null)) {
        for (BnetRealTimeEventData obj : object.events) {
          BnetRealTimeEventData.serializeToJson(jsonGen, obj, true);
        }
      }
      jsonGen.writeEndArray();
    }

    if (writeStartAndEndObjects) {
      jsonGen.writeEndObject();
    }
  }

  /**
   * Wraps parseFromJson and turns checked parse failures into a printed stack trace and a null
   * return. Non-object input also returns null, so callers cannot tell the two apart.
   */
  public static class Deserializer implements ClassDeserializer<BnetEventChannelResponse> {
    public BnetEventChannelResponse deserializer(JsonParser jp) {
      BnetEventChannelResponse value = null;
      try {
        value = BnetEventChannelResponse.parseFromJson(jp);
      } catch (IOException | JSONException e ) {
        e.printStackTrace();
      }
      return value;
    }
  };
  /**
   * Stateless, so one shared instance serves every caller.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
}
