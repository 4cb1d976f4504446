/*
 * Converts between one JSON object and a model holding a credential type enum, a display name and
 * a visibility flag. The String overload starts a Jackson parser and passes it to the streaming
 * overload, which reads each key's value through processSingleField. serializeToJson writes the
 * fields back and skips nulls. toString and the Deserializer wrap these calls and turn failures
 * into null.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

@SuppressWarnings("all")
public class BnetGetCredentialTypesForAccountResponse extends BnetDataModel {
  
  public BnetTorrinoCredentialType credentialType;
  public String credentialDisplayName;
  /**
   * Null when the key is absent or JSON null, and then omitted on output.
   */
  public Boolean isPublic;
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  public static BnetGetCredentialTypesForAccountResponse parseFromJson(String jsonString) {
    BnetGetCredentialTypesForAccountResponse result = null;
    try {
      JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
      parser.nextToken();
      result = parseFromJson(parser);
    } catch (JSONException t) {
      result = null;
    } catch (IOException t) {
      result = null;
    }
    return result;
  }
  
  public static BnetGetCredentialTypesForAccountResponse parseFromJson(JsonParser parser) throws IOException, JSONException {
    BnetGetCredentialTypesForAccountResponse returnValue = new BnetGetCredentialTypesForAccountResponse();
    // A non-object value returns null. skipChildren first moves past a whole array so the caller's
    // parser stays aligned.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String jsonFieldname = parser.getCurrentName();
        parser.nextToken();
        // The boolean result is ignored here; unknown keys fall through and their values are
        // skipped on the next line.
        processSingleField(returnValue, jsonFieldname, parser);
        parser.skipChildren();
      }
    }
    return returnValue;
  }
  
  public static boolean processSingleField(BnetGetCredentialTypesForAccountResponse returnValue, String jsonFieldname, JsonParser parser) throws IOException, JSONException {
    if ("credentialType".equals(jsonFieldname)) {
      // Accepts the enum either as a number, passed to fromInt, or as any other token's text,
      // passed to fromString.
      returnValue.credentialType = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? (parser.getCurrentToken().isNumeric() ? BnetTorrinoCredentialType.fromInt(parser.getIntValue()) : BnetTorrinoCredentialType.fromString(parser.getText())) : null;
      return true;
    }
    if ("credentialDisplayName".equals(jsonFieldname)) {
      // Entities are decoded, so "A &amp; B" becomes "A & B".
      returnValue.credentialDisplayName = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(parser.getText()) : null;
      return true;
    }
    if ("isPublic".equals(jsonFieldname)) {
      // A non-boolean token, such as the string "true", makes getBooleanValue throw, so the String
      // overload returns null.
      returnValue.isPublic = (parser.getCurrentToken() != JsonToken.VALUE_NULL) ? parser.getBooleanValue() : null;
      return true;
    }
    return false;
  }
  
  public static String serializeToJson(BnetGetCredentialTypesForAccountResponse obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jgen, obj, true);
    // close flushes the generator's buffer into the writer, so it must run before toString.
    jgen.close();
    return writer.toString();
  }
  
  public static void serializeToJson(JsonGenerator jgen, BnetGetCredentialTypesForAccountResponse obj, boolean writeStartAndEndObjectTokens) throws IOException {
    if(writeStartAndEndObjectTokens) {
      jgen.writeStartObject();
    }
    // Always written as the number from getValue, so a type read in its string form comes back out
    // as a number.
    if (obj.credentialType != null) {
      jgen.writeFieldName("credentialType");
      jgen.writeNumber(obj.credentialType.getValue());
    }
    if (obj.credentialDisplayName != null) {
      jgen.writeFieldName("credentialDisplayName");
      jgen.writeString(obj.credentialDisplayName);
    }
    if (obj.isPublic != null) {
      jgen.writeFieldName("isPublic");
      jgen.writeBoolean(obj.isPublic);
    }
    if(writeStartAndEndObjectTokens) {
      jgen.writeEndObject();
    }
  }
  
  @SuppressWarnings("all")
  public static class Deserializer implements ClassDeserializer<BnetGetCredentialTypesForAccountResponse>
  {
    /**
     * Prints the stack trace and returns null on a checked failure, since the interface method
     * declares no exceptions.
     */
    public BnetGetCredentialTypesForAccountResponse deserializer(JsonParser parser) {
      try {
        return BnetGetCredentialTypesForAccountResponse.parseFromJson(parser);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  
  }
  /**
   * Returns the JSON text, or null after logging a warning if serialization throws.
   */
  public String toString() {
    try {
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetGetCredentialTypesForAccountResponse", "Failed to serialize ");
    }
    return null;
  }
}
