/*
 * Holds one notification setting, made of a type name and three optional channel flags, and reads
 * and writes it as JSON with Jackson streaming. parseFromJson loops over the fields of one object
 * and passes each to processSingleField. serializeToJson writes the non-null fields back.
 * BnetNotificationUpdateRequest calls both for each element of its settings list. The nested
 * Deserializer and toString wrap them and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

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

public class BnetNotificationUpdateSetting extends BnetDataModel {
  /**
   * Kept as plain text, not as BnetNotificationType, so any string the JSON holds is stored as is.
   */
  public String notificationType;
  /**
   * Boxed so that null can mean the field was absent or JSON null; serializeToJson then leaves it
   * out. The same holds for the two flags below.
   */
  public Boolean notifyEmail;
  public Boolean notifyMobile;
  public Boolean notifyWeb;

  public static final Deserializer DESERIALIZER = new Deserializer();

  // MARK: BnetDataModel

  public static BnetNotificationUpdateSetting parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetNotificationUpdateSetting instance = new BnetNotificationUpdateSetting();
    //TODO figure out if this is a valid way to check for null (and if it can be used elsewhere too)
    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
      while(jp.nextToken() != JsonToken.END_OBJECT) {
        final String name = jp.getCurrentName();
        jp.nextToken();
        processSingleField(instance, name, jp);
        jp.skipChildren();
      }
    }
    else {
      // A non-object value, such as a number inside the settings array, yields null so the caller
      // can drop it.
      jp.skipChildren();
      instance = null;
    }

    return instance;
  }

  public static boolean processSingleField(BnetNotificationUpdateSetting instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;

    switch (fieldName) {
      case "notificationType":
        String notificationTypeParse = null;
        if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
          // The text is HTML-unescaped on read but written back unchanged. A read-then-write
          // therefore turns "&amp;" into "&".
          notificationTypeParse = HtmlEscape.unescapeHtml(jp.getText());
        }
        instance.notificationType = notificationTypeParse;
        break;
      case "notifyEmail":
        Boolean notifyEmailParse = null;
        if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
          // getBooleanValue throws if the token is not true or false, for example a quoted "true".
          // The exception propagates out of parseFromJson, and the Deserializer turns it into
          // null.
          notifyEmailParse = jp.getBooleanValue();
        }
        instance.notifyEmail = notifyEmailParse;
        break;
      case "notifyMobile":
        Boolean notifyMobileParse = null;
        if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
          notifyMobileParse = jp.getBooleanValue();
        }
        instance.notifyMobile = notifyMobileParse;
        break;
      case "notifyWeb":
        Boolean notifyWebParse = null;
        if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
          notifyWebParse = jp.getBooleanValue();
        }
        instance.notifyWeb = notifyWebParse;
        break;
      // Returns false for unrecognized names; the fields keep their defaults.
      default:
        handled = false;
        break;
    }

    return handled;
  }

  public static String serializeToJson(BnetNotificationUpdateSetting object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(generator, object, true);
    generator.close();
    return stringWriter.toString();
  }

  /**
   * With isFirstInstance false, only the fields are written, for a caller that has opened the
   * object itself.
   */
  public static void serializeToJson(JsonGenerator generator, BnetNotificationUpdateSetting object, boolean isFirstInstance)
      throws IOException {
    if (isFirstInstance) {
      generator.writeStartObject();
    }

    // Each field is written only when non-null, so {"notifyEmail":null} reads and writes back as
    // {}.
    if (object.notificationType != null) {
      generator.writeFieldName("notificationType");
      generator.writeString(object.notificationType);
    }

    if (object.notifyEmail != null) {
      generator.writeFieldName("notifyEmail");
      generator.writeBoolean(object.notifyEmail);
    }

    if (object.notifyMobile != null) {
      generator.writeFieldName("notifyMobile");
      generator.writeBoolean(object.notifyMobile);
    }

    if (object.notifyWeb != null) {
      generator.writeFieldName("notifyWeb");
      generator.writeBoolean(object.notifyWeb);
    }

    if (isFirstInstance) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null, after a warning log, when serialization throws.
    String out = null;
    try {
      out = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetNotificationUpdateSetting", "Failed to serialize ");
    }
    return out;
  }

  /**
   * Catches both checked exceptions, prints the trace and returns null. A malformed value and a
   * non-object value therefore look the same to the caller.
   */
  public static class Deserializer implements ClassDeserializer<BnetNotificationUpdateSetting> {
    @Override
    public BnetNotificationUpdateSetting deserializer(JsonParser jp) {
      BnetNotificationUpdateSetting ret = null;
      try {
        ret = BnetNotificationUpdateSetting.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
