/*
 * Holds the optional settings of a user edit request and converts them to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks an object's fields and hands each
 * value to processSingleField. That method sets the matching field: it HTML-unescapes strings,
 * reads numbers and booleans, and expands the privacyFlags integer into an EnumSet; unknown names
 * are ignored. serializeToJson writes the non-null fields back out, either as a whole object
 * string or into a generator the caller controls. The Deserializer and toString wrap these calls
 * so that a failure yields null instead of an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.EnumSet;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field starts null. On read, null means the key was absent or JSON null; on write, null
 * means the key is left out, so a request with only displayName set serializes to
 * {"displayName":"x"}.
 */
public class BnetUserEditRequest extends BnetDataModel {
  /**
   * The Deserializer holds no fields, so this single shared instance can serve every caller.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
  public String membershipId; // nullable

  public String displayName; // nullable

  public String uniqueName; // nullable

  public Integer profilePicture; // nullable

  public Integer userTitle; // nullable

  public String about; // nullable

  public String emailUsage; // nullable

  public String emailAddress; // nullable

  public Boolean showActivity; // nullable

  public Integer profileTheme; // nullable

  public String locale; // nullable

  public Boolean localeInheritDefault; // nullable

  public Boolean showGroupMessaging; // nullable

  public Boolean hideDestinyData; // nullable

  public String statusText; // nullable

  /**
   * Carried on the wire as one integer, which BnetBNetAccountPrivacy converts to and from this
   * set. JSON null reads as null, and a null set is not written.
   */
  public EnumSet<BnetBNetAccountPrivacy> privacyFlags;

  public Boolean pmToastsEnabled; // nullable

  public Boolean showGamertagPublic; // nullable

  public Boolean showFacebookPublic; // nullable

  public Boolean showPsnPublic; // nullable

  public Boolean adultMode; // nullable

  /**
   * user theme is light vs dark
   */

  public Boolean isThemeLight; // nullable

  /**
   * Adapts parseFromJson to ClassDeserializer. An IOException or JSONException is printed and
   * turned into a null result, so callers must check for null. This includes Jackson's errors for
   * a value of the wrong type, since those are IOExceptions.
   */
  public static class Deserializer implements ClassDeserializer<BnetUserEditRequest> {
    @Override
    public BnetUserEditRequest deserializer(JsonParser jp) {
      BnetUserEditRequest result;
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
   * Precondition: the parser's current token must already be the object's START_OBJECT, because
   * this method does not advance onto it. Any other token, VALUE_NULL included, has its subtree
   * skipped and yields null. After the object case the parser sits on the matching END_OBJECT.
   */
  public static BnetUserEditRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetUserEditRequest instance = new BnetUserEditRequest();

    if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    }
    else {
      // Each pass starts on a FIELD_NAME token, and nextToken then moves onto its value before
      // dispatch.
      while(jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        jp.nextToken();
        // The boolean result is ignored, so an unknown name changes nothing. If its value is an
        // object or array, the skipChildren below jumps past it; for a scalar value skipChildren
        // does nothing.
        processSingleField(instance, fieldName, jp);
        // skip any nested content left unread by the field handler
        jp.skipChildren();
      }
    }
    return instance;
  }

  /**
   * Expects the parser on the value token for fieldName and returns whether the name was
   * recognised. Each case maps VALUE_NULL to null. Otherwise getIntValue and getBooleanValue throw
   * on a token of the wrong kind, and getIntValue also throws on a number outside int range; the
   * exception propagates. A duplicate key simply overwrites the earlier value.
   */
  public static boolean processSingleField(BnetUserEditRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch(fieldName) {
      case "membershipId":
        // Strings are HTML-unescaped on read, so "&amp;" becomes "&". serializeToJson writes them
        // back unchanged, so a parse-then-serialize round trip does not restore the escaped form.
        instance.membershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "displayName":
        instance.displayName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "uniqueName":
        instance.uniqueName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "profilePicture":
        instance.profilePicture = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        return true;
      case "userTitle":
        instance.userTitle = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        return true;
      case "about":
        instance.about = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "emailUsage":
        instance.emailUsage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "emailAddress":
        instance.emailAddress = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "showActivity":
        instance.showActivity = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "profileTheme":
        instance.profileTheme = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        return true;
      case "locale":
        instance.locale = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "localeInheritDefault":
        instance.localeInheritDefault = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "showGroupMessaging":
        instance.showGroupMessaging = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "hideDestinyData":
        instance.hideDestinyData = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "statusText":
        instance.statusText = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      case "privacyFlags":
        // The integer is a combined flag value that fromInt expands into the set; serializeToJson
        // reverses this with enumSetValue.
        instance.privacyFlags = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetBNetAccountPrivacy.fromInt(jp.getIntValue());
        return true;
      case "pmToastsEnabled":
        instance.pmToastsEnabled = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "showGamertagPublic":
        instance.showGamertagPublic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "showFacebookPublic":
        instance.showFacebookPublic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "showPsnPublic":
        instance.showPsnPublic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "adultMode":
        instance.adultMode = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
      case "isThemeLight":
        instance.isThemeLight = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        return true;
    }
    return false;
  }

