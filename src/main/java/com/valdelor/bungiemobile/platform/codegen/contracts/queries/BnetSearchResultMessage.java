/*
 * Converts one JSON search-result object to a BnetSearchResultMessage and back. parseFromJson
 * checks that the parser sits on an opening brace, then passes each field name and value to
 * processSingleField. That method fills the results list of BnetMessage items and the
 * totalResults, hasMore, query and useTotalResults fields inherited from BnetSearchResult. The
 * serializeToJson pair writes the same names back and skips null fields, and toString returns that
 * text. The Deserializer wraps parseFromJson for ClassDeserializer callers and turns a thrown
 * exception into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;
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
public class BnetSearchResultMessage extends BnetSearchResult {

   public static final Deserializer DESERIALIZER = new Deserializer();
   private static final String TAG = "BnetSearchResultMessage";
   
   public static class Deserializer implements ClassDeserializer<BnetSearchResultMessage> {
      @Override
      public BnetSearchResultMessage deserializer(JsonParser jp) {
         // Stays null when parseFromJson throws, after the stack trace is printed, so a null
         // result covers both a failed parse and a JSON value that was not an object.
         BnetSearchResultMessage returnVal = null;
         try {
            returnVal = BnetSearchResultMessage.parseFromJson(jp);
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

   public List<BnetMessage> results;

   /*
   ============================================================
   Parsing
   ============================================================
   */

   public static BnetSearchResultMessage parseFromJson(JsonParser jp) throws IOException, JSONException {
      BnetSearchResultMessage parsedObject = new BnetSearchResultMessage();

      boolean validObject = true;
      // Any token other than START_OBJECT is rejected: skipChildren steps over an array or object
      // value (a scalar is left alone), the loop is skipped and null is returned.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
         validObject = false;
         jp.skipChildren();
      }

      while (validObject && jp.nextToken() != JsonToken.END_OBJECT) {
         String currentFieldName = jp.getCurrentName();
         jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
         // The boolean result is ignored here, so unknown field names are passed over rather than
         // rejected.
         processSingleField(parsedObject, currentFieldName, jp);
         // For an unknown object or array value this moves the parser to its closing token, so the
         // next nextToken lands on the following field name; it has no effect on a scalar or a
         // closing token.
         jp.skipChildren();
      }

      if (validObject == false) {
         parsedObject = null;
      }

      return parsedObject;
   }

   /**
    * Sets one field on obj from the value the parser currently points at, and returns false only
    * when fieldName matches none of the five known names.
    */
   static public boolean processSingleField(BnetSearchResultMessage obj, String fieldName, JsonParser jp) throws IOException, JSONException {
      boolean isFound = true;
      JsonToken token = jp.getCurrentToken();

      switch (fieldName) {
         case "results": {
            // A new list is built even when the value is null or not an array, so "results": null
            // is stored as an empty list and is later written back as "results": [].
            List<BnetMessage> results = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
               while (jp.nextToken() != JsonToken.END_ARRAY) {
                  BnetMessage arrayItem = null;

                  token = jp.getCurrentToken();
                  if (token == JsonToken.VALUE_NULL) {
                     arrayItem = null;
                  }
                  else {
                     arrayItem = BnetMessage.parseFromJson(jp);
                  }

                  // Null items, and any item for which BnetMessage.parseFromJson returns null, are
                  // dropped, so [m1, null, m2] gives a list of two.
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
            // A JSON null stores null without calling BnetPagedQuery.parseFromJson.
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

   static public String serializeToJson(BnetSearchResultMessage obj) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

      serializeToJson(jsonGenerator, obj, true);

      // Closing flushes the generator into the StringWriter, so the text is complete only after
      // this call.
      jsonGenerator.close();
      return stringWriter.toString();
   }

   /**
    * Pass false when the caller has already opened an object and wants these fields added to it.
    * Only non-null fields are written, in the order results, totalResults, hasMore, query,
    * useTotalResults.
    */
   static public void serializeToJson(JsonGenerator jsonGenerator, BnetSearchResultMessage obj, boolean writeStartAndEndObjects) throws IOException {
      if (writeStartAndEndObjects) {
         jsonGenerator.writeStartObject();
      }

      if (obj.results != null) {
         jsonGenerator.writeFieldName("results");
         jsonGenerator.writeStartArray();

         for (BnetMessage arrayItem : obj.results) {
            BnetMessage.serializeToJson(jsonGenerator, arrayItem, true);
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
    * Returns the JSON text of this object, or null after a logged warning if serialization throws
    * IOException.
    */
   @Override
   public String toString() {
      String retVal = null;

      try {
         retVal = BnetSearchResultMessage.serializeToJson(this);
      }
      catch (IOException e) {
         Log.w(TAG, "Failed to serialize ");
      }

      return retVal;
   }

}
