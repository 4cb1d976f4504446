/*
 * Holds a set of Destiny definition lookup tables, each keyed by a numeric id, and converts the
 * set to and from JSON with a streaming Jackson parser and generator. parseFromJson walks the
 * top-level object one field at a time and hands each name and value to processSingleField. That
 * method builds a HashMap for any of the 27 recognised keys and stores it on the instance, and
 * parseFromJson skips any other key. serializeToJson writes every non-null map back out under the
 * same key names, with map keys as decimal strings, while toString and the nested Deserializer
 * wrap these paths and turn failures into a null result. Fields start null and stay null unless
 * their key was read, so parsing and then serializing emits only the keys that were present.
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
 * Every field is a public, mutable map from a long id to one definition type. All of them are null
 * until processSingleField assigns them, and nothing else in this class sets them.
 */
public class BnetDefinitionSetDestinyVendorItemDetail extends BnetDataModel {
    /**
     * Filled from the JSON key "flags". Each field's JSON key matches its Java name exactly, and
     * both processSingleField and serializeToJson rely on that match.
     */
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;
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
     * Unlike its neighbours, the value type here is BnetDestinyMaterialRequirement rather than a
     * Definition class, but it is read and written through the same parseFromJson and
     * serializeToJson pair.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * The key is "vendorDetails" while the values are BnetDestinyVendorDefinition objects. Map
     * keys are whatever number each JSON field name parses to.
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

    /**
     * Expects the parser to sit on the object's START_OBJECT token already, as a caller that has
     * just called nextToken would leave it. On return the parser rests on the matching END_OBJECT,
     * so the caller's own loop can advance past it. Any other starting token, such as a null,
     * number, string or array, is skipped and null is returned instead of an empty instance.
     */
    public static BnetDefinitionSetDestinyVendorItemDetail parseFromJson(JsonParser jP) throws IOException, JSONException {
        // Created before the token check so each recognised field can be assigned straight onto
        // it. It is discarded on the non-object path.
        BnetDefinitionSetDestinyVendorItemDetail instance = new BnetDefinitionSetDestinyVendorItemDetail();

        if (jP.getCurrentToken() == JsonToken.START_OBJECT) {

            // Each pass consumes one name/value pair. nextToken lands on a FIELD_NAME, or on
            // END_OBJECT when the object is finished; for {} that happens at once and yields an
            // instance whose fields are all null.
            while (jP.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jP.getCurrentName();
                // Moves from the field name onto its value, which is where processSingleField
                // requires the parser to be.
                jP.nextToken();

                // The boolean result is ignored here. An unrecognised name simply leaves its value
                // unread for the next line to skip.
                BnetDefinitionSetDestinyVendorItemDetail.processSingleField(instance, fieldName, jP);
                // For an unknown key whose value is an object or array, this jumps to the closing
                // token so the next nextToken reads the following field name and not something
                // inside that value. After a recognised map the parser already sits on the map's
                // END_OBJECT, and for scalars the current token is not a container, so in those
                // cases the position does not change.
                jP.skipChildren();
            }
        } else {
            // Skipping a non-object value such as an array keeps the parser aligned for the
            // caller. For a scalar or null it moves nothing.
            jP.skipChildren();
            instance = null;
        }

        return instance;
    }

