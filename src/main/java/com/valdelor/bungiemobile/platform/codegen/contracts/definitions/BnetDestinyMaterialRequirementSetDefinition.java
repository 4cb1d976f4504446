/*
 * Converts a material requirement set between JSON and this model using Jackson's streaming API;
 * the set is a set hash plus a list of BnetDestinyMaterialRequirement entries. processSingleField
 * parses the list by calling BnetDestinyMaterialRequirement.parseFromJson for each element.
 * serializeToJson writes each element with that class's serializeToJson. The hash field is
 * declared in the superclass BnetDestinyDefinition, but this class reads and writes it itself.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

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

public class BnetDestinyMaterialRequirementSetDefinition extends BnetDestinyDefinition {
  public static final Deserializer DESERIALIZER = new Deserializer();
  public Long setHash;
  public List<BnetDestinyMaterialRequirement> materials;

  /**
   * Unknown keys are passed over, so extra fields in the payload do not stop parsing.
   */
  public static BnetDestinyMaterialRequirementSetDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
    BnetDestinyMaterialRequirementSetDefinition obj =  new BnetDestinyMaterialRequirementSetDefinition();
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

  public static boolean processSingleField(BnetDestinyMaterialRequirementSetDefinition obj, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
      case "setHash":
        obj.setHash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      case "materials":
        // The list is built fresh, so a JSON null or non-array value leaves materials as an empty
        // list rather than null. A later materials key replaces an earlier one.
        List<BnetDestinyMaterialRequirement> ar2 = new ArrayList<>();
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Null elements and non-object elements give null and are dropped, so
            // [{"count":2},null,7] ends with one entry. Each element call leaves the parser on
            // that element's closing brace, ready for the next nextToken.
            BnetDestinyMaterialRequirement item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson( jsonParser );
            if (item != null) {
              ar2.add(item);
            }
          }
        }
        obj.materials = ar2 ;
        break;
      // Sets the hash field inherited from the superclass.
      case "hash":
        obj.hash = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
        break;
      default:
        parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(BnetDestinyMaterialRequirementSetDefinition obj) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGen, obj, true);
    jsonGen.close();
    return stringWriter.toString();
  }

  /**
   * Each nested element is written with its own braces, since every array item must be a complete
   * object. An empty list gives "materials":[].
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyMaterialRequirementSetDefinition obj, boolean writeNullFields) throws IOException {
    if (writeNullFields) {
      jsonGen.writeStartObject();
    }
    if (obj.setHash != null) {
      jsonGen.writeFieldName("setHash");
      jsonGen.writeNumber(obj.setHash);
    }
    if (obj.materials != null) {
      jsonGen.writeFieldName("materials");
      jsonGen.writeStartArray();
      for (BnetDestinyMaterialRequirement val : obj.materials) {
        BnetDestinyMaterialRequirement.serializeToJson(jsonGen, val, true);
      }
      jsonGen.writeEndArray();
    }
    if (obj.hash != null) {
      jsonGen.writeFieldName("hash");
      jsonGen.writeNumber(obj.hash);
    }
    if (writeNullFields) {
      jsonGen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null when the write fails, after the warning is logged.
    String json = null;
    try {
      json = serializeToJson(this);
    } catch( IOException ex ) {
      Log.w("BnetDestinyMaterialRequirementSetDefinition", "Failed to serialize ");
    }
    return json;
  }

  /**
   * Follows the same null-on-failure contract as the other parse entry points and only prints the
   * exception.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyMaterialRequirementSetDefinition> {
    @Override
    public BnetDestinyMaterialRequirementSetDefinition deserializer(JsonParser jsonParser) {
      BnetDestinyMaterialRequirementSetDefinition model = null;
      try {
        model = BnetDestinyMaterialRequirementSetDefinition.parseFromJson(jsonParser);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
      }
      return model;
    }
  }

}
