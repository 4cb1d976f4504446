/*
 * Converts between a bit-flag integer and an EnumSet of guardian-attribute constants: eight
 * single-bit constants plus None (0) and All (255), the union of those bits. fromInt decodes a
 * number, and enumSetValue ORs a set back into an int. The Deserializer decodes the parser's
 * current numeric token and returns null if it can't be read.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinyTalentNodeStepGuardianAttributes {
  None(0),
  Stats(1),
  Shields(2),
  Health(4),
  Revive(8),
  AimUnderFire(16),
  Radar(32),
  Invisibility(64),
  Reputations(128),
  All(255)
  ;

  public static final Deserializer DESERIALIZER = new Deserializer();
  private int value;

  BnetDestinyTalentNodeStepGuardianAttributes(int valueInt) {
    value = valueInt;
  }

  @Override
  public String toString() {
    // Gives the numeric value as decimal text, not the constant name, so Health prints as "4";
    // name() still returns the name.
    return "" + value;
  }

  public static EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> fromInt(int enumInt) {
    EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepGuardianAttributes.class);

    for (BnetDestinyTalentNodeStepGuardianAttributes enumValue : values()) {
      if ((enumValue.value & enumInt) == enumValue.value) {
        enumSet.add(enumValue);
      }
    }

    return enumSet;
  }

  public int getValue() {
    return value;
  }

  public static int enumSetValue(EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> enumSet) {
    int enumSetValue = 0;
    // An empty set gives 0, None adds nothing and All adds every bit, so {Stats, All} gives 255.
    for (BnetDestinyTalentNodeStepGuardianAttributes setValue : enumSet) {
      enumSetValue |= setValue.getValue();
    }
    return enumSetValue;
  }

  public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepGuardianAttributes>> {
    public Deserializer() { }

    @Override
    public EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> deserializer(JsonParser jp) {
      EnumSet<BnetDestinyTalentNodeStepGuardianAttributes> instance;
      try {
        instance = BnetDestinyTalentNodeStepGuardianAttributes.fromInt(jp.getIntValue());
      }
      catch (IOException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

}
