/*
 * Converts one JSON object of Destiny definition tables to and from a Java model that holds 26
 * maps, each keyed by a long id. Reading starts at parseFromJson, which walks the object's fields
 * and hands each name and value to processSingleField; that method builds one HashMap per
 * recognised table and stores it on the instance. Writing goes the other way: serializeToJson
 * visits the maps in declaration order and writes each non-null one as a nested object whose field
 * names are the ids in decimal. The Deserializer wrapper and toString both use these paths, and
 * both turn failure into a null result.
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

import org.json.JSONException;

/**
 * Plain data holder whose public map fields start as null and are set only by processSingleField
 * or by callers; a map stays null when its key never appeared in the parsed JSON, and
 * serializeToJson then leaves that key out of the output.
 */
public class BnetDefinitionSetDestinyAggregateActivityResults extends BnetDataModel
{
    // ClassDeserializer helper class
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts the static parseFromJson to the ClassDeserializer interface so generic code can parse
     * this type through the shared DESERIALIZER instance without knowing the class.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAggregateActivityResults>
    {
        /**
         * A null result covers two different cases: the parser was not on START_OBJECT, or reading
         * failed with an IOException or JSONException. Callers cannot tell them apart from the
         * return value alone.
         */
        @Override
        public BnetDefinitionSetDestinyAggregateActivityResults deserializer(JsonParser jp) {
            try {
                // The parser must already sit on the object's START_OBJECT token; this call does
                // not advance to it first.
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The failure goes only to the stack trace output. A NumberFormatException from a
                // non-numeric map key is neither of the caught types, so it reaches the caller.
                e.printStackTrace();
            }
            // Reached only after a caught exception; the normal non-object case returns null from
            // parseFromJson itself.
            return null;
        }
    }

    // All of the fields
    public Map<Long, BnetDestinyActivityDefinition> activities;
    /**
     * Like every map field here, null means the "destinations" key was absent, while an empty map
     * means the key was present but held an empty object or a non-object value.
     */
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * The JSON key "items" maps to inventory item definitions, so the field name and the value
     * type differ in wording.
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Read from and written to the JSON key "sources"; the values are reward source definitions.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * The one value type here without the Definition suffix; it is still parsed and written
     * through its own static parseFromJson and serializeToJson methods, like the others.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * The JSON key is "vendorDetails" while the values are vendor definitions; vendorSummaries
     * below is a separate map with its own key.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    /**
     * Last field in declaration order, so serializeToJson writes "activityBundles" last whatever
     * its position in the input.
     */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;


