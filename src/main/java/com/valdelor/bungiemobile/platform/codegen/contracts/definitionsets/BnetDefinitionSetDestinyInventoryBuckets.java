/*
 * Reads and writes a JSON object whose members are named tables of Destiny definition records,
 * each table itself a JSON object keyed by decimal numbers. parseFromJson walks the outer object
 * and hands each member name and value to processSingleField, which turns a known name's value
 * into a HashMap<Long, ...> by calling that record type's own parseFromJson and stores it on the
 * matching public field. serializeToJson does the reverse, writing each non-null field as a nested
 * object through the record type's serializer. toString and the nested Deserializer wrap these two
 * paths and turn handled failures into a null result. Parsing needs the parser already positioned
 * on the outer object's opening brace.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds 27 independent lookup tables, one per definition kind, and no field depends on another.
 * Parsing and serialization both go by the literal JSON member names in the switch and in the
 * write blocks. A new table therefore needs a field, a case in processSingleField and a write
 * block; without all three it would be read but not written, or the reverse.
 */
public class BnetDefinitionSetDestinyInventoryBuckets extends BnetDataModel {

    /**
     * Each field stays null until processSingleField sees its exact, case-sensitive member name;
     * from then on it is a new map, possibly empty, and processSingleField never assigns null.
     */
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    /**
     * Filled from the "buckets" member and written first by serializeToJson; the output order of
     * tables follows neither this field order nor the switch order.
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    /**
     * Keyed the same way as the other tables, though its values are BnetDestinyMaterialRequirement
     * records rather than a type ending in Definition.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Read from and written to the JSON member "vendorDetails" and holds
     * BnetDestinyVendorDefinition values; field, member and type names differ here, so trace this
     * data by member name.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Builds a model from the object at the parser's current token and leaves the parser on that
     * object's closing END_OBJECT, so a caller iterating an outer structure can call nextToken to
     * move on. It does not advance to the first token itself: with a fresh parser whose current
     * token is still null, the check below fails and null is returned. Unknown members are
     * skipped, not rejected.
     */
    public static BnetDefinitionSetDestinyInventoryBuckets parseFromJson(JsonParser jp) throws IOException, JSONException {

        // Allocated before the token check, so on the null-return path this instance is simply
        // discarded.
        BnetDefinitionSetDestinyInventoryBuckets retval = new BnetDefinitionSetDestinyInventoryBuckets();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // For an array value, skipChildren moves past all of it so the caller's parser stays
            // in step; for a scalar or null token it does nothing. Null is returned either way.
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token and ends on the last token of that member's
        // value; reaching this object's END_OBJECT ends the loop. Example: for
        // {"stats":{"5":{...}},"foo":[1]} the loop runs twice, once for stats and once for foo.
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            // Captured while the parser is still on FIELD_NAME, because after the next call the
            // current token is the value.
            String curField = jp.getCurrentName();
            jp.nextToken();

            // The boolean result is not used here: an unknown name leaves retval unchanged and the
            // parser still on the value's first token.
            processSingleField(retval, curField, jp);
            // Needed for members processSingleField does not consume. For an unknown member with
            // an object or array value, or a known member whose value is an array, this jumps to
            // the matching close token so the next nextToken lands on the following member name.
            // After a known table was read the parser already sits on its END_OBJECT, which is not
            // a start token, so the call does nothing.
            jp.skipChildren();
        }

