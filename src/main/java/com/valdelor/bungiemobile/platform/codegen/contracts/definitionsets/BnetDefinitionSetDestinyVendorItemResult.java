/*
 * Converts between JSON and a set of 27 Destiny definition lookups, each a map from a Long id to a
 * definition object, using a streaming Jackson parser and generator. parseFromJson walks the outer
 * object one field at a time. It hands each name to processSingleField, with the parser sitting on
 * that field's value. processSingleField builds a new HashMap, turning object keys into Longs and
 * values into definitions through each type's own parseFromJson. serializeToJson writes the
 * non-null maps back in a fixed order and hands every value to its type's serializer, while
 * toString and the nested Deserializer wrap these paths and return null on failure.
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
 * A plain data holder whose map fields are public. Each map is null until a matching JSON key is
 * read or code assigns it, so readers must null-check every map. A map set by processSingleField
 * is a new HashMap that holds only entries whose key and value were both non-null.
 */
public class BnetDefinitionSetDestinyVendorItemResult extends BnetDataModel {
    /**
     * Written 23rd by serializeToJson, after destinations. Null means the key was absent, and the
     * key is then left out on output.
     */
    public Map<Long,BnetDestinyActivityDefinition> activities;
    /**
     * Written 27th, the last map in the output.
     */
    public Map<Long,BnetDestinyActivityBundleDefinition> activityBundles;
    /**
     * Written 26th, just before activityBundles.
     */
    public Map<Long,BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * Written 24th, between activities and places.
     */
    public Map<Long,BnetDestinyDirectorBookDefinition> books;
    /**
     * Written 3rd, after items.
     */
    public Map<Long,BnetDestinyInventoryBucketDefinition> buckets;
    /**
     * Written 13th, after progressions.
     */
    public Map<Long,BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * Written 22nd, after vendorSummaries.
     */
    public Map<Long,BnetDestinyDestinationDefinition> destinations;
    /**
     * Read and written under the JSON name "events"; 19th in the output.
     */
    public Map<Long,BnetDestinySpecialEventDefinition> events;
    /**
     * Written 18th, after locations.
     */
    public Map<Long,BnetDestinyFactionDefinition> factions;
    /**
     * Written first, so it leads every serialized object that has it set.
     */
    public Map<Long,BnetDestinyUnlockFlagDefinition> flags;
    /**
     * Written 9th, after progressionMappings.
     */
    public Map<Long,BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Written 2nd, right after flags.
     */
    public Map<Long,BnetDestinyInventoryItemDefinition> items;
    /**
     * Written 17th, after vendorDetails.
     */
    public Map<Long,BnetDestinyLocationDefinition> locations;
    /**
     * Holds BnetDestinyMaterialRequirement values; written 14th.
     */
    public Map<Long,BnetDestinyMaterialRequirement> materialRequirements;
    /**
     * Written 11th, after sources.
     */
    public Map<Long,BnetDestinyObjectiveDefinition> objectives;
    /**
     * Read and written under "perks"; 5th in the output.
     */
    public Map<Long,BnetDestinySandboxPerkDefinition> perks;
    /**
     * Written 25th, after books.
     */
    public Map<Long,BnetDestinyPlaceDefinition> places;
    /**
     * Written 8th, well ahead of progressions.
     */
    public Map<Long,BnetDestinyProgressionMappingDefinition> progressionMappings;
    /**
     * Written 12th, after objectives.
     */
    public Map<Long,BnetDestinyProgressionDefinition> progressions;
    /**
     * Read and written under "sources"; 10th in the output.
     */
    public Map<Long,BnetDestinyRewardSourceDefinition> sources;
    /**
     * Written 7th, after talentGrids.
     */
    public Map<Long,BnetDestinyStatGroupDefinition> statGroups;
    /**
     * Written 4th, after buckets.
     */
    public Map<Long,BnetDestinyStatDefinition> stats;
    /**
     * Written 6th, after perks.
     */
    public Map<Long,BnetDestinyTalentGridDefinition> talentGrids;
    /**
     * Written 15th, after materialRequirements.
     */
    public Map<Long,BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Written 20th, after events.
     */
    public Map<Long,BnetDestinyVendorCategoryDefinition> vendorCategories;
    /**
     * Read and written under "vendorDetails" with BnetDestinyVendorDefinition values; 16th in the
     * output.
     */
    public Map<Long,BnetDestinyVendorDefinition> vendorDetails;
    /**
     * Written 21st, after vendorCategories.
     */
    public Map<Long,BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Reads one JSON object into a new instance. The parser must already sit on the object's
     * START_OBJECT token, because this method reads getCurrentToken instead of advancing. A parser
     * fresh from createParser still has a null current token, so it gives back null. On return the
     * current token is the object's END_OBJECT, so a caller reading a larger document continues
     * with nextToken.
     */
    public static BnetDefinitionSetDestinyVendorItemResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The instance is built before the token check, so on the null-return path it is simply
        // discarded.
        BnetDefinitionSetDestinyVendorItemResult tempDestinyBnetDefinitionSetDestinyVendorItemResult = new BnetDefinitionSetDestinyVendorItemResult();

