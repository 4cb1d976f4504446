/*
 * Reads and writes the JSON form of a summary holding a list of inventory item summaries and a
 * list of character summaries. parseFromJson walks one object and passes each field name with its
 * value token to processSingleField. That method builds each list by calling the element class's
 * parseFromJson once per array entry. serializeToJson writes each non-null list back as an array
 * of objects through the element classes' writers, and the Deserializer and toString convert
 * failures into null.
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
import java.util.ArrayList;

import org.json.JSONException;

public class BnetDestinyAllItemsSummary extends BnetDataModel {
  /**
   * Wraps parseFromJson for ClassDeserializer callers. Parse errors are printed and produce null.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyAllItemsSummary> {
    @Override
    public BnetDestinyAllItemsSummary deserializer(JsonParser jp) { BnetDestinyAllItemsSummary result = null; try  {result = BnetDestinyAllItemsSummary.parseFromJson(jp); } catch(IOException | JSONException e) {e.printStackTrace();} return result; }
  }
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * The parser must sit on START_OBJECT; anything else is skipped and null is returned. A field
   * missing from the JSON leaves its list null.
   */
  public static BnetDestinyAllItemsSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyAllItemsSummary instance = new BnetDestinyAllItemsSummary();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
    while (jp.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldname = jp.getCurrentName();
      // Advances from the field name to its value, which for a list field should be START_ARRAY.
      jp.nextToken();

      BnetDestinyAllItemsSummary.processSingleField(instance, fieldname, jp);

      // After a list field the parser rests on END_ARRAY, where this call does nothing. For an
      // unknown object or array value it skips the whole value.
      jp.skipChildren();
    }
    return instance;
  }

  public static boolean processSingleField(BnetDestinyAllItemsSummary instance,
                                           String prop,
                                           JsonParser jp) throws IOException, JSONException {
    switch (prop) {
      case "items": {
        // The list is built fresh, so a null or non-array value yields an empty list rather than
        // null; for example "items": null becomes an empty list.
        java.util.List<BnetDestinyInventoryItemSummary> listResult = new ArrayList<BnetDestinyInventoryItemSummary>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            // Null array entries are dropped, so [null, {...}, null] gives a one-element list.
            BnetDestinyInventoryItemSummary entry = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryItemSummary.parseFromJson(jp));
            if (entry != null) {
              listResult.add(entry);
            }
          }
        }
        instance.items = listResult;
        return true;
      }
      case "characters": {
        // Handled the same way as items: a non-array value gives an empty list, and null entries
        // are skipped.
        java.util.List<BnetDestinyCharacterSummary> listResult = new ArrayList<BnetDestinyCharacterSummary>();
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            BnetDestinyCharacterSummary entry = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyCharacterSummary.parseFromJson(jp));
            if (entry != null) {
              listResult.add(entry);
            }
          }
        }
        instance.characters = listResult;
        return true;
      }
    }
    // False marks an unknown field name; parseFromJson discards it, so such fields are ignored.
    return false;
  }

  public static String serializeToJson(BnetDestinyAllItemsSummary object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    final JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    BnetDestinyAllItemsSummary.serializeToJson(generator, object, true);
    // Closing flushes the generator's buffer into the StringWriter before its contents are read.
    generator.close();
    return stringWriter.toString();
  }

  /**
   * With self false, the object braces are left out for callers writing these fields into an
   * object they already opened. A null list is omitted, while an empty list is written as [].
   */
  public static void serializeToJson(JsonGenerator generator,
                                     BnetDestinyAllItemsSummary object,
                                     boolean self) throws IOException {
    if (self) {
      generator.writeStartObject();
    }

    // object.items is a List<BnetDestinyInventoryItemSummary>
    if (object.items  != null) {
      generator.writeFieldName("items");
      generator.writeStartArray();
      for (BnetDestinyInventoryItemSummary entry : object.items) {
        BnetDestinyInventoryItemSummary.serializeToJson(generator, entry, true);
      }
      generator.writeEndArray();
    }

    // object.characters is a List<BnetDestinyCharacterSummary>
    if (object.characters  != null) {
      generator.writeFieldName("characters");
      generator.writeStartArray();
      for (BnetDestinyCharacterSummary entry : object.characters) {
        BnetDestinyCharacterSummary.serializeToJson(generator, entry, true);
      }
      generator.writeEndArray();
    }

    if (self) {
      generator.writeEndObject();
    }
  }
  @Override
  public String toString() {
    // Returns the JSON text. An IOException is logged as a warning and null is returned.
    String ret = null;
    try {
      ret = serializeToJson(this);
    } catch (IOException ioe) {
      Log.w("BnetDestinyAllItemsSummary", "Failed to serialize ");
    }
    return ret;
  }

  public java.util.List<BnetDestinyInventoryItemSummary> items;
  public java.util.List<BnetDestinyCharacterSummary> characters;
}
