/*
 * Converts between JSON and an object holding twenty-six lookup tables, each a HashMap from a Long
 * key to a definition object that is read and written by that definition type's own static
 * parseFromJson and serializeToJson. Reading is a streaming pass with Jackson: parseFromJson walks
 * the fields of one JSON object and hands each name and value to processSingleField.
 * processSingleField fills the matching map and leaves the parser on that value's last token, so
 * the walk can go on. Writing runs the other way and emits each non-null map as a JSON object
 * whose field names are the keys in decimal. toString and the nested Deserializer wrap these two
 * paths and turn an exception into a log line or a printed stack trace plus a null result.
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
 * Plain data holder. Every map field is public and starts null, and it stays null unless the
 * parsed JSON contains that exact field name, so callers must check for null before they read any
 * table.
 */
public class BnetDefinitionSetDestinyActivityHistoryResults extends BnetDataModel {
    /**
     * Each map is keyed by the numeric JSON field name. For example, an entry "12345": {...}
     * inside "activities" is stored so that activities.get(12345L) returns it. A known field whose
     * JSON value is not an object becomes an empty, non-null map.
     */
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

    /**
     * Expects the parser to be on the first token of the value already, not before it. Returns
     * null rather than throwing when that token is not START_OBJECT. Exceptions from the parser or
     * from nested parsers propagate to the caller.
     */
    public static BnetDefinitionSetDestinyActivityHistoryResults parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyActivityHistoryResults instance = new BnetDefinitionSetDestinyActivityHistoryResults();
        // Reading the current token instead of advancing is what lets this method serve both at
        // top level, after the caller's first nextToken, and for a value whose enclosing parser
        // has already moved onto it.
        JsonToken token = jp.getCurrentToken();

