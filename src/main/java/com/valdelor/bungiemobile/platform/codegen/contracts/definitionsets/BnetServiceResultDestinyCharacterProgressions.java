/*
 * Turns JSON into a result object holding a BnetDestinyCharacterProgressions payload and its
 * definition set, and turns such objects back into JSON. Control runs from parseFromJson into
 * processSingleField, which dispatches by field name to the nested types' parseFromJson. Writing
 * runs through the generator overload of serializeToJson, which calls the nested serializers. The
 * string overload, toString and the Deserializer are thin wrappers over these two paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterProgressions;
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
public class BnetServiceResultDestinyCharacterProgressions extends BnetDataModel {
  
  /**
   * Deserializer holds no state of its own, so one shared instance is enough.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetDestinyCharacterProgressions data;
                  public BnetDefinitionSetDestinyCharacterProgressions definitions;
                
  public static BnetServiceResultDestinyCharacterProgressions parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetServiceResultDestinyCharacterProgressions instance = new BnetServiceResultDestinyCharacterProgressions();

    // Example: given [1,2], the whole array is skipped and null is returned; given a number,
    // nothing is skipped and null is returned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    // An empty object ends the loop at once, giving an instance whose data and definitions are
    // both null.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String field = jp.getCurrentName();

      jp.nextToken();
      processSingleField(instance, field, jp);
      jp.skipChildren();
    }

    return instance;
  }

                                                            
  /**
   * Returns whether the name was one of the two known fields; unknown names change nothing on the
   * instance.
   */
  public static boolean processSingleField(BnetServiceResultDestinyCharacterProgressions instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
        case "data":
                            instance.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDestinyCharacterProgressions.parseFromJson(jp));
                        break;
                    case "definitions":
                            instance.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDefinitionSetDestinyCharacterProgressions.parseFromJson(jp));
                        break;
                
      default:
        parsed = false;
    }

    return parsed;
  }

  public static String serializeToJson(BnetServiceResultDestinyCharacterProgressions object) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

    // Passing true makes the nested call write its own surrounding braces.
    serializeToJson(jgen, object, true);

    jgen.close();
    return writer.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, BnetServiceResultDestinyCharacterProgressions object, boolean includeStartAndEnd) throws IOException {
    // Skipped when includeStartAndEnd is false, so these entries can go into an object the caller
    // has already opened.
    if (includeStartAndEnd) {
      jgen.writeStartObject();
    }

    
                if (object.data != null) {
      jgen.writeFieldName("data");
      BnetDestinyCharacterProgressions.serializeToJson(jgen, object.data, true);
      
    }
                
                // Written after data, so the output order is always data then definitions,
                // whatever the input order was.
                if (object.definitions != null) {
      jgen.writeFieldName("definitions");
      BnetDefinitionSetDestinyCharacterProgressions.serializeToJson(jgen, object.definitions, true);
      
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
      Log.w("BnetServiceResultDestinyCharacterProgressions", "Failed to serialize " );
    }
    return result;
  }

  public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacterProgressions> {

    @Override
    public BnetServiceResultDestinyCharacterProgressions deserializer(JsonParser jp) {
      BnetServiceResultDestinyCharacterProgressions obj = null;
      try {
        obj = parseFromJson(jp);
      }
      catch (IOException | JSONException e) {
        // Only IOException and JSONException are swallowed; runtime exceptions from parsing still
        // propagate.
        e.printStackTrace();
      }
      return obj;
    }
  }
}
