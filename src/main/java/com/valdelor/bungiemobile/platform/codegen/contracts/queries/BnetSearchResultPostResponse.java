/*
 * Converts one JSON search-result object to a BnetSearchResultPostResponse and back. parseFromJson
 * accepts only a value that starts with an opening brace and sends each field to
 * processSingleField. That method fills the results list of BnetPostResponse items and the
 * totalResults, hasMore, query and useTotalResults fields inherited from BnetSearchResult.
 * serializeToJson emits those fields again, skipping nulls, and toString returns the resulting
 * text. The Deserializer wraps parseFromJson for ClassDeserializer users and yields null on error.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings("unused")
public class BnetSearchResultPostResponse extends BnetSearchResult {

   public static final Deserializer DESERIALIZER = new Deserializer();
   private static final String TAG = "BnetSearchResultPostResponse";
   
   public static class Deserializer implements ClassDeserializer<BnetSearchResultPostResponse> {
      @Override
      public BnetSearchResultPostResponse deserializer(JsonParser jp) {
         // Remains null when parsing throws; the exception is only printed, so a null here can
         // mean either bad input or an I/O or JSON error.
         BnetSearchResultPostResponse returnVal = null;
         try {
            returnVal = BnetSearchResultPostResponse.parseFromJson(jp);
         }
         catch (IOException | JSONException e) {
            e.printStackTrace();
         }
         return returnVal;
      }
   }

   /*
   ============================================================
   Array Fields
   ============================================================
   */

   public List<BnetPostResponse> results;

   /*
   ============================================================
   Parsing
   ============================================================
   */

   public static BnetSearchResultPostResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
      BnetSearchResultPostResponse parsedObject = new BnetSearchResultPostResponse();

      boolean validObject = true;
      // A value that does not start with START_OBJECT is skipped as a whole and the method returns
      // null.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
         validObject = false;
         jp.skipChildren();
      }

      while (validObject && jp.nextToken() != JsonToken.END_OBJECT) {
         String currentFieldName = jp.getCurrentName();
         // Moves from the field name to its value so that processSingleField always sees the value
         // token, whether scalar, null or an opening bracket.
         jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
         // Unknown names make processSingleField return false, which is ignored, so they are
         // simply skipped.
         processSingleField(parsedObject, currentFieldName, jp);
         // Ensures the parser ends on a closing token when an unknown value was an object or
         // array; otherwise the next iteration would read inside that value.
         jp.skipChildren();
      }

      if (validObject == false) {
         parsedObject = null;
      }

      return parsedObject;
   }

   /**
    * Dispatches on fieldName and reads the value at the current token into obj. Returns true for
    * the five known names and false otherwise.
    */
   static public boolean processSingleField(BnetSearchResultPostResponse obj, String fieldName, JsonParser jp) throws IOException, JSONException {
      boolean isFound = true;
      JsonToken token = jp.getCurrentToken();

      switch (fieldName) {
         case "results": {
            // Built unconditionally, so a missing array (for example "results": null) still
            // results in an empty, non-null list.
            List<BnetPostResponse> results = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
               while (jp.nextToken() != JsonToken.END_ARRAY) {
                  BnetPostResponse arrayItem = null;

                  token = jp.getCurrentToken();
                  if (token == JsonToken.VALUE_NULL) {
                     arrayItem = null;
                  }
                  else {
                     arrayItem = BnetPostResponse.parseFromJson(jp);
                  }

                  // Null entries and items whose BnetPostResponse.parseFromJson returns null are
                  // not added: [p1, null] becomes a one-item list.
                  if (arrayItem != null) {
                     results.add(arrayItem);
                  }
               }
            }
            obj.results = results;
            break;
         }
         case "totalResults": {
            obj.totalResults = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null);
            break;
         }
         case "hasMore": {
            obj.hasMore = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null);
            break;
         }
         case "query": {
            // A JSON null stores null; any other value is parsed as a BnetPagedQuery.
            obj.query = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetPagedQuery.parseFromJson(jp) : null);
            break;
         }
         case "useTotalResults": {
            obj.useTotalResults = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null);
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

   static public String serializeToJson(BnetSearchResultPostResponse obj) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

      serializeToJson(jsonGenerator, obj, true);

      // Must run before reading the StringWriter, since closing flushes the generator's buffer
      // into it.
      jsonGenerator.close();
      return stringWriter.toString();
   }

   /**
    * Writes non-null fields in the order results, totalResults, hasMore, query, useTotalResults.
    * With writeStartAndEndObjects false, no braces are written and the fields go into the caller's
    * open object.
    */
   static public void serializeToJson(JsonGenerator jsonGenerator, BnetSearchResultPostResponse obj, boolean writeStartAndEndObjects) throws IOException {
      if (writeStartAndEndObjects) {
         jsonGenerator.writeStartObject();
      }

      // A null list omits the name entirely, and an empty list is written as "results": [].
      if (obj.results != null) {
         jsonGenerator.writeFieldName("results");
         jsonGenerator.writeStartArray();

         for (BnetPostResponse arrayItem : obj.results) {
            BnetPostResponse.serializeToJson(jsonGenerator, arrayItem, true);
         }

         jsonGenerator.writeEndArray();
      }
      if (obj.totalResults != null) {
         jsonGenerator.writeFieldName("totalResults");
         jsonGenerator.writeNumber(obj.totalResults);
      }
      if (obj.hasMore != null) {
         jsonGenerator.writeFieldName("hasMore");
         jsonGenerator.writeBoolean(obj.hasMore);
      }
      if (obj.query != null) {
         jsonGenerator.writeFieldName("query");
         BnetPagedQuery.serializeToJson(jsonGenerator, obj.query, true);
      }
      if (obj.useTotalResults != null) {
         jsonGenerator.writeFieldName("useTotalResults");
         jsonGenerator.writeBoolean(obj.useTotalResults);
      }

      if (writeStartAndEndObjects) {
         jsonGenerator.writeEndObject();
      }
   }

   /**
    * Returns this object as JSON text, or null after logging a warning when serialization throws
    * IOException.
    */
   @Override
   public String toString() {
      String retVal = null;

      try {
         retVal = BnetSearchResultPostResponse.serializeToJson(this);
      }
      catch (IOException e) {
         Log.w(TAG, "Failed to serialize ");
      }

      return retVal;
   }

}
