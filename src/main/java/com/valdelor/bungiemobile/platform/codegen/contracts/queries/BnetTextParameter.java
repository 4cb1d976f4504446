/*
 * Converts a JSON object holding a search string and a match type to a BnetTextParameter and back.
 * parseFromJson checks for an opening brace and hands each field to processSingleField. That
 * method stores searchValue and turns searchType, given as a number or a name, into a
 * BnetTextParameterSearchType. serializeToJson writes both fields back, always writing the type as
 * its integer code, and toString returns that text. The Deserializer wraps parseFromJson and
 * yields null if it throws.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

@SuppressWarnings("unused")
public class BnetTextParameter extends BnetDataModel {

   public static final Deserializer DESERIALIZER = new Deserializer();
   private static final String TAG = "BnetTextParameter";
   
   public static class Deserializer implements ClassDeserializer<BnetTextParameter> {
      @Override
      public BnetTextParameter deserializer(JsonParser jp) {
         // Stays null when parseFromJson throws; the stack trace is printed instead of
         // propagating.
         BnetTextParameter returnVal = null;
         try {
            returnVal = BnetTextParameter.parseFromJson(jp);
         }
         catch (IOException | JSONException e) {
            e.printStackTrace();
         }
         return returnVal;
      }
   }

   /*
   ============================================================
   Standard Fields
   ============================================================
   */

   public String searchValue;

   public BnetTextParameterSearchType searchType;

   /*
   ============================================================
   Parsing
   ============================================================
   */

   public static BnetTextParameter parseFromJson(JsonParser jp) throws IOException, JSONException {
      BnetTextParameter parsedObject = new BnetTextParameter();

      boolean validObject = true;
      // Only an object is accepted; any other value is skipped and null is returned.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
         validObject = false;
         jp.skipChildren();
      }

      while (validObject && jp.nextToken() != JsonToken.END_OBJECT) {
         String currentFieldName = jp.getCurrentName();
         jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
         // The found flag is not checked, so unknown names are ignored; skipChildren below steps
         // over their object or array values.
         processSingleField(parsedObject, currentFieldName, jp);
         jp.skipChildren();
      }

      if (validObject == false) {
         parsedObject = null;
      }

      return parsedObject;
   }

   /**
    * Reads the value at the current token into the field named fieldName and returns false when
    * the name is neither searchValue nor searchType.
    */
   static public boolean processSingleField(BnetTextParameter obj, String fieldName, JsonParser jp) throws IOException, JSONException {
      boolean isFound = true;

      switch (fieldName) {
         case "searchValue": {
            // HTML entities in the incoming text are decoded, so "&amp;" is stored as "&".
            // serializeToJson writes the stored text as is and does not re-encode entities.
            obj.searchValue = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
            break;
         }
         case "searchType": {
            // A numeric token goes to fromInt and any other token to fromString, so 1 and "Exact"
            // both give Exact, while 7 or "Foo" give Unknown.
            obj.searchType = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetTextParameterSearchType.fromInt(jp.getIntValue()) : BnetTextParameterSearchType.fromString(jp.getText())) : null);
            break;
         }
         default: {
            isFound = false;
            break;
         }
      }

      return isFound;
   }

   /*
   ============================================================
   Serializing
   ============================================================
   */

   static public String serializeToJson(BnetTextParameter obj) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

      serializeToJson(jsonGenerator, obj, true);

      jsonGenerator.close();
      return stringWriter.toString();
   }

   /**
    * Only non-null fields are written. Passing false omits the braces so the fields can go into an
    * object the caller opened.
    */
   static public void serializeToJson(JsonGenerator jsonGenerator, BnetTextParameter obj, boolean writeStartAndEndObjects) throws IOException {
      if (writeStartAndEndObjects) {
         jsonGenerator.writeStartObject();
      }

      if (obj.searchValue != null) {
         jsonGenerator.writeFieldName("searchValue");
         jsonGenerator.writeString(obj.searchValue);
      }
      if (obj.searchType != null) {
         jsonGenerator.writeFieldName("searchType");
         // The type is always written as its number, so a value read as "Exact" is written back as
         // 1.
         jsonGenerator.writeNumber(obj.searchType.getValue());
      }

      if (writeStartAndEndObjects) {
         jsonGenerator.writeEndObject();
      }
   }

   /**
    * Returns the JSON text, or null after a logged warning if serialization throws IOException.
    */
   @Override
   public String toString() {
      String retVal = null;

      try {
         retVal = BnetTextParameter.serializeToJson(this);
      }
      catch (IOException e) {
         Log.w(TAG, "Failed to serialize ");
      }

      return retVal;
   }

}
