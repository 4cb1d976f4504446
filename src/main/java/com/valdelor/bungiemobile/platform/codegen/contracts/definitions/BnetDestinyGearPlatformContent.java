/*
 * Reads and writes a JSON object describing gear content for one platform: a platform string, four
 * string lists, three nested BnetDestinyGearAssetsIndexSet objects, and a map from integer keys to
 * lists of index sets. parseFromJson loops over the fields and hands each to processSingleField,
 * which calls BnetDestinyGearAssetsIndexSet.parseFromJson for nested objects. serializeToJson
 * mirrors this by calling the index set's serializer for each nested value. The parser must start
 * on the object's START_OBJECT token.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyGearPlatformContent extends BnetDataModel {
  public String platform;
  public List<String> geometry;
  public List<String> textures;
  public List<String> shaders;
  public List<String> plate_regions;
  public BnetDestinyGearAssetsIndexSet male_index_set;
  public BnetDestinyGearAssetsIndexSet dye_index_set;
  public BnetDestinyGearAssetsIndexSet female_index_set;
  public Map<Integer, List<BnetDestinyGearAssetsIndexSet>> region_index_sets;



  /**
   * Returns null without reading any fields when the current token is not START_OBJECT. The loop
   * relies on skipChildren to jump past nested values that processSingleField did not consume.
   */
  static public BnetDestinyGearPlatformContent parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyGearPlatformContent instance = new BnetDestinyGearPlatformContent();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    } else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        // move to value, or START_OBJECT/START_ARRAY
        jp.nextToken();
        processSingleField(instance, fieldName, jp);
        jp.skipChildren();
      }
    }

    return instance;
  }
  
  /**
   * Each case runs with the parser on the field's value token. Known fields are overwritten, so a
   * repeated key keeps its last value, and an unknown name returns false without touching the
   * instance.
   */
  static public boolean processSingleField(BnetDestinyGearPlatformContent instance, String parentName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;

    switch (parentName) {
    case "male_index_set":
          // A nested value that is neither null nor an object also ends up null, because
          // BnetDestinyGearAssetsIndexSet.parseFromJson skips it and returns null.
          instance.male_index_set = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGearAssetsIndexSet.parseFromJson(jp) : null;
        break;
    case "plate_regions":
      // As with the other string lists, a value that is not an array gives an empty list and null
      // elements are dropped, so ["a", null] becomes ["a"].
      List<String> plate_regions2 = new ArrayList<String>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String tmp5;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp5 = null;
          } else {
            // Strings are HTML-unescaped on read but written back unchanged, so "&amp;" arrives as
            // "&" and is serialized as "&".
            tmp5 = HtmlEscape.unescapeHtml(jp.getText());
          }
          if (tmp5 != null) {
            plate_regions2.add(tmp5);
          }
        }
      }

      instance.plate_regions = plate_regions2;
      break;
    case "textures":
      List<String> textures3 = new ArrayList<String>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String tmp6;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp6 = null;
          } else {
            tmp6 = HtmlEscape.unescapeHtml(jp.getText());
          }
          if (tmp6 != null) {
            textures3.add(tmp6);
          }
        }
      }

      instance.textures = textures3;
      break;
    case "dye_index_set":
          instance.dye_index_set = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGearAssetsIndexSet.parseFromJson(jp) : null;
        break;
    case "platform":
        // Unlike the list fields, a JSON null here leaves the field null.
        instance.platform = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
    case "shaders":
      List<String> shaders4 = new ArrayList<String>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String tmp7;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp7 = null;
          } else {
            tmp7 = HtmlEscape.unescapeHtml(jp.getText());
          }
          if (tmp7 != null) {
            shaders4.add(tmp7);
          }
        }
      }

      instance.shaders = shaders4;
      break;
    case "region_index_sets":
      // Keys arrive as JSON field names, so their text is parsed as an int: {"2": [...]} stores
      // key 2. A key that is not a decimal integer makes Integer.parseInt throw
      // NumberFormatException, which the Deserializer's catch does not cover.
      Map<Integer, List<BnetDestinyGearAssetsIndexSet>> region_index_sets8 = new HashMap<Integer, List<BnetDestinyGearAssetsIndexSet>>();
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          Integer tmp9;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp9 = null;
          } else {
            tmp9 = Integer.parseInt(jp.getText());
          }
          // Moves from the field name to its value, which is read as an array of index-set
          // objects.
          jp.nextToken();
          List<BnetDestinyGearAssetsIndexSet> tmp10 = new ArrayList<BnetDestinyGearAssetsIndexSet>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              BnetDestinyGearAssetsIndexSet tmp11;
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                tmp11 = null;
              } else {
                // Elements that are not objects come back null from the nested parse and are
                // dropped below. For example, {"5": [{"shaders": [1]}, 3]} yields key 5 mapped to
                // a one-element list.
                tmp11 = BnetDestinyGearAssetsIndexSet.parseFromJson(jp);
              }
              if (tmp11 != null) {
                tmp10.add(tmp11);
              }
            }
          }

          // A duplicate key replaces the list stored earlier under it in the HashMap.
          if (tmp9 != null && tmp10 != null) {
            region_index_sets8.put(tmp9, tmp10);
          }
        }
      }

      instance.region_index_sets = region_index_sets8;
      break;
    case "geometry":
      List<String> geometry12 = new ArrayList<String>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String tmp13;
          if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
            tmp13 = null;
          } else {
            tmp13 = HtmlEscape.unescapeHtml(jp.getText());
          }
          if (tmp13 != null) {
            geometry12.add(tmp13);
          }
        }
      }

      instance.geometry = geometry12;
      break;
    case "female_index_set":
          instance.female_index_set = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGearAssetsIndexSet.parseFromJson(jp) : null;
        break;
    default:
      handled = false;
      break;
    }

    return handled;
  }  

  

  @Override
  public String toString() {
    // Returns null and logs a warning if serialization throws.
    String s = null;
    try {
      s = serializeToJson(this);
    } catch (IOException ex) {
      Log.w("BnetDestinyGearPlatformContent", "Failed to serialize ");
    }
    return s;
  }


  static public String serializeToJson(BnetDestinyGearPlatformContent object) throws IOException {
    final StringWriter writer = new StringWriter();
    final JsonGenerator GENERATOR = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDestinyGearPlatformContent.serializeToJson(GENERATOR, object, true);
    // Closing flushes the generator into the writer before its text is read.
    GENERATOR.close();
    return writer.toString();
  }

  /**
   * Fields are written in a fixed order whatever the input order was, and null fields are omitted.
   * With bStartEnd false only the fields are written, into an object the caller has already
   * opened.
   */
  static public void serializeToJson(JsonGenerator generator, BnetDestinyGearPlatformContent object, boolean bStartEnd) throws IOException {
    if (bStartEnd) {
      generator.writeStartObject();
    }
    if (object.platform != null) {
      generator.writeFieldName("platform");
      generator.writeString(object.platform);
    }
    if (object.geometry != null) {
      generator.writeFieldName("geometry");
      generator.writeStartArray();
      for (String item16 : object.geometry) {
        generator.writeString(item16);
      }
      generator.writeEndArray();
    }
    if (object.textures != null) {
      generator.writeFieldName("textures");
      generator.writeStartArray();
      for (String item17 : object.textures) {
        generator.writeString(item17);
      }
      generator.writeEndArray();
    }
    if (object.shaders != null) {
      generator.writeFieldName("shaders");
      generator.writeStartArray();
      for (String item18 : object.shaders) {
        generator.writeString(item18);
      }
      generator.writeEndArray();
    }
    if (object.plate_regions != null) {
      generator.writeFieldName("plate_regions");
      generator.writeStartArray();
      for (String item19 : object.plate_regions) {
        generator.writeString(item19);
      }
      generator.writeEndArray();
    }
    if (object.male_index_set != null) {
      generator.writeFieldName("male_index_set");
      // Nested index sets are always written as complete objects, so bStartEnd is true here
      // whatever the outer call received.
      BnetDestinyGearAssetsIndexSet.serializeToJson(generator, object.male_index_set, true);
    }
    if (object.dye_index_set != null) {
      generator.writeFieldName("dye_index_set");
      BnetDestinyGearAssetsIndexSet.serializeToJson(generator, object.dye_index_set, true);
    }
    if (object.female_index_set != null) {
      generator.writeFieldName("female_index_set");
      BnetDestinyGearAssetsIndexSet.serializeToJson(generator, object.female_index_set, true);
    }
    if (object.region_index_sets != null) {
      generator.writeFieldName("region_index_sets");
      generator.writeStartObject();
      for (Map.Entry<Integer,List<BnetDestinyGearAssetsIndexSet>> kv : object.region_index_sets.entrySet()) {
        // Integer keys become JSON field names through toString, so 5 becomes "5", which the
        // parser turns back into 5. HashMap iteration gives no fixed key order.
        generator.writeFieldName(kv.getKey().toString());
        generator.writeStartArray();

        for (BnetDestinyGearAssetsIndexSet item20 : kv.getValue()) {
          BnetDestinyGearAssetsIndexSet.serializeToJson(generator, item20, true);
        }

        generator.writeEndArray();
      }
      generator.writeEndObject();
    }
    if (bStartEnd) {
      generator.writeEndObject();
    }
  }

  
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  /**
   * Wraps parseFromJson for ClassDeserializer users. IOException and JSONException are printed and
   * produce a null result.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyGearPlatformContent> {
    @Override
    public BnetDestinyGearPlatformContent deserializer(JsonParser jp) {
      BnetDestinyGearPlatformContent ret = null;
      try {
        ret = BnetDestinyGearPlatformContent.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
