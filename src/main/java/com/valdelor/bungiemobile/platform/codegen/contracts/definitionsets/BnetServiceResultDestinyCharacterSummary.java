/*
 * Parses and writes JSON for a result that carries a BnetDestinyCharacterSummary payload together
 * with its definition set. parseFromJson expects the parser on an opening brace, loops over the
 * fields and passes each one to processSingleField. That method delegates to the nested types'
 * parsers and maps JSON null to Java null. serializeToJson writes only non-null fields, while
 * toString and Deserializer wrap these methods and turn failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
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
public class BnetServiceResultDestinyCharacterSummary extends BnetDataModel {
  
  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetDestinyCharacterSummary data;
                  /**
                   * Null when missing or given as JSON null, and then omitted on output.
                   */
                  public BnetDefinitionSetDestinyCharacterSummary definitions;
                
  public static BnetServiceResultDestinyCharacterSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetServiceResultDestinyCharacterSummary instance = new BnetServiceResultDestinyCharacterSummary();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // Null here means the value was not an object, which differs from {}: an empty object yields
      // an instance with both fields null.
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String field = jp.getCurrentName();

      // Moves from the field name to its value, so processSingleField sees the value's first
      // token.
      jp.nextToken();
      processSingleField(instance, field, jp);
      // Does nothing unless the current token opens an object or array, so only a compound value
      // left unconsumed is skipped.
      jp.skipChildren();
    }

    return instance;
  }

                                                            
  public static boolean processSingleField(BnetServiceResultDestinyCharacterSummary instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
        case "data":
                            instance.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDestinyCharacterSummary.parseFromJson(jp));
                        break;
                    case "definitions":
                            instance.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDefinitionSetDestinyCharacterSummary.parseFromJson(jp));
                        break;
                
      // Unrecognized names leave the value unread, and the caller's skipChildren then discards it.
      default:
        parsed = false;
    }

    return parsed;
  }

  public static String serializeToJson(BnetServiceResultDestinyCharacterSummary object) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

    serializeToJson(jgen, object, true);

    // Closing flushes the buffered output; without it the returned string could be empty or cut
    // short.
    jgen.close();
    return writer.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, BnetServiceResultDestinyCharacterSummary object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jgen.writeStartObject();
    }

    
                if (object.data != null) {
      jgen.writeFieldName("data");
      BnetDestinyCharacterSummary.serializeToJson(jgen, object.data, true);
      
    }
                
                if (object.definitions != null) {
      jgen.writeFieldName("definitions");
      BnetDefinitionSetDestinyCharacterSummary.serializeToJson(jgen, object.definitions, true);
      
    }
                

    if (includeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    String result = null;
    try {
      result = serializeToJson(this);
    }
    catch (IOException e) {
      // Logs without the exception and returns null, so toString output must be null-checked
      // before use.
      Log.w("BnetServiceResultDestinyCharacterSummary", "Failed to serialize " );
    }
    return result;
  }

  public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacterSummary> {

    @Override
    public BnetServiceResultDestinyCharacterSummary deserializer(JsonParser jp) {
      BnetServiceResultDestinyCharacterSummary obj = null;
      try {
        obj = parseFromJson(jp);
      }
      catch (IOException | JSONException e) {
        // Parse errors are printed rather than rethrown, and the method then returns null.
        e.printStackTrace();
      }
      return obj;
    }
  }
}
