/*
 * Holds a set of Destiny definition lookup tables, each a map from a numeric id to a definition
 * object, and converts the set to and from JSON with a streaming Jackson parser and generator.
 * Parsing starts in parseFromJson, which walks the top-level object and hands each field's value
 * to processSingleField. That method switches on the field name, builds a HashMap for a known
 * table by passing each entry to that definition type's own parseFromJson, and returns false for
 * names it does not know. Serialization runs the other way: each non-null map is written as a
 * nested object whose keys are the ids in decimal text. The Deserializer wraps parsing for code
 * that works through ClassDeserializer, and toString reuses the string serializer.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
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
 * Every table field is public and starts null. A field stays null unless its name appears in the
 * parsed JSON, and the serializer leaves null tables out instead of writing them empty.
 */
public class BnetDefinitionSetDestinyAccountAdvisorData extends BnetDataModel {

    /*
     * Generated Property Tags
     **/
    public Map<Long, BnetDestinyRecordBookDefinition> recordBooks;
    /**
     * Each table is keyed by the numeric id taken from the JSON field name, so the object key "42"
     * becomes entry 42L. A table read from JSON never holds a null key or a null value, because
     * processSingleField drops such entries.
     */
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
    /**
     * The JSON name matches the field name for every table, including vendorDetails, which holds
     * BnetDestinyVendorDefinition values. The switch labels in processSingleField and the
     * writeFieldName strings must stay in step with these names, or the table will not survive a
     * round trip.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long, BnetDestinyRecordDefinition> records;

    /**
     * A single shared instance. Deserializer has no fields, so the same object can serve any
     * number of parses.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to the ClassDeserializer interface by turning its checked exceptions
     * into a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAccountAdvisorData> {
        @Override
        public BnetDefinitionSetDestinyAccountAdvisorData deserializer(final JsonParser jp) {
            // The result is null both when the input is not an object and when parsing throws, so
            // a caller cannot tell the two cases apart from the return value.
            BnetDefinitionSetDestinyAccountAdvisorData result = null;

            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Reads one object from the parser, which must already sit on that object's START_OBJECT
     * token. A caller holding a fresh parser has to call nextToken once first; otherwise the
     * current token is null and the method returns null.
     */
    public static BnetDefinitionSetDestinyAccountAdvisorData parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyAccountAdvisorData result = new BnetDefinitionSetDestinyAccountAdvisorData();

