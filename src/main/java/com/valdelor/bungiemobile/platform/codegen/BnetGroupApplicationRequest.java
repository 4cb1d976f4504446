/*
 * Converts between a one-field JSON object carrying a message and this model. The String overload
 * starts a Jackson parser for the streaming overload, which routes each key to processSingleField.
 * serializeToJson writes the message back only when it is non-null.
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

@SuppressWarnings("all")
public class BnetGroupApplicationRequest extends BnetDataModel {
  
  /**
   * Null when the key is absent or JSON null, and then left out of the output.
   */
  public String message;
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  public static BnetGroupApplicationRequest parseFromJson(String jsonString) {
    BnetGroupApplicationRequest result = null;
    try {
      JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      // Advances onto the first token, which the streaming overload requires to be START_OBJECT.
      parser.nextToken();
      result = parseFromJson(parser);
    } catch (JSONException t) {
      result = null;
    } catch (IOException t) {
      result = null;
    }
    return result;
  }
  
  public static BnetGroupApplicationRequest parseFromJson(JsonParser parser) throws IOException, JSONException {
    BnetGroupApplicationRequest returnValue = new BnetGroupApplicationRequest();
    // Any other token, such as a bare string or an array, gives null. skipChildren steps past an
    // array so the parser is not left inside it.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String jsonFieldname = parser.getCurrentName();
        parser.nextToken();
        processSingleField(returnValue, jsonFieldname, parser);
        // Unknown keys with object or array values are skipped here; scalars need no skipping.
        parser.skipChildren();
      }
    }
    return returnValue;
  }
  
  public static boolean processSingleField(BnetGroupApplicationRequest returnValue, String jsonFieldname, JsonParser parser) throws IOException, JSONException {
    if ("message".equals(jsonFieldname)) {
      // JSON null leaves the message null. Entities are decoded, so "&lt;b&gt;" becomes "<b>".
      returnValue.message = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(parser.getText()) : null;
      return true;
    }
    // Reached for every key other than message, and the caller ignores the result.
    return false;
  }
  
  public static String serializeToJson(BnetGroupApplicationRequest obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true);
    // Closing flushes buffered output into the writer before it is read.
    jgen.close();
    return writer.toString();
  }
  
  /**
   * For {"message":"hi"} this writes exactly that, and a null message gives {}.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetGroupApplicationRequest obj, boolean writeStartAndEndObjectTokens) throws IOException {
    if(writeStartAndEndObjectTokens) {
      jgen.writeStartObject();
    }
    if (obj.message != null) {
      jgen.writeFieldName("message");
      jgen.writeString(obj.message);
    }
    if(writeStartAndEndObjectTokens) {
      jgen.writeEndObject();
    }
  }
  
  @SuppressWarnings("all")
  public static class Deserializer implements ClassDeserializer<BnetGroupApplicationRequest>
  {
    /**
     * Returns null, after printing the stack trace, when parsing throws a checked exception.
     */
    public BnetGroupApplicationRequest deserializer(JsonParser parser) {
      try {
        return BnetGroupApplicationRequest.parseFromJson(parser);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  
  }
  public String toString() {
    try {
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetGroupApplicationRequest", "Failed to serialize ");
    }
    return null;
  }
}
