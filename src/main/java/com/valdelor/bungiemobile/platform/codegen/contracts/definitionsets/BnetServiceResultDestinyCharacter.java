/*
 * Reads and writes the JSON form of a result holding a BnetDestinyCharacter payload plus its
 * BnetDefinitionSetDestinyCharacter definitions. parseFromJson loops over the object's fields and
 * routes each one through processSingleField, which calls the nested types' parsers.
 * serializeToJson writes the fields back through the nested serializers, and toString reuses the
 * string form. The shared DESERIALIZER exposes parsing as a ClassDeserializer that never throws
 * checked exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacter;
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
public class BnetServiceResultDestinyCharacter extends BnetDataModel {
  
  /**
   * Deserializer holds no fields, so this one instance can serve every caller.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetDestinyCharacter data;
                  public BnetDefinitionSetDestinyCharacter definitions;
                
  public static BnetServiceResultDestinyCharacter parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetServiceResultDestinyCharacter instance = new BnetServiceResultDestinyCharacter();

    // A start token that is not an object, such as an array or a scalar, is skipped whole and
    // produces null instead of an instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    // Each pass reads a field name, advances to its value and dispatches it; if a name repeats,
    // the later value replaces the earlier one.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String field = jp.getCurrentName();

      jp.nextToken();
      processSingleField(instance, field, jp);
      jp.skipChildren();
    }

    return instance;
  }

                                                            
  /**
   * Matches names exactly and case-sensitively. For any other name it returns false and leaves the
   * instance untouched, and parseFromJson ignores that result.
   */
  public static boolean processSingleField(BnetServiceResultDestinyCharacter instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
        case "data":
                            instance.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDestinyCharacter.parseFromJson(jp));
                        break;
                    case "definitions":
                            instance.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDefinitionSetDestinyCharacter.parseFromJson(jp));
                        break;
                
      default:
        parsed = false;
    }

    return parsed;
  }

  public static String serializeToJson(BnetServiceResultDestinyCharacter object) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

    // The one-argument overload always writes a complete object with its braces.
    serializeToJson(jgen, object, true);

    jgen.close();
    return writer.toString();
  }

  /**
   * With includeStartAndEnd false, only the field entries are written, for a caller that opens and
   * closes the enclosing object itself.
   */
  public static void serializeToJson(JsonGenerator jgen, BnetServiceResultDestinyCharacter object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jgen.writeStartObject();
    }

    
                if (object.data != null) {
      jgen.writeFieldName("data");
      BnetDestinyCharacter.serializeToJson(jgen, object.data, true);
      
    }
                
                if (object.definitions != null) {
      jgen.writeFieldName("definitions");
      BnetDefinitionSetDestinyCharacter.serializeToJson(jgen, object.definitions, true);
      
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
      Log.w("BnetServiceResultDestinyCharacter", "Failed to serialize " );
    }
    return result;
  }

  public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyCharacter> {

    @Override
    public BnetServiceResultDestinyCharacter deserializer(JsonParser jp) {
      BnetServiceResultDestinyCharacter obj = null;
      try {
        obj = parseFromJson(jp);
      }
      catch (IOException | JSONException e) {
        // Returns null on a parse failure after printing the stack trace.
        e.printStackTrace();
      }
      return obj;
    }
  }
}
