/*
 * Maps fixed integer codes to enum constants and back: fromInt and fromString turn a code or a
 * constant name into a constant, falling back to Unknown, and the Deserializer reads the current
 * token as an int and hands it to fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

@SuppressWarnings("all")
public enum BnetGlobalAcknowledgementItem {
  Triumphs(0),
  GearManager(1),
  Nux(2),
  Unknown(3);

  private int value;
  private BnetGlobalAcknowledgementItem(int value) {
    this.value = value;
  }

  public static final Deserializer DESERIALIZER = new Deserializer();

  public static class Deserializer implements ClassDeserializer<BnetGlobalAcknowledgementItem> {
    public BnetGlobalAcknowledgementItem deserializer(JsonParser jsonParser) {
      BnetGlobalAcknowledgementItem returnValue = null;
      try {
        returnValue = BnetGlobalAcknowledgementItem.fromInt(jsonParser.getIntValue());
      } catch (IOException e) {
        e.printStackTrace();
      }
      return returnValue;
    }

  }

  /**
   * Yields the code, not the name: Nux.toString() is "2", and fromString("2") returns Unknown, so
   * only the int form round-trips, through fromInt.
   */
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Any code outside 0 to 2, including 3 and negative numbers, returns Unknown.
   */
  public static BnetGlobalAcknowledgementItem fromInt(int enumInt) {
    BnetGlobalAcknowledgementItem returnable = BnetGlobalAcknowledgementItem.Unknown;
    switch( enumInt ) {
    case 0:
      returnable = BnetGlobalAcknowledgementItem.Triumphs;
      break;
    case 1:
      returnable = BnetGlobalAcknowledgementItem.GearManager;
      break;
    case 2:
      returnable = BnetGlobalAcknowledgementItem.Nux;
      break;
    }
    return returnable;
  }

  /**
   * Matching is exact and case-sensitive, so "nux" and "Unknown" both give Unknown; a null
   * argument throws NullPointerException from the String switch.
   */
  public static BnetGlobalAcknowledgementItem fromString(String enumStr) {
    BnetGlobalAcknowledgementItem returnable = BnetGlobalAcknowledgementItem.Unknown;
    switch( enumStr ) {
    case "Triumphs":
      returnable = BnetGlobalAcknowledgementItem.Triumphs;
      break;
    case "GearManager":
      returnable = BnetGlobalAcknowledgementItem.GearManager;
      break;
    case "Nux":
      returnable = BnetGlobalAcknowledgementItem.Nux;
      break;
    }
    return returnable;
  }
}
