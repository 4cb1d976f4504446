/*
 * Converts between record completion codes 0 to 2 and constants, with Unknown (code 3) standing
 * for every other number or name.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyRecordCompletionStatus {
  Incomplete(0),
  Complete(1),
  Redeemed(2),
  Unknown(3),
  ;
  /**
   * A non-numeric token makes getIntValue throw; the exception is printed and null returned.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyRecordCompletionStatus> { @Override public BnetDestinyRecordCompletionStatus deserializer(JsonParser jp) { try { return BnetDestinyRecordCompletionStatus.fromInt(jp.getIntValue()); } catch (IOException e) { e.printStackTrace(); } return null; } }
  public static final Deserializer DESERIALIZER = new Deserializer();

  private int value;

  BnetDestinyRecordCompletionStatus(int value) {
      this.value = value;
  }

  /**
   * Gives the numeric code as text, e.g. "2" for Redeemed.
   */
  @Override
  public String toString() {
    return String.valueOf(this.value);
  }

  /**
   * Code 3 and any other unmatched number, such as 9, return Unknown, so an input of 9 is written
   * back as 3.
   */
  public static BnetDestinyRecordCompletionStatus fromInt(int value) {
    switch (value) {
      case 0:
        return Incomplete;
      case 1:
        return Complete;
      case 2:
        return Redeemed;
    }

    return Unknown;
  }

  /**
   * Only exact, case-sensitive names match; a null argument throws NullPointerException.
   */
  public static BnetDestinyRecordCompletionStatus fromString(String value) {
    switch (value) {
      case "Incomplete":
        return Incomplete;
      case "Complete":
        return Complete;
      case "Redeemed":
        return Redeemed;
    }

    return Unknown;
  }

  public int getValue() {
      return value;
  }
}