        if (token == JsonToken.START_OBJECT) {
            // Each pass starts on a FIELD_NAME token, and the loop stops at the first END_OBJECT
            // it reaches. Every nested object's END_OBJECT must therefore already be consumed by
            // processSingleField or skipChildren, or the loop would end early on an inner brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // The parser now sits on the value, which is the position processSingleField
                // requires.
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                // The boolean result is not read here. An unknown name leaves the parser on its
                // value untouched, and the next step deals with that.
                processSingleField(instance, fieldName, jp);
                // skipChildren only moves when the parser is on START_OBJECT or START_ARRAY, and
                // then it jumps to the matching end token. For an unknown field with a nested
                // value, this passes over the whole subtree. For a known map field the parser
                // already sits on that map's END_OBJECT, so nothing moves. A known field whose
                // value is an array keeps an empty map, and the array is skipped here.
                jp.skipChildren();
            }
        } else {
            // If the token is START_ARRAY, the whole array is skipped so that the caller's parser
            // stays in step. A scalar or null token leaves the parser where it is.
            jp.skipChildren();
            // Input that is not an object yields null, not an empty instance, so callers cannot
            // tell it apart from a failed parse by the return value alone.
            instance = null;
        }
        return instance;
    }

    /**
     * Precondition: the parser is on the value token of fieldName. Returns true for the twenty-six
     * names matched below and false otherwise. Each known case assigns a fresh HashMap, so if one
     * name appears twice in an object, the later occurrence replaces all entries of the earlier
     * one.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyActivityHistoryResults instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean wasKnownField = true;
        switch (fieldName) {
            case "activities":
                // The map is created before the type check, so a known field always ends non-null,
                // even when its JSON value is null, a number or an array.
                instance.activities = new HashMap<Long, BnetDestinyActivityDefinition>();
                // Only an object value is read. Anything else leaves the map empty and the parser
                // on the value token, for parseFromJson's skipChildren to handle.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each iteration starts on a FIELD_NAME token carrying the key text and ends
                    // when this map's own END_OBJECT is reached.
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        // The field name must be a decimal long: "42" gives 42L. A name such as
                        // "abc" makes Long.parseLong throw NumberFormatException. That exception
                        // is unchecked, leaves this method, and is not one of the types the
                        // Deserializer catches.
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        // Moves onto the entry's value, so the nested parser starts on that
                        // value's first token, the same precondition this class's parseFromJson
                        // has.
                        jp.nextToken();
                        // A JSON null value short-circuits to null without calling the nested
                        // parser. Any other token is handed to the nested parser, which decides
                        // what it produces.
                        BnetDestinyActivityDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityDefinition.parseFromJson(jp);
                        // Entries with a null key or value are dropped rather than stored, so
                        // parsing never puts nulls into a map. {"7": null} yields an empty map,
                        // not a mapping from 7L to null.
                        if (key != null && value != null) {
                            // HashMap.put overwrites, so a repeated key inside one map keeps the
                            // value read last.
                            instance.activities.put(key, value);
                        }
                    }
                }
                break;
            // Same steps as the activities case, with values built by
            // BnetDestinyDestinationDefinition.parseFromJson. A key given as "-5" is accepted by
            // Long.parseLong and stored as -5L.
            case "destinations":
                instance.destinations = new HashMap<Long, BnetDestinyDestinationDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDestinationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.destinations.put(key, value);
                        }
                    }
                }
                break;
            // Trace: "places": {"1": {...}, "2": null} leaves one entry under 1L, because the null
            // value for "2" is rejected by the put check.
            case "places":
                instance.places = new HashMap<Long, BnetDestinyPlaceDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyPlaceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.places.put(key, value);
                        }
                    }
                }
                break;
            // A key with a leading plus sign, such as "+8", parses to 8L, so when written back it
            // appears as "8".
            case "activityTypes":
                instance.activityTypes = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.activityTypes.put(key, value);
                        }
                    }
                }
                break;
            // The keys "007" and "7" both parse to 7L. Whichever appears later in the object
            // overwrites the earlier one in the items map.
            case "items":
                instance.items = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryItemDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.items.put(key, value);
                        }
                    }
                }
                break;
            // A key written as "1.5" is not an integer, so Long.parseLong throws
            // NumberFormatException and parsing of the whole enclosing object stops at that point.
            case "buckets":
                instance.buckets = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryBucketDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.buckets.put(key, value);
                        }
                    }
                }
                break;
            // "stats": [] is not an object, so stats becomes an empty map and parseFromJson skips
            // the array afterwards.
            case "stats":
                instance.stats = new HashMap<Long, BnetDestinyStatDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.stats.put(key, value);
                        }
                    }
                }
                break;
            // "perks": null also ends with an empty, non-null perks map, because the HashMap is
            // assigned before the token check.
            case "perks":
                instance.perks = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySandboxPerkDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.perks.put(key, value);
                        }
                    }
                }
                break;
            // The loop relies on the nested parser leaving the parser on the last token of the
            // value it read, so that the next nextToken lands on the following key or on the
            // closing brace.
            case "talentGrids":
                instance.talentGrids = new HashMap<Long, BnetDestinyTalentGridDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyTalentGridDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.talentGrids.put(key, value);
                        }
                    }
                }
                break;
            // An empty object {} makes the loop exit on its first nextToken, which gives an empty
            // statGroups map.
            case "statGroups":
                instance.statGroups = new HashMap<Long, BnetDestinyStatGroupDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatGroupDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.statGroups.put(key, value);
                        }
                    }
                }
                break;
            // Keys are limited to the signed long range. A name such as "9223372036854775808", one
            // past Long.MAX_VALUE, throws NumberFormatException instead of wrapping.
            case "progressionMappings":
                instance.progressionMappings = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionMappingDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.progressionMappings.put(key, value);
                        }
                    }
                }
                break;
            // The true returned for this name means it was recognised, even if the value was not
            // an object and nothing was stored.
            case "itemCategories":
                instance.itemCategories = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyItemCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.itemCategories.put(key, value);
                        }
                    }
                }
                break;
            // The JSON name "sources" fills the field of the same name, with values parsed by
            // BnetDestinyRewardSourceDefinition.
            case "sources":
                instance.sources = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyRewardSourceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.sources.put(key, value);
                        }
                    }
                }
                break;
            // The entry order inside the JSON object does not survive, since HashMap keeps no
            // insertion order.
            case "objectives":
                instance.objectives = new HashMap<Long, BnetDestinyObjectiveDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyObjectiveDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.objectives.put(key, value);
                        }
                    }
                }
                break;
            // If an exception escapes mid-parse, the maps already filled stay on the instance, but
            // parseFromJson never returns that instance, so the partial result is lost.
            case "progressions":
                instance.progressions = new HashMap<Long, BnetDestinyProgressionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.progressions.put(key, value);
                        }
                    }
                }
                break;
            // The string switch matches names case-sensitively, so "DamageTypes" falls to the
            // default branch and is skipped.
            case "damageTypes":
                instance.damageTypes = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDamageTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.damageTypes.put(key, value);
                        }
                    }
                }
                break;
            // This table uses BnetDestinyMaterialRequirement.parseFromJson for its values but
            // otherwise follows the same Long-keyed layout as the definition maps.
            case "materialRequirements":
                instance.materialRequirements = new HashMap<Long, BnetDestinyMaterialRequirement>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyMaterialRequirement value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.materialRequirements.put(key, value);
                        }
                    }
                }
                break;
            // As in every case, the break after the loop leaves the parser on this map's
            // END_OBJECT, or on the non-object value, which is where parseFromJson's skipChildren
            // expects it.
            case "unlockValues":
                instance.unlockValues = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockValueDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.unlockValues.put(key, value);
                        }
                    }
                }
                break;
            // Values under "vendorDetails" are read by BnetDestinyVendorDefinition.parseFromJson
            // into the vendorDetails field.
            case "vendorDetails":
                instance.vendorDetails = new HashMap<Long, BnetDestinyVendorDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.vendorDetails.put(key, value);
                        }
                    }
                }
                break;
            // A large key such as "4000000000" still fits, because keys are parsed as long, not
            // int.
            case "locations":
                instance.locations = new HashMap<Long, BnetDestinyLocationDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyLocationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyLocationDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.locations.put(key, value);
                        }
                    }
                }
                break;
            // Same per-entry rules: a decimal long key, a JSON null value dropped, and a later
            // duplicate key overwriting an earlier one.
            case "factions":
                instance.factions = new HashMap<Long, BnetDestinyFactionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyFactionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyFactionDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.factions.put(key, value);
                        }
                    }
                }
                break;
            // The JSON name "events" fills the field named events, with values read by
            // BnetDestinySpecialEventDefinition.parseFromJson.
            case "events":
                instance.events = new HashMap<Long, BnetDestinySpecialEventDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySpecialEventDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.events.put(key, value);
                        }
                    }
                }
                break;
            // A nested value that is itself null, as in {"3": null}, is filtered out the same way
            // as in the other cases.
            case "vendorCategories":
                instance.vendorCategories = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.vendorCategories.put(key, value);
                        }
                    }
                }
                break;
            // The vendorSummaries map is independent of vendorDetails. Entries with equal keys in
            // the two maps are stored separately.
            case "vendorSummaries":
                instance.vendorSummaries = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorSummaryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.vendorSummaries.put(key, value);
                        }
                    }
                }
                break;
            // The JSON name "books" maps to BnetDestinyDirectorBookDefinition values.
            case "books":
                instance.books = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDirectorBookDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.books.put(key, value);
                        }
                    }
                }
                break;
            // Last of the twenty-six recognised names. Any name not listed above reaches the
            // default branch.
            case "activityBundles":
                instance.activityBundles = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityBundleDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        if (key != null && value != null) {
                            instance.activityBundles.put(key, value);
                        }
                    }
                }
                break;
            // An unknown name returns false without moving the parser. parseFromJson's
            // skipChildren then passes over any nested value, so an extra field is ignored rather
            // than failing the parse.
            default:
                wasKnownField = false;
                break;
        }
        return wasKnownField;
    }

    /**
     * Produces the whole object as a standalone JSON string, wrapped in braces. An IOException
     * from the generator propagates.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyActivityHistoryResults object) throws IOException {
        StringWriter writer = new StringWriter();

        // The generator writes into the in-memory StringWriter through the shared
        // JsonFactoryHolder.APP_FACTORY.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // true makes the inner call write the enclosing braces itself.
        serializeToJson(jsonGenerator, object, true);

        // Closing flushes any output the generator still buffers into the writer. Reading the
        // writer before this point could return incomplete text, and a StringWriter stays readable
        // after it is closed.
        jsonGenerator.close();

        return writer.toString();
    }

    /**
     * With fMakeObject false, the fields are written into an object the caller has already
     * started, so this set can be merged with the caller's own fields. With true, the output is a
     * self-contained object. The object argument must be non-null, because its fields are read
     * directly.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDefinitionSetDestinyActivityHistoryResults object, boolean fMakeObject) throws IOException {
        if (fMakeObject) {
            jsonGenerator.writeStartObject();
        }
        // Null maps are omitted entirely, so a field absent on input stays absent on output. An
        // empty map writes "activities": {}, which parses back as an empty, non-null map.
        if (object.activities != null) {
            jsonGenerator.writeFieldName("activities");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet()) {
                // Keys are written with toString, the inverse of the Long.parseLong used on read:
                // 42L becomes "42" and -5L becomes "-5". A null key would throw
                // NullPointerException here; parsing never stores one.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // true makes each definition its own nested object under its key.
                BnetDestinyActivityDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The order of the field blocks is fixed by this method and matches the declaration order,
        // not the order in which the fields arrived in the parsed JSON.
        if (object.destinations != null) {
            jsonGenerator.writeFieldName("destinations");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The entries inside each map come out in HashMap iteration order, which is neither sorted
        // nor the input order, so two writes of equal content can differ in entry order.
        if (object.places != null) {
            jsonGenerator.writeFieldName("places");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // A key parsed from "+8" or "007" is written back in plain form as "8" or "7", so a round
        // trip normalises the key text.
        if (object.activityTypes != null) {
            jsonGenerator.writeFieldName("activityTypes");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Entries whose value was dropped during parsing, as JSON null was, do not reappear on
        // output.
        if (object.items != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Each block opens and closes its own object, so the blocks never share braces.
        if (object.buckets != null) {
            jsonGenerator.writeFieldName("buckets");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // A map filled in code rather than by parsing is written the same way. The key must be
        // non-null, and each value is handed unchanged to the definition's serializer.
        if (object.stats != null) {
            jsonGenerator.writeFieldName("stats");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Same pattern: field name, then an opening brace, one key and nested object per entry,
        // and a closing brace.
        if (object.perks != null) {
            jsonGenerator.writeFieldName("perks");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // For an empty talentGrids map, writeStartObject and writeEndObject produce "talentGrids":
        // {} with no entries.
        if (object.talentGrids != null) {
            jsonGenerator.writeFieldName("talentGrids");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Field names written here are the same strings processSingleField switches on, so the
        // output can be read back by parseFromJson.
        if (object.statGroups != null) {
            jsonGenerator.writeFieldName("statGroups");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // As in each block, an exception from the nested serializer leaves the output partly
        // written and propagates.
        if (object.progressionMappings != null) {
            jsonGenerator.writeFieldName("progressionMappings");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The itemCategories block writes only when the map is non-null, regardless of its size.
        if (object.itemCategories != null) {
            jsonGenerator.writeFieldName("itemCategories");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The JSON name "sources" is written for the sources field, matching the read side.
        if (object.sources != null) {
            jsonGenerator.writeFieldName("sources");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Keys are Long objects, so primitive and boxed values of the same number give the same
        // text.
        if (object.objectives != null) {
            jsonGenerator.writeFieldName("objectives");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // progressions and progressionMappings are separate maps written under separate names.
        if (object.progressions != null) {
            jsonGenerator.writeFieldName("progressions");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The block is skipped entirely when damageTypes was never set.
        if (object.damageTypes != null) {
            jsonGenerator.writeFieldName("damageTypes");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The values here use BnetDestinyMaterialRequirement's serializer, the counterpart of the
        // parser used on read.
        if (object.materialRequirements != null) {
            jsonGenerator.writeFieldName("materialRequirements");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Negative keys round-trip unchanged: -1L is written as "-1", and that text parses back to
        // -1L.
        if (object.unlockValues != null) {
            jsonGenerator.writeFieldName("unlockValues");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Written under "vendorDetails", which matches the case label on read.
        if (object.vendorDetails != null) {
            jsonGenerator.writeFieldName("vendorDetails");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Each value is written through BnetDestinyLocationDefinition.serializeToJson with its own
        // braces.
        if (object.locations != null) {
            jsonGenerator.writeFieldName("locations");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Written under "factions"; omitted when the map is null.
        if (object.factions != null) {
            jsonGenerator.writeFieldName("factions");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The JSON name "events" is written for the events field.
        if (object.events != null) {
            jsonGenerator.writeFieldName("events");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The vendorCategories block follows the same write rules.
        if (object.vendorCategories != null) {
            jsonGenerator.writeFieldName("vendorCategories");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // vendorSummaries are written independently of vendorDetails, even when the two share
        // keys.
        if (object.vendorSummaries != null) {
            jsonGenerator.writeFieldName("vendorSummaries");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Written under "books"; each entry uses the director book serializer.
        if (object.books != null) {
            jsonGenerator.writeFieldName("books");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // The last block. Any fields a caller adds after this call, when fMakeObject is false,
        // come after activityBundles.
        if (object.activityBundles != null) {
            jsonGenerator.writeFieldName("activityBundles");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // Closes the object only when this call opened it, which keeps the braces balanced. A
        // caller that passed false must write its own end.
        if (fMakeObject) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null when serialization throws IOException. The warning uses a
     * fixed message, and the exception is not passed to Log.w.
     */
    @Override
    public String toString() {
        String output = null;
        try {
            output = BnetDefinitionSetDestinyActivityHistoryResults.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyActivityHistoryResults", "Failed to serialize " );
        }
        return output;
    }

    /**
     * A single shared instance. It holds no fields, so it can be reused across calls.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapter that lets generic code working with ClassDeserializer parse this type from a parser
     * positioned as parseFromJson requires.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyActivityHistoryResults> {

        @Override
        public BnetDefinitionSetDestinyActivityHistoryResults deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
