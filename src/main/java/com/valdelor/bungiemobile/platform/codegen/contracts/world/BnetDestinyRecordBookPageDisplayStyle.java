/*
 * Converts between page display style codes and constants; any unmatched number or name maps to
 * Unknown, whose own code is 2.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyRecordBookPageDisplayStyle {
  RecordPage(0),
  SummaryPage(1),
  Unknown(2),
  ;
  /**
   * If getIntValue throws on a non-numeric token, the exception is printed and null is returned.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyRecordBookPageDisplayStyle> { @Override public BnetDestinyRecordBookPageDisplayStyle deserializer(JsonParser jp) { try { return BnetDestinyRecordBookPageDisplayStyle.fromInt(jp.getIntValue()); } catch (IOException e) { e.printStackTrace(); } return null; } }
  public static final Deserializer DESERIALIZER = new Deserializer();

  private int value;

  BnetDestinyRecordBookPageDisplayStyle(int value) {
      this.value = value;
  }

  /**
   * Returns the code as text, e.g. "1" for SummaryPage.
   */
  @Override
  public String toString() {
    return String.valueOf(this.value);
  }

  /**
   * Code 2 has no case but still yields Unknown, whose value is 2, so it round-trips. Any other
   * unmatched code, such as 5, also becomes Unknown and is written back as 2.
   */
  public static BnetDestinyRecordBookPageDisplayStyle fromInt(int value) {
    switch (value) {
      case 0:
        return RecordPage;
      case 1:
        return SummaryPage;
    }

    return Unknown;
  }

  /**
   * Case-sensitive; "Unknown" itself reaches Unknown only through the fallback, and a null
   * argument throws NullPointerException.
   */
  public static BnetDestinyRecordBookPageDisplayStyle fromString(String value) {
    switch (value) {
      case "RecordPage":
        return RecordPage;
      case "SummaryPage":
        return SummaryPage;
    }

    return Unknown;
  }

  public int getValue() {
      return value;
  }
}
