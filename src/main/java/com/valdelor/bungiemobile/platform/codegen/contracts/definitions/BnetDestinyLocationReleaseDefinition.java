/*
 * Converts a JSON object with five nullable numeric hash fields to and from this model using
 * Jackson's streaming API. parseFromJson walks the object's fields and hands each value to
 * processSingleField, which fills the matching field. serializeToJson writes the non-null fields
 * back out. toString and the nested Deserializer wrap these two paths and turn exceptions into a
 * null result.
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

public class BnetDestinyLocationReleaseDefinition extends BnetDataModel {
  /**
   * Shared stateless instance that only forwards to parseFromJson, so one copy serves all callers.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Each field stays null when its key is absent or its JSON value is null, and serialization then
   * omits it.
   */
  public Long destinationHash;
  public Long activityHash;
  public Long directorBookHash;
  public Long activityGraphHash;
  public Long activityGraphNodeHash;

  /**
   * The parser must already sit on the value's first token. For {"destinationHash":5,"x":{"a":1}},
   * the loop sets destinationHash to 5. For x it steps onto x's START_OBJECT, finds no matching
   * case, and lets skipChildren jump to x's closing brace.
   */
  public static BnetDestinyLocationReleaseDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
    BnetDestinyLocationReleaseDefinition obj =  new BnetDestinyLocationReleaseDefinition();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      obj = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        // Moves from the field name to its value, which processSingleField reads as the current
        // token.
        jsonParser.nextToken();
        processSingleField(obj, fieldName, jsonParser);
        // Skips a nested object or array that no case consumed. On a scalar it does nothing, so
        // the next nextToken lands on a field name or the closing brace.
        jsonParser.skipChildren();
      }
    }
    return obj;
  }

  /**
   * Returns false for unknown names, and parseFromJson ignores the result. A non-numeric token
   * makes getLongValue throw, and that exception propagates.
   */
  public static boolean processSingleField(BnetDestinyLocationReleaseDefinition obj, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
      case "destinationHash":
        obj.destinationHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      case "activityHash":
        obj.activityHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      case "directorBookHash":
        obj.directorBookHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      case "activityGraphHash":
        obj.activityGraphHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      case "activityGraphNodeHash":
        obj.activityGraphNodeHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      default:
        parsed = false;
    }
    return parsed;
  }

  /**
   * Closes the generator so that buffered output reaches the writer before it is read.
   */
  public static String serializeToJson(BnetDestinyLocationReleaseDefinition obj) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGen, obj, true);
    jsonGen.close();
    return stringWriter.toString();
  }

  /**
   * The flag decides only whether the object's braces are written; null fields are omitted either
   * way. Passing false lets a caller write these fields into an object it has already started.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyLocationReleaseDefinition obj, boolean writeNullFields) throws IOException {
    if (writeNullFields) {
      jsonGen.writeStartObject();
    }
    if (obj.destinationHash != null) {
      jsonGen.writeFieldName("destinationHash");
      jsonGen.writeNumber(obj.destinationHash);
    }
    if (obj.activityHash != null) {
      jsonGen.writeFieldName("activityHash");
      jsonGen.writeNumber(obj.activityHash);
    }
    if (obj.directorBookHash != null) {
      jsonGen.writeFieldName("directorBookHash");
      jsonGen.writeNumber(obj.directorBookHash);
    }
    if (obj.activityGraphHash != null) {
      jsonGen.writeFieldName("activityGraphHash");
      jsonGen.writeNumber(obj.activityGraphHash);
    }
    if (obj.activityGraphNodeHash != null) {
      jsonGen.writeFieldName("activityGraphNodeHash");
      jsonGen.writeNumber(obj.activityGraphNodeHash);
    }
    if (writeNullFields) {
      jsonGen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String json = null;
    try {
      json = serializeToJson(this);
    } catch( IOException ex ) {
      Log.w("BnetDestinyLocationReleaseDefinition", "Failed to serialize ");
    }
    return json;
  }

  /**
   * Prints any parse exception and returns null, so callers cannot tell a failure from non-object
   * input.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyLocationReleaseDefinition> {
    @Override
    public BnetDestinyLocationReleaseDefinition deserializer(JsonParser jsonParser) {
      BnetDestinyLocationReleaseDefinition model = null;
      try {
        model = BnetDestinyLocationReleaseDefinition.parseFromJson(jsonParser);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
      }
      return model;
    }
  }

}
