/*
 * Maps a JSON object into a model holding a requested id plus slots for many kinds of definition,
 * and writes the model back to JSON, using Jackson's streaming parser and generator. parseFromJson
 * walks the object's fields and passes each value to processSingleField, which picks the matching
 * field by name and calls the nested type's own parseFromJson. serializeToJson does the reverse,
 * writing each non-null field through the nested type's serializeToJson. toString and the nested
 * Deserializer wrap these static methods, catch their exceptions and return null. The parser's
 * position is the only state passed between calls, so each step relies on the token the previous
 * step left it on.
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

import org.json.JSONException;

public class BnetDestinySingleDefinitionResponse extends BnetDataModel {
  /**
   * One shared instance; it holds no fields, so reuse across calls keeps no state between parses.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Boxed so that a JSON null or an absent key can stay null and be left out on output.
   */
  public Long requestedId;
  public BnetDestinyActivityDefinition activity;
  public BnetDestinyActivityTypeDefinition activityType;
  public BnetDestinyClassDefinition classDefinition;
  public BnetDestinyGenderDefinition gender;
  public BnetDestinyInventoryBucketDefinition inventoryBucket;
  public BnetDestinyInventoryItemDefinition inventoryItem;
  public BnetDestinyProgressionDefinition progression;
  public BnetDestinyRaceDefinition race;
  public BnetDestinyStatDefinition stat;
  public BnetDestinyTalentGridDefinition talentGrid;
  public BnetDestinyStatGroupDefinition statGroup;
  public BnetDestinyUnlockFlagDefinition unlockFlag;
  public BnetDestinyVendorDefinition vendor;
  public BnetDestinyDestinationDefinition destination;
  public BnetDestinyPlaceDefinition place;
  public BnetDestinyDirectorBookDefinition directorBook;
  public BnetDestinyMaterialRequirementSetDefinition materialRequirementSet;
  public BnetDestinySandboxPerkDefinition sandboxPerk;
  public BnetDestinyArtDyeReferenceDefinition artDye;
  public BnetDestinyArtDyeChannelDefinition artDyeChannel;
  public BnetDestinyActivityBundleDefinition activityBundle;
  public BnetDestinyGearAssetsDefinition gearAsset;
  public BnetDestinyGrimoireCardDefinition grimoireCard;

  /**
   * Caller must have the parser on the object's START_OBJECT token; on return the parser sits on
   * the matching END_OBJECT.
   */
  public static BnetDestinySingleDefinitionResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinySingleDefinitionResponse instance = new BnetDestinySingleDefinitionResponse();
    // A non-object value (for example an array or a number) is skipped as a whole and yields null
    // rather than an empty instance, so callers must handle null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
    // Each pass starts on a FIELD_NAME token; the loop stops at this object's END_OBJECT because
    // nested values are fully consumed before the next nextToken call.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the key to its value so processSingleField sees the value's first token.
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // If the value was an object or array that processSingleField did not consume (an unknown
      // key), this skips to its end; after a scalar or a consumed nested object it does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  /**
   * Reads one value, with the parser already on the value's first token, into the matching field
   * and reports whether the name was known. A key seen twice overwrites the earlier value, so the
   * last one wins.
   */
  public static boolean processSingleField(BnetDestinySingleDefinitionResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;
    switch(fieldName) {
      case "requestedId":
        // Only a JSON null maps to null; a string or other non-numeric token makes getLongValue
        // throw, and that exception leaves parseFromJson.
        instance.requestedId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
        break;
      case "activity":
        // Each nested definition is parsed by its own class starting on this value's first token,
        // so the nested parser must stop on its END_OBJECT for the outer loop to stay in step.
        instance.activity = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyActivityDefinition.parseFromJson(jp) : null;
        break;
      case "activityType":
        instance.activityType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyActivityTypeDefinition.parseFromJson(jp) : null;
        break;
      case "classDefinition":
        instance.classDefinition = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyClassDefinition.parseFromJson(jp) : null;
        break;
      case "gender":
        instance.gender = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGenderDefinition.parseFromJson(jp) : null;
        break;
      case "inventoryBucket":
        instance.inventoryBucket = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyInventoryBucketDefinition.parseFromJson(jp) : null;
        break;
      case "inventoryItem":
        instance.inventoryItem = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyInventoryItemDefinition.parseFromJson(jp) : null;
        break;
      case "progression":
        instance.progression = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyProgressionDefinition.parseFromJson(jp) : null;
        break;
      case "race":
        instance.race = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyRaceDefinition.parseFromJson(jp) : null;
        break;
      case "stat":
        instance.stat = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyStatDefinition.parseFromJson(jp) : null;
        break;
      case "talentGrid":
        instance.talentGrid = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyTalentGridDefinition.parseFromJson(jp) : null;
        break;
      case "statGroup":
        instance.statGroup = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyStatGroupDefinition.parseFromJson(jp) : null;
        break;
      case "unlockFlag":
        instance.unlockFlag = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyUnlockFlagDefinition.parseFromJson(jp) : null;
        break;
      case "vendor":
        instance.vendor = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyVendorDefinition.parseFromJson(jp) : null;
        break;
      case "destination":
        instance.destination = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyDestinationDefinition.parseFromJson(jp) : null;
        break;
      case "place":
        instance.place = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyPlaceDefinition.parseFromJson(jp) : null;
        break;
      case "directorBook":
        instance.directorBook = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyDirectorBookDefinition.parseFromJson(jp) : null;
        break;
      case "materialRequirementSet":
        instance.materialRequirementSet = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyMaterialRequirementSetDefinition.parseFromJson(jp) : null;
        break;
      case "sandboxPerk":
        instance.sandboxPerk = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinySandboxPerkDefinition.parseFromJson(jp) : null;
        break;
      case "artDye":
        instance.artDye = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyArtDyeReferenceDefinition.parseFromJson(jp) : null;
        break;
      case "artDyeChannel":
        instance.artDyeChannel = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyArtDyeChannelDefinition.parseFromJson(jp) : null;
        break;
      case "activityBundle":
        instance.activityBundle = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyActivityBundleDefinition.parseFromJson(jp) : null;
        break;
      case "gearAsset":
        instance.gearAsset = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGearAssetsDefinition.parseFromJson(jp) : null;
        break;
      case "grimoireCard":
        instance.grimoireCard = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGrimoireCardDefinition.parseFromJson(jp) : null;
        break;
      default:
        // Unknown names are not an error; the value stays unread and parseFromJson skips it.
        handled = false;
        break;
    }
    return handled;
  }

  /**
   * Builds a standalone JSON string for one instance using the app-wide Jackson factory.
   */
  public static String serializeToJson(BnetDestinySingleDefinitionResponse obj) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, obj, true);
    // Closing flushes buffered output into the StringWriter; reading sw before close could give
    // partial text.
    jg.close();
    return sw.toString();
  }

  /**
   * With writeStartAndEndObject false only the field entries are written, so the caller must
   * already have opened an object on jg and must close it itself.
   */
  public static void serializeToJson(JsonGenerator jg, BnetDestinySingleDefinitionResponse obj, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) { jg.writeStartObject(); }
    // Null fields are left out rather than written as null, so a field that was null or missing on
    // read does not appear in the output at all.
    if (obj.requestedId != null) {
      jg.writeFieldName("requestedId");
      jg.writeNumber(obj.requestedId);
    }
    if (obj.activity != null) {
      jg.writeFieldName("activity");
      // Nested definitions always get their own braces, since each becomes a value of the key just
      // written.
      BnetDestinyActivityDefinition.serializeToJson(jg, obj.activity, true);
    }
    if (obj.activityType != null) {
      jg.writeFieldName("activityType");
      BnetDestinyActivityTypeDefinition.serializeToJson(jg, obj.activityType, true);
    }
    if (obj.classDefinition != null) {
      jg.writeFieldName("classDefinition");
      BnetDestinyClassDefinition.serializeToJson(jg, obj.classDefinition, true);
    }
    if (obj.gender != null) {
      jg.writeFieldName("gender");
      BnetDestinyGenderDefinition.serializeToJson(jg, obj.gender, true);
    }
    if (obj.inventoryBucket != null) {
      jg.writeFieldName("inventoryBucket");
      BnetDestinyInventoryBucketDefinition.serializeToJson(jg, obj.inventoryBucket, true);
    }
    if (obj.inventoryItem != null) {
      jg.writeFieldName("inventoryItem");
      BnetDestinyInventoryItemDefinition.serializeToJson(jg, obj.inventoryItem, true);
    }
    if (obj.progression != null) {
      jg.writeFieldName("progression");
      BnetDestinyProgressionDefinition.serializeToJson(jg, obj.progression, true);
    }
    if (obj.race != null) {
      jg.writeFieldName("race");
      BnetDestinyRaceDefinition.serializeToJson(jg, obj.race, true);
    }
    if (obj.stat != null) {
      jg.writeFieldName("stat");
      BnetDestinyStatDefinition.serializeToJson(jg, obj.stat, true);
    }
    if (obj.talentGrid != null) {
      jg.writeFieldName("talentGrid");
      BnetDestinyTalentGridDefinition.serializeToJson(jg, obj.talentGrid, true);
    }
    if (obj.statGroup != null) {
      jg.writeFieldName("statGroup");
      BnetDestinyStatGroupDefinition.serializeToJson(jg, obj.statGroup, true);
    }
    if (obj.unlockFlag != null) {
      jg.writeFieldName("unlockFlag");
      BnetDestinyUnlockFlagDefinition.serializeToJson(jg, obj.unlockFlag, true);
    }
    if (obj.vendor != null) {
      jg.writeFieldName("vendor");
      BnetDestinyVendorDefinition.serializeToJson(jg, obj.vendor, true);
    }
    if (obj.destination != null) {
      jg.writeFieldName("destination");
      BnetDestinyDestinationDefinition.serializeToJson(jg, obj.destination, true);
    }
    if (obj.place != null) {
      jg.writeFieldName("place");
      BnetDestinyPlaceDefinition.serializeToJson(jg, obj.place, true);
    }
    if (obj.directorBook != null) {
      jg.writeFieldName("directorBook");
      BnetDestinyDirectorBookDefinition.serializeToJson(jg, obj.directorBook, true);
    }
    if (obj.materialRequirementSet != null) {
      jg.writeFieldName("materialRequirementSet");
      BnetDestinyMaterialRequirementSetDefinition.serializeToJson(jg, obj.materialRequirementSet, true);
    }
    if (obj.sandboxPerk != null) {
      jg.writeFieldName("sandboxPerk");
      BnetDestinySandboxPerkDefinition.serializeToJson(jg, obj.sandboxPerk, true);
    }
    if (obj.artDye != null) {
      jg.writeFieldName("artDye");
      BnetDestinyArtDyeReferenceDefinition.serializeToJson(jg, obj.artDye, true);
    }
    if (obj.artDyeChannel != null) {
      jg.writeFieldName("artDyeChannel");
      BnetDestinyArtDyeChannelDefinition.serializeToJson(jg, obj.artDyeChannel, true);
    }
    if (obj.activityBundle != null) {
      jg.writeFieldName("activityBundle");
      BnetDestinyActivityBundleDefinition.serializeToJson(jg, obj.activityBundle, true);
    }
    if (obj.gearAsset != null) {
      jg.writeFieldName("gearAsset");
      BnetDestinyGearAssetsDefinition.serializeToJson(jg, obj.gearAsset, true);
    }
    if (obj.grimoireCard != null) {
      jg.writeFieldName("grimoireCard");
      BnetDestinyGrimoireCardDefinition.serializeToJson(jg, obj.grimoireCard, true);
    }
    // Must pair with the opening check above; writing one brace without the other leaves the
    // generator's object nesting unbalanced.
    if (writeStartAndEndObject) { jg.writeEndObject(); }
  }

  /**
   * Gives the JSON form of the instance, or null if serializing throws, after a warning is logged.
   */
  @Override
  public String toString() {
    String ret = null;
    try {
      ret = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinySingleDefinitionResponse", "Failed to serialize ");
    }
    return ret;
  }


  public static class Deserializer implements ClassDeserializer<BnetDestinySingleDefinitionResponse> {
    /**
     * Adapts parseFromJson to the ClassDeserializer interface; an IOException or JSONException is
     * printed and null is returned, which looks the same as the null given for a non-object value.
     */
    @Override
    public BnetDestinySingleDefinitionResponse deserializer(JsonParser jp) {
      BnetDestinySingleDefinitionResponse ret = null;
      try {
        ret = BnetDestinySingleDefinitionResponse.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
