/*
 * Maps one JSON object describing a membership plus a platform error onto public fields, and
 * writes those fields back out as JSON. parseFromJson walks the object's fields and passes each to
 * processSingleField. That method fills the error fields declared here and the membershipType,
 * membershipId and displayName fields inherited from BnetUserMembership. serializeToJson writes
 * every non-null field, and toString returns that text. Deserializer wraps parseFromJson for code
 * that takes a ClassDeserializer, and any parse exception becomes null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserMembership;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyMembershipErrorInfo extends BnetUserMembership {
  /**
   * Prints the stack trace and returns null on IOException or JSONException, the same result as a
   * non-object input.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyMembershipErrorInfo> { @Override public BnetDestinyMembershipErrorInfo deserializer(JsonParser jp) { try { return BnetDestinyMembershipErrorInfo.parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return null; } }
  public static final Deserializer DESERIALIZER = new Deserializer();
  public BnetPlatformErrorCodes errorCode;
  public String message;
  public String helpLink;
  public String helpLinkWeb;

  /**
   * The parser must already sit on START_OBJECT; on return it sits on the matching END_OBJECT, so
   * a caller parsing a larger document continues from there.
   */
  static public BnetDestinyMembershipErrorInfo parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyMembershipErrorInfo instance = new BnetDestinyMembershipErrorInfo();

    // Any other token, such as a JSON null or an array, is skipped as a whole value and yields
    // null rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // After a scalar this does nothing; after an object or array, such as an unrecognised nested
      // field, it moves to that value's closing token, so the next nextToken lands on the
      // following field name.
      jp.skipChildren();
    }

    return instance;
  }

  /**
   * Expects the parser on the field's value token; an unhandled name leaves the instance untouched
   * and returns false.
   */
  public static boolean processSingleField(BnetDestinyMembershipErrorInfo instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean processed = false;

    switch (fieldName) {
      case "errorCode":
        // Accepts the code either as a number or as text, handing it to BnetPlatformErrorCodes by
        // the matching lookup; a JSON null clears the field.
        instance.errorCode = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getCurrentToken().isNumeric()
            ? BnetPlatformErrorCodes.fromInt(jp.getIntValue())
            : BnetPlatformErrorCodes.fromString(jp.getText())
        ;
        processed = true;
        break;
      // Text is HTML-unescaped on read and written back unchanged, so "&amp;" parsed here
      // serializes as "&".
      case "message":
        instance.message = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : HtmlEscape.unescapeHtml(jp.getText())
        ;
        processed = true;
        break;
      case "helpLink":
        instance.helpLink = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : HtmlEscape.unescapeHtml(jp.getText())
        ;
        processed = true;
        break;
      case "helpLinkWeb":
        instance.helpLinkWeb = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : HtmlEscape.unescapeHtml(jp.getText())
        ;
        processed = true;
        break;
      // Sets the inherited membershipType, with the same number-or-text handling as errorCode.
      case "membershipType":
        instance.membershipType = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : jp.getCurrentToken().isNumeric()
            ? BnetTorrinoMembershipType.fromInt(jp.getIntValue())
            : BnetTorrinoMembershipType.fromString(jp.getText())
        ;
        processed = true;
        break;
      case "membershipId":
        instance.membershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : HtmlEscape.unescapeHtml(jp.getText())
        ;
        processed = true;
        break;
      case "displayName":
        instance.displayName = jp.getCurrentToken() == JsonToken.VALUE_NULL
            ? null
            : HtmlEscape.unescapeHtml(jp.getText())
        ;
        processed = true;
        break;

      default:
        break;
    }

    return processed;
  }

  /**
   * Closing the generator flushes its buffered output into the StringWriter before the text is
   * read.
   */
  static public String serializeToJson(BnetDestinyMembershipErrorInfo object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson(gen, object, true);

    gen.close();
    return stringWriter.toString();
  }

  /**
   * Passing false writes only the field entries, so a caller can append them to an object it
   * already opened on gen.
   */
  static public void serializeToJson(JsonGenerator gen, BnetDestinyMembershipErrorInfo object, boolean writeStartAndEnd) throws IOException {
	  if (writeStartAndEnd) {
		  gen.writeStartObject();
	  }

    // Null fields are omitted rather than written as null, and both enum fields are written as
    // their numeric getValue even when they were parsed from text.
    if (object.errorCode != null) {
      gen.writeFieldName("errorCode");
      gen.writeNumber(object.errorCode.getValue());
    }

    if (object.message != null) {
      gen.writeFieldName("message");
      gen.writeString(object.message);
    }

    if (object.helpLink != null) {
      gen.writeFieldName("helpLink");
      gen.writeString(object.helpLink);
    }

    if (object.helpLinkWeb != null) {
      gen.writeFieldName("helpLinkWeb");
      gen.writeString(object.helpLinkWeb);
    }

    if (object.membershipType != null) {
      gen.writeFieldName("membershipType");
      gen.writeNumber(object.membershipType.getValue());
    }

    if (object.membershipId != null) {
      gen.writeFieldName("membershipId");
      gen.writeString(object.membershipId);
    }

    if (object.displayName != null) {
      gen.writeFieldName("displayName");
      gen.writeString(object.displayName);
    }

    if (writeStartAndEnd) {
      gen.writeEndObject();
    }
  }

  /**
   * If serialization throws, a warning is logged and null is returned.
   */
  @Override
  public String toString() {
    String jsonString = null;
    try {
      jsonString = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyMembershipErrorInfo", "Failed to serialize ");
    }

    return jsonString;
  }
}
