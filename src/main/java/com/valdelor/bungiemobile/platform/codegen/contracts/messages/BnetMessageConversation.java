/*
 * Converts between a conversation-summary JSON object and BnetMessageConversation. parseFromJson
 * requires the parser on the object's opening brace and routes each field through
 * processSingleField; a value that method does not recognise is skipped whole. serializeToJson
 * emits the non-null fields in declaration order. ownerEntityType is read from either a number or
 * a string, but it is always written as a number. DESERIALIZER and toString report any failure as
 * null rather than throwing a checked exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.messages;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetMessageConversation extends BnetDataModel {
  public String conversationId;
  public String memberFromId;
  /**
   * Read with Joda's DateTime(Object) constructor into the JVM's default zone, so the written
   * offset can differ from the one received.
   */
  public DateTime dateStarted;
  /**
   * Boxed like the other numeric and boolean fields, so "not sent" stays null instead of 0 or
   * false.
   */
  public Integer totalMessageCount;
  public DateTime lastMessageSent;
  public String lastMessageId;
  public Boolean isGlobal;
  public Boolean isLocked;
  public String invitationId;
  public String starter;
  public DateTime lastRead;
  public Integer status;
  public String subject;
  public String body;
  public Boolean isAutoResponse;
  public Boolean isRead;
  public String ownerEntityId;
  /**
   * Input can be a number or a name, but output is always getValue()'s number, so a string form
   * does not survive a round trip.
   */
  public BnetEntityType ownerEntityType;
  public String targetMembershipId;

  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * One shared stateless instance. A checked exception from parsing is printed and null is
   * returned; unchecked ones, such as a bad date string, propagate.
   */
  public static class Deserializer implements ClassDeserializer<BnetMessageConversation> {
    @Override
    public BnetMessageConversation deserializer(JsonParser jp) {
      BnetMessageConversation result = null;
      try {
        result = BnetMessageConversation.parseFromJson(jp);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
      return result;
    }
  }

  public static BnetMessageConversation parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetMessageConversation ret = new BnetMessageConversation();
    // Non-object input gives null. skipChildren moves past an array so the caller's parser is
    // positioned after the value.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return (BnetMessageConversation)null;
    }
    // Each pass consumes one field name and its value; the closing brace ends the loop.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Advances onto the value so processSingleField can read the current token directly.
      jp.nextToken();
      processSingleField(ret, fieldName, jp);
      // For an unknown field holding an object or array, this skips to its matching end token. For
      // a scalar it does nothing, so handled fields are not affected.
      jp.skipChildren();
    }
    return ret;
  }

  /**
   * Returns false for an unknown name and leaves the instance untouched; the caller then skips the
   * value. String fields are HTML-decoded, so "a &amp; b" is stored as "a & b" and written back
   * that way.
   */
  public static boolean processSingleField(BnetMessageConversation instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch (fieldName) {
      case "conversationId":
        instance.conversationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "memberFromId":
        instance.memberFromId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "dateStarted":
        // A string that is not ISO-8601 throws IllegalArgumentException, which is unchecked and
        // escapes DESERIALIZER.
        instance.dateStarted = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
        return true;
      case "totalMessageCount":
        // Needs a numeric token. A quoted number or a value beyond int range makes the parser
        // throw, and DESERIALIZER then yields null.
        instance.totalMessageCount = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        return true;
      case "lastMessageSent":
        instance.lastMessageSent = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
        return true;
      case "lastMessageId":
        instance.lastMessageId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "isGlobal":
        // Accepts only the true and false tokens; any other type throws.
        instance.isGlobal = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        return true;
      case "isLocked":
        instance.isLocked = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        return true;
      case "invitationId":
        instance.invitationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "starter":
        instance.starter = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "lastRead":
        instance.lastRead = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
        return true;
      case "status":
        // Kept as a plain Integer with no mapping, so any code the service sends is stored
        // unchanged.
        instance.status = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        return true;
      case "subject":
        instance.subject = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "body":
        instance.body = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "isAutoResponse":
        instance.isAutoResponse = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        return true;
      case "isRead":
        instance.isRead = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        return true;
      case "ownerEntityId":
        instance.ownerEntityId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "ownerEntityType":
        // isNumeric covers both integer and floating tokens, and those go to fromInt through
        // getIntValue. Any other non-null token goes to fromString with its text. Whatever those
        // lookups return, including for an unfamiliar code, is stored unchanged.
        instance.ownerEntityType = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric() ? BnetEntityType.fromInt(jp.getIntValue()) : BnetEntityType.fromString(jp.getText())) : null;
        return true;
      case "targetMembershipId":
        instance.targetMembershipId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
    }
    return false;
  }

  public static String serializeToJson(BnetMessageConversation obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true /*writeStartAndEnd*/);
    // Flushes buffered output into the writer before its text is read.
    jgen.close();
    return writer.toString();
  }

  /**
   * With writeStartAndEnd false, these fields go into an object the caller has opened and must
   * close. That lets this type be written inline within a larger object.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetMessageConversation obj, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jgen.writeStartObject();
    if (obj.conversationId != null)  {
      jgen.writeFieldName("conversationId");
      jgen.writeString(obj.conversationId);
    }
    if (obj.memberFromId != null)  {
      jgen.writeFieldName("memberFromId");
      jgen.writeString(obj.memberFromId);
    }
    if (obj.dateStarted != null)  {
      jgen.writeFieldName("dateStarted");
      // ISO-8601 text in the DateTime's zone, readable again by the parser's DateTime constructor.
      jgen.writeString(obj.dateStarted.toString());
    }
    if (obj.totalMessageCount != null)  {
      jgen.writeFieldName("totalMessageCount");
      jgen.writeNumber(obj.totalMessageCount);
    }
    if (obj.lastMessageSent != null)  {
      jgen.writeFieldName("lastMessageSent");
      jgen.writeString(obj.lastMessageSent.toString());
    }
    if (obj.lastMessageId != null)  {
      jgen.writeFieldName("lastMessageId");
      jgen.writeString(obj.lastMessageId);
    }
    if (obj.isGlobal != null)  {
      jgen.writeFieldName("isGlobal");
      jgen.writeBoolean(obj.isGlobal);
    }
    if (obj.isLocked != null)  {
      jgen.writeFieldName("isLocked");
      jgen.writeBoolean(obj.isLocked);
    }
    if (obj.invitationId != null)  {
      jgen.writeFieldName("invitationId");
      jgen.writeString(obj.invitationId);
    }
    if (obj.starter != null)  {
      jgen.writeFieldName("starter");
      jgen.writeString(obj.starter);
    }
    if (obj.lastRead != null)  {
      jgen.writeFieldName("lastRead");
      jgen.writeString(obj.lastRead.toString());
    }
    if (obj.status != null)  {
      jgen.writeFieldName("status");
      jgen.writeNumber(obj.status);
    }
    if (obj.subject != null)  {
      jgen.writeFieldName("subject");
      jgen.writeString(obj.subject);
    }
    if (obj.body != null)  {
      jgen.writeFieldName("body");
      jgen.writeString(obj.body);
    }
    if (obj.isAutoResponse != null)  {
      jgen.writeFieldName("isAutoResponse");
      jgen.writeBoolean(obj.isAutoResponse);
    }
    if (obj.isRead != null)  {
      jgen.writeFieldName("isRead");
      jgen.writeBoolean(obj.isRead);
    }
    if (obj.ownerEntityId != null)  {
      jgen.writeFieldName("ownerEntityId");
      jgen.writeString(obj.ownerEntityId);
    }
    if (obj.ownerEntityType != null)  {
      jgen.writeFieldName("ownerEntityType");
      // Writes the enum's numeric code, never its name, whichever form was parsed.
      jgen.writeNumber(obj.ownerEntityType.getValue());
    }
    if (obj.targetMembershipId != null)  {
      jgen.writeFieldName("targetMembershipId");
      jgen.writeString(obj.targetMembershipId);
    }
    if (writeStartAndEnd) jgen.writeEndObject();
  }

  @Override
  public String toString() {
    // Left null when serialization throws, so callers of toString must allow for a null result.
    String output = null;
    try {
      output = BnetMessageConversation.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetMessageConversation", "Failed to serialize ");
    }
    return output;
  }
}
