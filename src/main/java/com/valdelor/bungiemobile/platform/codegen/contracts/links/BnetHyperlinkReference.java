/*
 * Converts between a JSON object holding "title" and "url" strings and a BnetHyperlinkReference.
 * parseFromJson hands each field name to processSingleField and skips any value that method does
 * not claim. serializeToJson writes only non-null fields, either as a whole object or into one the
 * caller has opened. DESERIALIZER and toString both report failure as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.links;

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

/** A hyperlink with a title and a URL. */
public class BnetHyperlinkReference extends BnetDataModel {
  public String title;
  public String url;

  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Holds no state, so the one DESERIALIZER instance serves every call. An IOException or
   * JSONException is printed and returned as null, the same result as non-object input.
   */
  public static class Deserializer implements ClassDeserializer<BnetHyperlinkReference> {
    @Override
    public BnetHyperlinkReference deserializer(JsonParser jp) {
      BnetHyperlinkReference result = null;
      try {
        result = BnetHyperlinkReference.parseFromJson(jp);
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

  public static BnetHyperlinkReference parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetHyperlinkReference ret = new BnetHyperlinkReference();
    // The parser must already be on the value's first token. For an array, skipChildren steps over
    // the whole value; a scalar needs no skipping.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return (BnetHyperlinkReference)null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(ret, fieldName, jp);
      // Skips a nested object or array left by an unknown field, so the next nextToken lands on a
      // field name or the closing brace.
      jp.skipChildren();
    }
    return ret;
  }

  public static boolean processSingleField(BnetHyperlinkReference instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch (fieldName) {
      case "title":
        // HTML entities are decoded, so "a &amp; b" is stored as "a & b". Serialization writes
        // that decoded text back unchanged.
        instance.title = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
      case "url":
        // Any non-null token is read with getText, so a JSON number 42 is stored as "42".
        instance.url = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        return true;
    }
    return false;
  }

  public static String serializeToJson(BnetHyperlinkReference obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true /*writeStartAndEnd*/);
    // Closing flushes buffered output into the writer; reading the writer earlier could give
    // partial JSON.
    jgen.close();
    return writer.toString();
  }

  /**
   * With writeStartAndEnd false, the caller must already have opened an object. If both fields are
   * null, the whole-object form is "{}".
   */
  public static void serializeToJson(JsonGenerator jgen, BnetHyperlinkReference obj, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jgen.writeStartObject();
    if (obj.title != null)  {
      jgen.writeFieldName("title");
      jgen.writeString(obj.title);
    }
    if (obj.url != null)  {
      jgen.writeFieldName("url");
      jgen.writeString(obj.url);
    }
    if (writeStartAndEnd) jgen.writeEndObject();
  }

  @Override
  public String toString() {
    String output = null;
    try {
      output = BnetHyperlinkReference.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetHyperlinkReference", "Failed to serialize ");
    }
    return output;
  }
}
