/*
 * Holds two rectangles, rect and sheetSize, plus a sheetPath string, and reads and writes them as
 * JSON with Jackson's streaming API. The nested rectangles are delegated to BnetRectangle's
 * parseFromJson and serializeToJson, so one parser or generator is shared down the tree.
 * parseFromJson loops over the keys and passes each value to processSingleField, and
 * serializeToJson writes only the non-null fields. The Deserializer and toString wrap these and
 * yield null instead of throwing.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetSpriteDefinition extends BnetDataModel {

   public BnetSpriteDefinition() {
   }

   /**
    * This field is null when its key is absent or JSON null. It is also null for a non-object
    * value, because BnetRectangle.parseFromJson returns null in that case.
    */
   public BnetRectangle rect;
   public String sheetPath;
   public BnetRectangle sheetSize;


   public static final BnetSpriteDefinition.Deserializer DESERIALIZER = new BnetSpriteDefinition.Deserializer();

   public static class Deserializer implements ClassDeserializer<BnetSpriteDefinition> {
      @Override
      public BnetSpriteDefinition deserializer(JsonParser jsonParser) {
         BnetSpriteDefinition bnetDestinyArtArrangementRegion = null;
         // Parse and I/O errors are printed and swallowed, so a null result can mean either bad
         // input or a value that was not an object.
         try {
            bnetDestinyArtArrangementRegion = BnetSpriteDefinition.parseFromJson(jsonParser);
         } catch (IOException | JSONException e) {
            e.printStackTrace();
         }
         return bnetDestinyArtArrangementRegion;
      }
   }


   public static String serializeToJson(BnetSpriteDefinition object) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
      serializeToJson(generator, object, true);
      // Closing the generator flushes its buffer into the writer, so this must happen before
      // toString is called on the writer.
      generator.close();
      return stringWriter.toString();
   }

   public static void serializeToJson(JsonGenerator generator, BnetSpriteDefinition object, boolean writeStartAndEndObject) throws IOException {
      if (writeStartAndEndObject) {
         generator.writeStartObject();
      }

      if (object.rect != null) {
         generator.writeFieldName("rect");
         // Nested rectangles always get their own braces (true). This method's own flag controls
         // only the outer object.
         BnetRectangle.serializeToJson(generator, object.rect, true);
      }
      if (object.sheetPath != null) {
         generator.writeFieldName("sheetPath");
         generator.writeString(object.sheetPath);
      }
      if (object.sheetSize != null) {
         generator.writeFieldName("sheetSize");
         BnetRectangle.serializeToJson(generator, object.sheetSize, true);
      }

      if (writeStartAndEndObject) {
         generator.writeEndObject();
      }
   }

   /**
    * Parses an object of this type from the parser's current object; returns null if it is not at an object.
    */
   public static BnetSpriteDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
      BnetSpriteDefinition bnetDestinyArtArrangementRegion = new BnetSpriteDefinition();
      // The parser must be on START_OBJECT. A different token is skipped, with its children if it
      // is an array or object, and null is returned.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         bnetDestinyArtArrangementRegion = null;
      } else {
         // After a nested rectangle is parsed, the parser sits on that object's END_OBJECT.
         // skipChildren then does nothing, and nextToken moves on to the next key. For unknown
         // object or array values, skipChildren jumps to their end.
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
    * Expects the parser to be on the value of fieldName. It returns false for unknown keys, which
    * parseFromJson ignores.
    */
   public static boolean processSingleField(BnetSpriteDefinition bnetDestinyArtArrangementRegion, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
      boolean fieldFound = true;

      switch (fieldName) {
         case "rect":
            // BnetRectangle.parseFromJson consumes the nested object up to its END_OBJECT, which
            // is the position parseFromJson's loop relies on.
            bnetDestinyArtArrangementRegion.rect = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetRectangle.parseFromJson(jsonParser));
            break;
         case "sheetPath":
            // Text is unescaped on read but written as is, so repeated round trips can change it:
            // "&amp;lt;" reads as "&lt;", and after writing and re-reading it becomes "<".
            bnetDestinyArtArrangementRegion.sheetPath = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText()));
            break;
         case "sheetSize":
            bnetDestinyArtArrangementRegion.sheetSize = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetRectangle.parseFromJson(jsonParser));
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
         // Gives null instead of throwing if writing fails.
         s = serializeToJson(this);
      } catch (IOException e) {
         Log.w("BnetSpriteDefinition", "Failed to serialize ");
      }

      return s;
   }

}
