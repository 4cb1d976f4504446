/*
 * Reads and writes a JSON object carrying three id-keyed maps: "nodeSteps", "perks" and "stats".
 * parseFromJson loops over the object's members and routes each one through processSingleField.
 * Each of the three cases there builds a HashMap the same way and delegates every entry's value to
 * the matching definition type's parser. serializeToJson writes back whichever maps are non-null,
 * in the fixed order nodeSteps, perks, stats, with ids as decimal strings. toString builds on that
 * method. Any caller of parseFromJson must first move the parser onto the object's START_OBJECT.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyNodeStepSummaryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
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
 * Collections of node step, perk and stat definitions.
 */
public class BnetDefinitionSetDestinyExplorerNodeSteps extends BnetDataModel {

    static public class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyExplorerNodeSteps> {
        /**
         * Folds every IOException or JSONException into a null result after printing the stack
         * trace. That null cannot be told apart from the null returned for non-object input.
         */
        public BnetDefinitionSetDestinyExplorerNodeSteps deserializer(JsonParser jsonParser) {
            try {
                return BnetDefinitionSetDestinyExplorerNodeSteps.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Stateless, so this single shared instance can serve all callers.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDefinitionSetDestinyExplorerNodeSteps parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDefinitionSetDestinyExplorerNodeSteps newObject = new BnetDefinitionSetDestinyExplorerNodeSteps();

        // If the current value is not an object, skipChildren discards it when it is an array and
        // leaves a scalar as is, and the method returns null. For example, a VALUE_NULL input
        // returns null with the cursor unmoved.
        if( jsonParser.getCurrentToken() != JsonToken.START_OBJECT ) {
            jsonParser.skipChildren();
            return null;
        }

        String fieldName = null;
        // The loop relies on the object being well formed. It ends with the cursor on this
        // object's END_OBJECT, which is what a caller parsing an enclosing structure expects.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            fieldName = jsonParser.getCurrentName();

            // Steps from the member name to its value, because processSingleField expects the
            // cursor on the value itself.
            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(newObject, fieldName, jsonParser);
            // Unrecognised members with object or array values are stepped over here in one go.
            // Recognised ones have already been consumed up to their closing token, so this call
            // then has no effect.
            jsonParser.skipChildren();
        }

        return newObject;
    }

    public static boolean processSingleField(BnetDefinitionSetDestinyExplorerNodeSteps newObject, String fieldName, JsonParser jsonParser) throws IOException,
            JSONException {
        // Each map case replaces its field outright, so if a name appears twice in the input only
        // the second map survives.
        boolean parsed = true;
        switch (fieldName) {
            case "nodeSteps":
                {
                    Map<Long, BnetDestinyNodeStepSummaryDefinition> mapValue = new HashMap<Long, BnetDestinyNodeStepSummaryDefinition>();

                    {
                        // When nodeSteps is not an object, for example null or an array, an empty
                        // map is still assigned. A JSON null therefore produces an empty map, not
                        // a null field.
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                Long key = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        key = null;
                                    } else {
                                        // The id is parsed from the member name, so "42" becomes
                                        // 42L. Text that is not a valid long throws
                                        // NumberFormatException.
                                        key = Long.parseLong(jsonParser.getText()); // parse Long
                                    }
                                }

                                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                                BnetDestinyNodeStepSummaryDefinition val = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        val = null;
                                    } else {
                                        // Each value parser must stop on the last token of its own
                                        // value, or the loop's next nextToken would read the wrong
                                        // token.
                                        val = BnetDestinyNodeStepSummaryDefinition.parseFromJson(jsonParser); // model class
                                    }
                                }

