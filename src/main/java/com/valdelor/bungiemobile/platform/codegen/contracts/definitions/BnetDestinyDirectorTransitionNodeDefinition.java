package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetTileMap;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDirectorTransitionType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Data model for one director transition node, read from and written to JSON. Fields are boxed so
 * that a missing or JSON-null value stays null rather than becoming 0.
 */
public class BnetDestinyDirectorTransitionNodeDefinition extends BnetDataModel {
  public String identifier;
  public Integer positionX;
  public Integer positionY;
  public Long transitionBookHash;
  public BnetDirectorTransitionType transitionType;
  public Integer width;
  public Integer height;
  public Integer parallaxIndex;
  public String imagePath;
  public String alphaImagePath;
  public String destinationBackgroundImagePath;
  public String destinationDetailImagePath;
  public String destinationContextImagePath;
  public String label;
  public BnetTileMap tileMap;
  public String mapImage;

  public static final Deserializer DESERIALIZER = new Deserializer();

  public static class Deserializer implements ClassDeserializer<BnetDestinyDirectorTransitionNodeDefinition> {
    @Override
    public BnetDestinyDirectorTransitionNodeDefinition deserializer(final JsonParser jp) {
      try {
        return BnetDestinyDirectorTransitionNodeDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return null;
    }
  }

  /**
   * Parses a BnetDestinyDirectorTransitionNodeDefinition object from the specified JsonParser.
   * @param jp The JsonParser to parse from.
   * @return A new BnetDestinyDirectorTransitionNodeDefinition object that was parsed, or null if one could not be parsed.
   * @throws IOException if anything goes wrong
   * @throws JSONException if a nested value cannot be parsed
   */
  @SuppressWarnings("deprecation")
  public static BnetDestinyDirectorTransitionNodeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyDirectorTransitionNodeDefinition ret = new BnetDestinyDirectorTransitionNodeDefinition();
    // A non-object value, such as an array or scalar, is skipped whole before returning null, so
    // the parser is left past it and an enclosing parse can go on.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

    String curName;
    // Each pass reads one field: the name token first, then its value.
    while ((jp.nextToken()) != JsonToken.END_OBJECT) {
      curName = jp.getCurrentName();
      // Moves from the field name onto its value, which processSingleField expects to be current.
      jp.nextToken();
      BnetDestinyDirectorTransitionNodeDefinition.processSingleField(ret, curName, jp);
      // Skips a nested object or array that processSingleField ignored, such as an unknown field.
      // When a nested value was parsed, the parser already stands on its end token, and Jackson's
      // skipChildren does nothing there.
      jp.skipChildren();
    }
    return ret;
  }

