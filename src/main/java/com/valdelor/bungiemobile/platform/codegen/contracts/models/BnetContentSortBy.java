/*
 * Maps the content sort order between enum constants, wire integers and constant names, and every
 * unmatched input falls back to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetContentSortBy {
   CreationDate(0),
   CmsPath(1),
   ModifiedDate(2),
   Unknown(3),
   ;

   public static final Deserializer DESERIALIZER = new Deserializer();

   private int value;

   BnetContentSortBy(int value) {
      this.value = value;
   }

   @Override
   public String toString() {
      // Returns the numeric code, not the constant name, so CmsPath prints as "1"; name() still
      // gives "CmsPath".
      return String.valueOf(this.value);
   }

   /**
    * Any value other than 0, 1 or 2, including 3 and negatives, gives Unknown, so
    * fromInt(getValue()) returns the same constant for every constant.
    */
   public static BnetContentSortBy fromInt(int val)
   {
      BnetContentSortBy result = Unknown;

      switch (val)
      {
         case 0:
            result = CreationDate;
            break;
         case 1:
            result = CmsPath;
            break;
         case 2:
            result = ModifiedDate;
            break;
         default:
            result = Unknown;
            break;
      }
      return result;
   }

   /**
    * Matching is exact and case-sensitive. A null argument throws NullPointerException from the
    * string switch, and numeric text such as "1" gives Unknown.
    */
   public static BnetContentSortBy fromString(String val)
   {
      BnetContentSortBy result = Unknown;

      switch (val)
      {
         case "CreationDate":
            result = CreationDate;
            break;
         case "CmsPath":
            result = CmsPath;
            break;
         case "ModifiedDate":
            result = ModifiedDate;
            break;
         default:
            result = Unknown;
            break;
      }
      return result;
   }

   public int getValue()
   {
      return this.value;
   }

   public static class Deserializer implements ClassDeserializer<BnetContentSortBy>
   {
      @Override
      public BnetContentSortBy deserializer(JsonParser jp)
      {
         BnetContentSortBy result = null;
         try
         {
            // Reads only numeric tokens; a string token makes getIntValue throw, which is caught,
            // so the result is null rather than Unknown.
            int intVal = jp.getIntValue();
            result = BnetContentSortBy.fromInt(intVal);
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
         return result;
      }

   }
}