        // Returned even when no member matched; for {} every field remains null.
        return retval;
    }

    /**
     * Applies one member to result and returns true when the name is one of the 27 table names, or
     * false, without touching the parser, otherwise. jp must be on the value's first token. A
     * matched name always replaces the field with a fresh map, so a second call for the same name
     * keeps only the second table.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyInventoryBuckets result, String fieldName, JsonParser jp) throws IOException, JSONException {
        // The String switch compares with equals, so "Items" or "item" fall through to return
        // false.
        switch (fieldName) {
            // Pattern shared by every case below: the value should be a JSON object whose member
            // names are decimal long strings. A non-object value such as null, a number or an
            // array still yields an empty map rather than null, so {"activities":null} sets
            // activities to an empty map.
            case "activities": {
                Map<Long, BnetDestinyActivityDefinition> map = new HashMap<>();
                // Empty branch: nothing is read, and the parser is left on the non-object token
                // for parseFromJson's skipChildren to handle.
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    // Each iteration reads one key/value pair starting on FIELD_NAME. The loop
                    // relies on the value parse ending on the value's last token, so that this
                    // nextToken moves to the next FIELD_NAME or to the table's END_OBJECT; a value
                    // parser that stopped early or late would shift every later pair.
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        // The key is the member name text parsed as a signed 64-bit decimal, e.g.
                        // "1234" becomes 1234L. Text that is not a decimal long, such as "abc" or
                        // a number past 9223372036854775807, makes Long.parseLong throw
                        // NumberFormatException, which neither this method nor parseFromJson
                        // catches.
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        // Moves from the member name to its value.
                        jp.nextToken();
                        // A JSON null value becomes null without calling the definition parser;
                        // any other token, including a non-object, is handed to
                        // BnetDestinyActivityDefinition.parseFromJson.
                        BnetDestinyActivityDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp);
                        // Pairs with a null value are dropped rather than stored, so maps built
                        // here hold no null values. A repeated key overwrites the earlier entry:
                        // {"9":{a},"9":{b}} keeps only b.
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                // Assigned only after the whole table is read, so if parsing throws partway the
                // field keeps whatever value it had before.
                result.activities = map;
                // The parser is now on this table's END_OBJECT, or still on the untouched
                // non-object value.
                return true;
            }
            // Same steps as activities, delegating each value to
            // BnetDestinyActivityBundleDefinition.parseFromJson and storing the finished table in
            // activityBundles.
            case "activityBundles": {
                Map<Long, BnetDestinyActivityBundleDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityBundleDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.activityBundles = map;
                return true;
            }
            // Example: {"activityTypes":{"10":{...},"11":null}} gives a one-entry map keyed 10L,
            // since the null value under 11 is dropped.
            case "activityTypes": {
                Map<Long, BnetDestinyActivityTypeDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityTypeDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.activityTypes = map;
                return true;
            }
            // Example: {"buckets":[]} matches this case, but the value is an array, so buckets
            // becomes an empty map and parseFromJson's skipChildren steps over the array.
            case "buckets": {
                Map<Long, BnetDestinyInventoryBucketDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryBucketDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.buckets = map;
                return true;
            }
            // An empty object {"damageTypes":{}} ends the inner loop on its first nextToken,
            // giving an empty map, the same result as a non-object value.
            case "damageTypes": {
                Map<Long, BnetDestinyDamageTypeDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDamageTypeDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.damageTypes = map;
                return true;
            }
            // Key text "007" parses to 7L, so leading zeros are lost and serializeToJson later
            // writes the key back as "7".
            case "destinations": {
                Map<Long, BnetDestinyDestinationDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDestinationDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.destinations = map;
                return true;
            }
            // If BnetDestinyDirectorBookDefinition.parseFromJson returns null for an entry, that
            // entry is left out just like a JSON null value.
            case "books": {
                Map<Long, BnetDestinyDirectorBookDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDirectorBookDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.books = map;
                return true;
            }
            // A key such as "1.5" or "1e3" is rejected by Long.parseLong and aborts the whole
            // parse with NumberFormatException rather than skipping the one entry.
            case "factions": {
                Map<Long, BnetDestinyFactionDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyFactionDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.factions = map;
                return true;
            }
            // The member "events" fills the field events with BnetDestinySpecialEventDefinition
            // values.
            case "events": {
                Map<Long, BnetDestinySpecialEventDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySpecialEventDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.events = map;
                return true;
            }
            // A repeated key whose second value is null keeps the first value: {"4":{a},"4":null}
            // stores a, because the null pair is dropped before put.
            case "items": {
                Map<Long, BnetDestinyInventoryItemDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryItemDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.items = map;
                return true;
            }
            // A number as the table's value, e.g. "itemCategories":5, leaves the parser on that
            // number; skipChildren in parseFromJson has nothing to skip and the outer loop moves
            // on.
            case "itemCategories": {
                Map<Long, BnetDestinyItemCategoryDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyItemCategoryDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.itemCategories = map;
                return true;
            }
            // Keys may be negative: "-1" parses to -1L and is stored like any other key.
            case "locations": {
                Map<Long, BnetDestinyLocationDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyLocationDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.locations = map;
                return true;
            }
            // Values here are BnetDestinyMaterialRequirement records, read with the same key and
            // null rules as the definition tables.
            case "materialRequirements": {
                Map<Long, BnetDestinyMaterialRequirement> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyMaterialRequirement val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.materialRequirements = map;
                return true;
            }
            // The map is a plain HashMap, so its iteration order when serialized is not tied to
            // the order of members in the input.
            case "objectives": {
                Map<Long, BnetDestinyObjectiveDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyObjectiveDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.objectives = map;
                return true;
            }
            // Long.parseLong accepts a leading plus sign, so a key "+5" is stored as 5L and
            // written back as "5".
            case "places": {
                Map<Long, BnetDestinyPlaceDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyPlaceDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.places = map;
                return true;
            }
            // Whole-table replacement: a second "progressions" member in the same object
            // overwrites the map built from the first one.
            case "progressions": {
                Map<Long, BnetDestinyProgressionDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.progressions = map;
                return true;
            }
            // Key bounds: "9223372036854775807" is the largest key accepted, while
            // "9223372036854775808" throws NumberFormatException.
            case "progressionMappings": {
                Map<Long, BnetDestinyProgressionMappingDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionMappingDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.progressionMappings = map;
                return true;
            }
            // Whitespace in a key, such as " 5", is not trimmed and makes Long.parseLong throw.
            case "stats": {
                Map<Long, BnetDestinyStatDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.stats = map;
                return true;
            }
            // Each value goes to BnetDestinyStatGroupDefinition.parseFromJson with the parser on
            // that value's first token.
            case "statGroups": {
                Map<Long, BnetDestinyStatGroupDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatGroupDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.statGroups = map;
                return true;
            }
            // The field perks holds BnetDestinySandboxPerkDefinition values read from the "perks"
            // member.
            case "perks": {
                Map<Long, BnetDestinySandboxPerkDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySandboxPerkDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.perks = map;
                return true;
            }
            // The member "sources" holds BnetDestinyRewardSourceDefinition values; because of the
            // null checks, only pairs with a parsed value reach put.
            case "sources": {
                Map<Long, BnetDestinyRewardSourceDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyRewardSourceDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.sources = map;
                return true;
            }
            // The stored map's size equals the number of distinct keys with non-null values; three
            // members "1", "2", "1" with object values give size 2.
            case "talentGrids": {
                Map<Long, BnetDestinyTalentGridDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyTalentGridDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.talentGrids = map;
                return true;
            }
            // The member "flags" fills flags with BnetDestinyUnlockFlagDefinition values;
            // serializeToJson writes this table last.
            case "flags": {
                Map<Long, BnetDestinyUnlockFlagDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockFlagDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.flags = map;
                return true;
            }
            // The member "unlockValues" fills unlockValues with BnetDestinyUnlockValueDefinition
            // values under the same key rules.
            case "unlockValues": {
                Map<Long, BnetDestinyUnlockValueDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockValueDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.unlockValues = map;
                return true;
            }
            // The member name here is "vendorDetails", but the values are parsed as
            // BnetDestinyVendorDefinition records.
            case "vendorDetails": {
                Map<Long, BnetDestinyVendorDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.vendorDetails = map;
                return true;
            }
            // The member "vendorCategories" fills vendorCategories with
            // BnetDestinyVendorCategoryDefinition values.
            case "vendorCategories": {
                Map<Long, BnetDestinyVendorCategoryDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorCategoryDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.vendorCategories = map;
                return true;
            }
            // The member "vendorSummaries" fills vendorSummaries with
            // BnetDestinyVendorSummaryDefinition values; this is the last name the switch
            // recognises.
            case "vendorSummaries": {
                Map<Long, BnetDestinyVendorSummaryDefinition> map = new HashMap<>();
                if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                } else {
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorSummaryDefinition val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        if (key != null && val != null) {
                            map.put(key, val);
                        }
                    }
                }
                result.vendorSummaries = map;
                return true;
            }
        }
        // Reached for any name outside the switch; the parser is not moved, leaving the value for
        // the caller to skip.
        return false;
    }

    /**
     * Renders the whole model as one JSON object string, using the generator factory held in
     * JsonFactoryHolder; when every field is null the result is "{}".
     */
    public static String serializeToJson(BnetDefinitionSetDestinyInventoryBuckets m) throws IOException {

        final java.io.StringWriter sw = new java.io.StringWriter();
        final com.fasterxml.jackson.core.JsonGenerator jg = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, m, true);
        // Closing before reading sw flushes the generator's buffered output into the StringWriter;
        // reading it first could return partial text.
        jg.close();
        return sw.toString();
    }

    /**
     * Writes each non-null table as a member whose value is an object mapping keys to records, and
     * hands each record to its type's serializer. With withStartAndEnd false only the members are
     * written, so a caller that already opened an object can merge them into it and must close it
     * itself. A null m throws NullPointerException at the first field access. Empty maps are
     * written as {}, so a table that processSingleField read from a JSON null comes back out as an
     * empty object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDefinitionSetDestinyInventoryBuckets m, boolean withStartAndEnd) throws IOException {

        if (withStartAndEnd) {
            jg.writeStartObject();
        }
        // Tables are written in this fixed order, which differs from the switch order;
        // processSingleField matches by name, so the order has no effect on reading the output
        // back.
        if (m.buckets != null) {
            jg.writeFieldName("buckets");
            jg.writeStartObject();
            // Entries come out in HashMap iteration order, not sorted by key.
            for(java.util.Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry2 : m.buckets.entrySet())
            {
                // Long.toString gives plain decimal, the same form Long.parseLong reads back (7L
                // becomes "7"); a null key in a map filled by other code would throw
                // NullPointerException here.
                jg.writeFieldName(entry2.getKey().toString());
                // Passing true makes the record serializer write its own braces, so each value is
                // a complete nested object.
                BnetDestinyInventoryBucketDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            // Each table block must pair writeStartObject with writeEndObject, or every later
            // member would land inside this table.
            jg.writeEndObject();
        }
        if (m.items != null) {
            jg.writeFieldName("items");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry2 : m.items.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Same layout as the tables above: member name, an opening brace, one keyed record per
        // entry, then a closing brace.
        if (m.stats != null) {
            jg.writeFieldName("stats");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyStatDefinition> entry2 : m.stats.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.perks != null) {
            jg.writeFieldName("perks");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry2 : m.perks.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.talentGrids != null) {
            jg.writeFieldName("talentGrids");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyTalentGridDefinition> entry2 : m.talentGrids.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.statGroups != null) {
            jg.writeFieldName("statGroups");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyStatGroupDefinition> entry2 : m.statGroups.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.progressionMappings != null) {
            jg.writeFieldName("progressionMappings");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry2 : m.progressionMappings.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.itemCategories != null) {
            jg.writeFieldName("itemCategories");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry2 : m.itemCategories.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.sources != null) {
            jg.writeFieldName("sources");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry2 : m.sources.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.objectives != null) {
            jg.writeFieldName("objectives");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyObjectiveDefinition> entry2 : m.objectives.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.progressions != null) {
            jg.writeFieldName("progressions");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyProgressionDefinition> entry2 : m.progressions.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.damageTypes != null) {
            jg.writeFieldName("damageTypes");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry2 : m.damageTypes.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Values here are BnetDestinyMaterialRequirement records, written with that type's own
        // serializer.
        if (m.materialRequirements != null) {
            jg.writeFieldName("materialRequirements");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyMaterialRequirement> entry2 : m.materialRequirements.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.unlockValues != null) {
            jg.writeFieldName("unlockValues");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry2 : m.unlockValues.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written under the member name "vendorDetails", the same name processSingleField reads,
        // so this table reads back into the same field.
        if (m.vendorDetails != null) {
            jg.writeFieldName("vendorDetails");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyVendorDefinition> entry2 : m.vendorDetails.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.locations != null) {
            jg.writeFieldName("locations");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyLocationDefinition> entry2 : m.locations.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.factions != null) {
            jg.writeFieldName("factions");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyFactionDefinition> entry2 : m.factions.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.events != null) {
            jg.writeFieldName("events");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinySpecialEventDefinition> entry2 : m.events.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.vendorCategories != null) {
            jg.writeFieldName("vendorCategories");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry2 : m.vendorCategories.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.vendorSummaries != null) {
            jg.writeFieldName("vendorSummaries");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry2 : m.vendorSummaries.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.destinations != null) {
            jg.writeFieldName("destinations");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyDestinationDefinition> entry2 : m.destinations.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.activities != null) {
            jg.writeFieldName("activities");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyActivityDefinition> entry2 : m.activities.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.books != null) {
            jg.writeFieldName("books");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry2 : m.books.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.places != null) {
            jg.writeFieldName("places");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyPlaceDefinition> entry2 : m.places.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.activityTypes != null) {
            jg.writeFieldName("activityTypes");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry2 : m.activityTypes.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (m.activityBundles != null) {
            jg.writeFieldName("activityBundles");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry2 : m.activityBundles.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Last table written; after it only the outer END_OBJECT may follow.
        if (m.flags != null) {
            jg.writeFieldName("flags");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long, BnetDestinyUnlockFlagDefinition> entry2 : m.flags.entrySet())
            {
                jg.writeFieldName(entry2.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(jg, entry2.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Closes the outer object only when this call opened it, so the braces stay balanced for
        // both values of withStartAndEnd.
        if (withStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning tagged with the class name when
     * serialization throws IOException. Unchecked exceptions, such as NullPointerException from a
     * null map key, are not caught here.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDefinitionSetDestinyInventoryBuckets.serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetDefinitionSetDestinyInventoryBuckets", "Failed to serialize ");
        }
        return result;
    }

    // Deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts parseFromJson to the ClassDeserializer interface; it keeps no state, so the single
     * DESERIALIZER instance can be shared.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyInventoryBuckets> {

        /**
         * Same positioning rule as parseFromJson: jp must already be on the object's START_OBJECT
         * token.
         */
        @Override
        public BnetDefinitionSetDestinyInventoryBuckets deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyInventoryBuckets retval = null;

            // IOException and JSONException are printed and turned into a null result, the same
            // value returned for a non-object token. NumberFormatException from a key that is not
            // a decimal long is not caught and reaches the caller.
            try {
                retval = BnetDefinitionSetDestinyInventoryBuckets.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Null after a handled failure or a non-object token, otherwise the parsed model.
            return retval;
        }
    }

}
