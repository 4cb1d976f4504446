/*
 * Converts between a bit-flag integer and an EnumSet of light-ability constants: six single-bit
 * values plus None (0) and All (63). fromInt decodes a number, enumSetValue ORs a set back into
 * one, and the Deserializer runs fromInt on the parser's current token, yielding null on a read
 * error.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinyTalentNodeStepLightAbilities {
  None(0),
  Grenades(1),
  Melee(2),
  MovementModes(4),
  Orbs(8),
  SuperEnergy(16),
  SuperMods(32),
  All(63)
  ;

  public static final Deserializer DESERIALIZER = new Deserializer();
  private int value;

  BnetDestinyTalentNodeStepLightAbilities(int valueInt) {
    value = valueInt;
  }

  @Override
  public String toString() {
    return "" + value;
  }

  public static EnumSet<BnetDestinyTalentNodeStepLightAbilities> fromInt(int enumInt) {
    EnumSet<BnetDestinyTalentNodeStepLightAbilities> enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepLightAbilities.class);

    for (BnetDestinyTalentNodeStepLightAbilities enumValue : values()) {
      // Because each constant's bits lie within 63, fromInt(63) yields every constant, None and
      // All included. fromInt(0) yields only None.
      if ((enumValue.value & enumInt) == enumValue.value) {
        enumSet.add(enumValue);
      }
    }

    return enumSet;
  }

  public int getValue() {
    return value;
  }

  public static int enumSetValue(EnumSet<BnetDestinyTalentNodeStepLightAbilities> enumSet) {
    // Each member's value is ORed in, so {Grenades, Melee} gives 3 and an empty set gives 0. The
    // result never exceeds 63, since All already covers every defined bit.
    int enumSetValue = 0;
    for (BnetDestinyTalentNodeStepLightAbilities setValue : enumSet) {
      enumSetValue |= setValue.getValue();
    }
    return enumSetValue;
  }

  public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepLightAbilities>> {
    public Deserializer() { }

    @Override
    public EnumSet<BnetDestinyTalentNodeStepLightAbilities> deserializer(JsonParser jp) {
      EnumSet<BnetDestinyTalentNodeStepLightAbilities> instance;
      try {
        instance = BnetDestinyTalentNodeStepLightAbilities.fromInt(jp.getIntValue());
      }
      catch (IOException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

}
