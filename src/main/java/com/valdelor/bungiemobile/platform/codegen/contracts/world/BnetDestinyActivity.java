/*
 * Reads and writes the JSON form of an activity entry: a hash, several availability flags, display
 * and light levels, and a difficulty tier. parseFromJson walks a single object and passes each
 * field name with its value token to processSingleField. serializeToJson writes the non-null
 * fields back in declaration order. Both the Deserializer and toString turn failures into null
 * instead of throwing.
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

import org.json.JSONException;

public class BnetDestinyActivity extends BnetDataModel {
  /**
   * Catches IOException and JSONException, prints the trace and returns null, which callers cannot
   * tell apart from a non-object input.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyActivity> {
    @Override
    public BnetDestinyActivity deserializer(JsonParser jp) { BnetDestinyActivity result = null; try  {result = BnetDestinyActivity.parseFromJson(jp); } catch(IOException | JSONException e) {e.printStackTrace();} return result; }
  }
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Requires the parser to be positioned on START_OBJECT; otherwise the value is skipped and null
   * is returned. Fields absent from the JSON remain null on the returned instance.
   */
  public static BnetDestinyActivity parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyActivity instance = new BnetDestinyActivity();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
    while (jp.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldname = jp.getCurrentName();
      // Moves from the field name onto its value token.
      jp.nextToken();

      BnetDestinyActivity.processSingleField(instance, fieldname, jp);

      // Skips the contents of an unrecognised object or array value so the loop resumes at the
      // next field name. Scalar values have nothing to skip.
      jp.skipChildren();
    }
    return instance;
  }

  public static boolean processSingleField(BnetDestinyActivity instance,
                                           String prop,
                                           JsonParser jp) throws IOException, JSONException {
    switch (prop) {
      case "activityHash": {
        // Read as a long so that values above Integer.MAX_VALUE, for example 3000000000, keep
        // their value.
        instance.activityHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Long)jp.getLongValue();
        return true;
      }
      case "isNew": {
        // Each flag has three states: true, false, or null when the JSON value is null or the
        // field is absent.
        instance.isNew = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Boolean)jp.getBooleanValue();
        return true;
      }
      case "canLead": {
        instance.canLead = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Boolean)jp.getBooleanValue();
        return true;
      }
      case "canJoin": {
        instance.canJoin = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Boolean)jp.getBooleanValue();
        return true;
      }
      case "isCompleted": {
        instance.isCompleted = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Boolean)jp.getBooleanValue();
        return true;
      }
      case "isVisible": {
        instance.isVisible = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Boolean)jp.getBooleanValue();
        return true;
      }
      case "displayLevel": {
        instance.displayLevel = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Integer)jp.getIntValue();
        return true;
      }
      case "recommendedLight": {
        instance.recommendedLight = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (Integer)jp.getIntValue();
        return true;
      }
      case "difficultyTier": {
        // A numeric token goes through fromInt and any other token's text through fromString, so
        // both 4 and "Hard" give Hard. Unlisted codes or names become Unknown.
        instance.difficultyTier = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric()) ? BnetDestinyActivityDifficultyTier.fromInt(jp.getIntValue()) : BnetDestinyActivityDifficultyTier.fromString(jp.getText());
        return true;
      }
    }
    // Unmatched names return false and leave the instance untouched; parseFromJson ignores this
    // result.
    return false;
  }

  public static String serializeToJson(BnetDestinyActivity object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    final JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    BnetDestinyActivity.serializeToJson(generator, object, true);
    // Closing flushes the generator's buffer into the writer before its text is read.
    generator.close();
    return stringWriter.toString();
  }

  /**
   * With self false, the enclosing braces are omitted so the fields can be merged into an object
   * the caller already has open. Null fields are left out.
   */
  public static void serializeToJson(JsonGenerator generator,
                                     BnetDestinyActivity object,
                                     boolean self) throws IOException {
    if (self) {
      generator.writeStartObject();
    }

    // object.activityHash is a Long
    if (object.activityHash  != null) {
      generator.writeFieldName("activityHash");
      generator.writeNumber(object.activityHash);
    }

    // object.isNew is a Boolean
    if (object.isNew  != null) {
      generator.writeFieldName("isNew");
      generator.writeBoolean(object.isNew);
    }

    // object.canLead is a Boolean
    if (object.canLead  != null) {
      generator.writeFieldName("canLead");
      generator.writeBoolean(object.canLead);
    }

    // object.canJoin is a Boolean
    if (object.canJoin  != null) {
      generator.writeFieldName("canJoin");
      generator.writeBoolean(object.canJoin);
    }

    // object.isCompleted is a Boolean
    if (object.isCompleted  != null) {
      generator.writeFieldName("isCompleted");
      generator.writeBoolean(object.isCompleted);
    }

    // object.isVisible is a Boolean
    if (object.isVisible  != null) {
      generator.writeFieldName("isVisible");
      generator.writeBoolean(object.isVisible);
    }

    // object.displayLevel is a Integer
    if (object.displayLevel  != null) {
      generator.writeFieldName("displayLevel");
      generator.writeNumber(object.displayLevel);
    }

    // object.recommendedLight is a Integer
    if (object.recommendedLight  != null) {
      generator.writeFieldName("recommendedLight");
      generator.writeNumber(object.recommendedLight);
    }

    // object.difficultyTier is a BnetDestinyActivityDifficultyTier
    if (object.difficultyTier  != null) {
      generator.writeFieldName("difficultyTier");
      // The tier is written as its number, so a tier read as "Hard" is written back as 4.
      generator.writeNumber(object.difficultyTier.getValue());
    }

    if (self) {
      generator.writeEndObject();
    }
  }
  @Override
  public String toString() {
    // On IOException a warning is logged and null is returned instead of JSON text.
    String ret = null;
    try {
      ret = serializeToJson(this);
    } catch (IOException ioe) {
      Log.w("BnetDestinyActivity", "Failed to serialize ");
    }
    return ret;
  }

  public Long activityHash;
  public Boolean isNew;
  public Boolean canLead;
  public Boolean canJoin;
  public Boolean isCompleted;
  public Boolean isVisible;
  public Integer displayLevel;
  public Integer recommendedLight;
  public BnetDestinyActivityDifficultyTier difficultyTier;
}
