/*
 * Holds a record made of channelHash, index and the inherited hash, and converts it to and from
 * JSON with Jackson's streaming API. parseFromJson steps through one JSON object and passes each
 * key, with the parser on its value token, to processSingleField. serializeToJson writes the
 * non-null fields back in a fixed order. The shared DESERIALIZER and toString wrap those two paths
 * and return null on failure.
 */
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

/**
 * Besides channelHash and index, objects carry the hash field inherited from
 * BnetDestinyDefinition, which both parsing and writing handle under the key "hash".
 */
public class BnetDestinyArtDyeChannelDefinition extends BnetDestinyDefinition {
    ///////////////////////////////////////////////////////////////
    // region fields
    public Long channelHash;

    /**
     * Boxed, so a missing key or JSON null leaves it null and the serializer omits it, while an
     * index of 0 is still written.
     */
    public Integer index;

    // endregion fields
    ///////////////////////////////////////////////////////////////
    // region serialization
    public static BnetDestinyArtDyeChannelDefinition parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyArtDyeChannelDefinition returnValue = new BnetDestinyArtDyeChannelDefinition();
        // Only a START_OBJECT token is parsed. For an array, skipChildren skips to its end and
        // null is returned; for a scalar nothing moves.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return (BnetDestinyArtDyeChannelDefinition)null;
        }

        // iterate the fields
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            processSingleField(returnValue, fieldName, parser);
            // Skips any nested object or array value so the loop's next nextToken reaches the next
            // key; values of unknown keys are dropped this way too.
            parser.skipChildren();
        }
        return returnValue;
    }

    /**
     * Reads the current value token without advancing. Returns false and changes nothing for keys
     * other than channelHash, index and hash.
     */
    public static boolean processSingleField(BnetDestinyArtDyeChannelDefinition returnValue, final String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "channelHash": {
                returnValue.channelHash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            case "index": {
                // A non-numeric token or a number outside the int range throws, which aborts
                // parseFromJson.
                returnValue.index = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getIntValue() : null;
                break;
            }
            case "hash": {
                returnValue.hash = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getLongValue() : null;
                break;
            }
            default:
                handled = false;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyArtDyeChannelDefinition object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyArtDyeChannelDefinition.serializeToJson(generator, object, true);
        // Closing flushes the generator's buffer into the StringWriter; without it the returned
        // text could be cut short.
        generator.close();
        return stringWriter.toString();
    }

    // Serializes all the members out.
    // Assumes the generator is in the correct state to allow the fields to be written out.
    // if writeStartAndEnd is true, will mark the start and end of the object;
    // if false, it is assumed the calling code will do that
    public static void serializeToJson(JsonGenerator generator, BnetDestinyArtDyeChannelDefinition object, boolean writeStartAndEnd) throws IOException {
        // false suits a caller that has already opened an object and will close it. Fields are
        // written as channelHash, index, then hash.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }

        if (object.channelHash != null) {
            generator.writeFieldName("channelHash");
            generator.writeNumber(object.channelHash);
        }
        if (object.index != null) {
            generator.writeFieldName("index");
            generator.writeNumber(object.index);
        }
        if (object.hash != null) {
            generator.writeFieldName("hash");
            generator.writeNumber(object.hash);
        }

        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyArtDyeChannelDefinition> {

        @Override
        public BnetDestinyArtDyeChannelDefinition deserializer(JsonParser parser) {
            BnetDestinyArtDyeChannelDefinition returnValue = null;
            try {
                returnValue = BnetDestinyArtDyeChannelDefinition.parseFromJson(parser);
            } catch (IOException|JSONException e) {
                // Failures are printed and swallowed, so null reaches the caller both for an error
                // and for a non-object token.
                e.printStackTrace();
            }
            return returnValue;
        }
    }

    // endregion serialization
    ///////////////////////////////////////////////////////////////
    // region contract overrides

    @Override
    public String toString() {
        // Gives the JSON text, or null after logging a warning if serialization throws.
        String returnValue = null;
        try {
            returnValue = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyArtDyeChannelDefinition", "Failed to serialize ");
        }
        return returnValue;
    }

    // endregion contract overrides
    ///////////////////////////////////////////////////////////////
    // region statics

    public static final BnetDestinyArtDyeChannelDefinition.Deserializer DESERIALIZER = new BnetDestinyArtDyeChannelDefinition.Deserializer();

    // endregion statics
}
