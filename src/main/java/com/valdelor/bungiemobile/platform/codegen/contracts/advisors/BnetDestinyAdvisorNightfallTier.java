/*
 * Reads and writes a JSON object for one tier: two numeric hashes, two flags and two lists of
 * integer indexes, using Jackson streaming calls. The nightfall type parses each element of its
 * tiers array through this class's parseFromJson and writes each one back through serializeToJson.
 * parseFromJson routes each field's value to processSingleField. serializeToJson writes only the
 * non-null fields, and toString prints that JSON.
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

public class BnetDestinyAdvisorNightfallTier extends BnetDataModel {
  private static final String TAG = BnetDestinyAdvisorNightfallTier.class.getSimpleName();

  public Boolean isSuccessful;
  public Long activityHash;
  public Long specificActivityHash;
  public List< Integer > skullIndexes;
  public List< Integer > activeRewardIndexes;
  public Boolean isCompleted;

  public static final BnetDestinyAdvisorNightfallTier.Deserializer DESERIALIZER = new BnetDestinyAdvisorNightfallTier.Deserializer();
  /**
   * Wraps parseFromJson for callers that need a ClassDeserializer. A checked exception is printed
   * and turned into a null result.
   */
  public static class Deserializer implements ClassDeserializer< BnetDestinyAdvisorNightfallTier > {
    @Override
    public BnetDestinyAdvisorNightfallTier deserializer(JsonParser jp) {
      BnetDestinyAdvisorNightfallTier o = null;
      try {
        o = BnetDestinyAdvisorNightfallTier.parseFromJson(jp);
      }
      catch(IOException|JSONException e) {
        e.printStackTrace();
      }

      return o;
    }
  }

  public static BnetDestinyAdvisorNightfallTier parseFromJson(JsonParser jp) throws IOException, JSONException {

    BnetDestinyAdvisorNightfallTier instance = new BnetDestinyAdvisorNightfallTier();

    // Returns null for any token other than an object start, skipping an array to its end. The
    // nightfall parser relies on this to drop non-object tier elements.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String propertyName = jp.getCurrentName();
      jp.nextToken();

      // The result is ignored; unknown fields are skipped by the skipChildren call below.
      processSingleField(instance, propertyName, jp);

      // Make sure we're either at the end object (for flat objects like strings),
      // or the end of an array or sub-object
      jp.skipChildren();
    }

    return instance;
  }

  public static boolean processSingleField(BnetDestinyAdvisorNightfallTier instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean propertyParsed = true;

    switch (fieldName) {
      case "isSuccessful":
        // Jackson's getBooleanValue accepts only true or false tokens. Any other non-null token
        // throws a parse exception, which ends the whole parse.
        instance.isSuccessful = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
        break;
      case "activityHash":
        instance.activityHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
        break;
      case "specificActivityHash":
        instance.specificActivityHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
        break;
      case "skullIndexes":
        {
          // Stored even for a null or non-array value, in which case the list is empty rather than
          // null.
          List< Integer > skullIndexes = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              Integer collectionItem = null;

              // Null elements are dropped, so [0, null, 3] is stored as [0, 3]. Positions after a
              // dropped entry therefore shift down by one.
              collectionItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue());
              if (collectionItem != null) {
                skullIndexes.add(collectionItem);
              }
            }
          }

          instance.skullIndexes = skullIndexes;
        }
        break;
      case "activeRewardIndexes":
        {
          // Built like skullIndexes: always non-null after this field is seen, with null elements
          // removed.
          List< Integer > activeRewardIndexes = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              Integer collectionItem = null;

              collectionItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue());
              if (collectionItem != null) {
                activeRewardIndexes.add(collectionItem);
              }
            }
          }

          instance.activeRewardIndexes = activeRewardIndexes;
        }
        break;
      case "isCompleted":
        // A JSON null keeps the flag null, not false, so serialization leaves it out.
        instance.isCompleted = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
        break;
      default:
        // The value is not consumed here; the caller skips it.
        propertyParsed = false;
        break;
    }

    return propertyParsed;
  }

  public static String serializeToJson(BnetDestinyAdvisorNightfallTier object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

    serializeToJson(generator, object, true);

    // Closing flushes buffered output before the StringWriter's text is read.
    generator.close();

    return sw.toString();
  }

  /**
   * Fields are written in a fixed order that differs from the parse switch, and null fields are
   * omitted. With writeStartAndEnd false, only the entries are emitted, into an object the caller
   * has already opened.
   */
  public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorNightfallTier object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.activityHash != null) {
      generator.writeFieldName("activityHash");
      generator.writeNumber(object.activityHash);
    }

    if (object.specificActivityHash != null) {
      generator.writeFieldName("specificActivityHash");
      generator.writeNumber(object.specificActivityHash);
    }

    if (object.isCompleted != null) {
      generator.writeFieldName("isCompleted");
      generator.writeBoolean(object.isCompleted);
    }

    if (object.isSuccessful != null) {
      generator.writeFieldName("isSuccessful");
      generator.writeBoolean(object.isSuccessful);
    }

    // A list that was never parsed stays null and is left out, while an empty parsed list is
    // written as [].
    if (object.activeRewardIndexes != null) {
      generator.writeFieldName("activeRewardIndexes");
      generator.writeStartArray();
      for (Integer activeRewardIndexesItem : object.activeRewardIndexes) {
        generator.writeNumber(activeRewardIndexesItem);
      }
      generator.writeEndArray();
    }

    if (object.skullIndexes != null) {
      generator.writeFieldName("skullIndexes");
      generator.writeStartArray();
      for (Integer skullIndexesItem : object.skullIndexes) {
        generator.writeNumber(skullIndexesItem);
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
      json = BnetDestinyAdvisorNightfallTier.serializeToJson(this);
    }
    catch (IOException e) {
      // On failure toString returns null rather than throwing.
      Log.w(TAG, "Failed to serialize ");
    }

    return json;
  }

} // class
