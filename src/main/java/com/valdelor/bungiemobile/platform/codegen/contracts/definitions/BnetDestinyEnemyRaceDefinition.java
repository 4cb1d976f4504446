package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Data model for an enemy race definition. The "hash" key fills the inherited hash field, and the
 * other keys fill the fields declared here.
 */
public class BnetDestinyEnemyRaceDefinition extends BnetDestinyDefinition {
  public Long raceHash;
  public String identifier;
  public String raceName;
  public String description;
  public String iconPath;

  public static final Deserializer DESERIALIZER = new Deserializer();

  public static class Deserializer implements ClassDeserializer<BnetDestinyEnemyRaceDefinition> {
    @Override
    public BnetDestinyEnemyRaceDefinition deserializer(final JsonParser jp) {
      try {
        // Any IOException or JSONException is printed and turned into a null result.
        return BnetDestinyEnemyRaceDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return null;
    }
  }

  /**
   * Parses a BnetDestinyEnemyRaceDefinition object from the specified JsonParser.
   * @param jp The JsonParser to parse from.
   * @return A new BnetDestinyEnemyRaceDefinition object that was parsed, or null if one could not be parsed.
   * @throws IOException if anything goes wrong
   * @throws JSONException if a nested value cannot be parsed
   */
  @SuppressWarnings("deprecation")
  public static BnetDestinyEnemyRaceDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyEnemyRaceDefinition ret = new BnetDestinyEnemyRaceDefinition();
    // A non-object value is skipped and yields null, leaving the parser past it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

    String curName;
    while ((jp.nextToken()) != JsonToken.END_OBJECT) {
      curName = jp.getCurrentName();
      jp.nextToken();
      BnetDestinyEnemyRaceDefinition.processSingleField(ret, curName, jp);
      // Skips nested values of unknown fields. After a handled scalar this does nothing.
      jp.skipChildren();
    }
    return ret;
  }

  /**
   * Parses a single field from a Json object into an existing object.
   * @param output The BnetDestinyEnemyRaceDefinition object that will have the field set.
   * @param fieldName The name of the field to be parsed.
   * @param jp The JsonParser that has the data to be added to the field.
   * @throws IOException if anything goes wrong
   * @throws JSONException if a nested value cannot be parsed
   * @return true if the field name was recognized
   */
  @SuppressWarnings("deprecation")
  public static boolean processSingleField(BnetDestinyEnemyRaceDefinition output, String fieldName, final JsonParser jp) throws IOException, JSONException {
    switch(fieldName) {
      case "raceHash": {
        // Read as long so hashes above the int range survive.
        output.raceHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
        return true;
      }
      case "identifier": {
        // HTML entities are decoded on read, and the decoded text is what gets serialized.
        output.identifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "raceName": {
        output.raceName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "description": {
        output.description = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "iconPath": {
        output.iconPath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        return true;
      }
      case "hash": {
        // Sets the hash field inherited from BnetDestinyDefinition, which is why this case is last
        // and separate from the race fields.
        output.hash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
        return true;
      }

      // Unknown keys are ignored, and the caller skips their values.
      default: return false;
    }

  }

  /**
   * Serializes a BnetDestinyEnemyRaceDefinition object into a JSON string.
   * @param value The BnetDestinyEnemyRaceDefinition object that needs to be serialized.
   * @return String Json string of the input object.
   * @throws IOException if anything goes wrong
   */
  public static String serializeToJson(BnetDestinyEnemyRaceDefinition value) throws IOException {
    StringWriter output = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(output);
    BnetDestinyEnemyRaceDefinition.serializeToJson(jgen, value, true);
    // Close before reading the writer, so that buffered output is flushed into it.
    jgen.close();
    return output.toString();
  }

  /**
   * Serializes a BnetDestinyEnemyRaceDefinition object into a JsonGenerator.
   * @param jgen The JsonGenerator to write the serialized object to.
   * @param value The BnetDestinyEnemyRaceDefinition object that needs to be serialized.
   * @param writeStartEnd If true, will write the start and end brackets for an object.
   * @throws IOException if anything goes wrong
   */
  public static void serializeToJson(JsonGenerator jgen, BnetDestinyEnemyRaceDefinition value, boolean writeStartEnd) throws IOException {
    // With writeStartEnd false, only the fields are written, for use inside an object the caller
    // opened.
    if (writeStartEnd) { jgen.writeStartObject();}

    // Null fields are omitted. Reading the result back gives null for each of them.
    if (value.raceHash != null) {
      jgen.writeFieldName("raceHash");
      jgen.writeNumber(value.raceHash);
    }
    if (value.identifier != null) {
      jgen.writeFieldName("identifier");
      jgen.writeString(value.identifier);
    }
    if (value.raceName != null) {
      jgen.writeFieldName("raceName");
      jgen.writeString(value.raceName);
    }
    if (value.description != null) {
      jgen.writeFieldName("description");
      jgen.writeString(value.description);
    }
    if (value.iconPath != null) {
      jgen.writeFieldName("iconPath");
      jgen.writeString(value.iconPath);
    }
    if (value.hash != null) {
      jgen.writeFieldName("hash");
      jgen.writeNumber(value.hash);
    }

    if (writeStartEnd) {jgen.writeEndObject();}
  }

  @Override
  public String toString() {
    try {
      return serializeToJson(this);
    } catch (IOException e) {
      // Serialization failure is logged and toString returns null.
      Log.w("BnetDestinyEnemyRaceDefinition", "Failed to serialize ");
    }
    return null;
  }

}
