/*
 * Maps the numeric race codes 0 to 3 onto constants and back, with Unknown as the fallback for any
 * unmatched number or name.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyRace {
  Human(0),
  Awoken(1),
  Exo(2),
  Unknown(3),
  ;
  /**
   * Reads the current token as an int; a non-numeric token throws, the exception is printed and
   * null is returned.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyRace> { @Override public BnetDestinyRace deserializer(JsonParser jp) { try { return BnetDestinyRace.fromInt(jp.getIntValue()); } catch (IOException e) { e.printStackTrace(); } return null; } }
  public static final Deserializer DESERIALIZER = new Deserializer();

  private int value;

  BnetDestinyRace(int value) {
      this.value = value;
  }

  /**
   * Yields the numeric code, e.g. "2" for Exo, not the constant's name.
   */
  @Override
  public String toString() {
    return String.valueOf(this.value);
  }

  /**
   * Any code outside 0 to 3, such as -1 or 7, becomes Unknown.
   */
  public static BnetDestinyRace fromInt(int value) {
    switch (value) {
      case 0:
        return Human;
      case 1:
        return Awoken;
      case 2:
        return Exo;
      case 3:
        return Unknown;
    }

    return Unknown;
  }

  /**
   * Matching is case-sensitive, so "human" gives Unknown; a null argument throws
   * NullPointerException from the string switch.
   */
  public static BnetDestinyRace fromString(String value) {
    switch (value) {
      case "Human":
        return Human;
      case "Awoken":
        return Awoken;
      case "Exo":
        return Exo;
      case "Unknown":
        return Unknown;
    }

    return Unknown;
  }

  public int getValue() {
      return value;
  }
}
