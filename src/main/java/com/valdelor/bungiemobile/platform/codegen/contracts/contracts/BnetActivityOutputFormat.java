/*
 * Maps activity output formats to and from integer codes. Each constant stores its code, and
 * toString returns that code as text rather than the constant's name. fromInt maps 0 to 2 to their
 * constants and every other number, including 3 and negatives, to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Activity message rendering formats.
 */
public enum BnetActivityOutputFormat {
  BNet(0),
  Plain(1),
  Custom(2),
  Unknown(3);
  private int value;

  private BnetActivityOutputFormat(int value) {
    this.value = value;
  }
  
  @Override
  public String toString() {
      return String.valueOf(value);
  }
  
  public static BnetActivityOutputFormat fromInt(int value) {
      switch(value) {
          case 0: return BNet;
          case 1: return Plain;
          case 2: return Custom;
          default: return Unknown;
      }
  }
  
  public static final Deserializer DESERIALIZER = new Deserializer();
  public static class Deserializer implements ClassDeserializer<BnetActivityOutputFormat> {
      @Override
      public BnetActivityOutputFormat deserializer(JsonParser jp) {
          BnetActivityOutputFormat result = null;
          
          try {
            // Reads the current token as an int through fromInt; an IOException is printed and
            // null is returned.
            result = BnetActivityOutputFormat.fromInt(jp.getIntValue());
          } catch (IOException e) {
            e.printStackTrace();
          }
          
          return result;
      }
  }
}
