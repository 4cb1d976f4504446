/*
 * Converts a paged search result of message conversations between JSON and its fields. The fields
 * are lookup maps of users, invitation details and groups, an unread count, the results list and
 * the inherited paging fields totalResults, hasMore, query and useTotalResults. parseFromJson
 * loops over one JSON object and sends each field to processSingleField. Nested values are handled
 * by each contract type's own parseFromJson and serializeToJson. serializeToJson writes the
 * non-null fields back in a fixed order, DESERIALIZER wraps parsing behind the ClassDeserializer
 * interface, and toString renders the object as JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.responses;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultMessageConversationDetail;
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

public class BnetMessageConversationSearchResult extends BnetSearchResultMessageConversationDetail {

  /**
   * This map and the two below are filled from JSON objects whose keys are HTML-unescaped; entries
   * with a null key or value are dropped.
   */
  public Map<String, BnetGeneralUser>             users;

  public Map<String, BnetInvitationResponseCodeDetail> invitationDetails;

  public Map<String, BnetGroup>                   groups;

  /**
   * Null when the field is absent or JSON null, which keeps it distinct from an unread count of 0.
   */
  public Integer                                  unreadCount;

  /**
   * List of conversations
   */
  public List<BnetMessageConversationDetail>      results;

  // region Serialization

  public static BnetMessageConversationSearchResult parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetMessageConversationSearchResult obj = new BnetMessageConversationSearchResult();
    // The parser must already sit on the value's first token. A non-object value returns null, and
    // skipChildren moves past an array so the stream stays aligned for the caller.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldname = jp.getCurrentName();
      // Step from the field name to its value token, which processSingleField reads.
      jp.nextToken();
      BnetMessageConversationSearchResult.processSingleField(obj, fieldname, jp);
      // Does nothing after a known value that has been consumed up to its closing token. For an
      // unknown field with an object or array value, it skips the whole value, so unrecognised
      // fields are ignored safely.
      jp.skipChildren();
    }
    return obj;
  }

  /**
   * Assigns one field from the current value token. It returns false for names it does not know,
   * which parseFromJson ignores.
   */
  public static boolean processSingleField(BnetMessageConversationSearchResult obj, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    if ("users".equals(fieldName)) {
      // Created before the type check, so a JSON null or non-object value leaves the map empty
      // rather than null.
      Map<String, BnetGeneralUser> collection1 = new HashMap<String, BnetGeneralUser>();
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          String collection1ItemKey;
          // The current token is the entry's field name; its text is HTML-unescaped to form the
          // map key.
          collection1ItemKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
          jp.nextToken();
          BnetGeneralUser collection1ItemValue;
          collection1ItemValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
          // Null entries are dropped, and a repeated key replaces the earlier value.
          if (collection1ItemKey != null && collection1ItemValue != null) {
            collection1.put(collection1ItemKey, collection1ItemValue);
          }
        }
      }
      obj.users = collection1;
    } else if ("invitationDetails".equals(fieldName)) {
      // Same key-and-value loop as users, with values parsed as invitation response details.
      Map<String, BnetInvitationResponseCodeDetail> collection1 = new HashMap<String, BnetInvitationResponseCodeDetail>();
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          String collection1ItemKey;
          collection1ItemKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
          jp.nextToken();
          BnetInvitationResponseCodeDetail collection1ItemValue;
          collection1ItemValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetInvitationResponseCodeDetail.parseFromJson(jp);
          if (collection1ItemKey != null && collection1ItemValue != null) {
            collection1.put(collection1ItemKey, collection1ItemValue);
          }
        }
      }
      obj.invitationDetails = collection1;
    } else if ("groups".equals(fieldName)) {
      // Same loop again, with values parsed as groups.
      Map<String, BnetGroup> collection1 = new HashMap<String, BnetGroup>();
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          String collection1ItemKey;
          collection1ItemKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
          jp.nextToken();
          BnetGroup collection1ItemValue;
          collection1ItemValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroup.parseFromJson(jp);
          if (collection1ItemKey != null && collection1ItemValue != null) {
            collection1.put(collection1ItemKey, collection1ItemValue);
          }
        }
      }
      obj.groups = collection1;
    } else if ("unreadCount".equals(fieldName)) {
      // getIntValue needs a numeric token. A string such as "3" makes Jackson throw, and that
      // exception ends the whole parse; through DESERIALIZER the result is then null.
      obj.unreadCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue());
    } else if ("results".equals(fieldName)) {
      // A non-array value yields an empty list; null items in the array are left out.
      List<BnetMessageConversationDetail> collection1 = new ArrayList<BnetMessageConversationDetail>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          BnetMessageConversationDetail collection1Item;
          collection1Item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetMessageConversationDetail.parseFromJson(jp);
          if (collection1Item != null) {
            collection1.add(collection1Item);
          }
        }
      }
      obj.results = collection1;
    } else if ("totalResults".equals(fieldName)) {
      // totalResults, hasMore, query and useTotalResults are inherited paging fields, parsed here
      // alongside this class's own fields.
      obj.totalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue());
    } else if ("hasMore".equals(fieldName)) {
      // getBooleanValue accepts only true or false tokens; JSON null maps to a null Boolean.
      obj.hasMore = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
    } else if ("query".equals(fieldName)) {
      obj.query = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jp);
    } else if ("useTotalResults".equals(fieldName)) {
      obj.useTotalResults = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
    } else {
      parsed = false;
    }
    return parsed;
  }

  /**
   * With writeStartEnd false, the fields go into an object the caller opens and closes. Null
   * fields are omitted entirely, so, for example, an unreadCount of null writes no unreadCount
   * entry.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetMessageConversationSearchResult obj, boolean writeStartEnd) throws IOException {
    if (writeStartEnd) {
      jgen.writeStartObject();
    }
    if (obj.users != null) {
      jgen.writeFieldName("users");
      jgen.writeStartObject();
      for (Map.Entry<String, BnetGeneralUser> collection1ItemEntry : obj.users.entrySet()) {
        jgen.writeFieldName(collection1ItemEntry.getKey().toString());
        BnetGeneralUser.serializeToJson(jgen, collection1ItemEntry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if (obj.invitationDetails != null) {
      jgen.writeFieldName("invitationDetails");
      jgen.writeStartObject();
      for (Map.Entry<String, BnetInvitationResponseCodeDetail> collection1ItemEntry : obj.invitationDetails.entrySet()) {
        jgen.writeFieldName(collection1ItemEntry.getKey().toString());
        BnetInvitationResponseCodeDetail.serializeToJson(jgen, collection1ItemEntry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if (obj.groups != null) {
      jgen.writeFieldName("groups");
      jgen.writeStartObject();
      for (Map.Entry<String, BnetGroup> collection1ItemEntry : obj.groups.entrySet()) {
        jgen.writeFieldName(collection1ItemEntry.getKey().toString());
        BnetGroup.serializeToJson(jgen, collection1ItemEntry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if (obj.unreadCount != null) {
      jgen.writeFieldName("unreadCount");
      // The Integer is unboxed here; the null check above prevents a NullPointerException.
      jgen.writeNumber(obj.unreadCount);
    }
    if (obj.results != null) {
      jgen.writeFieldName("results");
      jgen.writeStartArray();
      // Each conversation is written as its own complete object inside the results array.
      for (BnetMessageConversationDetail collection1Item : obj.results) {
        BnetMessageConversationDetail.serializeToJson(jgen, collection1Item, true);
      }
      jgen.writeEndArray();
    }
    if (obj.totalResults != null) {
      jgen.writeFieldName("totalResults");
      jgen.writeNumber(obj.totalResults);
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
    if (writeStartEnd) {
      jgen.writeEndObject();
    }
  }

  /**
   * close flushes the generator into the StringWriter before the text is read back.
   */
  public static String serializeToJson(BnetMessageConversationSearchResult obj) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, obj, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static class Deserializer implements ClassDeserializer<BnetMessageConversationSearchResult> {

    @Override
    public BnetMessageConversationSearchResult deserializer(JsonParser jp) {
      // Stays null when parsing throws, because the exception is only printed.
      BnetMessageConversationSearchResult bnetPlatformClass = null;
      try {
        bnetPlatformClass = BnetMessageConversationSearchResult.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return bnetPlatformClass;
    }
  }

  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Returns null when serialization fails; the failure is logged without its exception.
   */
  @Override
  public String toString() {
    String result = null;
    try {
      result = BnetMessageConversationSearchResult.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetMessageConversationSearchResult", "Failed to serialize ");
    }
    return result;
  }

  // endregion
}
