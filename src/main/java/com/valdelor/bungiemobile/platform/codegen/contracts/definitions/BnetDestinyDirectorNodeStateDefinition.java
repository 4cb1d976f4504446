/*
 * Converts one director node state between a JSON object and a Java object whose only field,
 * "state", is an enum. parseFromJson walks the object's fields and hands each one to
 * processSingleField, which recognizes only "state". serializeToJson writes the state back out as
 * its numeric value. The Deserializer and toString wrap these calls and yield null when they fail.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDirectorNodeState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 * Wraps each valid state of a director node
 */
public class BnetDestinyDirectorNodeStateDefinition extends BnetDataModel {

  /** The state represented by this StateDefinition */
  public BnetDirectorNodeState state;

  public static final Deserializer DESERIALIZER = new Deserializer();

  /** Class deserializer. */
  public static class Deserializer implements ClassDeserializer<BnetDestinyDirectorNodeStateDefinition> {
    @Override
    public BnetDestinyDirectorNodeStateDefinition deserializer(final JsonParser jp) {
      // Any IO or JSON error is printed and turned into null, so a caller gets the same null for
      // malformed input as for input that is not an object.
      try {
        return BnetDestinyDirectorNodeStateDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  /** The constructor. */
  public BnetDestinyDirectorNodeStateDefinition() {}

  /** Parse from json. Used by class deserializer. */
  public static BnetDestinyDirectorNodeStateDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyDirectorNodeStateDefinition result = new BnetDestinyDirectorNodeStateDefinition();

    // Parsing needs the parser on an opening brace; any other token is skipped whole and null
    // returned, which the node definition's "states" loop then drops.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the field name onto its value, so processSingleField reads the value token.
      jp.nextToken();
      BnetDestinyDirectorNodeStateDefinition.processSingleField(result, fieldName, jp);
      // If an unknown field's value is an object or array, this jumps to its closing token so the
      // next nextToken lands on the following field name; on a scalar it does nothing.
      jp.skipChildren();
    }

    return result;
  }

  /** Process a single field by name. */
  public static boolean processSingleField(BnetDestinyDirectorNodeStateDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = false;

    // An unrecognized field name leaves parsed false and the result untouched.
    switch (fieldName) {
      case "state": {
        // The state may arrive as a number or as text: a numeric token goes to fromInt, anything
        // else goes to fromString with its text.
        result.state = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ?
            BnetDirectorNodeState.fromInt(jp.getIntValue()) :
            BnetDirectorNodeState.fromString(jp.getText());
        parsed = true;
        break;
      }
    }

    return parsed;
  }

  /** Serializes the object to a JSON string. */
  public static String serializeToJson(final BnetDestinyDirectorNodeStateDefinition obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDestinyDirectorNodeStateDefinition.serializeToJson(generator, obj, true);
    // Closing the generator flushes buffered output into the writer, so the writer must be read
    // only after this call.
    generator.close();

    return writer.toString();
  }

  /** Writes this object to a JsonGenerator. */
  public static void serializeToJson(JsonGenerator generator, BnetDestinyDirectorNodeStateDefinition object, boolean wrapInStartEndObject) throws IOException {
    // Passing false lets a caller write this field into an object it has already opened.
    if (wrapInStartEndObject) {
      generator.writeStartObject();
    }

    if (object.state != null) {
      generator.writeFieldName("state");
      // The state is always written as its number, even if it was read from text.
      generator.writeNumber(object.state.getValue());
    }

    if (wrapInStartEndObject) {
      generator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Stays null if serialization throws, so toString can return null instead of a string.
    String json = null;
    try {
      json = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDestinyDirectorNodeStateDefinition", "Failed to serialize ");
    }
    return json;
  }
}
