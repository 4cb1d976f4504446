/*
 * Converts between one JSON object and a category model with an int id, two text fields and a list
 * of nested attribute definitions. The String overload starts a Jackson parser and passes it to
 * the streaming overload, which reads keys in a loop and dispatches each value to
 * processSingleField. BnetGroupAttributeDefinition parses and writes the attribute elements on the
 * same parser or generator. Serialization omits every null field.
 */
package com.valdelor.bungiemobile.platform.codegen;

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

@SuppressWarnings("all")
public class BnetGroupAttributeCategoryDefinition extends BnetDataModel {
  
  /**
   * The id for the category.
   */
  public Integer categoryId;
  
  /**
   * Decoded from HTML entities on read, like the other text fields.
   */
  public String key;
  
  /**
   * The display name for the category
   */
  public String displayName;
  
  /**
   * The collection of attributes found inside this category
   */
  public List<BnetGroupAttributeDefinition> attributes;
  /**
   * A single stateless instance that callers can share.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  public static BnetGroupAttributeCategoryDefinition parseFromJson(String jsonString) {
    BnetGroupAttributeCategoryDefinition result = null;
    try {
      JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      parser.nextToken();
      // Parse or type errors surface as IOException and become a null result here.
      result = parseFromJson(parser);
    } catch (JSONException t) {
      result = null;
    } catch (IOException t) {
      result = null;
    }
    return result;
  }
  
  public static BnetGroupAttributeCategoryDefinition parseFromJson(JsonParser parser) throws IOException, JSONException {
    BnetGroupAttributeCategoryDefinition returnValue = new BnetGroupAttributeCategoryDefinition();
    // Only an object is accepted. Other values return null, and an array is skipped as a whole.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String jsonFieldname = parser.getCurrentName();
        parser.nextToken();
        processSingleField(returnValue, jsonFieldname, parser);
        parser.skipChildren();
      }
    }
    return returnValue;
  }
  
  public static boolean processSingleField(BnetGroupAttributeCategoryDefinition returnValue, String jsonFieldname, JsonParser parser) throws IOException, JSONException {
    if ("categoryId".equals(jsonFieldname)) {
      // getIntValue throws on a non-numeric token such as "5" in quotes, and the exception
      // propagates out of the streaming parse.
      returnValue.categoryId = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? parser.getIntValue() : null;
      return true;
    }
    if ("key".equals(jsonFieldname)) {
      returnValue.key = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(parser.getText()) : null;
      return true;
    }
    if ("displayName".equals(jsonFieldname)) {
      returnValue.displayName = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(parser.getText()) : null;
      return true;
    }
    if ("attributes".equals(jsonFieldname)) {
      List<BnetGroupAttributeDefinition> collection = new ArrayList<BnetGroupAttributeDefinition>();
      // Any non-array value, including JSON null, still sets attributes to an empty list.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          BnetGroupAttributeDefinition temp;         if(parser.getCurrentToken() == JsonToken.VALUE_NULL) { 
            temp = null;
          } else {
          
          temp = BnetGroupAttributeDefinition.parseFromJson(parser);
        
          
          }
          // Null entries and entries that parse to null are dropped, so [null, {...}] leaves one
          // attribute.
          if(temp != null) {
          collection.add(temp);
          }
        }
      }
      returnValue.attributes = collection;
      return true;
    }
    return false;
  }
  
  public static String serializeToJson(BnetGroupAttributeCategoryDefinition obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true);
    // close must run before toString so that the generator's buffered output reaches the writer.
    jgen.close();
    return writer.toString();
  }
  
  /**
   * Output field order is fixed as categoryId, key, displayName, attributes, whatever the input
   * order was.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetGroupAttributeCategoryDefinition obj, boolean writeStartAndEndObjectTokens) throws IOException {
    if(writeStartAndEndObjectTokens) {
      jgen.writeStartObject();
    }
    if (obj.categoryId != null) {
      jgen.writeFieldName("categoryId");
      // Written as a JSON number, so {"categoryId":5} round-trips unchanged.
      jgen.writeNumber(obj.categoryId);
    }
    if (obj.key != null) {
      jgen.writeFieldName("key");
      jgen.writeString(obj.key);
    }
    if (obj.displayName != null) {
      jgen.writeFieldName("displayName");
      jgen.writeString(obj.displayName);
    }
    if (obj.attributes != null) {
      jgen.writeFieldName("attributes");
      jgen.writeStartArray();
      for (BnetGroupAttributeDefinition element : obj.attributes) {
        // Each attribute is written with its own braces inside the array.
        BnetGroupAttributeDefinition.serializeToJson(jgen, element, true);
      }
      jgen.writeEndArray();
    }
    if(writeStartAndEndObjectTokens) {
      jgen.writeEndObject();
    }
  }
  
  @SuppressWarnings("all")
  public static class Deserializer implements ClassDeserializer<BnetGroupAttributeCategoryDefinition>
  {
    /**
     * Turns the checked exceptions into a printed stack trace and a null result.
     */
    public BnetGroupAttributeCategoryDefinition deserializer(JsonParser parser) {
      try {
        return BnetGroupAttributeCategoryDefinition.parseFromJson(parser);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  
  }
  /**
   * Returns the JSON text, or null after logging a warning when serialization throws.
   */
  public String toString() {
    try {
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetGroupAttributeCategoryDefinition", "Failed to serialize ");
    }
    return null;
  }
}
