package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDyeReference;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Data model for an equipping block. Lists of dyes and arrangements are parsed element by element,
 * and scalar fields follow the usual null-means-absent rule.
 */
public class BnetDestinyEquippingBlockDefinition extends BnetDataModel {
  public Integer weaponSandboxPatternIndex;
  public Integer gearArtArrangementIndex;
  public List<BnetDyeReference> defaultDyes;
  public List<BnetDyeReference> lockedDyes;
  public List<BnetDyeReference> customDyes;
  public BnetDestinyUnlockFlagExpressionDefinition customDyeExpression;
  public Long weaponPatternHash;
  public List<BnetDestinyGearArtArrangementReference> arrangements;

  public static final Deserializer DESERIALIZER = new Deserializer();

  public static class Deserializer implements ClassDeserializer<BnetDestinyEquippingBlockDefinition> {
    @Override
    public BnetDestinyEquippingBlockDefinition deserializer(final JsonParser jp) {
      try {
        // Any IOException or JSONException is printed and turned into a null result.
        return BnetDestinyEquippingBlockDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return null;
    }
  }

  /**
   * Parses a BnetDestinyEquippingBlockDefinition object from the specified JsonParser.
   * @param jp The JsonParser to parse from.
   * @return A new BnetDestinyEquippingBlockDefinition object that was parsed, or null if one could not be parsed.
   * @throws IOException if anything goes wrong
   * @throws JSONException if a nested value cannot be parsed
   */
  @SuppressWarnings("deprecation")
  public static BnetDestinyEquippingBlockDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyEquippingBlockDefinition ret = new BnetDestinyEquippingBlockDefinition();
    // A non-object value is skipped and yields null, leaving the parser past it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

    String curName;
    while ((jp.nextToken()) != JsonToken.END_OBJECT) {
      curName = jp.getCurrentName();
      jp.nextToken();
      BnetDestinyEquippingBlockDefinition.processSingleField(ret, curName, jp);
      // Skips the value of an unknown field. Parsed arrays already end on their closing bracket,
      // so this does nothing for them.
      jp.skipChildren();
    }
    return ret;
  }