  /**
   * Parses a single field from a Json object into an existing object.
   * @param output The BnetDestinyDirectorTransitionNodeDefinition object that will have the field set.
   * @param fieldName The name of the field to be parsed.
   * @param jp The JsonParser that has the data to be added to the field.
   * @throws IOException if anything goes wrong
   * @throws JSONException if a nested value cannot be parsed
   * @return true if the field name was recognized
   */
  @SuppressWarnings("deprecation")
  public static boolean processSingleField(BnetDestinyDirectorTransitionNodeDefinition output, String fieldName, final JsonParser jp) throws IOException, JSONException {
    switch(fieldName) {
      case "identifier": {
        // Strings are HTML-unescaped on read but written back unchanged, so "A &amp; B" is read as
        // "A & B" and serialized as "A & B".
        output.identifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "positionX": {
        // getIntValue throws an IOException subtype when the number does not fit an int, which
        // fails the whole node.
        output.positionX = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "positionY": {
        output.positionY = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "transitionBookHash": {
        // Hashes are read as long so that values above the int range are kept.
        output.transitionBookHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
        return true;
      }
      case "transitionType": {
        // check to see if "transitionType" is an integer
        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
          // The type may arrive as a number or as a name. Either way the serializer writes it back
          // as the number from getValue().
          if (jp.getCurrentToken().isNumeric()) {
            output.transitionType = BnetDirectorTransitionType.fromInt(jp.getIntValue());
          } else {
            output.transitionType = BnetDirectorTransitionType.fromString(jp.getText());
          }
        } else {
          output.transitionType = null;
        }
        return true;
      }
      case "width": {
        output.width = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "height": {
        output.height = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "parallaxIndex": {
        output.parallaxIndex = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        return true;
      }
      case "imagePath": {
        output.imagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "alphaImagePath": {
        output.alphaImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "destinationBackgroundImagePath": {
        output.destinationBackgroundImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "destinationDetailImagePath": {
        output.destinationDetailImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "destinationContextImagePath": {
        output.destinationContextImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "label": {
        output.label = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "tileMap": {
        // Nested object, parsed in place. The parser is left on its closing brace.
        output.tileMap = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetTileMap.parseFromJson(jp);
        return true;
      }
      case "mapImage": {
        output.mapImage = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }

      // Unrecognized fields leave output untouched. Their values are skipped by the calling loop.
      default: return false;
    }

  }

  /**
   * Serializes a BnetDestinyDirectorTransitionNodeDefinition object into a JSON string.
   * @param value The BnetDestinyDirectorTransitionNodeDefinition object that needs to be serialized.
   * @return String Json string of the input object.
   * @throws IOException if anything goes wrong
   */
  public static String serializeToJson(BnetDestinyDirectorTransitionNodeDefinition value) throws IOException {
    StringWriter output = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(output);
    BnetDestinyDirectorTransitionNodeDefinition.serializeToJson(jgen, value, true);
    // Closing the generator flushes buffered output into the writer. Reading the writer before
    // this can give incomplete JSON.
    jgen.close();
    return output.toString();
  }

  /**
   * Serializes a BnetDestinyDirectorTransitionNodeDefinition object into a JsonGenerator.
   * @param jgen The JsonGenerator to write the serialized object to.
   * @param value The BnetDestinyDirectorTransitionNodeDefinition object that needs to be serialized.
   * @param writeStartEnd If true, will write the start and end brackets for an object.
   * @throws IOException if anything goes wrong
   */
  public static void serializeToJson(JsonGenerator jgen, BnetDestinyDirectorTransitionNodeDefinition value, boolean writeStartEnd) throws IOException {
    // Passing false writes only the fields, so a caller can add them to an object it has already
    // opened.
    if (writeStartEnd) { jgen.writeStartObject();}

    // Null fields are left out entirely, so on reading back a null field and an absent one both
    // end up null.
    if (value.identifier != null) {
      jgen.writeFieldName("identifier");
      jgen.writeString(value.identifier);
    }
    if (value.positionX != null) {
      jgen.writeFieldName("positionX");
      jgen.writeNumber(value.positionX);
    }
    if (value.positionY != null) {
      jgen.writeFieldName("positionY");
      jgen.writeNumber(value.positionY);
    }
    if (value.transitionBookHash != null) {
      jgen.writeFieldName("transitionBookHash");
      jgen.writeNumber(value.transitionBookHash);
    }
    if (value.transitionType != null) {
      jgen.writeFieldName("transitionType");
      // Always written as the numeric value, even when it was read as a name.
      jgen.writeNumber(value.transitionType.getValue());
    }
    if (value.width != null) {
      jgen.writeFieldName("width");
      jgen.writeNumber(value.width);
    }
    if (value.height != null) {
      jgen.writeFieldName("height");
      jgen.writeNumber(value.height);
    }
    if (value.parallaxIndex != null) {
      jgen.writeFieldName("parallaxIndex");
      jgen.writeNumber(value.parallaxIndex);
    }
    if (value.imagePath != null) {
      jgen.writeFieldName("imagePath");
      jgen.writeString(value.imagePath);
    }
    if (value.alphaImagePath != null) {
      jgen.writeFieldName("alphaImagePath");
      jgen.writeString(value.alphaImagePath);
    }
    if (value.destinationBackgroundImagePath != null) {
      jgen.writeFieldName("destinationBackgroundImagePath");
      jgen.writeString(value.destinationBackgroundImagePath);
    }
    if (value.destinationDetailImagePath != null) {
      jgen.writeFieldName("destinationDetailImagePath");
      jgen.writeString(value.destinationDetailImagePath);
    }
    if (value.destinationContextImagePath != null) {
      jgen.writeFieldName("destinationContextImagePath");
      jgen.writeString(value.destinationContextImagePath);
    }
    if (value.label != null) {
      jgen.writeFieldName("label");
      jgen.writeString(value.label);
    }
    if (value.tileMap != null) {
      jgen.writeFieldName("tileMap");
      BnetTileMap.serializeToJson(jgen, value.tileMap, true);
    }
    if (value.mapImage != null) {
      jgen.writeFieldName("mapImage");
      jgen.writeString(value.mapImage);
    }

    if (writeStartEnd) {jgen.writeEndObject();}
  }

  @Override
  public String toString() {
    try {
      // Returns null instead of text if serialization throws, with only a warning logged.
      return serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyDirectorTransitionNodeDefinition", "Failed to serialize ");
    }
    return null;
  }

}
