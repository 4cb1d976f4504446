/*
 * Holds twenty-nine lookup tables, each a map from a long id to a parsed definition object, and
 * converts the whole set to and from JSON with Jackson's streaming API. Reading starts at
 * parseFromJson, which walks the outer object's field names and hands each value to
 * processSingleField. For a known name, processSingleField's switch builds a fresh HashMap and
 * stores it on the instance; unknown names are skipped. Writing goes the other way through
 * serializeToJson, which emits one nested object per non-null map, with the ids as decimal field
 * names. toString and the nested Deserializer wrap these paths and turn failures into a null
 * result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * A plain data holder: all state lives in public map fields that parsing replaces wholesale and
 * serialization reads, so callers may also fill or swap the maps directly. A field left null means
 * its JSON key was absent, whereas a key present with a non-object value yields an empty map.
 */
public class BnetDefinitionSetDestinyAllItemsSummary extends BnetDataModel {
    /**
     * Declared first but written 26th: serializeToJson follows the switch order in
     * processSingleField, not this declaration order, so the output field order is set there.
     * Adding a map means touching three places: a field here, a case label there and a block in
     * serializeToJson.
     */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyRaceDefinition> races;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Filled by the first switch case and written first; like every map here, it never receives an
     * entry whose JSON value was null.
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    public Map<Long, BnetDestinyGenderDefinition> genders;
    public Map<Long, BnetDestinyClassDefinition> classes;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    /**
     * Read from and written to the JSON name "vendorDetails", which matches the field name
     * exactly, as do the other twenty-eight; a rename must change the case label and the
     * writeFieldName string too.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Its value type's name lacks the Definition suffix the others carry, but it is parsed and
     * written through the same parseFromJson and serializeToJson pair as the rest.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    /**
     * The JSON names "sources", "books" and "events" differ from their value types' names, so the
     * case labels, not the types, decide which map a JSON field lands in.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    /**
     * Last field declared, but written 20th, between vendorCategories and destinations.
     */
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Decodes one field of the outer object into the matching map. The parser must already sit on
     * the field's value, not its name, because parseFromJson advances past the name before
     * calling. Returns true for any of the twenty-nine known names, even when the value was not an
     * object, and false for anything else, leaving the value unread for the caller to skip. A
     * known name replaces the whole map, so a name repeated in one JSON object keeps only its last
     * occurrence.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAllItemsSummary instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Stays false only when the default branch is taken; each case sets it after assigning its
        // map.
        boolean wasContentProcessed = false;
        switch (fieldName) {
            // Each case follows one pattern, shown here for "items": build a fresh map, and if the
            // value is an object, walk its entries, taking each field name as the key and the
            // following value as the definition. For {"17": {...}, "42": null}, the loop parses
            // key 17 and its definition and stores them, then parses key 42, sees VALUE_NULL and
            // drops the pair, leaving one entry.
            case "items":
                {
                    // A new map per call, so a map assigned earlier to instance.items is replaced,
                    // not merged into.
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> newMap = new HashMap<>();
                    // Any other token, such as JSON null, an array or a number, skips the loop and
                    // leaves the map empty; parseFromJson then skips over an array's contents.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        // Each pass starts by advancing to the next field name. Reaching
                        // END_OBJECT ends the loop with the parser on the map's closing brace,
                        // which is where the caller's skipChildren expects it.
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // The key is the field name's text read as a signed decimal long, so
                            // "1234" becomes 1234L. Text that is not a decimal long makes
                            // Long.parseLong throw NumberFormatException, which is unchecked and
                            // so passes through parseFromJson and past the Deserializer's catch as
                            // well.
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            // Moves from the field name onto its value, so the next line can test
                            // for null or hand the parser to the nested decoder.
                            jp.nextToken();
                            // The nested decoder consumes the whole value. The loop's next
                            // nextToken assumes the parser was left on that value's last token, as
                            // this class's own parseFromJson leaves it on its closing END_OBJECT.
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                            // Pairs with a null side are dropped rather than stored, so a lookup
                            // by id returns null both for absent ids and for ids sent as null. A
                            // repeated id overwrites, so {"5": a, "5": b} keeps b.
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    // Assigned even when the map is empty, so a present "items" field always
                    // leaves a non-null map.
                    instance.items = newMap;
                    // Reports that the name was recognised; parseFromJson discards this result.
                    wasContentProcessed = true;
                    break;
                }
            // Mirrors the "items" case line for line; only the target field and the nested parser
            // differ, so a change to the pattern must be made in all twenty-nine cases.
            case "buckets":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // Long.parseLong accepts a leading minus, so an id written as "-7" is
                            // stored as -7L and is written back as "-7".
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    // An empty object {} also reaches here: the loop's first nextToken returns
                    // END_OBJECT at once, giving an empty map.
                    instance.buckets = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "stats"; because the switch matches exact strings, "Stats" or "stat" falls
            // to the default branch and the field stays null.
            case "stats":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // Leading zeros are accepted, so "007" and "7" both give 7L and
                            // collide in the map; the later one wins, and on output the id is
                            // written as "7".
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.stats = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "perks"; the sandbox perk definition's parser receives the parser positioned
            // on each value's first token.
            case "perks":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // An id beyond the long range, such as "9223372036854775808", makes
                            // parseLong throw NumberFormatException and abandons the whole parse,
                            // not just this entry.
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.perks = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "talentGrids". A JSON null here does not leave the field null but sets an
            // empty map, because the START_OBJECT test fails and the empty newMap is still
            // assigned.
            case "talentGrids":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // A leading plus sign is accepted, so "+12" reads as 12L and is
                            // written back without it as "12".
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.talentGrids = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "statGroups"; its entries are read independently of "stats", and no
            // cross-check between the two maps is made here.
            case "statGroups":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // Whitespace or a decimal point in the id, as in " 12" or "12.0", is
                            // rejected by parseLong with NumberFormatException.
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    // If "statGroups" appears twice in one object, this assignment runs twice and
                    // the second map fully replaces the first.
                    instance.statGroups = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "progressionMappings"; values that are JSON null are dropped, so a mapping
            // sent as {"3": null} yields an empty map rather than a key pointing at null.
            case "progressionMappings":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // Hexadecimal ids such as "0x1F" are not accepted, since parseLong
                            // reads base ten only.
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.progressionMappings = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "itemCategories"; the map built here is a plain HashMap with no ordering, so
            // later iteration in serializeToJson need not follow the JSON order.
            case "itemCategories":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            // The key comes from getText on the FIELD_NAME token, which is the
                            // name itself. A quoted numeric name like "3159615086" gives
                            // 3159615086L, a value above the int range that a long still holds.
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.itemCategories = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "sources". Like every case, it lets an IOException from the parser on
            // malformed JSON pass up through parseFromJson to its caller.
            case "sources":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            // If the nested parseFromJson returns null for a value, as this
                            // class's own does for non-object input, the check below drops the
                            // pair instead of storing it.
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.sources = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "objectives"; entries are added in the order ids appear, but only the last
            // value for each id survives.
            case "objectives":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.objectives = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "progressions", a separate map from "progressionMappings"; the switch
            // compares whole strings, so neither name matches the other's case.
            case "progressions":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    // The previous value of instance.progressions, if any, is discarded here
                    // rather than merged.
                    instance.progressions = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "damageTypes"; an array value such as [1, 2] is not read as entries: the map
            // stays empty and parseFromJson's skipChildren steps over the array.
            case "damageTypes":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.damageTypes = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "materialRequirements"; ids and values are decoded exactly as in the other
            // cases.
            case "materialRequirements":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            // The nested parser gets the parser on the value's START_OBJECT token
                            // and must return with the value fully consumed, or the outer loop
                            // would read a nested field name as the next id.
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.materialRequirements = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "unlockValues". With input {"10": {...}, "11": {...}}, two entries are
            // stored, keyed 10L and 11L. Lookups must use Long keys, since an Integer 10 is not
            // equal to a Long 10 in a HashMap.
            case "unlockValues":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.unlockValues = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "vendorDetails"; entries here and in "vendorSummaries" and
            // "vendorCategories" are parsed independently, each into its own map.
            case "vendorDetails":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    // A key present with an empty object gives an empty but non-null map, which
                    // serializeToJson writes back as "vendorDetails": {}.
                    instance.vendorDetails = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "locations"; a string value such as "none" fails the START_OBJECT test, so
            // the map stays empty, and skipChildren then does nothing for that scalar.
            case "locations":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.locations = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "factions". The parse stops at the first exception, so maps assigned by
            // earlier fields stay on the instance, but the instance itself is never returned in
            // that case.
            case "factions":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.factions = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "events"; the case label follows the JSON name, which matches the field
            // name, not the value type's name.
            case "events":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.events = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "vendorCategories"; for {"1": null, "2": {...}}, the first pair is dropped
            // and the map holds only 2L.
            case "vendorCategories":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.vendorCategories = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "vendorSummaries"; the order of fields in the incoming JSON does not matter
            // when reading, since each name is matched on its own.
            case "vendorSummaries":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.vendorSummaries = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "destinations"; each value is decoded eagerly into an object before the next
            // id is read, so memory use grows with the number and size of entries.
            case "destinations":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.destinations = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "activities"; each id is autoboxed to a Long key when put into the map.
            case "activities":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.activities = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "books"; a malformed id here aborts the whole parse, so one bad key discards
            // the instance along with every map already read.
            case "books":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.books = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "places"; parsing this field has no effect on "destinations" or "locations",
            // though all three are read from the same outer object.
            case "places":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.places = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "activityTypes"; like "activities" and "activityBundles", it is matched by
            // exact name, and the three are independent maps.
            case "activityTypes":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.activityTypes = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "activityBundles", the 26th of the twenty-nine cases; the case order fixes
            // nothing for reading but is the order serializeToJson writes in.
            case "activityBundles":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.activityBundles = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "races"; with input {"races": {"8": {...}}}, the instance ends with races
            // holding one entry under 8L and every other map still null.
            case "races":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.races = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "genders"; a switch on a String compares with equals, so case and exact
            // spelling must match the JSON name.
            case "genders":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.genders = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Handles "classes", the last known name; after its break, the method returns true
            // like the other cases.
            case "classes":
                {
                    Map<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition> newMap = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                            java.lang.Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText());
                            jp.nextToken();
                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition.parseFromJson(jp);
                            if (key != null && value != null)
                                newMap.put(key, value);
                        }
                    }
                    instance.classes = newMap;
                    wasContentProcessed = true;
                    break;
                }
            // Unknown names leave the instance untouched and the value unread; parseFromJson's
            // skipChildren then steps over it if it is an object or array.
            default: break;
        }
        // True means a known name was consumed; parseFromJson ignores this value, so it matters
        // only to callers that check it.
        return wasContentProcessed;
    }

    /**
     * Reads one outer JSON object into a new instance. The caller must already have advanced the
     * parser onto the object's START_OBJECT token; on return, the parser sits on the matching
     * END_OBJECT. Any other starting token yields null. IOException and JSONException from the
     * parser or nested decoders are passed on unchanged.
     */
    public static BnetDefinitionSetDestinyAllItemsSummary parseFromJson(JsonParser jp) throws IOException, JSONException  {
        // Created before the start-token check, so it is simply dropped when null is returned.
        BnetDefinitionSetDestinyAllItemsSummary instance = new BnetDefinitionSetDestinyAllItemsSummary();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Skips an array's contents so the parser ends on its END_ARRAY; for a scalar or null
            // token, nothing is skipped.
            jp.skipChildren();
            return null;
        }
        // Each pass reads one field name; END_OBJECT ends the loop, so {} returns an instance
        // whose maps are all null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // On a FIELD_NAME token, getCurrentName returns the name itself, which is captured
            // before nextToken moves onto the value.
            String fieldName = jp.getCurrentName();

            // Steps onto the value, which processSingleField requires as its starting point.
            jp.nextToken();
            // Handled and unhandled fields alike are followed by skipChildren, since the boolean
            // result is not used.
            processSingleField(instance, fieldName, jp);

            // After a handled map, the parser is on that map's END_OBJECT, where skipChildren does
            // nothing. After an unknown object or array value, it jumps to the matching end token,
            // so the next nextToken lands on the following field name.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Writes object as a JSON text string, including the outer braces, by sending a generator from
     * JsonFactoryHolder.APP_FACTORY into a StringWriter. For an instance with only races set to
     * {8L: r}, the result has the shape {"races":{"8":...}}, with r written by its own type.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAllItemsSummary object) throws IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        com.fasterxml.jackson.core.JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);
        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could return partial text. If serialization throws, this line is not
        // reached and the exception leaves the method.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * Writes each non-null map as a field whose value is an object keyed by the decimal string of
     * each id. With writeStartAndEnd false, it writes only the fields, for callers that already
     * opened an object on jg and will close it; true wraps them in braces. A null object throws
     * NullPointerException at the first field access, and every map key must be non-null because
     * toString is called on it.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDefinitionSetDestinyAllItemsSummary object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jg.writeStartObject();
        // A null map writes nothing, so the field is absent and reads back as null. An empty map
        // writes "items": {} and reads back as an empty map. Output begins with items, following
        // the switch order of processSingleField.
        if (object.items != null) {
            jg.writeFieldName("items");
            jg.writeStartObject();
            // Entries come out in HashMap iteration order, not ascending id order and not
            // necessarily the order they were read in.
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> kvp : object.items.entrySet()) {
                // Long.toString gives a plain signed decimal, the form Long.parseLong reads back,
                // so an id of 1234L is written as "1234".
                jg.writeFieldName(kvp.getKey().toString());
                // Passing true makes each value a complete braced object of its own, matching the
                // START_OBJECT the reader's nested parser expects.
                BnetDestinyInventoryItemDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            // Closes the object opened for this map. The field-name and object calls must stay
            // paired, or the generator rejects the next field name.
            jg.writeEndObject();
        }
        // Written second; the same null-means-absent rule holds for every block in this method.
        if (object.buckets != null) {
            jg.writeFieldName("buckets");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> kvp : object.buckets.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                // A value the map holds as null is handed to the nested writer as is; maps built
                // by processSingleField never contain one.
                BnetDestinyInventoryBucketDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Third field in the output; an id read as "007" on input comes out here as "7".
        if (object.stats != null) {
            jg.writeFieldName("stats");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> kvp : object.stats.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Fourth. The names passed to writeFieldName must match the case labels in
        // processSingleField for output to parse back into the same maps.
        if (object.perks != null) {
            jg.writeFieldName("perks");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> kvp : object.perks.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // A talentGrids map set to an empty HashMap produces "talentGrids":{}, which distinguishes
        // it on output from a null field, which is omitted.
        if (object.talentGrids != null) {
            jg.writeFieldName("talentGrids");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> kvp : object.talentGrids.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // statGroups follows talentGrids and precedes progressionMappings, the same relative order
        // as in the switch.
        if (object.statGroups != null) {
            jg.writeFieldName("statGroups");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> kvp : object.statGroups.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Each id here is written with toString, so a negative id -3L appears as the field name
        // "-3".
        if (object.progressionMappings != null) {
            jg.writeFieldName("progressionMappings");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> kvp : object.progressionMappings.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Eighth block. Writing proceeds field by field, so an IOException in a nested writer
        // leaves the output object partly written and unclosed.
        if (object.itemCategories != null) {
            jg.writeFieldName("itemCategories");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> kvp : object.itemCategories.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written under the name "sources", which keeps the round trip through the "sources" case
        // intact.
        if (object.sources != null) {
            jg.writeFieldName("sources");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> kvp : object.sources.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written in full on every call; nothing here tracks which maps changed since parsing.
        if (object.objectives != null) {
            jg.writeFieldName("objectives");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> kvp : object.objectives.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // progressions and progressionMappings are written as separate fields, even when they
        // share ids.
        if (object.progressions != null) {
            jg.writeFieldName("progressions");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> kvp : object.progressions.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // A damageTypes map with ids 1L and 2L writes two fields, "1" and "2", in whatever order
        // the HashMap yields them.
        if (object.damageTypes != null) {
            jg.writeFieldName("damageTypes");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> kvp : object.damageTypes.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // materialRequirements values go through their own type's serializeToJson with true, like
        // every other value type here.
        if (object.materialRequirements != null) {
            jg.writeFieldName("materialRequirements");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> kvp : object.materialRequirements.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // unlockValues ids above the int range, such as 3159615086L, are written in full because
        // the key is a long.
        if (object.unlockValues != null) {
            jg.writeFieldName("unlockValues");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> kvp : object.unlockValues.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Fifteenth field; the three vendor maps are written as separate top-level fields, not
        // nested in one another.
        if (object.vendorDetails != null) {
            jg.writeFieldName("vendorDetails");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> kvp : object.vendorDetails.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // locations with one entry 5L writes "locations":{"5":...}; with no entries it writes
        // "locations":{}.
        if (object.locations != null) {
            jg.writeFieldName("locations");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> kvp : object.locations.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written only from the map, so values dropped on input because they were null do not
        // reappear.
        if (object.factions != null) {
            jg.writeFieldName("factions");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> kvp : object.factions.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Keeps the JSON name the reader matches on; renaming the field without changing this
        // string and the case label would break the round trip.
        if (object.events != null) {
            jg.writeFieldName("events");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> kvp : object.events.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // vendorCategories is written before vendorSummaries, the order the switch uses.
        if (object.vendorCategories != null) {
            jg.writeFieldName("vendorCategories");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> kvp : object.vendorCategories.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Twentieth field; vendorSummaries keys are written with the same decimal form as every
        // other map.
        if (object.vendorSummaries != null) {
            jg.writeFieldName("vendorSummaries");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> kvp : object.vendorSummaries.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // destinations precedes activities here, matching the case order in processSingleField.
        if (object.destinations != null) {
            jg.writeFieldName("destinations");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> kvp : object.destinations.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Each activity value is written as its own object under its id, one writeFieldName per
        // entry.
        if (object.activities != null) {
            jg.writeFieldName("activities");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> kvp : object.activities.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written under "books", the name the "books" case matches when reading back.
        if (object.books != null) {
            jg.writeFieldName("books");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> kvp : object.books.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // places is written after books and before activityTypes.
        if (object.places != null) {
            jg.writeFieldName("places");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> kvp : object.places.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // activityTypes is the 25th map written, directly before activityBundles.
        if (object.activityTypes != null) {
            jg.writeFieldName("activityTypes");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> kvp : object.activityTypes.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // activityBundles, the field declared first, is written here near the end, showing that
        // declaration order plays no part in output.
        if (object.activityBundles != null) {
            jg.writeFieldName("activityBundles");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> kvp : object.activityBundles.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // races with the single entry 8L writes "races":{"8":...} and nothing else for this field.
        if (object.races != null) {
            jg.writeFieldName("races");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition> kvp : object.races.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyRaceDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // Written under "genders", matching the exact spelling the reader's switch requires.
        if (object.genders != null) {
            jg.writeFieldName("genders");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition> kvp : object.genders.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyGenderDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        // classes is the last map written; after it, only the optional closing brace remains.
        if (object.classes != null) {
            jg.writeFieldName("classes");
            jg.writeStartObject();
            for (Map.Entry<java.lang.Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition> kvp : object.classes.entrySet()) {
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyClassDefinition.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
		// Emitted only when this call opened the object; with writeStartAndEnd false, the caller
		// must close it.
		if (writeStartAndEnd) jg.writeEndObject();
    }

    /**
     * Returns the same text as serializeToJson(this), or null after logging a warning when
     * serialization throws IOException. Concatenating that null result into a string yields the
     * text "null".
     */
    @Override
    public String toString() {
        String strRet = null;

        try {
            strRet = serializeToJson(this);
        } catch (IOException e) {
            // The log line carries no exception or detail, so the cause of a failure is not
            // recorded.
            Log.w("BnetDefinitionSetDestinyAllItemsSummary", "Failed to serialize ");
        }

        return strRet;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface, turning IOException and
     * JSONException into a null result after printing the stack trace. It holds no state, so one
     * instance can serve every call.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAllItemsSummary> {
        @Override
        public BnetDefinitionSetDestinyAllItemsSummary deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyAllItemsSummary contract = null;

            try {
                // The parser must already be on the outer START_OBJECT; otherwise, parseFromJson
                // returns null without throwing.
                contract = parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                // Only these two checked types are caught, so unchecked exceptions such as
                // NumberFormatException from a malformed id still propagate to the caller.
                contract = null;
            }

            return contract;
        }
    }
    /**
     * A shared instance, usable as is because Deserializer has no fields.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
}
