/*
 * Holds the two sprite references of a grimoire image and converts them to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks one JSON object field by field and
 * hands each name and value token to processSingleField, which fills image or smallImage through
 * BnetSpriteDefinition and ignores other names. serializeToJson writes the non-null fields back,
 * either as a standalone string or into a caller's generator, and toString reuses the string form.
 * The nested Deserializer wraps parsing so that failures print a stack trace and yield null
 * instead of throwing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetSpriteDefinition;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetDestinyGrimoireImageDefinition extends BnetDataModel {

    /**
     * Expects the parser to sit on the object's opening token; on any other token it skips that
     * value and returns null. In the loop the parser moves from the field name to its value, and
     * skipChildren then consumes any nested object or array that processSingleField left unread,
     * so an unknown object-valued field does not derail the loop.
     */
    public static BnetDestinyGrimoireImageDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyGrimoireImageDefinition object = new BnetDestinyGrimoireImageDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          object = null;
        } else {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jp.getCurrentName();
              jp.nextToken();
              BnetDestinyGrimoireImageDefinition.processSingleField(object, fieldName, jp);
              jp.skipChildren();
          }
        }
        return object;
    }

    /**
     * Unrecognised names return false without moving the parser, and the caller's skipChildren
     * drops their value. A JSON null sets the field to null rather than leaving it unchanged.
     */
    public static boolean processSingleField(BnetDestinyGrimoireImageDefinition object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyFound = true;

        switch (fieldName) {
        case "image":
            object.image = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetSpriteDefinition.parseFromJson(jp);
            break;
        case "smallImage":
            object.smallImage = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetSpriteDefinition.parseFromJson(jp);
            break;
        default:
            propertyFound = false;
            break;
        }
        return propertyFound;
    }

    /**
     * The generator is closed before the writer is read so that buffered output reaches the
     * string.
     */
    public static String serializeToJson(BnetDestinyGrimoireImageDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Passing false lets a caller write these fields into an object it has already opened. Null
     * fields are omitted rather than written as JSON null, so parsing the output leaves them null
     * again.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyGrimoireImageDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (null != object.image) {
            jg.writeFieldName("image");
            BnetSpriteDefinition.serializeToJson(jg, object.image, true);
        }
        if (null != object.smallImage) {
            jg.writeFieldName("smallImage");
            BnetSpriteDefinition.serializeToJson(jg, object.smallImage, true);
        }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Because IOException and JSONException are caught, callers get null both for a non-object
     * value and for a parse failure.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireImageDefinition> {

        @Override
        public BnetDestinyGrimoireImageDefinition deserializer(JsonParser jp) {
            BnetDestinyGrimoireImageDefinition result = null;

            try {
                result = parseFromJson(jp);

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    public BnetSpriteDefinition image;
  public BnetSpriteDefinition smallImage;
  @Override
    public String toString() {
        // Returns null, after a warning log, if serialization fails.
        String json = null;
        try {
            json = BnetDestinyGrimoireImageDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireImageDefinition", "Failed to serialize ");
        }
        return json;
    }
}
