/*
 * Holds a set of Destiny definition lookup tables, each a map from a numeric key to one definition
 * object, and converts the whole set to and from JSON with Jackson's streaming API. parseFromJson
 * walks one top-level JSON object and hands each field name, with the parser on its value, to
 * processSingleField. processSingleField builds a fresh HashMap for each of the 26 recognized
 * names and leaves unknown names for the caller to skip. serializeToJson writes the non-null maps
 * back out as nested objects keyed by the decimal key text. toString and the Deserializer wrap
 * those two paths and turn caught failures into null.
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
 * The fields are public and start as null. After parsing, a field stays null unless its name
 * appeared in the input. This lets serializeToJson tell an absent table, which it omits, from an
 * empty one, which it writes as {}.
 */
public class BnetDefinitionSetDestinyCharacterVendorSummaries extends BnetDataModel {

    /**
     * Deserializer keeps no state, so this one instance can be reused for every parse instead of
     * allocating a new one each time.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * When processSingleField fills this map, keys are the numbers parsed from the field names of
     * the JSON vendorDetails object and values are parsed vendor definitions. Null keys and null
     * values are never stored there. The same holds for every other map below when it comes from
     * parsing.
     */
    public Map<Long,BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long,BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long,BnetDestinyInventoryItemDefinition> items;
    public Map<Long,BnetDestinyStatDefinition> stats;
    public Map<Long,BnetDestinySandboxPerkDefinition> perks;
    public Map<Long,BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long,BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long,BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long,BnetDestinyItemCategoryDefinition> itemCategories;
    public Map<Long,BnetDestinyRewardSourceDefinition> sources;
    public Map<Long,BnetDestinyObjectiveDefinition> objectives;
    public Map<Long,BnetDestinyProgressionDefinition> progressions;
    public Map<Long,BnetDestinyDamageTypeDefinition> damageTypes;
    public Map<Long,BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long,BnetDestinyUnlockValueDefinition> unlockValues;
    public Map<Long,BnetDestinyLocationDefinition> locations;
    public Map<Long,BnetDestinyDestinationDefinition> destinations;
    public Map<Long,BnetDestinyActivityDefinition> activities;
    public Map<Long,BnetDestinyDirectorBookDefinition> books;
    public Map<Long,BnetDestinyPlaceDefinition> places;
    public Map<Long,BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long,BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long,BnetDestinyFactionDefinition> factions;
    public Map<Long,BnetDestinySpecialEventDefinition> events;
    public Map<Long,BnetDestinyVendorCategoryDefinition> vendorCategories;
    /**
     * Last of the 26 tables. serializeToJson writes the tables in declaration order, so this one
     * always comes last in the output when it is non-null.
     */
    public Map<Long,BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * The caller must already have advanced the parser onto the token that starts the value. If
     * that token is not START_OBJECT, the value is skipped and null is returned, so a JSON array,
     * string or number yields null rather than an empty set. Otherwise the returned instance has a
     * field set only for each known name found in the object.
     */
    public static BnetDefinitionSetDestinyCharacterVendorSummaries parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyCharacterVendorSummaries instance = new BnetDefinitionSetDestinyCharacterVendorSummaries();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // On START_ARRAY this moves to the matching END_ARRAY, so the caller's next nextToken
            // reads whatever follows the whole value. On a scalar token it does nothing.
            jp.skipChildren();
            return null;
        }
        // Each turn, nextToken lands on a FIELD_NAME. The loop reaches this object's own
        // END_OBJECT only because every field's value is fully consumed within the turn before.
        // For the input {} the loop exits at once and an instance with all 26 fields null is
        // returned. Truncated input makes Jackson's nextToken throw, and that exception
        // propagates.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // The name is read while the parser sits on the FIELD_NAME token. The nextToken that
            // follows moves onto the value, which is where processSingleField expects to start.
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            // The boolean result is ignored. A recognized name has already consumed an object
            // value, and an unknown name leaves the parser on its value for the skipChildren call
            // below.
            BnetDefinitionSetDestinyCharacterVendorSummaries.processSingleField(instance, fieldName, jp);
            // For an unknown field whose value is an object or array, this jumps to the matching
            // end token. For example, in {"extra":[1,[2]],"stats":{}} the whole array is passed
            // over before "stats" is read. After a recognized map field the parser is already on
            // that map's END_OBJECT, and skipChildren does nothing on an end or scalar token.
            jp.skipChildren();
        }
        // The parser is left on the top-level END_OBJECT, so a caller parsing an enclosing
        // structure continues from there.
        return instance;
    }

    /**
     * Dispatches on the exact, case-sensitive field name, and the parser must be positioned on
     * that field's value. For one of the 26 known names it replaces the matching field with a new
     * map and returns true. Otherwise it returns false without touching the parser or the
     * instance. Because the field is replaced rather than merged, a name that appears twice in one
     * object keeps only the map from its second occurrence.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacterVendorSummaries instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // fieldName must be non-null, since a switch on a null String throws NullPointerException.
        // parseFromJson always passes the name of a FIELD_NAME token.
        switch (fieldName) {
            case "vendorDetails": {
                // A new map is built on every call, so entries from a map previously held in the
                // field are never carried over.
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> set = new HashMap<>();
                // Only an object value yields entries. For null, a string, a number or an array
                // the field is still set, to an empty map. So {"vendorDetails":null} produces an
                // empty map instead of leaving the field null.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each turn reads one key and its value, and the loop stops on this map's
                    // END_OBJECT. The nested parseFromJson has to leave the parser on the last
                    // token of its value; otherwise the next nextToken would not land on a field
                    // name and the pairing of keys and values would drift.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        // Inside an object the current token is the FIELD_NAME, so getText() is
                        // the key text: "1234" becomes 1234L and "-12" becomes -12L. A key that is
                        // not a plain decimal integer or that lies outside the long range makes
                        // parseLong throw NumberFormatException. That exception is neither an
                        // IOException nor a JSONException, so it passes through Deserializer as
                        // well.
                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        // Moves from the key onto its value, so the nested parser starts on the
                        // value's first token.
                        jp.nextToken();
                        // A JSON null value gives null without calling the nested parser. Any
                        // other token, including a non-object one, is handed to
                        // BnetDestinyVendorDefinition.parseFromJson, and that result is checked
                        // for null below as well.
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp));
                        // Entries with a null key or null value are dropped rather than stored, so
                        // {"7":null,"8":{}} yields a map holding only key 8. Keys that parse to
                        // the same number, such as "8" and "08", collapse into one entry, and the
                        // later value replaces the earlier one through put.
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                // The field is assigned even when the value was not an object. In that case the
                // parser still sits on the original value token, and parseFromJson's skipChildren
                // then skips it, for example a whole array.
                instance.vendorDetails = set;
                // Returning true reports that the name was recognized and the field was replaced.
                return true;
            }
            // Follows the same steps as vendorDetails, with values from
            // BnetDestinyInventoryBucketDefinition.parseFromJson. {"buckets":{}} gives an empty,
            // non-null map, which serializes back as "buckets":{}.
            case "buckets": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.buckets = set;
                return true;
            }
            // The HashMap does not keep the input order. If the input lists keys "3" then "1",
            // serializeToJson may write them in either order, so comparing output text with input
            // text is not a reliable round-trip test.
            case "items": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.items = set;
                return true;
            }
            // An object whose entries are all null ends up as an empty map. For example,
            // {"stats":{"5":null}} sets stats to a map of size 0, not null.
            case "stats": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.stats = set;
                return true;
            }
            // The match is case-sensitive: "Perks" or "perk" reaches the final return false, and
            // parseFromJson skips the value, leaving perks null.
            case "perks": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.perks = set;
                return true;
            }
            // However deeply a talent grid value is nested, the nested parser consumes all of it.
            // The loop here only ever sees the next key afterwards.
            case "talentGrids": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.talentGrids = set;
                return true;
            }
            // Long.parseLong accepts a leading plus sign, so a key "+4" is stored as 4L and
            // collides with a key "4", the later entry winning.
            case "statGroups": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.statGroups = set;
                return true;
            }
            // Key text is not trimmed, so a key such as " 4" with a space makes parseLong throw
            // NumberFormatException and aborts the whole parse.
            case "progressionMappings": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.progressionMappings = set;
                return true;
            }
            // The assignment comes only after the loop. If a nested parser or parseLong throws
            // partway through, this field keeps whatever value it had before and the partly filled
            // map is discarded.
            case "itemCategories": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.itemCategories = set;
                return true;
            }
            // The JSON name "sources" selects BnetDestinyRewardSourceDefinition values. Whatever
            // shape a value has, it is handed to that parser; nothing here checks it against the
            // name.
            case "sources": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.sources = set;
                return true;
            }
            // If "objectives" appears twice in one object, the second occurrence builds a new map
            // and replaces the first entirely, so entries from the first are lost.
            case "objectives": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.objectives = set;
                return true;
            }
            // Names are matched whole, so "progressions" and "progressionMappings" never match
            // each other's case despite sharing a prefix.
            case "progressions": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.progressions = set;
                return true;
            }
            // For {"damageTypes":5} the field becomes an empty map and the parser stays on the
            // number token. parseFromJson's skipChildren is then a no-op.
            case "damageTypes": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.damageTypes = set;
                return true;
            }
            // A key "0" parses to 0L and is stored like any other key. This code gives no number
            // special treatment.
            case "materialRequirements": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.materialRequirements = set;
                return true;
            }
            // The largest accepted key is the long maximum, 9223372036854775807. One more,
            // 9223372036854775808, makes parseLong throw NumberFormatException.
            case "unlockValues": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.unlockValues = set;
                return true;
            }
            // A key with a fraction such as "1.5" or an exponent such as "1e3" is not a valid
            // long, and parseLong rejects it with NumberFormatException.
            case "locations": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.locations = set;
                return true;
            }
            // Only base-10 digits are accepted. A key written as "0x10" throws
            // NumberFormatException rather than being read as sixteen.
            case "destinations": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.destinations = set;
                return true;
            }
            // An IOException thrown inside a nested activity parse leaves this method and
            // parseFromJson without returning. Through Deserializer the whole set then becomes
            // null, not just this table.
            case "activities": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.activities = set;
                return true;
            }
            // The map size can be smaller than the number of entries in the JSON object.
            // {"1":{},"2":null} gives a books map of size 1 because the null value is dropped.
            case "books": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.books = set;
                return true;
            }
            // A string value, as in {"places":"x"}, gives an empty map. getCurrentToken is
            // VALUE_STRING, not START_OBJECT, so the loop never runs.
            case "places": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.places = set;
                return true;
            }
            // Key text is normalized by the round trip. "007" is stored as 7L and written back by
            // serializeToJson as "7".
            case "activityTypes": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.activityTypes = set;
                return true;
            }
            // Nothing here compares the key with anything inside the value; the map simply
            // associates whatever key text precedes each value.
            case "activityBundles": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.activityBundles = set;
                return true;
            }
            // The nested parser receives the value's own first token, normally START_OBJECT, so
            // any shape check happens inside that parser, not here.
            case "factions": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.factions = set;
                return true;
            }
            // The JSON name "events" fills the events field with BnetDestinySpecialEventDefinition
            // values, using the same key parsing and null dropping as the other tables.
            case "events": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.events = set;
                return true;
            }
            // Vendor category values go through BnetDestinyVendorCategoryDefinition.parseFromJson,
            // one per numeric key.
            case "vendorCategories": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.vendorCategories = set;
                return true;
            }
            // This is the last recognized name. Any name not matched by this or an earlier case
            // falls through to return false.
            case "vendorSummaries": {
                java.util.Map<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> set = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : java.lang.Long.parseLong(jp.getText()));
                        jp.nextToken();
                        com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition obj = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp));
                        if (key != null && obj != null) {
                            set.put(key, obj);
                        }
                    }
                }

                instance.vendorSummaries = set;
                return true;
            }
        }
        // Unknown names, including misspelled or differently cased ones, land here. Nothing has
        // been read, so the caller must still skip the value.
        return false;
    }

    /**
     * Builds a complete JSON object string. object must be non-null, because its fields are read
     * directly. The generator writes into an in-memory StringWriter, and its output is read only
     * after close. If serialization throws, close is not reached and the exception propagates to
     * the caller.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacterVendorSummaries object) throws IOException {
        StringWriter sw = new StringWriter();
        // Generator settings come from the shared factory in JsonFactoryHolder, so this output is
        // shaped by whatever that factory is configured with.
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // Passes true so the result is a self-contained {...} rather than bare field entries.
        BnetDefinitionSetDestinyCharacterVendorSummaries.serializeToJson(gen, object, true);
        // Closing flushes any buffered output into sw; reading sw before this could return
        // truncated text.
        gen.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEnd false, a caller that has already opened an object can add these fields
     * to it and close it itself. With true, an instance whose fields are all null serializes as
     * {}. Tables are written in a fixed order, vendorDetails first and vendorSummaries last, each
     * only when its field is non-null. A null table is therefore omitted, while an empty one is
     * written as "name":{}.
     */
    public static void serializeToJson(JsonGenerator gen, BnetDefinitionSetDestinyCharacterVendorSummaries object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) { gen.writeStartObject(); }
        // A null field is omitted from the output, while an empty map is still written as an empty
        // object; after parsing back, these two cases give null and an empty map again.
        if (object.vendorDetails != null) {
            gen.writeFieldName("vendorDetails");
            gen.writeStartObject();
            // Entries are written in the map's own iteration order. For a HashMap filled by
            // processSingleField that order is not the order of the input.
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> item : object.vendorDetails.entrySet()) {
                // JSON field names must be strings, so the Long key is written as its decimal
                // text: 42L becomes "42", which processSingleField reads back with parseLong. Keys
                // placed in these public maps must be non-null, because toString is called on each
                // one.
                gen.writeFieldName(item.getKey().toString());
                // true makes the nested serializer wrap each value in its own braces, giving
                // "42":{...}.
                BnetDestinyVendorDefinition.serializeToJson(gen, item.getValue(), true);
            }
            // Closes the vendorDetails object opened by writeStartObject above; every table block
            // pairs these two calls.
            gen.writeEndObject();
        }
        if (object.buckets != null) {
            gen.writeFieldName("buckets");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> item : object.buckets.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        // For items {1L→a, 2L→b} this produces "items":{"1":{...},"2":{...}}, with the two entries
        // in iteration order.
        if (object.items != null) {
            gen.writeFieldName("items");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> item : object.items.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        // An empty stats map still produces "stats":{}. The loop body simply runs zero times
        // between the start and end calls.
        if (object.stats != null) {
            gen.writeFieldName("stats");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> item : object.stats.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        // Output order is fixed by this method, not by the input. If the parsed JSON had perks
        // before buckets, the serialized text has buckets first.
        if (object.perks != null) {
            gen.writeFieldName("perks");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> item : object.perks.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        // Each value is handed to BnetDestinyTalentGridDefinition.serializeToJson unchanged; that
        // method decides how a value is written.
        if (object.talentGrids != null) {
            gen.writeFieldName("talentGrids");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> item : object.talentGrids.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.statGroups != null) {
            gen.writeFieldName("statGroups");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> item : object.statGroups.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.progressionMappings != null) {
            gen.writeFieldName("progressionMappings");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> item : object.progressionMappings.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.itemCategories != null) {
            gen.writeFieldName("itemCategories");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> item : object.itemCategories.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.sources != null) {
            gen.writeFieldName("sources");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> item : object.sources.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.objectives != null) {
            gen.writeFieldName("objectives");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> item : object.objectives.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.progressions != null) {
            gen.writeFieldName("progressions");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> item : object.progressions.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.damageTypes != null) {
            gen.writeFieldName("damageTypes");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> item : object.damageTypes.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        // materialRequirements is written after damageTypes and before unlockValues, keyed the
        // same way by decimal Long text.
        if (object.materialRequirements != null) {
            gen.writeFieldName("materialRequirements");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> item : object.materialRequirements.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.unlockValues != null) {
            gen.writeFieldName("unlockValues");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> item : object.unlockValues.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.locations != null) {
            gen.writeFieldName("locations");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> item : object.locations.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.destinations != null) {
            gen.writeFieldName("destinations");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> item : object.destinations.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.activities != null) {
            gen.writeFieldName("activities");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> item : object.activities.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.books != null) {
            gen.writeFieldName("books");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> item : object.books.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.places != null) {
            gen.writeFieldName("places");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> item : object.places.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.activityTypes != null) {
            gen.writeFieldName("activityTypes");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> item : object.activityTypes.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.activityBundles != null) {
            gen.writeFieldName("activityBundles");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> item : object.activityBundles.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.factions != null) {
            gen.writeFieldName("factions");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> item : object.factions.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.events != null) {
            gen.writeFieldName("events");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> item : object.events.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        if (object.vendorCategories != null) {
            gen.writeFieldName("vendorCategories");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> item : object.vendorCategories.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }
        // The last table block. Nothing is written after it except the optional closing brace.
        if (object.vendorSummaries != null) {
            gen.writeFieldName("vendorSummaries");
            gen.writeStartObject();
            for (java.util.Map.Entry<java.lang.Long,com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> item : object.vendorSummaries.entrySet()) {
                gen.writeFieldName(item.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(gen, item.getValue(), true);
            }
            gen.writeEndObject();
        }

        // Closes the object only if this call opened it, keeping the start and end calls paired
        // for both values of the flag.
        if (writeStartAndEnd) { gen.writeEndObject(); }
    }

    /**
     * Returns the same text as serializeToJson(this). An IOException is logged as a warning under
     * the class-name tag and becomes a null return, so code that prints this object may see null.
     * Other exceptions, such as one raised for a null map key, are not caught here.
     */
    @Override
    public String toString() {
        try {
            return BnetDefinitionSetDestinyCharacterVendorSummaries.serializeToJson(this);
        } catch (IOException e) {
            // The warning carries only a fixed message. The exception itself is not passed to
            // Log.w, so its cause does not appear in the log.
            Log.w("BnetDefinitionSetDestinyCharacterVendorSummaries", "Failed to serialize ");
            return null;
        }
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. Its deserializer method declares no
     * checked exceptions, so the two checked ones are handled inside.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacterVendorSummaries> {
        @Override
        public BnetDefinitionSetDestinyCharacterVendorSummaries deserializer(JsonParser jp) {
            try {
                // As with a direct call, the parser must already be on the value's first token. A
                // non-object value returns null from parseFromJson.
                return BnetDefinitionSetDestinyCharacterVendorSummaries.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // IOException and JSONException are printed and swallowed, so a failed parse and a
                // non-object value both reach the caller as null. NumberFormatException from a bad
                // key is unchecked and is not caught here.
                e.printStackTrace();
            }

            // Reached only after a caught exception; successful parses return from inside the try.
            return null;
        }
    }
}
