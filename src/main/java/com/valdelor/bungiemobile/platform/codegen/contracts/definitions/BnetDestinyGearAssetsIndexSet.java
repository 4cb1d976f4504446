/*
 * Reads and writes a JSON object made of four integer arrays (geometry, textures, plate_regions,
 * shaders) using a streaming Jackson parser and generator. parseFromJson walks the object's fields
 * and passes each value to processSingleField, which fills the matching list. serializeToJson
 * writes the lists back, and toString and the nested Deserializer wrap the two directions with
 * error handling. The parser must already sit on the object's opening token when parseFromJson is
 * entered.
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

public class BnetDestinyGearAssetsIndexSet extends BnetDataModel {
  public List<Integer> geometry;
  public List<Integer> textures;
  public List<Integer> plate_regions;
  public List<Integer> shaders;



  /**
   * The parser must be positioned on START_OBJECT. Any other token is skipped, along with its
   * children if it opens an array, and the result is null, so passing a JSON null or a number
   * gives null rather than an empty instance.
   */
  static public BnetDestinyGearAssetsIndexSet parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyGearAssetsIndexSet instance = new BnetDestinyGearAssetsIndexSet();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    } else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        // move to value, or START_OBJECT/START_ARRAY
        jp.nextToken();
        processSingleField(instance, fieldName, jp);
        // Field values that are objects or arrays and were not consumed are stepped over here, so
        // the next iteration lands on a field name. After a handled array the parser already sits
        // on END_ARRAY, where skipChildren does nothing.
        jp.skipChildren();
      }
    }

    return instance;
  }
  
  /**
   * Returns false only when no case matches the name, and then the instance is left unchanged;
   * parseFromJson ignores the result. Each known field gets a fresh list, so a repeated key keeps
   * its last occurrence.
   */
  static public boolean processSingleField(BnetDestinyGearAssetsIndexSet instance, String parentName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;

    switch (parentName) {
    case "textures":
      // A value that is not an array, JSON null included, yields an empty list rather than null.
      // Null elements are dropped, so [4, null, 7] becomes [4, 7]. A non-numeric element makes
      // getIntValue throw.
      List<Integer> textures1 = new ArrayList<Integer>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer tmp4;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp4 = null;
          } else {
            tmp4 = jp.getIntValue();
          }
          if (tmp4 != null) {
            textures1.add(tmp4);
          }
        }
      }

      instance.textures = textures1;
      break;
    case "geometry":
      List<Integer> geometry2 = new ArrayList<Integer>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer tmp5;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp5 = null;
          } else {
            tmp5 = jp.getIntValue();
          }
          if (tmp5 != null) {
            geometry2.add(tmp5);
          }
        }
      }

      instance.geometry = geometry2;
      break;
    case "plate_regions":
      List<Integer> plate_regions3 = new ArrayList<Integer>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer tmp6;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp6 = null;
          } else {
            tmp6 = jp.getIntValue();
          }
          if (tmp6 != null) {
            plate_regions3.add(tmp6);
          }
        }
      }

      instance.plate_regions = plate_regions3;
      break;
    case "shaders":
      List<Integer> shaders4 = new ArrayList<Integer>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer tmp7;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp7 = null;
          } else {
            tmp7 = jp.getIntValue();
          }
          if (tmp7 != null) {
            shaders4.add(tmp7);
          }
        }
      }

      instance.shaders = shaders4;
      break;
    default:
      handled = false;
      break;
    }

    return handled;
  }  

  

  @Override
  public String toString() {
    // Returns null instead of text when serialization throws, after logging a warning.
    String s = null;
    try {
      s = serializeToJson(this);
    } catch (IOException ex) {
      Log.w("BnetDestinyGearAssetsIndexSet", "Failed to serialize ");
    }
    return s;
  }


  static public String serializeToJson(BnetDestinyGearAssetsIndexSet object) throws IOException {
    final StringWriter writer = new StringWriter();
    final JsonGenerator GENERATOR = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDestinyGearAssetsIndexSet.serializeToJson(GENERATOR, object, true);
    // Closing the generator flushes its buffered output into the StringWriter, so the writer must
    // not be read before this.
    GENERATOR.close();
    return writer.toString();
  }

  /**
   * With bStartEnd false only the fields are written, for a caller that has already opened the
   * enclosing object. Null fields are omitted, but empty lists are written as []. So a field
   * missing on input stays missing, while an input "shaders": null comes back as "shaders": [].
   */
  static public void serializeToJson(JsonGenerator generator, BnetDestinyGearAssetsIndexSet object, boolean bStartEnd) throws IOException {
    if (bStartEnd) {
      generator.writeStartObject();
    }
    if (object.textures != null) {
      generator.writeFieldName("textures");
      generator.writeStartArray();
      for (Integer item5 : object.textures) {
        // Lists filled by processSingleField hold no null elements, because nulls are dropped on
        // read.
        generator.writeNumber(item5);
      }
      generator.writeEndArray();
    }
    if (object.geometry != null) {
      generator.writeFieldName("geometry");
      generator.writeStartArray();
      for (Integer item6 : object.geometry) {
        generator.writeNumber(item6);
      }
      generator.writeEndArray();
    }
    if (object.plate_regions != null) {
      generator.writeFieldName("plate_regions");
      generator.writeStartArray();
      for (Integer item7 : object.plate_regions) {
        generator.writeNumber(item7);
      }
      generator.writeEndArray();
    }
    if (object.shaders != null) {
      generator.writeFieldName("shaders");
      generator.writeStartArray();
      for (Integer item8 : object.shaders) {
        generator.writeNumber(item8);
      }
      generator.writeEndArray();
    }
    if (bStartEnd) {
      generator.writeEndObject();
    }
  }

  
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  /**
   * Adapts parseFromJson to the ClassDeserializer interface. An IOException or JSONException is
   * printed and becomes a null result, so callers cannot tell a failed parse from a non-object
   * value.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyGearAssetsIndexSet> {
    @Override
    public BnetDestinyGearAssetsIndexSet deserializer(JsonParser jp) {
      BnetDestinyGearAssetsIndexSet ret = null;
      try {
        ret = BnetDestinyGearAssetsIndexSet.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
