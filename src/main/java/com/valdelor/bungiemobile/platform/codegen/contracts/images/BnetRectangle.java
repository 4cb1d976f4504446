/*
 * Holds an integer rectangle (x, y, height, width) and converts it to and from JSON with Jackson's
 * streaming API. parseFromJson walks the keys of the object the parser is on and hands each value
 * to processSingleField, which fills the matching field. serializeToJson writes the non-null
 * fields back, either as a complete string or into a generator the caller already holds. The
 * Deserializer wraps parseFromJson for the ClassDeserializer interface and turns parse errors into
 * a null result, and toString reuses the string form.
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

public class BnetRectangle extends BnetDataModel {

   public BnetRectangle() {
   }

   /**
    * Boxed Integers let a missing key or a JSON null stay null, and a null field is left out when
    * written.
    */
   public Integer x;
   public Integer y;
   public Integer height;
   public Integer width;


   /**
    * The Deserializer has no fields, so this single shared instance can serve every call.
    */
   public static final BnetRectangle.Deserializer DESERIALIZER = new BnetRectangle.Deserializer();

   public static class Deserializer implements ClassDeserializer<BnetRectangle> {
      @Override
      public BnetRectangle deserializer(JsonParser jsonParser) {
         BnetRectangle bnetDestinyArtArrangementRegion = null;
         // Any IOException, including Jackson's errors for malformed input or a non-numeric
         // coordinate, is printed and swallowed. Callers therefore get null both for a failed
         // parse and for a value that was not an object.
         try {
            bnetDestinyArtArrangementRegion = BnetRectangle.parseFromJson(jsonParser);
         } catch (IOException | JSONException e) {
            e.printStackTrace();
         }
         return bnetDestinyArtArrangementRegion;
      }
   }


   public static String serializeToJson(BnetRectangle object) throws IOException {
      StringWriter stringWriter = new StringWriter();
      JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
      serializeToJson(generator, object, true);
      // The generator is closed before the writer is read because closing flushes its buffered
      // output into the writer.
      generator.close();
      return stringWriter.toString();
   }

   /**
    * When writeStartAndEndObject is false, only the key/value pairs are written, so a caller that
    * has already opened an object can merge these fields into it.
    */
   public static void serializeToJson(JsonGenerator generator, BnetRectangle object, boolean writeStartAndEndObject) throws IOException {
      if (writeStartAndEndObject) {
         generator.writeStartObject();
      }

      // Null fields are omitted rather than written as JSON null. For example, x=1, y=2,
      // height=null, width=4 yields the keys x, y and width only, in that fixed order.
      if (object.x != null) {
         generator.writeFieldName("x");
         generator.writeNumber(object.x);
      }
      if (object.y != null) {
         generator.writeFieldName("y");
         generator.writeNumber(object.y);
      }
      if (object.height != null) {
         generator.writeFieldName("height");
         generator.writeNumber(object.height);
      }
      if (object.width != null) {
         generator.writeFieldName("width");
         generator.writeNumber(object.width);
      }

      if (writeStartAndEndObject) {
         generator.writeEndObject();
      }
   }

   /**
    * Parses an object of this type from the parser's current object; returns null if it is not at an object.
    */
   public static BnetRectangle parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
      BnetRectangle bnetDestinyArtArrangementRegion = new BnetRectangle();
      // The parser must already be on the object's START_OBJECT token. Otherwise skipChildren
      // moves past an array or object value (it does nothing for a scalar), and the method returns
      // null.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         bnetDestinyArtArrangementRegion = null;
      } else {
         // Each pass reads the FIELD_NAME, steps onto its value and assigns it. skipChildren then
         // jumps over any object or array value left unread, such as one under an unknown key, so
         // the next nextToken lands on the following key.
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
    * Expects the parser to be on the value token of fieldName. It returns false for an unknown
    * key, and parseFromJson ignores that result.
    */
   public static boolean processSingleField(BnetRectangle bnetDestinyArtArrangementRegion, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
      boolean fieldFound = true;

      switch (fieldName) {
         case "x":
            // getIntValue throws for a non-numeric token such as the string "5", and that aborts
            // the whole parse.
            bnetDestinyArtArrangementRegion.x = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;
         case "y":
            bnetDestinyArtArrangementRegion.y = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;
         case "height":
            bnetDestinyArtArrangementRegion.height = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
            break;
         case "width":
            bnetDestinyArtArrangementRegion.width = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue());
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
         // Returns null instead of throwing if serialization fails.
         s = serializeToJson(this);
      } catch (IOException e) {
         Log.w("BnetRectangle", "Failed to serialize ");
      }

      return s;
   }

}
