/*
 * Maps a reward source definition JSON object to and from BnetDestinyRewardSourceDefinition: four
 * text fields, a numeric source hash, a category and the inherited hash. parseFromJson walks the
 * object's fields and routes each to processSingleField. serializeToJson writes every non-null
 * field back, and its generator overload can add to an object the caller has already opened. An
 * absent key and JSON null both leave a field null, and null fields are omitted on output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyRewardSourceDefinition extends BnetDestinyDefinition {

  public Long sourceHash;
  public BnetDestinyRewardSourceCategory category;
  public String identifier;
  public String sourceName;
  public String description;
  public String icon;

  public static final Deserializer DESERIALIZER = new Deserializer();
  public static class Deserializer implements ClassDeserializer<BnetDestinyRewardSourceDefinition> {
    /**
     * Any IOException or JSONException from parsing is printed and becomes null, the same result
     * as a non-object token.
     */
    @Override public BnetDestinyRewardSourceDefinition deserializer(JsonParser jp) {
      try {
        return BnetDestinyRewardSourceDefinition.parseFromJson(jp);
      } catch (IOException|JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public static BnetDestinyRewardSourceDefinition parseFromJson(JsonParser jp) throws IOException, JSONException  {
    BnetDestinyRewardSourceDefinition instance = new BnetDestinyRewardSourceDefinition();
    // Requires the parser on START_OBJECT. Otherwise the value, including a whole array, is
    // skipped and null is returned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();
        processSingleField(instance, fieldName, jp);
        // Moves the parser past any nested object or array a field handler did not consume, so the
        // next nextToken lands on a field name. The loop exits on this object's END_OBJECT.
        jp.skipChildren();
      }
    }
    return instance;
  }

  public static boolean processSingleField(BnetDestinyRewardSourceDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch(fieldName) {
      
      case "sourceHash":
        instance.sourceHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
        break;
      case "category":
        // Accepts the category as a number or as a name, and unmatched input of either kind
        // becomes Unknown. Serialization always writes the numeric code, so "Vendor" is read and
        // then written as 2, and a code of 9 is read as Unknown and written as 4.
        instance.category = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric() ? BnetDestinyRewardSourceCategory.fromInt(jp.getIntValue()) : BnetDestinyRewardSourceCategory.fromString(jp.getText())) : null;
        break;
      case "identifier":
        // Text is HTML-unescaped on read but written back as is. So "&amp;" arrives as "&" and
        // serializes as "&".
        instance.identifier = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "sourceName":
        instance.sourceName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "description":
        instance.description = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "icon":
        instance.icon = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
      case "hash":
        // Sets the hash field inherited from BnetDestinyDefinition, so this class reads and writes
        // that key itself.
        instance.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
        break;
        default:
          parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(BnetDestinyRewardSourceDefinition object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jg, object, true);
    jg.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jg, BnetDestinyRewardSourceDefinition object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.sourceHash != null) {
      jg.writeFieldName("sourceHash");
      jg.writeNumber(object.sourceHash);
    }
    if (object.category != null) {
      jg.writeFieldName("category");
      // The enum is written through getValue, so the output is a JSON number, never the name or
      // the quoted string from toString.
      jg.writeNumber(object.category.getValue());
    }
    if (object.identifier != null) {
      jg.writeFieldName("identifier");
      jg.writeString(object.identifier);
    }
    if (object.sourceName != null) {
      jg.writeFieldName("sourceName");
      jg.writeString(object.sourceName);
    }
    if (object.description != null) {
      jg.writeFieldName("description");
      jg.writeString(object.description);
    }
    if (object.icon != null) {
      jg.writeFieldName("icon");
      jg.writeString(object.icon);
    }
    if (object.hash != null) {
      jg.writeFieldName("hash");
      jg.writeNumber(object.hash);
    }

    if (includeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Returns the compact JSON text, or null after logging a warning if serialization throws.
    String result = null;
    try {
      result = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyRewardSourceDefinition", "Failed to serialize ");
    }
    return result;
  }
}
