/*
 * Maps a talent grid between Jackson's streaming JSON tokens and public nullable fields, in both
 * directions. parseFromJson walks one JSON object and hands each key and its value to
 * processSingleField. That method fills the matching field and passes node and exclusive-set
 * elements to those classes' own parseFromJson. serializeToJson writes the non-null fields back in
 * a fixed order, calling the element classes' serializeToJson for nested objects. The Deserializer
 * wraps parsing behind ClassDeserializer and turns a parse failure into a null result.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyTalentGridDefinition extends BnetDestinyDefinition {

    public BnetDestinyTalentGridDefinition() {
    }

    public Long gridHash;
    public Integer maxGridLevel;
    public Integer gridLevelPerColumn;
    public Long progressionHash;
    /**
     * Once the nodes key is read this is not null: a value that is not an array gives an empty
     * list, and null or non-object elements are dropped, so list positions need not match
     * positions in the JSON array.
     */
    public List<BnetDestinyTalentNodeDefinition> nodes;
    public List<BnetDestinyTalentNodeExclusiveSetDefinition> exclusiveSets;
    public List<Integer> independentNodeIndexes;

    /**
     * Returns the JSON text of this grid, or null after logging a warning if the generator throws
     * an IOException.
     */
    public String toString() {
        String returnValue = null;
        try {
            returnValue = serializeToJson(this);
        } catch ( IOException e ) {
            Log.w("BnetDestinyTalentGridDefinition", "Failed to serialize " );
        }
        return returnValue;
    }

    /**
     * The parser must already be on the object's START_OBJECT token; any other token is skipped,
     * with its children if it opens an array, and null is returned. On success the parser is left
     * on the matching END_OBJECT, so a caller looping over an array can call nextToken straight
     * away.
     */
    public static BnetDestinyTalentGridDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyTalentGridDefinition objectInstance = new BnetDestinyTalentGridDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            // For an unrecognised key whose value is an object or array this skips the whole
            // value; after a handled list or nested object the parser already sits on its END
            // token, so the call does nothing.
            jp.skipChildren();
        }

        return objectInstance;
    }

    /**
     * Returns true for a key this class knows and false otherwise; parseFromJson ignores the
     * result, so unknown keys are simply dropped.
     */
    public static boolean processSingleField(BnetDestinyTalentGridDefinition objectInstance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean returnValue = true;
        switch (fieldName) {

            case "gridHash":
                // getLongValue throws for a non-numeric token such as a string, and that
                // IOException propagates to the caller of parseFromJson.
                objectInstance.gridHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "maxGridLevel":
                objectInstance.maxGridLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "gridLevelPerColumn":
                objectInstance.gridLevelPerColumn = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "progressionHash":
                objectInstance.progressionHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "nodes":

                List<BnetDestinyTalentNodeDefinition> nodes = new ArrayList<BnetDestinyTalentNodeDefinition>();
                // Example: "nodes": null or "nodes": 5 skips this block and stores an empty list;
                // [ {...}, null, {...} ] stores two nodes.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyTalentNodeDefinition item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeDefinition.parseFromJson(jp);
                        if (item != null) // don't add null items
                        {
                            nodes.add(item);
                        }
                    }
                }

                objectInstance.nodes = nodes;
                break;
            case "exclusiveSets":

                List<BnetDestinyTalentNodeExclusiveSetDefinition> exclusiveSets = new ArrayList<BnetDestinyTalentNodeExclusiveSetDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyTalentNodeExclusiveSetDefinition item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeExclusiveSetDefinition.parseFromJson(jp);
                        if (item != null) // don't add null items
                        {
                            exclusiveSets.add(item);
                        }
                    }
                }

                objectInstance.exclusiveSets = exclusiveSets;
                break;
            case "independentNodeIndexes":

                List<Integer> independentNodeIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if (item != null) // don't add null items
                        {
                            independentNodeIndexes.add(item);
                        }
                    }
                }

                objectInstance.independentNodeIndexes = independentNodeIndexes;
                break;
            case "hash":
                // hash is not declared in this class and comes from BnetDestinyDefinition; it is
                // read the same way as gridHash.
                objectInstance.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            default:
                returnValue = false;
                break;
        }

        return returnValue;
    }

    /**
     * The generator buffers its output, so it must be closed before the StringWriter is read, or
     * the returned string may be empty or cut short.
     */
    public static String serializeToJson(BnetDestinyTalentGridDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * With writeStartEnd false the fields are written without braces, so a caller that has already
     * opened an object can merge them into it.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyTalentGridDefinition object, boolean writeStartEnd) throws IOException {
        if ( writeStartEnd ) {
            jg.writeStartObject();
        }

        if (object.gridHash != null) {
            jg.writeFieldName("gridHash");
            jg.writeNumber(object.gridHash);
        }

        if (object.maxGridLevel != null) {
            jg.writeFieldName("maxGridLevel");
            jg.writeNumber(object.maxGridLevel);
        }

        if (object.gridLevelPerColumn != null) {
            jg.writeFieldName("gridLevelPerColumn");
            jg.writeNumber(object.gridLevelPerColumn);
        }

        if (object.progressionHash != null) {
            jg.writeFieldName("progressionHash");
            jg.writeNumber(object.progressionHash);
        }

        // A non-null list is written even when empty, as "nodes":[], so an empty list and a
        // missing key each keep their state through a round trip.
        if( object.nodes != null) {
            jg.writeFieldName("nodes");
            jg.writeStartArray();
            for (BnetDestinyTalentNodeDefinition item : object.nodes) {
                BnetDestinyTalentNodeDefinition.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if( object.exclusiveSets != null) {
            jg.writeFieldName("exclusiveSets");
            jg.writeStartArray();
            for (BnetDestinyTalentNodeExclusiveSetDefinition item : object.exclusiveSets) {
                BnetDestinyTalentNodeExclusiveSetDefinition.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if( object.independentNodeIndexes != null) {
            jg.writeFieldName("independentNodeIndexes");
            jg.writeStartArray();
            for (Integer item : object.independentNodeIndexes) {
                jg.writeNumber(item);
            }
            jg.writeEndArray();
        }

        if (object.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(object.hash);
        }

        if ( writeStartEnd ) {
            jg.writeEndObject();
        }
    }

    /**
     * Adapts parseFromJson to ClassDeserializer: IOException and JSONException are caught and
     * printed, and the method returns null, so callers cannot tell a failed parse from input that
     * was not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentGridDefinition> {

        @Override
        public BnetDestinyTalentGridDefinition deserializer(JsonParser jp) {
            BnetDestinyTalentGridDefinition dest = null;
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

    public static final BnetDestinyTalentGridDefinition.Deserializer DESERIALIZER = new BnetDestinyTalentGridDefinition.Deserializer();

}
