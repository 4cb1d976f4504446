/*
 * Reads and writes a JSON object whose recognised properties each hold a nested object of
 * definitions keyed by numeric strings, with each property mapped onto one public Map<Long, ...>
 * field. parseFromJson walks the top-level object and hands each property to processSingleField.
 * That method builds a fresh HashMap by parsing each key with Long.parseLong and passing each
 * value to that definition type's own parseFromJson. serializeToJson reverses this, writing each
 * non-null map in a fixed order and passing each value to that type's serializer. toString and the
 * shared Deserializer wrap these two paths, and all per-call state lives in the parser or
 * generator passed in.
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
 * A plain holder with no constructor logic. Every map starts null and stays null unless a matching
 * JSON property is parsed or code assigns it, and serializeToJson leaves out any map that is still
 * null.
 */
public class BnetDefinitionSetDestinyCharacterProgressions extends BnetDataModel {

    /**
     * Filled from the "progressions" property. Like every map below, the field name matches its
     * JSON property name exactly, and keys are the Long values of the property names inside that
     * nested object. Entries whose key or parsed value is null are never stored, so each map built
     * by parsing holds only non-null keys and values.
     */
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    /**
     * Filled from "items"; values are inventory item definitions, each parsed by that type's own
     * parseFromJson.
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    /**
     * Filled from "buckets"; values are inventory bucket definitions.
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyStatDefinition> stats;
    /**
     * Filled from "perks"; values are sandbox perk definitions, so the property name is shorter
     * than the value type's name.
     */
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Filled from "sources"; values are reward source definitions, so the property name and the
     * value type name differ.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * Filled from "materialRequirements"; values are BnetDestinyMaterialRequirement, the only
     * value type here without a Definition suffix, though it is read and written through the same
     * static parseFromJson and serializeToJson calls.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Filled from "vendorDetails"; values are vendor definitions. This map is separate from
     * vendorSummaries, which uses a different value type.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    /**
     * Filled from "events"; values are special event definitions.
     */
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    /**
     * Filled from "books"; values are director book definitions.
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

    /**
     * Expects the parser to be positioned already on the token to read, usually after the caller
     * has called nextToken once on a fresh parser. A fresh parser with no current token also fails
     * the START_OBJECT check. Returns null, not an empty instance, when that token is anything but
     * START_OBJECT. Otherwise it returns a new instance with only the maps whose properties were
     * present set.
     */
    public static BnetDefinitionSetDestinyCharacterProgressions parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyCharacterProgressions instance = new BnetDefinitionSetDestinyCharacterProgressions();
        // For a non-object token, skipChildren consumes an entire array so the parser ends on its
        // END_ARRAY. For a scalar or a JSON null it does nothing, and the parser stays on that
        // token.
        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            instance = null;
        } else {
            // Each pass starts on a FIELD_NAME token. The loop stops on this object's END_OBJECT,
            // which is where the parser is left when the method returns, ready for the caller to
            // advance.
            while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                // The name must be read before advancing, because after the nextToken below the
                // current token is the property's value, not its name.
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The boolean result is ignored here. Unknown names fall through to the
                // skipChildren call below, which keeps the parser aligned.
                processSingleField(instance, fieldName, jp);
                // After a recognised map has been read, the parser sits on that map's END_OBJECT
                // and skipChildren does nothing. For an unknown property whose value is an object
                // or array, or a recognised one whose value is an array, it skips the whole
                // subtree. The next nextToken then lands on the following property name. Scalar
                // values need no skipping.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Precondition: the parser is on the value token belonging to fieldName. Returns true for each
     * of the twenty-six recognised names and false for any other name, in which case the instance
     * is left untouched. Being public and static, it can also be called directly to fill one
     * property of an existing instance.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacterProgressions instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        // String switches are case-sensitive, so "Items" or "ITEMS" reaches the default branch and
        // is ignored.
        switch(fieldName) {
            // Every case below follows this pattern, and only the map's value type, the nested
            // parser and the target field change. The braces around each case body scope dict,
            // dictKey and dictValue, which lets every case reuse those names.
            case "progressions": {
                    // A new map on each call means a property repeated in the JSON replaces the
                    // earlier map entirely instead of merging into it.
                    Map<Long, BnetDestinyProgressionDefinition> dict = new HashMap<>();
                    // Any value that is not an object, including JSON null, a number or an array,
                    // leaves the map empty. The field then becomes an empty map rather than
                    // staying null.
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        // Each iteration first advances onto a key. An empty object {} meets
                        // END_OBJECT on the first advance and yields an empty map.
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                // Inside an object the key token is a FIELD_NAME whose text is the
                                // property name, so {"1234": {...}} gives key 1234L.
                                // Long.parseLong accepts an optional sign, so "-7" gives -7L. It
                                // throws NumberFormatException on non-digit text or on values
                                // beyond the long range, such as "9223372036854775808", and
                                // nothing in this class catches that exception.
                                dictKey = Long.parseLong(jp.getText());
                            }

                            // Moves from the key to its value before deciding how to read that
                            // value.
                            jp.nextToken();
                            final BnetDestinyProgressionDefinition dictValue;
                            // An explicit JSON null value means the key is read and then left out
                            // of the map.
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                // Hands the whole nested value to the definition type's parser.
                                // The loop relies on this call leaving the parser on the last
                                // token of the value it read, so the next nextToken reaches the
                                // following key or this map's END_OBJECT.
                                dictValue = BnetDestinyProgressionDefinition.parseFromJson(jp);
                            }

                            // Only pairs with both a key and a value are stored, which covers a
                            // null result from the nested parser as well. serializeToJson depends
                            // on non-null keys when it calls toString on them. For a repeated key,
                            // such as two "5" properties, HashMap.put keeps the later value.
                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    // Assigned only after the loop, so the field is replaced only once the whole
                    // nested object has been consumed without an exception.
                    instance.progressions = dict;
                }
                break;
            // Same pattern for "items". A key such as "00017" parses to 17L, so leading zeros are
            // lost and serialization later writes "17".
            case "items": {
                    Map<Long, BnetDestinyInventoryItemDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyInventoryItemDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.items = dict;
                }
                break;
            // Same pattern for "buckets". The case body runs even when the value is not an object,
            // so {"buckets": 5} still sets buckets to an empty HashMap before the outer loop moves
            // on.
            case "buckets": {
                    Map<Long, BnetDestinyInventoryBucketDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyInventoryBucketDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.buckets = dict;
                }
                break;
            // Same pattern for "stats". For {"stats": {"10": null, "11": {...}}} only key 11
            // survives, giving a map of size one, provided the nested parser returns non-null.
            case "stats": {
                    Map<Long, BnetDestinyStatDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyStatDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyStatDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.stats = dict;
                }
                break;
            // Same pattern for "perks", with each value read by the sandbox perk parser.
            case "perks": {
                    Map<Long, BnetDestinySandboxPerkDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinySandboxPerkDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.perks = dict;
                }
                break;
            // Same pattern for "talentGrids". A key written as "+3" parses to 3L because
            // Long.parseLong accepts a leading plus sign.
            case "talentGrids": {
                    Map<Long, BnetDestinyTalentGridDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyTalentGridDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.talentGrids = dict;
                }
                break;
            // Same pattern for "statGroups". With {"statGroups": {}} the while loop sees
            // END_OBJECT on its first nextToken, and the field becomes an empty map.
            case "statGroups": {
                    Map<Long, BnetDestinyStatGroupDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyStatGroupDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.statGroups = dict;
                }
                break;
            // Same pattern for "progressionMappings", which must match in full and in case;
            // "progressionmappings" falls to default.
            case "progressionMappings": {
                    Map<Long, BnetDestinyProgressionMappingDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyProgressionMappingDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.progressionMappings = dict;
                }
                break;
            // Same pattern for "itemCategories". An array value such as [] leaves this map empty,
            // and the outer loop's skipChildren then consumes the array.
            case "itemCategories": {
                    Map<Long, BnetDestinyItemCategoryDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyItemCategoryDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.itemCategories = dict;
                }
                break;
            // The JSON name "sources" feeds reward source definitions. Renaming the field without
            // changing this label, or the reverse, would stop the property from being read into
            // it.
            case "sources": {
                    Map<Long, BnetDestinyRewardSourceDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyRewardSourceDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.sources = dict;
                }
                break;
            // Same pattern for "objectives". A key of "2147483648", one past the int maximum,
            // still fits because keys are parsed as long.
            case "objectives": {
                    Map<Long, BnetDestinyObjectiveDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyObjectiveDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.objectives = dict;
                }
                break;
            // Same pattern for "damageTypes". If the nested parser throws partway through, the
            // exception leaves this method and the field keeps whatever it held before, because
            // the assignment comes after the loop.
            case "damageTypes": {
                    Map<Long, BnetDestinyDamageTypeDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyDamageTypeDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.damageTypes = dict;
                }
                break;
            // Values use BnetDestinyMaterialRequirement, but the key parsing, null filtering and
            // assignment steps are identical to the other cases.
            case "materialRequirements": {
                    Map<Long, BnetDestinyMaterialRequirement> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyMaterialRequirement dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyMaterialRequirement.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.materialRequirements = dict;
                }
                break;
            // Same pattern for "unlockValues". Properties "8" and "08" both become key 8L, so
            // whichever appears later in the JSON wins.
            case "unlockValues": {
                    Map<Long, BnetDestinyUnlockValueDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyUnlockValueDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.unlockValues = dict;
                }
                break;
            // The "vendorDetails" property is read into vendor definitions, so lookups by vendor
            // id go through the vendorDetails field.
            case "vendorDetails": {
                    Map<Long, BnetDestinyVendorDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyVendorDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyVendorDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.vendorDetails = dict;
                }
                break;
            // Same pattern for "locations". A negative key like "-1" is stored as -1L.
            case "locations": {
                    Map<Long, BnetDestinyLocationDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyLocationDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyLocationDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.locations = dict;
                }
                break;
            // Same pattern for "factions", with each value read by the faction definition parser.
            case "factions": {
                    Map<Long, BnetDestinyFactionDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyFactionDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyFactionDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.factions = dict;
                }
                break;
            // The "events" property holds special event definitions; the case label matches the
            // field name, not the value type's name.
            case "events": {
                    Map<Long, BnetDestinySpecialEventDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinySpecialEventDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.events = dict;
                }
                break;
            // Same pattern for "vendorCategories", which fills its own map independently of
            // vendorDetails and vendorSummaries.
            case "vendorCategories": {
                    Map<Long, BnetDestinyVendorCategoryDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyVendorCategoryDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.vendorCategories = dict;
                }
                break;
            // Kept separate from vendorDetails: the two properties use different value types and
            // fill different fields, even when they share a key.
            case "vendorSummaries": {
                    Map<Long, BnetDestinyVendorSummaryDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyVendorSummaryDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.vendorSummaries = dict;
                }
                break;
            // Same pattern for "destinations", read into destination definitions.
            case "destinations": {
                    Map<Long, BnetDestinyDestinationDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyDestinationDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyDestinationDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.destinations = dict;
                }
                break;
            // Same pattern for "activities". activityTypes and activityBundles are separate
            // properties with their own cases further down.
            case "activities": {
                    Map<Long, BnetDestinyActivityDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyActivityDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyActivityDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.activities = dict;
                }
                break;
            // The "books" property is read into director book definitions.
            case "books": {
                    Map<Long, BnetDestinyDirectorBookDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyDirectorBookDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.books = dict;
                }
                break;
            // Same pattern for "places", read into place definitions.
            case "places": {
                    Map<Long, BnetDestinyPlaceDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyPlaceDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyPlaceDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.places = dict;
                }
                break;
            // Same pattern for "activityTypes", distinct from the "activities" case because the
            // label must match exactly.
            case "activityTypes": {
                    Map<Long, BnetDestinyActivityTypeDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyActivityTypeDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.activityTypes = dict;
                }
                break;
            // Last recognised property. Any name without a matching case, such as a property this
            // class does not model, reaches the default branch.
            case "activityBundles": {
                    Map<Long, BnetDestinyActivityBundleDefinition> dict = new HashMap<>();
                    if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                            final Long dictKey;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictKey = null;
                            } else {
                                dictKey = Long.parseLong(jp.getText());
                            }

                            jp.nextToken();
                            final BnetDestinyActivityBundleDefinition dictValue;
                            if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                dictValue = null;
                            } else {
                                dictValue = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                            }

                            if ( dictKey != null && dictValue != null ) {
                                dict.put(dictKey, dictValue);
                            }

                        }
                    }
                    instance.activityBundles = dict;
                }
                break;

            // Unrecognised names are reported only through the false return. The value is not
            // consumed here, which is why parseFromJson calls skipChildren after every property.
            default:
                parsed = false;
        }
        return parsed;
    }

    /**
     * Returns the JSON text of the whole object, braces included. An instance with every map null
     * produces "{}".
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacterProgressions object) throws IOException {
        StringWriter sw = new StringWriter();
        // The generator writes into the in-memory StringWriter, so the result exists only as the
        // returned string.
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(generator, object, true);
        // Closing flushes the generator's buffered output into the StringWriter. Reading sw before
        // this could miss text still held in the buffer.
        generator.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEnd false, only the property and value pairs are written. The caller must
     * already have opened an object and must close it afterwards, which lets these properties sit
     * inside an object the caller is writing. The object argument must be non-null, since its
     * fields are read directly.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyCharacterProgressions object, boolean writeStartAndEnd) throws IOException {
        if ( writeStartAndEnd ) {
            generator.writeStartObject();
        }
        // A null map is left out entirely, while an empty map is written as "progressions":{}.
        // Parsing that output therefore restores null fields as null and empty maps as empty.
        if ( object.progressions != null ) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();
            // HashMap iteration order is unspecified, so key order in the output need not match
            // the parsed input. The order of the groups themselves is fixed by the sequence of
            // blocks in this method.
            for ( Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet() ) {
                // Keys are written through Long.toString, so 17L becomes "17" however the key was
                // spelled in the parsed input. Every key must be non-null because toString is
                // called on each one; maps built by processSingleField meet this.
                generator.writeFieldName(entry.getKey().toString());
                // Passing true makes the nested serializer write its own braces, producing one
                // complete object per key.
                BnetDestinyProgressionDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            // Closes the group object opened above before the next group starts.
            generator.writeEndObject();
        }
        // Same shape for items: property name, an object of id-to-definition pairs, then its
        // closing brace.
        if ( object.items != null ) {
            generator.writeFieldName("items");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // The property names written here must stay identical to the case labels in
        // processSingleField for the output to parse back into the same fields.
        if ( object.buckets != null ) {
            generator.writeFieldName("buckets");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // A stats map holding only key 3L produces "stats":{"3":{...}}.
        if ( object.stats != null ) {
            generator.writeFieldName("stats");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Perks are written with the sandbox perk serializer, one nested object per key.
        if ( object.perks != null ) {
            generator.writeFieldName("perks");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Talent grids follow perks. Each value is written as its own braced object by the talent
        // grid serializer.
        if ( object.talentGrids != null ) {
            generator.writeFieldName("talentGrids");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Stat groups block; it is skipped entirely when statGroups is null.
        if ( object.statGroups != null ) {
            generator.writeFieldName("statGroups");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Progression mappings go out under "progressionMappings", the same label the parser
        // switches on.
        if ( object.progressionMappings != null ) {
            generator.writeFieldName("progressionMappings");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Item categories block; an empty map still writes "itemCategories":{}.
        if ( object.itemCategories != null ) {
            generator.writeFieldName("itemCategories");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Written under "sources", matching the property that processSingleField reads into this
        // field.
        if ( object.sources != null ) {
            generator.writeFieldName("sources");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Objectives block; key text comes from Long.toString, so a key of -4L is written as "-4".
        if ( object.objectives != null ) {
            generator.writeFieldName("objectives");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Damage types block, written only when the field is non-null.
        if ( object.damageTypes != null ) {
            generator.writeFieldName("damageTypes");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Uses BnetDestinyMaterialRequirement's own serializer for each value.
        if ( object.materialRequirements != null ) {
            generator.writeFieldName("materialRequirements");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Unlock values block, using the same per-entry delegation as the blocks above.
        if ( object.unlockValues != null ) {
            generator.writeFieldName("unlockValues");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Vendor definitions go out under "vendorDetails", not under a name derived from the value
        // type.
        if ( object.vendorDetails != null ) {
            generator.writeFieldName("vendorDetails");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Locations block; a map holding 0L is written with the key "0".
        if ( object.locations != null ) {
            generator.writeFieldName("locations");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Factions block, placed after locations in the fixed output order.
        if ( object.factions != null ) {
            generator.writeFieldName("factions");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Special event definitions are written under "events", the same name processSingleField
        // reads.
        if ( object.events != null ) {
            generator.writeFieldName("events");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Vendor categories block, written independently of the other vendor maps.
        if ( object.vendorCategories != null ) {
            generator.writeFieldName("vendorCategories");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Vendor summaries block; a key present in both this map and vendorDetails appears once in
        // each group.
        if ( object.vendorSummaries != null ) {
            generator.writeFieldName("vendorSummaries");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Destinations block, written only when destinations is non-null.
        if ( object.destinations != null ) {
            generator.writeFieldName("destinations");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Activities block; activityTypes and activityBundles follow as separate groups.
        if ( object.activities != null ) {
            generator.writeFieldName("activities");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Director book definitions are written under "books".
        if ( object.books != null ) {
            generator.writeFieldName("books");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Places block, written only when places is non-null.
        if ( object.places != null ) {
            generator.writeFieldName("places");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Activity types block, written just before activityBundles.
        if ( object.activityTypes != null ) {
            generator.writeFieldName("activityTypes");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Last group written; fields with no block in this method never reach the output.
        if ( object.activityBundles != null ) {
            generator.writeFieldName("activityBundles");
            generator.writeStartObject();
            for ( Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet() ) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Matches the writeStartObject at the top and is skipped in the same case, so the caller's
        // object stays balanced.
        if ( writeStartAndEnd ) {
            generator.writeEndObject();
        }
    }

    /**
     * Returns the full JSON text, or null if serialization throws IOException. Each call
     * serializes every map again, so its cost grows with the number of definitions held.
     */
    @Override
    public String toString() {
        // Starts as null, so a failed serialization returns null rather than a partial string.
        String json = null;
        try {
            json = serializeToJson(this);
        } catch ( IOException e ) {
            // Only a fixed message is logged under the class name tag; the exception itself is not
            // passed to Log.w.
            Log.w("BnetDefinitionSetDestinyCharacterProgressions", "Failed to serialize ");
        }
        return json;
    }
    /**
     * A single shared instance is enough because Deserializer holds no fields.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to the ClassDeserializer interface, whose method as implemented here
     * declares no checked exceptions.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacterProgressions> {
        /**
         * Returns null both when the current token is not an object and when parsing throws
         * IOException or JSONException, so callers cannot tell the two apart. Unchecked
         * exceptions, such as NumberFormatException from a non-numeric key, are not caught and
         * reach the caller.
         */
        @Override
        public BnetDefinitionSetDestinyCharacterProgressions deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyCharacterProgressions result = null;
            try {
                result = BnetDefinitionSetDestinyCharacterProgressions.parseFromJson(jp);
            } catch ( IOException | JSONException e ) {
                // The stack trace goes to standard error. The partly filled instance is
                // unreachable after the throw, so result stays null.
                e.printStackTrace();
            }
            return result;
        }
    }

}
