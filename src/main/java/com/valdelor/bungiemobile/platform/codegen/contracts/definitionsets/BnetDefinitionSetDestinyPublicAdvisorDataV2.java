/*
 * Holds a bundle of Destiny definition tables, each a map from a numeric Long id to one parsed
 * definition, and converts the whole bundle to and from JSON with a Jackson streaming parser and
 * generator. parseFromJson walks the top-level object and hands each field name to
 * processSingleField. For each of the 28 known names, that method builds a fresh HashMap, reads
 * every value with that definition type's own parseFromJson, and stores the map on the instance.
 * serializeToJson writes the same 28 maps back in a fixed order, with ids as decimal string keys,
 * and leaves out any map that is null. toString and the nested Deserializer wrap these calls and
 * turn checked failures into a null result. Parsing must start with the parser on the value's
 * first token, and every nested reader must leave it on that value's last token, because each loop
 * advances with nextToken from there.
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
 * Plain data holder: all 28 tables are public, mutable and start null. A table becomes non-null
 * only when processSingleField sees its field name or a caller assigns it. Serialization treats
 * null as "omit the field" but writes an empty map as {}.
 */
public class BnetDefinitionSetDestinyPublicAdvisorDataV2 extends BnetDataModel {
    /**
     * Inventory item definitions keyed by id, filled from the JSON field "items". As with every
     * table here, parsing never stores null keys or null values, so entries read from JSON always
     * have both.
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items = null;
    /**
     * Filled from "buckets". It stays null when the input object has no such field, which also
     * keeps it out of the output of serializeToJson.
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets = null;
    public Map<Long, BnetDestinyStatDefinition> stats = null;
    public Map<Long, BnetDestinySandboxPerkDefinition> perks = null;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids = null;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups = null;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings = null;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories = null;
    /**
     * Reward source definitions are read from the JSON field "sources", a key that differs from
     * the value type's name.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources = null;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives = null;
    /**
     * Progression definitions under "progressions"; the separate progressionMappings table above
     * holds a different type.
     */
    public Map<Long, BnetDestinyProgressionDefinition> progressions = null;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes = null;
    /**
     * Values are BnetDestinyMaterialRequirement, parsed by that type's parseFromJson under the
     * JSON key "materialRequirements".
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements = null;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues = null;
    /**
     * Vendor definitions live under the JSON key "vendorDetails", apart from vendorCategories and
     * vendorSummaries, which hold other types.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails = null;
    public Map<Long, BnetDestinyLocationDefinition> locations = null;
    public Map<Long, BnetDestinyFactionDefinition> factions = null;
    /**
     * Special event definitions, read from and written to the key "events".
     */
    public Map<Long, BnetDestinySpecialEventDefinition> events = null;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories = null;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries = null;
    /**
     * Destination definitions under the key "destinations".
     */
    public Map<Long, BnetDestinyDestinationDefinition> destinations = null;
    public Map<Long, BnetDestinyActivityDefinition> activities = null;
    /**
     * Director book definitions under the key "books".
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books = null;
    public Map<Long, BnetDestinyPlaceDefinition> places = null;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes = null;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles = null;
    public Map<Long, BnetDestinyEnemyRaceDefinition> enemyRaces = null;
    /**
     * Unlock flag definitions under the key "flags", the last table both parsed and written.
     */
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags = null;

