/*
 * Holds a request that overrides an ignore on one item, and converts it to and from JSON using
 * Jackson's streaming parser and generator. Reading starts at parseFromJson, which walks the
 * object's fields and hands each name and value token to processSingleField. Fields it does not
 * know are skipped whole. Writing goes through serializeToJson, which emits only non-null fields,
 * so a field that was null or absent on input is left out of the output. toString reuses the
 * serializer and returns the JSON text.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;

public class BnetIgnoreItemOverrideRequest extends BnetDataModel {

  public DateTime globalIgnoreEndDate;
  public String ignoredItemId;
  public BnetIgnoredItemType ignoredItemType;
  public String comment;



  // Deserializer
  public static BnetIgnoreItemOverrideRequest parseFromJson(String jsonString) {
    try {
      JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      // nextToken puts the new parser on its first token; without it the current token is null,
      // and the parser overload would return null at its object check.
      jp.nextToken();
      return parseFromJson(jp);
    }
    catch (JSONException ex) {

    }
    catch (IOException ex) {

    }
    // Reached only after a JSONException or IOException was caught above, so a read error gives
    // the same null as non-object input.
    return null;
  }

  public static BnetIgnoreItemOverrideRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetIgnoreItemOverrideRequest outInstance = new BnetIgnoreItemOverrideRequest();

    // Anything but an object yields null. skipChildren first moves past an array up to its
    // matching END_ARRAY (it does nothing for a scalar), so a caller reading an enclosing document
    // stays in step.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME, and the second nextToken steps onto its value, which is where
    // processSingleField expects the parser to be.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(outInstance, fieldName, jp);
      // If a nested object or array was not consumed, skipChildren jumps to its closing token, so
      // the next nextToken lands on the following field name.
      jp.skipChildren();
    }

    return outInstance;
  }

  /**
   * Each branch tests a different name, so at most one of them assigns. It returns false for
   * unknown names, and parseFromJson ignores that result. A JSON null sets the field to null
   * explicitly.
   */
  public static boolean processSingleField(BnetIgnoreItemOverrideRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = false;

    if ("globalIgnoreEndDate".equals(fieldName)) {
      // A string Joda cannot parse throws IllegalArgumentException, which none of the catch blocks
      // here handle.
      instance.globalIgnoreEndDate = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      handled = true;
    }

    if ("ignoredItemId".equals(fieldName)) {
      // Strings are HTML-unescaped on read but written back as is, so "&amp;" reads as "&" and
      // later serializes as "&".
      instance.ignoredItemId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }

    if ("ignoredItemType".equals(fieldName)) {
      // A numeric token goes to fromInt and any other token's text goes to fromString, so both
      // forms are read. serializeToJson always writes the number from getValue.
      instance.ignoredItemType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText())) : null;
      handled = true;
    }

    if ("comment".equals(fieldName)) {
      instance.comment = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
      handled = true;
    }
    return handled;
  }

  /**
   * Adapts parseFromJson to ClassDeserializer; an IOException or JSONException is printed and
   * becomes null.
   */
  public static class Deserializer implements ClassDeserializer<BnetIgnoreItemOverrideRequest> {
    @Override
    public BnetIgnoreItemOverrideRequest deserializer(JsonParser jp) {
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
  public static String serializeToJson(BnetIgnoreItemOverrideRequest object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    // close flushes the generator's buffer into the StringWriter, so reading sw before this could
    // miss output.
    jg.close();
    return sw.toString();
  }

  /**
   * With writeStartAndEnd false only the field entries are written, so a caller can add them to an
   * object it opened and will close itself.
   */
  public static void serializeToJson(JsonGenerator jg, BnetIgnoreItemOverrideRequest object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    if (object.globalIgnoreEndDate != null) {
      jg.writeFieldName("globalIgnoreEndDate");
      jg.writeString(object.globalIgnoreEndDate.toString());
    }
    if (object.ignoredItemId != null) {
      jg.writeFieldName("ignoredItemId");
      jg.writeString(object.ignoredItemId);
    }
    if (object.ignoredItemType != null) {
      jg.writeFieldName("ignoredItemType");
      jg.writeNumber(object.ignoredItemType.getValue());
    }
    if (object.comment != null) {
      jg.writeFieldName("comment");
      jg.writeString(object.comment);
    }
        if (writeStartAndEnd) {
          jg.writeEndObject();
        }
    }

  @Override
    public String toString() {
        String retVal = null;
        try {
            // Serialization failure logs a warning and leaves retVal null, so toString can return
            // null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetIgnoreItemOverrideRequest", "Failed to serialize ");
        }
        return retVal;
    }
}