  /**
   * Parses a single field from a Json object into an existing object.
   * @param output The BnetDestinyEquippingBlockDefinition object that will have the field set.
   * @param fieldName The name of the field to be parsed.
   * @param jp The JsonParser that has the data to be added to the field.
   * @throws IOException if anything goes wrong
   * @throws JSONException if a nested value cannot be parsed
   * @return true if the field name was recognized
   */
  @SuppressWarnings("deprecation")
  public static boolean processSingleField(BnetDestinyEquippingBlockDefinition output, String fieldName, final JsonParser jp) throws IOException, JSONException {
    switch(fieldName) {
      case "weaponSandboxPatternIndex": {
        output.weaponSandboxPatternIndex = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "gearArtArrangementIndex": {
        output.gearArtArrangementIndex = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "defaultDyes": {
        // The list starts empty and is assigned even when the value is not an array. So JSON null,
        // or a scalar, gives an empty list rather than null, unlike the scalar fields.
        List<BnetDyeReference> list = new ArrayList<>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            // JSON-null elements are dropped, so a parsed list never holds null entries. For
            // example, [null, {...}] yields one element.
            BnetDyeReference value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDyeReference.parseFromJson(jp);
            if (value != null) {
              list.add(value);
            }
          }
        }
        output.defaultDyes = list;
        return true;
      }
      case "lockedDyes": {
        List<BnetDyeReference> list = new ArrayList<>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            BnetDyeReference value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDyeReference.parseFromJson(jp);
            if (value != null) {
              list.add(value);
            }
          }
        }
        output.lockedDyes = list;
        return true;
      }
      case "customDyes": {
        List<BnetDyeReference> list = new ArrayList<>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            BnetDyeReference value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDyeReference.parseFromJson(jp);
            if (value != null) {
              list.add(value);
            }
          }
        }
        output.customDyes = list;
        return true;
      }
      case "customDyeExpression": {
        // Nested expression, parsed in place, or null for JSON null.
        output.customDyeExpression = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyUnlockFlagExpressionDefinition.parseFromJson(jp);
        return true;
      }
      case "weaponPatternHash": {
        // Read as long so hashes above the int range survive.
        output.weaponPatternHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
        return true;
      }
      case "arrangements": {
        List<BnetDestinyGearArtArrangementReference> list = new ArrayList<>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            BnetDestinyGearArtArrangementReference value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyGearArtArrangementReference.parseFromJson(jp);
            if (value != null) {
              list.add(value);
            }
          }
        }
        output.arrangements = list;
        return true;
      }

      // Unknown keys return false and leave output unchanged.
      default: return false;
    }

  }

  /**
   * Serializes a BnetDestinyEquippingBlockDefinition object into a JSON string.
   * @param value The BnetDestinyEquippingBlockDefinition object that needs to be serialized.
   * @return String Json string of the input object.
   * @throws IOException if anything goes wrong
   */
  public static String serializeToJson(BnetDestinyEquippingBlockDefinition value) throws IOException {
    StringWriter output = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(output);
    BnetDestinyEquippingBlockDefinition.serializeToJson(jgen, value, true);
    // Close the generator first, so that all buffered output reaches the writer.
    jgen.close();
    return output.toString();
  }

  /**
   * Serializes a BnetDestinyEquippingBlockDefinition object into a JsonGenerator.
   * @param jgen The JsonGenerator to write the serialized object to.
   * @param value The BnetDestinyEquippingBlockDefinition object that needs to be serialized.
   * @param writeStartEnd If true, will write the start and end brackets for an object.
   * @throws IOException if anything goes wrong
   */
  public static void serializeToJson(JsonGenerator jgen, BnetDestinyEquippingBlockDefinition value, boolean writeStartEnd) throws IOException {
    // With writeStartEnd false, only the fields are written, for use inside an object the caller
    // opened.
    if (writeStartEnd) { jgen.writeStartObject();}

    if (value.weaponSandboxPatternIndex != null) {
      jgen.writeFieldName("weaponSandboxPatternIndex");
      jgen.writeNumber(value.weaponSandboxPatternIndex);
    }
    if (value.gearArtArrangementIndex != null) {
      jgen.writeFieldName("gearArtArrangementIndex");
      jgen.writeNumber(value.gearArtArrangementIndex);
    }
    // A parsed list is never null, so after a round trip these keys are always written. An empty
    // list is written as [], not omitted.
    if (value.defaultDyes != null) {
      jgen.writeFieldName("defaultDyes");
      jgen.writeStartArray();
      for (BnetDyeReference value_item : value.defaultDyes) {
        // Each element is written as a complete object with its own braces.
        BnetDyeReference.serializeToJson(jgen, value_item, true);
      }
      jgen.writeEndArray();
    }
    if (value.lockedDyes != null) {
      jgen.writeFieldName("lockedDyes");
      jgen.writeStartArray();
      for (BnetDyeReference value_item : value.lockedDyes) {
        BnetDyeReference.serializeToJson(jgen, value_item, true);
      }
      jgen.writeEndArray();
    }
    if (value.customDyes != null) {
      jgen.writeFieldName("customDyes");
      jgen.writeStartArray();
      for (BnetDyeReference value_item : value.customDyes) {
        BnetDyeReference.serializeToJson(jgen, value_item, true);
      }
      jgen.writeEndArray();
    }
    // Null nested values are omitted, so they read back as null.
    if (value.customDyeExpression != null) {
      jgen.writeFieldName("customDyeExpression");
      BnetDestinyUnlockFlagExpressionDefinition.serializeToJson(jgen, value.customDyeExpression, true);
    }
    if (value.weaponPatternHash != null) {
      jgen.writeFieldName("weaponPatternHash");
      jgen.writeNumber(value.weaponPatternHash);
    }
    if (value.arrangements != null) {
      jgen.writeFieldName("arrangements");
      jgen.writeStartArray();
      for (BnetDestinyGearArtArrangementReference value_item : value.arrangements) {
        BnetDestinyGearArtArrangementReference.serializeToJson(jgen, value_item, true);
      }
      jgen.writeEndArray();
    }

    if (writeStartEnd) {jgen.writeEndObject();}
  }

  @Override
  public String toString() {
    try {
      // Returns null instead of text if serialization throws, with only a warning logged.
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyEquippingBlockDefinition", "Failed to serialize ");
    }
    return null;
  }

}
