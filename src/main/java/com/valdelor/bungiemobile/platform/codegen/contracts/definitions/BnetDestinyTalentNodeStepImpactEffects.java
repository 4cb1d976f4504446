/*
 * Converts between a bit-flag integer and an EnumSet of impact-effect constants: six single-bit
 * values plus None (0) and All (63). fromInt decodes a number, enumSetValue encodes a set, and the
 * Deserializer reads the parser's current token through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinyTalentNodeStepImpactEffects {
  None(0),
  ArmorPiercing(1),
  Ricochet(2),
  Flinch(4),
  CollateralDamage(8),
  Disorient(16),
  HighlightTarget(32),
  All(63)
  ;

  public static final Deserializer DESERIALIZER = new Deserializer();
  private int value;

  BnetDestinyTalentNodeStepImpactEffects(int valueInt) {
    value = valueInt;
  }

  @Override
  public String toString() {
    return "" + value;
  }

  public static EnumSet<BnetDestinyTalentNodeStepImpactEffects> fromInt(int enumInt) {
    EnumSet<BnetDestinyTalentNodeStepImpactEffects> enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepImpactEffects.class);

    for (BnetDestinyTalentNodeStepImpactEffects enumValue : values()) {
      // Keeps each constant whose bits all appear in enumInt, so fromInt(5) yields {None,
      // ArmorPiercing, Flinch}, and enumSetValue of that set gives 5 again. Bits from 64 upward
      // have no constant and are lost on that round trip.
      if ((enumValue.value & enumInt) == enumValue.value) {
        enumSet.add(enumValue);
      }
    }

    return enumSet;
  }

  public int getValue() {
    return value;
  }

  public static int enumSetValue(EnumSet<BnetDestinyTalentNodeStepImpactEffects> enumSet) {
    int enumSetValue = 0;
    for (BnetDestinyTalentNodeStepImpactEffects setValue : enumSet) {
      enumSetValue |= setValue.getValue();
    }
    return enumSetValue;
  }

  public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepImpactEffects>> {
    public Deserializer() { }

    @Override
    public EnumSet<BnetDestinyTalentNodeStepImpactEffects> deserializer(JsonParser jp) {
      EnumSet<BnetDestinyTalentNodeStepImpactEffects> instance;
      // On an IOException, including a token that can't be read as an int, the stack trace is
      // printed and null is returned.
      try {
        instance = BnetDestinyTalentNodeStepImpactEffects.fromInt(jp.getIntValue());
      }
      catch (IOException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

}