    /**
     * Requires the parser to be on the field's value token and returns true when fieldName matches
     * one of the 27 keys. For a matched key the whole value object is consumed, leaving the parser
     * on its END_OBJECT; for an unmatched key nothing is read. The field is replaced rather than
     * merged, so a key that appears twice in the input keeps only the second map.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyVendorItemDetail instance, String fieldName, JsonParser jP) throws IOException, JSONException {
        boolean propertyParsed = true;

        // Names are compared exactly and case-sensitively, so "Flags" or "item" fall through to
        // default.
        switch (fieldName) {
            // A value that is not an object, such as "flags": null or an array, skips the loop but
            // still stores an empty map. The field is then non-null, and later serialization
            // writes "flags":{}.
            case "flags":
                Map<Long, BnetDestinyUnlockFlagDefinition> flags = new HashMap<Long, BnetDestinyUnlockFlagDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        // Inside the map the current token is the entry's name, so getText returns
                        // the id as a string: "305" becomes 305L. A name that is not a decimal
                        // long, such as "abc" or "99999999999999999999", makes Long.parseLong
                        // throw NumberFormatException, which is neither IOException nor
                        // JSONException and so passes through every catch in this class.
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        // Advances from the id onto the entry's value, which the nested
                        // parseFromJson expects as its current token.
                        jP.nextToken();

                        // A JSON null yields no definition. Otherwise the nested parser reads the
                        // whole value and must leave the parser on that value's closing token so
                        // the loop's next nextToken reaches the following id.
                        BnetDestinyUnlockFlagDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockFlagDefinition.parseFromJson(jP);

                        // Entries with a null key or value are dropped, so the map never holds
                        // nulls; this is what lets serializeToJson call getKey().toString()
                        // without a null check. For {"7": null, "8": {...}} only id 8 is kept.
                        if (key != null && val != null) {
                            flags.put(key, val);
                        }
                    }
                }
                // Assigned only after the whole map is read, so if a nested parse throws, this
                // field keeps whatever value it had before.
                instance.flags = flags;
                break;
            // Built the same way as flags, with BnetDestinyInventoryItemDefinition.parseFromJson
            // for each value. Because HashMap.put overwrites, two entries both named "42" leave
            // only the later definition.
            case "items":
                Map<Long, BnetDestinyInventoryItemDefinition> items = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyInventoryItemDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            items.put(key, val);
                        }
                    }
                }
                instance.items = items;
                break;
            // Long.parseLong accepts a leading minus sign, so a name such as "-12" becomes a
            // negative key. It is stored and written back unchanged as "-12".
            case "buckets":
                Map<Long, BnetDestinyInventoryBucketDefinition> buckets = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyInventoryBucketDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            buckets.put(key, val);
                        }
                    }
                }
                instance.buckets = buckets;
                break;
            // Leading zeros are not kept: an entry named "007" is stored as 7L and serialized back
            // as "7".
            case "stats":
                Map<Long, BnetDestinyStatDefinition> stats = new HashMap<Long, BnetDestinyStatDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyStatDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            stats.put(key, val);
                        }
                    }
                }
                instance.stats = stats;
                break;
            // An empty object {} runs the loop zero times and stores an empty map. That differs
            // from an absent "perks" key, which leaves the field null.
            case "perks":
                Map<Long, BnetDestinySandboxPerkDefinition> perks = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinySandboxPerkDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            perks.put(key, val);
                        }
                    }
                }
                instance.perks = perks;
                break;
            // Each value is parsed by BnetDestinyTalentGridDefinition.parseFromJson. If that
            // returns null for a value, the null check below skips the entry instead of failing
            // the whole map.
            case "talentGrids":
                Map<Long, BnetDestinyTalentGridDefinition> talentGrids = new HashMap<Long, BnetDestinyTalentGridDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyTalentGridDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            talentGrids.put(key, val);
                        }
                    }
                }
                instance.talentGrids = talentGrids;
                break;
            // Ids up to Long.MAX_VALUE (9223372036854775807) parse. An id past that range throws
            // NumberFormatException and aborts the whole top-level parse, not just this map.
            case "statGroups":
                Map<Long, BnetDestinyStatGroupDefinition> statGroups = new HashMap<Long, BnetDestinyStatGroupDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyStatGroupDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            statGroups.put(key, val);
                        }
                    }
                }
                instance.statGroups = statGroups;
                break;
            // If the value is a string or number instead of an object, the loop is skipped and an
            // empty map is stored. parseFromJson's skipChildren then has nothing further to skip.
            case "progressionMappings":
                Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyProgressionMappingDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            progressionMappings.put(key, val);
                        }
                    }
                }
                instance.progressionMappings = progressionMappings;
                break;
            // When the case breaks, the parser is left on this map's END_OBJECT. That is why
            // parseFromJson can call skipChildren afterwards without losing the next field.
            case "itemCategories":
                Map<Long, BnetDestinyItemCategoryDefinition> itemCategories = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyItemCategoryDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            itemCategories.put(key, val);
                        }
                    }
                }
                instance.itemCategories = itemCategories;
                break;
            // The JSON key is "sources" and the values are BnetDestinyRewardSourceDefinition
            // objects. Renaming only this case label would break round-tripping, because
            // serializeToJson writes the key from its own literal.
            case "sources":
                Map<Long, BnetDestinyRewardSourceDefinition> sources = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyRewardSourceDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            sources.put(key, val);
                        }
                    }
                }
                instance.sources = sources;
                break;
            // Long.parseLong also accepts a plus sign, so "+3" becomes 3L and is written back as
            // "3".
            case "objectives":
                Map<Long, BnetDestinyObjectiveDefinition> objectives = new HashMap<Long, BnetDestinyObjectiveDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyObjectiveDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            objectives.put(key, val);
                        }
                    }
                }
                instance.objectives = objectives;
                break;
            // The input order of entries is not kept. The HashMap's iteration order decides the
            // order in which serializeToJson later writes them.
            case "progressions":
                Map<Long, BnetDestinyProgressionDefinition> progressions = new HashMap<Long, BnetDestinyProgressionDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyProgressionDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            progressions.put(key, val);
                        }
                    }
                }
                instance.progressions = progressions;
                break;
            // Long.parseLong does not trim whitespace, so an id written as " 5" throws
            // NumberFormatException.
            case "damageTypes":
                Map<Long, BnetDestinyDamageTypeDefinition> damageTypes = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyDamageTypeDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            damageTypes.put(key, val);
                        }
                    }
                }
                instance.damageTypes = damageTypes;
                break;
            // Values are BnetDestinyMaterialRequirement objects, yet the map is built with the
            // same key parsing and null filtering as the other maps.
            case "materialRequirements":
                Map<Long, BnetDestinyMaterialRequirement> materialRequirements = new HashMap<Long, BnetDestinyMaterialRequirement>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyMaterialRequirement val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jP);

                        if (key != null && val != null) {
                            materialRequirements.put(key, val);
                        }
                    }
                }
                instance.materialRequirements = materialRequirements;
                break;
            // Each id is boxed to a Long. Lookups must therefore use a long or Long key; a get
            // with an Integer such as 5 never matches 5L.
            case "unlockValues":
                Map<Long, BnetDestinyUnlockValueDefinition> unlockValues = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyUnlockValueDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            unlockValues.put(key, val);
                        }
                    }
                }
                instance.unlockValues = unlockValues;
                break;
            // Filled from the key "vendorDetails" with BnetDestinyVendorDefinition values. The
            // separate "vendorSummaries" key fills a different map with a different value type.
            case "vendorDetails":
                Map<Long, BnetDestinyVendorDefinition> vendorDetails = new HashMap<Long, BnetDestinyVendorDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyVendorDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            vendorDetails.put(key, val);
                        }
                    }
                }
                instance.vendorDetails = vendorDetails;
                break;
            // If a later nested parse throws, the partly filled local map is abandoned and the
            // instance's locations field is never set.
            case "locations":
                Map<Long, BnetDestinyLocationDefinition> locations = new HashMap<Long, BnetDestinyLocationDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyLocationDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            locations.put(key, val);
                        }
                    }
                }
                instance.locations = locations;
                break;
            // Because this case replaces the field, calling processSingleField with "factions" on
            // an existing instance discards the entries that were there before.
            case "factions":
                Map<Long, BnetDestinyFactionDefinition> factions = new HashMap<Long, BnetDestinyFactionDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyFactionDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            factions.put(key, val);
                        }
                    }
                }
                instance.factions = factions;
                break;
            // JSON key "events" with BnetDestinySpecialEventDefinition values. A null value for
            // one id, as in {"3": null}, leaves id 3 out.
            case "events":
                Map<Long, BnetDestinySpecialEventDefinition> events = new HashMap<Long, BnetDestinySpecialEventDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinySpecialEventDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            events.put(key, val);
                        }
                    }
                }
                instance.events = events;
                break;
            // Ids are taken as they come. They are not checked against other maps such as
            // vendorDetails or vendorSummaries.
            case "vendorCategories":
                Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyVendorCategoryDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            vendorCategories.put(key, val);
                        }
                    }
                }
                instance.vendorCategories = vendorCategories;
                break;
            // Built like vendorDetails but with BnetDestinyVendorSummaryDefinition values. The two
            // maps are independent and may hold different sets of ids.
            case "vendorSummaries":
                Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyVendorSummaryDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            vendorSummaries.put(key, val);
                        }
                    }
                }
                instance.vendorSummaries = vendorSummaries;
                break;
            // For input {"10": {...}, "11": {...}} the loop runs twice, storing 10L and 11L, then
            // exits on the map's END_OBJECT.
            case "destinations":
                Map<Long, BnetDestinyDestinationDefinition> destinations = new HashMap<Long, BnetDestinyDestinationDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyDestinationDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            destinations.put(key, val);
                        }
                    }
                }
                instance.destinations = destinations;
                break;
            // An id with a decimal point, such as "1.0", makes Long.parseLong throw; it is not
            // truncated to 1.
            case "activities":
                Map<Long, BnetDestinyActivityDefinition> activities = new HashMap<Long, BnetDestinyActivityDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyActivityDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            activities.put(key, val);
                        }
                    }
                }
                instance.activities = activities;
                break;
            // The key is "books" and the values are BnetDestinyDirectorBookDefinition objects,
            // parsed one per id.
            case "books":
                Map<Long, BnetDestinyDirectorBookDefinition> books = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyDirectorBookDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            books.put(key, val);
                        }
                    }
                }
                instance.books = books;
                break;
            // Each case creates a fresh HashMap, so no two fields or instances share a map built
            // here.
            case "places":
                Map<Long, BnetDestinyPlaceDefinition> places = new HashMap<Long, BnetDestinyPlaceDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyPlaceDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            places.put(key, val);
                        }
                    }
                }
                instance.places = places;
                break;
            // An id of "0" is a valid key and is stored as 0L. Only a JSON null value, not a zero
            // id, causes an entry to be dropped.
            case "activityTypes":
                Map<Long, BnetDestinyActivityTypeDefinition> activityTypes = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyActivityTypeDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            activityTypes.put(key, val);
                        }
                    }
                }
                instance.activityTypes = activityTypes;
                break;
            // Last recognised key. Any other name, including near misspellings such as
            // "activityBundle", reaches default.
            case "activityBundles":
                Map<Long, BnetDestinyActivityBundleDefinition> activityBundles = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
                if (jP.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jP.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jP.getText());
                        jP.nextToken();

                        BnetDestinyActivityBundleDefinition val = jP.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jP);

                        if (key != null && val != null) {
                            activityBundles.put(key, val);
                        }
                    }
                }
                instance.activityBundles = activityBundles;
                break;
            // Leaves the parser untouched and reports false, so the caller must skip the value;
            // parseFromJson does that with skipChildren.
            default:
                propertyParsed = false;
                break;
        }

        return propertyParsed;
    }

    /**
     * Renders the whole instance as a standalone JSON object string, using a generator from the
     * shared JsonFactoryHolder.APP_FACTORY. me must be non-null, because its fields are read
     * directly.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyVendorItemDetail me) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passing true makes the delegate write the surrounding braces itself.
        serializeToJson(jGen, me, true);
        // Closing flushes the generator's buffered output into the StringWriter. Reading the
        // writer before this could return incomplete text.
        jGen.close();
        return stringWriter.toString();
    }

    /**
     * Writes each non-null map as a field whose value is an object keyed by decimal id strings, in
     * the fixed order of the blocks below. Passing false for writeStartAndEndObject lets a caller
     * that already opened an object append these fields and close it itself. Null maps are left
     * out, while empty maps produce {}.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetDefinitionSetDestinyVendorItemDetail me, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jGen.writeStartObject();
        }

        // A map entry 305L with its definition becomes "305": {...}. The id is written with
        // Long.toString, so processSingleField reads it back as the same key.
        if (me.flags != null) {
            jGen.writeFieldName("flags");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> element : me.flags.entrySet()) {
                // A null key here would throw NullPointerException. Maps built by
                // processSingleField never contain one, but this field is public and may hold a
                // map set by other code.
                jGen.writeFieldName(element.getKey().toString());
                // Only the field name has been written at this point, so the nested call must
                // write its own braces.
                BnetDestinyUnlockFlagDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // Entries come out in HashMap iteration order, so the output may list ids in a different
        // order from the text they were parsed from.
        if (me.items != null) {
            jGen.writeFieldName("items");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : me.items.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // An empty buckets map still writes "buckets":{}, because only a null field is skipped.
        // This keeps the parsed-empty case apart from the absent case on a round trip.
        if (me.buckets != null) {
            jGen.writeFieldName("buckets");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : me.buckets.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // Negative ids such as -12L are written as "-12" and read back by processSingleField as
        // -12L.
        if (me.stats != null) {
            jGen.writeFieldName("stats");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> element : me.stats.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // Each value goes to BnetDestinySandboxPerkDefinition.serializeToJson, which writes into
        // the same generator, so the output stays one continuous JSON document.
        if (me.perks != null) {
            jGen.writeFieldName("perks");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : me.perks.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // The field name written here must match the case label "talentGrids" in
        // processSingleField for the data to survive a round trip.
        if (me.talentGrids != null) {
            jGen.writeFieldName("talentGrids");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> element : me.talentGrids.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // If a nested serializer throws IOException, the object is left open and the exception
        // leaves this method. serializeToJson(me) passes it on, and toString returns null.
        if (me.statGroups != null) {
            jGen.writeFieldName("statGroups");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> element : me.statGroups.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.progressionMappings != null) {
            jGen.writeFieldName("progressionMappings");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : me.progressionMappings.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.itemCategories != null) {
            jGen.writeFieldName("itemCategories");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : me.itemCategories.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // Written under "sources" to pair with the "sources" case, whose values are
        // BnetDestinyRewardSourceDefinition objects.
        if (me.sources != null) {
            jGen.writeFieldName("sources");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : me.sources.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.objectives != null) {
            jGen.writeFieldName("objectives");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> element : me.objectives.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.progressions != null) {
            jGen.writeFieldName("progressions");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> element : me.progressions.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.damageTypes != null) {
            jGen.writeFieldName("damageTypes");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : me.damageTypes.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // The value writer is BnetDestinyMaterialRequirement.serializeToJson, matching the type
        // that processSingleField uses to read this map.
        if (me.materialRequirements != null) {
            jGen.writeFieldName("materialRequirements");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> element : me.materialRequirements.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.unlockValues != null) {
            jGen.writeFieldName("unlockValues");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : me.unlockValues.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // Written under "vendorDetails", not under a name taken from the value type
        // BnetDestinyVendorDefinition.
        if (me.vendorDetails != null) {
            jGen.writeFieldName("vendorDetails");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> element : me.vendorDetails.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.locations != null) {
            jGen.writeFieldName("locations");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> element : me.locations.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.factions != null) {
            jGen.writeFieldName("factions");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> element : me.factions.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.events != null) {
            jGen.writeFieldName("events");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> element : me.events.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.vendorCategories != null) {
            jGen.writeFieldName("vendorCategories");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : me.vendorCategories.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // Kept as its own field next to vendorDetails, so the two vendor maps are written
        // separately even when they hold the same ids.
        if (me.vendorSummaries != null) {
            jGen.writeFieldName("vendorSummaries");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : me.vendorSummaries.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.destinations != null) {
            jGen.writeFieldName("destinations");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> element : me.destinations.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.activities != null) {
            jGen.writeFieldName("activities");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> element : me.activities.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.books != null) {
            jGen.writeFieldName("books");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : me.books.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.places != null) {
            jGen.writeFieldName("places");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> element : me.places.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        if (me.activityTypes != null) {
            jGen.writeFieldName("activityTypes");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : me.activityTypes.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }
        // The last map block. Its closing brace must come before the outer writeEndObject below,
        // or the generator would close the wrong object.
        if (me.activityBundles != null) {
            jGen.writeFieldName("activityBundles");
            jGen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : me.activityBundles.entrySet()) {
                jGen.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jGen, element.getValue(), true);
            }

            jGen.writeEndObject();
        }

        // Pairs with the opening written at the top only when the same flag is true. A caller that
        // passed false closes the object itself.
        if (writeStartAndEndObject) {
            jGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text from serializeToJson, or null after logging a warning if serialization
     * throws IOException. Code that concatenates the result gets the text "null" in that case.
     */
    @Override
    public String toString() {
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDefinitionSetDestinyVendorItemDetail", "Failed to serialize ");
        }
        return ret;
    }

    /**
     * Adapter that lets generic code deserialize this type through the ClassDeserializer
     * interface. It holds no state, so one instance serves every caller.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyVendorItemDetail> {
        @Override
        public BnetDefinitionSetDestinyVendorItemDetail deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyVendorItemDetail ret = null;

            try {
                // The parser must already be on the object's START_OBJECT token, as parseFromJson
                // requires; otherwise null comes back.
                ret = BnetDefinitionSetDestinyVendorItemDetail.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // IOException and JSONException are printed and turned into a null result, so a
                // caller cannot tell a failed parse from a non-object input. A
                // NumberFormatException from a bad id is not caught here and reaches the caller.
                e.printStackTrace();
            }

            return ret;
        }
    }
    /**
     * Shared instance. Because Deserializer has no fields, reusing it from several places needs no
     * allocation per call and carries no state between parses.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
}
