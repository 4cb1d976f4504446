/*
 * Maps a JSON object of three text fields into a model, HTML-unescaping each string as it is read,
 * and writes the model back as JSON with the plain strings. parseFromJson walks the fields and
 * hands each value to processSingleField; serializeToJson writes each non-null field in a fixed
 * order. toString and the nested Deserializer wrap these, catching exceptions and returning null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinySkullDefinition extends BnetDataModel {
  public static final Deserializer DESERIALIZER = new Deserializer();
  public String displayName;
  public String description;
  public String icon;

  /**
   * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT; any other
   * starting token is skipped and null is returned.
   */
  public static BnetDestinySkullDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinySkullDefinition instance = new BnetDestinySkullDefinition();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Skips the whole value when an unknown key holds an object or array; after a scalar it is a
      // no-op.
      jp.skipChildren();
    }
    return instance;
  }

  public static boolean processSingleField(BnetDestinySkullDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;
    // A key repeated in the input overwrites its earlier value, and unknown keys return false so
    // the caller can skip them.
    switch(fieldName) {
      case "displayName":
        // Text is HTML-unescaped on read, e.g. "Fire &amp; Ice" becomes "Fire & Ice".
        // serializeToJson writes the unescaped text back as is, so a second parse unescapes again:
        // "&amp;lt;" reads as "&lt;", and after a round trip as "<".
        instance.displayName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "description":
        // getText also gives text for non-string scalars, so a number 5 here is stored as the
        // string "5".
        instance.description = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "icon":
        // The icon text is unescaped like the others, so "a.png?x=1&amp;y=2" is stored as
        // "a.png?x=1&y=2".
        instance.icon = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      default:
        handled = false;
        break;
    }
    return handled;
  }

  public static String serializeToJson(BnetDestinySkullDefinition obj) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, obj, true);
    jg.close();
    return sw.toString();
  }

  /**
   * Null fields are left out, not written as null; with writeStartAndEndObject false the caller
   * must have opened the enclosing object.
   */
  public static void serializeToJson(JsonGenerator jg, BnetDestinySkullDefinition obj, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) { jg.writeStartObject(); }
    if (obj.displayName != null) {
      jg.writeFieldName("displayName");
      jg.writeString(obj.displayName);
    }
    if (obj.description != null) {
      jg.writeFieldName("description");
      jg.writeString(obj.description);
    }
    if (obj.icon != null) {
      jg.writeFieldName("icon");
      jg.writeString(obj.icon);
    }
    if (writeStartAndEndObject) { jg.writeEndObject(); }
  }

  /**
   * Returns null instead of JSON if serializing throws, after a warning is logged.
   */
  @Override
  public String toString() {
    String ret = null;
    try {
      ret = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinySkullDefinition", "Failed to serialize ");
    }
    return ret;
  }


  /**
   * Parse errors are printed and turned into null, which callers cannot tell apart from a
   * non-object value.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinySkullDefinition> {
    @Override
    public BnetDestinySkullDefinition deserializer(JsonParser jp) {
      BnetDestinySkullDefinition ret = null;
      try {
        ret = BnetDestinySkullDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
