/*
 * Reads and writes a JSON object whose single recognised member, "recordBooks", maps numeric ids
 * to record book definitions. parseFromJson iterates the members and passes each to
 * processSingleField, which builds the map and lets the definition type parse every value.
 * Unrecognised members are skipped. serializeToJson writes the map back with decimal-string keys,
 * and toString uses it. The parser must be positioned on START_OBJECT before parsing starts.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * A collection of record book definitions.
 */
public class BnetDefinitionSetDestinyRecordBookStatus extends BnetDataModel {

    static public class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyRecordBookStatus> {
        /**
         * Returns null after printing the stack trace for IOException or JSONException, and also
         * returns null for non-object input.
         */
        public BnetDefinitionSetDestinyRecordBookStatus deserializer(JsonParser jsonParser) {
            try {
                return BnetDefinitionSetDestinyRecordBookStatus.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Has no fields, so sharing one instance is enough.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDefinitionSetDestinyRecordBookStatus parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDefinitionSetDestinyRecordBookStatus newObject = new BnetDefinitionSetDestinyRecordBookStatus();

        // The caller must have advanced to the value first. A non-object value is consumed, if it
        // is an array, or left in place, if it is a scalar, and null is returned.
        if( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
            jsonParser.skipChildren();
            return null;
        }

        String fieldName = null;
        // Runs once per member and finishes on this object's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            fieldName = jsonParser.getCurrentName();

            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(newObject, fieldName, jsonParser);
            // Discards the value of a member processSingleField did not handle. After
            // "recordBooks" the cursor is already on the map's END_OBJECT, so nothing more is
            // skipped.
            jsonParser.skipChildren();
        }

        return newObject;
    }

    public static boolean processSingleField(BnetDefinitionSetDestinyRecordBookStatus newObject, String fieldName, JsonParser jsonParser) throws IOException,
            JSONException {
        // Only "recordBooks" is recognised. Anything else returns false without touching the
        // value.
        boolean parsed = true;
        switch (fieldName) {
            case "recordBooks":
                {
                    Map<Long, BnetDestinyRecordBookDefinition> mapValue = new HashMap<Long, BnetDestinyRecordBookDefinition>();

                    {
                        // A non-object value such as null still results in an empty map being
                        // assigned, not a null field.
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                Long key = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        key = null;
                                    } else {
                                        // Parses the member name as the id, so "7" becomes 7L. A
                                        // non-numeric name throws NumberFormatException.
                                        key = Long.parseLong(jsonParser.getText()); // parse Long
                                    }
                                }

                                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                                BnetDestinyRecordBookDefinition val = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        val = null;
                                    } else {
                                        // The value parser has to finish on its value's last token
                                        // so the next key is read correctly.
                                        val = BnetDestinyRecordBookDefinition.parseFromJson(jsonParser); // model class
                                    }
                                }

                                // Null definitions are left out, and a repeated id keeps the value
                                // that came last.
                                if( key != null && val != null )
                                    mapValue.put(key, val);
                            }
                        }
                    }

                    newObject.recordBooks = mapValue;
                }
                break;
            default:
                parsed = false;
        }
        return parsed;
    }



    public static String serializeToJson(BnetDefinitionSetDestinyRecordBookStatus model) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(generator, model, true);
        generator.close();
        // Valid only because close ran first and flushed the generator into the writer.
        return writer.toString();
    }

    /**
     * writeStartAndEnd false writes only the member, into an object the caller has opened. A null
     * map is skipped, and an empty one writes "recordBooks":{}. Entries follow HashMap iteration
     * order.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyRecordBookStatus object, boolean writeStartAndEnd) throws IOException {
        if( writeStartAndEnd ) {
            generator.writeStartObject();
        }

        {
            if (object.recordBooks != null) {
                generator.writeFieldName("recordBooks");
                {
                    generator.writeStartObject();

                    for(Map.Entry<Long, BnetDestinyRecordBookDefinition> element : object.recordBooks.entrySet()) {
                        // The decimal key text matches what Long.parseLong expects when the output
                        // is read back.
                        generator.writeFieldName(element.getKey().toString());
                        BnetDestinyRecordBookDefinition.serializeToJson(generator, element.getValue(), true);
                    }
                    generator.writeEndObject();
                }
            }

        }
        if( writeStartAndEnd ) {
            generator.writeEndObject();
        }
    }

        /**
         * Null until a "recordBooks" member is parsed or the field is set directly. When non-null,
         * serializeToJson writes it out.
         */
        public Map<Long, BnetDestinyRecordBookDefinition> recordBooks;


    @Override
    public String toString() {
        // Null is returned, after a logged warning, if serialization fails.
        String retval = null;
        try {
            retval = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyRecordBookStatus", "Failed to serialize ");
        }
        return retval;
    }
}
