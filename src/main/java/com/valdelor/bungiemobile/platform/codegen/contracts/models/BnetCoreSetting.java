/*
 * Converts a settings node, which may hold nested child settings, between JSON and Java, forming a
 * tree of any depth. parseFromJson reads one JSON object and passes each field to
 * processSingleField. For each element of childSettings, processSingleField recurses back into
 * parseFromJson. serializeToJson walks the same tree depth-first and writes only non-null fields,
 * while the Deserializer and toString wrap these calls so that failures become null. Each nesting
 * level adds one call frame in both directions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetCoreSetting extends BnetDataModel {
   public String identifier;
   public Boolean isDefault;
   public String displayName;
   public String summary;
   public String imagePath;
   public List<BnetCoreSetting> childSettings;
   public static final Deserializer DESERIALIZER = new Deserializer();

   /**
    * Expects the parser on the object's first token; a non-object value is skipped and null is
    * returned, which the childSettings loop then drops.
    */
   public static BnetCoreSetting parseFromJson(JsonParser jp) throws IOException, JSONException
   {
      BnetCoreSetting instance = new BnetCoreSetting();

      if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      {
         jp.skipChildren();
         instance = null;
      }
      else
      {
         while (jp.nextToken() != JsonToken.END_OBJECT)
         {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // Consumes any unread object or array value, such as one under an unknown key, so the
            // next nextToken lands on a field name or the closing brace.
            jp.skipChildren();
         }
      }

      return instance;
   }

   /**
    * Returns false for an unrecognized key without touching the instance. String fields are
    * HTML-unescaped, so "&lt;b&gt;" is stored as "<b>".
    */
   public static boolean processSingleField(BnetCoreSetting instance, String fieldName, JsonParser jp) throws IOException, JSONException
   {
      boolean parsed = true;
      switch (fieldName)
      {
         case "identifier":
            String har;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har = null;
            }
            else
            {
               har = jp.getText();
               har = HtmlEscape.unescapeHtml(har);
            }
            instance.identifier = har;
            break;
         case "isDefault":
            Boolean har1;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har1 = null;
            }
            else
            {
               // getBooleanValue accepts only true and false tokens; a string such as "true", or a
               // number, makes it throw and ends the parse.
               har1 = jp.getBooleanValue();
            }
            instance.isDefault = har1;
            break;
         case "displayName":
            String har2;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har2 = null;
            }
            else
            {
               har2 = jp.getText();
               har2 = HtmlEscape.unescapeHtml(har2);
            }
            instance.displayName = har2;
            break;
         case "summary":
            String har3;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har3 = null;
            }
            else
            {
               har3 = jp.getText();
               har3 = HtmlEscape.unescapeHtml(har3);
            }
            instance.summary = har3;
            break;
         case "imagePath":
            String har4;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har4 = null;
            }
            else
            {
               har4 = jp.getText();
               har4 = HtmlEscape.unescapeHtml(har4);
            }
            instance.imagePath = har4;
            break;
         case "childSettings":
            {
               List<BnetCoreSetting> conv = new ArrayList<BnetCoreSetting>();
               // A value that is not an array, such as "childSettings": null, still yields an
               // empty list, never null.
               if (jp.getCurrentToken() == JsonToken.START_ARRAY)
               {
                  while (jp.nextToken() != JsonToken.END_ARRAY)
                  {
                     BnetCoreSetting e;
                     if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                     {
                        e = null;
                     }
                     else
                     {
                        // Each element is parsed as a full setting, so [{...}, 5, null] yields one
                        // child: parseFromJson returns null for the number, and nulls are dropped.
                        BnetCoreSetting element = BnetCoreSetting.parseFromJson(jp);
                        e = element;
                     }
                     if (e != null) conv.add(e);
                  }
               }
               instance.childSettings = conv;
            }
            break;
         default:
            parsed = false;
            break;
      }
      return parsed;
   }public static String serializeToJson(BnetCoreSetting object) throws IOException
   {
      java.io.StringWriter writer = new java.io.StringWriter();
      JsonGenerator generator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

      serializeToJson(generator, object, true);

      // Closing flushes the generator's buffer into the writer before its text is read.
      generator.close();
      return writer.toString();
   }

   /**
    * startAndEnd false writes just the fields into an object the caller has already opened. Null
    * fields are left out instead of written as JSON null, so parsing the output leaves them null
    * again.
    */
   public static void serializeToJson(JsonGenerator generator, BnetCoreSetting object, boolean startAndEnd) throws IOException
   {
      if (startAndEnd)
      {
         generator.writeStartObject();
      }

         if (object.identifier != null) {
            generator.writeFieldName("identifier");
            generator.writeString(object.identifier);
         }
         if (object.isDefault != null) {
            generator.writeFieldName("isDefault");
            generator.writeBoolean(object.isDefault);
         }
         if (object.displayName != null) {
            generator.writeFieldName("displayName");
            generator.writeString(object.displayName);
         }
         if (object.summary != null) {
            generator.writeFieldName("summary");
            generator.writeString(object.summary);
         }
         if (object.imagePath != null) {
            generator.writeFieldName("imagePath");
            generator.writeString(object.imagePath);
         }
         if (object.childSettings != null) {
            generator.writeFieldName("childSettings");
            generator.writeStartArray();
            for (BnetCoreSetting e: object.childSettings) {
               // Each child is written recursively as its own complete object, so the output nests
               // exactly as the tree does.
               BnetCoreSetting.serializeToJson(generator, e, true);
            }
            generator.writeEndArray();
         }

      if (startAndEnd)
      {
         generator.writeEndObject();
      }
   }

   public static class Deserializer implements ClassDeserializer<BnetCoreSetting>
   {
      @Override
      public BnetCoreSetting deserializer(JsonParser jp)
      {
         BnetCoreSetting result = null;
         try
         {
            // Exceptions are printed and swallowed, so callers get null both for malformed JSON
            // and for a non-object value.
            result = parseFromJson(jp);
         }
         catch (IOException | JSONException e)
         {
            e.printStackTrace();
         }
         return result;
      }

   }

   @Override
   public String toString()
   {
      // Returns this setting and all its children as JSON text, or null if generation fails.
      String result = null;
      try
      {
         result = serializeToJson(this);
      }
      catch (IOException ex)
      {
         Log.w("BnetCoreSetting", "Failed to serialize ");
      }
      return result;
   }
}
