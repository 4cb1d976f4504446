/*
 * Converts a public content query between JSON and a Java object using Jackson's streaming parser
 * and generator. parseFromJson walks one JSON object field by field and hands each value to
 * processSingleField. processSingleField writes the matching field, including locSettings,
 * itemsPerPage and currentPage, which the class inherits rather than declares. serializeToJson
 * goes the other way and writes only non-null fields. toString and the nested Deserializer wrap
 * these calls and turn errors into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetLocalizerSettings;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetContentQueryPublic extends BnetContentQueryBase {
   /**
    * Stays null when the key is absent; once the key is present it is never null and holds only
    * non-null, HTML-unescaped strings.
    */
   public List<String> contentTypes;
   public String tag;
   public String notTag;
   /**
    * sortBy, creationDate and modifiedDate accept either a number or a constant name on input but
    * are always written back as numbers.
    */
   public BnetContentSortBy sortBy;
   public BnetContentDateRange creationDate;
   public BnetContentDateRange modifiedDate;
   public static final Deserializer DESERIALIZER = new Deserializer();

   /**
    * The parser must already sit on the value's first token. Anything other than START_OBJECT,
    * such as a number or an array, is skipped whole and yields null instead of an empty instance.
    */
   public static BnetContentQueryPublic parseFromJson(JsonParser jp) throws IOException, JSONException
   {
      BnetContentQueryPublic instance = new BnetContentQueryPublic();

      if (jp.getCurrentToken() != JsonToken.START_OBJECT)
      {
         jp.skipChildren();
         instance = null;
      }
      else
      {
         // Each pass moves onto a field name and then onto its value, so the loop stays aligned
         // only as long as every value is fully consumed.
         while (jp.nextToken() != JsonToken.END_OBJECT)
         {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // This consumes an object or array value that was not read, such as one under an
            // unknown key; for scalars, and for values already read up to their closing token, it
            // does nothing. Without it, the inner tokens of an unknown nested object would be
            // taken as top-level field names.
            jp.skipChildren();
         }
      }

      return instance;
   }

   /**
    * Returns false for a key it does not know and leaves the instance unchanged; parseFromJson
    * ignores this result and relies on skipChildren to drop the value. Keys match
    * case-sensitively.
    */
   public static boolean processSingleField(BnetContentQueryPublic instance, String fieldName, JsonParser jp) throws IOException, JSONException
   {
      boolean parsed = true;
      switch (fieldName)
      {
         case "contentTypes":
            {
               List<String> conv = new ArrayList<String>();
               // A value that is not an array, JSON null included, still leaves an empty list
               // rather than null, so "contentTypes": null gives an empty list.
               if (jp.getCurrentToken() == JsonToken.START_ARRAY)
               {
                  while (jp.nextToken() != JsonToken.END_ARRAY)
                  {
                     String e;
                     if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                     {
                        e = null;
                     }
                     else
                     {
                        String element = jp.getText();
                        // Text is HTML-unescaped on read but written back as is, so "&amp;" comes
                        // back as "&" after a round trip.
                        e = HtmlEscape.unescapeHtml(element);
                     }
                     // Null elements are dropped, so ["a", null, "b"] yields a two-element list.
                     if (e != null) conv.add(e);
                  }
               }
               instance.contentTypes = conv;
            }
            break;
         case "tag":
            String har1;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har1 = null;
            }
            else
            {
               har1 = jp.getText();
               har1 = HtmlEscape.unescapeHtml(har1);
            }
            instance.tag = har1;
            break;
         case "notTag":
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
            instance.notTag = har2;
            break;
         case "sortBy":
            BnetContentSortBy har3;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har3 = null;
            }
            else if (jp.getCurrentToken().isNumeric())
            {
               // Numbers go through fromInt and names through fromString, and either maps an
               // unmatched value to Unknown, for example 9 or "cmsPath".
               int intVal = jp.getIntValue();
               har3 = BnetContentSortBy.fromInt(intVal);
            }
            else
            {
               String enumVal = jp.getText();
               har3 = BnetContentSortBy.fromString(enumVal);
            }
            instance.sortBy = har3;
            break;
         case "creationDate":
            BnetContentDateRange har4;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har4 = null;
            }
            else if (jp.getCurrentToken().isNumeric())
            {
               int intVal = jp.getIntValue();
               har4 = BnetContentDateRange.fromInt(intVal);
            }
            else
            {
               String enumVal = jp.getText();
               har4 = BnetContentDateRange.fromString(enumVal);
            }
            instance.creationDate = har4;
            break;
         case "modifiedDate":
            BnetContentDateRange har5;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har5 = null;
            }
            else if (jp.getCurrentToken().isNumeric())
            {
               int intVal = jp.getIntValue();
               har5 = BnetContentDateRange.fromInt(intVal);
            }
            else
            {
               String enumVal = jp.getText();
               har5 = BnetContentDateRange.fromString(enumVal);
            }
            instance.modifiedDate = har5;
            break;
         case "locSettings":
            BnetLocalizerSettings har6;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har6 = null;
            }
            else
            {
               har6 = BnetLocalizerSettings.parseFromJson(jp);
            }
            instance.locSettings = har6;
            break;
         case "itemsPerPage":
            Integer har7;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har7 = null;
            }
            else
            {
               // A string or other non-numeric token here makes Jackson's getIntValue throw, which
               // aborts the whole parse.
               har7 = jp.getIntValue();
            }
            instance.itemsPerPage = har7;
            break;
         case "currentPage":
            Integer har8;
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL)
            {
               har8 = null;
            }
            else
            {
               har8 = jp.getIntValue();
            }
            instance.currentPage = har8;
            break;
         default:
            parsed = false;
            break;
      }
      return parsed;
   }public static String serializeToJson(BnetContentQueryPublic object) throws IOException
   {
      java.io.StringWriter writer = new java.io.StringWriter();
      JsonGenerator generator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

      serializeToJson(generator, object, true);

      // Closing flushes the generator's buffered output into the writer; reading the writer before
      // this could return truncated JSON.
      generator.close();
      return writer.toString();
   }

   /**
    * With startAndEnd false, only the field entries are written, so a caller that has already
    * opened an object can append them to it. Null fields are omitted entirely rather than written
    * as JSON null.
    */
   public static void serializeToJson(JsonGenerator generator, BnetContentQueryPublic object, boolean startAndEnd) throws IOException
   {
      if (startAndEnd)
      {
         generator.writeStartObject();
      }

         if (object.contentTypes != null) {
            generator.writeFieldName("contentTypes");
            generator.writeStartArray();
            for (String e: object.contentTypes) {
               generator.writeString(e);
            }
            generator.writeEndArray();
         }
         if (object.tag != null) {
            generator.writeFieldName("tag");
            generator.writeString(object.tag);
         }
         if (object.notTag != null) {
            generator.writeFieldName("notTag");
            generator.writeString(object.notTag);
         }
         if (object.sortBy != null) {
            generator.writeFieldName("sortBy");
            // Enums are written as their numeric value, so a query parsed from "sortBy": "CmsPath"
            // is written back as "sortBy": 1.
            generator.writeNumber(object.sortBy.getValue());
         }
         if (object.creationDate != null) {
            generator.writeFieldName("creationDate");
            generator.writeNumber(object.creationDate.getValue());
         }
         if (object.modifiedDate != null) {
            generator.writeFieldName("modifiedDate");
            generator.writeNumber(object.modifiedDate.getValue());
         }
         if (object.locSettings != null) {
            generator.writeFieldName("locSettings");
            BnetLocalizerSettings.serializeToJson(generator, object.locSettings, true);
         }
         if (object.itemsPerPage != null) {
            generator.writeFieldName("itemsPerPage");
            generator.writeNumber(object.itemsPerPage);
         }
         if (object.currentPage != null) {
            generator.writeFieldName("currentPage");
            generator.writeNumber(object.currentPage);
         }

      if (startAndEnd)
      {
         generator.writeEndObject();
      }
   }

   public static class Deserializer implements ClassDeserializer<BnetContentQueryPublic>
   {
      @Override
      public BnetContentQueryPublic deserializer(JsonParser jp)
      {
         BnetContentQueryPublic result = null;
         try
         {
            // Any IOException or JSONException is printed and swallowed, so callers cannot tell
            // malformed input from a non-object value: both give null.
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
      // Returns the JSON text of this query rather than a field dump, or null if generation fails.
      String result = null;
      try
      {
         result = serializeToJson(this);
      }
      catch (IOException ex)
      {
         Log.w("BnetContentQueryPublic", "Failed to serialize ");
      }
      return result;
   }
}
