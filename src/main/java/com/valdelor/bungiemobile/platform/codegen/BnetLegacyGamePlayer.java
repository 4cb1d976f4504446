/*
 * Maps a player's per-game details to and from JSON, holding one nested BnetPlayerGameDetails
 * record under each of four game keys. parseFromJson walks the object's fields, and
 * processSingleField hands each matching value to the nested type's own parser on the same stream.
 * serializeToJson writes each non-null record back under its name through the nested writer, which
 * adds its own braces. toString and the Deserializer wrap these and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetLegacyGamePlayer extends BnetDataModel
{
    public static final BnetLegacyGamePlayer.Deserializer DESERIALIZER = new BnetLegacyGamePlayer.Deserializer();

    /**
     * The JSON key must equal this field name exactly, capitals included; a key such as haloReach
     * is not matched and its object is skipped.
     */
    public BnetPlayerGameDetails HaloReach;
    public BnetPlayerGameDetails Halo3Odst;
    public BnetPlayerGameDetails Halo3;
    public BnetPlayerGameDetails Halo2;

    public static BnetLegacyGamePlayer parseFromJson(JsonParser jsonParser) throws IOException, JSONException
    {

        BnetLegacyGamePlayer instance = new BnetLegacyGamePlayer();

        // A value that is not an object is skipped and null is returned, so a caller cannot tell
        // it apart from a JSON null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            processSingleField(instance, fieldName, jsonParser);

            // Skips the object under any unmatched key so the loop can go on to the next field
            // name.
            jsonParser.skipChildren();
       }

        return instance;
    }

    /**
     * Returns true only for the four game keys. Each match replaces any earlier value, so a
     * repeated key keeps the last one.
     */
    public static boolean processSingleField(BnetLegacyGamePlayer instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean parsed = false;

        if ("HaloReach".equals(fieldName))
        {
            // A JSON null leaves the field null; any other value is read by the nested parser from
            // the current token.
            instance.HaloReach = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetPlayerGameDetails.parseFromJson(jsonParser);
            parsed = true;
        }
        else if ("Halo3Odst".equals(fieldName))
        {
            instance.Halo3Odst = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetPlayerGameDetails.parseFromJson(jsonParser);
            parsed = true;
        }
        else if ("Halo3".equals(fieldName))
        {
            instance.Halo3 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetPlayerGameDetails.parseFromJson(jsonParser);
            parsed = true;
        }
        else if ("Halo2".equals(fieldName))
        {
            instance.Halo2 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null :  BnetPlayerGameDetails.parseFromJson(jsonParser);
            parsed = true;
        }

        return parsed;
    }

    public static BnetLegacyGamePlayer parseFromJson(String jsonString) {
        try {

                   JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
                    // Moves onto the opening brace before parsing; any read failure returns null.
                    jsonParser.nextToken();
                    return parseFromJson(jsonParser);
        } catch (IOException | JSONException e) {
 return null;
        }
    }

    public static String serializeToJson(BnetLegacyGamePlayer object) throws IOException
    {
         StringWriter stringWriter = new StringWriter();
         JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
         serializeToJson(generator, object, true);
         // Closing flushes buffered output to the StringWriter, which must happen before its text
         // is read.
         generator.close();
         return stringWriter.toString();
     }


    /**
     * A null game entry is left out rather than written as null, so it reads back as null either
     * way.
     */
    public static void serializeToJson(JsonGenerator generator, BnetLegacyGamePlayer object, boolean writeObjectStartEnd) throws IOException
    {
        if (writeObjectStartEnd)
        {
            generator.writeStartObject();
        }

        if (object.HaloReach != null)
        {
            generator.writeFieldName("HaloReach");
            // Passing true makes the nested writer wrap the record in its own braces after the
            // field name.
            BnetPlayerGameDetails.serializeToJson(generator, object.HaloReach, true);
        }

        if (object.Halo3Odst != null)
        {
            generator.writeFieldName("Halo3Odst");
            BnetPlayerGameDetails.serializeToJson(generator, object.Halo3Odst, true);
        }

        if (object.Halo3 != null)
        {
            generator.writeFieldName("Halo3");
            BnetPlayerGameDetails.serializeToJson(generator, object.Halo3, true);
        }

        if (object.Halo2 != null)
        {
            generator.writeFieldName("Halo2");
            BnetPlayerGameDetails.serializeToJson(generator, object.Halo2, true);
        }

        if (writeObjectStartEnd)
        {
            generator.writeEndObject();
        }
    }

    @Override
     public String toString()
    {
        try
        {
            return serializeToJson(this);
        }
        catch (IOException e)
        {
            // On failure toString logs a warning and returns null.
            Log.w("BnetLegacyGamePlayer", "Failed to serialize ");
            return null;
        }
    }

    /**
     * Prints and swallows parse exceptions, returning null in their place.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacyGamePlayer>
    {
          @Override
          public BnetLegacyGamePlayer deserializer(JsonParser jsonParser)
        {
            try
               {
                   return BnetLegacyGamePlayer.parseFromJson(jsonParser);
               }
               catch (IOException | JSONException e)
               {
                   e.printStackTrace();
                   return null;
               }
          }
     }
}
