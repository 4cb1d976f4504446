/*
 * Reads and writes one JSON object whose only recognised member, "badges", maps numeric ids to
 * badge definitions. parseFromJson walks the object's members and hands each one to
 * processSingleField. That method fills the map and passes every entry's value to the definition
 * type's own parser, while unrecognised members are skipped. serializeToJson does the reverse,
 * writing ids as decimal string keys that Long.parseLong can read back, and toString reuses it.
 * Parsing requires the parser to already sit on the object's START_OBJECT token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyExcellenceBadgeDefinition;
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
 * Collections of excellence badge definitions.
 */
public class BnetDefinitionSetDestinyExcellenceBadges extends BnetDataModel {

    static public class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyExcellenceBadges> {
        /**
         * Returns null when the input is not an object or when parsing throws IOException or
         * JSONException. A NumberFormatException from a non-numeric id is not caught here and
         * reaches the caller.
         */
        public BnetDefinitionSetDestinyExcellenceBadges deserializer(JsonParser jsonParser) {
            try {
                return BnetDefinitionSetDestinyExcellenceBadges.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Holds no state, so one instance can be shared by every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDefinitionSetDestinyExcellenceBadges parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDefinitionSetDestinyExcellenceBadges newObject = new BnetDefinitionSetDestinyExcellenceBadges();

        // The caller must already have advanced onto the value. For an array, skipChildren
        // consumes it through its closing bracket so the caller's cursor lands past it. For a
        // scalar or null it does nothing, and null is returned either way.
        if( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
            jsonParser.skipChildren();
            return null;
        }

        String fieldName = null;
        // Each pass starts on a FIELD_NAME token. The loop stops on the object's own END_OBJECT
        // and leaves it as the current token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            fieldName = jsonParser.getCurrentName();

            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(newObject, fieldName, jsonParser);
            // For an unknown member with an object or array value, this jumps over the whole
            // value. After a known member the cursor already rests on the value's closing token,
            // where skipChildren is a no-op.
            jsonParser.skipChildren();
        }

        return newObject;
    }

    public static boolean processSingleField(BnetDefinitionSetDestinyExcellenceBadges newObject, String fieldName, JsonParser jsonParser) throws IOException,
            JSONException {
        // Returns false for any name other than "badges" and leaves the value for the caller to
        // skip.
        boolean parsed = true;
        switch (fieldName) {
            case "badges":
                {
                    Map<Long, BnetDestinyExcellenceBadgeDefinition> mapValue = new HashMap<Long, BnetDestinyExcellenceBadgeDefinition>();

                    {
                        // Any non-object value, including JSON null, leaves the map empty, so
                        // {"badges": null} yields an empty map rather than a null field.
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                Long key = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        key = null;
                                    } else {
                                        // The key comes from the member name text, so "12345"
                                        // becomes 12345L.
                                        key = Long.parseLong(jsonParser.getText()); // parse Long
                                    }
                                }

                                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                                BnetDestinyExcellenceBadgeDefinition val = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        val = null;
                                    } else {
                                        // The nested parser must leave the cursor on this value's
                                        // last token so that the next nextToken reads the
                                        // following key.
                                        val = BnetDestinyExcellenceBadgeDefinition.parseFromJson(jsonParser); // model class
                                    }
                                }

                                // Entries whose value is JSON null are dropped, and a repeated id
                                // keeps the last value read.
                                if( key != null && val != null )
                                    mapValue.put(key, val);
                            }
                        }
                    }

                    newObject.badges = mapValue;
                }
                break;
            default:
                parsed = false;
        }
        return parsed;
    }



    public static String serializeToJson(BnetDefinitionSetDestinyExcellenceBadges model) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(generator, model, true);
        // Closing flushes the generator's buffered output into the writer, so reading the writer
        // earlier could return partial text.
        generator.close();
        return writer.toString();
    }

    /**
     * With writeStartAndEnd false, the caller must already have opened an object, and this only
     * appends members to it. A null map is omitted and reads back as an unset field, while an
     * empty map writes "badges":{}. Entries come out in HashMap iteration order, not parse order.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyExcellenceBadges object, boolean writeStartAndEnd) throws IOException {
        if( writeStartAndEnd ) {
            generator.writeStartObject();
        }

        {
            if (object.badges != null) {
                generator.writeFieldName("badges");
                {
                    generator.writeStartObject();

                    for(Map.Entry<Long, BnetDestinyExcellenceBadgeDefinition> element : object.badges.entrySet()) {
                        generator.writeFieldName(element.getKey().toString());
                        BnetDestinyExcellenceBadgeDefinition.serializeToJson(generator, element.getValue(), true);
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
     * Badge definitions keyed by id.
     */
        public Map<Long, BnetDestinyExcellenceBadgeDefinition> badges;


    @Override
    public String toString() {
        // Stays null, with a warning logged, if serialization throws, so toString can return null.
        String retval = null;
        try {
            retval = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyExcellenceBadges", "Failed to serialize ");
        }
        return retval;
    }
}
