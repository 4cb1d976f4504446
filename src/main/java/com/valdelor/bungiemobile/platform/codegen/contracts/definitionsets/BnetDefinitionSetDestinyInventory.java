/*
 * Holds one table per kind of Destiny definition (items, buckets, stats, perks, vendors,
 * activities and the rest), each mapping a numeric id to a definition object, and converts the
 * whole set to and from JSON with Jackson's streaming API. Reading starts at parseFromJson, which
 * walks the members of one JSON object and hands each name and value to processSingleField. For a
 * known name, that method builds a fresh HashMap by turning each string key into a Long and
 * passing each value to the matching definition class's own parseFromJson. Writing goes the other
 * way: serializeToJson emits every non-null map as a nested object keyed by the id's decimal text,
 * passing each value to that class's serializer. toString and the shared DESERIALIZER wrap these
 * two paths; on checked exceptions they log a warning or print a stack trace and return null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

/**
 * The definitions for any Destiny inventory data.
 */
public class BnetDefinitionSetDestinyInventory extends BnetDataModel {

    // PUBLIC MEMBERS
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    /**
     * Every map here, items included, stays null until its JSON name is met while parsing. Once
     * met, it is always given a HashMap, which is empty when the value was JSON null, an array, or
     * an object with no usable members. The serializer relies on that difference: it omits null
     * maps and writes empty ones as {}.
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Filled from the JSON member named "sources". The case label string, not the element type's
     * name, is what the input has to match.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * Unlike its neighbours, this map's element type does not end in Definition, but it is read
     * and written in exactly the same way.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Read from and written back under the JSON name "vendorDetails", although the elements are
     * vendor definitions.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    /**
     * Stored under the JSON name "books" and holds director book definitions.
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    /**
     * Last of the maps in both reading and writing. The JSON name is "flags" and the elements are
     * unlock flag definitions.
     */
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;

    // SERIALIZATION METHODS
    public static BnetDefinitionSetDestinyInventory parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The instance is created before the token check, so when the value turns out not to be an
        // object it is simply dropped and null is returned.
        BnetDefinitionSetDestinyInventory instance = new BnetDefinitionSetDestinyInventory();
        
