/*
 * Holds thirteen maps, each from a numeric id to a definition object, and converts them to and
 * from JSON with Jackson's streaming parser and generator. Parsing enters through the String
 * overload or the DESERIALIZER; both reach parseFromJson(JsonParser), which walks the top-level
 * object and passes each field to processSingleField. That method builds a fresh HashMap for
 * whichever known map the field name matches. Serialization runs the other way, writing each
 * non-null map as a nested object keyed by the id's decimal text. toString reuses the serializer,
 * so logging an instance prints its JSON.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;

/**
 * Each public map field stays null until its key is met while parsing, or until a caller assigns
 * it; the serializer omits null maps entirely.
 */
public class BnetDefinitionSetDestinyAggregateActivityStats extends BnetDataModel {
    /**
     * Map keys come from JSON field names parsed with Long.parseLong, so the parser never stores a
     * null key or a null value in any of these maps.
     */
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;

    //
    // JSON serialization
    //

    public static BnetDefinitionSetDestinyAggregateActivityStats parseFromJson(String str) {
        // Stays null when the input is not a JSON object or when reading fails, so callers must
        // check the result.
        BnetDefinitionSetDestinyAggregateActivityStats ret = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(str);
            // Moves the parser onto the first token, normally START_OBJECT. The stream overload
            // requires that token to be current; without this step the current token is null and
            // the overload would return null.
            jp.nextToken();
            ret = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            // Both a malformed document and an I/O failure end in the same null result, with no
            // logging, so the cause cannot be told apart here.
            ret = null;
        }

