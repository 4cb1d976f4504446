/*
 * Holds a grid description, made of a list of image strings and four integer dimensions, and reads
 * and writes it as JSON with Jackson's streaming API. parseFromJson steps through the keys of the
 * current object and passes each value to processSingleField, which fills the matching field and
 * reads tileImages element by element. serializeToJson writes the non-null fields in a fixed
 * order, either as a complete string or into an object the caller has opened. The Deserializer and
 * toString wrap these two and give null when parsing or writing throws.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.images;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetTileMap extends BnetDataModel {

   public BnetTileMap() {
   }

   /**
    * Once a tileImages key has been parsed, this is never null, even when the value was JSON null
    * or not an array. It stays null only if the key is absent.
    */
   public List<String> tileImages;
   public Integer numColumns;
   public Integer numRows;
   public Integer tileWidth;
   public Integer tileHeight;


   public static final BnetTileMap.Deserializer DESERIALIZER = new BnetTileMap.Deserializer();

   public static class Deserializer implements ClassDeserializer<BnetTileMap> {
      @Override
      public BnetTileMap deserializer(JsonParser jsonParser) {
         BnetTileMap bnetDestinyArtArrangementRegion = null;
         // An IOException or JSONException is printed and swallowed, so a null return covers both
         // bad input and a non-object value.
         try {
            bnetDestinyArtArrangementRegion = BnetTileMap.parseFromJson(jsonParser);
         } catch (IOException | JSONException e) {
            e.printStackTrace();
         }
         return bnetDestinyArtArrangementRegion;
      }
   }


   public static String serializeToJson(BnetTileMap object) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
      serializeToJson(generator, object, true);
      // Closing flushes the generator's buffered output into the writer before the writer is read.
      generator.close();
      return stringWriter.toString();
   }

   public static void serializeToJson(JsonGenerator generator, BnetTileMap object, boolean writeStartAndEndObject) throws IOException {
      if (writeStartAndEndObject) {
         generator.writeStartObject();
      }

      if (object.tileImages != null) {
         generator.writeFieldName("tileImages");
         generator.writeStartArray();
         // An empty list is written as []. A null element is written as JSON null, which is then
         // dropped when the list is read back.
         for (String oTileImagesValue : object.tileImages) {
            generator.writeString(oTileImagesValue);
         }
         generator.writeEndArray();
      }
      if (object.numColumns != null) {
         generator.writeFieldName("numColumns");
         generator.writeNumber(object.numColumns);
      }
      if (object.numRows != null) {
         generator.writeFieldName("numRows");
         generator.writeNumber(object.numRows);
      }
      if (object.tileWidth != null) {
         generator.writeFieldName("tileWidth");
         generator.writeNumber(object.tileWidth);
      }
      if (object.tileHeight != null) {
         generator.writeFieldName("tileHeight");
         generator.writeNumber(object.tileHeight);
      }

      if (writeStartAndEndObject) {
         generator.writeEndObject();
      }
   }

   /**
    * Parses an object of this type from the parser's current object; returns null if it is not at an object.
    */
   public static BnetTileMap parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
      BnetTileMap bnetDestinyArtArrangementRegion = new BnetTileMap();
      // Requires the parser to be on START_OBJECT. Any other value is skipped, with its children
      // if it has any, and null is returned.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         bnetDestinyArtArrangementRegion = null;
      } else {
         // Each pass reads a key, steps onto its value and processes it. skipChildren then jumps
         // over an object or array value that processSingleField did not consume, such as one
         // under an unknown key, so the next nextToken reaches the following key.
         while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(bnetDestinyArtArrangementRegion, fieldName, jsonParser);
            jsonParser.skipChildren();
         } // while ! JsonToken.END_OBJECT
      } // if StartOBJECT

      return bnetDestinyArtArrangementRegion;
   }

   /**
    * Expects the parser to be on the value token of fieldName. It returns false for unknown keys,
    * and parseFromJson ignores that result.
    */
   public static boolean processSingleField(BnetTileMap bnetDestinyArtArrangementRegion, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
      boolean fieldFound = true;

      switch (fieldName) {
         case "tileImages":
         {
            // A fresh list replaces any earlier one, so a repeated tileImages key keeps only the
            // last array. If the value is not an array, for example JSON null or a string, the
            // list stays empty.
            bnetDestinyArtArrangementRegion.tileImages = new ArrayList<String>();
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
               // Reads up to the array's END_ARRAY, which leaves skipChildren in parseFromJson
               // with nothing to do. Nulls are skipped and strings are HTML-unescaped, so
               // ["a&amp;b", null, "c"] becomes ["a&b", "c"].
               while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  String value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText()));
                  if (value == null) continue;
                  bnetDestinyArtArrangementRegion.tileImages.add(value);
               }
            }
         }
         break;
         case "numColumns":
            // getIntValue throws on a non-numeric token such as a string, which ends the parse
            // with an exception.
            bnetDestinyArtArrangementRegion.numColumns = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;
         case "numRows":
            bnetDestinyArtArrangementRegion.numRows = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;
         case "tileWidth":
            bnetDestinyArtArrangementRegion.tileWidth = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;
         case "tileHeight":
            bnetDestinyArtArrangementRegion.tileHeight = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;

         default:
            fieldFound = false;
            break;
      }

      return fieldFound;
   }


   @Override
   public String toString() {
      String s = null;

      try {
         // Returns null rather than throwing when serialization fails.
         s = serializeToJson(this);
      } catch (IOException e) {
         Log.w("BnetTileMap", "Failed to serialize ");
      }

      return s;
   }

}
