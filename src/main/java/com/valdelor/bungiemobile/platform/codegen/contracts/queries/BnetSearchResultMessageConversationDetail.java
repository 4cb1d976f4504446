/*
 * Converts one JSON search-result object to a BnetSearchResultMessageConversationDetail and back.
 * parseFromJson requires the parser to start on an opening brace and hands every field to
 * processSingleField. That method builds the results list of BnetMessageConversationDetail items
 * and sets the paging fields inherited from BnetSearchResult: totalResults, hasMore, query and
 * useTotalResults. serializeToJson writes the same names in a fixed order and omits nulls, and
 * toString exposes that output. The nested Deserializer adapts parseFromJson to ClassDeserializer
 * and swallows its exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.queries;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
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
public class BnetSearchResultMessageConversationDetail extends BnetSearchResult {

   public static final Deserializer DESERIALIZER = new Deserializer();
   private static final String TAG = "BnetSearchResultMessageConversationDetail";
   
   public static class Deserializer implements ClassDeserializer<BnetSearchResultMessageConversationDetail> {
      @Override
      public BnetSearchResultMessageConversationDetail deserializer(JsonParser jp) {
         // Returned as null if parseFromJson throws IOException or JSONException; the stack trace
         // is printed and nothing is rethrown, so callers must handle null.
         BnetSearchResultMessageConversationDetail returnVal = null;
         try {
            returnVal = BnetSearchResultMessageConversationDetail.parseFromJson(jp);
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

   public List<BnetMessageConversationDetail> results;

   /*
   ============================================================
   Parsing
   ============================================================
   */

   public static BnetSearchResultMessageConversationDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
      BnetSearchResultMessageConversationDetail parsedObject = new BnetSearchResultMessageConversationDetail();

      boolean validObject = true;
      // If the parser is not on START_OBJECT, the value is stepped over and the method returns
      // null without reading any fields.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
         validObject = false;
         jp.skipChildren();
      }

      // Each pass handles one field: nextToken gives a FIELD_NAME, or END_OBJECT, which ends the
      // loop.
      while (validObject && jp.nextToken() != JsonToken.END_OBJECT) {
         String currentFieldName = jp.getCurrentName();
         jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
         // Whether the name was recognised is not checked, so extra fields in the JSON are
         // tolerated.
         processSingleField(parsedObject, currentFieldName, jp);
         // After an unknown nested object or array this skips to its end token, which keeps the
         // loop aligned on field names; scalar values need no skipping.
         jp.skipChildren();
      }

      if (validObject == false) {
         parsedObject = null;
      }

      return parsedObject;
   }

   /**
    * Reads the current value into the field named fieldName; the parser must already be past the
    * field name. Returns false for an unknown name, leaving obj unchanged.
    */
   static public boolean processSingleField(BnetSearchResultMessageConversationDetail obj, String fieldName, JsonParser jp) throws IOException, JSONException {
      boolean isFound = true;
      JsonToken token = jp.getCurrentToken();

      switch (fieldName) {
         case "results": {
            // The list is created before the token check, so a null or non-array value still
            // leaves obj.results empty, not null.
            List<BnetMessageConversationDetail> results = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
               while (jp.nextToken() != JsonToken.END_ARRAY) {
                  BnetMessageConversationDetail arrayItem = null;

                  token = jp.getCurrentToken();
                  // Only non-null parsed items are kept: an input array [d1, null, d2, null]
                  // produces a list of size two.
                  if (token == JsonToken.VALUE_NULL) {
                     arrayItem = null;
                  }
                  else {
                     arrayItem = BnetMessageConversationDetail.parseFromJson(jp);
                  }

                  if (arrayItem != null) {
                     results.add(arrayItem);
                  }
               }
            }
            obj.results = results;
            break;
         }
         case "totalResults": {
            // A JSON null leaves the field null; any other token is read as an int.
            obj.totalResults = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null);
            break;
         }
         case "hasMore": {
            obj.hasMore = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null);
            break;
         }
         case "query": {
            // The nested query object is handled by BnetPagedQuery; a null token skips that call.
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

   static public String serializeToJson(BnetSearchResultMessageConversationDetail obj) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

      serializeToJson(jsonGenerator, obj, true);

      // close flushes buffered output into the StringWriter, which is why toString on the writer
      // is read only afterwards.
      jsonGenerator.close();
      return stringWriter.toString();
   }

   /**
    * The flag controls only the surrounding braces, so true yields a standalone object and false
    * lets the fields be embedded in an object the caller opened. Each null field is left out.
    */
   static public void serializeToJson(JsonGenerator jsonGenerator, BnetSearchResultMessageConversationDetail obj, boolean writeStartAndEndObjects) throws IOException {
      if (writeStartAndEndObjects) {
         jsonGenerator.writeStartObject();
      }

      // A null list writes nothing, while an empty list writes "results": [].
      if (obj.results != null) {
         jsonGenerator.writeFieldName("results");
         jsonGenerator.writeStartArray();

         for (BnetMessageConversationDetail arrayItem : obj.results) {
            BnetMessageConversationDetail.serializeToJson(jsonGenerator, arrayItem, true);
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
    * Gives the JSON form of this object, or null when serialization throws IOException, which is
    * logged as a warning.
    */
   @Override
   public String toString() {
      String retVal = null;

      try {
         retVal = BnetSearchResultMessageConversationDetail.serializeToJson(this);
      }
      catch (IOException e) {
         Log.w(TAG, "Failed to serialize ");
      }

      return retVal;
   }

}