        // The parser must already sit on the value to read. For any other starting token
        // skipChildren moves past a whole array, and does nothing for a scalar or a null token.
        // Either way the parser ends on the last token of the rejected value, as a caller walking
        // a larger document expects.
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            return null;
        }
        
        // Each pass starts on a FIELD_NAME token. The loop stops on the END_OBJECT that closes
        // this object, and that is where the parser is left for the caller.
        while( jp.nextToken() != JsonToken.END_OBJECT ) {
            // Read while still on the FIELD_NAME token, because after the next call the current
            // token is the value.
            String fieldName = jp.getCurrentName();
            // Moves from the name to the value's first token, which is where processSingleField
            // expects the parser to be.
            jp.nextToken();
            
            // The boolean result is ignored here. An unknown name leaves the instance untouched,
            // and a second occurrence of a known name replaces the map built for the first one.
            processSingleField(instance, fieldName, jp);
            
            // After a known field that held an object, the parser already sits on that object's
            // END_OBJECT, where skipChildren does nothing. After an unknown field, or a known one
            // whose value was an array, this skips the whole subtree so the next nextToken lands
            // on the following name. Without it, names nested inside such a value would be read as
            // top-level fields.
            jp.skipChildren();
        }
        
        // Maps whose names never appeared stay null; the others are non-null, possibly empty.
        return instance;
    }
    
    /**
     * Fills the one map named by fieldName from the value the parser is on. Returns true when the
     * name is one of the known map fields and false otherwise. It is public so a caller walking a
     * wider object can offer each member here and handle the rest itself. After a known field
     * whose value was an object, the parser rests on that object's END_OBJECT. For any other value
     * type it is not moved, so the caller must skip the value.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyInventory instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Stays true for every matched case; only the default branch clears it.
        boolean parsed = true;
        
        // Every case below has the same shape. It builds a new map, reads members only when the
        // value is an object, and then replaces the instance's field, so a matched name never
        // leaves its field null.
        switch (fieldName) {
            // Reads the "items" object. For example, { "17": {...}, "42": null } gives a map
            // holding only key 17, because the null value is dropped.
            case "items": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // Declared outside the loop and reassigned for every member. It holds null when
                // the member's value is JSON null.
                BnetDestinyInventoryItemDefinition entry;
                // A new map on each call, so a repeated "items" member replaces what the earlier
                // one produced instead of merging with it.
                Map<Long, BnetDestinyInventoryItemDefinition> map = new HashMap<>();

                // When the value is not an object (null, a number, a string or an array), the loop
                // is skipped and an empty map is still stored. The parser is left on that value
                // for the caller to skip.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // In a well-formed object each token reached here is a FIELD_NAME, until the
                    // END_OBJECT that closes the items object ends the loop.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // On a FIELD_NAME token getText returns the member's name, so this yields
                        // the id text to convert.
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        // Long.parseLong accepts an optional sign and decimal digits within the
                        // long range: "42" gives 42 and "-1" gives -1. Text such as "abc", " 5" or
                        // "9223372036854775808" throws NumberFormatException, which nothing in
                        // this class catches. Because "7" and "007" both give 7, those two keys
                        // collide.
                        key = keyString == null ? null : Long.parseLong(keyString);
                        // Moves onto the member's value, so the null test and the element parser
                        // both see its first token.
                        jp.nextToken();

                        // The element parser must leave jp on the last token of the value it
                        // reads. If it did not, the loop's next nextToken would start in the
                        // middle of the value and treat its contents as ids.
                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        
                        // A member is left out when its key or its entry is null, whether the
                        // entry came from a JSON null or from the element parser returning null.
                        if( key != null && entry != null ) {
                            // HashMap.put replaces an existing id, so for { "5": A, "5": B } only
                            // B remains.
                            map.put(key, entry);
                        }
                    }
                }
                // Assigned only after the whole object has been read. If parsing throws partway
                // through, the field keeps whatever it held before.
                instance.items = map;
                break;
            }
            // Handled like items, but with bucket definitions. Input { "3": {...}, "4": {...} }
            // yields a two-entry map keyed 3L and 4L.
            case "buckets": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyInventoryBucketDefinition entry;
                Map<Long, BnetDestinyInventoryBucketDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                // Replaces any buckets map already on the instance, even a non-empty one, with the
                // map just built.
                instance.buckets = map;
                break;
            }
            // An empty object {} ends the loop at once and stores an empty map, which the
            // serializer later writes back as "stats":{}.
            case "stats": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyStatDefinition entry;
                Map<Long, BnetDestinyStatDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        // A null stat value yields a null entry, which the check below drops
                        // rather than storing.
                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.stats = map;
                break;
            }
            // If the perks value is JSON null, an empty map is stored, so a later serialization
            // writes "perks":{} where the input had null.
            case "perks": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinySandboxPerkDefinition entry;
                Map<Long, BnetDestinySandboxPerkDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.perks = map;
                break;
            }
            // Ids are read in document order but stored in a HashMap, so any ordering of grids in
            // the input is not kept when the set is written again.
            case "talentGrids": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyTalentGridDefinition entry;
                Map<Long, BnetDestinyTalentGridDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.talentGrids = map;
                break;
            }
            // A negative id such as "-12" parses to -12L and is kept. Only text that is not a
            // decimal long fails.
            case "statGroups": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyStatGroupDefinition entry;
                Map<Long, BnetDestinyStatGroupDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.statGroups = map;
                break;
            }
            // An id written as "+8" parses to 8 and is later written back as "8", so keys are
            // normalised on a round trip.
            case "progressionMappings": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyProgressionMappingDefinition entry;
                Map<Long, BnetDestinyProgressionMappingDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.progressionMappings = map;
                break;
            }
            // Each value reaches BnetDestinyItemCategoryDefinition.parseFromJson positioned on its
            // first token, the same contract every element parser in this switch relies on.
            case "itemCategories": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyItemCategoryDefinition entry;
                Map<Long, BnetDestinyItemCategoryDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.itemCategories = map;
                break;
            }
            // Reads the member named "sources" into reward source definitions. Keys and null
            // values are handled as for items.
            case "sources": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyRewardSourceDefinition entry;
                Map<Long, BnetDestinyRewardSourceDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.sources = map;
                break;
            }
            // Mixed input such as { "1": {...}, "2": null, "3": {...} } produces keys 1 and 3
            // only.
            case "objectives": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyObjectiveDefinition entry;
                Map<Long, BnetDestinyObjectiveDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.objectives = map;
                break;
            }
            // When an id is repeated, the last occurrence wins: with "9" given twice, the second
            // progression definition overwrites the first.
            case "progressions": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyProgressionDefinition entry;
                Map<Long, BnetDestinyProgressionDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.progressions = map;
                break;
            }
            // An array value gives an empty damageTypes map here, and the skipChildren in
            // parseFromJson then consumes the array's contents.
            case "damageTypes": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyDamageTypeDefinition entry;
                Map<Long, BnetDestinyDamageTypeDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.damageTypes = map;
                break;
            }
            // Members are parsed by BnetDestinyMaterialRequirement.parseFromJson. Key conversion
            // and null filtering match the other cases.
            case "materialRequirements": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyMaterialRequirement entry;
                Map<Long, BnetDestinyMaterialRequirement> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.materialRequirements = map;
                break;
            }
            // The largest accepted id is 9223372036854775807. One more throws
            // NumberFormatException out of this method and out of parseFromJson, and unlockValues
            // keeps its previous value.
            case "unlockValues": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyUnlockValueDefinition entry;
                Map<Long, BnetDestinyUnlockValueDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.unlockValues = map;
                break;
            }
            // Fills vendorDetails, which the serializer writes back under the same "vendorDetails"
            // name.
            case "vendorDetails": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyVendorDefinition entry;
                Map<Long, BnetDestinyVendorDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.vendorDetails = map;
                break;
            }
            // Long.parseLong does not trim, so a key with a leading or trailing space makes it
            // throw, just as a non-numeric key does.
            case "locations": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyLocationDefinition entry;
                Map<Long, BnetDestinyLocationDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.locations = map;
                break;
            }
            // If "factions" appears twice in the outer object, only the map from the second
            // occurrence survives.
            case "factions": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyFactionDefinition entry;
                Map<Long, BnetDestinyFactionDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.factions = map;
                break;
            }
            // Events are stored only once the whole object has been read. An exception from any
            // element parser leaves the events field as it was.
            case "events": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinySpecialEventDefinition entry;
                Map<Long, BnetDestinySpecialEventDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.events = map;
                break;
            }
            // An element parser that returns null for one member drops that id without affecting
            // the other members.
            case "vendorCategories": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyVendorCategoryDefinition entry;
                Map<Long, BnetDestinyVendorCategoryDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.vendorCategories = map;
                break;
            }
            // Vendor summaries use the same long-key conversion. Keys "12" and "012" both give 12,
            // so the later one replaces the earlier one.
            case "vendorSummaries": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyVendorSummaryDefinition entry;
                Map<Long, BnetDestinyVendorSummaryDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.vendorSummaries = map;
                break;
            }
            // A value of JSON null for the whole "destinations" member still stores an empty map,
            // not null.
            case "destinations": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyDestinationDefinition entry;
                Map<Long, BnetDestinyDestinationDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.destinations = map;
                break;
            }
            // Activity definitions are keyed by their parsed ids. A single bad key aborts the
            // whole activities map, because the exception leaves before the assignment below.
            case "activities": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyActivityDefinition entry;
                Map<Long, BnetDestinyActivityDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.activities = map;
                break;
            }
            // Reads "books" into director book definitions, keyed by the parsed ids.
            case "books": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyDirectorBookDefinition entry;
                Map<Long, BnetDestinyDirectorBookDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.books = map;
                break;
            }
            // Places follow the same rules. A member like "0": {...} is kept with key 0, since
            // zero is an ordinary id here.
            case "places": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyPlaceDefinition entry;
                Map<Long, BnetDestinyPlaceDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.places = map;
                break;
            }
            // Activity types are filtered the same way: a null value drops the id and a
            // non-numeric id throws.
            case "activityTypes": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyActivityTypeDefinition entry;
                Map<Long, BnetDestinyActivityTypeDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.activityTypes = map;
                break;
            }
            // Activity bundles: each member's value must be a JSON object for the bundle parser,
            // or JSON null to be dropped.
            case "activityBundles": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyActivityBundleDefinition entry;
                Map<Long, BnetDestinyActivityBundleDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.activityBundles = map;
                break;
            }
            // Last recognised name. After this case the parser sits on the END_OBJECT of the flags
            // object.
            case "flags": {
                // we always parse long keys from JSON, e.g. { "123" : { "...":"..." } }
                Long key;

                // for normal classes, we can just deserialize them directly
                BnetDestinyUnlockFlagDefinition entry;
                Map<Long, BnetDestinyUnlockFlagDefinition> map = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String keyString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        key = keyString == null ? null : Long.parseLong(keyString);
                        jp.nextToken();

                        entry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                        
                        if( key != null && entry != null ) {
                            map.put(key, entry);
                        }
                    }
                }
                instance.flags = map;
                break;
            }
            // Unrecognised names fall through to here, including differently cased ones such as
            // "Items", because a switch on a String compares with equals. A null fieldName would
            // make the switch itself throw NullPointerException.
            default:
                parsed = false;
        }
        
        // parseFromJson ignores this value. It matters only to callers that handle unknown names
        // themselves.
        return parsed;
    }
    
    /**
     * Writes the whole set as one standalone JSON object string, using the generator factory held
     * in JsonFactoryHolder.APP_FACTORY.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyInventory object) throws IOException {
        // Collects the generator's output in memory. Its contents are read only after the
        // generator has been closed.
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // Passing true makes the nested call open and close the outer object itself.
        serializeToJson(g, object, true);
        // Closing flushes the generator's buffered output into the writer. Reading the writer
        // before this could return an incomplete string.
        g.close();
        return writer.toString();
    }
    
    /**
     * Writes the members of object onto g. With writeStartEnd false the caller must already have
     * opened an object and must close it afterwards, which lets these members be merged into a
     * larger object. object must not be null, because its fields are read directly.
     */
    public static void serializeToJson(JsonGenerator g, BnetDefinitionSetDestinyInventory object, boolean writeStartEnd) throws IOException {
        
        if( writeStartEnd ) {
            g.writeStartObject();
        }
        
        // A null map is omitted entirely, while an empty one is written as "items":{}. This keeps
        // the difference between absent and empty that processSingleField produces.
        if( object.items != null ) {
            g.writeFieldName("items");
            g.writeStartObject();
            
            // Entries come out in the HashMap's iteration order, which follows neither insertion
            // order nor ascending id.
            for (Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                // The Long key becomes its decimal text, so 42L becomes "42", the form
                // processSingleField reads back. A null key in the map would throw
                // NullPointerException here; maps built by processSingleField never contain one.
                g.writeFieldName(element.getKey().toString());
                // Passing true asks the element serializer to write its own braces, so each value
                // appears as a complete object under its id.
                BnetDestinyInventoryItemDefinition.serializeToJson(g, element.getValue(), true);
            }

            // Closes the items object before the next map's name is written.
            g.writeEndObject();
        }
        // Maps are written in a fixed order, items first and flags last, matching the order of the
        // switch cases. The reader does not depend on that order, since it accepts members in any
        // order.
        if( object.buckets != null ) {
            g.writeFieldName("buckets");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // A stats map parsed from an empty object is written back as "stats":{}, so that case
        // round-trips unchanged.
        if( object.stats != null ) {
            g.writeFieldName("stats");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // perks written from a set whose input had "perks": null now appears as {} because of how
        // the reader stores such values.
        if( object.perks != null ) {
            g.writeFieldName("perks");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Each grid is written under its id's text, for example id 300 under "300".
        if( object.talentGrids != null ) {
            g.writeFieldName("talentGrids");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // The member name must stay identical to the case label "statGroups", or the output could
        // not be read back into this field.
        if( object.statGroups != null ) {
            g.writeFieldName("statGroups");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // progressionMappings ids written here come back as the same Long values when parsed,
        // because Long.toString and Long.parseLong are inverses for every long.
        if( object.progressionMappings != null ) {
            g.writeFieldName("progressionMappings");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Written only when itemCategories is non-null. A set that never saw this member in its
        // input omits it here too.
        if( object.itemCategories != null ) {
            g.writeFieldName("itemCategories");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Written under "sources", the same name the reader's case label expects.
        if( object.sources != null ) {
            g.writeFieldName("sources");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Objective entries whose values were dropped as null while reading are simply absent
        // here; no null placeholders are written.
        if( object.objectives != null ) {
            g.writeFieldName("objectives");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // An id that was normalised on reading, like "+8", is written as "8" here.
        if( object.progressions != null ) {
            g.writeFieldName("progressions");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // damageTypes is omitted when null and written as {} when empty.
        if( object.damageTypes != null ) {
            g.writeFieldName("damageTypes");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Material requirements are written through BnetDestinyMaterialRequirement's serializer
        // with its own braces, like every other map.
        if( object.materialRequirements != null ) {
            g.writeFieldName("materialRequirements");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Negative ids in unlockValues are written with their minus sign, e.g. -3L as "-3", which
        // Long.parseLong accepts again.
        if( object.unlockValues != null ) {
            g.writeFieldName("unlockValues");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Written under "vendorDetails", the name the reader uses for this map.
        if( object.vendorDetails != null ) {
            g.writeFieldName("vendorDetails");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Location entries are written in whatever order the map iterates, so two serializations
        // of equal maps may differ in member order.
        if( object.locations != null ) {
            g.writeFieldName("locations");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Only the surviving entry for a repeated faction id exists in the map, so only that one
        // is written.
        if( object.factions != null ) {
            g.writeFieldName("factions");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // events is written as a nested object even when it holds a single entry.
        if( object.events != null ) {
            g.writeFieldName("events");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Vendor categories follow the same pattern: field name, opening brace, one member per id,
        // closing brace.
        if( object.vendorCategories != null ) {
            g.writeFieldName("vendorCategories");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // A vendor summary map that is empty still produces an explicit empty object here.
        if( object.vendorSummaries != null ) {
            g.writeFieldName("vendorSummaries");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Destinations are keyed by their ids' decimal text, matching the form the reader parses.
        if( object.destinations != null ) {
            g.writeFieldName("destinations");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Activities are written through BnetDestinyActivityDefinition's serializer, one complete
        // object per id.
        if( object.activities != null ) {
            g.writeFieldName("activities");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Written under "books", the name that processSingleField maps back to this field.
        if( object.books != null ) {
            g.writeFieldName("books");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // A place with id 0 is written under "0" and read back as key 0.
        if( object.places != null ) {
            g.writeFieldName("places");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // activityTypes is omitted entirely when the field is null.
        if( object.activityTypes != null ) {
            g.writeFieldName("activityTypes");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Each activity bundle is written as a full object under its id.
        if( object.activityBundles != null ) {
            g.writeFieldName("activityBundles");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        // Last map written, matching its position as the last case in the reader.
        if( object.flags != null ) {
            g.writeFieldName("flags");
            g.writeStartObject();
            
            for (Entry<Long, BnetDestinyUnlockFlagDefinition> element : object.flags.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(g, element.getValue(), true);
            }

            g.writeEndObject();
        }
        
        // Only closes the object that this call opened. When writeStartEnd is false the caller
        // owns both braces.
        if( writeStartEnd ) {
            g.writeEndObject();
        }
    }
    
    /**
     * Returns this set as JSON text, or null when serialization throws an IOException, so code
     * that prints or concatenates it must allow for null.
     */
    @Override
    public String toString() {
        // Stays null if serialization throws, and toString then returns that null.
        String output = null;
        try {
            output = serializeToJson(this);
        } catch( IOException e ) {
            // Only a warning is logged, tagged with the class's simple name. The exception object
            // is not passed to Log.w, so the log line carries no stack trace.
            Log.w(BnetDefinitionSetDestinyInventory.class.getSimpleName(), "Failed to serialize ");
        }
        
        return output;
    }
    
    /**
     * One shared instance. Deserializer has no fields, so this instance can be reused for every
     * parse.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    /**
     * Adapts parseFromJson to the ClassDeserializer interface, so generic code can build this type
     * from a parser.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyInventory> {

        @Override
        public BnetDefinitionSetDestinyInventory deserializer(JsonParser jp) {
            // A null result covers both a value that was not a JSON object and a failed parse, so
            // callers cannot tell the two apart from the return value.
            BnetDefinitionSetDestinyInventory obj = null;
            
            try {
                // jp must be positioned on the value to read, exactly as parseFromJson expects.
                obj = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // IOException and JSONException are printed and then swallowed. A
                // NumberFormatException from a non-numeric id is unchecked, is not caught here,
                // and reaches the caller.
                e.printStackTrace();
            }
            
            return obj;
        }
    }
}