        // Any other starting token is rejected. For a scalar or null, skipChildren does nothing.
        // For START_ARRAY it consumes the whole array, so the caller's next nextToken moves past
        // the rejected value instead of into it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass first moves to a FIELD_NAME, or to the closing END_OBJECT that ends the loop.
        // For {"items":{},"x":1} the loop runs twice, once per key.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // Taken while the current token is still the FIELD_NAME, before the parser moves on to
            // the value.
            String strCurrentField = jp.getCurrentName();
            // Moves onto the value's first token, the position processSingleField expects in every
            // case.
            jp.nextToken();
            // The returned flag is ignored here. An unrecognized name leaves the parser on the
            // value's first token, and the next line skips it.
            processSingleField(tempDestinyBnetDefinitionSetDestinyVendorItemResult, strCurrentField, jp);
            // After a recognized map the current token is that map's END_OBJECT, so skipChildren
            // does nothing. After an unknown field such as "extra":{"a":[1,2]}, it skips the whole
            // nested value, which keeps the loop aligned on the next key. Scalar values need no
            // skipping.
            jp.skipChildren();
        }

        // Fields whose keys never appeared stay null. If a key appears twice, only its last
        // occurrence survives, because each occurrence assigns a new map.
        return tempDestinyBnetDefinitionSetDestinyVendorItemResult;
    }

    /**
     * Decodes the value under fieldName into the matching map of instance and reports whether the
     * name was known. Precondition: jp sits on the value's first token. For a known name whose
     * value is an object, it returns with the current token on that object's END_OBJECT. For any
     * other value shape it leaves the parser where it was, so the caller must skip nested content.
     * All 27 cases share one shape, so a change to key or null handling has to be made in each of
     * them.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyVendorItemResult instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Only the default branch clears this, so each of the 27 named cases reports true even
        // when it read no entries.
        boolean bNameFound = true;

        // Matching uses String.equals and is therefore case-sensitive, so "Items" falls to
        // default. A null fieldName makes the switch throw NullPointerException.
        switch (fieldName) {
            case "activities": {
                // A fresh map is built on each call, so a repeated "activities" key replaces the
                // earlier entries rather than merging with them.
                Map<Long,BnetDestinyActivityDefinition> tempMapRoot = new HashMap<Long,BnetDestinyActivityDefinition>();
                // If the value is not an object, for example "activities":null or an array, the
                // loop is skipped. The field is then set to an empty map rather than null, which
                // serializeToJson later writes as {}.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each pass lands on the next entry's FIELD_NAME, whose text is the map key,
                    // and reaching the inner END_OBJECT ends the map. An empty {} adds nothing.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            // The key text is read as a signed decimal long, so "1234" gives 1234L
                            // and "-7" gives -7L. Text that is not a decimal long, such as "abc"
                            // or "1.5", throws NumberFormatException. That exception is unchecked
                            // and ends the whole parse.
                            tempKey = Long.parseLong(jp.getText());
                        }
                        // Moves from the key to the value's first token, the position the value
                        // parser is handed.
                        jp.nextToken();
                        BnetDestinyActivityDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            // The nested parser receives the value's first token. This loop's next
                            // nextToken assumes the parser returns on the last token of that
                            // value; if it stopped elsewhere, the following key would be misread.
                            tempValue = BnetDestinyActivityDefinition.parseFromJson(jp);
                        }

                        // Entries with a null key or null value are dropped, so {"9":null}
                        // contributes nothing. A repeated key overwrites through HashMap.put:
                        // {"5":A,"5":B} keeps only B under 5L.
                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                // Assigned only after the loop finishes. If parsing throws part way through, the
                // field keeps whatever value it held before.
                instance.activities = tempMapRoot;
                break;
            }
            // Same decoding as activities, stored in activityBundles. For example,
            // {"activityBundles":{"10":{...},"11":null}} yields one entry under 10L, and the null
            // value for 11 is dropped.
            case "activityBundles": {
                Map<Long,BnetDestinyActivityBundleDefinition> tempMapRoot = new HashMap<Long,BnetDestinyActivityBundleDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyActivityBundleDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.activityBundles = tempMapRoot;
                break;
            }
            // Decodes into activityTypes. A value of "activityTypes":[] leaves the map empty and
            // the parser on START_ARRAY, which parseFromJson then skips.
            case "activityTypes": {
                Map<Long,BnetDestinyActivityTypeDefinition> tempMapRoot = new HashMap<Long,BnetDestinyActivityTypeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyActivityTypeDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.activityTypes = tempMapRoot;
                break;
            }
            // Fills books. A second "books" key later in the same object builds a new map and
            // replaces this one entirely.
            case "books": {
                Map<Long,BnetDestinyDirectorBookDefinition> tempMapRoot = new HashMap<Long,BnetDestinyDirectorBookDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyDirectorBookDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.books = tempMapRoot;
                break;
            }
            // Fills buckets. Keys are parsed from text, so "0042" and "42" both become 42L, and
            // the later one overwrites the earlier.
            case "buckets": {
                Map<Long,BnetDestinyInventoryBucketDefinition> tempMapRoot = new HashMap<Long,BnetDestinyInventoryBucketDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyInventoryBucketDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.buckets = tempMapRoot;
                break;
            }
            // Fills damageTypes. A key above Long.MAX_VALUE, such as "9223372036854775808", does
            // not fit and throws NumberFormatException.
            case "damageTypes": {
                Map<Long,BnetDestinyDamageTypeDefinition> tempMapRoot = new HashMap<Long,BnetDestinyDamageTypeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyDamageTypeDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.damageTypes = tempMapRoot;
                break;
            }
            // Fills destinations. An explicit "destinations":null yields an empty map, so the
            // field is non-null even though the source had no data.
            case "destinations": {
                Map<Long,BnetDestinyDestinationDefinition> tempMapRoot = new HashMap<Long,BnetDestinyDestinationDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyDestinationDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyDestinationDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.destinations = tempMapRoot;
                break;
            }
            // Fills events with BnetDestinySpecialEventDefinition values. Entries whose nested
            // parser returns null are left out rather than stored as null.
            case "events": {
                Map<Long,BnetDestinySpecialEventDefinition> tempMapRoot = new HashMap<Long,BnetDestinySpecialEventDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinySpecialEventDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.events = tempMapRoot;
                break;
            }
            // Fills factions. Entry order from the JSON is not kept, since entries go into a
            // HashMap.
            case "factions": {
                Map<Long,BnetDestinyFactionDefinition> tempMapRoot = new HashMap<Long,BnetDestinyFactionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyFactionDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyFactionDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.factions = tempMapRoot;
                break;
            }
            // Fills flags. flags is the first map serializeToJson writes, wherever the key appears
            // in the input.
            case "flags": {
                Map<Long,BnetDestinyUnlockFlagDefinition> tempMapRoot = new HashMap<Long,BnetDestinyUnlockFlagDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyUnlockFlagDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.flags = tempMapRoot;
                break;
            }
            // Fills itemCategories. Long.parseLong accepts a key with a leading plus sign, so "+3"
            // is stored as 3L.
            case "itemCategories": {
                Map<Long,BnetDestinyItemCategoryDefinition> tempMapRoot = new HashMap<Long,BnetDestinyItemCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyItemCategoryDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.itemCategories = tempMapRoot;
                break;
            }
            // Fills items. An empty object, as in {"items":{}}, gives an empty non-null map that
            // is written back as "items":{}.
            case "items": {
                Map<Long,BnetDestinyInventoryItemDefinition> tempMapRoot = new HashMap<Long,BnetDestinyInventoryItemDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyInventoryItemDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.items = tempMapRoot;
                break;
            }
            // Fills locations. Keys are not trimmed, so " 5" throws NumberFormatException.
            case "locations": {
                Map<Long,BnetDestinyLocationDefinition> tempMapRoot = new HashMap<Long,BnetDestinyLocationDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLocationDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyLocationDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.locations = tempMapRoot;
                break;
            }
            // Fills materialRequirements. Its values are BnetDestinyMaterialRequirement rather
            // than a definition type, but the decoding steps are identical.
            case "materialRequirements": {
                Map<Long,BnetDestinyMaterialRequirement> tempMapRoot = new HashMap<Long,BnetDestinyMaterialRequirement>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyMaterialRequirement tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyMaterialRequirement.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.materialRequirements = tempMapRoot;
                break;
            }
            // Fills objectives. A failure inside BnetDestinyObjectiveDefinition.parseFromJson
            // propagates as IOException or JSONException, and the field keeps its previous value.
            case "objectives": {
                Map<Long,BnetDestinyObjectiveDefinition> tempMapRoot = new HashMap<Long,BnetDestinyObjectiveDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyObjectiveDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.objectives = tempMapRoot;
                break;
            }
            // Fills perks with BnetDestinySandboxPerkDefinition values, under the JSON name
            // "perks" although the type name differs.
            case "perks": {
                Map<Long,BnetDestinySandboxPerkDefinition> tempMapRoot = new HashMap<Long,BnetDestinySandboxPerkDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinySandboxPerkDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.perks = tempMapRoot;
                break;
            }
            // Fills places. Zero is an ordinary key: "0" becomes 0L and is stored like any other
            // id.
            case "places": {
                Map<Long,BnetDestinyPlaceDefinition> tempMapRoot = new HashMap<Long,BnetDestinyPlaceDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyPlaceDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyPlaceDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.places = tempMapRoot;
                break;
            }
            // Fills progressions. This name and progressionMappings are separate cases, and
            // neither matches the other despite the shared prefix.
            case "progressions": {
                Map<Long,BnetDestinyProgressionDefinition> tempMapRoot = new HashMap<Long,BnetDestinyProgressionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyProgressionDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyProgressionDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.progressions = tempMapRoot;
                break;
            }
            // Fills progressionMappings. The order of the cases does not matter, since each name
            // selects exactly one of them.
            case "progressionMappings": {
                Map<Long,BnetDestinyProgressionMappingDefinition> tempMapRoot = new HashMap<Long,BnetDestinyProgressionMappingDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyProgressionMappingDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.progressionMappings = tempMapRoot;
                break;
            }
            // Fills sources with BnetDestinyRewardSourceDefinition values. Negative keys such as
            // "-1" are valid and stored as -1L.
            case "sources": {
                Map<Long,BnetDestinyRewardSourceDefinition> tempMapRoot = new HashMap<Long,BnetDestinyRewardSourceDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyRewardSourceDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.sources = tempMapRoot;
                break;
            }
            // Fills stats. Each stat value starts on its own START_OBJECT and must be consumed by
            // the nested parser before the next key is read.
            case "stats": {
                Map<Long,BnetDestinyStatDefinition> tempMapRoot = new HashMap<Long,BnetDestinyStatDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyStatDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyStatDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.stats = tempMapRoot;
                break;
            }
            // Fills statGroups. A number in place of an object, as in "statGroups":5, leaves an
            // empty map, and the number needs no further skipping.
            case "statGroups": {
                Map<Long,BnetDestinyStatGroupDefinition> tempMapRoot = new HashMap<Long,BnetDestinyStatGroupDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyStatGroupDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.statGroups = tempMapRoot;
                break;
            }
            // Fills talentGrids. For {"talentGrids":{"1":{...},"2":{...}}} the map ends with two
            // entries, under 1L and 2L.
            case "talentGrids": {
                Map<Long,BnetDestinyTalentGridDefinition> tempMapRoot = new HashMap<Long,BnetDestinyTalentGridDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyTalentGridDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.talentGrids = tempMapRoot;
                break;
            }
            // Fills unlockValues. The map is built locally and assigned at the end, so code
            // reading instance.unlockValues during the parse sees the old map.
            case "unlockValues": {
                Map<Long,BnetDestinyUnlockValueDefinition> tempMapRoot = new HashMap<Long,BnetDestinyUnlockValueDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyUnlockValueDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.unlockValues = tempMapRoot;
                break;
            }
            // Fills vendorCategories with BnetDestinyVendorCategoryDefinition values.
            case "vendorCategories": {
                Map<Long,BnetDestinyVendorCategoryDefinition> tempMapRoot = new HashMap<Long,BnetDestinyVendorCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyVendorCategoryDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.vendorCategories = tempMapRoot;
                break;
            }
            // Fills vendorDetails with BnetDestinyVendorDefinition values, and serializeToJson
            // writes them under the same name.
            case "vendorDetails": {
                Map<Long,BnetDestinyVendorDefinition> tempMapRoot = new HashMap<Long,BnetDestinyVendorDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyVendorDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyVendorDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.vendorDetails = tempMapRoot;
                break;
            }
            // Fills vendorSummaries, the last named case. Any other name falls through to default
            // unless it equals one of the 27 names exactly.
            case "vendorSummaries": {
                Map<Long,BnetDestinyVendorSummaryDefinition> tempMapRoot = new HashMap<Long,BnetDestinyVendorSummaryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long tempKey;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempKey = null;
                        } else {
                            tempKey = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyVendorSummaryDefinition tempValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        } else {
                            tempValue = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        }

                        if(tempKey != null && tempValue != null) {
                            tempMapRoot.put(tempKey,tempValue);
                        }
                    }
                }
                instance.vendorSummaries = tempMapRoot;
                break;
            }
            // An unknown name changes nothing and returns false. The parser is left on the value
            // so that parseFromJson's skipChildren can discard it.
            default:
                bNameFound = false;
                break;
        }
        // True for any of the 27 names, whatever the value held; false only from default.
        return bNameFound;
    }

    /**
     * Serializes a whole instance to a standalone JSON object string. The object must be non-null,
     * because its fields are read without a check.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyVendorItemResult bnetDefinitionSetDestinyVendorItemResultObject) throws IOException {
        // Collects the output in memory, and its text is complete only after the generator is
        // closed.
        StringWriter writer = new StringWriter();
        // Uses the shared application factory, so the generator's settings come from there rather
        // than from this class.
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        // Passes true so the result is a complete object with its own braces.
        serializeToJson(generator, bnetDefinitionSetDestinyVendorItemResultObject, true);

        // Closing flushes the generator's buffered output into writer. Reading writer before this
        // could return truncated text.
        generator.close();
        // For an instance with only items set to an empty map the result is {"items":{}}; with
        // every field null it is {}.
        return writer.toString();
    }

    /**
     * Writes the non-null maps in a fixed order that differs from field declaration order.
     * parseFromJson matches by name, so the output reads back the same. With
     * writeStartAndEndBrackets false only the fields are written, letting a caller place them
     * inside an object it has already opened and will close.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyVendorItemResult bnetDefinitionSetDestinyVendorItemResultObject, boolean writeStartAndEndBrackets) throws IOException
    {
        // Paired with the check at the end; both use the same flag, so the braces balance.
        if(writeStartAndEndBrackets)
        {
            generator.writeStartObject();
        }
        // A null map is left out entirely, while an empty map is written as "flags":{}. After a
        // round trip through parseFromJson, a missing key stays null and {} becomes an empty map.
        if (bnetDefinitionSetDestinyVendorItemResultObject.flags != null) {
            generator.writeFieldName("flags");
            generator.writeStartObject();
            // Entries come out in the map's iteration order, which for a HashMap need not match
            // insertion or input order.
            for (Map.Entry<Long,BnetDestinyUnlockFlagDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.flags.entrySet())
            {
                // Each Long key becomes the object key as decimal text, so 42L is written as "42",
                // which Long.parseLong reads back as 42L. A null key put into the public map
                // directly would throw NullPointerException here.
                generator.writeFieldName(item.getKey().toString());
                // Passing true makes every value its own braced object. Maps filled by
                // processSingleField hold no null values.
                BnetDestinyUnlockFlagDefinition.serializeToJson(generator, item.getValue(), true);
            }
            // Closes the per-map object opened before the loop; each block opens and closes
            // exactly one.
            generator.writeEndObject();
        }
        // Each inventory item definition is written under its id as text, inside "items".
        if (bnetDefinitionSetDestinyVendorItemResultObject.items != null) {
            generator.writeFieldName("items");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyInventoryItemDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.items.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Same null-skip and per-entry pattern as flags, with BnetDestinyInventoryBucketDefinition
        // writing each value.
        if (bnetDefinitionSetDestinyVendorItemResultObject.buckets != null) {
            generator.writeFieldName("buckets");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyInventoryBucketDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.buckets.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // A stats map with keys 1L and 2L writes "stats":{"1":{...},"2":{...}}, with the entries
        // in map iteration order.
        if (bnetDefinitionSetDestinyVendorItemResultObject.stats != null) {
            generator.writeFieldName("stats");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyStatDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.stats.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Written under "perks", the same name processSingleField reads.
        if (bnetDefinitionSetDestinyVendorItemResultObject.perks != null) {
            generator.writeFieldName("perks");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinySandboxPerkDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.perks.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // An empty talentGrids map still writes "talentGrids":{}, so a reader gets an empty map
        // back, not null.
        if (bnetDefinitionSetDestinyVendorItemResultObject.talentGrids != null) {
            generator.writeFieldName("talentGrids");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyTalentGridDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.talentGrids.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // statGroups is not placed next to stats, because the output order is set by the order of
        // these blocks, not by the names.
        if (bnetDefinitionSetDestinyVendorItemResultObject.statGroups != null) {
            generator.writeFieldName("statGroups");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyStatGroupDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.statGroups.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // progressionMappings is written well before progressions.
        if (bnetDefinitionSetDestinyVendorItemResultObject.progressionMappings != null) {
            generator.writeFieldName("progressionMappings");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyProgressionMappingDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.progressionMappings.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Negative keys survive the round trip: -3L is written as "-3" and parses back to -3L.
        if (bnetDefinitionSetDestinyVendorItemResultObject.itemCategories != null) {
            generator.writeFieldName("itemCategories");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyItemCategoryDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.itemCategories.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.sources != null) {
            generator.writeFieldName("sources");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyRewardSourceDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.sources.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // An IOException from a value serializer propagates straight out of this method, so the
        // maps after it are not written.
        if (bnetDefinitionSetDestinyVendorItemResultObject.objectives != null) {
            generator.writeFieldName("objectives");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyObjectiveDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.objectives.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.progressions != null) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyProgressionDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.progressions.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Keys are written with Long.toString, so an input key "007" read as 7L is written back as
        // "7".
        if (bnetDefinitionSetDestinyVendorItemResultObject.damageTypes != null) {
            generator.writeFieldName("damageTypes");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyDamageTypeDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.damageTypes.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Values go through BnetDestinyMaterialRequirement.serializeToJson, the counterpart of the
        // parser used for this name.
        if (bnetDefinitionSetDestinyVendorItemResultObject.materialRequirements != null) {
            generator.writeFieldName("materialRequirements");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyMaterialRequirement> item : bnetDefinitionSetDestinyVendorItemResultObject.materialRequirements.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // A zero key is written as "0".
        if (bnetDefinitionSetDestinyVendorItemResultObject.unlockValues != null) {
            generator.writeFieldName("unlockValues");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyUnlockValueDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.unlockValues.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // BnetDestinyVendorDefinition values are written under "vendorDetails".
        if (bnetDefinitionSetDestinyVendorItemResultObject.vendorDetails != null) {
            generator.writeFieldName("vendorDetails");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyVendorDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.vendorDetails.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // An instance with only locations set produces a single-field object.
        if (bnetDefinitionSetDestinyVendorItemResultObject.locations != null) {
            generator.writeFieldName("locations");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyLocationDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.locations.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Long.MIN_VALUE is written as "-9223372036854775808", which parses back exactly.
        if (bnetDefinitionSetDestinyVendorItemResultObject.factions != null) {
            generator.writeFieldName("factions");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyFactionDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.factions.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.events != null) {
            generator.writeFieldName("events");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinySpecialEventDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.events.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Same pattern, writing BnetDestinyVendorCategoryDefinition values.
        if (bnetDefinitionSetDestinyVendorItemResultObject.vendorCategories != null) {
            generator.writeFieldName("vendorCategories");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyVendorCategoryDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.vendorCategories.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // vendorSummaries follows vendorCategories and precedes destinations.
        if (bnetDefinitionSetDestinyVendorItemResultObject.vendorSummaries != null) {
            generator.writeFieldName("vendorSummaries");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyVendorSummaryDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.vendorSummaries.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.destinations != null) {
            generator.writeFieldName("destinations");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyDestinationDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.destinations.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // activities is the first field declared but is written near the end.
        if (bnetDefinitionSetDestinyVendorItemResultObject.activities != null) {
            generator.writeFieldName("activities");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyActivityDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.activities.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.books != null) {
            generator.writeFieldName("books");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyDirectorBookDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.books.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.places != null) {
            generator.writeFieldName("places");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyPlaceDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.places.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (bnetDefinitionSetDestinyVendorItemResultObject.activityTypes != null) {
            generator.writeFieldName("activityTypes");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyActivityTypeDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.activityTypes.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // The last map; after it only the closing brace, if requested, is written.
        if (bnetDefinitionSetDestinyVendorItemResultObject.activityBundles != null) {
            generator.writeFieldName("activityBundles");
            generator.writeStartObject();
            for (Map.Entry<Long,BnetDestinyActivityBundleDefinition> item : bnetDefinitionSetDestinyVendorItemResultObject.activityBundles.entrySet())
            {
                generator.writeFieldName(item.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(generator, item.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Matches the opening check; with false the caller owns both braces.
        if(writeStartAndEndBrackets)
        {
            generator.writeEndObject();
        }
    }

    /**
     * Returns the JSON text of this instance rather than an identity string, so the output grows
     * with the maps.
     */
    @Override
    public String toString() {
        // Stays null if serialization fails, so toString can return null.
        String strData = null;
        try {
            // Only IOException is caught. A runtime exception, such as NullPointerException from a
            // null key placed in a map directly, escapes toString.
            strData = serializeToJson(this);
        } catch (IOException e) {
            // Only a fixed message under the class name tag is logged, not the exception itself.
            Log.w("BnetDefinitionSetDestinyVendorItemResult","Failed to serialize ");
        }
        // Either the full JSON text or null.
        return strData;
    }

    //Deserializer class
    public static final BnetDefinitionSetDestinyVendorItemResult.Deserializer DESERIALIZER = new BnetDefinitionSetDestinyVendorItemResult.Deserializer();
    /**
     * Adapter that lets code working through ClassDeserializer build this type, shared through the
     * DESERIALIZER instance. The parser must sit on the object's START_OBJECT, as parseFromJson
     * requires.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyVendorItemResult>{

        /**
         * Returns null both for a non-object value and for a checked failure, so callers cannot
         * tell these apart from the result.
         */
        @SuppressWarnings("ConstantConditions")
        @Override
        public BnetDefinitionSetDestinyVendorItemResult deserializer(JsonParser jp) {
            // Remains null unless parseFromJson completes.
            BnetDefinitionSetDestinyVendorItemResult tempValue = null;

            try {
                // NumberFormatException from a non-numeric map key is unchecked and caught by
                // neither clause, so it reaches the caller.
                tempValue = BnetDefinitionSetDestinyVendorItemResult.parseFromJson(jp);
            } catch (IOException e) {
                // An I/O or token error prints a stack trace, and the method then returns null.
                e.printStackTrace();
            } catch (JSONException e) {
                // A JSONException from a nested definition parser is handled the same way.
                e.printStackTrace();
            }
            // A fully read instance, or null.
            return tempValue;
        }
    }
}
