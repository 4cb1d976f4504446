/*
 * Pairs an optional nested activity with a message and its template, and converts the three to and
 * from JSON. parseFromJson walks the object, processSingleField fills each known field, and
 * serializeToJson writes back only the non-null ones. The activity value is handed to
 * BnetActivity's own parse and serialize methods, so its JSON shape is defined there. Strings are
 * HTML-unescaped on read and written back as stored.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetActivity;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetActivityMessage extends BnetDataModel {
  public static final Deserializer DESERIALIZER = new Deserializer();
  public BnetActivity activity; // nullable

  public String message; // nullable

  public String messageTemplate; // nullable

  public static class Deserializer implements ClassDeserializer<BnetActivityMessage> {
    @Override
    public BnetActivityMessage deserializer(JsonParser jp) {
      BnetActivityMessage result;
      try {
        result = parseFromJson(jp);
      }
      catch(IOException | JSONException e) {
        e.printStackTrace();
        result = null;
      }
      return result;
    }
  }

  /**
   * Needs the parser already on START_OBJECT. Any other token, JSON null included, is skipped and
   * produces null instead of an instance.
   */
  public static BnetActivityMessage parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetActivityMessage instance = new BnetActivityMessage();

    if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      while(jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();
        // processSingleField's result is not checked, so an unknown name falls through with its
        // value unread, and the skipChildren below passes over it if it is an object or array.
        processSingleField(instance, fieldName, jp);
        // skip any nested content left unread by the field handler
        jp.skipChildren();
      }
    }
    return instance;
  }

  public static boolean processSingleField(BnetActivityMessage instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch(fieldName) {
      case "activity":
        // Delegates with the parser still on the activity value's first token, so
        // BnetActivity.parseFromJson decides how a value that is not an object is handled.
        instance.activity = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetActivity.parseFromJson(jp);
        return true;
      case "message":
        instance.message = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "messageTemplate":
        instance.messageTemplate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
    }
    return false;
  }

  public static String serializeToJson(BnetActivityMessage object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * The nested activity is written with its own braces because its field name has just been
   * written inside this object. Only the outer braces depend on writeWrappingBraces, and when it
   * is false the caller must open and close them.
   */
  public static void serializeToJson(JsonGenerator jGen, BnetActivityMessage object, boolean writeWrappingBraces) throws IOException {
    if(writeWrappingBraces) {
      jGen.writeStartObject();
    }
    if(object.activity != null) {
      jGen.writeFieldName("activity");
      BnetActivity.serializeToJson(jGen, object.activity, true);
    }
    if(object.message != null) {
      jGen.writeFieldName("message");
      jGen.writeString(object.message);
    }
    if(object.messageTemplate != null) {
      jGen.writeFieldName("messageTemplate");
      jGen.writeString(object.messageTemplate);
    }

    if(writeWrappingBraces) {
      jGen.writeEndObject();
    }
  }

  /**
   * Returns null, after logging a warning, when serialization throws IOException.
   */
  @Override
  public String toString() {
    String result = null;

    try {
      result = serializeToJson(this);
    }
    catch(IOException e) {
      Log.w("BnetActivityMessage", "Failed to serialize ");
    }
    return result;
  }

}
