/*
 * Converts between a bit-flag integer and an EnumSet of damage-type constants. Each constant holds
 * one bit, except None (0) and All (15), which is the union of the four bits. fromInt decodes a
 * number, enumSetValue re-encodes a set, and the nested Deserializer applies fromInt to the
 * parser's current numeric token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinyTalentNodeStepDamageTypes {
  None(0),
  Kinetic(1),
  Arc(2),
  Solar(4),
  Void(8),
  All(15)
  ;

  public static final Deserializer DESERIALIZER = new Deserializer();
  private int value;

  BnetDestinyTalentNodeStepDamageTypes(int valueInt) {
    value = valueInt;
  }

  @Override
  public String toString() {
    return "" + value;
  }

  public static EnumSet<BnetDestinyTalentNodeStepDamageTypes> fromInt(int enumInt) {
    EnumSet<BnetDestinyTalentNodeStepDamageTypes> enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepDamageTypes.class);

    for (BnetDestinyTalentNodeStepDamageTypes enumValue : values()) {
      // A constant is kept when all of its bits are set in enumInt, so None (0) is always kept and
      // All (15) only when every bit is set. For example, fromInt(3) gives {None, Kinetic, Arc}.
      // Bits with no constant, such as 16, are dropped.
      if ((enumValue.value & enumInt) == enumValue.value) {
        enumSet.add(enumValue);
      }
    }

    return enumSet;
  }

  public int getValue() {
    return value;
  }

  public static int enumSetValue(EnumSet<BnetDestinyTalentNodeStepDamageTypes> enumSet) {
    int enumSetValue = 0;
    for (BnetDestinyTalentNodeStepDamageTypes setValue : enumSet) {
      enumSetValue |= setValue.getValue();
    }
    return enumSetValue;
  }

  public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepDamageTypes>> {
    public Deserializer() { }

    @Override
    public EnumSet<BnetDestinyTalentNodeStepDamageTypes> deserializer(JsonParser jp) {
      EnumSet<BnetDestinyTalentNodeStepDamageTypes> instance;
      try {
        instance = BnetDestinyTalentNodeStepDamageTypes.fromInt(jp.getIntValue());
      }
      catch (IOException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

}