  /**
   * Produces a complete JSON object string, and an object whose fields are all null yields {}.
   * close() flushes the generator's buffer into the StringWriter, so it must come before
   * toString().
   */
  public static String serializeToJson(BnetUserEditRequest object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * Writes only non-null fields, so null and absent look the same on the wire. With
   * writeWrappingBraces false the caller must already have opened an object and must close it,
   * which lets these fields be merged into a larger object. Strings are written as stored, without
   * HTML re-escaping.
   */
  public static void serializeToJson(JsonGenerator jGen, BnetUserEditRequest object, boolean writeWrappingBraces) throws IOException {
    if(writeWrappingBraces) {
      jGen.writeStartObject();
    }
    if(object.membershipId != null) {
      jGen.writeFieldName("membershipId");
      jGen.writeString(object.membershipId);
    }
    if(object.displayName != null) {
      jGen.writeFieldName("displayName");
      jGen.writeString(object.displayName);
    }
    if(object.uniqueName != null) {
      jGen.writeFieldName("uniqueName");
      jGen.writeString(object.uniqueName);
    }
    if(object.profilePicture != null) {
      jGen.writeFieldName("profilePicture");
      jGen.writeNumber(object.profilePicture);
    }
    if(object.userTitle != null) {
      jGen.writeFieldName("userTitle");
      jGen.writeNumber(object.userTitle);
    }
    if(object.about != null) {
      jGen.writeFieldName("about");
      jGen.writeString(object.about);
    }
    if(object.emailUsage != null) {
      jGen.writeFieldName("emailUsage");
      jGen.writeString(object.emailUsage);
    }
    if(object.emailAddress != null) {
      jGen.writeFieldName("emailAddress");
      jGen.writeString(object.emailAddress);
    }
    if(object.showActivity != null) {
      jGen.writeFieldName("showActivity");
      jGen.writeBoolean(object.showActivity);
    }
    if(object.profileTheme != null) {
      jGen.writeFieldName("profileTheme");
      jGen.writeNumber(object.profileTheme);
    }
    if(object.locale != null) {
      jGen.writeFieldName("locale");
      jGen.writeString(object.locale);
    }
    if(object.localeInheritDefault != null) {
      jGen.writeFieldName("localeInheritDefault");
      jGen.writeBoolean(object.localeInheritDefault);
    }
    if(object.showGroupMessaging != null) {
      jGen.writeFieldName("showGroupMessaging");
      jGen.writeBoolean(object.showGroupMessaging);
    }
    if(object.hideDestinyData != null) {
      jGen.writeFieldName("hideDestinyData");
      jGen.writeBoolean(object.hideDestinyData);
    }
    if(object.statusText != null) {
      jGen.writeFieldName("statusText");
      jGen.writeString(object.statusText);
    }
    if(object.privacyFlags != null) {
      jGen.writeFieldName("privacyFlags");
      // Folds the set back into the single integer that parseFromJson reads.
      jGen.writeNumber(BnetBNetAccountPrivacy.enumSetValue(object.privacyFlags));
    }
    if(object.pmToastsEnabled != null) {
      jGen.writeFieldName("pmToastsEnabled");
      jGen.writeBoolean(object.pmToastsEnabled);
    }
    if(object.showGamertagPublic != null) {
      jGen.writeFieldName("showGamertagPublic");
      jGen.writeBoolean(object.showGamertagPublic);
    }
    if(object.showFacebookPublic != null) {
      jGen.writeFieldName("showFacebookPublic");
      jGen.writeBoolean(object.showFacebookPublic);
    }
    if(object.showPsnPublic != null) {
      jGen.writeFieldName("showPsnPublic");
      jGen.writeBoolean(object.showPsnPublic);
    }
    if(object.adultMode != null) {
      jGen.writeFieldName("adultMode");
      jGen.writeBoolean(object.adultMode);
    }
    if(object.isThemeLight != null) {
      jGen.writeFieldName("isThemeLight");
      jGen.writeBoolean(object.isThemeLight);
    }

    if(writeWrappingBraces) {
      jGen.writeEndObject();
    }
  }

  /**
   * Returns the JSON form of this request. On IOException it logs a warning and returns null
   * rather than throwing.
   */
  @Override
  public String toString() {
    String result = null;

    try {
      result = serializeToJson(this);
    }
    catch(IOException e) {
      Log.w("BnetUserEditRequest", "Failed to serialize ");
    }
    return result;
  }

}
