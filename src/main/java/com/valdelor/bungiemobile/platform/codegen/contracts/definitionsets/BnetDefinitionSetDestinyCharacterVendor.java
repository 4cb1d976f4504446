/*
 * Reads a JSON object whose members are maps from numeric id to definition, and stores each as a
 * Long-keyed map on one object; it also writes such an object back to JSON in the same shape.
 * Reading starts at parseFromJson, which walks the outer object and hands each member name to
 * processSingleField. That method picks the matching map, parses each entry through the value
 * type's own parseFromJson, and stores the finished HashMap on the instance. Writing goes the
 * other way through the two serializeToJson overloads, which call each value type's
 * serializeToJson. toString and the nested Deserializer wrap these paths and turn their checked
 * exceptions into a logged warning or a printed stack trace with a null result.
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

import org.json.JSONException;

/**
 * Holds twenty-seven public maps. Within this class each map is filled only by its own case in
 * processSingleField and written only by its own block in serializeToJson. Adding a map therefore
 * means adding a field, a case with the same JSON name, and a write block. A map stays null until
 * its member appears in the input. Once its member appears it is set to a HashMap, which is empty
 * if the member's value was not an object.
 */
public class BnetDefinitionSetDestinyCharacterVendor extends BnetDataModel {
    /**
     * The Deserializer declares no fields, so this one shared instance can be handed to any caller
     * that needs a ClassDeserializer for this type.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Every map here is keyed by the Long parsed from a JSON member name. A map filled by
     * processSingleField never holds a null key or a null value, because both are checked before
     * put.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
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
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;

    /**
     * Expects jp to sit on the START_OBJECT of the set, as left by the caller's own nextToken. Any
     * other current token makes it skip that value and return null, so a null, a scalar or an
     * array in this spot yields null rather than an empty set. On success it returns with jp on
     * the matching END_OBJECT, so a caller that is itself looping over tokens can carry on from
     * there.
     */
    public static BnetDefinitionSetDestinyCharacterVendor parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyCharacterVendor instance = new BnetDefinitionSetDestinyCharacterVendor();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren moves past a whole array or object and does nothing for a scalar or a
            // null, so either way the parser ends on the last token of the rejected value.
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token. The loop stops at the set's own END_OBJECT only
        // because every member value is consumed in full before the next nextToken call.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // This step is required: processSingleField reads the value starting from its first
            // token, not from the member name.
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            // The boolean result is not checked here. Unknown names are handled by the
            // skipChildren call below, which discards their value.
            processSingleField(instance, fieldName, jp);
            // This covers members that processSingleField leaves untouched or half read. For an
            // unknown member such as "extra":{"a":1}, jp is still on that START_OBJECT, and this
            // call skips to its END_OBJECT. For a known member given as an array, it skips the
            // array. After a known member whose object was read in full, jp is already on an
            // END_OBJECT and this call does nothing.
            jp.skipChildren();
        }

        // An empty input object {} gives an instance whose maps are all null.
        return instance;
    }

    /**
     * Fills one map on instance from the value that jp currently sits on and returns true. It
     * returns false without moving jp when fieldName is not one of the twenty-seven known names.
     * For a known name the map is replaced, not merged, so a member repeated in the input keeps
     * only its last occurrence. The string switch matches names exactly and case sensitively.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacterVendor instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Starts true so that each matched case only has to break. Only the default branch clears
        // it.
        boolean handled = true;
        switch (fieldName) {
            // Every case follows this pattern: build a fresh HashMap, fill it only when the value
            // is an object, then assign it to the field whether or not anything went in. So
            // "vendorDetails":null or "vendorDetails":[1] leaves an empty map rather than null,
            // and the caller's skipChildren steps past the array.
            case "vendorDetails":
                Map<Long, BnetDestinyVendorDefinition> vendorDetails = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each pass reads one entry, first the member name and then its value. For
                    // {"7":{...},"8":null}, the first pass stores key 7. The second pass reads 8
                    // but drops it because its value is null, so the map ends with one entry.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The key comes from the member name text through Long.parseLong, so "-3"
                        // gives -3. A name that is not a decimal long, such as "abc" or anything
                        // above 9223372036854775807, throws NumberFormatException. That exception
                        // is unchecked and is not caught anywhere in this class.
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        // Steps from the member name to the first token of its value, which must
                        // be current when the nested parser is called.
                        jp.nextToken();
                        // The nested parser is called on the value's first token. It must leave jp
                        // on that value's last token, or this loop's next nextToken would land
                        // inside the value and read a wrong key. A null result from it is treated
                        // the same as a JSON null.
                        BnetDestinyVendorDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyVendorDefinition.parseFromJson(jp));
                        // Entries whose key or value came out null are dropped instead of stored.
                        // So every map built here holds only non-null keys and values, which
                        // serializeToJson relies on when it calls toString on each key.
                        if (key != null && value != null) {
                            // HashMap.put keeps only the last value when the same id appears twice
                            // in one object, so {"4":A,"4":B} stores B.
                            vendorDetails.put(key, value);
                        }
                    }
                }
                // The assignment comes after the loop, so the field only ever receives the
                // finished map. It also happens when the value was not an object, in which case
                // the map is empty.
                instance.vendorDetails = vendorDetails;
                break;

            // Same steps as the vendorDetails case, filling buckets. For {"1":{...},"2":{...}} the
            // map ends with keys 1 and 2, in no guaranteed order, since HashMap keeps none.
            case "buckets":
                Map<Long, BnetDestinyInventoryBucketDefinition> buckets = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryBucketDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyInventoryBucketDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            buckets.put(key, value);
                        }
                    }
                }
                instance.buckets = buckets;
                break;

            // Fills items the same way. An entry whose value is a scalar, such as "5":"x", is
            // handed to the nested item parser as is, and what that parser returns decides whether
            // the entry is kept.
            case "items":
                Map<Long, BnetDestinyInventoryItemDefinition> items = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryItemDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyInventoryItemDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            items.put(key, value);
                        }
                    }
                }
                instance.items = items;
                break;

            // Fills stats. An empty object {} exits the loop at once on its END_OBJECT and leaves
            // an empty, non-null map.
            case "stats":
                Map<Long, BnetDestinyStatDefinition> stats = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyStatDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            stats.put(key, value);
                        }
                    }
                }
                instance.stats = stats;
                break;

            // Fills perks. A number given instead of an object, as in "perks":5, skips the loop
            // and stores an empty map. It leaves jp on the number, which the caller's skipChildren
            // then ignores.
            case "perks":
                Map<Long, BnetDestinySandboxPerkDefinition> perks = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySandboxPerkDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinySandboxPerkDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            perks.put(key, value);
                        }
                    }
                }
                instance.perks = perks;
                break;

            // Fills talentGrids. All cases share the switch's single scope, so each case's local
            // map name must stay distinct from the others or the code will not compile.
            case "talentGrids":
                Map<Long, BnetDestinyTalentGridDefinition> talentGrids = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyTalentGridDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyTalentGridDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            talentGrids.put(key, value);
                        }
                    }
                }
                instance.talentGrids = talentGrids;
                break;

            // Fills statGroups. The member name must be exactly "statGroups", so "StatGroups"
            // falls to default and its value is skipped by the caller.
            case "statGroups":
                Map<Long, BnetDestinyStatGroupDefinition> statGroups = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatGroupDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyStatGroupDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            statGroups.put(key, value);
                        }
                    }
                }
                instance.statGroups = statGroups;
                break;

            // Fills progressionMappings. The key is parsed before the value is checked, so an
            // entry with a valid key and a null value still costs a key parse and is then dropped.
            case "progressionMappings":
                Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionMappingDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyProgressionMappingDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            progressionMappings.put(key, value);
                        }
                    }
                }
                instance.progressionMappings = progressionMappings;
                break;

            // Fills itemCategories. The name "0" gives key 0, which is stored like any other key,
            // since only null keys are filtered out.
            case "itemCategories":
                Map<Long, BnetDestinyItemCategoryDefinition> itemCategories = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyItemCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyItemCategoryDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            itemCategories.put(key, value);
                        }
                    }
                }
                instance.itemCategories = itemCategories;
                break;

            // Fills sources with reward source definitions under the JSON name "sources". This
            // string and the matching one in serializeToJson must change together.
            case "sources":
                Map<Long, BnetDestinyRewardSourceDefinition> sources = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyRewardSourceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyRewardSourceDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            sources.put(key, value);
                        }
                    }
                }
                instance.sources = sources;
                break;

            // Fills objectives. Long.parseLong accepts leading zeros, so "007" and "7" both become
            // key 7, and whichever comes later in the object wins.
            case "objectives":
                Map<Long, BnetDestinyObjectiveDefinition> objectives = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyObjectiveDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyObjectiveDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            objectives.put(key, value);
                        }
                    }
                }
                instance.objectives = objectives;
                break;

            // Fills progressions. A member name of "+5" also parses to 5, since Long.parseLong
            // accepts a leading plus sign.
            case "progressions":
                Map<Long, BnetDestinyProgressionDefinition> progressions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyProgressionDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            progressions.put(key, value);
                        }
                    }
                }
                instance.progressions = progressions;
                break;

            // Fills damageTypes. If the nested parser throws, the exception leaves this switch
            // before the assignment. Fields set by earlier members stay set, and damageTypes keeps
            // its previous value.
            case "damageTypes":
                Map<Long, BnetDestinyDamageTypeDefinition> damageTypes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDamageTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyDamageTypeDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            damageTypes.put(key, value);
                        }
                    }
                }
                instance.damageTypes = damageTypes;
                break;

            // Fills materialRequirements with BnetDestinyMaterialRequirement values, read through
            // the same nested parseFromJson contract as the other value types.
            case "materialRequirements":
                Map<Long, BnetDestinyMaterialRequirement> materialRequirements = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyMaterialRequirement value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyMaterialRequirement.parseFromJson(jp));
                        if (key != null && value != null) {
                            materialRequirements.put(key, value);
                        }
                    }
                }
                instance.materialRequirements = materialRequirements;
                break;

            // Fills unlockValues. A member name with a decimal point, such as "1.0", is not a long
            // and makes Long.parseLong throw.
            case "unlockValues":
                Map<Long, BnetDestinyUnlockValueDefinition> unlockValues = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockValueDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyUnlockValueDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            unlockValues.put(key, value);
                        }
                    }
                }
                instance.unlockValues = unlockValues;
                break;

            // Fills locations. A member name with spaces, as in " 12", is passed to Long.parseLong
            // untrimmed and throws.
            case "locations":
                Map<Long, BnetDestinyLocationDefinition> locations = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyLocationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyLocationDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            locations.put(key, value);
                        }
                    }
                }
                instance.locations = locations;
                break;

            // Fills destinations. The smallest key that parses is -9223372036854775808, the lower
            // bound of long.
            case "destinations":
                Map<Long, BnetDestinyDestinationDefinition> destinations = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDestinationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyDestinationDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            destinations.put(key, value);
                        }
                    }
                }
                instance.destinations = destinations;
                break;

            // Fills activities. An array value such as [{...}] is not read entry by entry, so
            // activities ends empty and the array's contents are skipped by the caller.
            case "activities":
                Map<Long, BnetDestinyActivityDefinition> activities = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyActivityDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            activities.put(key, value);
                        }
                    }
                }
                instance.activities = activities;
                break;

            // Fills books with director book definitions. Member order inside the JSON object
            // matters only for which duplicate wins.
            case "books":
                Map<Long, BnetDestinyDirectorBookDefinition> books = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDirectorBookDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyDirectorBookDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            books.put(key, value);
                        }
                    }
                }
                instance.books = books;
                break;

            // Fills places. Each case fills its own map, so the same id can appear in places,
            // locations and destinations without clashing.
            case "places":
                Map<Long, BnetDestinyPlaceDefinition> places = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyPlaceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyPlaceDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            places.put(key, value);
                        }
                    }
                }
                instance.places = places;
                break;

            // Fills activityTypes. Reading a nested value can throw IOException or JSONException,
            // and both pass up through this method to parseFromJson's caller.
            case "activityTypes":
                Map<Long, BnetDestinyActivityTypeDefinition> activityTypes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyActivityTypeDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            activityTypes.put(key, value);
                        }
                    }
                }
                instance.activityTypes = activityTypes;
                break;

            // Fills activityBundles. While jp is on a member name, getText returns that name,
            // which is why it serves as the key text here.
            case "activityBundles":
                Map<Long, BnetDestinyActivityBundleDefinition> activityBundles = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityBundleDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyActivityBundleDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            activityBundles.put(key, value);
                        }
                    }
                }
                instance.activityBundles = activityBundles;
                break;

            // Fills factions. Keys are boxed as Long, so a lookup must also use a Long.
            // factions.get(3) passes an Integer, and since Integer 3 does not equal Long 3, it
            // finds nothing.
            case "factions":
                Map<Long, BnetDestinyFactionDefinition> factions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyFactionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyFactionDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            factions.put(key, value);
                        }
                    }
                }
                instance.factions = factions;
                break;

            // Fills events with special event definitions. Afterwards, "events":{} and a missing
            // "events" differ: the first leaves an empty map and the second leaves null.
            case "events":
                Map<Long, BnetDestinySpecialEventDefinition> events = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySpecialEventDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinySpecialEventDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            events.put(key, value);
                        }
                    }
                }
                instance.events = events;
                break;

            // Fills vendorCategories. As in every case, the JSON name equals the field name, which
            // keeps this switch and the write blocks in serializeToJson matched one to one.
            case "vendorCategories":
                Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyVendorCategoryDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            vendorCategories.put(key, value);
                        }
                    }
                }
                instance.vendorCategories = vendorCategories;
                break;

            // Fills vendorSummaries. A null value, as in "9":null, never reaches the nested
            // parser, because the VALUE_NULL check comes first.
            case "vendorSummaries":
                Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorSummaryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyVendorSummaryDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            vendorSummaries.put(key, value);
                        }
                    }
                }
                instance.vendorSummaries = vendorSummaries;
                break;

            // Fills flags with unlock flag definitions. This is the last of the twenty-seven known
            // names.
            case "flags":
                Map<Long, BnetDestinyUnlockFlagDefinition> flags = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockFlagDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (BnetDestinyUnlockFlagDefinition.parseFromJson(jp));
                        if (key != null && value != null) {
                            flags.put(key, value);
                        }
                    }
                }
                instance.flags = flags;
                break;

            // Unknown names change nothing and leave jp on the value's first token, so the caller
            // must skip the value itself. parseFromJson does this with skipChildren.
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Renders object as a complete JSON object string, using the generator factory held by
     * JsonFactoryHolder. The object passed must not be null, since the overload below reads its
     * fields straight away.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacterVendor object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, object, true);
        // Closing the generator flushes its buffered output into sw. Reading sw before this point
        // could return only part of the text.
        jsonGen.close();

        return sw.toString();
    }

    /**
     * Writes each non-null map as a member whose value is an object of id-to-definition entries,
     * in field declaration order. With writeStartAndEnd false it writes only the members, for a
     * caller that has already opened the enclosing object and will close it. With true it wraps
     * them in braces. For example, if items holds 5 mapped to one definition and every other map
     * is null, the output is {"items":{"5":{...}}}.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDefinitionSetDestinyCharacterVendor object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        // A null map is left out entirely, while an empty map still writes "vendorDetails":{}.
        // Parsing the output back therefore restores null maps as null and empty maps as empty.
        if (object.vendorDetails != null) {
            jsonGen.writeFieldName("vendorDetails");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> pair :
                    object.vendorDetails.entrySet()) {
                // Keys become member names through Long.toString, the decimal form that
                // Long.parseLong reads back, so key 7 is written as "7". A null key would throw
                // NullPointerException here, but maps built by processSingleField never contain
                // one.
                jsonGen.writeFieldName(pair.getKey().toString());
                // Passing true makes each value a complete object of its own. How a null value is
                // written is up to the value type's serializer, and parsed maps hold no null
                // values.
                BnetDestinyVendorDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            // Closes this map's object. The entries inside it follow HashMap iteration order,
            // which may differ from the order they had in the input.
            jsonGen.writeEndObject();
        }

        // Same shape as the vendorDetails block, applied to buckets. Every block below repeats it,
        // differing only in member name and value serializer.
        if (object.buckets != null) {
            jsonGen.writeFieldName("buckets");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> pair :
                    object.buckets.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes items. Entries go to the generator one at a time, with no intermediate tree built
        // first.
        if (object.items != null) {
            jsonGen.writeFieldName("items");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> pair :
                    object.items.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes stats. The member name here must stay equal to the case label "stats", or the
        // output would not parse back into this field.
        if (object.stats != null) {
            jsonGen.writeFieldName("stats");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> pair :
                    object.stats.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes perks after stats and before talentGrids, the same relative order as the field
        // declarations.
        if (object.perks != null) {
            jsonGen.writeFieldName("perks");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> pair :
                    object.perks.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.talentGrids != null) {
            jsonGen.writeFieldName("talentGrids");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> pair :
                    object.talentGrids.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.statGroups != null) {
            jsonGen.writeFieldName("statGroups");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> pair :
                    object.statGroups.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes progressionMappings. A map left empty because the input value was not an object
        // comes out here as {}.
        if (object.progressionMappings != null) {
            jsonGen.writeFieldName("progressionMappings");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> pair :
                    object.progressionMappings.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.itemCategories != null) {
            jsonGen.writeFieldName("itemCategories");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> pair :
                    object.itemCategories.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.sources != null) {
            jsonGen.writeFieldName("sources");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> pair :
                    object.sources.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes objectives. A key read from "007" is written back as "7", since only the numeric
        // value is kept.
        if (object.objectives != null) {
            jsonGen.writeFieldName("objectives");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> pair :
                    object.objectives.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.progressions != null) {
            jsonGen.writeFieldName("progressions");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> pair :
                    object.progressions.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.damageTypes != null) {
            jsonGen.writeFieldName("damageTypes");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> pair :
                    object.damageTypes.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes materialRequirements through the requirement type's own serializer, which takes
        // the same writeStartAndEnd flag as the other value types.
        if (object.materialRequirements != null) {
            jsonGen.writeFieldName("materialRequirements");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> pair :
                    object.materialRequirements.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.unlockValues != null) {
            jsonGen.writeFieldName("unlockValues");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> pair :
                    object.unlockValues.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.locations != null) {
            jsonGen.writeFieldName("locations");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> pair :
                    object.locations.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.destinations != null) {
            jsonGen.writeFieldName("destinations");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> pair :
                    object.destinations.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes activities. If a nested serializer throws, output stops part way and the
        // generator is left with objects still open.
        if (object.activities != null) {
            jsonGen.writeFieldName("activities");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> pair :
                    object.activities.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.books != null) {
            jsonGen.writeFieldName("books");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> pair :
                    object.books.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.places != null) {
            jsonGen.writeFieldName("places");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> pair :
                    object.places.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.activityTypes != null) {
            jsonGen.writeFieldName("activityTypes");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> pair :
                    object.activityTypes.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.activityBundles != null) {
            jsonGen.writeFieldName("activityBundles");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> pair :
                    object.activityBundles.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.factions != null) {
            jsonGen.writeFieldName("factions");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> pair :
                    object.factions.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes events. An events map that is empty but not null still produces "events":{}.
        if (object.events != null) {
            jsonGen.writeFieldName("events");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> pair :
                    object.events.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.vendorCategories != null) {
            jsonGen.writeFieldName("vendorCategories");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> pair :
                    object.vendorCategories.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        if (object.vendorSummaries != null) {
            jsonGen.writeFieldName("vendorSummaries");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> pair :
                    object.vendorSummaries.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }

        // Writes flags, the last map. The closing brace below is written only when this call also
        // wrote the opening one.
        if (object.flags != null) {
            jsonGen.writeFieldName("flags");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> pair :
                    object.flags.entrySet()) {
                jsonGen.writeFieldName(pair.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(jsonGen, pair.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Returns the same JSON text as serializeToJson(this). If an IOException occurs, it logs a
     * warning tagged with the class name and returns null, so a caller that concatenates the
     * result gets the text "null".
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyCharacterVendor", "Failed to serialize ");
        }
        return null;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface by catching its checked exceptions,
     * printing the stack trace and returning null. A null result can therefore mean either a
     * non-object value at the start or a failed read. Unchecked exceptions, such as the
     * NumberFormatException from a non-numeric map key, are not caught and reach the caller.
     */
    static public class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacterVendor> {
        @Override
        public BnetDefinitionSetDestinyCharacterVendor deserializer(JsonParser jp) {
            // Stays null when parseFromJson throws, and that null is what the method then returns.
            BnetDefinitionSetDestinyCharacterVendor result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
