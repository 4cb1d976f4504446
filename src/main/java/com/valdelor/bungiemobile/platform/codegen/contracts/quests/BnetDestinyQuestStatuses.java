/*
 * Maps a JSON object holding a list of quest status entries and an optional flag to and from
 * public fields, using Jackson's streaming parser and generator directly. parseFromJson walks the
 * object's fields and passes each value to processSingleField, which fills one field and hands
 * each list element to the entry type's own parser. serializeToJson writes the fields back and
 * leaves out any that are null. toString and the nested Deserializer wrap these two paths and turn
 * failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.quests;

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

public class BnetDestinyQuestStatuses extends BnetDataModel {
  public List<BnetDestinyQuestStatus> quests;
  public Boolean enabled;

  public static BnetDestinyQuestStatuses parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyQuestStatuses instance = new BnetDestinyQuestStatuses();
    // The parser must already be on the object's opening brace. Any other token, a JSON null
    // included, is skipped along with its contents and gives null instead of an instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken(); // move to the field's value
      processSingleField(instance, fieldName, jp);
      // skipChildren acts only when the current token opens an object or array. For an unknown
      // field it steps over the whole value, so the next nextToken lands on a field name. After a
      // handled field the parser is on a scalar or closing token, and the call does nothing.
      jp.skipChildren();
    }
    return instance;
  }
  /**
   * Returns false only for an unrecognized name and leaves the instance untouched in that case.
   * parseFromJson ignores the result and relies on its own skipChildren.
   */
  public static boolean processSingleField(BnetDestinyQuestStatuses instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;

    switch (fieldName) {
    case "quests": {
      // The list starts empty, so a value that is not an array, JSON null included, still stores
      // an empty list. The field stays null only when the key is absent.
      List<BnetDestinyQuestStatus> collection1 = new ArrayList<BnetDestinyQuestStatus>();

      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          BnetDestinyQuestStatus collectionItem1 = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyQuestStatus.parseFromJson(jp);
          // Null elements, and elements the entry parser returns as null, are dropped. For
          // example, [{...}, null, {...}] gives at most two entries.
          if (collectionItem1 != null) {
            collection1.add(collectionItem1);
          }
        }
      }

      instance.quests = collection1;
      break;
    }
    case "enabled": {
      // getBooleanValue throws a JsonParseException, which is an IOException, unless the token is
      // true or false.
      instance.enabled = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
      break;
    }
    default: {
      parsed = false;
    }
    }
    return parsed;
  }

  @Override
  public String toString() {
    try {
      return BnetDestinyQuestStatuses.serializeToJson(this);
    } catch (IOException e) {
    }
    // Reached only after an IOException. The partial output is discarded and the method returns
    // null, so callers of toString must handle a null string.
    Log.w("BnetDestinyQuestStatuses", "Failed to serialize ");
    return null;
  }


  public static String serializeToJson(BnetDestinyQuestStatuses object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    // The generator buffers its output, and closing it flushes that output into the StringWriter
    // before the string is read.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * Passing false writes only the name/value pairs, so a caller can add them to an object it has
   * already opened. object must be non-null. A null list is left out, while an empty list is
   * written as [].
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyQuestStatuses object, boolean writeStartAndEndObjects) throws IOException {
    if (writeStartAndEndObjects) {
      jsonGen.writeStartObject();
    }

    if ((object.quests != null)) {
      jsonGen.writeFieldName("quests");
      jsonGen.writeStartArray();
      if ((object.quests != null)) {
        for (BnetDestinyQuestStatus obj : object.quests) {
          BnetDestinyQuestStatus.serializeToJson(jsonGen, obj, true);
        }
      }
      jsonGen.writeEndArray();
    }

    if ((object.enabled != null)) {
      jsonGen.writeFieldName("enabled");
      jsonGen.writeBoolean(object.enabled);
    }

    if (writeStartAndEndObjects) {
      jsonGen.writeEndObject();
    }
  }

  /**
   * Turns IOException and JSONException into a printed stack trace and a null return. Callers
   * therefore see the same null for a failed parse as for non-object input.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyQuestStatuses> {
    public BnetDestinyQuestStatuses deserializer(JsonParser jp) {
      BnetDestinyQuestStatuses value = null;
      try {
        value = BnetDestinyQuestStatuses.parseFromJson(jp);
      } catch (IOException | JSONException e ) {
        e.printStackTrace();
      }
      return value;
    }
  };
  /**
   * Deserializer keeps no state, so this single instance can be shared.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
}