    /** @return null if the current token is not the start of an object */
    public static BnetDefinitionSetDestinyAggregateActivityResults parseFromJson(final JsonParser jp) throws IOException, JSONException {
        // A JSON null, number, string or array at this position yields null rather than an empty
        // model.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // On a scalar or null this does nothing. On START_ARRAY it moves to the matching
            // END_ARRAY, so the caller's next nextToken goes past the whole value instead of into
            // it.
            jp.skipChildren();
            return null;
        } else {
            // Created before any field is read, so an input of {} returns a model whose 26 maps
            // are all null.
            final BnetDefinitionSetDestinyAggregateActivityResults model = new BnetDefinitionSetDestinyAggregateActivityResults();
            // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that
            // closes this object. Nested objects are consumed inside processSingleField or by
            // skipChildren, so their END_OBJECT tokens never reach this test.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                // processSingleField reads the value from the current token, so the parser must be
                // moved off the field name first.
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

                // Process the field, then skip anything it left unread
                processSingleField(model, fieldName, jp);
                // Keeps the stream aligned for unrecognised keys. For {"foo":{"a":1},"items":{}}
                // processSingleField returns false on "foo" while the parser is on its
                // START_OBJECT; skipping jumps to the matching END_OBJECT, so the next pass sees
                // "items". After a recognised table the parser already sits on END_OBJECT and this
                // is a no-op.
                jp.skipChildren();
            }
            // The parser is left on this object's END_OBJECT, which is the position an enclosing
            // parser expects before it calls nextToken again.
            return model;
        }
    }

    /** Process a single field
     * @return true if we recognized the field */
    public static boolean processSingleField(BnetDefinitionSetDestinyAggregateActivityResults instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Only false when no case matches. parseFromJson ignores the result, so an unknown key is
        // simply skipped.
        boolean wasProcessed = false;
        // A String switch compares with equals, so matching is case-sensitive ("Items" matches no
        // case), and a null fieldName would throw NullPointerException here.
        switch (fieldName) {

            // Every case below follows the same pattern. For "activities": {"42": {...}, "7":
            // null} the result is a map holding only 42L, because the null entry for 7 is dropped.
            case "activities": {
                // a Dictionary
                final Map<Long, BnetDestinyActivityDefinition> dictionary = new HashMap<Long, BnetDestinyActivityDefinition>();
                // If the value is not an object, for example "activities": null or an array, the
                // loop is skipped and an empty map is still assigned. A later serializeToJson then
                // writes "activities": {} where the input had null.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each iteration begins on an entry's FIELD_NAME. The loop relies on the value
                    // parser leaving the parser on the last token of the value it read, so that
                    // the next nextToken lands on the following key or on END_OBJECT.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The field name text is the id in decimal: "42" becomes 42L and "-3"
                        // becomes -3L. "9223372036854775808" overflows a long and "abc" is not a
                        // number; both throw NumberFormatException out of this method.
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // A JSON null value never reaches the definition parser; it becomes a Java
                        // null, which the next check discards.
                        final BnetDestinyActivityDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp); // Object
                        // Entries are stored only when both key and value are non-null.
                        // serializeToJson depends on this when it calls getKey().toString() and
                        // writes each value.
                        if (key != null && value != null) {
                            // HashMap.put replaces on a repeated id, so {"5":A,"5":B} keeps only
                            // 5L mapped to B.
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Assigns a new map rather than merging into the old one. If "activities" appears
                // twice in the object, the second occurrence replaces the first entirely.
                instance.activities = dictionary;
                // Set even when the map ended up empty because the value was not an object; true
                // means the name was recognised, not that entries were found.
                wasProcessed = true;
                break;
            } // end of "activities"

            // Same steps as "activities", with destination definitions as the value type. Only the
            // value class and the target field change from case to case.
            case "destinations": {
                // a Dictionary
                final Map<Long, BnetDestinyDestinationDefinition> dictionary = new HashMap<Long, BnetDestinyDestinationDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // How a destination object is read, including any of its nested fields, is
                        // decided entirely by that class's own parseFromJson.
                        final BnetDestinyDestinationDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Holds only destinations that had a numeric key and a non-null value.
                instance.destinations = dictionary;
                wasProcessed = true;
                break;
            } // end of "destinations"

            case "places": {
                // a Dictionary
                final Map<Long, BnetDestinyPlaceDefinition> dictionary = new HashMap<Long, BnetDestinyPlaceDefinition>();
                // "places": {} exits this loop at once, so places becomes an empty, non-null map.
                // That differs from an input with no "places" key, where the field stays null.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinyPlaceDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Written even for an empty object, so a parsed model can tell "present but empty"
                // from "absent".
                instance.places = dictionary;
                wasProcessed = true;
                break;
            } // end of "places"

            case "activityTypes": {
                // a Dictionary
                final Map<Long, BnetDestinyActivityTypeDefinition> dictionary = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Leading zeros are accepted: "007" parses to 7L, so keys "007" and "7" in
                        // one object land on the same entry and the later one wins.
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinyActivityTypeDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Serialized back with the key "7", not "007", so such keys do not round-trip
                // exactly.
                instance.activityTypes = dictionary;
                wasProcessed = true;
                break;
            } // end of "activityTypes"

            case "items": {
                // a Dictionary
                final Map<Long, BnetDestinyInventoryItemDefinition> dictionary = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Long.parseLong accepts an optional sign and digits only. "1e3", "1.0" or
                        // " 5" with a space each throw NumberFormatException and abort the whole
                        // parse.
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinyInventoryItemDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // A HashMap keeps no input order, so code that needs items in server order cannot
                // get it from this map.
                instance.items = dictionary;
                wasProcessed = true;
                break;
            } // end of "items"

            case "buckets": {
                // a Dictionary
                final Map<Long, BnetDestinyInventoryBucketDefinition> dictionary = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Negative ids are accepted: "-2147483648" becomes -2147483648L and is
                        // written back as "-2147483648", unchanged.
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinyInventoryBucketDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // A non-object "buckets" value, such as a number, still produces an empty map
                // here, and the caller's skipChildren has nothing further to skip.
                instance.buckets = dictionary;
                wasProcessed = true;
                break;
            } // end of "buckets"

            case "stats": {
                // a Dictionary
                final Map<Long, BnetDestinyStatDefinition> dictionary = new HashMap<Long, BnetDestinyStatDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // A stat entry reaches the definition parser only when its value token is
                        // not VALUE_NULL; any other token, object or not, is handed to it as is.
                        final BnetDestinyStatDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Assigned even if parsing fails part-way through a later table, since each table
                // is stored as soon as its own case finishes; an exception does not undo earlier
                // tables on this instance.
                instance.stats = dictionary;
                wasProcessed = true;
                break;
            } // end of "stats"

            case "perks": {
                // a Dictionary
                final Map<Long, BnetDestinySandboxPerkDefinition> dictionary = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // "+7" is also accepted by Long.parseLong and becomes 7L, later written
                        // back as "7".
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinySandboxPerkDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // The map is owned by the model from here on; nothing in this class copies it, so
                // callers that change it change the model.
                instance.perks = dictionary;
                wasProcessed = true;
                break;
            } // end of "perks"

            case "talentGrids": {
                // a Dictionary
                final Map<Long, BnetDestinyTalentGridDefinition> dictionary = new HashMap<Long, BnetDestinyTalentGridDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The largest id this can hold is 9223372036854775807. One digit more, or
                        // any value beyond that, fails the parse.
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinyTalentGridDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Replaces any talentGrids map a caller may have set on this instance before
                // parsing, since processSingleField can be called on an existing object.
                instance.talentGrids = dictionary;
                wasProcessed = true;
                break;
            } // end of "talentGrids"

            case "statGroups": {
                // a Dictionary
                final Map<Long, BnetDestinyStatGroupDefinition> dictionary = new HashMap<Long, BnetDestinyStatGroupDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Between value tokens the loop calls nextToken itself, so a definition
                        // parser that stopped early would make the next iteration read a nested
                        // token as a key.
                        final BnetDestinyStatGroupDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Empty input {"statGroups":{}} gives statGroups an empty map and leaves every
                // other field null.
                instance.statGroups = dictionary;
                wasProcessed = true;
                break;
            } // end of "statGroups"

            case "progressionMappings": {
                // a Dictionary
                final Map<Long, BnetDestinyProgressionMappingDefinition> dictionary = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Progression mappings follow the same null-dropping rule; {"1":null}
                        // leaves this map empty rather than holding 1L mapped to null.
                        final BnetDestinyProgressionMappingDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Like each table, this is independent of the others; nothing here checks that ids
                // refer to entries in other maps.
                instance.progressionMappings = dictionary;
                wasProcessed = true;
                break;
            } // end of "progressionMappings"

            case "itemCategories": {
                // a Dictionary
                final Map<Long, BnetDestinyItemCategoryDefinition> dictionary = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // The value's own parser reads the item category object; this loop only
                        // supplies the key and decides whether to keep the pair.
                        final BnetDestinyItemCategoryDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // A repeated "itemCategories" key in the outer object leaves only the last table's
                // entries.
                instance.itemCategories = dictionary;
                wasProcessed = true;
                break;
            } // end of "itemCategories"

            case "sources": {
                // a Dictionary
                final Map<Long, BnetDestinyRewardSourceDefinition> dictionary = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Reward sources are stored under the field named sources, matching the
                        // JSON key "sources".
                        final BnetDestinyRewardSourceDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // When "sources" is absent, this assignment never runs and sources stays null.
                instance.sources = dictionary;
                wasProcessed = true;
                break;
            } // end of "sources"

            case "objectives": {
                // a Dictionary
                final Map<Long, BnetDestinyObjectiveDefinition> dictionary = new HashMap<Long, BnetDestinyObjectiveDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The key is read from the current token's text, which for an object entry
                        // is the field name itself.
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        final BnetDestinyObjectiveDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Because nulls are dropped on the way in, the size of this map can be smaller
                // than the number of entries in the JSON object; {"1":{...},"2":null} gives size
                // 1.
                instance.objectives = dictionary;
                wasProcessed = true;
                break;
            } // end of "objectives"

            case "progressions": {
                // a Dictionary
                final Map<Long, BnetDestinyProgressionDefinition> dictionary = new HashMap<Long, BnetDestinyProgressionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // The parsed progression is stored only after the key check passes, so a
                        // failed key parse on the line above stops before any value is read.
                        final BnetDestinyProgressionDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Overwrites with a fresh HashMap each time, so a map shared with other code
                // before the parse is left untouched.
                instance.progressions = dictionary;
                wasProcessed = true;
                break;
            } // end of "progressions"

            case "damageTypes": {
                // a Dictionary
                final Map<Long, BnetDestinyDamageTypeDefinition> dictionary = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Damage types use the same decimal id keys; "0" is a valid key and
                        // becomes 0L.
                        final BnetDestinyDamageTypeDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Presence of this map says nothing about the other tables; a response may carry
                // only some of the 26 keys.
                instance.damageTypes = dictionary;
                wasProcessed = true;
                break;
            } // end of "damageTypes"

            case "materialRequirements": {
                // a Dictionary
                final Map<Long, BnetDestinyMaterialRequirement> dictionary = new HashMap<Long, BnetDestinyMaterialRequirement>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Parsed through BnetDestinyMaterialRequirement's own parseFromJson, as
                        // with the definition classes.
                        final BnetDestinyMaterialRequirement value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // A zero-entry object and a non-object value both end here with an empty map.
                instance.materialRequirements = dictionary;
                wasProcessed = true;
                break;
            } // end of "materialRequirements"

            case "unlockValues": {
                // a Dictionary
                final Map<Long, BnetDestinyUnlockValueDefinition> dictionary = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // An unlock value object is handed over with the parser on its first
                        // token, so its parser does the reading from there.
                        final BnetDestinyUnlockValueDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Ordering between tables does not matter when reading; "unlockValues" can come
                // before or after any other key.
                instance.unlockValues = dictionary;
                wasProcessed = true;
                break;
            } // end of "unlockValues"

            case "vendorDetails": {
                // a Dictionary
                final Map<Long, BnetDestinyVendorDefinition> dictionary = new HashMap<Long, BnetDestinyVendorDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // The "vendorDetails" key fills vendor definitions; the separate
                        // "vendorSummaries" key below fills a different map.
                        final BnetDestinyVendorDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // A vendor that appears in both vendorDetails and vendorSummaries is stored in two
                // independent maps under the same id.
                instance.vendorDetails = dictionary;
                wasProcessed = true;
                break;
            } // end of "vendorDetails"

            case "locations": {
                // a Dictionary
                final Map<Long, BnetDestinyLocationDefinition> dictionary = new HashMap<Long, BnetDestinyLocationDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Location ids go through the same decimal parse, so a non-numeric key
                        // here aborts the whole object, not just this table.
                        final BnetDestinyLocationDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Any exception thrown before this line leaves locations unchanged on the
                // instance.
                instance.locations = dictionary;
                wasProcessed = true;
                break;
            } // end of "locations"

            case "factions": {
                // a Dictionary
                final Map<Long, BnetDestinyFactionDefinition> dictionary = new HashMap<Long, BnetDestinyFactionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Faction values follow the same rule: a JSON null value drops the entry,
                        // and an object value is parsed.
                        final BnetDestinyFactionDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // An absent "factions" key leaves this field null, so readers must check for null
                // before looking up an id.
                instance.factions = dictionary;
                wasProcessed = true;
                break;
            } // end of "factions"

            case "events": {
                // a Dictionary
                final Map<Long, BnetDestinySpecialEventDefinition> dictionary = new HashMap<Long, BnetDestinySpecialEventDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Special events share the id parsing and null-dropping used by all the
                        // other tables.
                        final BnetDestinySpecialEventDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Stored under events, matching the JSON key "events".
                instance.events = dictionary;
                wasProcessed = true;
                break;
            } // end of "events"

            case "vendorCategories": {
                // a Dictionary
                final Map<Long, BnetDestinyVendorCategoryDefinition> dictionary = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // A vendor category that its own parser returns as null is dropped, just
                        // like a JSON null value.
                        final BnetDestinyVendorCategoryDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // The empty map assigned for a non-object value means this field is non-null
                // whenever the key was present.
                instance.vendorCategories = dictionary;
                wasProcessed = true;
                break;
            } // end of "vendorCategories"

            case "vendorSummaries": {
                // a Dictionary
                final Map<Long, BnetDestinyVendorSummaryDefinition> dictionary = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Summaries are parsed with their own class, separate from the vendor
                        // definitions in vendorDetails.
                        final BnetDestinyVendorSummaryDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Keyed by the same kind of long id as vendorDetails, but the two maps are filled
                // independently.
                instance.vendorSummaries = dictionary;
                wasProcessed = true;
                break;
            } // end of "vendorSummaries"

            case "books": {
                // a Dictionary
                final Map<Long, BnetDestinyDirectorBookDefinition> dictionary = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // Director book ids follow the same decimal rule, so "12" becomes 12L.
                        final BnetDestinyDirectorBookDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // Filled from the "books" key; the field name is books even though the values are
                // director book definitions.
                instance.books = dictionary;
                wasProcessed = true;
                break;
            } // end of "books"

            case "activityBundles": {
                // a Dictionary
                final Map<Long, BnetDestinyActivityBundleDefinition> dictionary = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText()); // Key
                        jp.nextToken(); // Value token
                        // The last table case; its value parse leaves the parser positioned for
                        // the loop's nextToken like the others.
                        final BnetDestinyActivityBundleDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp); // Object
                        if (key != null && value != null) {
                            dictionary.put(key, value); // Add to the dictionary
                        }
                    }
                }
                // After this case returns, parseFromJson calls skipChildren, which is a no-op
                // because the parser is on this table's END_OBJECT.
                instance.activityBundles = dictionary;
                wasProcessed = true;
                break;
            } // end of "activityBundles"

        } // end of switch/case
        // true for any of the 26 recognised names, false for every other key.
        return wasProcessed;
    } // end of processSingleField

    /**
     * Produces a standalone JSON string by writing one complete object through a generator from
     * the shared factory. The argument must not be null, since the two-argument overload reads its
     * fields directly.
     */
    public static String serializeToJson(final BnetDefinitionSetDestinyAggregateActivityResults object) throws IOException {
        final StringWriter stringWriter = new StringWriter();
        final JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDefinitionSetDestinyAggregateActivityResults.serializeToJson(jg, object, true);
        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could return partial text.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * Writes the non-null maps in declaration order. With writeStartAndEnd false the caller must
     * already have opened an object and must close it afterwards, so these fields are appended to
     * the caller's own.
     */
    public static void serializeToJson(final JsonGenerator jg, final BnetDefinitionSetDestinyAggregateActivityResults object, boolean writeStartAndEnd) throws IOException {
        // Paired with the matching check at the end, so the braces are either both written or both
        // left to the caller.
        if (writeStartAndEnd) { jg.writeStartObject(); }
        // write all of the fields
        if (object.activities != null) {
            // A null map is skipped entirely, while an empty map is written as "activities": {}.
            // This keeps the absent-versus-empty distinction that processSingleField creates.
            jg.writeFieldName("activities");
            jg.writeStartObject();
            // Entries come out in HashMap iteration order, which is unspecified, so ids may appear
            // in a different order than they had in the parsed input.
            for (final Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                // The long key is written in decimal, for example 42L as "42", which
                // Long.parseLong turns back into 42L when read again. A null key would throw here,
                // but parsing never stores one.
                jg.writeFieldName(element.getKey().toString());
                // Passing true makes each value a complete object with its own braces, so each id
                // is followed by one nested JSON object.
                BnetDestinyActivityDefinition.serializeToJson(jg, element.getValue(), true);
            }
            // Closes only the activities table; the outer object stays open for the remaining
            // fields.
            jg.writeEndObject();
        }
        if (object.destinations != null) {
            jg.writeFieldName("destinations");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Output order of tables is fixed: activities, destinations, then places, whatever order
        // the input used.
        if (object.places != null) {
            jg.writeFieldName("places");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // A caller-built model may hold any values the caller put in its maps; this method writes
        // whatever each map contains.
        if (object.activityTypes != null) {
            jg.writeFieldName("activityTypes");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written under "items", the same key processSingleField reads, so a round trip keeps the
        // table name.
        if (object.items != null) {
            jg.writeFieldName("items");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // A model built by parsing never holds null values, so every entry written here has a
        // definition object.
        if (object.buckets != null) {
            jg.writeFieldName("buckets");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Each table is written with the same three steps: field name, start object, then one
        // name-and-object pair per entry.
        if (object.stats != null) {
            jg.writeFieldName("stats");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.perks != null) {
            jg.writeFieldName("perks");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Skipped when talentGrids is null, so parsing this output leaves that field null again.
        if (object.talentGrids != null) {
            jg.writeFieldName("talentGrids");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.statGroups != null) {
            jg.writeFieldName("statGroups");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Keys go out as decimal strings, so a key of -1L is written as "-1".
        if (object.progressionMappings != null) {
            jg.writeFieldName("progressionMappings");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.itemCategories != null) {
            jg.writeFieldName("itemCategories");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Reward sources are written under "sources", the same key processSingleField reads.
        if (object.sources != null) {
            jg.writeFieldName("sources");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.objectives != null) {
            jg.writeFieldName("objectives");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Iterating the live map: changing progressions from another thread during this loop can
        // throw ConcurrentModificationException.
        if (object.progressions != null) {
            jg.writeFieldName("progressions");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.damageTypes != null) {
            jg.writeFieldName("damageTypes");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written through BnetDestinyMaterialRequirement's own serializer, mirroring how the table
        // was parsed.
        if (object.materialRequirements != null) {
            jg.writeFieldName("materialRequirements");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.unlockValues != null) {
            jg.writeFieldName("unlockValues");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Vendor definitions go out under "vendorDetails", separate from the summaries written
        // later under "vendorSummaries".
        if (object.vendorDetails != null) {
            jg.writeFieldName("vendorDetails");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.locations != null) {
            jg.writeFieldName("locations");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.factions != null) {
            jg.writeFieldName("factions");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // The events table keeps its JSON key "events" in both directions.
        if (object.events != null) {
            jg.writeFieldName("events");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.vendorCategories != null) {
            jg.writeFieldName("vendorCategories");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written after vendorCategories and before books, following declaration order.
        if (object.vendorSummaries != null) {
            jg.writeFieldName("vendorSummaries");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (object.books != null) {
            jg.writeFieldName("books");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // The last table written before the closing brace.
        if (object.activityBundles != null) {
            jg.writeFieldName("activityBundles");
            jg.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Skipped when the caller owns the enclosing object, which leaves it open for more fields.
        if (writeStartAndEnd) { jg.writeEndObject(); }
    }

    /**
     * Returns the model as a JSON string, or null when serializing throws IOException.
     */
    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetDefinitionSetDestinyAggregateActivityResults.serializeToJson(this);
        } catch (final IOException e) {
            // Only a warning with the class name as tag is logged; the exception itself is not
            // passed to the log call.
            Log.w("BnetDefinitionSetDestinyAggregateActivityResults", "Failed to serialize ");
        }
        // Can be null, so string concatenation with this model yields the text "null" when
        // serialization failed.
        return json;
    }

} // end of BnetDefinitionSetDestinyAggregateActivityResults
