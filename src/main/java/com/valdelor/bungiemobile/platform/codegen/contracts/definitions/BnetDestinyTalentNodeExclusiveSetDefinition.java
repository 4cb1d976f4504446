/*
 * Reads and writes an exclusive set, which here is only a list of integer node indexes, using the
 * same streaming pattern as the grid and node classes. parseFromJson feeds each key to
 * processSingleField, which fills nodeIndexes and reports other keys as unknown. serializeToJson
 * writes the list back, and Deserializer wraps parsing for ClassDeserializer callers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyTalentNodeExclusiveSetDefinition extends BnetDataModel {

    public BnetDestinyTalentNodeExclusiveSetDefinition() {
    }

    /**
     * Null until a nodeIndexes key is read; after that it is a list, empty if the value was not an
     * array, with JSON null elements left out.
     */
    public List<Integer> nodeIndexes;

    /**
     * Returns null after a logged warning if serialising throws an IOException.
     */
    public String toString() {
        String returnValue = null;
        try {
            returnValue = serializeToJson(this);
        } catch ( IOException e ) {
            Log.w("BnetDestinyTalentNodeExclusiveSetDefinition", "Failed to serialize " );
        }
        return returnValue;
    }

    /**
     * Requires the parser on START_OBJECT and leaves it on the matching END_OBJECT; any other
     * token is skipped and null returned, which the grid's exclusiveSets loop uses to drop such
     * entries.
     */
    public static BnetDestinyTalentNodeExclusiveSetDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyTalentNodeExclusiveSetDefinition objectInstance = new BnetDestinyTalentNodeExclusiveSetDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            jp.skipChildren();
        }

        return objectInstance;
    }

    public static boolean processSingleField(BnetDestinyTalentNodeExclusiveSetDefinition objectInstance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean returnValue = true;
        switch (fieldName) {

            case "nodeIndexes":

                List<Integer> nodeIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Example: [3, null, 5] gives [3, 5]; a string element makes getIntValue
                        // throw.
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if (item != null) // don't add null items
                        {
                            nodeIndexes.add(item);
                        }
                    }
                }

                objectInstance.nodeIndexes = nodeIndexes;
                break;
            // Any other key is ignored here; parseFromJson then skips its value.
            default:
                returnValue = false;
                break;
        }

        return returnValue;
    }

    public static String serializeToJson(BnetDestinyTalentNodeExclusiveSetDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * An empty nodeIndexes list is written as [] while a null one is left out, so after a round
     * trip each keeps its state.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyTalentNodeExclusiveSetDefinition object, boolean writeStartEnd) throws IOException {
        if ( writeStartEnd ) {
            jg.writeStartObject();
        }

        if( object.nodeIndexes != null) {
            jg.writeFieldName("nodeIndexes");
            jg.writeStartArray();
            for (Integer item : object.nodeIndexes) {
                jg.writeNumber(item);
            }
            jg.writeEndArray();
        }

        if ( writeStartEnd ) {
            jg.writeEndObject();
        }
    }

    /**
     * Turns both checked exception types into a printed stack trace and a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNodeExclusiveSetDefinition> {

        @Override
        public BnetDestinyTalentNodeExclusiveSetDefinition deserializer(JsonParser jp) {
            BnetDestinyTalentNodeExclusiveSetDefinition dest = null;
            try {
                dest = parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dest;
        }

    }

    /**
     * Stateless, so this single instance can be shared.
     */
    public static final BnetDestinyTalentNodeExclusiveSetDefinition.Deserializer DESERIALIZER = new BnetDestinyTalentNodeExclusiveSetDefinition.Deserializer();

}
