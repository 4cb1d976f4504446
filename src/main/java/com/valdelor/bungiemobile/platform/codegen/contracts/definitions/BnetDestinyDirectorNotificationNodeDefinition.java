/*
 * Converts a director notification node between JSON and fields: two identifiers, position, size,
 * a background image path, a show-count flag and two lists of hashes. parseFromJson loops over the
 * object's fields, sends each one to processSingleField and skips any nested value that call
 * leaves unread. serializeToJson writes the non-null fields back in a fixed order. The
 * Deserializer and toString wrap these calls and return null when they fail.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyDirectorNotificationNodeDefinition extends BnetDataModel {

  /** The ID we assign to this node. */
  public String identifier;
  /** The ID that we should assign the transition node. */
  public String transitionNodeIdentifier;
  /** A series of bundle hashes for this notification. */
  public java.util.List<Long> activityBundleHashes;
  /** A series of vendor hashes for this notification. */
  public java.util.List<Long> vendorHashes;
  /** The X position of this notification. */
  public Integer positionX;
  /** The Y position of this notification. */
  public Integer positionY;
  /** The width of this notification. */
  public Integer width;
  /** The height of this notification. */
  public Integer height;
  /** The background image to present. */
  public String backgroundImagePath;
  /** Whether to include the number of notifications. */
  public Boolean showCount;

  public static final Deserializer DESERIALIZER = new Deserializer();

  /** Class deserializer. */
  public static class Deserializer implements ClassDeserializer<BnetDestinyDirectorNotificationNodeDefinition> {
    @Override
    public BnetDestinyDirectorNotificationNodeDefinition deserializer(final JsonParser jp) {
      // Checked parse failures are printed and become null, whether the cause is bad JSON or a
      // value of the wrong type.
      try {
        return BnetDestinyDirectorNotificationNodeDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  /** The constructor. */
  public BnetDestinyDirectorNotificationNodeDefinition() {}

  /** Parse from json. Used by class deserializer. */
  public static BnetDestinyDirectorNotificationNodeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyDirectorNotificationNodeDefinition result = new BnetDestinyDirectorNotificationNodeDefinition();

    // A token other than an opening brace is skipped along with any children, and null is returned
    // instead of an empty node.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the field name to its value token before dispatch.
      jp.nextToken();
      BnetDestinyDirectorNotificationNodeDefinition.processSingleField(result, fieldName, jp);
      // This skips an unknown field's object or array. For scalars, and for arrays the list cases
      // already walked to their end, it does nothing.
      jp.skipChildren();
    }

    return result;
  }

  /** Process a single field by name. */
  public static boolean processSingleField(BnetDestinyDirectorNotificationNodeDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = false;

    // Unknown names fall through with parsed false, so new server fields are ignored.
    switch (fieldName) {
      case "identifier": {
        // Text is HTML-unescaped on read, so "a &amp; b" becomes "a & b". Serialization writes the
        // unescaped text as it is, so the entity is not restored.
        result.identifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "transitionNodeIdentifier": {
        result.transitionNodeIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "positionX": {
        // getIntValue throws if the token is not numeric or does not fit in an int. The exception
        // leaves parseFromJson and makes the Deserializer return null for the whole node.
        result.positionX = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "positionY": {
        result.positionY = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "width": {
        result.width = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "height": {
        result.height = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "backgroundImagePath": {
        result.backgroundImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "showCount": {
        // Only JSON true or false tokens are accepted here; a value such as the string "true"
        // throws.
        result.showCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        parsed = true;
        break;
      }
      case "activityBundleHashes":
        {
          // A new list is assigned even when the value is not an array. For example,
          // "activityBundleHashes": 5 gives an empty list rather than null.
          final List<Long> list = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            // The loop runs to the array's closing bracket and drops null elements, so [1, null,
            // 3] becomes [1, 3].
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              final Long t = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
              if (t != null) {
                list.add(t);
              }
            }
          }
          result.activityBundleHashes = list;
          parsed = true;
          break;
        }
      case "vendorHashes":
        {
          // Handled the same way as activityBundleHashes: non-array values give an empty list, and
          // null entries are dropped.
          final List<Long> list = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              final Long t = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
              if (t != null) {
                list.add(t);
              }
            }
          }
          result.vendorHashes = list;
          parsed = true;
          break;
        }
    }

    return parsed;
  }

  /** Serializes the object to a JSON string. */
  public static String serializeToJson(final BnetDestinyDirectorNotificationNodeDefinition obj) throws IOException {
    StringWriter writer = new StringWriter();
    // Every call builds its generator from the shared APP_FACTORY.
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDestinyDirectorNotificationNodeDefinition.serializeToJson(generator, obj, true);
    // Closing the generator flushes its buffer into the StringWriter, so the writer is read only
    // after this.
    generator.close();

    return writer.toString();
  }

  /** Writes this object to a JsonGenerator. */
  public static void serializeToJson(JsonGenerator generator, BnetDestinyDirectorNotificationNodeDefinition object, boolean wrapInStartEndObject) throws IOException {
    // With false, the fields go into an object the caller has already opened.
    if (wrapInStartEndObject) {
      generator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.identifier != null) {
      generator.writeFieldName("identifier");
      generator.writeString(object.identifier);
    }
    if (object.transitionNodeIdentifier != null) {
      generator.writeFieldName("transitionNodeIdentifier");
      generator.writeString(object.transitionNodeIdentifier);
    }
    if (object.positionX != null) {
      generator.writeFieldName("positionX");
      generator.writeNumber(object.positionX);
    }
    if (object.positionY != null) {
      generator.writeFieldName("positionY");
      generator.writeNumber(object.positionY);
    }
    if (object.width != null) {
      generator.writeFieldName("width");
      generator.writeNumber(object.width);
    }
    if (object.height != null) {
      generator.writeFieldName("height");
      generator.writeNumber(object.height);
    }
    if (object.backgroundImagePath != null) {
      generator.writeFieldName("backgroundImagePath");
      generator.writeString(object.backgroundImagePath);
    }
    if (object.showCount != null) {
      generator.writeFieldName("showCount");
      // Unboxed because the field is a nullable Boolean already checked above.
      generator.writeBoolean(object.showCount.booleanValue());
    }
    // A null list omits the field, while an empty list writes "activityBundleHashes": []. Parsing
    // keeps the difference: an absent field stays null and [] becomes an empty list.
    if (object.activityBundleHashes != null) {
      generator.writeFieldName("activityBundleHashes");
      generator.writeStartArray();
      for (Long entry : object.activityBundleHashes) {
        generator.writeNumber(entry);
      }
      generator.writeEndArray();
    }
    // Entries are written in list order, matching the order they were read.
    if (object.vendorHashes != null) {
      generator.writeFieldName("vendorHashes");
      generator.writeStartArray();
      for (Long entry : object.vendorHashes) {
        generator.writeNumber(entry);
      }
      generator.writeEndArray();
    }

    if (wrapInStartEndObject) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null if serialization throws, so toString returns null, not an empty string.
    String json = null;
    try {
      json = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyDirectorNotificationNodeDefinition", "Failed to serialize ");
    }
    return json;
  }
}