        return ret;
    }

    /**
     * Precondition: the parser's current token is the START_OBJECT of this value. On a normal
     * return the parser sits on the matching END_OBJECT, so the caller's next nextToken reads
     * whatever follows the object.
     */
    public static BnetDefinitionSetDestinyAggregateActivityStats parseFromJson(JsonParser jp) throws IOException, JSONException {

        // Created before the type check, and simply dropped if the value turns out not to be an
        // object.
        BnetDefinitionSetDestinyAggregateActivityStats ret = new BnetDefinitionSetDestinyAggregateActivityStats();

        // A value such as an array or a number is not an error here: the method returns null
        // instead of throwing.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // For an array this consumes its contents, leaving the parser on the closing
            // END_ARRAY. For a scalar it does nothing, so the caller still resumes right after the
            // value.
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token and stops at the object's closing brace.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Steps from the field name onto the first token of its value, which is where
            // processSingleField expects to start.
            jp.nextToken();

            // The boolean result is ignored. An unknown field name just falls through, leaving the
            // parser on the value's first token.
            processSingleField( ret, fieldname, jp );

            // Keeps the loop aligned whatever processSingleField did. If an unknown field, or a
            // known field holding an array, left the parser on START_OBJECT or START_ARRAY, the
            // whole value is skipped. After a known map has been read, the parser already sits on
            // END_OBJECT and this call does nothing.
            jp.skipChildren();
        }

        return ret;
    }

    /**
     * Returns true when fieldname matches one of the thirteen map names and that map has been
     * replaced; otherwise it returns false without moving the parser. Being public and static, it
     * also lets other code feed single fields into an existing instance.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAggregateActivityStats ret, String fieldname, JsonParser jp) throws IOException, JSONException {

        // Every branch below repeats this pattern, differing only in the map field and the
        // definition type whose parseFromJson reads each entry.
        if ("activities".equals(fieldname)) {
            // A new map is assigned even when the JSON value is not an object, so "activities":
            // null or an array yields an empty map rather than a null field.
            Map<Long, BnetDestinyActivityDefinition> collection = new HashMap<Long, BnetDestinyActivityDefinition>();

            // Entries are read only from an object; any other value leaves the map empty, and the
            // caller's skipChildren steps past it.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Each iteration begins on a FIELD_NAME holding the id text and ends on the last
                // token of its value, so the loop sees the closing brace exactly once.
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    // The field name is read as a signed decimal long, e.g. "3159615086" becomes
                    // 3159615086L. A name that is not such a number throws NumberFormatException
                    // out of the parse.
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    // The nested parseFromJson is entered on the value's START_OBJECT and is
                    // expected to leave the parser on its END_OBJECT. If it stopped short, the
                    // next nextToken would misread inner tokens as ids.
                    BnetDestinyActivityDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp);

                    // A JSON null value, or a nested parse that returns null because the value was
                    // not an object, drops that id. If an id appears twice, the later value
                    // replaces the earlier one in the HashMap.
                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            // Replaces any map already set on ret, so if the same field name appears twice in the
            // document, the later occurrence wins.
            ret.activities = collection;
            return true;
        }

        // Same key, value and empty-map rules as the activities branch.
        if ("destinations".equals(fieldname)) {
            Map<Long, BnetDestinyDestinationDefinition> collection = new HashMap<Long, BnetDestinyDestinationDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyDestinationDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.destinations = collection;
            return true;
        }

        if ("places".equals(fieldname)) {
            Map<Long, BnetDestinyPlaceDefinition> collection = new HashMap<Long, BnetDestinyPlaceDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyPlaceDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.places = collection;
            return true;
        }

        if ("activityTypes".equals(fieldname)) {
            Map<Long, BnetDestinyActivityTypeDefinition> collection = new HashMap<Long, BnetDestinyActivityTypeDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyActivityTypeDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.activityTypes = collection;
            return true;
        }

        // The items map follows the same rules, with each value read by the inventory item
        // definition's own parser.
        if ("items".equals(fieldname)) {
            Map<Long, BnetDestinyInventoryItemDefinition> collection = new HashMap<Long, BnetDestinyInventoryItemDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyInventoryItemDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.items = collection;
            return true;
        }

        if ("buckets".equals(fieldname)) {
            Map<Long, BnetDestinyInventoryBucketDefinition> collection = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyInventoryBucketDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.buckets = collection;
            return true;
        }

        if ("perks".equals(fieldname)) {
            Map<Long, BnetDestinySandboxPerkDefinition> collection = new HashMap<Long, BnetDestinySandboxPerkDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinySandboxPerkDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.perks = collection;
            return true;
        }

        // Talent grid entries are read the same way; a grid whose value is not an object is left
        // out of the map.
        if ("talentGrids".equals(fieldname)) {
            Map<Long, BnetDestinyTalentGridDefinition> collection = new HashMap<Long, BnetDestinyTalentGridDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyTalentGridDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.talentGrids = collection;
            return true;
        }

        if ("statGroups".equals(fieldname)) {
            Map<Long, BnetDestinyStatGroupDefinition> collection = new HashMap<Long, BnetDestinyStatGroupDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyStatGroupDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.statGroups = collection;
            return true;
        }

        if ("progressionMappings".equals(fieldname)) {
            Map<Long, BnetDestinyProgressionMappingDefinition> collection = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyProgressionMappingDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.progressionMappings = collection;
            return true;
        }

        if ("stats".equals(fieldname)) {
            Map<Long, BnetDestinyStatDefinition> collection = new HashMap<Long, BnetDestinyStatDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyStatDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.stats = collection;
            return true;
        }

        if ("progressions".equals(fieldname)) {
            Map<Long, BnetDestinyProgressionDefinition> collection = new HashMap<Long, BnetDestinyProgressionDefinition>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyProgressionDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.progressions = collection;
            return true;
        }

        // Last recognised name; the map's values are material requirement objects, but the keys
        // are still parsed as longs like the others.
        if ("materialRequirements".equals(fieldname)) {
            Map<Long, BnetDestinyMaterialRequirement> collection = new HashMap<Long, BnetDestinyMaterialRequirement>();

            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while( jp.nextToken() != JsonToken.END_OBJECT ) {
                    Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                    jp.nextToken();
                    BnetDestinyMaterialRequirement value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);

                    if (key != null && value != null) {
                        collection.put(key, value);
                    }

                }
            }

            ret.materialRequirements = collection;
            return true;
        }

        // Reached for any other name, including fields this model does not store, which lets the
        // caller's skipChildren discard them.
        return false;
    }

    /**
     * Produces a complete standalone object by passing true for outputStartAndEnd. Unlike the
     * parse side, an IOException is passed to the caller here.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAggregateActivityStats obj) throws IOException {
        StringWriter sw = new StringWriter();
        // The generator writes into the in-memory StringWriter, so the text is only available
        // after the generator is closed.
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson( jgen, obj, true );

        // Closing flushes any output the generator has buffered into the StringWriter; reading sw
        // before this could return truncated JSON.
        jgen.close();
        return sw.toString();
    }

    /**
     * With outputStartAndEnd false, only the field pairs are written, so a caller that has already
     * opened an object can add these fields to it. Fields come out in this fixed code order, not
     * in the order they were parsed.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDefinitionSetDestinyAggregateActivityStats obj, boolean outputStartAndEnd) throws IOException {
        if( outputStartAndEnd ) { jgen.writeStartObject(); }

        // A null map writes nothing, but an empty map writes "activities": {}. So input with
        // "activities": null parses to an empty map and serializes back as {}.
        if( obj.activities != null ) {
            jgen.writeFieldName("activities");
            jgen.writeStartObject();

            // HashMap iteration order is unspecified, so the ids inside each nested object may
            // come out in a different order from the input.
            for(Map.Entry<Long, BnetDestinyActivityDefinition> item : obj.activities.entrySet()){
                // Writes the id as decimal text, the inverse of Long.parseLong on the parse side:
                // 1234L becomes "1234". Every key must be non-null because toString is called on
                // it.
                jgen.writeFieldName(item.getKey().toString());
                // Passing true makes each value a complete nested object of its own, matching what
                // its parseFromJson expects to read back.
                BnetDestinyActivityDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        // Same layout as activities, under the "destinations" name.
        if( obj.destinations != null ) {
            jgen.writeFieldName("destinations");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyDestinationDefinition> item : obj.destinations.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.places != null ) {
            jgen.writeFieldName("places");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyPlaceDefinition> item : obj.places.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.activityTypes != null ) {
            jgen.writeFieldName("activityTypes");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyActivityTypeDefinition> item : obj.activityTypes.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        // Items are written the same way as the other maps.
        if( obj.items != null ) {
            jgen.writeFieldName("items");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyInventoryItemDefinition> item : obj.items.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.buckets != null ) {
            jgen.writeFieldName("buckets");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyInventoryBucketDefinition> item : obj.buckets.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.perks != null ) {
            jgen.writeFieldName("perks");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinySandboxPerkDefinition> item : obj.perks.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.talentGrids != null ) {
            jgen.writeFieldName("talentGrids");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyTalentGridDefinition> item : obj.talentGrids.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.statGroups != null ) {
            jgen.writeFieldName("statGroups");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyStatGroupDefinition> item : obj.statGroups.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        // progressionMappings is written as its own nested object keyed by id, the same way as the
        // maps above.
        if( obj.progressionMappings != null ) {
            jgen.writeFieldName("progressionMappings");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyProgressionMappingDefinition> item : obj.progressionMappings.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.stats != null ) {
            jgen.writeFieldName("stats");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyStatDefinition> item : obj.stats.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        if( obj.progressions != null ) {
            jgen.writeFieldName("progressions");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyProgressionDefinition> item : obj.progressions.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }

        // Last map written; the closing brace below follows it only when this call opened the
        // object.
        if( obj.materialRequirements != null ) {
            jgen.writeFieldName("materialRequirements");
            jgen.writeStartObject();

            for(Map.Entry<Long, BnetDestinyMaterialRequirement> item : obj.materialRequirements.entrySet()){
                jgen.writeFieldName(item.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson( jgen, item.getValue(), true );
            }

            jgen.writeEndObject();
        }


        // Paired with the opening writeStartObject: both depend on the same flag, so the output
        // braces always balance.
        if( outputStartAndEnd ) { jgen.writeEndObject(); }
    }

    @Override
    public String toString() {
        String ret = null;
        try {
            // Goes through the String-returning overload, so the result is the full JSON object
            // text.
            ret = BnetDefinitionSetDestinyAggregateActivityStats.serializeToJson( this );
        } catch (IOException e) {
            // On failure, only a warning with no exception detail is logged, and toString returns
            // null instead of text.
            Log.w("BnetDefinitionSetDestinyAggregateActivityStats", "Failed to serialize " );
        }
        return ret;
    }

    //
    // Deserializer
    //

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts the stream parser to the ClassDeserializer interface, so generic code can build this
     * type from a JsonParser.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAggregateActivityStats> {
        @Override
        public BnetDefinitionSetDestinyAggregateActivityStats deserializer(JsonParser jsonParser) {
            BnetDefinitionSetDestinyAggregateActivityStats ret = null;
            try {
                // Unlike the String overload, this does not advance the parser first, so the
                // caller must already have the parser on the object's START_OBJECT.
                ret = parseFromJson(jsonParser);
            } catch (IOException|JSONException e) {
                // Errors are printed rather than rethrown, and ret stays null, so callers see a
                // null result for both bad input and I/O failure.
                e.printStackTrace();
            }

            return ret;
        }
    }
}
