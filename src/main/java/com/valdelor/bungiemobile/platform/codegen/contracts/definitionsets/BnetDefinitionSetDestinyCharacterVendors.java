/*
 * Turns one JSON object with up to 27 named groups of definitions into 27 maps keyed by Long, and
 * writes those maps back out as JSON. parseFromJson walks the top-level object one member at a
 * time and hands each name and value to processSingleField. For a recognised name, that method
 * builds a HashMap by turning each member name into a Long and passing each value to that
 * definition type's own parseFromJson. serializeToJson goes the other way in a fixed order of its
 * own, while toString and the nested Deserializer wrap these calls so that a failure gives null
 * instead of an exception. Parsing requires the parser to already be on the object's START_OBJECT
 * token.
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
 * Holds 27 public maps, one per definition group, and they may be read or replaced directly. After
 * a parse, a null field means its member was absent from the JSON, while an empty map means the
 * member was present but gave no usable entries. Keys are whatever numbers the JSON member names
 * parse to, and every group is both read and written under the same name as its field.
 */
public class BnetDefinitionSetDestinyCharacterVendors extends BnetDataModel {
    /**
     * Filled from the "activities" member; serializeToJson writes it eighteenth, after
     * destinations.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> activities;
    /**
     * Filled from the "activityBundles" member; written twenty-second, between activityTypes and
     * factions.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> activityBundles;
    /**
     * Filled from the "activityTypes" member; written twenty-first, just after places.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * Filled from the "books" member; written nineteenth, right after activities.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> books;
    /**
     * Filled from the "buckets" member; written second, after vendorDetails.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> buckets;
    /**
     * Filled from the "damageTypes" member; written thirteenth, after progressions.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * Filled from the "destinations" member; written seventeenth, after locations.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> destinations;
    /**
     * Filled from the "events" member; written twenty-fourth, after factions.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> events;
    /**
     * Filled from the "factions" member; written twenty-third, after activityBundles.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> factions;
    /**
     * Filled from the "flags" member; written last of the 27 groups.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition> flags;
    /**
     * Filled from the "itemCategories" member; written ninth, after progressionMappings.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Filled from the "items" member; written third, after buckets.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> items;
    /**
     * Filled from the "locations" member; written sixteenth, after unlockValues.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> locations;
    /**
     * Filled from the "materialRequirements" member; written fourteenth, after damageTypes.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> materialRequirements;
    /**
     * Filled from the "objectives" member; written eleventh, after sources.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> objectives;
    /**
     * Filled from the "perks" member; written fifth, after stats.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> perks;
    /**
     * Filled from the "places" member; written twentieth, after books.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> places;
    /**
     * Filled from the "progressions" member; written twelfth, after objectives.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> progressions;
    /**
     * Filled from the "progressionMappings" member; written eighth, after statGroups.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> progressionMappings;
    /**
     * Filled from the "sources" member; written tenth, after itemCategories.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> sources;
    /**
     * Filled from the "statGroups" member; written seventh, after talentGrids.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> statGroups;
    /**
     * Filled from the "stats" member; written fourth, after items.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> stats;
    /**
     * Filled from the "talentGrids" member; written sixth, after perks.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> talentGrids;
    /**
     * Filled from the "unlockValues" member; written fifteenth, after materialRequirements.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Filled from the "vendorCategories" member; written twenty-fifth, after events.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> vendorCategories;
    /**
     * Filled from the "vendorDetails" member; serializeToJson writes it first, whatever its place
     * in the input was.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> vendorDetails;
    /**
     * Filled from the "vendorSummaries" member; written twenty-sixth, just before flags.
     */
    public Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Adapts parseFromJson to the ClassDeserializer interface so callers that work through that
     * interface can build this type. The adapter keeps no state, which is why one shared instance
     * is enough.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacterVendors> {
        /**
         * Gives the parsed instance, or null in two cases: when the current token is not
         * START_OBJECT, or when an IOException or JSONException is thrown. Callers cannot tell
         * these two cases apart. Runtime exceptions are not caught here. One example is the
         * NumberFormatException that Long.parseLong throws for a member name that is not a number,
         * and it passes straight through to the caller.
         */
        @Override
        public BnetDefinitionSetDestinyCharacterVendors deserializer(JsonParser jp) {
            // Stays null if parsing throws one of the caught exceptions, so the method always
            // reaches its return.
            BnetDefinitionSetDestinyCharacterVendors ret = null;
            try {
                // The parser must already be on the object's opening brace; a parser that has not
                // been advanced with nextToken first has no current token, so parseFromJson takes
                // its non-object branch and yields null.
                ret = BnetDefinitionSetDestinyCharacterVendors.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Only a stack trace is printed, and nothing goes through LOG_TAG. Whatever the
                // parser has consumed so far stays consumed.
                e.printStackTrace();
            }
            return ret;
        }
    }

