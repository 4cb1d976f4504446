/*
 * Holds a talent node's current and next stat lists and converts them to and from JSON with
 * Jackson's streaming API. parseFromJson loops over an object's fields, and processSingleField
 * builds each list by calling BnetDestinyStat.parseFromJson on every array element.
 * serializeToJson writes the lists back by calling BnetDestinyStat's serializer for each entry.
 * The Deserializer and toString wrap these so that failures come back as null instead of an
 * exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

public class BnetDestinyTalentNodeStat extends BnetDataModel {

    /**
     * Returns null both for non-object input and for any IOException or JSONException, which is
     * only printed.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNodeStat> {

        @Override
        public BnetDestinyTalentNodeStat deserializer(final JsonParser jp) {

            BnetDestinyTalentNodeStat parsedTalentNodeStat = null;
            try {
                parsedTalentNodeStat = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return parsedTalentNodeStat;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Null when the key is absent; an empty list when the key holds null or a non-array value.
     */
    public List<BnetDestinyStat> currentNodeStats;
    public List<BnetDestinyStat> nextNodeStats;


    /**
     * Parse the current JSON object into an object model
     * @param jp
     *     The JSON object representing an instance of BnetDestinyTalentNodeStat
     * @return
     *     The parsed instance, or null if the current token is not the start of an object
     * @throws IOException
     * @throws JSONException
     */
    public static BnetDestinyTalentNodeStat parseFromJson(final JsonParser jp) throws IOException, JSONException {
        
        BnetDestinyTalentNodeStat instance = new BnetDestinyTalentNodeStat();

        // Requires the parser to be on START_OBJECT; otherwise skipChildren steps past an array or
        // object value and the method returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {

            // skipChildren after each field passes over an unrecognized object or array value.
            // After a parsed list the parser is on END_ARRAY, where it does nothing.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }

    public static boolean processSingleField(final BnetDestinyTalentNodeStat instance, final String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean fieldParsed = true;

        switch (fieldName) {
            case "currentNodeStats":
                // Each element is parsed in place, and a JSON null element, or one the stat parser
                // returns as null, is skipped, so [null, {...}] yields at most one entry. A
                // non-array value leaves the list empty but not null.
                instance.currentNodeStats = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        final BnetDestinyStat anItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStat.parseFromJson(jp));

                        // Add anItem to the list
                        if (anItem != null) {
                            instance.currentNodeStats.add(anItem);
                        }
                    }
                }
                break;
            case "nextNodeStats":
                instance.nextNodeStats = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        final BnetDestinyStat anItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStat.parseFromJson(jp));

                        // Add anItem to the list
                        if (anItem != null) {
                            instance.nextNodeStats.add(anItem);
                        }
                    }
                }
                break;
            default:
                fieldParsed = false;
                break;
        }
        
        return fieldParsed;
    }


    /**
     * The generator is closed before the writer is read, so that its buffered output is flushed
     * into the writer.
     */
    public static String serializeToJson(final BnetDestinyTalentNodeStat instance) throws IOException {

        final StringWriter writer = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();

        return writer.toString();
    }

    /**
     * With false, only the fields are written, into an object the caller has opened and will
     * close. A null list is left out, while an empty one is written as [].
     */
    public static void serializeToJson(final JsonGenerator jsonGen, final BnetDestinyTalentNodeStat instance, boolean toStartObject) throws IOException {

        if (toStartObject) {
            jsonGen.writeStartObject();
        }

        if (instance.currentNodeStats != null) {
            jsonGen.writeFieldName("currentNodeStats");
            jsonGen.writeStartArray();
            for (final BnetDestinyStat anItem : instance.currentNodeStats) {
                BnetDestinyStat.serializeToJson(jsonGen, anItem, true);
            }
            jsonGen.writeEndArray();
        }

        if (instance.nextNodeStats != null) {
            jsonGen.writeFieldName("nextNodeStats");
            jsonGen.writeStartArray();
            for (final BnetDestinyStat anItem : instance.nextNodeStats) {
                BnetDestinyStat.serializeToJson(jsonGen, anItem, true);
            }
            jsonGen.writeEndArray();
        }

        if (toStartObject) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Logs a warning and returns null when serialization throws.
     */
    @Override
    public String toString() {

        String serializeString = null;
        try {
            serializeString = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyTalentNodeStat", "Failed to serialize ");
        }

        return serializeString;
    }
}
