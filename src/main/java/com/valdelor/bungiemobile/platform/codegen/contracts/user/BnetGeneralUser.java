/*
 * Maps one JSON object to and from a flat set of public, nullable fields. Reading goes from the
 * Deserializer to parseFromJson, which walks the object's fields and hands each value to
 * processSingleField. The nested context object is handed on to
 * BnetUserToUserContext.parseFromJson. Writing goes from toString to the one-argument
 * serializeToJson, which opens a generator on a StringWriter and calls the three-argument
 * overload. That overload writes only non-null fields, in declaration order, and can also write
 * them into an object a caller has already opened.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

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

@SuppressWarnings("all")
public class BnetGeneralUser extends BnetDataModel {
  public String membershipId;
  public String uniqueName;
  public String normalizedName;
  public String displayName;
  /**
   * Numbers and flags use boxed types so that null can stand for an absent key or a JSON null;
   * serializeToJson then omits that key entirely.
   */
  public Integer profilePicture;
  public Integer profileTheme;
  public Integer followerCount;
  public Integer userTitle;
  public String successMessageFlags;
  public Boolean isDeleted;
  public String about;
  /**
   * Held as a Joda DateTime built from the JSON text and written back with DateTime.toString(), so
   * the output text need not match the input text character for character.
   */
  public DateTime firstAccess;
  public DateTime lastUpdate;
  public String legacyPortalUID;
  public BnetUserToUserContext context;
  public String psnDisplayName;
  public String xboxDisplayName;
  public String fbDisplayName;
  public Boolean showActivity;
  public String locale;
  public Boolean localeInheritDefault;
  public String lastBanReportId;
  public Boolean showGroupMessaging;
  public String profilePicturePath;
  public String profilePictureWidePath;
  public String profileThemeName;
  public String userTitleDisplay;
  public String statusText;
  public DateTime statusDate;
  public DateTime profileBanExpire;


  /**
   * A single shared instance; it keeps no fields of its own, so one instance can serve any number
   * of parses.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  public static class Deserializer implements ClassDeserializer<BnetGeneralUser> {
    /**
     * Returns the parsed object, or null in two cases: the current token is not START_OBJECT, or
     * parsing throws IOException or JSONException, whose stack trace is printed and not rethrown.
     */
    public BnetGeneralUser deserializer(JsonParser jsonParser) {
      BnetGeneralUser returnValue = null;
      try {
        returnValue = BnetGeneralUser.parseFromJson(jsonParser);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return returnValue;
    }

  }

  /**
   * Precondition: the parser sits on the object's START_OBJECT token. On return it sits on the
   * matching END_OBJECT, so a caller reading an enclosing structure carries on with nextToken().
   */
  public static BnetGeneralUser parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetGeneralUser object = new BnetGeneralUser();
    // Any other token yields null; skipChildren jumps past an array to its END_ARRAY so the
    // caller's position stays consistent, and does nothing on a scalar.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    // Each pass starts on a FIELD_NAME token, and the END_OBJECT test ends the loop, so an empty
    // object {} returns an instance whose fields are all null.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name to its value, which is where processSingleField expects the
      // parser to sit.
      jp.nextToken();
      // The boolean result is ignored here, so keys that processSingleField does not handle are
      // dropped without notice.
      processSingleField(object, fieldName, jp);
      // For an unhandled key whose value is an object or array, this skips to the matching end
      // token, so the next nextToken() reads the following field name; on scalar values it has no
      // effect.
      jp.skipChildren();
    }
    return object;
  }

  /**
   * Stores one value into obj. For a name it does not know, it returns false and leaves obj
   * unchanged. A repeated name overwrites the earlier value. String values are HTML-unescaped, so
   * text read as "&amp;" is held and later serialized as "&".
   */
  public static boolean processSingleField(BnetGeneralUser obj, String fieldName, JsonParser jp) throws IOException, JSONException {
    switch (fieldName) {
    case "membershipId":
      obj.membershipId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "uniqueName":
      obj.uniqueName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "normalizedName":
      obj.normalizedName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "displayName":
      obj.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "profilePicture":
      // getIntValue needs a numeric token; a JSON string such as "5" makes Jackson throw a
      // JsonParseException, which reaches the caller as an IOException.
      obj.profilePicture = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
      break;
    case "profileTheme":
      obj.profileTheme = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
      break;
    case "followerCount":
      obj.followerCount = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
      break;
    case "userTitle":
      obj.userTitle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
      break;
    case "successMessageFlags":
      obj.successMessageFlags = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "isDeleted":
      // getBooleanValue accepts only true or false tokens; any other token type makes Jackson
      // throw.
      obj.isDeleted = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
      break;
    case "about":
      obj.about = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "firstAccess":
      // The text must be a date-time that Joda's DateTime(Object) constructor accepts; other text
      // makes the constructor throw IllegalArgumentException, which propagates out of
      // parseFromJson.
      obj.firstAccess = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      break;
    case "lastUpdate":
      obj.lastUpdate = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      break;
    case "legacyPortalUID":
      obj.legacyPortalUID = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "context":
      // Parsing of the nested object is handed to BnetUserToUserContext with the parser on the
      // value's first token.
      obj.context = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetUserToUserContext.parseFromJson(jp) : null;
      break;
    case "psnDisplayName":
      obj.psnDisplayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "xboxDisplayName":
      obj.xboxDisplayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "fbDisplayName":
      obj.fbDisplayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "showActivity":
      obj.showActivity = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
      break;
    case "locale":
      obj.locale = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "localeInheritDefault":
      obj.localeInheritDefault = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
      break;
    case "lastBanReportId":
      obj.lastBanReportId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "showGroupMessaging":
      obj.showGroupMessaging = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
      break;
    case "profilePicturePath":
      obj.profilePicturePath = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "profilePictureWidePath":
      obj.profilePictureWidePath = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "profileThemeName":
      obj.profileThemeName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "userTitleDisplay":
      obj.userTitleDisplay = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "statusText":
      obj.statusText = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
      break;
    case "statusDate":
      obj.statusDate = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      break;
    case "profileBanExpire":
      obj.profileBanExpire = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? new DateTime(jp.getText()) : null;
      break;
    default:
      return false;
    }
    return true;
  }

  /**
   * Builds a complete JSON object string for obj; obj must not be null, because its fields are
   * read directly and a null would throw NullPointerException.
   */
  public static String serializeToJson(BnetGeneralUser obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    serializeToJson(jsonGen, obj, true);
    // Closing flushes the generator's buffered output into the StringWriter; reading the writer
    // before this could return partial or empty text.
    jsonGen.close();
    return writer.toString();
  }

  /**
   * With outputStartingBrace false, only the field entries are written, so the caller must already
   * have written a start object and must close it afterwards. This lets several writers add fields
   * to one JSON object. Because null fields are skipped, an instance whose fields are all null
   * produces {} with braces, or nothing without them.
   */
  public static void serializeToJson(JsonGenerator jsonGen, BnetGeneralUser obj, boolean outputStartingBrace) throws IOException {
    if (outputStartingBrace) {
      jsonGen.writeStartObject();
    }

    if (obj.membershipId != null) {
      jsonGen.writeFieldName("membershipId");
      jsonGen.writeString(obj.membershipId);
    }

    if (obj.uniqueName != null) {
      jsonGen.writeFieldName("uniqueName");
      jsonGen.writeString(obj.uniqueName);
    }

    if (obj.normalizedName != null) {
      jsonGen.writeFieldName("normalizedName");
      jsonGen.writeString(obj.normalizedName);
    }

    if (obj.displayName != null) {
      jsonGen.writeFieldName("displayName");
      jsonGen.writeString(obj.displayName);
    }

    if (obj.profilePicture != null) {
      jsonGen.writeFieldName("profilePicture");
      jsonGen.writeNumber(obj.profilePicture);
    }

    if (obj.profileTheme != null) {
      jsonGen.writeFieldName("profileTheme");
      jsonGen.writeNumber(obj.profileTheme);
    }
    if (obj.followerCount != null) {
      jsonGen.writeFieldName("followerCount");
      jsonGen.writeNumber(obj.followerCount);
    }

    if (obj.userTitle != null) {
      jsonGen.writeFieldName("userTitle");
      jsonGen.writeNumber(obj.userTitle);
    }

    if (obj.successMessageFlags != null) {
      jsonGen.writeFieldName("successMessageFlags");
      jsonGen.writeString(obj.successMessageFlags);
    }

    if (obj.isDeleted != null) {
      jsonGen.writeFieldName("isDeleted");
      jsonGen.writeBoolean(obj.isDeleted);
    }

    if (obj.about != null) {
      jsonGen.writeFieldName("about");
      jsonGen.writeString(obj.about);
    }

    if (obj.firstAccess != null) {
      jsonGen.writeFieldName("firstAccess");
      // Joda's toString gives ISO 8601 text, which processSingleField reads back through new
      // DateTime on the string.
      jsonGen.writeString(obj.firstAccess.toString());
    }

    if (obj.lastUpdate != null) {
      jsonGen.writeFieldName("lastUpdate");
      jsonGen.writeString(obj.lastUpdate.toString());
    }

    if (obj.legacyPortalUID != null) {
      jsonGen.writeFieldName("legacyPortalUID");
      jsonGen.writeString(obj.legacyPortalUID);
    }

    if (obj.context != null) {
      jsonGen.writeFieldName("context");
      // The nested object always gets its own braces, because the field name written just above
      // needs a complete object value.
      BnetUserToUserContext.serializeToJson(jsonGen, obj.context, true);
    }

    if (obj.psnDisplayName != null) {
      jsonGen.writeFieldName("psnDisplayName");
      jsonGen.writeString(obj.psnDisplayName);
    }

    if (obj.xboxDisplayName != null) {
      jsonGen.writeFieldName("xboxDisplayName");
      jsonGen.writeString(obj.xboxDisplayName);
    }

    if (obj.fbDisplayName != null) {
      jsonGen.writeFieldName("fbDisplayName");
      jsonGen.writeString(obj.fbDisplayName);
    }

    if (obj.showActivity != null) {
      jsonGen.writeFieldName("showActivity");
      jsonGen.writeBoolean(obj.showActivity);
    }

    if (obj.locale != null) {
      jsonGen.writeFieldName("locale");
      jsonGen.writeString(obj.locale);
    }

    if (obj.localeInheritDefault != null) {
      jsonGen.writeFieldName("localeInheritDefault");
      jsonGen.writeBoolean(obj.localeInheritDefault);
    }

    if (obj.lastBanReportId != null) {
      jsonGen.writeFieldName("lastBanReportId");
      jsonGen.writeString(obj.lastBanReportId);
    }

    if (obj.showGroupMessaging != null) {
      jsonGen.writeFieldName("showGroupMessaging");
      jsonGen.writeBoolean(obj.showGroupMessaging);
    }

    if (obj.profilePicturePath != null) {
      jsonGen.writeFieldName("profilePicturePath");
      jsonGen.writeString(obj.profilePicturePath);
    }

    if (obj.profilePictureWidePath != null) {
      jsonGen.writeFieldName("profilePictureWidePath");
      jsonGen.writeString(obj.profilePictureWidePath);
    }

    if (obj.profileThemeName != null) {
      jsonGen.writeFieldName("profileThemeName");
      jsonGen.writeString(obj.profileThemeName);
    }

    if (obj.userTitleDisplay != null) {
      jsonGen.writeFieldName("userTitleDisplay");
      jsonGen.writeString(obj.userTitleDisplay);
    }

    if (obj.statusText != null) {
      jsonGen.writeFieldName("statusText");
      jsonGen.writeString(obj.statusText);
    }

    if (obj.statusDate != null) {
      jsonGen.writeFieldName("statusDate");
      jsonGen.writeString(obj.statusDate.toString());
    }

    if (obj.profileBanExpire != null) {
      jsonGen.writeFieldName("profileBanExpire");
      jsonGen.writeString(obj.profileBanExpire.toString());
    }

    if (outputStartingBrace) {
      jsonGen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String string = null;
    try {
      // Returns JSON text rather than a field dump; on IOException a warning is logged and
      // toString returns null, which string concatenation shows as "null".
      string = BnetGeneralUser.serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetGeneralUser", "Failed to serialize ");
    }
    return string;
  }

}
