/*
 * Carries one conversation message, with ids, subject, body, send date, flags and two nested
 * objects, and converts it to and from JSON. The nested values are read and written by their own
 * types' parseFromJson and serializeToJson, on the same parser or generator, so one stream covers
 * the whole tree. parseFromJson's field loop dispatches each value to processSingleField.
 * serializeToJson writes the non-null fields in declaration order. toString returns that JSON
 * text, or null if writing fails.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;

public class BnetLegacyConversationMessageV2 extends BnetDataModel {

  public BnetInvitationResponseCodeDetail invitationDetail;
  public String messageId;
  public String conversationId;
  public DateTime dateSent;
  public String subject;
  public String body;
  /**
   * Boxed so that a missing or null folderId stays null instead of reading as 0; the same holds
   * for systemId.
   */
  public Integer folderId;
  public Integer systemId;
  /**
   * Boxed like the Integer fields: null means the JSON had no value, distinct from false.
   */
  public Boolean isAutoResponse;
  public String memberFromId;
  public Boolean isDeleted;
  public String invitationId;
  public BnetGeneralUser userFrom;



  // Deserializer
  public static BnetLegacyConversationMessageV2 parseFromJson(String jsonString) {
    try {
      JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      jp.nextToken();
      // Positions the parser on the first token, which the parser overload requires to be
      // START_OBJECT.
      return parseFromJson(jp);
    }
    catch (JSONException ex) {

    }
    catch (IOException ex) {

    }
    // Reached only when an exception was caught above, so read failures give null.
    return null;
  }

  public static BnetLegacyConversationMessageV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetLegacyConversationMessageV2 outInstance = new BnetLegacyConversationMessageV2();

    // Non-object input gives null after skipChildren moves past any array value.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(outInstance, fieldName, jp);
      // If a nested parse ended on its own END_OBJECT, this call does nothing; for unread arrays
      // or objects it jumps past them.
      jp.skipChildren();
    }

    return outInstance;
  }

  public static boolean processSingleField(BnetLegacyConversationMessageV2 instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = false;

    if ("invitationDetail".equals(fieldName)) {
      // The same parser, positioned on the value's first token, is passed to the nested type,
      // which reads the invitation detail from there.
      instance.invitationDetail = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetInvitationResponseCodeDetail.parseFromJson(jp) : null;
      handled = true;
    }

    if ("messageId".equals(fieldName)) {
      // Text fields are HTML-unescaped here but serialized unescaped, so "&amp;" in subject or
      // body reads and writes back as "&".
      instance.messageId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("conversationId".equals(fieldName)) {
      instance.conversationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("dateSent".equals(fieldName)) {
      // Joda parses the text as ISO-8601, and text it cannot parse throws
      // IllegalArgumentException, which no catch block here handles.
      instance.dateSent = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      handled = true;
    }

    if ("subject".equals(fieldName)) {
      instance.subject = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("body".equals(fieldName)) {
      instance.body = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("folderId".equals(fieldName)) {
      // getIntValue throws for a string token or a number beyond int range, and that IOException
      // aborts the whole message parse.
      instance.folderId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? Integer.valueOf(jp.getIntValue()) : null;
      handled = true;
    }

    if ("systemId".equals(fieldName)) {
      instance.systemId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? Integer.valueOf(jp.getIntValue()) : null;
      handled = true;
    }

    if ("isAutoResponse".equals(fieldName)) {
      // Only true and false tokens are accepted; a string "true" makes getBooleanValue throw.
      instance.isAutoResponse = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
      handled = true;
    }

    if ("memberFromId".equals(fieldName)) {
      instance.memberFromId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("isDeleted".equals(fieldName)) {
      instance.isDeleted = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
      handled = true;
    }

    if ("invitationId".equals(fieldName)) {
      instance.invitationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("userFrom".equals(fieldName)) {
      // userFrom is parsed the same way as invitationDetail, by its own type from the current
      // parser position.
      instance.userFrom = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetGeneralUser.parseFromJson(jp) : null;
      handled = true;
    }
    // An unknown name returns false; parseFromJson ignores this, and skipChildren then skips the
    // value.
    return handled;
  }

  /**
   * Adapts parseFromJson for ClassDeserializer users, turning IOException or JSONException into a
   * printed stack trace and null.
   */
  public static class Deserializer implements ClassDeserializer<BnetLegacyConversationMessageV2> {
    @Override
    public BnetLegacyConversationMessageV2 deserializer(JsonParser jp) {
      try {
        return parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return null;
    }
  }
  public static final Deserializer DESERIALIZER = new Deserializer();


  // Serializer
  public static String serializeToJson(BnetLegacyConversationMessageV2 object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    // Closing flushes the generator into sw; without it the returned string could be incomplete.
    jg.close();
    return sw.toString();
  }

  /**
   * writeStartAndEnd false writes only the fields, so the caller must already have opened the
   * object and must close it.
   */
  public static void serializeToJson(JsonGenerator jg, BnetLegacyConversationMessageV2 object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.invitationDetail != null) {
      jg.writeFieldName("invitationDetail");
      // The nested object is written with its own braces because true is passed, directly after
      // the field name.
      BnetInvitationResponseCodeDetail.serializeToJson(jg, object.invitationDetail, true);
    }
    if (object.messageId != null) {
      jg.writeFieldName("messageId");
      jg.writeString(object.messageId);
    }
    if (object.conversationId != null) {
      jg.writeFieldName("conversationId");
      jg.writeString(object.conversationId);
    }
    if (object.dateSent != null) {
      jg.writeFieldName("dateSent");
      // DateTime.toString gives ISO-8601 text, which the DateTime constructor in
      // processSingleField reads back.
      jg.writeString(object.dateSent.toString());
    }
    if (object.subject != null) {
      jg.writeFieldName("subject");
      jg.writeString(object.subject);
    }
    if (object.body != null) {
      jg.writeFieldName("body");
      jg.writeString(object.body);
    }
    if (object.folderId != null) {
      jg.writeFieldName("folderId");
      // The null check above is what makes intValue safe to unbox here.
      jg.writeNumber(object.folderId.intValue());
    }
    if (object.systemId != null) {
      jg.writeFieldName("systemId");
      jg.writeNumber(object.systemId.intValue());
    }
    if (object.isAutoResponse != null) {
      jg.writeFieldName("isAutoResponse");
      // writeBoolean takes a primitive, so the Boolean is unboxed; the null check prevents a
      // NullPointerException.
      jg.writeBoolean(object.isAutoResponse);
    }
    if (object.memberFromId != null) {
      jg.writeFieldName("memberFromId");
      jg.writeString(object.memberFromId);
    }
    if (object.isDeleted != null) {
      jg.writeFieldName("isDeleted");
      jg.writeBoolean(object.isDeleted);
    }
    if (object.invitationId != null) {
      jg.writeFieldName("invitationId");
      jg.writeString(object.invitationId);
    }
    if (object.userFrom != null) {
      jg.writeFieldName("userFrom");
      BnetGeneralUser.serializeToJson(jg, object.userFrom, true);
    }
        if (writeStartAndEnd) {
          jg.writeEndObject();
        }
    }

  @Override
    public String toString() {
        String retVal = null;
        try {
            // On IOException a warning is logged and null is returned instead of JSON.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetLegacyConversationMessageV2", "Failed to serialize ");
        }
        return retVal;
    }
}
