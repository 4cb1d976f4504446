/*
 * Holds seven optional values read from a JSON object (four strings, a boolean and two integers)
 * and writes them back. parseFromJson walks the object's fields and passes each to
 * processSingleField, which sets the matching member. serializeToJson writes each non-null member
 * back in a fixed order. The Deserializer wraps parsing and returns null on failure, and toString
 * returns the serialized JSON or null.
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

public class BnetDestinyTriumphDefinition extends BnetDataModel {
  // Member variables.
  public String identifier;
  public String title;
  public String subtitle;
  public String iconPath;
  /**
   * Boxed types let null mark a field that was absent or JSON null, as distinct from false or 0.
   */
  public Boolean hasProgress;
  public Integer minimumProgress;
  public Integer maximumProgress;

  // Static members.
  public static final Deserializer DESERIALIZER = new Deserializer();

  // Deserialization code.
  public static BnetDestinyTriumphDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyTriumphDefinition instance = new BnetDestinyTriumphDefinition();

    // Parsing requires the parser to sit on an opening brace. Any other token, including a JSON
    // null, is skipped with its children and the method returns null instead of an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      // Each pass reads a field name, then steps onto its value before processSingleField runs.
      // skipChildren afterwards jumps over a nested object or array so the next nextToken reaches
      // the following name, and it is a no-op for scalars. The loop stops on the closing brace.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();

        processSingleField(instance, fieldName, jp);

        jp.skipChildren();
      }
    }

    return instance;
  }
  public static boolean processSingleField(BnetDestinyTriumphDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = false;

    // Unrecognized names fall through and return false, which parseFromJson ignores. A null token
    // sets the matching member to null.
    switch (fieldName) {
      case "identifier": {
        // Strings are HTML-unescaped on read but written back unchanged by serializeToJson. For
        // example, "&amp;" read here is written out as "&", so parsing then serializing is not an
        // identity.
        instance.identifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        handled = true;
        break;
      }
      case "title": {
        instance.title = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        handled = true;
        break;
      }
      case "subtitle": {
        instance.subtitle = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        handled = true;
        break;
      }
      case "iconPath": {
        instance.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        handled = true;
        break;
      }
      case "hasProgress": {
        // getBooleanValue accepts only a true or false token. Any other token throws, which ends
        // the parse, and the Deserializer then returns null for the whole object.
        instance.hasProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        handled = true;
        break;
      }
      case "minimumProgress": {
        // A token that getIntValue can't read as an int throws here in the same way as a bad
        // boolean.
        instance.minimumProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        handled = true;
        break;
      }
      case "maximumProgress": {
        instance.maximumProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        handled = true;
        break;
      }
    }

    return handled;
  }

  // Serialization code.
  public static String serializeToJson(BnetDestinyTriumphDefinition object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jg, object, true);
    jg.close();
    return stringWriter.toString();
  }
  /**
   * Passing includeStartAndEnd as false writes only the field entries, so the caller must have
   * opened an object on jg and must close it afterwards. object must not be null.
   */
  public static void serializeToJson(JsonGenerator jg, BnetDestinyTriumphDefinition object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jg.writeStartObject();
    }

    // Only non-null members are written, so fields that were absent and fields that were JSON null
    // both come back absent.
    if (object.identifier != null) {
      jg.writeFieldName("identifier");
      jg.writeString(object.identifier);
    }
    if (object.title != null) {
      jg.writeFieldName("title");
      jg.writeString(object.title);
    }
    if (object.subtitle != null) {
      jg.writeFieldName("subtitle");
      jg.writeString(object.subtitle);
    }
    if (object.iconPath != null) {
      jg.writeFieldName("iconPath");
      jg.writeString(object.iconPath);
    }
    if (object.hasProgress != null) {
      jg.writeFieldName("hasProgress");
      jg.writeBoolean(object.hasProgress);
    }
    if (object.minimumProgress != null) {
      jg.writeFieldName("minimumProgress");
      jg.writeNumber(object.minimumProgress);
    }
    if (object.maximumProgress != null) {
      jg.writeFieldName("maximumProgress");
      jg.writeNumber(object.maximumProgress);
    }

    if (includeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  public static class Deserializer implements ClassDeserializer<BnetDestinyTriumphDefinition> {
    public Deserializer() { }

    /**
     * Any IOException or JSONException from parsing is printed and becomes a null result.
     */
    public BnetDestinyTriumphDefinition deserializer(JsonParser jp) {
      BnetDestinyTriumphDefinition instance;
      try {
        instance = BnetDestinyTriumphDefinition.parseFromJson(jp);
      }
      catch (IOException|JSONException e) {
        instance = null;
        e.printStackTrace();
      }
      return instance;
    }
  }

  @Override
  public String toString() {
    String str = null;
    try {
      str = BnetDestinyTriumphDefinition.serializeToJson(this);
    }
    catch (IOException e) {
      Log.w("BnetDestinyTriumphDefinition", "Failed to serialize " + "");
    }

    return str;
  }

}