        // Any other starting token gives null. skipChildren moves past the whole value when it is
        // an array and leaves a scalar where it is, so the caller's position stays consistent.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token. The loop ends on this object's closing brace,
        // which is left as the current token for the caller.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Steps from the name onto its value, because processSingleField expects the value
            // token to be current.
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // For a known table the parser already sits on that table's END_OBJECT, where
            // skipChildren does nothing. For an unknown field whose value is an object or array,
            // this skips the whole value so the next nextToken lands on the following name. For
            // example, {"foo":[1,2],"items":{}} skips [1,2] and then parses items.
            jp.skipChildren();
        }

        return result;
    }

    /**
     * Fills one table of result from the value under the current token and returns true. When
     * fieldName matches no table it returns false and leaves result untouched. Only known tables
     * are read through to their closing token; skipping an unknown value is left to the caller, as
     * parseFromJson does.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAccountAdvisorData result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean jsonProcessed = true;

        // Matching is case-sensitive on the exact JSON name. A repeated name is parsed again and
        // replaces the earlier map rather than merging into it.
        switch (fieldName) {
            case "recordBooks": {
                // BnetDestinyRecordBookDefinition, non-list, map
                Map<Long, BnetDestinyRecordBookDefinition> mapRecordBooks = new HashMap<>();
                // A value that is not an object, such as null or an array, leaves the table as an
                // empty map rather than null, so the serializer will later write it as {}.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each iteration starts on a FIELD_NAME whose text is the id. The loop stops
                    // at the table's END_OBJECT, so an empty table {} gives an empty map.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The name text is read as a signed decimal long: "3159615086" becomes
                        // 3159615086L and "-7" becomes -7L. Text such as "abc", or a number beyond
                        // the long range, makes parseLong throw NumberFormatException.
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        // Moves from the id onto its value so the definition parser sees the
                        // value's first token.
                        jp.nextToken();
                        // A JSON null value gives null at once, without calling the definition
                        // parser. Otherwise the definition's own parseFromJson reads the object,
                        // and the loop's next nextToken call expects it to have read through the
                        // value's closing token.
                        BnetDestinyRecordBookDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRecordBookDefinition.parseFromJson(jp);

                        // Null ids and null definitions are dropped, and a repeated id keeps the
                        // last value put. So {"5":{...},"5":null} ends with the first definition
                        // still under 5, since the null is never stored.
                        if (mapKey != null && mapValue != null) {
                            mapRecordBooks.put(mapKey, mapValue);
                        }
                    }
                }
                // The map is assigned even when empty. This is how a field that is present but
                // empty, or not an object, differs from an absent field, which stays null.
                result.recordBooks = mapRecordBooks;
                break;
            }

            // Same steps as recordBooks, with BnetDestinyInventoryItemDefinition reading each
            // value. A document {"items":{"17":{...},"18":null}} gives a map holding only key 17L.
            case "items": {
                // BnetDestinyInventoryItemDefinition, non-list, map
                Map<Long, BnetDestinyInventoryItemDefinition> mapItems = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryItemDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapItems.put(mapKey, mapValue);
                        }
                    }
                }
                // Replaces any items map set by an earlier "items" field in the same object.
                result.items = mapItems;
                break;
            }

            // Buckets follow the same pattern. Because the map is built fresh here, a second
            // "buckets" field in the same object discards everything read the first time.
            case "buckets": {
                // BnetDestinyInventoryBucketDefinition, non-list, map
                Map<Long, BnetDestinyInventoryBucketDefinition> mapBuckets = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryBucketDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapBuckets.put(mapKey, mapValue);
                        }
                    }
                }
                result.buckets = mapBuckets;
                break;
            }

            // Stat definitions are keyed only by the field name text, so nothing inside the
            // definition object affects which key it is stored under.
            case "stats": {
                // BnetDestinyStatDefinition, non-list, map
                Map<Long, BnetDestinyStatDefinition> mapStats = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapStats.put(mapKey, mapValue);
                        }
                    }
                }
                result.stats = mapStats;
                break;
            }

            // Perk table. If BnetDestinySandboxPerkDefinition.parseFromJson throws, result.perks
            // keeps its earlier value, because the field is assigned only after the loop finishes.
            case "perks": {
                // BnetDestinySandboxPerkDefinition, non-list, map
                Map<Long, BnetDestinySandboxPerkDefinition> mapPerks = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySandboxPerkDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapPerks.put(mapKey, mapValue);
                        }
                    }
                }
                result.perks = mapPerks;
                break;
            }

            // Talent grids. The value check is a token test, so a non-null value that is not an
            // object, such as a number, is still handed to
            // BnetDestinyTalentGridDefinition.parseFromJson.
            case "talentGrids": {
                // BnetDestinyTalentGridDefinition, non-list, map
                Map<Long, BnetDestinyTalentGridDefinition> mapTalentGrids = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyTalentGridDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapTalentGrids.put(mapKey, mapValue);
                        }
                    }
                }
                result.talentGrids = mapTalentGrids;
                break;
            }

            // Stat groups go into a HashMap, which keeps no record of the order in which the ids
            // arrived.
            case "statGroups": {
                // BnetDestinyStatGroupDefinition, non-list, map
                Map<Long, BnetDestinyStatGroupDefinition> mapStatGroups = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatGroupDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapStatGroups.put(mapKey, mapValue);
                        }
                    }
                }
                result.statGroups = mapStatGroups;
                break;
            }

            // Progression mappings use the same key rule: each field name must be a whole decimal
            // long, or parsing stops with NumberFormatException.
            case "progressionMappings": {
                // BnetDestinyProgressionMappingDefinition, non-list, map
                Map<Long, BnetDestinyProgressionMappingDefinition> mapProgressionMappings = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionMappingDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapProgressionMappings.put(mapKey, mapValue);
                        }
                    }
                }
                result.progressionMappings = mapProgressionMappings;
                break;
            }

            // Item categories. An empty or non-object value still sets an empty map here, so a
            // later check for null will not find this table missing.
            case "itemCategories": {
                // BnetDestinyItemCategoryDefinition, non-list, map
                Map<Long, BnetDestinyItemCategoryDefinition> mapItemCategories = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyItemCategoryDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapItemCategories.put(mapKey, mapValue);
                        }
                    }
                }
                result.itemCategories = mapItemCategories;
                break;
            }

            // The JSON name "sources" holds BnetDestinyRewardSourceDefinition values, keyed by id
            // like the other tables.
            case "sources": {
                // BnetDestinyRewardSourceDefinition, non-list, map
                Map<Long, BnetDestinyRewardSourceDefinition> mapSources = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyRewardSourceDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapSources.put(mapKey, mapValue);
                        }
                    }
                }
                result.sources = mapSources;
                break;
            }

            // Objectives. A null entry such as "9":null is skipped, and the loop's next nextToken
            // moves straight on to the following id.
            case "objectives": {
                // BnetDestinyObjectiveDefinition, non-list, map
                Map<Long, BnetDestinyObjectiveDefinition> mapObjectives = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyObjectiveDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapObjectives.put(mapKey, mapValue);
                        }
                    }
                }
                result.objectives = mapObjectives;
                break;
            }

            // Progressions are read independently of progressionMappings; nothing here links the
            // ids of the two tables.
            case "progressions": {
                // BnetDestinyProgressionDefinition, non-list, map
                Map<Long, BnetDestinyProgressionDefinition> mapProgressions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapProgressions.put(mapKey, mapValue);
                        }
                    }
                }
                result.progressions = mapProgressions;
                break;
            }

            // Damage types. The ids are stored as boxed Long keys, so a lookup must pass a long or
            // Long, not an int.
            case "damageTypes": {
                // BnetDestinyDamageTypeDefinition, non-list, map
                Map<Long, BnetDestinyDamageTypeDefinition> mapDamageTypes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDamageTypeDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapDamageTypes.put(mapKey, mapValue);
                        }
                    }
                }
                result.damageTypes = mapDamageTypes;
                break;
            }

            // This table holds BnetDestinyMaterialRequirement values, yet it is read the same way,
            // keyed by the long in each field name.
            case "materialRequirements": {
                // BnetDestinyMaterialRequirement, non-list, map
                Map<Long, BnetDestinyMaterialRequirement> mapMaterialRequirements = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyMaterialRequirement mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapMaterialRequirements.put(mapKey, mapValue);
                        }
                    }
                }
                result.materialRequirements = mapMaterialRequirements;
                break;
            }

            // Unlock values. Key parsing happens before the value is examined, so a bad id fails
            // even when its value is null.
            case "unlockValues": {
                // BnetDestinyUnlockValueDefinition, non-list, map
                Map<Long, BnetDestinyUnlockValueDefinition> mapUnlockValues = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockValueDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapUnlockValues.put(mapKey, mapValue);
                        }
                    }
                }
                result.unlockValues = mapUnlockValues;
                break;
            }

            // The JSON name is "vendorDetails" while the values are BnetDestinyVendorDefinition.
            // The label must match the JSON exactly, or the table falls to the default branch and
            // stays null.
            case "vendorDetails": {
                // BnetDestinyVendorDefinition, non-list, map
                Map<Long, BnetDestinyVendorDefinition> mapVendorDetails = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapVendorDetails.put(mapKey, mapValue);
                        }
                    }
                }
                result.vendorDetails = mapVendorDetails;
                break;
            }

            // Locations. The map is set on result only once the table's END_OBJECT has been
            // reached.
            case "locations": {
                // BnetDestinyLocationDefinition, non-list, map
                Map<Long, BnetDestinyLocationDefinition> mapLocations = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyLocationDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapLocations.put(mapKey, mapValue);
                        }
                    }
                }
                result.locations = mapLocations;
                break;
            }

            // Factions follow the shared pattern. Duplicate ids within this table resolve to the
            // last non-null definition given.
            case "factions": {
                // BnetDestinyFactionDefinition, non-list, map
                Map<Long, BnetDestinyFactionDefinition> mapFactions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyFactionDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapFactions.put(mapKey, mapValue);
                        }
                    }
                }
                result.factions = mapFactions;
                break;
            }

            // The JSON name "events" holds BnetDestinySpecialEventDefinition values.
            case "events": {
                // BnetDestinySpecialEventDefinition, non-list, map
                Map<Long, BnetDestinySpecialEventDefinition> mapEvents = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySpecialEventDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapEvents.put(mapKey, mapValue);
                        }
                    }
                }
                result.events = mapEvents;
                break;
            }

            // Vendor categories are stored separately from vendorDetails and vendorSummaries, each
            // under its own JSON name.
            case "vendorCategories": {
                // BnetDestinyVendorCategoryDefinition, non-list, map
                Map<Long, BnetDestinyVendorCategoryDefinition> mapVendorCategories = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorCategoryDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapVendorCategories.put(mapKey, mapValue);
                        }
                    }
                }
                result.vendorCategories = mapVendorCategories;
                break;
            }

            // Vendor summaries. With an input of {"vendorSummaries":[]}, the array is left for the
            // caller's skipChildren, and this field becomes an empty map.
            case "vendorSummaries": {
                // BnetDestinyVendorSummaryDefinition, non-list, map
                Map<Long, BnetDestinyVendorSummaryDefinition> mapVendorSummaries = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorSummaryDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapVendorSummaries.put(mapKey, mapValue);
                        }
                    }
                }
                result.vendorSummaries = mapVendorSummaries;
                break;
            }

            // Destinations. This case runs only when the exact name "destinations" appears;
            // "Destinations" would fall to the default branch.
            case "destinations": {
                // BnetDestinyDestinationDefinition, non-list, map
                Map<Long, BnetDestinyDestinationDefinition> mapDestinations = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDestinationDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapDestinations.put(mapKey, mapValue);
                        }
                    }
                }
                result.destinations = mapDestinations;
                break;
            }

            // Activities are read with BnetDestinyActivityDefinition. The table is independent of
            // the activityTypes and activityBundles maps parsed below.
            case "activities": {
                // BnetDestinyActivityDefinition, non-list, map
                Map<Long, BnetDestinyActivityDefinition> mapActivities = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapActivities.put(mapKey, mapValue);
                        }
                    }
                }
                result.activities = mapActivities;
                break;
            }

            // The JSON name "books" holds BnetDestinyDirectorBookDefinition values.
            case "books": {
                // BnetDestinyDirectorBookDefinition, non-list, map
                Map<Long, BnetDestinyDirectorBookDefinition> mapBooks = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDirectorBookDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapBooks.put(mapKey, mapValue);
                        }
                    }
                }
                result.books = mapBooks;
                break;
            }

            // Places. As with every table, the value parser is called only after the value token
            // is current.
            case "places": {
                // BnetDestinyPlaceDefinition, non-list, map
                Map<Long, BnetDestinyPlaceDefinition> mapPlaces = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyPlaceDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapPlaces.put(mapKey, mapValue);
                        }
                    }
                }
                result.places = mapPlaces;
                break;
            }

            // Activity types. An empty object gives an empty map, not null.
            case "activityTypes": {
                // BnetDestinyActivityTypeDefinition, non-list, map
                Map<Long, BnetDestinyActivityTypeDefinition> mapActivityTypes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityTypeDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapActivityTypes.put(mapKey, mapValue);
                        }
                    }
                }
                result.activityTypes = mapActivityTypes;
                break;
            }

            // Activity bundles, read with BnetDestinyActivityBundleDefinition under the same key
            // and null rules.
            case "activityBundles": {
                // BnetDestinyActivityBundleDefinition, non-list, map
                Map<Long, BnetDestinyActivityBundleDefinition> mapActivityBundles = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityBundleDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapActivityBundles.put(mapKey, mapValue);
                        }
                    }
                }
                result.activityBundles = mapActivityBundles;
                break;
            }

            // Last known table. Its name "records" differs from "recordBooks", and the two fill
            // separate maps.
            case "records": {
                // BnetDestinyRecordDefinition, non-list, map
                Map<Long, BnetDestinyRecordDefinition> mapRecords = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyRecordDefinition mapValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRecordDefinition.parseFromJson(jp);

                        if (mapKey != null && mapValue != null) {
                            mapRecords.put(mapKey, mapValue);
                        }
                    }
                }
                result.records = mapRecords;
                break;
            }

            // Unknown names return false without reading the value, so the caller must skip it;
            // parseFromJson does this with skipChildren right after the call.
            default: {
                jsonProcessed = false;
                break;
            }
        }

        // True for any of the twenty-eight table names, false otherwise. parseFromJson does not
        // check the returned value.
        return jsonProcessed;
    }

    /**
     * Renders the whole set as one JSON object string. It writes into an in-memory StringWriter
     * through a generator from the static APP_FACTORY.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAccountAdvisorData object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        // Passing true makes the inner method open and close the outer braces, so the string is a
        // complete object. A set whose tables are all null gives {}.
        serializeToJson(g, object, true);

        // Closing flushes the generator's buffered output into the StringWriter; reading sw before
        // this could miss the end of the JSON.
        g.close();
        return sw.toString();
    }

    @Override
    public String toString() {
        // Holds the JSON text, or stays null when serialization throws IOException. In that case
        // only a warning is logged under the class name tag.
        String json = null;

        try {
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyAccountAdvisorData", "Failed to serialize ");
        }

        return json;
    }

    /**
     * Writes every non-null table as a named nested object, in declaration order from recordBooks
     * to records. With serializeParent false it writes only the name/value pairs, so the caller
     * must already have an object open on g and must close it afterwards.
     */
    public static void serializeToJson(JsonGenerator g, BnetDefinitionSetDestinyAccountAdvisorData object, boolean serializeParent) throws IOException {
        if (serializeParent) {
            // Opened only in parent mode; the matching close is at the end of the method under the
            // same flag.
            g.writeStartObject();
        }

        // A null table is skipped entirely, while an empty map writes "recordBooks":{}. This
        // mirrors parsing, where an absent field stays null and an empty one becomes an empty map.
        if (object.recordBooks != null) {
            g.writeFieldName("recordBooks");
            g.writeStartObject();
            // Entries come out in HashMap iteration order, neither sorted by id nor in parsing
            // order, so the id order in the output should not be relied on.
            for (Map.Entry<Long, BnetDestinyRecordBookDefinition> kvp : object.recordBooks.entrySet()) {
                // The long key becomes its decimal string, the same form processSingleField reads
                // back with Long.parseLong: 42L is written as "42" and parses back to 42L.
                g.writeFieldName(kvp.getKey().toString());
                // true asks the definition's serializer to write its own braces, giving a full
                // object as the value of this id field.
                BnetDestinyRecordBookDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            // Closes the table object; every table opened here is closed before the next one
            // starts, so the output stays balanced.
            g.writeEndObject();
        }

        // Items use the same layout: a name, an object of id to definition, then the close.
        if (object.items != null) {
            g.writeFieldName("items");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> kvp : object.items.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Buckets are written only when the field is non-null, matching the omission rule for
        // recordBooks.
        if (object.buckets != null) {
            g.writeFieldName("buckets");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> kvp : object.buckets.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Stats: each key is written with toString on the Long, so the map must not hold a null
        // key. A map filled by processSingleField never does.
        if (object.stats != null) {
            g.writeFieldName("stats");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> kvp : object.stats.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Perks are serialized through BnetDestinySandboxPerkDefinition, the same type
        // processSingleField parsed them with.
        if (object.perks != null) {
            g.writeFieldName("perks");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> kvp : object.perks.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Talent grids keep their position in the output after perks, following field declaration
        // order.
        if (object.talentGrids != null) {
            g.writeFieldName("talentGrids");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> kvp : object.talentGrids.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Stat groups. An empty map still produces "statGroups":{}.
        if (object.statGroups != null) {
            g.writeFieldName("statGroups");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> kvp : object.statGroups.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Progression mappings, written under the exact name the "progressionMappings" case reads.
        if (object.progressionMappings != null) {
            g.writeFieldName("progressionMappings");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> kvp : object.progressionMappings.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Item categories, with ids as decimal strings.
        if (object.itemCategories != null) {
            g.writeFieldName("itemCategories");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> kvp : object.itemCategories.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Sources, serialized through BnetDestinyRewardSourceDefinition.
        if (object.sources != null) {
            g.writeFieldName("sources");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> kvp : object.sources.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Objectives. Each entry value is passed on as stored, with no null check at this level.
        if (object.objectives != null) {
            g.writeFieldName("objectives");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> kvp : object.objectives.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Progressions follow objectives in the output, matching field order.
        if (object.progressions != null) {
            g.writeFieldName("progressions");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> kvp : object.progressions.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Damage types.
        if (object.damageTypes != null) {
            g.writeFieldName("damageTypes");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> kvp : object.damageTypes.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Material requirements, written with BnetDestinyMaterialRequirement's serializer.
        if (object.materialRequirements != null) {
            g.writeFieldName("materialRequirements");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> kvp : object.materialRequirements.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Unlock values.
        if (object.unlockValues != null) {
            g.writeFieldName("unlockValues");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> kvp : object.unlockValues.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Vendor definitions are written under "vendorDetails", the name the parser expects for
        // this table.
        if (object.vendorDetails != null) {
            g.writeFieldName("vendorDetails");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> kvp : object.vendorDetails.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Locations.
        if (object.locations != null) {
            g.writeFieldName("locations");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> kvp : object.locations.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Factions.
        if (object.factions != null) {
            g.writeFieldName("factions");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> kvp : object.factions.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Special events go under "events", matching the parser's case label.
        if (object.events != null) {
            g.writeFieldName("events");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> kvp : object.events.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Vendor categories.
        if (object.vendorCategories != null) {
            g.writeFieldName("vendorCategories");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> kvp : object.vendorCategories.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Vendor summaries.
        if (object.vendorSummaries != null) {
            g.writeFieldName("vendorSummaries");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> kvp : object.vendorSummaries.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Destinations.
        if (object.destinations != null) {
            g.writeFieldName("destinations");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> kvp : object.destinations.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Activities.
        if (object.activities != null) {
            g.writeFieldName("activities");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> kvp : object.activities.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Director books under "books".
        if (object.books != null) {
            g.writeFieldName("books");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> kvp : object.books.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Places.
        if (object.places != null) {
            g.writeFieldName("places");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> kvp : object.places.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Activity types.
        if (object.activityTypes != null) {
            g.writeFieldName("activityTypes");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> kvp : object.activityTypes.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Activity bundles.
        if (object.activityBundles != null) {
            g.writeFieldName("activityBundles");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> kvp : object.activityBundles.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Records, the last table written.
        if (object.records != null) {
            g.writeFieldName("records");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRecordDefinition> kvp : object.records.entrySet()) {
                g.writeFieldName(kvp.getKey().toString());
                BnetDestinyRecordDefinition.serializeToJson(g, kvp.getValue(), true);
            }
            g.writeEndObject();
        }

        // Closes the outer object only when this call opened it, keeping the braces balanced in
        // both modes.
        if (serializeParent) {
            g.writeEndObject();
        }
    }
}
