/*
 * Reads and writes a search response of activity messages, with the users, groups, posts and tags
 * that match, as JSON through a Jackson streaming parser and generator. parseFromJson walks the
 * top-level object key by key and hands each value to processSingleField, which fills the matching
 * field; this includes the paging fields totalResults, hasMore, query and useTotalResults, which
 * are not declared in this class. serializeToJson writes back only non-null fields and nests each
 * element through its own type's serializeToJson. toString and the Deserializer wrap these calls
 * and return null when they fail.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Search response holding activity messages along with matching users, groups, posts and tags.
 */
public class BnetActivityMessageSearchResponse extends BnetSearchResultActivityMessage {

  // TYPE STUFF
  public static final Deserializer DESERIALIZER = new Deserializer();

  // FIELD STUFF
  /**
   * Users that match the search query
   */
  public List<BnetGeneralUser> users;

  /**
   * Groups that match the search query
   */
  public List<BnetGroupResponse> groups;

  /**
   * Posts that match the search query
   */
  public List<BnetPostResponse> posts;

  /**
   * Tags that match the search query
   */
  public Map<String, String> tags;

  /**
   * The activity messages that match the search.
   */
  public List<BnetActivityMessage> results;

  // SERIALIZATION STUFF
  public static BnetActivityMessageSearchResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
    // The caller must leave the parser on the object's first token, as the no-argument nextToken
    // in a string entry point would.
    BnetActivityMessageSearchResponse ret = new BnetActivityMessageSearchResponse();

