/*
 * Reads and writes a gender definition as a JSON object: a gender hash, a BnetDestinyGender value,
 * a name and a description, plus the hash field inherited from BnetDestinyDefinition.
 * parseFromJson walks the fields and passes each to processSingleField. serializeToJson writes the
 * non-null fields back, and toString and the Deserializer wrap the two directions with error
 * handling.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyGenderDefinition extends BnetDestinyDefinition {
  public Long genderHash;
  public BnetDestinyGender genderType;
  public String genderName;
  public String genderDescription;



  /**
   * Only a START_OBJECT token produces an instance; anything else is skipped and null is returned.
   * The known fields hold scalars, so skipChildren in the loop matters only for unknown fields
   * holding objects or arrays.
   */
  static public BnetDestinyGenderDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetDestinyGenderDefinition instance = new BnetDestinyGenderDefinition();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      instance = null;
    } else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        // move to value, or START_OBJECT/START_ARRAY
        jp.nextToken();
        processSingleField(instance, fieldName, jp);
        jp.skipChildren();
      }
    }

    return instance;
  }
  
  static public boolean processSingleField(BnetDestinyGenderDefinition instance, String parentName, JsonParser jp) throws IOException, JSONException {
    boolean handled = true;

    switch (parentName) {
    case "genderHash":
        // A JSON null sets the field to null; a non-numeric value makes getLongValue throw.
        instance.genderHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
        break;
    case "genderType":
        // The gender may arrive as a number, which is resolved through fromInt, or as any
        // non-numeric token, whose text is passed to fromString.
        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
          if (jp.getCurrentToken().isNumeric()) {
            instance.genderType = BnetDestinyGender.fromInt(jp.getIntValue());
          } else {
            instance.genderType = BnetDestinyGender.fromString(jp.getText());
          }
        } else {
          instance.genderType = null;
        }
        break;
    case "genderName":
        instance.genderName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
    case "genderDescription":
        instance.genderDescription = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
        break;
    // The inherited hash is handled here as well, so a definition's own hash and genderHash are
    // read as two separate fields.
    case "hash":
        instance.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
        break;
    default:
      handled = false;
      break;
    }

    return handled;
  }  

  

  @Override
  public String toString() {
    // Returns null after logging a warning when serialization fails.
    String s = null;
    try {
      s = serializeToJson(this);
    } catch (IOException ex) {
      Log.w("BnetDestinyGenderDefinition", "Failed to serialize ");
    }
    return s;
  }


  static public String serializeToJson(BnetDestinyGenderDefinition object) throws IOException {
    final StringWriter writer = new StringWriter();
    final JsonGenerator GENERATOR = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDestinyGenderDefinition.serializeToJson(GENERATOR, object, true);
    // Closing flushes the generator into the StringWriter before its text is read.
    GENERATOR.close();
    return writer.toString();
  }

  static public void serializeToJson(JsonGenerator generator, BnetDestinyGenderDefinition object, boolean bStartEnd) throws IOException {
    if (bStartEnd) {
      generator.writeStartObject();
    }
    if (object.genderHash != null) {
      generator.writeFieldName("genderHash");
      generator.writeNumber(object.genderHash);
    }
    if (object.genderType != null) {
      generator.writeFieldName("genderType");
      // genderType is always written as its numeric getValue(), even when it was read from a
      // string, so text input comes back as a number.
      generator.writeNumber(object.genderType.getValue());
    }
    if (object.genderName != null) {
      generator.writeFieldName("genderName");
      generator.writeString(object.genderName);
    }
    if (object.genderDescription != null) {
      generator.writeFieldName("genderDescription");
      generator.writeString(object.genderDescription);
    }
    if (object.hash != null) {
      generator.writeFieldName("hash");
      generator.writeNumber(object.hash);
    }
    if (bStartEnd) {
      generator.writeEndObject();
    }
  }

  
  public static final Deserializer DESERIALIZER = new Deserializer();
  
  /**
   * Turns an IOException or JSONException from parseFromJson into a printed stack trace and a null
   * result.
   */
  public static class Deserializer implements ClassDeserializer<BnetDestinyGenderDefinition> {
    @Override
    public BnetDestinyGenderDefinition deserializer(JsonParser jp) {
      BnetDestinyGenderDefinition ret = null;
      try {
        ret = BnetDestinyGenderDefinition.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
      }
      return ret;
    }
  }
}
