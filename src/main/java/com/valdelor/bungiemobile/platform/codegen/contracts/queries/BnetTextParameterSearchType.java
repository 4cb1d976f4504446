/*
 * Defines five search types with fixed integer codes 0 to 4, which getValue returns and
 * BnetTextParameter writes to JSON. fromInt and fromString map codes and names back and fall back
 * to Unknown for anything unmatched. The Deserializer reads only the numeric form.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetTextParameterSearchType {
   Contains(0),
   Exact(1),
   StartsWith(2),
   EndsWith(3),
   Unknown(4);

   public static final Deserializer DESERIALIZER = new Deserializer();

   @Override
   public String toString() {
      // Gives the numeric code as text, such as "2" for StartsWith, not the constant name that
      // fromString matches.
      return String.valueOf(value);
   }

   private int value;
   public int getValue() { return value; }

   BnetTextParameterSearchType(int value) { this.value = value; }

   /**
    * Maps 0 to 3 to their constants. Code 4 and any other int, negative or too large, return
    * Unknown, so the result is never null.
    */
   public static BnetTextParameterSearchType fromInt(int intVal) {
      BnetTextParameterSearchType returnVal = null;
      switch (intVal) {
         case 0: {
            returnVal = Contains;
            break;
         }
         case 1: {
            returnVal = Exact;
            break;
         }
         case 2: {
            returnVal = StartsWith;
            break;
         }
         case 3: {
            returnVal = EndsWith;
            break;
         }
         case 4:
         default: {
            returnVal = Unknown;
            break;
         }
      }

      return returnVal;
   }

   /**
    * Matches case-sensitive names only, so "exact" gives Unknown. strVal must not be null, because
    * a switch on a null String throws NullPointerException.
    */
   public static BnetTextParameterSearchType fromString(String strVal) {
      BnetTextParameterSearchType returnVal = null;
      switch (strVal) {
         case "Contains":
            returnVal = Contains;
            break;
         case "Exact":
            returnVal = Exact;
            break;
         case "StartsWith":
            returnVal = StartsWith;
            break;
         case "EndsWith":
            returnVal = EndsWith;
            break;
         case "Unknown":
         default: 
            returnVal = Unknown;
            break;
      }

      return returnVal;
   }

   public static class Deserializer implements ClassDeserializer<BnetTextParameterSearchType> {
      @Override
      public BnetTextParameterSearchType deserializer(JsonParser jp) {
         BnetTextParameterSearchType returnVal = null;
         try {
            // Reads the token as an int; if getIntValue throws IOException, for example on a token
            // that is not a number, the trace is printed and null is returned.
            returnVal = BnetTextParameterSearchType.fromInt(jp.getIntValue());
         }
         catch (IOException e) {
            e.printStackTrace();
         }
         return returnVal;
      }
   } 
}
