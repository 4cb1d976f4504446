/*
 * Converts between a bit-flag integer and an EnumSet of weapon-performance constants. There are
 * thirteen single-bit values from 1 through 4096, plus None (0) and All (8191), which covers all
 * thirteen bits. fromInt decodes a number, and enumSetValue ORs a set back into an int. The
 * Deserializer applies fromInt to the parser's current token and returns null if that read fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinyTalentNodeStepWeaponPerformances {
  None(0),
  RateOfFire(1),
  Damage(2),
  Accuracy(4),
  Range(8),
  Zoom(16),
  Recoil(32),
  Ready(64),
  Reload(128),
  HairTrigger(256),
  AmmoAndMagazine(512),
  TrackingAndDetonation(1024),
  ShotgunSpread(2048),
  ChargeTime(4096),
  All(8191)
  ;

  public static final Deserializer DESERIALIZER = new Deserializer();
  private int value;

  BnetDestinyTalentNodeStepWeaponPerformances(int valueInt) {
    value = valueInt;
  }

  @Override
  public String toString() {
    // Yields the numeric value as decimal text rather than the constant name, so Reload prints as
    // "128".
    return "" + value;
  }

  public static EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> fromInt(int enumInt) {
    EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> enumSet = EnumSet.noneOf(BnetDestinyTalentNodeStepWeaponPerformances.class);

    for (BnetDestinyTalentNodeStepWeaponPerformances enumValue : values()) {
      // A constant is added only if all of its bits are in enumInt, so fromInt(6) gives {None,
      // Damage, Accuracy}. fromInt(8192) gives only {None}, because no constant carries that bit.
      if ((enumValue.value & enumInt) == enumValue.value) {
        enumSet.add(enumValue);
      }
    }

    return enumSet;
  }

  public int getValue() {
    return value;
  }

  public static int enumSetValue(EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> enumSet) {
    int enumSetValue = 0;
    for (BnetDestinyTalentNodeStepWeaponPerformances setValue : enumSet) {
      enumSetValue |= setValue.getValue();
    }
    return enumSetValue;
  }

  public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinyTalentNodeStepWeaponPerformances>> {
    public Deserializer() { }

    @Override
    public EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> deserializer(JsonParser jp) {
      EnumSet<BnetDestinyTalentNodeStepWeaponPerformances> instance;
      try {
        instance = BnetDestinyTalentNodeStepWeaponPerformances.fromInt(jp.getIntValue());
      }
      catch (IOException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

}
