/*
 * Holds one service response made of a BnetDestinyAccount payload and its
 * BnetDefinitionSetDestinyAccount definitions, and converts it to and from JSON with Jackson's
 * streaming parser and generator. parseFromJson walks the object's keys and passes each value to
 * processSingleField, which hands nested objects to the payload and definition-set parsers.
 * serializeToJson writes the same two keys back. DESERIALIZER offers parsing through
 * ClassDeserializer and turns failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAccount extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyAccount data;
    public BnetDefinitionSetDestinyAccount definitions;

    public BnetServiceResultDestinyAccount() {
    }

    public static BnetServiceResultDestinyAccount parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAccount instance = new BnetServiceResultDestinyAccount();

        // The parser must already rest on the object's opening brace. For any other token, such as
        // a bare string or an array, the value is skipped and null comes back.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

        // loop until we hit the END_OBJECT
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // read the property name then the value (which moves us past the name)
            final String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            // process the field, then skip whatever of its value was left unread
            processSingleField(instance, currentFieldName, jp);
            // After a nested parse the parser sits on that object's END_OBJECT, so this skip does
            // nothing. It matters for unknown keys, where an unread object or array value would
            // otherwise be read as more fields.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns true only for "data" and "definitions"; any other key leaves the instance untouched.
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAccount instance, String currentFieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledSingleField = true;

        switch (currentFieldName) {
            case "data":
                // A JSON null is stored as null without calling the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyAccount.parseFromJson(jp) : null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyAccount.parseFromJson(jp) : null;
                break;
            default:
                handledSingleField = false;
        }

        return handledSingleField;
    }

    public static String serializeToJson(BnetServiceResultDestinyAccount object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEndObject false, only the key/value pairs are written, so a caller can
     * merge them into an object it has already opened. Null fields are left out rather than
     * written as null.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyAccount object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }

        if (object.data != null) {
            jg.writeFieldName("data");
            BnetDestinyAccount.serializeToJson(jg, object.data, true);
        }

        if (object.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyAccount.serializeToJson(jg, object.definitions, true);
        }

        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyAccount", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAccount> {
        @Override
        public BnetServiceResultDestinyAccount deserializer(JsonParser jp) {
            BnetServiceResultDestinyAccount instance = null;
            try {
                // An IOException or JSONException is printed and becomes a null result, the same
                // result a non-object value gives.
                instance = BnetServiceResultDestinyAccount.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
