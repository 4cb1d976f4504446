/*
 * Reads and writes a JSON object holding two numeric hashes and a list of strings, using a Jackson
 * streaming parser and generator. parseFromJson walks the object's fields and passes each value to
 * processSingleField, which fills the matching public field. The Deserializer wraps that call and
 * turns a checked failure into null. serializeToJson writes the non-null fields back, and toString
 * reuses it so the object prints as its own JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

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
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorItemUpgradeMaterial extends BnetDataModel {
  private static final String TAG = BnetDestinyAdvisorItemUpgradeMaterial.class.getSimpleName();

  public Long activityBundleHash;
  public List< String > itemSoidsUpgradable;
  public Long materialItemHash;

  public static final BnetDestinyAdvisorItemUpgradeMaterial.Deserializer DESERIALIZER = new BnetDestinyAdvisorItemUpgradeMaterial.Deserializer();
  public static class Deserializer implements ClassDeserializer< BnetDestinyAdvisorItemUpgradeMaterial > {
    @Override
    public BnetDestinyAdvisorItemUpgradeMaterial deserializer(JsonParser jp) {
      BnetDestinyAdvisorItemUpgradeMaterial o = null;
      try {
        o = BnetDestinyAdvisorItemUpgradeMaterial.parseFromJson(jp);
      }
      catch(IOException|JSONException e) {
        e.printStackTrace();
      }

      return o;
    }
  }

  public static BnetDestinyAdvisorItemUpgradeMaterial parseFromJson(JsonParser jp) throws IOException, JSONException {

    BnetDestinyAdvisorItemUpgradeMaterial instance = new BnetDestinyAdvisorItemUpgradeMaterial();

    // The parser must already sit on the object's opening token. Any other token is skipped whole,
    // so an array is passed over to its matching end and the caller's parser stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    // Each pass reads a field name, then steps onto its value before the field is filled.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String propertyName = jp.getCurrentName();
      jp.nextToken();

      // The boolean result is ignored. An unknown field's value is left unread, and the
      // skipChildren below jumps over it, whether it is a scalar, an object or an array.
      processSingleField(instance, propertyName, jp);

      // Make sure we're either at the end object (for flat objects like strings),
      // or the end of an array or sub-object
      jp.skipChildren();
    }

    return instance;
  }

  public static boolean processSingleField(BnetDestinyAdvisorItemUpgradeMaterial instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean propertyParsed = true;

    switch (fieldName) {
      case "activityBundleHash":
        // A JSON null leaves the field null rather than 0, so serialization later omits it.
        instance.activityBundleHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
        break;
      case "materialItemHash":
        instance.materialItemHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
        break;
      case "itemSoidsUpgradable":
        {
          // The list starts empty and is stored whatever the token. A JSON null or a non-array
          // value therefore yields an empty list, not null, and serializes back as [].
          List< String > itemSoidsUpgradable = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              String collectionItem = null;

              // HTML entities are decoded, so "a&amp;b" is stored as "a&b". Serialization writes
              // the decoded text back without re-escaping it.
              collectionItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
              // Null elements are dropped, so ["a", null, "b"] becomes a two-item list.
              if (collectionItem != null) {
                itemSoidsUpgradable.add(collectionItem);
              }
            }
          }

          instance.itemSoidsUpgradable = itemSoidsUpgradable;
        }
        break;
      default:
        // An unknown name only flips the result; its value is left for the caller to skip.
        propertyParsed = false;
        break;
    }

    return propertyParsed;
  }

  public static String serializeToJson(BnetDestinyAdvisorItemUpgradeMaterial object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

    serializeToJson(generator, object, true);

    // Closing flushes buffered output into the StringWriter; reading it earlier could return
    // partial JSON.
    generator.close();

    return sw.toString();
  }

  /**
   * When writeStartAndEnd is false, only the field entries are written, so a caller that has
   * already opened an object can add these fields to it. Null fields are left out entirely rather
   * than written as null.
   */
  public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorItemUpgradeMaterial object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.activityBundleHash != null) {
      generator.writeFieldName("activityBundleHash");
      generator.writeNumber(object.activityBundleHash);
    }

    if (object.materialItemHash != null) {
      generator.writeFieldName("materialItemHash");
      generator.writeNumber(object.materialItemHash);
    }


    if (object.itemSoidsUpgradable != null) {
      generator.writeFieldName("itemSoidsUpgradable");
      generator.writeStartArray();
      for (String itemSoidsUpgradableItem : object.itemSoidsUpgradable) {
        generator.writeString(itemSoidsUpgradableItem);
      }
      generator.writeEndArray();
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String json = null;

    try {
      json = BnetDestinyAdvisorItemUpgradeMaterial.serializeToJson(this);
    }
    catch (IOException e) {
      // When serialization fails, toString returns null instead of throwing.
      Log.w(TAG, "Failed to serialize ");
    }

    return json;
  }

} // class
