/*
 * Converts between JSON and a result object that pairs a BnetDestinyBondAdvisors payload with its
 * definition set, handing each part to that type's own static parse and serialize methods. Reading
 * goes through parseFromJson, which walks the object's fields and passes each one to
 * processSingleField. Writing goes through the generator overload of serializeToJson, which the
 * string overload and toString reuse. Deserializer adapts parseFromJson to the ClassDeserializer
 * interface.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.bonds.BnetDestinyBondAdvisors;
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
public class BnetServiceResultDestinyBondAdvisors extends BnetDataModel {
  
  public static final Deserializer DESERIALIZER = new Deserializer();

  public BnetDestinyBondAdvisors data;
                  public BnetDefinitionSetDestinyBondAdvisors definitions;
                
  /**
   * The parser must already sit on the opening brace. On any other token the value is skipped and
   * null is returned, whereas an empty object {} yields an instance with both fields null.
   */
  public static BnetServiceResultDestinyBondAdvisors parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetServiceResultDestinyBondAdvisors instance = new BnetServiceResultDestinyBondAdvisors();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String field = jp.getCurrentName();

      jp.nextToken();
      processSingleField(instance, field, jp);
      // skipChildren acts only when the current token opens an object or array, so it discards the
      // whole value of an unrecognized field and does nothing on scalars or closing tokens.
      jp.skipChildren();
    }

    return instance;
  }

                                                            
  public static boolean processSingleField(BnetServiceResultDestinyBondAdvisors instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;
    switch (fieldName) {
        case "data":
                            // A JSON null sets the field to null without calling the nested
                            // parser.
                            instance.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDestinyBondAdvisors.parseFromJson(jp));
                        break;
                    case "definitions":
                            instance.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                    ? (null)
                    : (BnetDefinitionSetDestinyBondAdvisors.parseFromJson(jp));
                        break;
                
      default:
        parsed = false;
    }

    return parsed;
  }

  public static String serializeToJson(BnetServiceResultDestinyBondAdvisors object) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

    serializeToJson(jgen, object, true);

    // Closing flushes the generator's buffered output into the writer, and the writer's contents
    // are complete only after this.
    jgen.close();
    return writer.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, BnetServiceResultDestinyBondAdvisors object, boolean includeStartAndEnd) throws IOException {
    if (includeStartAndEnd) {
      jgen.writeStartObject();
    }

    
                // Null fields are left out rather than written as null, so with only definitions
                // set the output is {"definitions":{...}} and with neither set it is {}.
                if (object.data != null) {
      jgen.writeFieldName("data");
      BnetDestinyBondAdvisors.serializeToJson(jgen, object.data, true);
      
    }
                
                if (object.definitions != null) {
      jgen.writeFieldName("definitions");
      BnetDefinitionSetDestinyBondAdvisors.serializeToJson(jgen, object.definitions, true);
      
    }
                

    if (includeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // The result stays null if serialization throws, so toString can return null; the logged
    // warning carries no exception detail.
    String result = null;
    try {
      result = serializeToJson(this);
    }
    catch (IOException e) {
      Log.w("BnetServiceResultDestinyBondAdvisors", "Failed to serialize " );
    }
    return result;
  }

  public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyBondAdvisors> {

    @Override
    public BnetServiceResultDestinyBondAdvisors deserializer(JsonParser jp) {
      BnetServiceResultDestinyBondAdvisors obj = null;
      try {
        obj = parseFromJson(jp);
      }
      catch (IOException | JSONException e) {
        // Checked parse failures are printed and swallowed, so a null result covers both a failed
        // parse and input that was not an object.
        e.printStackTrace();
      }
      return obj;
    }
  }
}
