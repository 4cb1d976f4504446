/*
 * Represents a service response holding a BnetDestinyAccountSummary under "data" and a
 * BnetDefinitionSetDestinyAccountSummary under "definitions", and converts it to and from JSON
 * with a Jackson streaming parser and generator. parseFromJson loops over the keys of one object,
 * routing each through processSingleField, which calls the nested types' parsers. The
 * serializeToJson overloads write the two fields back. DESERIALIZER adapts parseFromJson to
 * ClassDeserializer, replacing exceptions with null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountSummary;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAccountSummary extends BnetDataModel {
    /**
     * One stateless instance serves all callers, since the Deserializer keeps no fields of its
     * own.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyAccountSummary data;
    public BnetDefinitionSetDestinyAccountSummary definitions;

    public BnetServiceResultDestinyAccountSummary() {
    }

    public static BnetServiceResultDestinyAccountSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAccountSummary instance = new BnetServiceResultDestinyAccountSummary();

        // The fresh instance is discarded when the current token is not START_OBJECT. In that case
        // the value is skipped and null returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }

        // loop until we hit the END_OBJECT
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // read the property name then the value (which moves us past the name)
            final String currentFieldName = jp.getCurrentName();
            jp.nextToken();

            // process the field, then skip whatever of its value was left unread
            processSingleField(instance, currentFieldName, jp);
            // This skip only advances past values processSingleField left unread, such as an
            // object or array under an unrecognised key. Scalars and fully parsed objects are
            // unaffected.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Reports whether the key was recognised: false for anything but "data" and "definitions", in
     * which case the instance is left unchanged.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAccountSummary instance, String currentFieldName, JsonParser jp) throws IOException, JSONException {
        boolean handledSingleField = true;

        switch (currentFieldName) {
            case "data":
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyAccountSummary.parseFromJson(jp) : null;
                break;
            case "definitions":
                // An explicit JSON null clears the field, even if an earlier duplicate key had set
                // it.
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyAccountSummary.parseFromJson(jp) : null;
                break;
            default:
                handledSingleField = false;
        }

        return handledSingleField;
    }

    public static String serializeToJson(BnetServiceResultDestinyAccountSummary object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Fields are emitted in a fixed order, data then definitions, whatever order they had when
     * parsed. Unset fields are skipped.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyAccountSummary object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }

        if (object.data != null) {
            jg.writeFieldName("data");
            BnetDestinyAccountSummary.serializeToJson(jg, object.data, true);
        }

        if (object.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyAccountSummary.serializeToJson(jg, object.definitions, true);
        }

        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            // On IOException a warning is logged and null is returned in place of the JSON text.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyAccountSummary", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAccountSummary> {
        @Override
        public BnetServiceResultDestinyAccountSummary deserializer(JsonParser jp) {
            BnetServiceResultDestinyAccountSummary instance = null;
            try {
                // Any IOException or JSONException is printed, and the caller receives null.
                instance = BnetServiceResultDestinyAccountSummary.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
