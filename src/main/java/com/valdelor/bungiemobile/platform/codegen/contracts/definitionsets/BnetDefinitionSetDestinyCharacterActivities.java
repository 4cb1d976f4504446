/*
 * Converts a set of definition tables between JSON and this object, where each table is a JSON
 * object whose keys are numeric ids and whose values are nested definition records. parseFromJson
 * walks the top-level object one field at a time and hands each name to processSingleField, which
 * builds a HashMap for the table it recognizes and stores it in the matching public field.
 * serializeToJson writes the same tables back, leaving out any null field. toString and the shared
 * DESERIALIZER wrap these two directions and turn failures into null. The parser must sit on the
 * object's opening token before parseFromJson is called.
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
 * Holds one map per table, keyed by the Long id taken from the JSON object key. A field stays null
 * when its name never appears in the input, and becomes an empty map when the name appears with a
 * value that is not an object. Because serializeToJson omits null fields but writes empty maps,
 * null and empty mean different things on output.
 */
public class BnetDefinitionSetDestinyCharacterActivities extends BnetDataModel {
    /**
     * JSON field names match these Java field names exactly, including case, because
     * processSingleField switches on the literal strings. Any map assigned here by other code must
     * not contain null keys, since serializeToJson calls toString on every key; the parser itself
     * never stores a null key or a null value.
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
    /**
     * This table's value type is read and written through its own parseFromJson and
     * serializeToJson pair, exactly like the definition tables around it.
     */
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
     * Returns null, not an empty object, when the current token is anything other than
     * START_OBJECT, after skipping that value's children so a caller walking an enclosing array or
     * object stays in step. For example, a JSON null or an array in this position yields null.
     * Otherwise it consumes tokens up to the matching END_OBJECT and leaves the parser on that
     * token.
     */
    public static BnetDefinitionSetDestinyCharacterActivities parseFromJson(JsonParser jp) throws IOException, JSONException {

        // The instance is created before the token check, so the null path simply drops it; fields
        // absent from the input keep their default null.
        BnetDefinitionSetDestinyCharacterActivities retval = new BnetDefinitionSetDestinyCharacterActivities();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token. The name is read first, and then the parser is
        // stepped onto the value, so processSingleField always sees the value's first token rather
        // than the name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            {
                String fieldName = jp.getCurrentName();
                // Without this step processSingleField would see FIELD_NAME rather than the
                // value's START_OBJECT, so it would never enter its map-reading branch.
                jp.nextToken();
                // The boolean result is ignored here. Unknown names return false without moving
                // the parser, and the skipChildren call that follows is what steps over their
                // values.
                processSingleField(retval, fieldName, jp);
                // For a recognized table the parser already sits on the table's END_OBJECT, where
                // skipChildren does nothing. For an unknown field whose value is an object or
                // array, it jumps to the matching close token, so the next nextToken lands on the
                // following field name. It also skips an array given where a table was expected. A
                // scalar value such as "version": 3 is left alone, and the loop moves past it by
                // itself.
                jp.skipChildren();
            }
        }
        return retval;
    }

    /**
     * Reads one top-level value with the parser already on its first token. Returns true when the
     * name is one of the twenty-six table names, and false otherwise without touching the parser
     * or the instance. For a recognized name, the field is replaced by a fresh map even if an
     * earlier occurrence of the same name filled it, so when a name is duplicated the last
     * occurrence wins.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacterActivities instance, String fieldName, JsonParser jp) throws IOException, JSONException {

        // Matching is exact and case-sensitive, so "Activities" or "activity_types" falls to the
        // default branch and is skipped by the caller. A null fieldName would make the string
        // switch throw NullPointerException.
        switch (fieldName) {
        // Every case below follows these same steps and differs only in the value type parsed and
        // the field written.
        case "activities":
        {
            // A new map is built on each call and assigned only after the loop finishes. If
            // parsing throws partway through, the field keeps whatever it held before, and a
            // previous map under the same field is never modified.
            Map<Long, BnetDestinyActivityDefinition> result = new HashMap<>();
            // A value that is not an object, such as null, a number or an array, leaves the map
            // empty. The field is still set, so {"activities": null} produces an empty map, not
            // null.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Each iteration begins on a FIELD_NAME token holding the id. The next call must
                // return either another id or the table's END_OBJECT, so this relies on the nested
                // parseFromJson leaving the parser on its record's END_OBJECT.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyActivityDefinition value;
                    // Keys arrive as FIELD_NAME tokens, and their text is parsed as a signed
                    // decimal long, so "123" becomes 123L and "-7" becomes -7L. Text that is not a
                    // valid long, such as "abc" or "99999999999999999999", throws
                    // NumberFormatException. That exception is unchecked, so it escapes both this
                    // method and the Deserializer's catch.
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    // Moves from the id onto the record's first token, which is the position the
                    // nested parser expects.
                    jp.nextToken();
                    // A JSON null value is never passed to the nested parser. Both that case and a
                    // null returned by the nested parser give a null value, which the next check
                    // drops.
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityDefinition.parseFromJson(jp);
                    // Only pairs with both parts present are kept, so {"1": {...}, "2": null}
                    // yields a one-entry map under key 1. A repeated id replaces the earlier
                    // record, because HashMap.put overwrites.
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.activities = result;
            return true;
        }
        // Destination records are read the same way. A destinations value given as an array leaves
        // an empty map here, and the caller's skipChildren then steps over the array's contents.
        case "destinations":
        {
            Map<Long, BnetDestinyDestinationDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyDestinationDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.destinations = result;
            return true;
        }
        // For places, an empty object {} gives an empty map at once, because the first nextToken
        // inside the loop condition already returns END_OBJECT.
        case "places":
        {
            Map<Long, BnetDestinyPlaceDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyPlaceDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.places = result;
            return true;
        }
        // Long.parseLong accepts a leading plus sign, so "+5" is stored as 5L, the same key as
        // "5". If both appear, whichever comes later in the input wins.
        case "activityTypes":
        {
            Map<Long, BnetDestinyActivityTypeDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyActivityTypeDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.activityTypes = result;
            return true;
        }
        // Ids with leading zeros such as "007" parse to 7L and are written back as "7" by
        // serializeToJson, so the key text does not round-trip, although the numeric key does.
        case "items":
        {
            Map<Long, BnetDestinyInventoryItemDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyInventoryItemDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.items = result;
            return true;
        }
        // parseLong does not trim, so a bucket id with surrounding spaces such as " 12" throws
        // NumberFormatException and aborts the whole parse.
        case "buckets":
        {
            Map<Long, BnetDestinyInventoryBucketDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyInventoryBucketDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.buckets = result;
            return true;
        }
        // The largest accepted id is "9223372036854775807", which becomes Long.MAX_VALUE; one more
        // than that overflows and throws instead of wrapping.
        case "stats":
        {
            Map<Long, BnetDestinyStatDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyStatDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.stats = result;
            return true;
        }
        // If a nested record parse throws IOException midway through this table, the exception
        // leaves before the assignment. perks then stays null, or keeps the map from an earlier
        // occurrence of the name.
        case "perks":
        {
            Map<Long, BnetDestinySandboxPerkDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinySandboxPerkDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.perks = result;
            return true;
        }
        // A record given as a JSON string or number is not VALUE_NULL, so it is still handed to
        // the nested parser, and whether it is kept depends on what that parser returns.
        case "talentGrids":
        {
            Map<Long, BnetDestinyTalentGridDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyTalentGridDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.talentGrids = result;
            return true;
        }
        // The order of ids in the JSON has no effect on the stored result, since entries go into a
        // HashMap that keeps no insertion order.
        case "statGroups":
        {
            Map<Long, BnetDestinyStatGroupDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyStatGroupDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.statGroups = result;
            return true;
        }
        // Decimal ids such as "1.5" are rejected by parseLong with NumberFormatException; only
        // whole numbers become keys.
        case "progressionMappings":
        {
            Map<Long, BnetDestinyProgressionMappingDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyProgressionMappingDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.progressionMappings = result;
            return true;
        }
        // An empty key "" also throws NumberFormatException, because parseLong needs at least one
        // digit.
        case "itemCategories":
        {
            Map<Long, BnetDestinyItemCategoryDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyItemCategoryDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.itemCategories = result;
            return true;
        }
        // The JSON name "sources" fills the sources field; the name and the field stay identical,
        // as with every other case.
        case "sources":
        {
            Map<Long, BnetDestinyRewardSourceDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyRewardSourceDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.sources = result;
            return true;
        }
        // A value of true or false for an objective id reaches the nested parser, because only
        // VALUE_NULL is filtered out before that call.
        case "objectives":
        {
            Map<Long, BnetDestinyObjectiveDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyObjectiveDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.objectives = result;
            return true;
        }
        // A second "progressions" field in the same document replaces the first map entirely
        // rather than merging its entries.
        case "progressions":
        {
            Map<Long, BnetDestinyProgressionDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyProgressionDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.progressions = result;
            return true;
        }
        // Hex ids such as "0x1F" are not understood by parseLong, which reads base 10 only, so
        // they throw NumberFormatException.
        case "damageTypes":
        {
            Map<Long, BnetDestinyDamageTypeDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyDamageTypeDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.damageTypes = result;
            return true;
        }
        // The map type follows the field's value class, so the nested call here must return that
        // same class for the put to compile.
        case "materialRequirements":
        {
            Map<Long, BnetDestinyMaterialRequirement> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyMaterialRequirement value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.materialRequirements = result;
            return true;
        }
        // Negative ids are kept as negative longs: "-1" becomes -1L and is written back by
        // serializeToJson as "-1".
        case "unlockValues":
        {
            Map<Long, BnetDestinyUnlockValueDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyUnlockValueDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.unlockValues = result;
            return true;
        }
        // The JSON name is "vendorDetails", not "vendors", and only the exact name fills this
        // field.
        case "vendorDetails":
        {
            Map<Long, BnetDestinyVendorDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyVendorDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.vendorDetails = result;
            return true;
        }
        // An id whose record is null is dropped, so a location listed only as {"9": null} leaves
        // an empty locations map.
        case "locations":
        {
            Map<Long, BnetDestinyLocationDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyLocationDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyLocationDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.locations = result;
            return true;
        }
        // Faction records go through the same key parsing, so a single malformed id here stops the
        // entire document parse, not just this table.
        case "factions":
        {
            Map<Long, BnetDestinyFactionDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyFactionDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyFactionDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.factions = result;
            return true;
        }
        // Event ids follow the same decimal rules; an id of "0" is accepted and stored as 0L.
        case "events":
        {
            Map<Long, BnetDestinySpecialEventDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinySpecialEventDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.events = result;
            return true;
        }
        // Vendor category records are read with the same loop; the map is published to the field
        // only after the closing brace is reached.
        case "vendorCategories":
        {
            Map<Long, BnetDestinyVendorCategoryDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyVendorCategoryDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.vendorCategories = result;
            return true;
        }
        // The same value-null filter applies here, so a vendor summary entry of null never appears
        // as a key.
        case "vendorSummaries":
        {
            Map<Long, BnetDestinyVendorSummaryDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyVendorSummaryDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.vendorSummaries = result;
            return true;
        }
        // Book records are read the same way; if the value for "books" is a string, the map is
        // empty and no nested parser runs.
        case "books":
        {
            Map<Long, BnetDestinyDirectorBookDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyDirectorBookDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.books = result;
            return true;
        }
        // This is the last recognized name; after it, only the default branch remains.
        case "activityBundles":
        {
            Map<Long, BnetDestinyActivityBundleDefinition> result = new HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long key;
                    BnetDestinyActivityBundleDefinition value;
                    key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                    jp.nextToken();
                    value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                    if (key != null && value != null) {
                        result.put(key, value);
                    }
                }
            }
            instance.activityBundles = result;
            return true;
        }
        // Any other name, including an empty string, returns false and leaves both the instance
        // and the parser position unchanged, so the caller's skipChildren must handle the value.
        default:
            return false;
        }

    }

    /**
     * Produces the full JSON text as a String by writing into an in-memory StringWriter through
     * the shared generator factory, with the fields wrapped in a new object. An IOException from
     * the generator reaches the caller, and a null object throws NullPointerException when its
     * first field is read.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacterActivities object ) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jw = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jw, object, true);
        // Closing the generator flushes its buffered output into the writer; reading sw before
        // this could return incomplete text.
        jw.close();

        return sw.toString();
    }

    /**
     * Writes each non-null table as a field holding an object of id-to-record pairs, in the fixed
     * order the fields are declared here. When wrapInObject is false, the caller must already have
     * opened an object and must close it itself, which lets these fields be merged into an
     * enclosing object.
     */
    public static void serializeToJson(JsonGenerator jw, BnetDefinitionSetDestinyCharacterActivities object, boolean wrapInObject) throws IOException {
        if (wrapInObject) {
            jw.writeStartObject();
        }

        // A null table is omitted entirely, while an empty map is written as "activities": {}.
        // Parsing the output back gives null and an empty map respectively, so the distinction
        // survives a round trip.
        if (object.activities != null) {
            jw.writeFieldName("activities");

            jw.writeStartObject();
            // Entries come out in HashMap iteration order, so no numeric or input order is
            // guaranteed in the output.
            for (Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                // JSON names must be strings, so the Long key is written in decimal (42L becomes
                // "42"), which parseLong in processSingleField reads back to the same key. A null
                // key would throw NullPointerException here.
                jw.writeFieldName(element.getKey().toString());
                // Passing true makes each nested record write its own braces, which matches the
                // parser's expectation of an object value for every id.
                BnetDestinyActivityDefinition.serializeToJson(jw, element.getValue(), true);
            }
            // Closes the table object opened above; the start and end calls must stay paired, or
            // the generator rejects the later field names.
            jw.writeEndObject();

        }

        // Each remaining table repeats the activities block with its own field name and nested
        // serializer.
        if (object.destinations != null) {
            jw.writeFieldName("destinations");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.places != null) {
            jw.writeFieldName("places");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.activityTypes != null) {
            jw.writeFieldName("activityTypes");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.items != null) {
            jw.writeFieldName("items");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        // A buckets map emptied by code after parsing is still written as {} rather than dropped,
        // because only null is checked.
        if (object.buckets != null) {
            jw.writeFieldName("buckets");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.stats != null) {
            jw.writeFieldName("stats");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.perks != null) {
            jw.writeFieldName("perks");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.talentGrids != null) {
            jw.writeFieldName("talentGrids");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.statGroups != null) {
            jw.writeFieldName("statGroups");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.progressionMappings != null) {
            jw.writeFieldName("progressionMappings");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.itemCategories != null) {
            jw.writeFieldName("itemCategories");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.sources != null) {
            jw.writeFieldName("sources");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.objectives != null) {
            jw.writeFieldName("objectives");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.progressions != null) {
            jw.writeFieldName("progressions");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.damageTypes != null) {
            jw.writeFieldName("damageTypes");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        // materialRequirements entries are written with the same key conversion, so ids parsed
        // from this table reproduce their decimal text, except for leading zeros or a plus sign.
        if (object.materialRequirements != null) {
            jw.writeFieldName("materialRequirements");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.unlockValues != null) {
            jw.writeFieldName("unlockValues");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.vendorDetails != null) {
            jw.writeFieldName("vendorDetails");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.locations != null) {
            jw.writeFieldName("locations");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.factions != null) {
            jw.writeFieldName("factions");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.events != null) {
            jw.writeFieldName("events");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.vendorCategories != null) {
            jw.writeFieldName("vendorCategories");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.vendorSummaries != null) {
            jw.writeFieldName("vendorSummaries");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        if (object.books != null) {
            jw.writeFieldName("books");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        // The last table written; its position in the output follows declaration order, not the
        // order fields appeared in the parsed input.
        if (object.activityBundles != null) {
            jw.writeFieldName("activityBundles");

            jw.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                jw.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jw, element.getValue(), true);
            }
            jw.writeEndObject();

        }

        // Closes only the object this call opened; a caller that passed false keeps responsibility
        // for its own END_OBJECT.
        if (wrapInObject) {
            jw.writeEndObject();
        }

    }

    @Override
    public String toString() {
        // toString gives the JSON text, or null when serialization throws IOException; in that
        // case only a fixed warning is logged, without the exception.
        String retval = null;
        try {
            retval = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyCharacterActivities", "Failed to serialize ");
        }
        return retval;
    }

    /**
     * Adapts parsing to the ClassDeserializer interface by delegating to parseFromJson. It turns
     * the checked IOException and JSONException into a null result after printing the stack trace,
     * so callers see null both for non-object input and for a read failure. NumberFormatException
     * from a bad id is unchecked and is not caught here.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacterActivities> {
        @Override
        public BnetDefinitionSetDestinyCharacterActivities deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyCharacterActivities retval = null;
            try {
                retval = BnetDefinitionSetDestinyCharacterActivities.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return retval;
        }
    }
    /**
     * A single instance is shared by every caller; the class keeps no fields, so one instance
     * serves any number of parsers.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
}
