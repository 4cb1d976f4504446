/*
 * Converts between one JSON object and a request model holding a list of id strings and a message.
 * Parsing starts in the String overload, which positions a Jackson parser for the streaming
 * overload. That loop hands each key's value to processSingleField and then skips anything left
 * unread. serializeToJson writes both fields back when they are non-null, with the ids as an array
 * of strings.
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
public class BnetGroupApplicationListRequest extends BnetDataModel {
  
  /**
   * Ids are kept as strings, so a numeric element such as 7 is read through getText as "7" and
   * written back as "7" in quotes.
   */
  public List<String> membershipIds;
  
  public String message;
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  public static BnetGroupApplicationListRequest parseFromJson(String jsonString) {
    BnetGroupApplicationListRequest result = null;
    try {
      JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      parser.nextToken();
      result = parseFromJson(parser);
    } catch (JSONException t) {
      result = null;
    } catch (IOException t) {
      result = null;
    }
    return result;
  }
  
  public static BnetGroupApplicationListRequest parseFromJson(JsonParser parser) throws IOException, JSONException {
    BnetGroupApplicationListRequest returnValue = new BnetGroupApplicationListRequest();
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      // The loop stops at this object's END_OBJECT, so nested arrays and objects must be fully
      // consumed or skipped inside it.
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String jsonFieldname = parser.getCurrentName();
        parser.nextToken();
        processSingleField(returnValue, jsonFieldname, parser);
        parser.skipChildren();
      }
    }
    return returnValue;
  }
  
  public static boolean processSingleField(BnetGroupApplicationListRequest returnValue, String jsonFieldname, JsonParser parser) throws IOException, JSONException {
    if ("membershipIds".equals(jsonFieldname)) {
      List<String> collection = new ArrayList<String>();
      // A JSON null or any other non-array value still assigns an empty list, so membershipIds is
      // null only when the key is absent.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          // Null elements are dropped, so ["a", null, "b"] gives a two-element list.
          String temp;         if(parser.getCurrentToken() == JsonToken.VALUE_NULL) { 
            temp = null;
          } else {
          
          // Entities are decoded per element, so "1&amp;2" becomes "1&2".
          temp = HtmlEscape.unescapeHtml(parser.getText());
        
          
          }
          if(temp != null) {
          collection.add(temp);
          }
        }
      }
      returnValue.membershipIds = collection;
      return true;
    }
    if ("message".equals(jsonFieldname)) {
      returnValue.message = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(parser.getText()) : null;
      return true;
    }
    return false;
  }
  
  public static String serializeToJson(BnetGroupApplicationListRequest obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true);
    jgen.close();
    return writer.toString();
  }
  
  /**
   * With false, only the fields are written, into an object the caller has opened and will close.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetGroupApplicationListRequest obj, boolean writeStartAndEndObjectTokens) throws IOException {
    if(writeStartAndEndObjectTokens) {
      jgen.writeStartObject();
    }
    if (obj.membershipIds != null) {
      jgen.writeFieldName("membershipIds");
      jgen.writeStartArray();
      // Elements are written as JSON strings in list order.
      for (String element : obj.membershipIds) {
        jgen.writeString(element);
      }
      jgen.writeEndArray();
    }
    if (obj.message != null) {
      jgen.writeFieldName("message");
      jgen.writeString(obj.message);
    }
    if(writeStartAndEndObjectTokens) {
      jgen.writeEndObject();
    }
  }
  
  @SuppressWarnings("all")
  public static class Deserializer implements ClassDeserializer<BnetGroupApplicationListRequest>
  {
    /**
     * Catches the checked exceptions, prints them and returns null.
     */
    public BnetGroupApplicationListRequest deserializer(JsonParser parser) {
      try {
        return BnetGroupApplicationListRequest.parseFromJson(parser);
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
   * Yields the JSON text, or null after a logged warning.
   */
  public String toString() {
    try {
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetGroupApplicationListRequest", "Failed to serialize ");
    }
    return null;
  }
}
