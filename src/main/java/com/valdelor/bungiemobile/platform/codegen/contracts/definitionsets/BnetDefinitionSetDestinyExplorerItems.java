/*
 * Holds a set of definition tables, each a map from a numeric id to one kind of definition object,
 * and converts the whole set to and from JSON with a streaming Jackson parser and generator.
 * parseFromJson walks the top-level object and hands each field name, with the parser on its
 * value, to processSingleField. processSingleField rebuilds one map per recognized name and
 * delegates every entry value to that definition type's own parseFromJson. serializeToJson writes
 * each non-null map back as a nested object keyed by the decimal id, and toString reuses it. The
 * Deserializer wrapper adapts parseFromJson to the ClassDeserializer interface and turns checked
 * parse failures into a null result.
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

//@formatter:off
public class BnetDefinitionSetDestinyExplorerItems extends BnetDataModel {

    /**
     * Each map field stays null until a JSON field of exactly the same, case-sensitive name is
     * read. A field that is present but whose value is not an object, such as null or an array,
     * becomes an empty map instead, and serializeToJson omits only the null maps.
     */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

    public Map<Long, BnetDestinyActivityDefinition> activities;

    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;

    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;

    public Map<Long, BnetDestinyDestinationDefinition> destinations;

    public Map<Long, BnetDestinySpecialEventDefinition> events;

    public Map<Long, BnetDestinyFactionDefinition> factions;

    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;

    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;

    public Map<Long, BnetDestinyInventoryItemDefinition> items;

    public Map<Long, BnetDestinyLocationDefinition> locations;

    /**
     * Filled and written like the other maps, though its value type is the material requirement
     * rather than a definition class.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;

    public Map<Long, BnetDestinyObjectiveDefinition> objectives;

    public Map<Long, BnetDestinySandboxPerkDefinition> perks;

    public Map<Long, BnetDestinyDirectorBookDefinition> books;

    public Map<Long, BnetDestinyPlaceDefinition> places;

    public Map<Long, BnetDestinyProgressionDefinition> progressions;

    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;

    public Map<Long, BnetDestinyRewardSourceDefinition> sources;

    public Map<Long, BnetDestinyStatDefinition> stats;

    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;

    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;

    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;

    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;

    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    
    /**
     * Parsed by the third switch case but written after vendorCategories; neither order matters,
     * because parsing dispatches on the name alone.
     */
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Shared single instance; the Deserializer has no fields, so one object can serve every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to ClassDeserializer, returning null both when the input isn't an
     * object and when parsing throws an IOException or JSONException.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyExplorerItems> {
        /**
         * Checked exceptions are printed and swallowed, so a null result looks the same for a
         * broken document and a non-object one. A NumberFormatException from a non-numeric map key
         * is not in the catch list and still propagates to the caller.
         */
        @Override
        public BnetDefinitionSetDestinyExplorerItems deserializer(JsonParser jp) {
            // Stays null if parseFromJson throws before returning.
            BnetDefinitionSetDestinyExplorerItems tmp = null;
            try {
                tmp = BnetDefinitionSetDestinyExplorerItems.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return tmp;
        }
    }

    /**
     * Expects the parser to be on the object's first token already, as after one nextToken call on
     * a fresh parser. On any other token it skips that value and returns null, so a top-level
     * array or null yields null. Example: for {"items":{"42":{...}},"extra":[1,2]} only items is
     * filled, the "extra" array is skipped, and every other map stays null.
     */
    @SuppressWarnings("incomplete-switch")
    public static BnetDefinitionSetDestinyExplorerItems parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Created before the token check, so a non-object input simply discards it.
        BnetDefinitionSetDestinyExplorerItems instance = new BnetDefinitionSetDestinyExplorerItems();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren consumes a whole array or object so the caller's parser lands on its
            // end token; on a scalar token it does nothing.
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token and must end on the last token of that field's
        // value, so this nextToken yields either the next name or the closing brace of the set.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Steps from the field name onto its value, which processSingleField expects to find
            // as the current token.
            jp.nextToken();
            // The boolean result is ignored here; unknown names are dealt with by the skip that
            // follows.
            processSingleField(instance, fieldName, jp);
            // For an unrecognized field whose value is an object or array, this skips the whole
            // value. After a recognized map the parser sits on that map's END_OBJECT, where
            // skipChildren is a no-op, and for a scalar value it also does nothing.
            jp.skipChildren();
        }

        // A name that appears twice is processed twice, and the later map replaces the earlier one
        // entirely.
        return instance;
    }

    /**
     * Dispatches on the exact, case-sensitive field name and returns true when it matched one of
     * the map fields, false otherwise. For an unknown name the parser is left untouched. Every
     * case builds a fresh HashMap and assigns it even when the value is not an object, so "items":
     * null or "items": [] yields an empty map, not null. Inside an object the loop reads each key,
     * advances to its value, and lets the value type parse itself.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyExplorerItems instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Set to false only by the default branch.
        boolean parsed = true;

        switch (fieldName) {
        // Keys come from the member names of the nested object: "42" parses to 42L and "-7" to
        // -7L. A key such as "abc", or a number past Long.MAX_VALUE such as "9223372036854775808",
        // makes Long.parseLong throw NumberFormatException, which aborts the whole parse.
        case "items":
        {
            // Built locally and assigned only after the loop, so an exception midway leaves
            // instance.items at its previous value.
            Map<Long, BnetDestinyInventoryItemDefinition> tmpDictionary = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
            // A non-object value skips the loop and leaves the parser on that value; the caller's
            // skipChildren then steps past an array.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Each iteration begins on a FIELD_NAME token, and the loop ends on this map's
                // END_OBJECT, which is where the caller expects the parser to be.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        // getText on a FIELD_NAME token returns the member name itself.
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyInventoryItemDefinition value = null;
                    // Moves onto the entry's value. The nested parse must finish on the value's
                    // last token so that the next nextToken lands on a name or on the closing
                    // brace.
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        // Hands the whole entry object to the item definition's own parser.
                        value = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                    }
                    // Entries whose value is JSON null, or whose nested parse yields null, are
                    // dropped rather than stored, so {"42":null,"43":{...}} keeps only key 43.
                    if (key != null && value != null) {
                        // A key repeated inside the same object overwrites the earlier entry,
                        // since HashMap.put replaces the old value.
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.items = tmpDictionary;
            break;
        }
        // Same entry rules as items, with values parsed by the bucket type; for
        // {"10":{...},"10":{...}} the map ends with one entry, holding the second value.
        case "buckets":
        {
            Map<Long, BnetDestinyInventoryBucketDefinition> tmpDictionary = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyInventoryBucketDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.buckets = tmpDictionary;
            break;
        }
        // Matched third here but written later by serializeToJson; the order of cases and of
        // incoming JSON fields doesn't matter, because dispatch is by name alone.
        case "vendorSummaries":
        {
            Map<Long, BnetDestinyVendorSummaryDefinition> tmpDictionary = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyVendorSummaryDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.vendorSummaries = tmpDictionary;
            break;
        }
        // Both {} and null give an empty map here; only an absent "stats" field leaves the field
        // null.
        case "stats":
        {
            Map<Long, BnetDestinyStatDefinition> tmpDictionary = new HashMap<Long, BnetDestinyStatDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyStatDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyStatDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.stats = tmpDictionary;
            break;
        }
        // Only keys that parse as longs and values that parse to non-null objects end up in the
        // perks map.
        case "perks":
        {
            Map<Long, BnetDestinySandboxPerkDefinition> tmpDictionary = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinySandboxPerkDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.perks = tmpDictionary;
            break;
        }
        // A non-numeric key such as "grid" throws before the new map is assigned, so
        // instance.talentGrids keeps whatever it held before this field.
        case "talentGrids":
        {
            Map<Long, BnetDestinyTalentGridDefinition> tmpDictionary = new HashMap<Long, BnetDestinyTalentGridDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyTalentGridDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.talentGrids = tmpDictionary;
            break;
        }
        // If the stat group parser throws IOException or JSONException, statGroups is left
        // unassigned and the exception ends the whole parse.
        case "statGroups":
        {
            Map<Long, BnetDestinyStatGroupDefinition> tmpDictionary = new HashMap<Long, BnetDestinyStatGroupDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyStatGroupDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.statGroups = tmpDictionary;
            break;
        }
        // Key text with a leading plus sign, "+5", parses to 5L and is written back as "5", so
        // keys are normalized on a round trip.
        case "progressionMappings":
        {
            Map<Long, BnetDestinyProgressionMappingDefinition> tmpDictionary = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyProgressionMappingDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.progressionMappings = tmpDictionary;
            break;
        }
        // Leading zeros are dropped the same way: "007" is stored as 7L and later written as "7".
        case "itemCategories":
        {
            Map<Long, BnetDestinyItemCategoryDefinition> tmpDictionary = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyItemCategoryDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.itemCategories = tmpDictionary;
            break;
        }
        // A key with surrounding spaces, such as " 5", is rejected by Long.parseLong with
        // NumberFormatException.
        case "sources":
        {
            Map<Long, BnetDestinyRewardSourceDefinition> tmpDictionary = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyRewardSourceDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.sources = tmpDictionary;
            break;
        }
        // The resulting map is keyed by the parsed member name, not by any id field inside the
        // objective value.
        case "objectives":
        {
            Map<Long, BnetDestinyObjectiveDefinition> tmpDictionary = new HashMap<Long, BnetDestinyObjectiveDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyObjectiveDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.objectives = tmpDictionary;
            break;
        }
        // HashMap keeps entries in no particular order, and serialization later walks the map in
        // that order.
        case "progressions":
        {
            Map<Long, BnetDestinyProgressionDefinition> tmpDictionary = new HashMap<Long, BnetDestinyProgressionDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyProgressionDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyProgressionDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.progressions = tmpDictionary;
            break;
        }
        // An empty object, {"damageTypes":{}}, runs the loop zero times and stores an empty map.
        case "damageTypes":
        {
            Map<Long, BnetDestinyDamageTypeDefinition> tmpDictionary = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyDamageTypeDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.damageTypes = tmpDictionary;
            break;
        }
        // Values go to the material requirement parser; the switch treats this type the same as
        // every definition type.
        case "materialRequirements":
        {
            Map<Long, BnetDestinyMaterialRequirement> tmpDictionary = new HashMap<Long, BnetDestinyMaterialRequirement>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyMaterialRequirement value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyMaterialRequirement.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.materialRequirements = tmpDictionary;
            break;
        }
        // Boundary keys parse: "-9223372036854775808" gives Long.MIN_VALUE and
        // "9223372036854775807" gives Long.MAX_VALUE.
        case "unlockValues":
        {
            Map<Long, BnetDestinyUnlockValueDefinition> tmpDictionary = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyUnlockValueDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.unlockValues = tmpDictionary;
            break;
        }
        // A key of "0" parses to 0L and is kept like any other id.
        case "vendorDetails":
        {
            Map<Long, BnetDestinyVendorDefinition> tmpDictionary = new HashMap<Long, BnetDestinyVendorDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyVendorDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyVendorDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.vendorDetails = tmpDictionary;
            break;
        }
        // A decimal key such as "1.5", or an exponent form such as "1e3", is not accepted by
        // Long.parseLong and throws.
        case "locations":
        {
            Map<Long, BnetDestinyLocationDefinition> tmpDictionary = new HashMap<Long, BnetDestinyLocationDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyLocationDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyLocationDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.locations = tmpDictionary;
            break;
        }
        // After this case the parser is on the factions object's END_OBJECT, which the caller's
        // skipChildren leaves in place.
        case "factions":
        {
            Map<Long, BnetDestinyFactionDefinition> tmpDictionary = new HashMap<Long, BnetDestinyFactionDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyFactionDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyFactionDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.factions = tmpDictionary;
            break;
        }
        // A value that is not an object, such as an array, still goes to the special event parser;
        // whether the key is kept depends only on whether that parser returns null.
        case "events":
        {
            Map<Long, BnetDestinySpecialEventDefinition> tmpDictionary = new HashMap<Long, BnetDestinySpecialEventDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinySpecialEventDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.events = tmpDictionary;
            break;
        }
        // Mixed content such as {"3":{...},"4":null} yields a one-entry map with key 3.
        case "vendorCategories":
        {
            Map<Long, BnetDestinyVendorCategoryDefinition> tmpDictionary = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyVendorCategoryDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.vendorCategories = tmpDictionary;
            break;
        }
        // The new dictionary replaces instance.destinations wholesale; entries from an earlier
        // "destinations" field in the same document are not merged.
        case "destinations":
        {
            Map<Long, BnetDestinyDestinationDefinition> tmpDictionary = new HashMap<Long, BnetDestinyDestinationDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyDestinationDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyDestinationDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.destinations = tmpDictionary;
            break;
        }
        // Each key is parsed before its value, so a bad key fails before the activity parser runs
        // for that entry.
        case "activities":
        {
            Map<Long, BnetDestinyActivityDefinition> tmpDictionary = new HashMap<Long, BnetDestinyActivityDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyActivityDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.activities = tmpDictionary;
            break;
        }
        // The key must fit in a signed 64-bit long; "18446744073709551615" overflows and throws.
        case "books":
        {
            Map<Long, BnetDestinyDirectorBookDefinition> tmpDictionary = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyDirectorBookDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.books = tmpDictionary;
            break;
        }
        // Returning true from this case tells a direct caller of processSingleField that the name
        // "places" was consumed.
        case "places":
        {
            Map<Long, BnetDestinyPlaceDefinition> tmpDictionary = new HashMap<Long, BnetDestinyPlaceDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyPlaceDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyPlaceDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.places = tmpDictionary;
            break;
        }
        // A name that differs only in case, such as "ActivityTypes", misses this case and falls to
        // default.
        case "activityTypes":
        {
            Map<Long, BnetDestinyActivityTypeDefinition> tmpDictionary = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyActivityTypeDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.activityTypes = tmpDictionary;
            break;
        }
        // Last of the recognized names; any field not listed above reaches default.
        case "activityBundles":
        {
            Map<Long, BnetDestinyActivityBundleDefinition> tmpDictionary = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key = null;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    BnetDestinyActivityBundleDefinition value = null;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        tmpDictionary.put(key, value);
                    }
                }
            }
            instance.activityBundles = tmpDictionary;
            break;
        }
        // Unknown names return false without moving the parser, so the caller must skip the value
        // itself, as parseFromJson does with skipChildren.
        default:
            parsed = false;
            break;
        }
        return parsed;
    }

    /**
     * Produces a standalone JSON object string for obj by writing through a generator from the
     * shared app factory into a StringWriter. Closing the generator flushes its buffered output to
     * the writer, so the string is read only after close. A null obj throws NullPointerException
     * when its first field is read.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyExplorerItems obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator writer = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(writer, obj, true);
        writer.close();
        return stringWriter.toString();
    }

    /**
     * Writes each non-null map as a named nested object whose member names are the decimal id
     * strings, and delegates each value to its type's serializer with its own braces. Pass
     * writeStartAndEndObject as false to add these fields inside an object the caller has already
     * opened and will close. Null maps are omitted and empty maps become {}, so reparsing rebuilds
     * empty maps as empty and leaves omitted ones null.
     */
    public static void serializeToJson(JsonGenerator writer, BnetDefinitionSetDestinyExplorerItems obj, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject)
            writer.writeStartObject();
        // Example: items holding {42L -> def} writes "items":{"42":{...}}; the id becomes a member
        // name because JSON object names must be strings.
        if (obj.items != null) {
            writer.writeFieldName("items");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyInventoryItemDefinition> tmpDictionaryElement : obj.items.entrySet() ) {
                // Long.toString gives the form Long.parseLong reads back, e.g. -7L becomes "-7". A
                // null key in a map filled outside parseFromJson would throw NullPointerException
                // here.
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                // Passing true makes the value serializer write its own braces, matching the
                // START_OBJECT the value parsers are handed on reading.
                BnetDestinyInventoryItemDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            // Closes the items object; every writeStartObject in a block needs this matching end
            // before the next field name.
            writer.writeEndObject();
        }
        // Entries are written in HashMap iteration order, so equal maps may list ids in a
        // different order while parsing back to the same result.
        if (obj.buckets != null) {
            writer.writeFieldName("buckets");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyInventoryBucketDefinition> tmpDictionaryElement : obj.buckets.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyInventoryBucketDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // An empty stats map still writes "stats":{}, which parses back to an empty map rather
        // than null.
        if (obj.stats != null) {
            writer.writeFieldName("stats");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyStatDefinition> tmpDictionaryElement : obj.stats.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyStatDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // The null check covers the map itself; each value is passed to the perk serializer as
        // stored.
        if (obj.perks != null) {
            writer.writeFieldName("perks");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinySandboxPerkDefinition> tmpDictionaryElement : obj.perks.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinySandboxPerkDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // The field names written here must match the switch cases in processSingleField; renaming
        // one side alone would drop that map when the output is parsed again.
        if (obj.talentGrids != null) {
            writer.writeFieldName("talentGrids");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyTalentGridDefinition> tmpDictionaryElement : obj.talentGrids.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyTalentGridDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Fields are emitted in this code order, regardless of the order in which the JSON was
        // read.
        if (obj.statGroups != null) {
            writer.writeFieldName("statGroups");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyStatGroupDefinition> tmpDictionaryElement : obj.statGroups.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyStatGroupDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // A key parsed from "+5" was stored as 5L and is written here as "5".
        if (obj.progressionMappings != null) {
            writer.writeFieldName("progressionMappings");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyProgressionMappingDefinition> tmpDictionaryElement : obj.progressionMappings.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyProgressionMappingDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Nothing is written for a null map, so a field absent from the parsed input stays absent
        // in the output.
        if (obj.itemCategories != null) {
            writer.writeFieldName("itemCategories");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyItemCategoryDefinition> tmpDictionaryElement : obj.itemCategories.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyItemCategoryDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // For {3L -> a, 9L -> b} this block writes "sources":{"3":{...},"9":{...}}, in whatever
        // order the map yields the entries.
        if (obj.sources != null) {
            writer.writeFieldName("sources");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyRewardSourceDefinition> tmpDictionaryElement : obj.sources.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyRewardSourceDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Each objective value must come out as one JSON object for the braces of this block to
        // balance.
        if (obj.objectives != null) {
            writer.writeFieldName("objectives");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyObjectiveDefinition> tmpDictionaryElement : obj.objectives.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyObjectiveDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.progressions != null) {
            writer.writeFieldName("progressions");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyProgressionDefinition> tmpDictionaryElement : obj.progressions.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyProgressionDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // No id can be written twice here, since the map holds each key once.
        if (obj.damageTypes != null) {
            writer.writeFieldName("damageTypes");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyDamageTypeDefinition> tmpDictionaryElement : obj.damageTypes.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyDamageTypeDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.materialRequirements != null) {
            writer.writeFieldName("materialRequirements");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyMaterialRequirement> tmpDictionaryElement : obj.materialRequirements.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyMaterialRequirement.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Extreme keys survive: Long.MIN_VALUE is written as "-9223372036854775808", which
        // parseLong accepts.
        if (obj.unlockValues != null) {
            writer.writeFieldName("unlockValues");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyUnlockValueDefinition> tmpDictionaryElement : obj.unlockValues.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyUnlockValueDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.vendorDetails != null) {
            writer.writeFieldName("vendorDetails");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyVendorDefinition> tmpDictionaryElement : obj.vendorDetails.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyVendorDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.locations != null) {
            writer.writeFieldName("locations");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyLocationDefinition> tmpDictionaryElement : obj.locations.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyLocationDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.factions != null) {
            writer.writeFieldName("factions");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyFactionDefinition> tmpDictionaryElement : obj.factions.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyFactionDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.events != null) {
            writer.writeFieldName("events");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinySpecialEventDefinition> tmpDictionaryElement : obj.events.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinySpecialEventDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.vendorCategories != null) {
            writer.writeFieldName("vendorCategories");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyVendorCategoryDefinition> tmpDictionaryElement : obj.vendorCategories.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyVendorCategoryDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Written after vendorCategories although parsed third; readers dispatch by name, so the
        // position has no effect.
        if (obj.vendorSummaries != null) {
            writer.writeFieldName("vendorSummaries");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyVendorSummaryDefinition> tmpDictionaryElement : obj.vendorSummaries.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyVendorSummaryDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.destinations != null) {
            writer.writeFieldName("destinations");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyDestinationDefinition> tmpDictionaryElement : obj.destinations.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyDestinationDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.activities != null) {
            writer.writeFieldName("activities");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyActivityDefinition> tmpDictionaryElement : obj.activities.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyActivityDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.books != null) {
            writer.writeFieldName("books");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyDirectorBookDefinition> tmpDictionaryElement : obj.books.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyDirectorBookDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.places != null) {
            writer.writeFieldName("places");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyPlaceDefinition> tmpDictionaryElement : obj.places.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyPlaceDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        if (obj.activityTypes != null) {
            writer.writeFieldName("activityTypes");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyActivityTypeDefinition> tmpDictionaryElement : obj.activityTypes.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyActivityTypeDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Last map written; only the optional closing brace follows.
        if (obj.activityBundles != null) {
            writer.writeFieldName("activityBundles");
            writer.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyActivityBundleDefinition> tmpDictionaryElement : obj.activityBundles.entrySet() ) {
                String jsonDictionaryKey = tmpDictionaryElement.getKey().toString();
                writer.writeFieldName(jsonDictionaryKey);
                BnetDestinyActivityBundleDefinition.serializeToJson(writer, tmpDictionaryElement.getValue(), true);
            }
            writer.writeEndObject();
        }
        // Closes only what this call opened; with false the caller owns both braces.
        if (writeStartAndEndObject)
            writer.writeEndObject();
    }

    /**
     * Returns the JSON text from serializeToJson, or null after logging a warning if the generator
     * throws IOException. Each call serializes every map again, so its cost grows with the total
     * number of entries.
     */
    @Override
    public String toString() {
        String jsonString = null;
        try {
            jsonString = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyExplorerItems", "Failed to serialize ");
        }
        return jsonString;
    }
}
//@formatter:on
