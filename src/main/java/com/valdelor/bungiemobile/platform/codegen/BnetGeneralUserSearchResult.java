/*
 * Converts between one JSON object and the public fields of this search-result model, including a
 * list of nested users and a nested paged query. The String overload starts a Jackson parser and
 * hands it to the streaming overload, which walks the object's keys and routes each value through
 * processSingleField. Serialization mirrors this and writes only non-null fields. Nested values
 * reuse their own classes' parse and serialize methods on the same parser or generator.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

/**
 * Contains the data for the result of a general user search.
 */
@SuppressWarnings("all")
public class BnetGeneralUserSearchResult extends BnetDataModel {
  
  /**
   * The general users found by the search.
   */
  public List<BnetGeneralUser> results;
  
  /**
   * Kept as text, so a JSON number 42 is read through getText as "42" and written back as the JSON
   * string "42".
   */
  public String totalResults;
  
  /**
   * Boxed so that a missing key or JSON null stays null and is left out of the output, which keeps
   * it distinct from false.
   */
  public Boolean hasMore;
  public BnetPagedQuery query;
  public Boolean useTotalResults;
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  /**
   * Returns null instead of throwing on malformed text or a wrong token type, since Jackson parse
   * errors are IOExceptions.
   */
  public static BnetGeneralUserSearchResult parseFromJson(String jsonString) {
    BnetGeneralUserSearchResult result = null;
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
  
  /**
   * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT, so it also works
   * for nested values. Any other token returns null after skipChildren steps over a whole array,
   * e.g. [1,2]. An empty object {} gives an instance with all fields null, and a repeated key
   * overwrites the earlier value.
   */
  public static BnetGeneralUserSearchResult parseFromJson(JsonParser parser) throws IOException, JSONException {
    BnetGeneralUserSearchResult returnValue = new BnetGeneralUserSearchResult();
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String jsonFieldname = parser.getCurrentName();
        parser.nextToken();
        processSingleField(returnValue, jsonFieldname, parser);
        // Skips the value of an unknown key when it is an object or array. After a handled field
        // the current token is a scalar or a closing token, so this does nothing.
        parser.skipChildren();
      }
    }
    return returnValue;
  }
  
  public static boolean processSingleField(BnetGeneralUserSearchResult returnValue, String jsonFieldname, JsonParser parser) throws IOException, JSONException {
    if ("results".equals(jsonFieldname)) {
      List<BnetGeneralUser> collection = new ArrayList<BnetGeneralUser>();
      // Any non-array value, including JSON null, leaves results as an empty list rather than
      // null.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          BnetGeneralUser temp;         if(parser.getCurrentToken() == JsonToken.VALUE_NULL) { 
            temp = null;
          } else {
          
          temp = BnetGeneralUser.parseFromJson(parser);
        
          
          }
          // Null entries and entries whose parse returns null are dropped, so [null, {...}] yields
          // one user.
          if(temp != null) {
          collection.add(temp);
          }
        }
      }
      returnValue.results = collection;
      return true;
    }
    if ("totalResults".equals(jsonFieldname)) {
      // Entities are decoded on read but not re-encoded on write.
      returnValue.totalResults = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(parser.getText()) : null;
      return true;
    }
    if ("hasMore".equals(jsonFieldname)) {
      returnValue.hasMore = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? parser.getBooleanValue() : null;
      return true;
    }
    if ("query".equals(jsonFieldname)) {
      returnValue.query = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetPagedQuery.parseFromJson(parser) : null;
      return true;
    }
    if ("useTotalResults".equals(jsonFieldname)) {
      returnValue.useTotalResults = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? parser.getBooleanValue() : null;
      return true;
    }
    return false;
  }
  
  public static String serializeToJson(BnetGeneralUserSearchResult obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true);
    jgen.close();
    return writer.toString();
  }
  
  /**
   * Pass false to write only the fields into an object the caller has already opened. Nested users
   * and the query always get their own braces.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetGeneralUserSearchResult obj, boolean writeStartAndEndObjectTokens) throws IOException {
    if(writeStartAndEndObjectTokens) {
      jgen.writeStartObject();
    }
    if (obj.results != null) {
      jgen.writeFieldName("results");
      jgen.writeStartArray();
      for (BnetGeneralUser element : obj.results) {
        BnetGeneralUser.serializeToJson(jgen, element, true);
      }
      jgen.writeEndArray();
    }
    if (obj.totalResults != null) {
      jgen.writeFieldName("totalResults");
      jgen.writeString(obj.totalResults);
    }
    if (obj.hasMore != null) {
      jgen.writeFieldName("hasMore");
      jgen.writeBoolean(obj.hasMore);
    }
    if (obj.query != null) {
      jgen.writeFieldName("query");
      BnetPagedQuery.serializeToJson(jgen, obj.query, true);
    }
    if (obj.useTotalResults != null) {
      jgen.writeFieldName("useTotalResults");
      jgen.writeBoolean(obj.useTotalResults);
    }
    if(writeStartAndEndObjectTokens) {
      jgen.writeEndObject();
    }
  }
  
  @SuppressWarnings("all")
  public static class Deserializer implements ClassDeserializer<BnetGeneralUserSearchResult>
  {
    public BnetGeneralUserSearchResult deserializer(JsonParser parser) {
      try {
        return BnetGeneralUserSearchResult.parseFromJson(parser);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  
  }
  public String toString() {
    try {
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetGeneralUserSearchResult", "Failed to serialize ");
    }
    return null;
  }
}