    // Anything other than an object gives null: skipChildren jumps over an array and does nothing
    // for a scalar, so a JSON null or a bare number also yields null.
    if(jp.getCurrentToken() != JsonToken.START_OBJECT)
    {
        jp.skipChildren();
        ret = null;
    }
    else
    {
        // Each pass starts on a field-name token, and nextToken then moves onto its value.
        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(ret, fieldName, jp);

            // For an unknown key whose value is an object or array, this jumps to its closing
            // token so the loop resumes at the next name. It does nothing after scalars or after
            // values that were already read to their closing token.
            jp.skipChildren();
        }
    }

    return ret;
  }

  /**
   * Returns true for a known key and false otherwise, though parseFromJson ignores the result.
   * Array and object cases leave the parser on their closing token.
   */
  public static boolean processSingleField(BnetActivityMessageSearchResponse input, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean processedField = false;
    switch(fieldName) { 
      case "users":
        processedField = true;
        // The list is created before the type check, so "users": null or any non-array value gives
        // an empty list rather than null.
        input.users = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // valid because every type has this method
                    BnetGeneralUser arrayItem;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                       arrayItem = null;
                    } else {
                       arrayItem = BnetGeneralUser.parseFromJson(jp);
                    }
                    
                    // JSON nulls are dropped, and so are elements whose parser returns null
                    // because they are not objects. For example, [u1, null, 5, u2] gives two
                    // users.
                    if (arrayItem != null) {
                        input.users.add(arrayItem);
                    }
                }
          }
        break;
      case "groups":
        processedField = true;
        // As with users, a non-array value gives an empty list, and null elements are dropped.
        input.groups = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // valid because every type has this method
                    BnetGroupResponse arrayItem;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                       arrayItem = null;
                    } else {
                       arrayItem = BnetGroupResponse.parseFromJson(jp);
                    }
                    
                    if (arrayItem != null) {
                        input.groups.add(arrayItem);
                    }
                }
          }
        break;
      case "posts":
        processedField = true;
        // Same rules as users: a non-array value gives an empty list, and null or non-object items
        // are left out.
        input.posts = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // valid because every type has this method
                    BnetPostResponse arrayItem;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                       arrayItem = null;
                    } else {
                       arrayItem = BnetPostResponse.parseFromJson(jp);
                    }
                    
                    if (arrayItem != null) {
                        input.posts.add(arrayItem);
                    }
                }
          }
        break;
      case "tags":
        processedField = true;
        // Each pass reads a field name as the key, then advances to its value. Both are
        // HTML-unescaped, e.g. "a &amp; b" becomes "a & b". An entry with a null value is left
        // out, and a later duplicate key replaces the earlier one.
        input.tags = new HashMap<>();
          // A non-object value, including null, leaves the map empty.
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    String key, value;
                              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                 key = null;
                              } else {
                                   key = HtmlEscape.unescapeHtml(jp.getText());
                              }
                          
                              // Moves from the key's field-name token onto its value, so the next
                              // loop step lands on the following key.
                              jp.nextToken();
                              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                 value = null;
                              } else {
                                   value = HtmlEscape.unescapeHtml(jp.getText());
                              }
                          
                    
                    if (key != null && value != null) {
                        input.tags.put(key, value);
                    }
                }
          }
        break;
      case "results":
        processedField = true;
        // Same rules as users: a non-array value gives an empty list, and null items are dropped.
        input.results = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // valid because every type has this method
                    BnetActivityMessage arrayItem;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                       arrayItem = null;
                    } else {
                       arrayItem = BnetActivityMessage.parseFromJson(jp);
                    }
                    
                    if (arrayItem != null) {
                        input.results.add(arrayItem);
                    }
                }
          }
        break;
      case "totalResults":
        processedField = true;
        // JSON null maps to a null Integer; any other value is read with getIntValue.
        input.totalResults = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        break;
      case "hasMore":
        processedField = true;
        input.hasMore = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      case "query":
        processedField = true;
        // The nested parser leaves the parser on the query's closing brace, and skipChildren in
        // parseFromJson then does nothing.
        input.query = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetPagedQuery.parseFromJson(jp);
        break;
      case "useTotalResults":
        processedField = true;
        input.useTotalResults = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      
      default:
        // The parser is left on the unknown value, and parseFromJson's skipChildren steps past it.
        processedField = false;
        break;  
    }
    
    return processedField;
  }

  public static String serializeToJson(BnetActivityMessageSearchResponse object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson(jg, object, true);

    // Closing flushes the generator's buffered output into the StringWriter; reading the writer
    // before this could return partial JSON.
    jg.close();
    return stringWriter.toString();
  }

  /**
   * Passing false writes only the fields, for a caller that has already opened the enclosing
   * object and will close it.
   */
  public static void serializeToJson(JsonGenerator jg, BnetActivityMessageSearchResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jg.writeStartObject();
    }
    
    if (object.users != null) {
      jg.writeFieldName("users");
      jg.writeStartArray();
      
      for (BnetGeneralUser arrayItem : object.users) {
          // Each element is written as its own complete object.
          BnetGeneralUser.serializeToJson(jg, arrayItem, true);
      }
      
      jg.writeEndArray();
    }
    if (object.groups != null) {
      jg.writeFieldName("groups");
      jg.writeStartArray();
      
      for (BnetGroupResponse arrayItem : object.groups) {
          BnetGroupResponse.serializeToJson(jg, arrayItem, true);
      }
      
      jg.writeEndArray();
    }
    if (object.posts != null) {
      jg.writeFieldName("posts");
      jg.writeStartArray();
      
      for (BnetPostResponse arrayItem : object.posts) {
          BnetPostResponse.serializeToJson(jg, arrayItem, true);
      }
      
      jg.writeEndArray();
    }
    if (object.tags != null) {
      jg.writeFieldName("tags");
      jg.writeStartObject();
      
      // HashMap order decides key order, so it can differ from the parsed input. Values are
      // written unescaped, so a parsed "a &amp; b" comes back as "a & b".
      for (Map.Entry<String, String> pair : object.tags.entrySet()) {
          jg.writeFieldName(pair.getKey().toString());
          
          jg.writeString(pair.getValue());
      
      }
      
      jg.writeEndObject();
    }
    if (object.results != null) {
      jg.writeFieldName("results");
      jg.writeStartArray();
      
      for (BnetActivityMessage arrayItem : object.results) {
          BnetActivityMessage.serializeToJson(jg, arrayItem, true);
      }
      
      jg.writeEndArray();
    }
    // Null fields are omitted rather than written as null. A round trip of "users": null therefore
    // writes "users": [], because parsing produced an empty list.
    if (object.totalResults != null) {
    jg.writeFieldName("totalResults");
    jg.writeNumber(object.totalResults);
    }
    if (object.hasMore != null) {
      jg.writeFieldName("hasMore");
      jg.writeBoolean(object.hasMore);
    }
    if (object.query != null) {
      jg.writeFieldName("query");
      BnetPagedQuery.serializeToJson(jg, object.query, true);
    }
    if (object.useTotalResults != null) {
      jg.writeFieldName("useTotalResults");
      jg.writeBoolean(object.useTotalResults);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  @Override
  public String toString()
  {
    // Stays null if serialization throws an IOException, so toString can return null.
    String ret = null;
    try {
    	ret = serializeToJson(this);
    } catch (IOException e) {
    	Log.w("BnetActivityMessageSearchResponse", "Failed to serialize ");
    }
    
    return ret;
  }

  /**
   * Adapts parseFromJson to ClassDeserializer. A parse error is printed and gives null, so callers
   * cannot tell it apart from a non-object input.
   */
  public static class Deserializer implements ClassDeserializer<BnetActivityMessageSearchResponse> {
    @Override
    public BnetActivityMessageSearchResponse deserializer(JsonParser jp)
    {
        BnetActivityMessageSearchResponse ret = null;
        try
        {
          ret = BnetActivityMessageSearchResponse.parseFromJson(jp);
        }
        catch (IOException | JSONException e)
        {
          e.printStackTrace();
        }

        return ret;
    }
  }
  

}
