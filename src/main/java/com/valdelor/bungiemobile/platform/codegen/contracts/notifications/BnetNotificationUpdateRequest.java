/*
 * Holds a list of notification settings and converts it between JSON and objects with Jackson
 * streaming. parseFromJson walks the fields of one object and hands each name to
 * processSingleField, which builds the list by delegating each element to
 * BnetNotificationUpdateSetting.parseFromJson. serializeToJson writes the reverse through a
 * generator from the shared factory. toString and the nested Deserializer wrap these calls and
 * turn failures into a null result.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetNotificationUpdateRequest extends BnetDataModel {
  public List<BnetNotificationUpdateSetting> settings;

  public static final Deserializer DESERIALIZER = new Deserializer();
  // MARK: BnetDataModel

  public static BnetNotificationUpdateRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetNotificationUpdateRequest instance = new BnetNotificationUpdateRequest();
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
      // Any other token, including JSON null, is skipped and gives null rather than an empty
      // instance.
      jp.skipChildren();
      instance = null;
    }

    return instance;
  }

  public static boolean processSingleField(BnetNotificationUpdateRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;

    switch (fieldName) {
      case "settings":
        // A value that is not an array, such as null, leaves settings as an empty list rather than
        // null. Within an array, null items and non-object items are dropped: [{...}, null, 5]
        // yields one setting, because the nested parse returns null for 5.
        List<BnetNotificationUpdateSetting> settingsParse = new ArrayList<BnetNotificationUpdateSetting>();
        if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
          while(jp.nextToken() != JsonToken.END_ARRAY) {
            BnetNotificationUpdateSetting parsed = null;
            if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
              parsed = BnetNotificationUpdateSetting.parseFromJson(jp);
            }
            if(parsed != null) {
              settingsParse.add(parsed);
            }
          }
        }
        instance.settings = settingsParse;
        break;
      default:
        // Unknown names are reported as false; parseFromJson ignores the result.
        handled = false;
        break;
    }

    return handled;
  }

  public static String serializeToJson(BnetNotificationUpdateRequest object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(generator, object, true);
    // Closing flushes the generator into the StringWriter; reading the writer earlier could return
    // partial output.
    generator.close();
    return stringWriter.toString();
  }

  /**
   * With isFirstInstance false, the fields are written into an object the caller has already
   * opened. Each list element is written with true, so it becomes its own object.
   */
  public static void serializeToJson(JsonGenerator generator, BnetNotificationUpdateRequest object, boolean isFirstInstance)
      throws IOException {
    if (isFirstInstance) {
      generator.writeStartObject();
    }

    // A null list omits the field, while an empty list writes "settings": [].
    if (object.settings != null) {
      generator.writeFieldName("settings");
      generator.writeStartArray();
      for(BnetNotificationUpdateSetting single:object.settings) {
        BnetNotificationUpdateSetting.serializeToJson(generator, single, true);
      }
      generator.writeEndArray();
    }

    if (isFirstInstance) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null, after a warning log, if serialization throws.
    String out = null;
    try {
      out = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetNotificationUpdateRequest", "Failed to serialize ");
    }
    return out;
  }

  public static class Deserializer implements ClassDeserializer<BnetNotificationUpdateRequest> {
    @Override
    public BnetNotificationUpdateRequest deserializer(JsonParser jp) {
      BnetNotificationUpdateRequest ret = null;
      try {
        ret = BnetNotificationUpdateRequest.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
