/*
 * Converts one JSON object holding up to thirty groups of definitions into a model of thirty maps,
 * and turns that model back into JSON. parseFromJson walks the object's fields and hands each name
 * and value to processSingleField. That method matches the name to one map field, reads each entry
 * of the nested object as a Long key plus a definition parsed by that type's own parseFromJson,
 * and then stores the finished map. serializeToJson writes each non-null map back as a nested
 * object whose field names are the decimal keys, and hands each value to that type's
 * serializeToJson. toString and the nested Deserializer wrap these two paths and turn their
 * checked exceptions into a null result.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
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
 * Each public map is keyed by the Long read from a JSON field name. A map is null until its own
 * field has been parsed or assigned. The model holds no other state, so reading a field never
 * starts any parsing.
 */
public class BnetDefinitionSetDestinyAdvisorDataV2 extends BnetDataModel {
    /**
     * Shared instance for callers that need a ClassDeserializer; the Deserializer class has no
     * fields, so one instance serves every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Filled from the JSON field items. Every map in this list follows the same rules: the JSON
     * field name equals the Java field name, and keys are the decimal text of each entry's field
     * name. Entries whose value was JSON null are absent rather than mapped to null.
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
    /**
     * Its values are BnetDestinyMaterialRequirement, the only value type here without the
     * Definition suffix; it is still read and written through the same parseFromJson and
     * serializeToJson pair as the rest.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * The case label and the writer both spell the JSON name vendorDetails as a string literal, so
     * renaming this field alone leaves the JSON name unchanged.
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
    public Map<Long, BnetDestinyEnemyRaceDefinition> enemyRaces;
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;
    public Map<Long, BnetDestinyRecordBookDefinition> recordBooks;
    public Map<Long, BnetDestinyRecordDefinition> records;

    /**
     * Leaves all thirty maps null, so a field absent from the JSON stays null and serializeToJson
     * then skips it.
     */
    public BnetDefinitionSetDestinyAdvisorDataV2() { }

