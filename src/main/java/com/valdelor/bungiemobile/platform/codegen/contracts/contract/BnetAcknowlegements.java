/*
 * Maps a JSON object with two optional BnetAckState values, keyed "triumphs" and "gearManager", to
 * and from this model using Jackson's streaming API. parseFromJson walks the object's fields and
 * passes each one to processSingleField, which hands nested values to BnetAckState.
 * serializeToJson writes the non-null fields back out. toString and the nested Deserializer are
 * thin wrappers over these two paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetAcknowlegements extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The parser must already be on the object's START_OBJECT token. Any other token, including a
     * JSON null, has its children skipped and yields null. An empty {} yields an instance with
     * both fields null, and a repeated key keeps its last value.
     */
    public static BnetAcknowlegements parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetAcknowlegements obj = new BnetAcknowlegements();

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            processSingleField(obj, fieldName, parser);
            // processSingleField leaves unknown keys unread, so without this an object or array
            // under such a key would be walked as this object's fields. skipChildren jumps to its
            // close and does nothing on scalars or end tokens.
            parser.skipChildren();
        }
        return obj;
    }

    /**
     * Returns false for an unrecognised key without consuming it. parseFromJson ignores the result
     * and relies on its skipChildren call.
     */
    public static boolean processSingleField(BnetAcknowlegements obj, String fieldName, JsonParser parser) throws IOException, JSONException {

        switch(fieldName) {

            case "triumphs": {
                obj.triumphs = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetAckState.parseFromJson(parser);
                break;
            }
            case "gearManager": {
                obj.gearManager = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetAckState.parseFromJson(parser);
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }

    public static String serializeToJson(BnetAcknowlegements obj) throws IOException {
        StringWriter dest = new StringWriter();
        // The text is read only after close, because closing flushes the generator's buffer into
        // the StringWriter.
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(dest);
        serializeToJson(gen, obj, true);
        gen.close();
        return dest.toString();
    }

    /**
     * Null fields are left out rather than written as null, so parsing the output restores the
     * same nulls. With writeStartAndEnd false, only the field pairs are written into an object the
     * caller has already opened.
     */
    public static void serializeToJson(JsonGenerator generator, BnetAcknowlegements obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            generator.writeStartObject();

        if (obj.triumphs != null) {
            generator.writeFieldName("triumphs");
            BnetAckState.serializeToJson(generator, obj.triumphs, true);
        }
        if (obj.gearManager != null) {
            generator.writeFieldName("gearManager");
            BnetAckState.serializeToJson(generator, obj.gearManager, true);
        }

        if (writeStartAndEnd)
            generator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return BnetAcknowlegements.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetAcknowlegements", "Failed to serialize ");
            return null;
        }
    }

    // Fields -------------------------------------------------------

    public BnetAckState triumphs;

    public BnetAckState gearManager;

    // Deserializer -------------------------------------------------------

    public static class Deserializer implements ClassDeserializer<BnetAcknowlegements> {
        @Override
        public BnetAcknowlegements deserializer(JsonParser parser) {
            try {
                // Both exception types are printed and turned into null. A null result therefore
                // covers a failure as well as a non-object token.
                return BnetAcknowlegements.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
