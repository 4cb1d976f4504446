package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDirectorNodeUIModifier;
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

/**
 * Data model for one director node. Every field is nullable and stays null when its key is missing
 * from the JSON.
 */
public class BnetDestinyDirectorNodeDefinition extends BnetDataModel {

  /** This is a reference to the DEFINITION of the node we're about to render. */
  public Long nodeDefinitionHash;
  /** This is a reference to the DEFINITION of the style we're applying for this instance of the node. */
  public Long styleHash;
  /** This is an X modifier to apply to the position of the node. */
  public Integer positionX;
  /** This is a Y modifier to apply to the position of the node. */
  public Integer positionY;
  /** This is a Z modifier to apply to the position of the node. */
  public Integer positionZ;
  /** The resolved label we should display on the node. */
  public String displayLabel;
  /** The resolved description we should display for the node. */
  public String overrideDisplayDescription;
  /** The resolved icon we should display on the node. */
  public String overrideDisplayIcon;
  /** The resolved name we should display on the node. */
  public String overrideDisplayName;
  /** If this node points at one or more Activity Bundle DEFINITIONs. */
  public java.util.List<Long> activityBundleHashes;
  /** A series of states that the node can represent. */
  public java.util.List<BnetDestinyDirectorNodeStateDefinition> states;
  /** Declared UIModifiers for this node. */
  public BnetDirectorNodeUIModifier uiModifier;

  public static final Deserializer DESERIALIZER = new Deserializer();

  /** Class deserializer. */
  public static class Deserializer implements ClassDeserializer<BnetDestinyDirectorNodeDefinition> {
    @Override
    public BnetDestinyDirectorNodeDefinition deserializer(final JsonParser jp) {
      // Any parse failure, such as a malformed number or a value of the wrong token type, discards
      // the whole node and returns null instead of a partly filled one.
      try {
        return BnetDestinyDirectorNodeDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  /** The constructor. */
  public BnetDestinyDirectorNodeDefinition() {}

  /** Parse from json. Used by class deserializer. */
  public static BnetDestinyDirectorNodeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyDirectorNodeDefinition result = new BnetDestinyDirectorNodeDefinition();

    // The parser must sit on the object's opening brace. Any other token yields null. skipChildren
    // moves past a whole array or object here, so the caller resumes after this value; for a
    // scalar it does nothing.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Step from the field name onto its value, which processSingleField reads as the current
      // token.
      jp.nextToken();
      BnetDestinyDirectorNodeDefinition.processSingleField(result, fieldName, jp);
      // For unknown fields this skips a nested object or array in one go. Recognized fields
      // already leave the parser on the value's last token, so this call then does nothing. New
      // cases must keep to that rule.
      jp.skipChildren();
    }

    return result;
  }

