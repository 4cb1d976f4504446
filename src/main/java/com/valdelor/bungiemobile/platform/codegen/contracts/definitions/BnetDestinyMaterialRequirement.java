/*
 * Reads and writes a material requirement as a JSON object using Jackson's streaming API; the
 * requirement has a numeric hash, an int count and two booleans. parseFromJson loops over the
 * object's fields and delegates each one to processSingleField. serializeToJson emits the non-null
 * fields, and toString and Deserializer wrap both paths, returning null on failure.
 * BnetDestinyMaterialRequirementSetDefinition parses and writes lists of these objects through the
 * same static methods.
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

public class BnetDestinyMaterialRequirement extends BnetDataModel {
  public static final Deserializer DESERIALIZER = new Deserializer();
  public Long itemHash;
  public Boolean deleteOnAction;
  public Integer count;
  public Boolean omitFromRequirements;

  /**
   * Non-object input, including a JSON null, is skipped and yields null. List parsers rely on this
   * to drop such elements.
   */
  public static BnetDestinyMaterialRequirement parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
    BnetDestinyMaterialRequirement obj =  new BnetDestinyMaterialRequirement();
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

  /**
   * Each value is read as its field's type. Jackson throws for a boolean key holding a non-boolean
   * token, or for a count beyond the int range such as 3000000000. The exception then leaves
   * parseFromJson.
   */
  public static boolean processSingleField(BnetDestinyMaterialRequirement obj, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
      case "itemHash":
        obj.itemHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      case "deleteOnAction":
        obj.deleteOnAction = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        break;
      case "count":
        obj.count = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue();
        break;
      case "omitFromRequirements":
        obj.omitFromRequirements = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        break;
      default:
        parsed = false;
    }
    return parsed;
  }

  /**
   * Writes a complete object. With only count set to 3, the result is {"count":3}.
   */
  public static String serializeToJson(BnetDestinyMaterialRequirement obj) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGen, obj, true);
    jsonGen.close();
    return stringWriter.toString();
  }

  /**
   * The order of these checks fixes the field order in the output, whatever order the input had.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyMaterialRequirement obj, boolean writeNullFields) throws IOException {
    if (writeNullFields) {
      jsonGen.writeStartObject();
    }
    if (obj.itemHash != null) {
      jsonGen.writeFieldName("itemHash");
      jsonGen.writeNumber(obj.itemHash);
    }
    if (obj.deleteOnAction != null) {
      jsonGen.writeFieldName("deleteOnAction");
      jsonGen.writeBoolean(obj.deleteOnAction);
    }
    if (obj.count != null) {
      jsonGen.writeFieldName("count");
      jsonGen.writeNumber(obj.count);
    }
    if (obj.omitFromRequirements != null) {
      jsonGen.writeFieldName("omitFromRequirements");
      jsonGen.writeBoolean(obj.omitFromRequirements);
    }
    if (writeNullFields) {
      jsonGen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null when the write fails, so toString may return null.
    String json = null;
    try {
      json = serializeToJson(this);
    } catch( IOException ex ) {
      Log.w("BnetDestinyMaterialRequirement", "Failed to serialize ");
    }
    return json;
  }

  /**
   * Catches parse failures and returns null, printing the trace instead of rethrowing.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyMaterialRequirement> {
    @Override
    public BnetDestinyMaterialRequirement deserializer(JsonParser jsonParser) {
      BnetDestinyMaterialRequirement model = null;
      try {
        model = BnetDestinyMaterialRequirement.parseFromJson(jsonParser);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
      }
      return model;
    }
  }

}
