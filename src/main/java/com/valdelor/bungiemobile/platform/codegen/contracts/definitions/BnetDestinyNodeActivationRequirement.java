/*
 * Converts a node activation requirement to and from JSON through Jackson's streaming parser and
 * generator; the requirement is a grid level plus a list of material requirement hashes.
 * parseFromJson iterates the object's keys and routes each value to processSingleField.
 * serializeToJson writes back whichever fields are non-null. toString and Deserializer call these
 * methods and yield null when an exception occurs.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyNodeActivationRequirement extends BnetDataModel {
  public static final Deserializer DESERIALIZER = new Deserializer();
  public List<Long> materialRequirementHashes;
  public Integer gridLevel;

  /**
   * A non-object current token is skipped and null is returned. Otherwise each key's value is
   * consumed, and unmatched nested values are skipped, until the closing brace.
   */
  public static BnetDestinyNodeActivationRequirement parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
    BnetDestinyNodeActivationRequirement obj =  new BnetDestinyNodeActivationRequirement();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      obj = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        processSingleField(obj, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
    }
    return obj;
  }

  public static boolean processSingleField(BnetDestinyNodeActivationRequirement obj, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
      case "materialRequirementHashes":
        // Always replaced with a new list, so a JSON null or non-array value yields an empty list
        // rather than null.
        List<Long> ar2 = new ArrayList<>();
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Null array entries are dropped, so [1,null,2] becomes [1, 2]. A non-numeric entry
            // such as a string makes getLongValue throw.
            Long item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
            if (item != null) {
              ar2.add(item);
            }
          }
        }
        obj.materialRequirementHashes = ar2 ;
        break;
      case "gridLevel":
        // getIntValue throws if the number does not fit in an int.
        obj.gridLevel = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue();
        break;
      default:
        parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(BnetDestinyNodeActivationRequirement obj) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGen, obj, true);
    jsonGen.close();
    return stringWriter.toString();
  }

  /**
   * gridLevel is written before the hash list, the reverse of the key order in processSingleField.
   * Parsing matches by name, so this order does not affect a round trip. Braces are written only
   * when the flag is true.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyNodeActivationRequirement obj, boolean writeNullFields) throws IOException {
    if (writeNullFields) {
      jsonGen.writeStartObject();
    }
    if (obj.gridLevel != null) {
      jsonGen.writeFieldName("gridLevel");
      jsonGen.writeNumber(obj.gridLevel);
    }
    if (obj.materialRequirementHashes != null) {
      jsonGen.writeFieldName("materialRequirementHashes");
      jsonGen.writeStartArray();
      // Each entry is unboxed to a long for writing.
      for (Long val : obj.materialRequirementHashes) {
        jsonGen.writeNumber(val);
      }
      jsonGen.writeEndArray();
    }
    if (writeNullFields) {
      jsonGen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null when serialization throws.
    String json = null;
    try {
      json = serializeToJson(this);
    } catch( IOException ex ) {
      Log.w("BnetDestinyNodeActivationRequirement", "Failed to serialize ");
    }
    return json;
  }

  /**
   * Wraps parseFromJson and turns any IOException or JSONException into a printed trace and a null
   * model.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyNodeActivationRequirement> {
    @Override
    public BnetDestinyNodeActivationRequirement deserializer(JsonParser jsonParser) {
      BnetDestinyNodeActivationRequirement model = null;
      try {
        model = BnetDestinyNodeActivationRequirement.parseFromJson(jsonParser);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
      }
      return model;
    }
  }

}