    /**
     * Reads one instance from a parser already positioned on the value's first token. When that
     * token is not START_OBJECT it returns null, after skipping the value if it is an array or
     * object, so the caller's stream stays aligned. On success the parser is left on the matching
     * END_OBJECT. IOException and JSONException propagate. A table id that is not a decimal
     * integer throws NumberFormatException from processSingleField, which is neither declared nor
     * caught here.
     */
    public static BnetDefinitionSetDestinyPublicAdvisorDataV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Created before the token check so the field handler can write into it; discarded when
        // the input is not an object.
        BnetDefinitionSetDestinyPublicAdvisorDataV2 retVal = new BnetDefinitionSetDestinyPublicAdvisorDataV2();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Consumes a whole array or object value so the parser ends on its closing token. For
            // a scalar or null token it does nothing, and the parser stays on that token.
            jp.skipChildren();
            retVal = null;
        } else {
            // Each nextToken lands either on the next FIELD_NAME or on the END_OBJECT that closes
            // this object, which ends the loop. Example: for {"stats":{},"x":1} the loop visits
            // "stats", then "x", then stops on the closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Read while the parser is still on the FIELD_NAME token, before it moves on to
                // the value.
                String fieldName = jp.getCurrentName();
                // Moves onto the field's value, the position processSingleField expects for both
                // its map check and its skip-free default.
                jp.nextToken();

                // The boolean result, which says whether the name was recognised, is dropped.
                // Unknown fields are tolerated and are simply skipped on the next line.
                BnetDefinitionSetDestinyPublicAdvisorDataV2.processSingleField(retVal, fieldName, jp);

                // Finishes any value the handler did not consume. For a known table whose value
                // was an object, the handler already stopped on that map's END_OBJECT, so this
                // does nothing. For an unknown field, or a known field whose value is an array,
                // the parser still sits on the opening token, and this jumps to the matching close
                // so the next nextToken reaches the following field.
                jp.skipChildren();
            }

        }

        // Null only in the non-object case above. An empty object {} yields an instance whose 28
        // tables are all still null.
        return retVal;
    }

    /**
     * Dispatches one field whose name has been read and whose value is the current token. For each
     * of the 28 known names it builds a new map, assigns it to the matching table and returns
     * true; a repeated field therefore keeps only its last map. Any other name returns false
     * without moving the parser, so callers other than parseFromJson must skip that value
     * themselves.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyPublicAdvisorDataV2 retVal, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Stays true unless the default branch runs.
        boolean hasValue = true;

        // Case labels are the exact JSON keys and matching is case-sensitive, so "Items" falls
        // through to default.
        switch (fieldName) {
            // Every case below has this same shape: create a HashMap, fill it only if the value is
            // a JSON object, then store it. Each case is self-contained, so editing one does not
            // affect the others.
            case "items":
            {
                // Always allocated, so a field that is present never leaves its table null, even
                // when its value is not an object.
                Map<Long, BnetDestinyInventoryItemDefinition> items = new HashMap<>();
                // A JSON null, array, string or number skips the fill loop and the table becomes
                // an empty map. Example: {"items":null} produces items as a map of size 0, not
                // null.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Advances to the next entry's FIELD_NAME or to this map's END_OBJECT. The
                    // loop depends on each value's reader stopping on that value's last token, so
                    // this call steps past it to the next id.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        // The key is read from the current token. On a FIELD_NAME token this
                        // branch is not taken and the name text is used.
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            // The entry name is parsed as a signed decimal long: "1234" gives
                            // 1234L and "-42" gives -42L. A name such as "abc", or one above
                            // 9223372036854775807, throws NumberFormatException, which aborts the
                            // whole parse.
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyInventoryItemDefinition _item = null;
                        // Moves from the key to its value before deciding how to read it.
                        jp.nextToken();
                        // A null value is accepted here but is not stored below.
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            // Delegates to the item type's own reader, which has to consume the
                            // whole value object for the loop to stay aligned.
                            _item = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        }
                        // Entries with a null key or a null parsed value are dropped. Example:
                        // {"7":{...},"8":null} yields a map holding only key 7. If the same id
                        // appears twice, HashMap.put keeps the later value.
                        if (_key != null && _item != null) {
                            items.put(_key, _item);
                        }
                    }
                }
                // Assigned only after the loop finishes, so if a nested parse throws, the instance
                // keeps whatever this table held before.
                retVal.items = items;
               break;
            }
            // Inventory bucket definitions, handled like "items". For {"buckets":[]} the map is
            // left empty and parseFromJson then skips the array.
            case "buckets":
            {
                Map<Long, BnetDestinyInventoryBucketDefinition> buckets = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyInventoryBucketDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            buckets.put(_key, _item);
                        }
                    }
                }
                retVal.buckets = buckets;
               break;
            }
            // Stat definitions. A repeated "stats" field in the same object replaces the earlier
            // map entirely rather than merging into it.
            case "stats":
            {
                Map<Long, BnetDestinyStatDefinition> stats = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyStatDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyStatDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            stats.put(_key, _item);
                        }
                    }
                }
                retVal.stats = stats;
               break;
            }
            // Sandbox perk definitions under "perks". Ids arrive as object member names, and only
            // that text reaches Long.parseLong.
            case "perks":
            {
                Map<Long, BnetDestinySandboxPerkDefinition> perks = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinySandboxPerkDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            perks.put(_key, _item);
                        }
                    }
                }
                retVal.perks = perks;
               break;
            }
            // Talent grid definitions. Each value object is read by
            // BnetDestinyTalentGridDefinition.parseFromJson, which must end on that object's
            // END_OBJECT for the loop to stay aligned.
            case "talentGrids":
            {
                Map<Long, BnetDestinyTalentGridDefinition> talentGrids = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyTalentGridDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            talentGrids.put(_key, _item);
                        }
                    }
                }
                retVal.talentGrids = talentGrids;
               break;
            }
            // Stat group definitions. An empty object {} gives an empty map, because the while
            // loop exits on its first nextToken.
            case "statGroups":
            {
                Map<Long, BnetDestinyStatGroupDefinition> statGroups = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyStatGroupDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            statGroups.put(_key, _item);
                        }
                    }
                }
                retVal.statGroups = statGroups;
               break;
            }
            // Progression mapping definitions keyed by id, with the same drop rules for null keys
            // and values.
            case "progressionMappings":
            {
                Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyProgressionMappingDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            progressionMappings.put(_key, _item);
                        }
                    }
                }
                retVal.progressionMappings = progressionMappings;
               break;
            }
            // Item category definitions. A key with leading zeros such as "007" parses to 7L, and
            // serializeToJson writes it back as "7".
            case "itemCategories":
            {
                Map<Long, BnetDestinyItemCategoryDefinition> itemCategories = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyItemCategoryDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            itemCategories.put(_key, _item);
                        }
                    }
                }
                retVal.itemCategories = itemCategories;
               break;
            }
            // The JSON key "sources" fills the table of reward source definitions.
            case "sources":
            {
                Map<Long, BnetDestinyRewardSourceDefinition> sources = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyRewardSourceDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            sources.put(_key, _item);
                        }
                    }
                }
                retVal.sources = sources;
               break;
            }
            // Objective definitions. A leading plus sign in a key, as in "+5", is accepted by
            // Long.parseLong and stored as 5L.
            case "objectives":
            {
                Map<Long, BnetDestinyObjectiveDefinition> objectives = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyObjectiveDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            objectives.put(_key, _item);
                        }
                    }
                }
                retVal.objectives = objectives;
               break;
            }
            // Progression definitions. Only VALUE_NULL is screened here; any other non-object
            // value is passed to the nested reader as is.
            case "progressions":
            {
                Map<Long, BnetDestinyProgressionDefinition> progressions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyProgressionDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyProgressionDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            progressions.put(_key, _item);
                        }
                    }
                }
                retVal.progressions = progressions;
               break;
            }
            // Damage type definitions. The map is built locally and published only once the whole
            // object has been read.
            case "damageTypes":
            {
                Map<Long, BnetDestinyDamageTypeDefinition> damageTypes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyDamageTypeDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            damageTypes.put(_key, _item);
                        }
                    }
                }
                retVal.damageTypes = damageTypes;
               break;
            }
            // Material requirements, typed BnetDestinyMaterialRequirement rather than a Definition
            // class, use the same id-keyed layout.
            case "materialRequirements":
            {
                Map<Long, BnetDestinyMaterialRequirement> materialRequirements = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyMaterialRequirement _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyMaterialRequirement.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            materialRequirements.put(_key, _item);
                        }
                    }
                }
                retVal.materialRequirements = materialRequirements;
               break;
            }
            // Unlock value definitions. A key such as "12.5" or "1e3" is not an integer string and
            // throws NumberFormatException out of this method.
            case "unlockValues":
            {
                Map<Long, BnetDestinyUnlockValueDefinition> unlockValues = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyUnlockValueDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            unlockValues.put(_key, _item);
                        }
                    }
                }
                retVal.unlockValues = unlockValues;
               break;
            }
            // The key "vendorDetails" holds full vendor definitions. Vendor summaries and
            // categories are separate tables, each filled by its own case.
            case "vendorDetails":
            {
                Map<Long, BnetDestinyVendorDefinition> vendorDetails = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyVendorDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyVendorDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            vendorDetails.put(_key, _item);
                        }
                    }
                }
                retVal.vendorDetails = vendorDetails;
               break;
            }
            // Location definitions. The input order of entries is not kept, because HashMap does
            // not preserve insertion order.
            case "locations":
            {
                Map<Long, BnetDestinyLocationDefinition> locations = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyLocationDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyLocationDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            locations.put(_key, _item);
                        }
                    }
                }
                retVal.locations = locations;
               break;
            }
            // Faction definitions, with ids parsed from entry names like every other table.
            case "factions":
            {
                Map<Long, BnetDestinyFactionDefinition> factions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyFactionDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyFactionDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            factions.put(_key, _item);
                        }
                    }
                }
                retVal.factions = factions;
               break;
            }
            // Special event definitions, read under the short key "events".
            case "events":
            {
                Map<Long, BnetDestinySpecialEventDefinition> events = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinySpecialEventDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            events.put(_key, _item);
                        }
                    }
                }
                retVal.events = events;
               break;
            }
            // Vendor category definitions keyed by id.
            case "vendorCategories":
            {
                Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyVendorCategoryDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            vendorCategories.put(_key, _item);
                        }
                    }
                }
                retVal.vendorCategories = vendorCategories;
               break;
            }
            // Vendor summary definitions. The table is set to an empty map, not left null, even
            // when every entry is null.
            case "vendorSummaries":
            {
                Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyVendorSummaryDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            vendorSummaries.put(_key, _item);
                        }
                    }
                }
                retVal.vendorSummaries = vendorSummaries;
               break;
            }
            // Destination definitions. A duplicated id within this object resolves to the last
            // value read.
            case "destinations":
            {
                Map<Long, BnetDestinyDestinationDefinition> destinations = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyDestinationDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyDestinationDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            destinations.put(_key, _item);
                        }
                    }
                }
                retVal.destinations = destinations;
               break;
            }
            // Activity definitions, with one call to BnetDestinyActivityDefinition.parseFromJson
            // per non-null entry.
            case "activities":
            {
                Map<Long, BnetDestinyActivityDefinition> activities = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyActivityDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyActivityDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            activities.put(_key, _item);
                        }
                    }
                }
                retVal.activities = activities;
               break;
            }
            // Director book definitions under the key "books".
            case "books":
            {
                Map<Long, BnetDestinyDirectorBookDefinition> books = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyDirectorBookDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            books.put(_key, _item);
                        }
                    }
                }
                retVal.books = books;
               break;
            }
            // Place definitions keyed by id.
            case "places":
            {
                Map<Long, BnetDestinyPlaceDefinition> places = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyPlaceDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyPlaceDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            places.put(_key, _item);
                        }
                    }
                }
                retVal.places = places;
               break;
            }
            // Activity type definitions. An id of "0" is a valid key and is stored as 0L.
            case "activityTypes":
            {
                Map<Long, BnetDestinyActivityTypeDefinition> activityTypes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyActivityTypeDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            activityTypes.put(_key, _item);
                        }
                    }
                }
                retVal.activityTypes = activityTypes;
               break;
            }
            // Activity bundle definitions. As in every case, the method returns true here even
            // when the map ends up empty.
            case "activityBundles":
            {
                Map<Long, BnetDestinyActivityBundleDefinition> activityBundles = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyActivityBundleDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            activityBundles.put(_key, _item);
                        }
                    }
                }
                retVal.activityBundles = activityBundles;
               break;
            }
            // Enemy race definitions keyed by id.
            case "enemyRaces":
            {
                Map<Long, BnetDestinyEnemyRaceDefinition> enemyRaces = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyEnemyRaceDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyEnemyRaceDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            enemyRaces.put(_key, _item);
                        }
                    }
                }
                retVal.enemyRaces = enemyRaces;
               break;
            }
            // Unlock flag definitions under "flags", the last recognised key.
            case "flags":
            {
                Map<Long, BnetDestinyUnlockFlagDefinition> flags = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long _key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _key = null;
                        } else {
                            _key = Long.parseLong(jp.getText());
                        }
                        BnetDestinyUnlockFlagDefinition _item = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            _item = null;
                        } else {
                            _item = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                        }
                        if (_key != null && _item != null) {
                            flags.put(_key, _item);
                        }
                    }
                }
                retVal.flags = flags;
               break;
            }
            // An unrecognised name returns false and leaves the parser on the value's first token,
            // so the caller has to skip that value.
            default:
               hasValue = false;
        }

        // True for the 28 table names and false otherwise; no table is changed in the false case.
        return hasValue;
    }

    /**
     * Renders obj as a complete JSON object string, using a generator from
     * JsonFactoryHolder.APP_FACTORY that writes into a StringWriter. Example: an instance whose
     * stats map holds 5 to s, with every other table null, yields {"stats":{"5":...}}, where ...
     * is whatever BnetDestinyStatDefinition writes for s. A null obj throws NullPointerException
     * when the first table is read.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyPublicAdvisorDataV2 obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passes true so the output is wrapped in braces and forms a standalone document.
        BnetDefinitionSetDestinyPublicAdvisorDataV2.serializeToJson(generator, obj, true);
        // Closing flushes the generator's buffer into the StringWriter. Reading the writer before
        // this point could return partial text.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Writes the 28 tables as object fields through the given generator, in the order the fields
     * are declared. With writeObjectStartAndEnd false, only the fields are written, so a caller
     * that has already opened an object can add them to it and close it itself. Null tables are
     * omitted and empty ones are written as {}.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyPublicAdvisorDataV2 object, boolean writeObjectStartAndEnd) throws IOException {
        if (writeObjectStartAndEnd) {
            generator.writeStartObject();
        }

        // Null means the table was never set, so the field is left out entirely and a
        // parse-then-write round trip adds no fields the input lacked. A field that was JSON null,
        // however, was parsed into an empty map and comes back as {}.
        if (object.items != null) {
            generator.writeFieldName("items");
            // Each table becomes a JSON object whose member names are the ids.
            generator.writeStartObject();
            // Entries follow HashMap iteration order, which is neither sorted by id nor the input
            // order.
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                // Long.toString gives the decimal form that processSingleField parses back; for
                // example, key 42L is written as "42". A null key would throw NullPointerException
                // here, but maps built by the parser never contain one.
                generator.writeFieldName(element.getKey().toString());
                // Passing true makes the nested writer emit its own braces, matching the object
                // shape its parseFromJson reads.
                BnetDestinyInventoryItemDefinition.serializeToJson(generator, element.getValue(), true);
            }
            // Closes the table object so the generator's nesting stays balanced before the next
            // field name.
            generator.writeEndObject();
        }

        // Buckets follow the same write pattern as items; a null bucket map is skipped entirely.
        if (object.buckets != null) {
            generator.writeFieldName("buckets");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Stats are written under the same key name the parser matches, so the pair round-trips.
        if (object.stats != null) {
            generator.writeFieldName("stats");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.perks != null) {
            generator.writeFieldName("perks");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Talent grids; each value is delegated to
        // BnetDestinyTalentGridDefinition.serializeToJson.
        if (object.talentGrids != null) {
            generator.writeFieldName("talentGrids");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.statGroups != null) {
            generator.writeFieldName("statGroups");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.progressionMappings != null) {
            generator.writeFieldName("progressionMappings");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.itemCategories != null) {
            generator.writeFieldName("itemCategories");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Reward sources go out under "sources", the key processSingleField reads them from.
        if (object.sources != null) {
            generator.writeFieldName("sources");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.objectives != null) {
            generator.writeFieldName("objectives");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.progressions != null) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.damageTypes != null) {
            generator.writeFieldName("damageTypes");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Material requirements are written with the same id-keyed object shape.
        if (object.materialRequirements != null) {
            generator.writeFieldName("materialRequirements");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.unlockValues != null) {
            generator.writeFieldName("unlockValues");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Vendor definitions are written under "vendorDetails".
        if (object.vendorDetails != null) {
            generator.writeFieldName("vendorDetails");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.locations != null) {
            generator.writeFieldName("locations");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.factions != null) {
            generator.writeFieldName("factions");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Special events are written under "events".
        if (object.events != null) {
            generator.writeFieldName("events");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.vendorCategories != null) {
            generator.writeFieldName("vendorCategories");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.vendorSummaries != null) {
            generator.writeFieldName("vendorSummaries");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.destinations != null) {
            generator.writeFieldName("destinations");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.activities != null) {
            generator.writeFieldName("activities");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Director books are written under "books".
        if (object.books != null) {
            generator.writeFieldName("books");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.places != null) {
            generator.writeFieldName("places");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.activityTypes != null) {
            generator.writeFieldName("activityTypes");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.activityBundles != null) {
            generator.writeFieldName("activityBundles");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.enemyRaces != null) {
            generator.writeFieldName("enemyRaces");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyEnemyRaceDefinition> element : object.enemyRaces.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyEnemyRaceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Last table; after it only the optional closing brace remains.
        if (object.flags != null) {
            generator.writeFieldName("flags");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> element : object.flags.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Matches the opening writeStartObject. Both are skipped together when the caller owns the
        // enclosing object.
        if (writeObjectStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * Returns the JSON text from serializeToJson, or null if an IOException occurs, after logging
     * a warning tagged with the class name. Callers that print or concatenate the result can
     * therefore get null. Runtime exceptions are not caught.
     */
    @Override
    public String toString() {
        // Stays null when the catch branch runs.
        String retVal = null;
        try {
            retVal = BnetDefinitionSetDestinyPublicAdvisorDataV2.serializeToJson(this);
        } catch (IOException e) {
            // The exception is not passed to Log.w, so only this fixed message is logged.
            Log.w("BnetDefinitionSetDestinyPublicAdvisorDataV2", "Failed to serialize ");
        }

        return retVal;
    }

    /**
     * Shared instance. Deserializer has no fields, so one object can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to the ClassDeserializer interface, so generic code can read this type
     * without handling its checked exceptions.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyPublicAdvisorDataV2> {
        @Override
        public BnetDefinitionSetDestinyPublicAdvisorDataV2 deserializer(JsonParser jp) {
            // Result for the failure path. parseFromJson also returns null on its own when the
            // current token is not START_OBJECT, so a null result does not distinguish the two
            // cases.
            BnetDefinitionSetDestinyPublicAdvisorDataV2 retVal = null;

            try {
                // The parser must already be on the value's first token, as parseFromJson
                // requires.
                retVal = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // IOException and JSONException are printed and swallowed. Unchecked exceptions,
                // such as NumberFormatException from a bad id, pass through to the caller.
                e.printStackTrace();
                retVal = null;
            }

            return retVal;
        }
    }
}