    /**
     * Precondition: the parser must already be on this object's START_OBJECT, so callers advance
     * with nextToken() before calling. On return the parser sits on the matching END_OBJECT.
     * Fields may arrive in any order and unknown ones are skipped. A field that appears twice is
     * parsed twice, and the later map replaces the earlier one.
     */
    public static BnetDefinitionSetDestinyAdvisorDataV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyAdvisorDataV2 instance = new BnetDefinitionSetDestinyAdvisorDataV2();
        // Any other starting token, such as VALUE_NULL for a JSON null or START_ARRAY, yields null
        // instead of an empty model, and the instance built above is discarded.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // For START_ARRAY this consumes the whole array up to its END_ARRAY, leaving the
            // caller's parser past the value. For a scalar or null token, Jackson's skipChildren
            // does nothing.
            jp.skipChildren();
            return null;
        }

        // Each pass begins by moving onto a FIELD_NAME token, and the loop ends when the next
        // token closes this object. An empty object {} therefore returns a model with every map
        // still null.
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            // Read while the parser is still on the FIELD_NAME token, before the next step moves
            // onto the value.
            String fieldName = jp.getCurrentName();
            // Moves onto the value token, which is what processSingleField expects: a START_OBJECT
            // for a map, or any other token that it will ignore.
            jp.nextToken();
            // The boolean result is not used here. An unrecognised name leaves the parser on its
            // value, and the skipChildren call that follows consumes it.
            processSingleField(instance, fieldName, jp);
            // Skip whatever part of the value was not consumed
            jp.skipChildren();
        }

        // Reached with the parser on this object's END_OBJECT, which the caller's own loop then
        // moves past.
        return instance;
    }

    /**
     * Parses one field value into the matching map of instance and returns true. For any name
     * outside the thirty known ones it returns false and leaves the parser untouched.
     * Precondition: the parser is on the field's value token. For a known name it leaves the
     * parser on the nested object's END_OBJECT, or on the original token when the value was not an
     * object. Names are matched case-sensitively, so Items or ITEMS fall to the default branch.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAdvisorDataV2 instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // This true is reassigned in every branch, so the returned value depends only on whether
        // the name hit a case.
        boolean processed = true;
        switch(fieldName) {
        // Worked case: {"items": {"1001": {...}, "1002": null}} reaches here on the inner
        // START_OBJECT. The loop stores key 1001L with its parsed definition, drops 1002 because
        // its value is null, and leaves the parser on the inner END_OBJECT.
        case "items": {
            // A fresh map is built on each call, so a second items field in the same JSON replaces
            // the earlier entries rather than merging with them.
            Map<Long, BnetDestinyInventoryItemDefinition> result = new HashMap<>();
            // Any value other than an object, such as null, an array or a number, skips the loop
            // and stores an empty map, so the field becomes non-null and empty rather than staying
            // null. An array value is then skipped by the caller.
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Inside the nested object each step lands on an entry's FIELD_NAME, and the loop
                // ends on the nested END_OBJECT.
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    // Within an object Jackson yields a FIELD_NAME here, so the key is taken from
                    // the name text.
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        // The name must be a decimal whole number in the long range. "4294967295"
                        // becomes 4294967295L and "-12" becomes -12L. A name such as "abc" or
                        // "9223372036854775808" makes Long.parseLong throw NumberFormatException,
                        // which ends the whole parse because nothing in this method catches it.
                        key = Long.parseLong(jp.getText());
                    }

                    // Moves from the entry name onto its value, so the nested parser is handed the
                    // value's first token.
                    jp.nextToken();
                    BnetDestinyInventoryItemDefinition item = null;
                    // A JSON null value is not passed to the nested parser, so item stays null.
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        // The definition type's own parser reads the whole value, starting on its
                        // first token. The loop's next nextToken() must then land on the following
                        // entry name or the closing brace, so that parser has to stop on the
                        // value's last token.
                        item = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                    }

                    // Entries with a null value are dropped, so a lookup by that id returns null,
                    // just as for an id never sent. A repeated key overwrites: {"5": A, "5": B}
                    // keeps only B.
                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            // Assigned even when the loop read nothing, so {"items": {}} gives an empty map, not
            // null.
            instance.items = result;
            processed = true;
            break;
        }

        // Same walk as items, for inventory bucket definitions. For {"buckets": {"7": null}} the
        // only entry is dropped, and buckets ends up as an empty map.
        case "buckets": {
            Map<Long, BnetDestinyInventoryBucketDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyInventoryBucketDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.buckets = result;
            processed = true;
            break;
        }

        // Worked case: {"stats": {"0": {...}}} stores key 0L. Zero is an ordinary key here, since
        // only null keys and null values are filtered out.
        case "stats": {
            Map<Long, BnetDestinyStatDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyStatDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyStatDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.stats = result;
            processed = true;
            break;
        }

        // For {"perks": []} the array fails the START_OBJECT test, perks becomes an empty map, and
        // the parser is left on START_ARRAY for parseFromJson to skip.
        case "perks": {
            Map<Long, BnetDestinySandboxPerkDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinySandboxPerkDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.perks = result;
            processed = true;
            break;
        }

        // Keys with leading zeros collapse: "007" and "7" both parse to 7L, so whichever of the
        // two entries is read second replaces the first in talentGrids.
        case "talentGrids": {
            Map<Long, BnetDestinyTalentGridDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyTalentGridDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.talentGrids = result;
            processed = true;
            break;
        }

        // Long.parseLong accepts a leading sign, so {"-3": {...}} stores key -3L and "+3" gives
        // 3L.
        case "statGroups": {
            Map<Long, BnetDestinyStatGroupDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyStatGroupDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.statGroups = result;
            processed = true;
            break;
        }

        // Runs once per occurrence of the name. If progressionMappings appears twice, with keys 1
        // and 2 the first time and key 3 the second, only key 3 survives.
        case "progressionMappings": {
            Map<Long, BnetDestinyProgressionMappingDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyProgressionMappingDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.progressionMappings = result;
            processed = true;
            break;
        }

        // Long.parseLong does not trim key text, so a name such as " 12" throws
        // NumberFormatException and aborts the parse of the whole set.
        case "itemCategories": {
            Map<Long, BnetDestinyItemCategoryDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyItemCategoryDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.itemCategories = result;
            processed = true;
            break;
        }

        // Values are reward source definitions. A JSON value of true rather than an object is
        // still handed to BnetDestinyRewardSourceDefinition.parseFromJson, since only null is
        // filtered before that call.
        case "sources": {
            Map<Long, BnetDestinyRewardSourceDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyRewardSourceDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.sources = result;
            processed = true;
            break;
        }

        // A decimal key such as "1.5" is rejected by Long.parseLong with NumberFormatException, so
        // only whole numbers are valid ids in objectives.
        case "objectives": {
            Map<Long, BnetDestinyObjectiveDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyObjectiveDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.objectives = result;
            processed = true;
            break;
        }

        // For {"progressions": null} the token is VALUE_NULL, so the loop is skipped and
        // progressions becomes an empty map instead of null.
        case "progressions": {
            Map<Long, BnetDestinyProgressionDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyProgressionDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyProgressionDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.progressions = result;
            processed = true;
            break;
        }

        // Map size equals the number of distinct keys among entries with a non-null value. Three
        // present entries keyed 1, 2 and 2 give a map of size 2.
        case "damageTypes": {
            Map<Long, BnetDestinyDamageTypeDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyDamageTypeDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.damageTypes = result;
            processed = true;
            break;
        }

        // Entry order is not kept because a HashMap is used. Iterating materialRequirements later,
        // as serializeToJson does, may list keys in a different order than the JSON gave them.
        case "materialRequirements": {
            Map<Long, BnetDestinyMaterialRequirement> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyMaterialRequirement item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyMaterialRequirement.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.materialRequirements = result;
            processed = true;
            break;
        }

        // Long.parseLong reads base ten only, so hexadecimal text like "0x1F" throws
        // NumberFormatException.
        case "unlockValues": {
            Map<Long, BnetDestinyUnlockValueDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyUnlockValueDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.unlockValues = result;
            processed = true;
            break;
        }

        // Stores vendor definitions under the JSON name vendorDetails. An empty nested object
        // gives an empty map and leaves the parser on that object's END_OBJECT, which the caller's
        // skipChildren does not move.
        case "vendorDetails": {
            Map<Long, BnetDestinyVendorDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyVendorDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyVendorDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.vendorDetails = result;
            processed = true;
            break;
        }

        // The location parser reads each value object in full before the next key. For {"10":
        // {...}, "11": {...}} the loop runs twice and stores 10L, then 11L.
        case "locations": {
            Map<Long, BnetDestinyLocationDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyLocationDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyLocationDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.locations = result;
            processed = true;
            break;
        }

        // A null value under a valid key is skipped without calling the faction parser, so {"8":
        // null, "9": {...}} yields a map holding only 9L.
        case "factions": {
            Map<Long, BnetDestinyFactionDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyFactionDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyFactionDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.factions = result;
            processed = true;
            break;
        }

        // The JSON name is events while the values are special event definitions. The switch label
        // and the writer's field name must both stay events for a written set to read back.
        case "events": {
            Map<Long, BnetDestinySpecialEventDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinySpecialEventDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.events = result;
            processed = true;
            break;
        }

        // If the nested parser throws for one entry, the exception leaves this method before
        // vendorCategories is assigned, so the field keeps whatever it held before this call.
        case "vendorCategories": {
            Map<Long, BnetDestinyVendorCategoryDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyVendorCategoryDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.vendorCategories = result;
            processed = true;
            break;
        }

        // Keys are stored as Long objects, so lookups must use a Long. vendorSummaries.get(42)
        // with an int literal boxes to Integer and finds nothing.
        case "vendorSummaries": {
            Map<Long, BnetDestinyVendorSummaryDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyVendorSummaryDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.vendorSummaries = result;
            processed = true;
            break;
        }

        // When this case returns, the parser is on the nested END_OBJECT. parseFromJson's next
        // nextToken() then moves to the following top-level field name or to the outer END_OBJECT.
        case "destinations": {
            Map<Long, BnetDestinyDestinationDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyDestinationDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyDestinationDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.destinations = result;
            processed = true;
            break;
        }

        // Example: {"activities": {"3000000000": {...}}} stores key 3000000000L, a value above
        // Integer.MAX_VALUE that fits only because keys are Long.
        case "activities": {
            Map<Long, BnetDestinyActivityDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyActivityDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyActivityDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.activities = result;
            processed = true;
            break;
        }

        // Values are director book definitions stored under the JSON name books. The name check is
        // exact, so a field named book or Books goes to the default branch.
        case "books": {
            Map<Long, BnetDestinyDirectorBookDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyDirectorBookDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.books = result;
            processed = true;
            break;
        }

        // An entry whose value is an array is passed to the place parser as START_ARRAY, since
        // only VALUE_NULL is screened out. What happens then depends on that parser.
        case "places": {
            Map<Long, BnetDestinyPlaceDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyPlaceDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyPlaceDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.places = result;
            processed = true;
            break;
        }

        // With {"activityTypes": {"1": {...}, "2": null, "3": {...}}} the loop runs three times,
        // and the map ends with keys 1L and 3L.
        case "activityTypes": {
            Map<Long, BnetDestinyActivityTypeDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyActivityTypeDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.activityTypes = result;
            processed = true;
            break;
        }

        // A field that holds a string, such as "activityBundles": "none", still sets
        // activityBundles to an empty map and returns true. A known name is reported even when its
        // value was unusable.
        case "activityBundles": {
            Map<Long, BnetDestinyActivityBundleDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyActivityBundleDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.activityBundles = result;
            processed = true;
            break;
        }

        // Keys need not be sorted or dense: "500" then "2" are both kept, and a lookup by either
        // Long works whatever the input order.
        case "enemyRaces": {
            Map<Long, BnetDestinyEnemyRaceDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyEnemyRaceDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyEnemyRaceDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.enemyRaces = result;
            processed = true;
            break;
        }

        // Returns true even when no entries were stored, for example for {"flags": {"1": null}}.
        // The boolean reports a known name, not a successful read.
        case "flags": {
            Map<Long, BnetDestinyUnlockFlagDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyUnlockFlagDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.flags = result;
            processed = true;
            break;
        }

        // Record book definitions, read with the same loop. The writer emits recordBooks after
        // flags and before records.
        case "recordBooks": {
            Map<Long, BnetDestinyRecordBookDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyRecordBookDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyRecordBookDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.recordBooks = result;
            processed = true;
            break;
        }

        // Last known name; only the default branch follows. A new definition group needs a case
        // here, a field and a matching block in serializeToJson. Without the case it is written
        // but never read; without the block it is read but never written.
        case "records": {
            Map<Long, BnetDestinyRecordDefinition> result = new HashMap<>();
            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while(jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        key = Long.parseLong(jp.getText());
                    }

                    jp.nextToken();
                    BnetDestinyRecordDefinition item = null;
                    if(jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        item = BnetDestinyRecordDefinition.parseFromJson(jp);
                    }

                    if(key != null && item != null) {
                        result.put(key, item);
                    }
                }
            }
            instance.records = result;
            processed = true;
            break;
        }

        // Unrecognised names land here. Nothing is read, so the parser still sits on the value,
        // and the caller must skip it, as parseFromJson does.
        default:
            processed = false;
        }

        // True for each of the thirty names whatever their value held, false otherwise.
        return processed;
    }

    /**
     * Renders the whole set as a single JSON object string through JsonFactoryHolder.APP_FACTORY.
     * The object must be non-null, since its fields are read directly.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAdvisorDataV2 object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passing true makes the nested call open and close the outer braces, so the result is a
        // complete object such as {"items":{...}}. With every map null the result is {}.
        serializeToJson(generator, object, true);
        // Closing flushes the generator's buffered output into the StringWriter. Reading the
        // writer before this could return an incomplete string.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Writes each non-null map in a fixed order, items first and records last, whatever order the
     * fields were parsed in. With writeStartAndEndObjects false only the fields are emitted, so
     * the caller must already have opened an object and must close it afterwards. This lets the
     * fields sit inside a larger object.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyAdvisorDataV2 object, boolean writeStartAndEndObjects) throws IOException {
        if(writeStartAndEndObjects) {
            generator.writeStartObject();
        }

        // A null map writes nothing, while an empty map writes "items":{}. Parsing that output
        // gives back null and an empty map respectively, so the distinction survives a round trip.
        if(object.items != null) {
            generator.writeFieldName("items");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet()) {
                // Keys become decimal field names: 1001L is written as "1001" and -12L as "-12",
                // and Long.parseLong reads them back to the same values. Each key must be
                // non-null, because toString() is called on it.
                generator.writeFieldName(entry.getKey().toString());
                // Passing true wraps each value in its own braces. A null value in the map reaches
                // the definition's writer unchanged, since only null maps are skipped here.
                BnetDestinyInventoryItemDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            // Closes the items object. Each block pairs one writeStartObject with one
            // writeEndObject, keeping the generator's nesting balanced.
            generator.writeEndObject();
        }

        // Entries come out in HashMap iteration order, so equal maps can list their keys
        // differently. The parser above does not depend on entry order.
        if(object.buckets != null) {
            generator.writeFieldName("buckets");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        // Key 0L is written as "0" like any other key; no id is filtered on output.
        if(object.stats != null) {
            generator.writeFieldName("stats");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.perks != null) {
            generator.writeFieldName("perks");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.talentGrids != null) {
            generator.writeFieldName("talentGrids");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.statGroups != null) {
            generator.writeFieldName("statGroups");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.progressionMappings != null) {
            generator.writeFieldName("progressionMappings");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.itemCategories != null) {
            generator.writeFieldName("itemCategories");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.sources != null) {
            generator.writeFieldName("sources");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.objectives != null) {
            generator.writeFieldName("objectives");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.progressions != null) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.damageTypes != null) {
            generator.writeFieldName("damageTypes");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        // Written in the same shape as the definition maps. The JSON name must match the case
        // label materialRequirements for the output to read back.
        if(object.materialRequirements != null) {
            generator.writeFieldName("materialRequirements");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.unlockValues != null) {
            generator.writeFieldName("unlockValues");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        // Emitted under vendorDetails, the name the parser reads, so vendor definitions round-trip
        // through this pair of methods.
        if(object.vendorDetails != null) {
            generator.writeFieldName("vendorDetails");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.locations != null) {
            generator.writeFieldName("locations");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.factions != null) {
            generator.writeFieldName("factions");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.events != null) {
            generator.writeFieldName("events");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.vendorCategories != null) {
            generator.writeFieldName("vendorCategories");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.vendorSummaries != null) {
            generator.writeFieldName("vendorSummaries");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.destinations != null) {
            generator.writeFieldName("destinations");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.activities != null) {
            generator.writeFieldName("activities");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.books != null) {
            generator.writeFieldName("books");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.places != null) {
            generator.writeFieldName("places");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.activityTypes != null) {
            generator.writeFieldName("activityTypes");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.activityBundles != null) {
            generator.writeFieldName("activityBundles");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.enemyRaces != null) {
            generator.writeFieldName("enemyRaces");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyEnemyRaceDefinition> entry : object.enemyRaces.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyEnemyRaceDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        if(object.flags != null) {
            generator.writeFieldName("flags");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyUnlockFlagDefinition> entry : object.flags.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }
        // Each block stands alone: dropping or moving one changes only where that field appears in
        // the output, since the parser accepts fields in any order.
        if(object.recordBooks != null) {
            generator.writeFieldName("recordBooks");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyRecordBookDefinition> entry : object.recordBooks.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyRecordBookDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }
        // The last block, so records is always the final field written before the optional closing
        // brace.
        if(object.records != null) {
            generator.writeFieldName("records");
            generator.writeStartObject();
            for(Map.Entry<Long, BnetDestinyRecordDefinition> entry : object.records.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyRecordDefinition.serializeToJson(generator, entry.getValue(), true);
            }

            generator.writeEndObject();
        }

        // Closes the outer object only if this call opened it, keeping the braces balanced in both
        // modes.
        if(writeStartAndEndObjects) {
            generator.writeEndObject();
        }

    }

    /**
     * Returns the JSON text of this set, or null when serialization throws IOException.
     * Concatenating that result into a string then yields the text null.
     */
    @Override
    public String toString() {
        String sz = null;

        try {
            // On failure, whatever was already written is discarded, since the StringWriter's
            // contents are returned only on success.
            sz = serializeToJson(this);
        } catch (IOException e) {
            // Only a fixed warning is logged; the exception is not passed to the log call, so its
            // message and stack are not recorded.
            Log.w("BnetDefinitionSetDestinyAdvisorDataV2", "Failed to serialize ");
        }

        return sz;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface and turns its checked exceptions
     * into a null return; it holds no state.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAdvisorDataV2> {
        public Deserializer() {
        }

        /**
         * Same precondition as parseFromJson: the parser must be on the object's START_OBJECT.
         * Returns null for a different starting token, an IOException or a JSONException. A
         * NumberFormatException from a non-numeric key is unchecked and not caught here, so it
         * reaches the caller.
         */
        @Override
        public BnetDefinitionSetDestinyAdvisorDataV2 deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyAdvisorDataV2 ret = null;

            try {
                ret = BnetDefinitionSetDestinyAdvisorDataV2.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The stack trace goes to standard error rather than to Log, and the caller sees
                // only the null result.
                e.printStackTrace();
            }

            return ret;
        }
    }
}