    // Log
    private static final String LOG_TAG = "BnetDefinitionSetDestinyCharacterVendors";

    /**
     * A single shared adapter; because Deserializer holds no fields, concurrent callers can share
     * it so long as each passes its own JsonParser.
     */
    public static final BnetDefinitionSetDestinyCharacterVendors.Deserializer DESERIALIZER = new BnetDefinitionSetDestinyCharacterVendors.Deserializer();

    /**
     * Reads one JSON object, starting from its START_OBJECT token, and stops on its matching
     * END_OBJECT. The parser is therefore left on the last token of this value, ready for the
     * caller to advance past it. For example, {"items":{"5":{...}}} gives an instance whose items
     * map has the single key 5L, while every other field stays null.
     */
    public static BnetDefinitionSetDestinyCharacterVendors parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        // Created before the token check; when the input is not an object it is simply dropped and
        // null is returned.
        com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetDefinitionSetDestinyCharacterVendors instance = new com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetDefinitionSetDestinyCharacterVendors();

        // Any value that is not an object gives null. For a scalar such as null or 3, skipChildren
        // does nothing, because the scalar is already a complete value. For an array it advances
        // to the matching END_ARRAY, so in both cases the caller's next nextToken moves past the
        // whole value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // Consumes an array's contents so the caller is not left inside it.
            jp.skipChildren();
            return null;
        }

        // Each pass handles exactly one member. nextToken lands on the member name, and the
        // handler plus skipChildren below leave the parser on that member's last token. The loop
        // therefore ends on this object's own END_OBJECT and not on a nested one. An empty object
        // {} ends the loop at once and gives an instance with all 27 fields null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // Read while the parser sits on the FIELD_NAME token, before the step onto the value.
            String name = jp.getCurrentName();

            // Moves onto the member's value so that processSingleField sees the value's first
            // token, for example START_OBJECT for a map group.
            jp.nextToken();

            // The boolean result is ignored. An unknown name leaves the parser on its value's
            // first token, and the line below deals with it. If the same known name appears twice,
            // the second map replaces the first, with no merging.
            BnetDefinitionSetDestinyCharacterVendors.processSingleField(instance, name, jp);
            // Skip whatever structure the field handler left unconsumed
            jp.skipChildren();
        }

        // Fields whose names never appeared keep their default of null.
        return instance;
    }

    /**
     * Parses the value of one member whose name is fieldName into the matching field of instance.
     * It expects the parser on that value's first token. For a known name whose value is an
     * object, the parser is left on the object's END_OBJECT. For any other value it is left
     * untouched. The method returns false only for names it does not recognise, and then it has
     * neither assigned anything nor moved the parser.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacterVendors instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Starts true; only the default branch clears it.
        boolean propertyFound = true;

        // Matching is exact and case-sensitive on the whole string, so "Items" or "items " fall to
        // default. The order of the cases has no effect on which one matches.
        switch (fieldName) {
            case "activities":
            {
                // Receives the finished map; assigned only after the whole member has been read.
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> locVar = null;
                {
                    // A new, empty, mutable HashMap, so the field ends up non-null even when the
                    // JSON value gives no entries.
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition>());
                    // If the value is not an object, such as null, a number, a string or an array,
                    // no entries are read and the field still gets the empty map. For an array,
                    // parseFromJson's skipChildren then steps over the contents.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        // Each pass reads one member name and its value. The loop relies on the
                        // nested parseFromJson leaving the parser on the last token of the value
                        // it read. Only then does the next nextToken reach either the following
                        // member name or this map's closing END_OBJECT.
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // JSON member names are always text, so the numeric key comes from
                                // parsing the name in base 10. For example, the name "1234" gives
                                // 1234L. Only an optional sign followed by digits is accepted.
                                key = Long.parseLong(jp.getText());
                            }

                            // Steps from the member name onto its value; the key has to be taken
                            // before this, while the name is the current text.
                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition newVar = null;
                            // A member written as "1234": null produces no entry at all rather
                            // than a key mapped to null.
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                // The nested parse starts on the value's first token and consumes
                                // the whole value, including any objects or arrays inside it.
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition.parseFromJson(jp);
                            }

                            // Stores only entries where both key and value are present, so no map
                            // built here contains a null key or a null value. An entry is also
                            // dropped when the nested parse itself returns null.
                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    // Taken whether or not any entries were read.
                    locVar = map;
                }
                // Assigned even when empty, which is how an empty group such as "activities":{}
                // can be told apart from a missing one: the first gives an empty map, the second
                // leaves null.
                instance.activities = locVar;
            } break;

            case "activityBundles":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> locVar = null;
                {
                    // Member order in the input is not kept: a HashMap has no defined iteration
                    // order, so serializeToJson may later write these entries in a different
                    // order.
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // A duplicate key overwrites the earlier entry. For
                                // {"5":{A},"5":{B}}, the first put stores A, the second replaces
                                // it with B, and the map ends with one entry.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                            }

                            // Because put replaces, the last occurrence of a repeated key always
                            // wins here.
                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                // Replaces any map assigned by an earlier "activityBundles" member in the same
                // object.
                instance.activityBundles = locVar;
            } break;

            case "activityTypes":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Leading zeros are accepted and dropped. "007" and "7" both give
                                // 7L, so the two collide and the later member wins. On output the
                                // key is written back as "7".
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Keys are boxed Long values compared by value. A lookup with
                                // get(7L) finds the entry, but get(7) passes an Integer and finds
                                // nothing.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.activityTypes = locVar;
            } break;

            case "books":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Negative names are accepted: "-42" gives -42L, and
                                // serializeToJson writes it back unchanged as "-42".
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // A key of 0 is stored like any other. "0" and "-0" both parse to
                                // 0L and would collide.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.books = locVar;
            } break;

            case "buckets":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Keys are limited to the long range. "9223372036854775807" is the
                                // largest that is accepted. "9223372036854775808" throws
                                // NumberFormatException, which ends the whole parse and escapes
                                // both parseFromJson and the Deserializer.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // If anything throws part-way through this loop, the map built so
                                // far is never assigned, so the field keeps its earlier value.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.buckets = locVar;
            } break;

            case "damageTypes":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition>());
                    // With "damageTypes": null this check fails at once. The field then gets an
                    // empty map, not null, and a later serializeToJson writes "damageTypes":{} for
                    // it.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Parsing happens only on the member name, never on the value, so
                                // a value object with its own numeric members does not affect the
                                // key.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.damageTypes = locVar;
            } break;

            case "destinations":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition>());
                    // With "destinations": [] this branch is skipped and the map stays empty. The
                    // parser is left on START_ARRAY, and parseFromJson's skipChildren then carries
                    // it to the matching END_ARRAY.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // A name that holds only digits parses directly: "3" gives 3L.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.destinations = locVar;
            } break;

            case "events":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // A leading plus sign is accepted: "+12" gives 12L and is written
                                // back later as "12", without the sign.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Entries whose values parsed to non-null objects are kept even if
                                // those objects have no fields set.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.events = locVar;
            } break;

            case "factions":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Only whole numbers in plain decimal are accepted: names such as
                                // "12.0" or "1e3" throw NumberFormatException and end the parse.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Each key maps to exactly one definition; a second value for a
                                // key is never combined with the first.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.factions = locVar;
            } break;

            case "flags":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Surrounding whitespace is not trimmed: a name such as " 12"
                                // throws NumberFormatException.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Every stored flag entry has a non-null value, so code reading
                                // this map never gets null from get for a key that is present.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.flags = locVar;
            } break;

            case "itemCategories":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition>());
                    // For "itemCategories": {} the loop below reads END_OBJECT on its first
                    // nextToken and never runs, leaving an empty map.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                // Parsing of each category is left entirely to that type's
                                // parseFromJson; this loop only pairs the result with its key.
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.itemCategories = locVar;
            } break;

            case "items":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition newVar = null;
                            // Entries are filtered one by one. {"1":{...},"2":null,"3":{...}}
                            // gives a two-entry map with keys 1L and 3L, and key 2 is simply
                            // absent.
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Only the values that survived the null filter are inserted, so
                                // size() counts usable entries and not members in the input.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.items = locVar;
            } break;

            case "locations":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition newVar = null;
                            // Only an explicit JSON null is filtered here. Any other scalar, such
                            // as "4": 17, is still handed to the nested parser, and the entry is
                            // kept only if that parser returns non-null.
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // The value stored is the object the nested parser returned; no
                                // copy is made here.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.locations = locVar;
            } break;

            case "materialRequirements":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // The smallest long also parses: "-9223372036854775808" is
                                // accepted, while one less than that overflows and throws.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // A requirement parsed under a key is found again with get of the
                                // same long value.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.materialRequirements = locVar;
            } break;

            case "objectives":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                // Whatever the nested parse consumes, this loop sees only member
                                // names and values of the objectives map itself. Arrays or objects
                                // inside an objective never reach the key parsing.
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Only complete key/value pairs are stored, as in every group of
                                // this method.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.objectives = locVar;
            } break;

            case "perks":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                // Exceptions from the nested parse are not caught here. They leave
                                // the instance half filled, but parseFromJson then never returns
                                // that instance.
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // The map is filled in input order, but iterating it later follows
                                // the HashMap's own order.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.perks = locVar;
            } break;

            case "places":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> locVar = null;
                {
                    // A fresh map is made on each visit. If "places" appears twice at the top
                    // level, the second visit builds its own map and the assignment below discards
                    // the first one entirely.
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                // Overwrites, never merges: entries from an earlier "places" member are lost.
                instance.places = locVar;
            } break;

            // Although "progressionMappings" begins with "progression", a string switch compares
            // whole strings, so it cannot be confused with "progressions".
            case "progressionMappings":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                // Each mapping is parsed independently; nothing here checks that
                                // its key appears in any other group.
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.progressionMappings = locVar;
            } break;

            // Matched only by the exact name "progressions"; "progression" in the singular falls
            // through to default.
            case "progressions":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // A key stored here is a separate Long from any equal key in other
                                // groups; the 27 maps share no storage.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.progressions = locVar;
            } break;

            case "sources":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Only plain decimal digits are read, so "0x1F" throws
                                // NumberFormatException rather than giving 31.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Lookups need Long keys: get(31L) matches the entry parsed from
                                // "31".
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.sources = locVar;
            } break;

            case "stats":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // A key such as "31" parses to 31L; a name with any letter in it,
                                // such as "31a", throws NumberFormatException.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                // The stats map is replaced as a whole; entries that code had added to an earlier
                // map are not carried over.
                instance.stats = locVar;
            } break;

            case "statGroups":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // When the loop exits, the parser sits on this map's END_OBJECT.
                                // The outer skipChildren does nothing there, and parseFromJson's
                                // next nextToken moves on to the following top-level name.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                // Assigned even when no member could be stored, which keeps the non-null guarantee
                // for every group present in the input.
                instance.statGroups = locVar;
            } break;

            case "talentGrids":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition>());
                    // For a scalar such as "talentGrids": "x", this check fails, the field gets an
                    // empty map, and the scalar counts as consumed because it is a single token.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Every grid stored has a non-null key and value; the input can
                                // hold more members than the map ends with.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.talentGrids = locVar;
            } break;

            case "unlockValues":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // A name "1" gives key 1L, and the value object read next is
                                // stored under it, so get(1L) later returns that definition.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Duplicate keys within "unlockValues" keep only the last value;
                                // the size drops accordingly.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.unlockValues = locVar;
            } break;

            case "vendorCategories":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // "-0" parses to 0L, the same key as "0", so the two collide and
                                // the later one wins.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Stored entries are later written back under key.toString(), so a
                                // name written as "-0" returns as "0".
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.vendorCategories = locVar;
            } break;

            case "vendorDetails":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // Keys for vendorDetails are read exactly as for every other
                                // group, whatever position the member has in the input.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                // Insertion here does not depend on where this member sits in the
                                // input, even though serializeToJson always writes vendorDetails
                                // first.
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                instance.vendorDetails = locVar;
            } break;

            case "vendorSummaries":
            {
                Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> locVar = null;
                {
                    Map<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> map = new HashMap<>(new HashMap<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition>());
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;

                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;

                            } else {
                                // The last recognised group is parsed by the same steps as the
                                // others; a name that is not a number throws NumberFormatException
                                // here as well.
                                key = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();

                            com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition newVar = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                newVar = null;

                            } else {
                                newVar = com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                            }

                            if (key != null && newVar != null) {
                                map.put(key, newVar);
                            }
                        }
                    }

                    locVar = map;
                }
                // After this assignment the parser is on the map's END_OBJECT, or still on the
                // non-object value if the check above failed.
                instance.vendorSummaries = locVar;
            } break;

            // An unknown name such as "extra" makes no assignment and does not move the parser.
            // parseFromJson's skipChildren then steps over its value if that value is an object or
            // an array.
            default:
                propertyFound = false;
                break;
        }

        // True means the matching field was assigned, possibly with an empty map; false means the
        // member was ignored.
        return propertyFound;
    }

    /**
     * Gives the whole instance as one JSON object string, braces included, with groups in this
     * class's fixed output order and null groups left out. For an instance whose only non-null
     * field is items = {5L → def}, the text has the form {"items":{"5":{...}}}.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacterVendors instance) throws IOException {
        // Collects the generated text in memory; the string is read from it once the generator has
        // been closed.
        StringWriter str = new StringWriter();
        // Uses the application's shared JsonFactory to create a generator that writes into str.
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(str);
        // Passing true makes this call write the outer braces itself.
        serializeToJson(jgen, instance, true);
        // Closing flushes any output the generator still buffers into str. Reading str before this
        // could give text that is cut short.
        jgen.close();
        return str.toString();
    }

    /**
     * Writes each non-null group as a member whose value is an object keyed by the map keys. With
     * includeStartObject false, only the members are written. The caller must already have opened
     * an object and must close it afterwards, which lets these groups be merged into an enclosing
     * object. Groups come out in a fixed order that differs from the declaration order of the
     * fields and from the input order.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDefinitionSetDestinyCharacterVendors instance, boolean includeStartObject) throws IOException {
        if (includeStartObject) {
            // Opened here only when the caller asked for it; the matching close is at the end of
            // this method.
            jgen.writeStartObject();
        }

        // Null groups are omitted entirely, while an empty map is written as "vendorDetails":{}.
        // Parsing that text again gives an empty map, and omitting it gives null, so the
        // null/empty difference survives a round trip.
        if (instance.vendorDetails != null) {
            jgen.writeFieldName("vendorDetails");
            jgen.writeStartObject();
            // Entries come out in HashMap iteration order, which is neither sorted nor the order
            // in which they were parsed.
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition> map : instance.vendorDetails.entrySet()) {
                // Each key becomes its decimal text, for example 7L gives "7" and -42L gives
                // "-42". Keys must be non-null: a null key makes getKey().toString() throw
                // NullPointerException. Maps filled by processSingleField never hold one, but
                // callers can put entries into these public maps directly.
                jgen.writeFieldName(map.getKey().toString());
                // Passing true makes each definition write its own braces, so every value is a
                // complete object.
                BnetDestinyVendorDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            // Closes the object opened for this group; the writeStart and writeEnd calls in each
            // block must stay paired.
            jgen.writeEndObject();
        }

        // Written second, so input that listed buckets after items still gives buckets before
        // items in the output.
        if (instance.buckets != null) {
            jgen.writeFieldName("buckets");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition> map : instance.buckets.entrySet()) {
                // Key text goes through Long.toString, so a key parsed from "007" is written as
                // "7".
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written only when non-null; an items map that processSingleField never set produces no
        // "items" member.
        if (instance.items != null) {
            jgen.writeFieldName("items");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition> map : instance.items.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Stats come fourth, after items and before perks.
        if (instance.stats != null) {
            jgen.writeFieldName("stats");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition> map : instance.stats.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Each perk value is handed to its own serializer with the generator already positioned
        // after the member name.
        if (instance.perks != null) {
            jgen.writeFieldName("perks");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition> map : instance.perks.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Talent grids precede stat groups in the output, the reverse of their order in the
        // switch.
        if (instance.talentGrids != null) {
            jgen.writeFieldName("talentGrids");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition> map : instance.talentGrids.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // The statGroups block follows the same open, iterate, close pattern as every other group.
        if (instance.statGroups != null) {
            jgen.writeFieldName("statGroups");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition> map : instance.statGroups.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written eighth; "progressions" does not come until four groups later.
        if (instance.progressionMappings != null) {
            jgen.writeFieldName("progressionMappings");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition> map : instance.progressionMappings.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // An empty itemCategories map still produces the member with an empty object.
        if (instance.itemCategories != null) {
            jgen.writeFieldName("itemCategories");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition> map : instance.itemCategories.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written tenth, after itemCategories and before objectives.
        if (instance.sources != null) {
            jgen.writeFieldName("sources");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition> map : instance.sources.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Objective keys are written in the map's iteration order; two runs over the same map give
        // the same order, but that order need not match the input.
        if (instance.objectives != null) {
            jgen.writeFieldName("objectives");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition> map : instance.objectives.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twelfth, after objectives.
        if (instance.progressions != null) {
            jgen.writeFieldName("progressions");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition> map : instance.progressions.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // A damageTypes field that was parsed from JSON null holds an empty map, so it is written
        // here as {}.
        if (instance.damageTypes != null) {
            jgen.writeFieldName("damageTypes");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition> map : instance.damageTypes.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written fourteenth, after damageTypes.
        if (instance.materialRequirements != null) {
            jgen.writeFieldName("materialRequirements");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement> map : instance.materialRequirements.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Every unlock value is written under the decimal text of its key, as in the groups before
        // it.
        if (instance.unlockValues != null) {
            jgen.writeFieldName("unlockValues");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockValueDefinition> map : instance.unlockValues.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written sixteenth, after unlockValues.
        if (instance.locations != null) {
            jgen.writeFieldName("locations");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition> map : instance.locations.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written seventeenth, after locations and before activities.
        if (instance.destinations != null) {
            jgen.writeFieldName("destinations");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition> map : instance.destinations.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Activities are written eighteenth, though they are the first case in processSingleField.
        if (instance.activities != null) {
            jgen.writeFieldName("activities");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition> map : instance.activities.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written nineteenth, after activities.
        if (instance.books != null) {
            jgen.writeFieldName("books");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition> map : instance.books.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twentieth, after books.
        if (instance.places != null) {
            jgen.writeFieldName("places");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition> map : instance.places.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twenty-first, after places.
        if (instance.activityTypes != null) {
            jgen.writeFieldName("activityTypes");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition> map : instance.activityTypes.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twenty-second, after activityTypes.
        if (instance.activityBundles != null) {
            jgen.writeFieldName("activityBundles");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition> map : instance.activityBundles.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twenty-third, after activityBundles.
        if (instance.factions != null) {
            jgen.writeFieldName("factions");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition> map : instance.factions.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twenty-fourth, after factions.
        if (instance.events != null) {
            jgen.writeFieldName("events");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition> map : instance.events.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twenty-fifth, after events.
        if (instance.vendorCategories != null) {
            jgen.writeFieldName("vendorCategories");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition> map : instance.vendorCategories.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written twenty-sixth, just before flags.
        if (instance.vendorSummaries != null) {
            jgen.writeFieldName("vendorSummaries");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition> map : instance.vendorSummaries.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        // Written last, so with includeStartObject true the object's closing brace comes straight
        // after this group.
        if (instance.flags != null) {
            jgen.writeFieldName("flags");
            jgen.writeStartObject();
            for (Map.Entry<Long, com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyUnlockFlagDefinition> map : instance.flags.entrySet()) {
                jgen.writeFieldName(map.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(jgen, map.getValue(), true);
            }
            jgen.writeEndObject();
        }

        if (includeStartObject) {
            // Closes the object only if this call opened it, so the braces stay balanced in both
            // modes.
            jgen.writeEndObject();
        }
    }

    /**
     * Gives the instance's JSON text from serializeToJson, or null if writing threw an
     * IOException. Callers that concatenate the result may therefore see the text "null".
     */
    @Override
    public String toString() {
        // Stays null when serialization fails, and that null is what the method then returns.
        String val = null;
        try {
            // Builds the full text, outer braces included, each time it is called; nothing is
            // cached.
            val = BnetDefinitionSetDestinyCharacterVendors.serializeToJson(this);
        } catch (IOException ex) {
            // The warning carries neither the exception nor its message.
            Log.w(LOG_TAG, "Failed to serialize ");
        }
        // Either the complete JSON string or null; never a partial string.
        return val;
    }
}
