/*
 * Converts between a message JSON object and BnetMessage, covering strings, date-times, ints and
 * booleans. parseFromJson needs the parser on the object's opening brace, feeds each field to
 * processSingleField and skips values it does not recognise. serializeToJson writes the non-null
 * fields back in a fixed order. A field that is absent and one that is explicitly null both leave
 * the Java field null, and both are left out on output. DESERIALIZER and toString turn failures
 * into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.messages;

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

public class BnetMessage extends BnetDataModel {
  public String messageId;
  public String conversationId;
  /**
   * Parsed with Joda's DateTime(Object) constructor, which reads ISO-8601 text into the JVM's
   * default time zone. toString therefore may show a different offset from the input for the same
   * instant.
   */
  public DateTime dateSent;
  public String subject;
  public String body;
  /**
   * Boxed, so a missing value stays null rather than becoming 0 or false.
   */
  public Integer folderId;
  public Integer systemId;
  public Boolean isAutoResponse;
  public String memberFromId;
  public Boolean isDeleted;
  public String invitationId;

  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Prints a checked exception and returns null, so a caller cannot tell malformed input from a
   * non-object value.
   */
  public static class Deserializer implements ClassDeserializer<BnetMessage> {
    @Override
    public BnetMessage deserializer(JsonParser jp) {
      BnetMessage result = null;
      try {
        result = BnetMessage.parseFromJson(jp);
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

  public static BnetMessage parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetMessage ret = new BnetMessage();
    // Anything but an object yields null; an array is skipped whole so the parser ends past it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return (BnetMessage)null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the field name onto its value, which processSingleField reads in place. The
      // boolean it returns is ignored here.
      jp.nextToken();
      processSingleField(ret, fieldName, jp);
      // Steps over a nested object or array an unknown field left behind. Without this, the loop
      // would treat its inner tokens as fields of this message.
      jp.skipChildren();
    }
    return ret;
  }

  /**
   * Returns false for an unknown name and leaves the instance untouched; the caller then skips the
   * value. String fields are HTML-decoded, so "&lt;b&gt;" becomes "<b>".
   */
  public static boolean processSingleField(BnetMessage instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch (fieldName) {
      case "messageId":
        instance.messageId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "conversationId":
        instance.conversationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "dateSent":
        // Text that is not ISO-8601 makes the constructor throw IllegalArgumentException. That
        // exception is unchecked, so it passes through DESERIALIZER's catch blocks.
        instance.dateSent = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
        return true;
      case "subject":
        instance.subject = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "body":
        instance.body = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "folderId":
        // getIntValue needs a numeric token. A string such as "3", or a number outside int range,
        // makes the parser throw an IOException subclass, which DESERIALIZER turns into null.
        instance.folderId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        return true;
      case "systemId":
        instance.systemId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
        return true;
      case "isAutoResponse":
        // Only true and false tokens are accepted; a string "true" or a number 1 throws.
        instance.isAutoResponse = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        return true;
      case "memberFromId":
        instance.memberFromId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "isDeleted":
        instance.isDeleted = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
        return true;
      case "invitationId":
        instance.invitationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
    }
    return false;
  }

  public static String serializeToJson(BnetMessage obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true /*writeStartAndEnd*/);
    // Flushes the generator into the writer; without it the returned string could be incomplete.
    jgen.close();
    return writer.toString();
  }

  /**
   * With writeStartAndEnd false, the fields are appended to an object the caller has already
   * started and must close.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetMessage obj, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jgen.writeStartObject();
    if (obj.messageId != null)  {
      jgen.writeFieldName("messageId");
      jgen.writeString(obj.messageId);
    }
    if (obj.conversationId != null)  {
      jgen.writeFieldName("conversationId");
      jgen.writeString(obj.conversationId);
    }
    if (obj.dateSent != null)  {
      jgen.writeFieldName("dateSent");
      // Written as ISO-8601 text, which the constructor in processSingleField reads back.
      jgen.writeString(obj.dateSent.toString());
    }
    if (obj.subject != null)  {
      jgen.writeFieldName("subject");
      jgen.writeString(obj.subject);
    }
    if (obj.body != null)  {
      jgen.writeFieldName("body");
      jgen.writeString(obj.body);
    }
    if (obj.folderId != null)  {
      jgen.writeFieldName("folderId");
      jgen.writeNumber(obj.folderId);
    }
    if (obj.systemId != null)  {
      jgen.writeFieldName("systemId");
      jgen.writeNumber(obj.systemId);
    }
    if (obj.isAutoResponse != null)  {
      jgen.writeFieldName("isAutoResponse");
      jgen.writeBoolean(obj.isAutoResponse);
    }
    if (obj.memberFromId != null)  {
      jgen.writeFieldName("memberFromId");
      jgen.writeString(obj.memberFromId);
    }
    if (obj.isDeleted != null)  {
      jgen.writeFieldName("isDeleted");
      jgen.writeBoolean(obj.isDeleted);
    }
    if (obj.invitationId != null)  {
      jgen.writeFieldName("invitationId");
      jgen.writeString(obj.invitationId);
    }
    if (writeStartAndEnd) jgen.writeEndObject();
  }

  @Override
  public String toString() {
    // Stays null if serialization throws, so toString can return null after logging a warning.
    String output = null;
    try {
      output = BnetMessage.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetMessage", "Failed to serialize ");
    }
    return output;
  }
}