                                // A null definition is never stored, so callers can expect
                                // non-null values. A repeated id overwrites the earlier entry.
                                if( key != null && val != null )
                                    mapValue.put(key, val);
                            }
                        }
                    }

                    newObject.nodeSteps = mapValue;
                }
                break;
            case "perks":
                {
                    // Built the same way as nodeSteps, with the same rules on non-object input,
                    // null values and duplicate ids.
                    Map<Long, BnetDestinySandboxPerkDefinition> mapValue = new HashMap<Long, BnetDestinySandboxPerkDefinition>();

                    {
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                Long key = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        key = null;
                                    } else {
                                        key = Long.parseLong(jsonParser.getText()); // parse Long
                                    }
                                }

                                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                                BnetDestinySandboxPerkDefinition val = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        val = null;
                                    } else {
                                        // Same cursor contract as the other value parsers: stop on
                                        // the value's final token.
                                        val = BnetDestinySandboxPerkDefinition.parseFromJson(jsonParser); // model class
                                    }
                                }

                                if( key != null && val != null )
                                    mapValue.put(key, val);
                            }
                        }
                    }

                    newObject.perks = mapValue;
                }
                break;
            case "stats":
                {
                    // Same construction and rules as the two maps above.
                    Map<Long, BnetDestinyStatDefinition> mapValue = new HashMap<Long, BnetDestinyStatDefinition>();

                    {
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                Long key = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        key = null;
                                    } else {
                                        key = Long.parseLong(jsonParser.getText()); // parse Long
                                    }
                                }

                                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                                BnetDestinyStatDefinition val = null;
                                {
                                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        val = null;
                                    } else {
                                        val = BnetDestinyStatDefinition.parseFromJson(jsonParser); // model class
                                    }
                                }

                                if( key != null && val != null )
                                    mapValue.put(key, val);
                            }
                        }
                    }

                    // Assigned even when empty, so the field is non-null whenever "stats" appeared
                    // in the input.
                    newObject.stats = mapValue;
                }
                break;
            default:
                // An unrecognised name reports false. parseFromJson ignores that result and skips
                // the value itself.
                parsed = false;
        }
        return parsed;
    }



    public static String serializeToJson(BnetDefinitionSetDestinyExplorerNodeSteps model) throws IOException {
        StringWriter writer = new StringWriter();
        // The generator comes from an application-wide factory. Whatever settings that factory
        // carries apply to this output.
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(generator, model, true);
        // close flushes buffered output into the StringWriter, so the returned string is complete
        // only because this runs first.
        generator.close();
        return writer.toString();
    }

    /**
     * Passing false for writeStartAndEnd lets a caller embed these members in an object it has
     * already started. Each block is written only when its map is non-null, so an object with all
     * three unset yields just {}.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyExplorerNodeSteps object, boolean writeStartAndEnd) throws IOException {
        if( writeStartAndEnd ) {
            generator.writeStartObject();
        }

        {
            if (object.nodeSteps != null) {
                generator.writeFieldName("nodeSteps");
                {
                    generator.writeStartObject();

                    for(Map.Entry<Long, BnetDestinyNodeStepSummaryDefinition> element : object.nodeSteps.entrySet()) {
                        // Long.toString gives the decimal form, for example 42L becomes "42",
                        // which the parser's Long.parseLong reads back to the same key.
                        generator.writeFieldName(element.getKey().toString());
                        BnetDestinyNodeStepSummaryDefinition.serializeToJson(generator, element.getValue(), true);
                    }
                    // Closes the nodeSteps object before the next block begins.
                    generator.writeEndObject();
                }
            }

        }
        {
            if (object.perks != null) {
                generator.writeFieldName("perks");
                {
                    generator.writeStartObject();

                    // Iteration follows HashMap order, so entry order can differ from the parsed
                    // input.
                    for(Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                        generator.writeFieldName(element.getKey().toString());
                        BnetDestinySandboxPerkDefinition.serializeToJson(generator, element.getValue(), true);
                    }
                    generator.writeEndObject();
                }
            }

        }
        {
            if (object.stats != null) {
                generator.writeFieldName("stats");
                {
                    generator.writeStartObject();

                    // Same key encoding and ordering as the two blocks above.
                    for(Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                        generator.writeFieldName(element.getKey().toString());
                        BnetDestinyStatDefinition.serializeToJson(generator, element.getValue(), true);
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
     * Node step definitions keyed by id.
     */
        public Map<Long, BnetDestinyNodeStepSummaryDefinition> nodeSteps;

    /**
     * Perk definitions keyed by id.
     */
        public Map<Long, BnetDestinySandboxPerkDefinition> perks;

    /**
     * Stat definitions keyed by id.
     */
        public Map<Long, BnetDestinyStatDefinition> stats;


    @Override
    public String toString() {
        String retval = null;
        try {
            // Uses the standalone overload, so the result is one complete JSON object.
            retval = serializeToJson(this);
        } catch (IOException e) {
            // On failure the warning is logged and null is returned instead of a string.
            Log.w("BnetDefinitionSetDestinyExplorerNodeSteps", "Failed to serialize ");
        }
        return retval;
    }
}