  /** Process a single field by name. */
  public static boolean processSingleField(BnetDestinyDirectorNodeDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = false;

    // A repeated key overwrites the earlier value, and lists are replaced rather than merged.
    // Unknown names match no case and return false.
    switch (fieldName) {
      case "nodeDefinitionHash": {
        // A number outside the long range, or a non-numeric token, throws here.
        result.nodeDefinitionHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
        parsed = true;
        break;
      }
      case "styleHash": {
        result.styleHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
        parsed = true;
        break;
      }
      case "positionX": {
        result.positionX = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "positionY": {
        result.positionY = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "positionZ": {
        result.positionZ = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        parsed = true;
        break;
      }
      case "displayLabel": {
        // Strings are HTML-unescaped on read but written back as they are, so "&amp;" comes back
        // out as "&".
        result.displayLabel = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "overrideDisplayDescription": {
        result.overrideDisplayDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "overrideDisplayIcon": {
        result.overrideDisplayIcon = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "overrideDisplayName": {
        result.overrideDisplayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        parsed = true;
        break;
      }
      case "activityBundleHashes":
        {
          // A JSON null or any non-array value yields an empty list, not null, so serializing
          // writes [] where the input had null. Null elements are dropped.
          final List<Long> list = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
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
      case "states":
        {
          final List<BnetDestinyDirectorNodeStateDefinition> list = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              // The nested parser returns null for any element that isn't an object, so such
              // elements are dropped. An element that is an array is skipped whole.
              final BnetDestinyDirectorNodeStateDefinition t = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDirectorNodeStateDefinition.parseFromJson(jp);
              if (t != null) {
                list.add(t);
              }
            }
          }
          result.states = list;
          parsed = true;
          break;
        }
      case "uiModifier": {
        // The modifier may arrive as its number or as a name. Serialization always writes the
        // number.
        result.uiModifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ?
            BnetDirectorNodeUIModifier.fromInt(jp.getIntValue()) :
            BnetDirectorNodeUIModifier.fromString(jp.getText());
        parsed = true;
        break;
      }
    }

    return parsed;
  }

  /** Serializes the object to a JSON string. */
  public static String serializeToJson(final BnetDestinyDirectorNodeDefinition obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDestinyDirectorNodeDefinition.serializeToJson(generator, obj, true);
    // Closing flushes the generator's buffer into the writer. Reading the writer before this can
    // give truncated output.
    generator.close();

    return writer.toString();
  }

  /** Writes this object to a JsonGenerator. */
  public static void serializeToJson(JsonGenerator generator, BnetDestinyDirectorNodeDefinition object, boolean wrapInStartEndObject) throws IOException {
    // Pass false to write only the fields into an object the caller has already opened.
    if (wrapInStartEndObject) {
      generator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null.
    if (object.nodeDefinitionHash != null) {
      generator.writeFieldName("nodeDefinitionHash");
      generator.writeNumber(object.nodeDefinitionHash);
    }
    if (object.styleHash != null) {
      generator.writeFieldName("styleHash");
      generator.writeNumber(object.styleHash);
    }
    if (object.positionX != null) {
      generator.writeFieldName("positionX");
      generator.writeNumber(object.positionX);
    }
    if (object.positionY != null) {
      generator.writeFieldName("positionY");
      generator.writeNumber(object.positionY);
    }
    if (object.positionZ != null) {
      generator.writeFieldName("positionZ");
      generator.writeNumber(object.positionZ);
    }
    if (object.displayLabel != null) {
      generator.writeFieldName("displayLabel");
      generator.writeString(object.displayLabel);
    }
    if (object.overrideDisplayDescription != null) {
      generator.writeFieldName("overrideDisplayDescription");
      generator.writeString(object.overrideDisplayDescription);
    }
    if (object.overrideDisplayIcon != null) {
      generator.writeFieldName("overrideDisplayIcon");
      generator.writeString(object.overrideDisplayIcon);
    }
    if (object.overrideDisplayName != null) {
      generator.writeFieldName("overrideDisplayName");
      generator.writeString(object.overrideDisplayName);
    }
    if (object.activityBundleHashes != null) {
      generator.writeFieldName("activityBundleHashes");
      generator.writeStartArray();
      // Entries must be non-null, because a null Long fails when unboxed for writeNumber. Lists
      // built by the parser never hold null.
      for (Long entry : object.activityBundleHashes) {
        generator.writeNumber(entry);
      }
      generator.writeEndArray();
    }
    if (object.states != null) {
      generator.writeFieldName("states");
      generator.writeStartArray();
      // Each state is written as its own object, so a null entry can't be written here either.
      for (BnetDestinyDirectorNodeStateDefinition entry : object.states) {
        BnetDestinyDirectorNodeStateDefinition.serializeToJson(generator, entry, true);
      }
      generator.writeEndArray();
    }
    if (object.uiModifier != null) {
      generator.writeFieldName("uiModifier");
      generator.writeNumber(object.uiModifier.getValue());
    }

    if (wrapInStartEndObject) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Returns null when serialization throws, so callers can't rely on a non-null string.
    String json = null;
    try {
      json = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyDirectorNodeDefinition", "Failed to serialize ");
    }
    return json;
  }
}
