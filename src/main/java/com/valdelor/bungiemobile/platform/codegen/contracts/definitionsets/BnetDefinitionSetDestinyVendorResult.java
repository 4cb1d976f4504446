/*
 * Holds 27 lookup tables of Destiny definitions, each keyed by a Long, and converts the whole set
 * to and from JSON with a streaming Jackson parser and generator. parseFromJson walks the
 * top-level object and hands each property to processSingleField. That method fills the matching
 * map and passes every entry's value to that definition type's own parseFromJson. The
 * serializeToJson overloads write the same property names back, turning each Long key into a
 * decimal string. toString and the nested Deserializer wrap these calls so that an IOException,
 * and for the Deserializer also a JSONException, yields null instead of being thrown. Parsing
 * needs the parser already on the object's opening token, and it needs every nested parser to
 * leave the stream on the last token of the value it read.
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
 * All state lives in public mutable map fields with no constructor logic. A fresh instance from
 * parseFromJson has every field null until a matching property fills it, so a null field means the
 * property was absent, not that it was empty.
 */
public class BnetDefinitionSetDestinyVendorResult extends BnetDataModel {
    /**
     * Each map is keyed by the Long parsed from the JSON property name of an entry. Parsing never
     * stores null keys or null values. Each field's name is also the exact JSON property name that
     * processSingleField matches and serializeToJson writes.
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
    /**
     * Unlike the other fields, the values here are BnetDestinyMaterialRequirement objects rather
     * than a Definition type, but they are read and written by the same per-entry parseFromJson
     * and serializeToJson calls.
     */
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
     * Shared adapter instance for code that works through the ClassDeserializer interface.
     * Deserializer declares no fields, so this single instance carries no state from one call to
     * the next.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Expects the parser's current token to be the START_OBJECT of this value, so the caller must
     * have advanced onto it first. On return the parser sits on the matching END_OBJECT, or on the
     * last token of whatever non-object value it skipped.
     */
    public static BnetDefinitionSetDestinyVendorResult parseFromJson(JsonParser parser) throws java.io.IOException, JSONException {
        BnetDefinitionSetDestinyVendorResult obj = new BnetDefinitionSetDestinyVendorResult();
        // Any other token, such as a JSON null, an array or a scalar, takes the else branch, which
        // returns null rather than an empty instance. Callers therefore get null both for
        // "vendorDetails"-free garbage and for an explicit null.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each nextToken here lands either on a FIELD_NAME or on the END_OBJECT that closes
            // this object. For {"items":{},"x":5} the loop sees FIELD_NAME items, then FIELD_NAME
            // x, then stops at the closing brace.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                // The name is captured while the parser is on the FIELD_NAME token, before the
                // next call moves it onto the value.
                String fieldName = parser.getCurrentName();
                // Moves onto the property's value, so processSingleField starts on the value's
                // first token; for a map field that is START_OBJECT.
                parser.nextToken();
                // The boolean result is not used. Unrecognised properties are handled by the
                // skipChildren call that follows, not by this return value.
                BnetDefinitionSetDestinyVendorResult.processSingleField(obj, fieldName, parser);
                // skipChildren only moves the parser when the current token is START_OBJECT or
                // START_ARRAY. After a map field has been read, the parser is already on that
                // map's END_OBJECT, so nothing happens. For an unknown property, or for a map
                // property whose value was an array, it jumps to the matching end token. That
                // keeps the next nextToken landing on the following property name.
                parser.skipChildren();
            }
        } else {
            // Consumes the whole non-object value, so the caller's parser ends on that value's
            // last token just as it would after a successful parse.
            parser.skipChildren();
            obj = null;
        }
        return obj;
    }

    /**
     * Called with the parser on the first token of the named property's value. It returns true
     * when the name matches one of the 27 cases and false otherwise. A matched case always
     * replaces its field with a new map, so a property repeated in the same JSON object keeps only
     * the contents of the last occurrence.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyVendorResult obj, String fieldName, JsonParser parser) throws java.io.IOException, JSONException {
        // Starts true because only the default branch clears it.
        boolean fieldFound = true;

        // The match is exact and case-sensitive: "Items" or "vendor_details" falls to default and
        // leaves every field untouched.
        switch (fieldName) {
            // All 27 cases follow this same pattern. The map is created before the token check, so
            // "vendorDetails":null produces an empty map rather than leaving the field null.
            case "vendorDetails":
                obj.vendorDetails = new HashMap<>();
                // Only an object value is walked. For null, an array or a scalar the map stays
                // empty, and parseFromJson's skipChildren consumes any array contents afterwards.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each step lands on the FIELD_NAME of one entry, or on the END_OBJECT that
                    // closes the map and ends the loop.
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyVendorDefinition value;

                        // The key comes from the entry's property name through Long.parseLong. For
                        // example "1234" becomes 1234L, "-7" becomes -7L and "+7" becomes 7L.
                        // Names such as "abc", "1.5" or "9223372036854775808" throw
                        // NumberFormatException, which no code in this class catches.
                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        // Advances from the entry's name onto its value.
                        parser.nextToken();
                        // A JSON null gives null without consulting the definition parser.
                        // Otherwise the definition type parses the value, and the loop relies on
                        // it finishing on that value's last token so that the next nextToken
                        // reaches the next entry's name.
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(parser));
                        // Entries whose key or value ended up null are dropped. So {"5":null}
                        // leaves the map empty, with key 5 absent rather than mapped to null; this
                        // is what lets the serializer call getKey() and the value serializers
                        // without null checks on parsed data.
                        if (key != null && value != null) {
                            // HashMap.put overwrites earlier values, so within one map
                            // {"5":{…A…},"5":{…B…}} keeps only B under 5L.
                            obj.vendorDetails.put(key, value);
                        }
                    }
                }
                break;
            // Same walk as vendorDetails. For example {"buckets":{"10":{…},"20":null}} ends with a
            // single entry under 10L, because the null value at 20 is dropped.
            case "buckets":
                obj.buckets = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyInventoryBucketDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        // A non-null value goes straight to the bucket definition parser. Whatever
                        // that parser returns, including null, decides whether the entry is kept
                        // by the guard below.
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.buckets.put(key, value);
                        }
                    }
                }
                break;
            // Reading {"items":{}} gives items an empty HashMap, and the inner loop body never
            // runs because the first nextToken already returns END_OBJECT.
            case "items":
                obj.items = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyInventoryItemDefinition value;

                        // A key like "00042" is read as 42L. On serialization it comes back as
                        // "42", so key text is normalised, not preserved.
                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.items.put(key, value);
                        }
                    }
                }
                break;
            // An array value such as "stats":[1,2] leaves stats as an empty map. The array itself
            // is skipped by the caller's skipChildren, so no entries are read from it.
            case "stats":
                obj.stats = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyStatDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.stats.put(key, value);
                        }
                    }
                }
                break;
            // Perks follow the same rule for a missing property as every other field: if "perks"
            // never appears, the field keeps its null from construction rather than becoming an
            // empty map.
            case "perks":
                obj.perks = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinySandboxPerkDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.perks.put(key, value);
                        }
                    }
                }
                break;
            // Talent grid entries are parsed one by one in document order, so an exception thrown
            // by the talent grid parser part way through leaves talentGrids holding only the
            // entries read before the failure.
            case "talentGrids":
                obj.talentGrids = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyTalentGridDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.talentGrids.put(key, value);
                        }
                    }
                }
                break;
            // "statGroups":5 or "statGroups":"x" also leave an empty map. A scalar needs no
            // skipping, so the caller's skipChildren does nothing.
            case "statGroups":
                obj.statGroups = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyStatGroupDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.statGroups.put(key, value);
                        }
                    }
                }
                break;
            // progressionMappings is matched only by this exact spelling; a property named
            // "progressionMapping" would fall through to default and be skipped.
            case "progressionMappings":
                obj.progressionMappings = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyProgressionMappingDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.progressionMappings.put(key, value);
                        }
                    }
                }
                break;
            // If "itemCategories" appears twice, the second case run creates a fresh map,
            // discarding every entry gathered from the first occurrence.
            case "itemCategories":
                obj.itemCategories = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyItemCategoryDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.itemCategories.put(key, value);
                        }
                    }
                }
                break;
            // The "sources" property holds reward source definitions. Keys and values are handled
            // exactly as in vendorDetails.
            case "sources":
                obj.sources = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyRewardSourceDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.sources.put(key, value);
                        }
                    }
                }
                break;
            // Keys may be negative. "-1" parses to -1L and is written back as "-1", so a round
            // trip keeps such keys.
            case "objectives":
                obj.objectives = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyObjectiveDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.objectives.put(key, value);
                        }
                    }
                }
                break;
            // Progression entries keep no order: they land in a HashMap, so iteration during
            // serialization does not follow the order in the JSON.
            case "progressions":
                obj.progressions = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyProgressionDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.progressions.put(key, value);
                        }
                    }
                }
                break;
            // For {"damageTypes":{"3":{…}}} the loop reads FIELD_NAME "3", parses the object under
            // 3L and then stops at the map's END_OBJECT.
            case "damageTypes":
                obj.damageTypes = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyDamageTypeDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.damageTypes.put(key, value);
                        }
                    }
                }
                break;
            // The value parser here is BnetDestinyMaterialRequirement's own parseFromJson, and it
            // must follow the same end-position contract as the Definition types.
            case "materialRequirements":
                obj.materialRequirements = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyMaterialRequirement value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.materialRequirements.put(key, value);
                        }
                    }
                }
                break;
            // Unlock value entries whose JSON value is null are absent from the map afterwards, so
            // lookups for those keys return null just as for keys never sent.
            case "unlockValues":
                obj.unlockValues = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyUnlockValueDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.unlockValues.put(key, value);
                        }
                    }
                }
                break;
            // Locations is rebuilt from scratch on every match, so parsing does not merge into a
            // map the instance might already hold.
            case "locations":
                obj.locations = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyLocationDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.locations.put(key, value);
                        }
                    }
                }
                break;
            // A key with surrounding spaces such as " 9" makes Long.parseLong throw
            // NumberFormatException, which aborts the whole parse.
            case "destinations":
                obj.destinations = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyDestinationDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.destinations.put(key, value);
                        }
                    }
                }
                break;
            // Activities use the same key and value rules; a JSON null for the whole property
            // still yields an empty map rather than null.
            case "activities":
                obj.activities = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyActivityDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.activities.put(key, value);
                        }
                    }
                }
                break;
            // The "books" property carries director book definitions and is parsed with the same
            // per-entry loop.
            case "books":
                obj.books = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyDirectorBookDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.books.put(key, value);
                        }
                    }
                }
                break;
            // Places are stored under the Long parsed from each entry name, so "7" and "+7" both
            // land on key 7L, and the later one wins.
            case "places":
                obj.places = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyPlaceDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.places.put(key, value);
                        }
                    }
                }
                break;
            // Activity types follow the shared loop. An empty JSON object yields an empty,
            // non-null map.
            case "activityTypes":
                obj.activityTypes = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyActivityTypeDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.activityTypes.put(key, value);
                        }
                    }
                }
                break;
            // Activity bundles are read the same way; a failure in the bundle parser propagates
            // out of processSingleField.
            case "activityBundles":
                obj.activityBundles = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyActivityBundleDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.activityBundles.put(key, value);
                        }
                    }
                }
                break;
            // Faction entries with a JSON null value are skipped without calling the faction
            // parser at all.
            case "factions":
                obj.factions = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyFactionDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.factions.put(key, value);
                        }
                    }
                }
                break;
            // The "events" property is read into special event definitions, keyed like every other
            // map.
            case "events":
                obj.events = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinySpecialEventDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.events.put(key, value);
                        }
                    }
                }
                break;
            // Vendor category entries use the same dropping rule: a null from the parser means no
            // entry.
            case "vendorCategories":
                obj.vendorCategories = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyVendorCategoryDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.vendorCategories.put(key, value);
                        }
                    }
                }
                break;
            // Vendor summaries are parsed independently of vendorDetails; nothing here links or
            // checks keys between the two maps.
            case "vendorSummaries":
                obj.vendorSummaries = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyVendorSummaryDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.vendorSummaries.put(key, value);
                        }
                    }
                }
                break;
            // "flags" is the last of the 27 recognised properties; any other name reaches default
            // below.
            case "flags":
                obj.flags = new HashMap<>();
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        Long key;
                        BnetDestinyUnlockFlagDefinition value;

                        key = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(parser.getText()));

                        parser.nextToken();
                        value = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockFlagDefinition.parseFromJson(parser));
                        if (key != null && value != null) {
                            obj.flags.put(key, value);
                        }
                    }
                }
                break;
            default:
                // Leaves the parser on the unread value; the caller's skipChildren consumes it if
                // it is an object or array.
                fieldFound = false;
        }

        return fieldFound;
    }

    /**
     * Produces a complete JSON object string. Passing null throws NullPointerException inside the
     * overload when it reads the first field.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyVendorResult obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // The generator writes into the in-memory StringWriter, using the shared application
        // factory from JsonFactoryHolder.
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // true makes the overload write the surrounding braces so the string is a standalone
        // object.
        BnetDefinitionSetDestinyVendorResult.serializeToJson(jsonGen, obj, true);
        // Closing flushes the generator's buffered output into the writer. Reading the writer
        // before this could miss the tail of the JSON.
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEnd false only the properties are written, for a caller that has already
     * opened an object and will close it itself. Properties always come out in the same fixed
     * order, starting with vendorDetails and ending with flags.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDefinitionSetDestinyVendorResult obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        // A null map is omitted entirely, while an empty map is written as {}. A parsed
        // "vendorDetails":null therefore comes back as "vendorDetails":{}.
        if (obj.vendorDetails != null) {
            jsonGen.writeFieldName("vendorDetails");
            jsonGen.writeStartObject();
            // Entries are written in HashMap iteration order, which need not match the order they
            // had when parsed.
            for (Map.Entry<Long, BnetDestinyVendorDefinition> dicEntry : obj.vendorDetails.entrySet()) {
                // The Long key is written as its decimal string, for example 1234L as "1234",
                // which Long.parseLong reads back on the next parse. A null key in a map filled by
                // hand would throw NullPointerException here.
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                // true tells the definition serializer to write its own braces, making each value
                // a complete nested object.
                BnetDestinyVendorDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            // Closes the map object opened before the loop. Every map block keeps this pairing so
            // the output stays balanced.
            jsonGen.writeEndObject();
        }
        // Bucket entries use the same key and value writing; keys like 10L appear as "10".
        if (obj.buckets != null) {
            jsonGen.writeFieldName("buckets");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> dicEntry : obj.buckets.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.items != null) {
            jsonGen.writeFieldName("items");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> dicEntry : obj.items.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        // Stats written from a map filled by hand may contain null values. They are passed to the
        // stat serializer as-is, unlike parsed maps, which never hold nulls.
        if (obj.stats != null) {
            jsonGen.writeFieldName("stats");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> dicEntry : obj.stats.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.perks != null) {
            jsonGen.writeFieldName("perks");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> dicEntry : obj.perks.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.talentGrids != null) {
            jsonGen.writeFieldName("talentGrids");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> dicEntry : obj.talentGrids.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.statGroups != null) {
            jsonGen.writeFieldName("statGroups");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> dicEntry : obj.statGroups.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        // progressionMappings is written under exactly the property name that processSingleField
        // matches, so output from this method parses back into the same fields.
        if (obj.progressionMappings != null) {
            jsonGen.writeFieldName("progressionMappings");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> dicEntry : obj.progressionMappings.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.itemCategories != null) {
            jsonGen.writeFieldName("itemCategories");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> dicEntry : obj.itemCategories.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.sources != null) {
            jsonGen.writeFieldName("sources");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> dicEntry : obj.sources.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.objectives != null) {
            jsonGen.writeFieldName("objectives");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> dicEntry : obj.objectives.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.progressions != null) {
            jsonGen.writeFieldName("progressions");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> dicEntry : obj.progressions.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.damageTypes != null) {
            jsonGen.writeFieldName("damageTypes");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> dicEntry : obj.damageTypes.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        // Material requirements go through their own serializeToJson, which must accept the same
        // generator and boolean arguments as the Definition types.
        if (obj.materialRequirements != null) {
            jsonGen.writeFieldName("materialRequirements");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> dicEntry : obj.materialRequirements.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.unlockValues != null) {
            jsonGen.writeFieldName("unlockValues");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> dicEntry : obj.unlockValues.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.locations != null) {
            jsonGen.writeFieldName("locations");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> dicEntry : obj.locations.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.destinations != null) {
            jsonGen.writeFieldName("destinations");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> dicEntry : obj.destinations.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.activities != null) {
            jsonGen.writeFieldName("activities");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> dicEntry : obj.activities.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        // books is written as an object of director book definitions, mirroring the "books" parse
        // case.
        if (obj.books != null) {
            jsonGen.writeFieldName("books");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> dicEntry : obj.books.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.places != null) {
            jsonGen.writeFieldName("places");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> dicEntry : obj.places.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.activityTypes != null) {
            jsonGen.writeFieldName("activityTypes");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> dicEntry : obj.activityTypes.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.activityBundles != null) {
            jsonGen.writeFieldName("activityBundles");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> dicEntry : obj.activityBundles.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.factions != null) {
            jsonGen.writeFieldName("factions");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> dicEntry : obj.factions.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.events != null) {
            jsonGen.writeFieldName("events");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> dicEntry : obj.events.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.vendorCategories != null) {
            jsonGen.writeFieldName("vendorCategories");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> dicEntry : obj.vendorCategories.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.vendorSummaries != null) {
            jsonGen.writeFieldName("vendorSummaries");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> dicEntry : obj.vendorSummaries.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        // flags is written last, after vendorSummaries.
        if (obj.flags != null) {
            jsonGen.writeFieldName("flags");
            jsonGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> dicEntry : obj.flags.entrySet()) {
                jsonGen.writeFieldName(dicEntry.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(jsonGen, dicEntry.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        // Must use the same flag as the opening check so the braces stay balanced.
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON form of this object. If serialization throws IOException, it logs a warning
     * without the exception and returns null, so string concatenation shows the text "null".
     */
    @Override
    public String toString() {
        // Starts as null so that the failure path returns null.
        String jsonStr = null;
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            // The log tag is the class name. The message carries no details of the exception.
            Log.w("BnetDefinitionSetDestinyVendorResult", "Failed to serialize ");
        }
        return jsonStr;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface and turns the checked exceptions
     * into a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyVendorResult> {
        @Override
        public BnetDefinitionSetDestinyVendorResult deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyVendorResult result;
            try {
                // Passes jp through unchanged, so the caller must already have it on the object's
                // START_OBJECT token; on any other token the result is null.
                result = BnetDefinitionSetDestinyVendorResult.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }

            // null covers both a caught exception and non-object input, so callers cannot tell a
            // malformed stream from a JSON null.
            return result;
        }
    }
}
