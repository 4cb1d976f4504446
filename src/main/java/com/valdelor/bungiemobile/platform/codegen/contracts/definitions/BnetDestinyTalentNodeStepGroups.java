/*
 * Holds five flag sets decoded from a JSON object and writes them back out. parseFromJson walks
 * the object's fields and hands each name and value to processSingleField, which fills the
 * matching member through that flag type's fromInt. serializeToJson re-encodes each non-null set
 * with enumSetValue. The Deserializer wraps parsing for callers that take a ClassDeserializer, and
 * toString reuses the serializer.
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
import java.util.EnumSet;

import org.json.JSONException;

public class BnetDestinyTalentNodeStepGroups extends BnetDataModel {
  // Member variables.
  public EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> weaponPerformance;
  public EnumSet<BnetDestinyTalentNodeStepImpactEffects> impactEffects;
  public EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> guardianAttributes;
  public EnumSet<BnetDestinyTalentNodeStepLightAbilities> lightAbilities;
  public EnumSet<BnetDestinyTalentNodeStepDamageTypes> damageTypes;

  // Static members.
  public static final Deserializer DESERIALIZER = new Deserializer();

  // Deserialization code.
  public static BnetDestinyTalentNodeStepGroups parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyTalentNodeStepGroups instance = new BnetDestinyTalentNodeStepGroups();

    // The parser must already be on the object's opening brace. Any other token, a JSON null
    // included, has its value skipped and yields null rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      // Each pass starts on a field name: the name is read, the parser steps onto the value, and
      // after processing skipChildren moves past a nested object or array. That way the next
      // nextToken lands on the following name; for scalar values skipChildren does nothing. The
      // loop ends with the parser on the closing brace.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();

        processSingleField(instance, fieldName, jp);

        jp.skipChildren();
      }
    }

    return instance;
  }
  public static boolean processSingleField(BnetDestinyTalentNodeStepGroups instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = false;

    // Names not listed leave the instance unchanged and return false, which parseFromJson ignores.
    // A JSON null sets the member to null, while a non-numeric value makes getIntValue throw and
    // aborts the whole parse.
    switch (fieldName) {
      case "weaponPerformance": {
        instance.weaponPerformance = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepWeaponPerformances.fromInt(jp.getIntValue());
        handled = true;
        break;
      }
      case "impactEffects": {
        instance.impactEffects = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepImpactEffects.fromInt(jp.getIntValue());
        handled = true;
        break;
      }
      case "guardianAttributes": {
        instance.guardianAttributes = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepGuardianAttributes.fromInt(jp.getIntValue());
        handled = true;
        break;
      }
      case "lightAbilities": {
        instance.lightAbilities = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepLightAbilities.fromInt(jp.getIntValue());
        handled = true;
        break;
      }
      case "damageTypes": {
        instance.damageTypes = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepDamageTypes.fromInt(jp.getIntValue());
        handled = true;
        break;
      }
    }

    return handled;
  }

  // Serialization code.
  public static String serializeToJson(BnetDestinyTalentNodeStepGroups object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jg, object, true);
    jg.close();
    return stringWriter.toString();
  }
  /**
   * With includeStartAndEnd false only the field entries are written, so the caller must already
   * have opened an object on jg and must close it afterwards. object must not be null, since its
   * members are read directly.
   */
  public static void serializeToJson(JsonGenerator jg, BnetDestinyTalentNodeStepGroups object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jg.writeStartObject();
    }

    // Null sets are omitted, so a member that was null in the input and one that was absent both
    // come back absent. An empty set is written as 0, and reading 0 gives a set holding just None.
    if (object.weaponPerformance != null) {
      jg.writeFieldName("weaponPerformance");
      jg.writeNumber(BnetDestinyTalentNodeStepWeaponPerformances.enumSetValue(object.weaponPerformance));
    }
    if (object.impactEffects != null) {
      jg.writeFieldName("impactEffects");
      jg.writeNumber(BnetDestinyTalentNodeStepImpactEffects.enumSetValue(object.impactEffects));
    }
    if (object.guardianAttributes != null) {
      jg.writeFieldName("guardianAttributes");
      jg.writeNumber(BnetDestinyTalentNodeStepGuardianAttributes.enumSetValue(object.guardianAttributes));
    }
    if (object.lightAbilities != null) {
      jg.writeFieldName("lightAbilities");
      jg.writeNumber(BnetDestinyTalentNodeStepLightAbilities.enumSetValue(object.lightAbilities));
    }
    if (object.damageTypes != null) {
      jg.writeFieldName("damageTypes");
      jg.writeNumber(BnetDestinyTalentNodeStepDamageTypes.enumSetValue(object.damageTypes));
    }

    if (includeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNodeStepGroups> {
    public Deserializer() { }

    /**
     * Any read failure is printed and turned into a null result instead of propagating to the
     * caller.
     */
    public BnetDestinyTalentNodeStepGroups deserializer(JsonParser jp) {
      BnetDestinyTalentNodeStepGroups instance;
      try {
        instance = BnetDestinyTalentNodeStepGroups.parseFromJson(jp);
      }
      catch (IOException|JSONException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

  @Override
  public String toString() {
    String str = null;
    try {
      str = BnetDestinyTalentNodeStepGroups.serializeToJson(this);
    }
    catch (IOException e) {
      Log.w("BnetDestinyTalentNodeStepGroups", "Failed to serialize " + "");
    }

    return str;
  }

}
