/*
 * Reads and writes a JSON object describing an activity bundle with an icon path, an expiration
 * time and a list of tiers, using Jackson streaming calls. parseFromJson walks the fields and
 * hands each value to processSingleField. The tiers array is delegated element by element to
 * BnetDestinyAdvisorNightfallTier.parseFromJson, and serialization likewise calls that class's
 * serializeToJson for each tier. toString prints the object as the JSON that serializeToJson
 * produces.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorNightfall extends BnetDataModel {
  private static final String TAG = BnetDestinyAdvisorNightfall.class.getSimpleName();

  public Long activityBundleHash;
  public String iconPath;
  public DateTime expirationDate;
  public List< BnetDestinyAdvisorNightfallTier > tiers;
  public Long specificActivityHash;

  public static final BnetDestinyAdvisorNightfall.Deserializer DESERIALIZER = new BnetDestinyAdvisorNightfall.Deserializer();
  public static class Deserializer implements ClassDeserializer< BnetDestinyAdvisorNightfall > {
    @Override
    public BnetDestinyAdvisorNightfall deserializer(JsonParser jp) {
      BnetDestinyAdvisorNightfall o = null;
      try {
        o = BnetDestinyAdvisorNightfall.parseFromJson(jp);
      }
      catch(IOException|JSONException e) {
        e.printStackTrace();
      }

      return o;
    }
  }

  public static BnetDestinyAdvisorNightfall parseFromJson(JsonParser jp) throws IOException, JSONException {

    BnetDestinyAdvisorNightfall instance = new BnetDestinyAdvisorNightfall();

    // A non-object token makes the method return null after skipping that value, keeping the
    // parser aligned for the caller.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String propertyName = jp.getCurrentName();
      jp.nextToken();

      // Unknown fields return false here and are passed over by the skipChildren call below.
      processSingleField(instance, propertyName, jp);

      // Make sure we're either at the end object (for flat objects like strings),
      // or the end of an array or sub-object
      jp.skipChildren();
    }

    return instance;
  }

  public static boolean processSingleField(BnetDestinyAdvisorNightfall instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean propertyParsed = true;

    switch (fieldName) {
      case "activityBundleHash":
        instance.activityBundleHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
        break;
      case "specificActivityHash":
        instance.specificActivityHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
        break;
      case "expirationDate":
        // The text is parsed by Joda's DateTime constructor. Serialization writes
        // DateTime.toString, an ISO-8601 string that this constructor reads back. Text Joda cannot
        // parse throws IllegalArgumentException, which is unchecked and is not among the
        // exceptions the Deserializer catches.
        instance.expirationDate = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
        break;
      case "tiers":
        {
          // The list is stored even when the value is null or not an array, so such input gives an
          // empty list rather than null.
          List< BnetDestinyAdvisorNightfallTier > tiers = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              BnetDestinyAdvisorNightfallTier collectionItem = null;

              // The parser is on each element's first token, as the nested parseFromJson requires.
              // A scalar element is rejected there as null, and any null element is dropped from
              // the list.
              collectionItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorNightfallTier.parseFromJson(jp);
              if (collectionItem != null) {
                tiers.add(collectionItem);
              }
            }
          }

          instance.tiers = tiers;
        }
        break;
      case "iconPath":
        // HTML entities are decoded on read, and serialization writes the decoded text back
        // without re-escaping it.
        instance.iconPath = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      default:
        propertyParsed = false;
        break;
    }

    return propertyParsed;
  }

  public static String serializeToJson(BnetDestinyAdvisorNightfall object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

    serializeToJson(generator, object, true);

    // Closing flushes the generator into the StringWriter before its text is read.
    generator.close();

    return sw.toString();
  }

  /**
   * Fields are written in a fixed order that differs from the parse switch, and null fields are
   * omitted. With writeStartAndEnd false, only the entries are written, into an object the caller
   * has opened.
   */
  public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorNightfall object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.activityBundleHash != null) {
      generator.writeFieldName("activityBundleHash");
      generator.writeNumber(object.activityBundleHash);
    }

    if (object.specificActivityHash != null) {
      generator.writeFieldName("specificActivityHash");
      generator.writeNumber(object.specificActivityHash);
    }

    if (object.expirationDate != null) {
      generator.writeFieldName("expirationDate");
      generator.writeString(object.expirationDate.toString());
    }


    if (object.tiers != null) {
      generator.writeFieldName("tiers");
      generator.writeStartArray();
      for (BnetDestinyAdvisorNightfallTier tiersItem : object.tiers) {
        // Passing true wraps each tier in its own braces, forming the array's elements.
        BnetDestinyAdvisorNightfallTier.serializeToJson(generator, tiersItem, true);
      }
      generator.writeEndArray();
    }

    if (object.iconPath != null) {
      generator.writeFieldName("iconPath");
      generator.writeString(object.iconPath);
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String json = null;

    try {
      json = BnetDestinyAdvisorNightfall.serializeToJson(this);
    }
    catch (IOException e) {
      // Returns null when serialization fails.
      Log.w(TAG, "Failed to serialize ");
    }

    return json;
  }

} // class
