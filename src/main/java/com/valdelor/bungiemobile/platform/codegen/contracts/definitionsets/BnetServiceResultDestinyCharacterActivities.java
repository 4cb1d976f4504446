/*
 * Maps a result object to and from JSON, the result pairing a BnetDestinyCharacterActivities
 * payload with its matching definition set. parseFromJson reads each field name, moves to the
 * value and lets processSingleField choose the nested parser, then skips any compound value left
 * unread. Serialization mirrors this and writes data first, then definitions. Both toString and
 * Deserializer build on these static methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterActivities;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 * Service method return data type containing both the data and its
 * definitions.
 */
public class BnetServiceResultDestinyCharacterActivities extends BnetDataModel {
  
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Null when the field is absent or given as JSON null; serialization then leaves it out.
   */
  public BnetDestinyCharacterActivities data;
                  public BnetDefinitionSetDestinyCharacterActivities definitions;
                
  public static BnetServiceResultDestinyCharacterActivities parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetServiceResultDestinyCharacterActivities instance = new BnetServiceResultDestinyCharacterActivities();

    // Callers must place the parser on the object's opening brace before calling.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String field = jp.getCurrentName();

      jp.nextToken();
      processSingleField(instance, field, jp);
      // Needed for unknown fields whose value is an object or array: without it the loop would
      // read that value's inner tokens as fields of this object.
      jp.skipChildren();
    }

    return instance;
  }

                                                            
  public static boolean processSingleField(BnetServiceResultDestinyCharacterActivities instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
        case "data":
                            // JSON null is checked first, so the nested parser only ever sees real
                            // values.
                            instance.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDestinyCharacterActivities.parseFromJson(jp));
                        break;
                    case "definitions":
                            instance.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDefinitionSetDestinyCharacterActivities.parseFromJson(jp));
                        break;
                
      default:
        parsed = false;
    }

    return parsed;
  }

  public static String serializeToJson(BnetServiceResultDestinyCharacterActivities object) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

    serializeToJson(jgen, object, true);

    // Must run before the writer is read, since the generator buffers output until it is flushed
    // or closed.
    jgen.close();
    return writer.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, BnetServiceResultDestinyCharacterActivities object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jgen.writeStartObject();
    }

    
                // Example: with data set and definitions null, the output is {"data":{...}} with
                // no definitions entry.
                if (object.data != null) {
      jgen.writeFieldName("data");
      BnetDestinyCharacterActivities.serializeToJson(jgen, object.data, true);
      
    }
                
                if (object.definitions != null) {
      jgen.writeFieldName("definitions");
      BnetDefinitionSetDestinyCharacterActivities.serializeToJson(jgen, object.definitions, true);
      
    }
                

    if (includeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // toString returns null rather than throwing when serialization fails; only a bare warning is
    // logged.
    String result = null;
    try {
      result = serializeToJson(this);
    }
    catch (IOException e) {
      Log.w("BnetServiceResultDestinyCharacterActivities", "Failed to serialize " );
    }
    return result;
  }

  public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacterActivities> {

    @Override
    public BnetServiceResultDestinyCharacterActivities deserializer(JsonParser jp) {
      BnetServiceResultDestinyCharacterActivities obj = null;
      try {
        obj = parseFromJson(jp);
      }
      catch (IOException | JSONException e) {
        // The stack trace is printed and null is returned, so callers must null-check the result.
        e.printStackTrace();
      }
      return obj;
    }
  }
}
