/*
 * Maps one JSON object with capitalized keys to and from public nullable fields, two of which are
 * enum-typed. Parsing enters through the Deserializer or parseFromJson, which loops over the
 * fields and passes each value to processSingleField. serializeToJson writes the non-null fields
 * back in declaration order, and toString wraps the overload that returns a string. The enum
 * fields are accepted as either a number or a name but are always written as a number.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

@SuppressWarnings("all")
public class BnetMobileAppPairing extends BnetDataModel {
  /**
   * Keys are matched exactly as spelled here, so a JSON key such as "apnToken" is treated as
   * unknown and ignored.
   */
  public String ApnLocale;
  public String ApnToken;
  public String AppInstallationId;
  public String AppType;
  public String C2dmRegistrationId;
  public String DeviceName;
  public BnetClientDeviceType DeviceType;
  public String MembershipId;
  public BnetTorrinoMembershipType MembershipType;
  public String PairId;
  public DateTime PairingDate;


  public static final Deserializer DESERIALIZER = new Deserializer();

  public static class Deserializer implements ClassDeserializer<BnetMobileAppPairing> {
    /**
     * Returns null both for a non-object token and when parsing throws IOException or
     * JSONException, after printing the stack trace.
     */
    public BnetMobileAppPairing deserializer(JsonParser jsonParser) {
      BnetMobileAppPairing returnValue = null;
      try {
        returnValue = BnetMobileAppPairing.parseFromJson(jsonParser);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return returnValue;
    }

  }

  /**
   * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT; for any other
   * starting token it skips that value and returns null.
   */
  public static BnetMobileAppPairing parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetMobileAppPairing object = new BnetMobileAppPairing();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips over object or array values of keys that processSingleField ignored, so the loop
      // resumes at the next field name.
      jp.skipChildren();
    }
    return object;
  }

  /**
   * Returns true when fieldName is one of the handled keys and false otherwise, leaving obj
   * unchanged. String values are HTML-unescaped, and a JSON null sets the field to null.
   */
  public static boolean processSingleField(BnetMobileAppPairing obj, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch (fieldName) {
    case "ApnLocale":
      obj.ApnLocale = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "ApnToken":
      obj.ApnToken = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "AppInstallationId":
      obj.AppInstallationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "AppType":
      obj.AppType = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "C2dmRegistrationId":
      obj.C2dmRegistrationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "DeviceName":
      obj.DeviceName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "DeviceType":
      // A numeric token is looked up with fromInt and any other non-null token with fromString on
      // its text, so a JSON number and a JSON string go through different lookups.
      obj.DeviceType = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric()) ? BnetClientDeviceType.fromInt(jp.getIntValue()) : BnetClientDeviceType.fromString(jp.getText()) : null;
      break;
    case "MembershipId":
      obj.MembershipId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "MembershipType":
      obj.MembershipType = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric()) ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()) : null;
      break;
    case "PairId":
      obj.PairId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "PairingDate":
      // The text must be a date-time that Joda's DateTime constructor can parse; otherwise it
      // throws IllegalArgumentException, which propagates out of parseFromJson and past the
      // Deserializer's catch clauses.
      obj.PairingDate = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      break;
    default:
      return false;
    }
    return true;
  }

  public static String serializeToJson(BnetMobileAppPairing obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jsonGen, obj, true);
    jsonGen.close();
    return writer.toString();
  }

  /**
   * When outputStartingBrace is false, the caller owns the start and end of the surrounding object
   * and only field entries are written here; null fields produce no key at all.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetMobileAppPairing obj, boolean outputStartingBrace) throws IOException {
    if (outputStartingBrace) {
      jsonGen.writeStartObject();
    }

    if (obj.ApnLocale != null) {
      jsonGen.writeFieldName("ApnLocale");
      jsonGen.writeString(obj.ApnLocale);
    }

    if (obj.ApnToken != null) {
      jsonGen.writeFieldName("ApnToken");
      jsonGen.writeString(obj.ApnToken);
    }

    if (obj.AppInstallationId != null) {
      jsonGen.writeFieldName("AppInstallationId");
      jsonGen.writeString(obj.AppInstallationId);
    }

    if (obj.AppType != null) {
      jsonGen.writeFieldName("AppType");
      jsonGen.writeString(obj.AppType);
    }

    if (obj.C2dmRegistrationId != null) {
      jsonGen.writeFieldName("C2dmRegistrationId");
      jsonGen.writeString(obj.C2dmRegistrationId);
    }

    if (obj.DeviceName != null) {
      jsonGen.writeFieldName("DeviceName");
      jsonGen.writeString(obj.DeviceName);
    }

    if (obj.DeviceType != null) {
      jsonGen.writeFieldName("DeviceType");
      // The enum is written as the number getValue() returns, even if it was read as a name, so
      // this method's output always carries the numeric form.
      jsonGen.writeNumber(obj.DeviceType.getValue());
    }

    if (obj.MembershipId != null) {
      jsonGen.writeFieldName("MembershipId");
      jsonGen.writeString(obj.MembershipId);
    }

    if (obj.MembershipType != null) {
      jsonGen.writeFieldName("MembershipType");
      jsonGen.writeNumber(obj.MembershipType.getValue());
    }

    if (obj.PairId != null) {
      jsonGen.writeFieldName("PairId");
      jsonGen.writeString(obj.PairId);
    }

    if (obj.PairingDate != null) {
      jsonGen.writeFieldName("PairingDate");
      jsonGen.writeString(obj.PairingDate.toString());
    }

    if (outputStartingBrace) {
      jsonGen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String string = null;
    try {
      // A serialization IOException is logged as a warning and makes toString return null.
      string = BnetMobileAppPairing.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetMobileAppPairing", "Failed to serialize ");
    }
    return string;
  }

}
