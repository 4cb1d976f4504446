/*
 * Carries five values about a reported item and the source of its ban, and converts them to and
 * from JSON with Jackson's streaming API. parseFromJson(String) opens a parser and hands it to the
 * parser overload. That overload loops over the object's fields and lets processSingleField assign
 * each one by name. serializeToJson writes the non-null fields back in a fixed order, and toString
 * returns that JSON text or null.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;

public class BnetLastReportedItemResponse extends BnetDataModel {

  public String membershipId;
  public String reportId;
  public String banSourceId;
  public BnetIgnoredItemType banSourceType;
  public String banReason;



  // Deserializer
  public static BnetLastReportedItemResponse parseFromJson(String jsonString) {
    try {
      JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      // Without this step the current token is null, and the parser overload returns null at its
      // START_OBJECT check.
      jp.nextToken();
      return parseFromJson(jp);
    }
    catch (JSONException ex) {

    }
    catch (IOException ex) {

    }
    // Any caught IOException or JSONException ends here as null, the same result as input that is
    // not an object.
    return null;
  }

  public static BnetLastReportedItemResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetLastReportedItemResponse outInstance = new BnetLastReportedItemResponse();

    // For an array, skipChildren passes its END_ARRAY before null is returned, so an enclosing
    // reader is not left inside it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // For {"reportId":"7","x":[1]}, the loop sets reportId, then skipChildren passes the array
    // under the unknown name x, and END_OBJECT ends the loop.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(outInstance, fieldName, jp);
      jp.skipChildren();
    }

    return outInstance;
  }

  /**
   * Returns true only when fieldName matched one of the five names. Any other name leaves the
   * instance untouched.
   */
  public static boolean processSingleField(BnetLastReportedItemResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = false;

    if ("membershipId".equals(fieldName)) {
      // HTML entities are decoded here, but serializing writes the decoded text, so a
      // read-then-write changes "&lt;" into "<".
      instance.membershipId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("reportId".equals(fieldName)) {
      instance.reportId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("banSourceId".equals(fieldName)) {
      instance.banSourceId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("banSourceType".equals(fieldName)) {
      // Accepts either a number or the type's name as text, but serializeToJson writes it back
      // only as the number from getValue.
      instance.banSourceType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText())) : null;
      handled = true;
    }

    if ("banReason".equals(fieldName)) {
      instance.banReason = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }
    return handled;
  }

  /**
   * Lets code that takes a ClassDeserializer call parseFromJson. It prints read errors and returns
   * null instead of throwing them.
   */
  public static class Deserializer implements ClassDeserializer<BnetLastReportedItemResponse> {
    @Override
    public BnetLastReportedItemResponse deserializer(JsonParser jp) {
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
  public static String serializeToJson(BnetLastReportedItemResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    // close flushes buffered output into sw; toString on sw before close could return partial
    // JSON.
    jg.close();
    return sw.toString();
  }

  /**
   * Passing false writes only field entries, for a caller that has already started the enclosing
   * object.
   */
  public static void serializeToJson(JsonGenerator jg, BnetLastReportedItemResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    // Each field is written only when non-null, so JSON null never appears in the output.
    if (object.membershipId != null) {
      jg.writeFieldName("membershipId");
      jg.writeString(object.membershipId);
    }
    if (object.reportId != null) {
      jg.writeFieldName("reportId");
      jg.writeString(object.reportId);
    }
    if (object.banSourceId != null) {
      jg.writeFieldName("banSourceId");
      jg.writeString(object.banSourceId);
    }
    if (object.banSourceType != null) {
      jg.writeFieldName("banSourceType");
      jg.writeNumber(object.banSourceType.getValue());
    }
    if (object.banReason != null) {
      jg.writeFieldName("banReason");
      jg.writeString(object.banReason);
    }
        if (writeStartAndEnd) {
          jg.writeEndObject();
        }
    }

  @Override
    public String toString() {
        String retVal = null;
        try {
            // On IOException a warning is logged and toString returns null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetLastReportedItemResponse", "Failed to serialize ");
        }
        return retVal;
    }
}
