/*
 * Reads and writes a JSON object whose named fields each hold a map from numeric ids to nested
 * definition objects, such as items, buckets, stats and activities. parseFromJson walks the object
 * one field at a time and hands each value to processSingleField. For a known field name,
 * processSingleField builds a HashMap and stores it on the instance; unknown names are left for
 * parseFromJson's skipChildren to pass over. serializeToJson walks the same fields in a fixed
 * order and writes each non-null map as an object whose keys are the ids as decimal text. The
 * Deserializer and toString wrap these two paths and turn their checked exceptions into a null
 * result.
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
 * Holds twenty-seven public maps, each filled only from the JSON field of the same name. A field
 * that is absent from the input stays null after parsing, which is why serializeToJson checks each
 * one before writing it. The fields are public and can be changed directly, so nothing here keeps
 * them in step with one another.
 */
public class BnetDefinitionSetDestinyItemReferenceDetail extends BnetDataModel {

    /* inner types */

    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyItemReferenceDetail> {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. The parser must already sit on
         * the first token of the value. A null result means one of two things: the token was not
         * an object start, or an IOException or JSONException was thrown and its stack trace
         * printed. Unchecked exceptions, such as NumberFormatException from a non-numeric map key,
         * are not caught here and reach the caller.
         */
        @Override
        public BnetDefinitionSetDestinyItemReferenceDetail deserializer(JsonParser jp) {
            // Starts as null, so an exception thrown before the assignment makes the method return
            // null rather than a half-filled object.
            BnetDefinitionSetDestinyItemReferenceDetail result = null;
            try {
                // Any exception from the nested definition parsers also surfaces here, since
                // processSingleField and parseFromJson declare and pass on IOException and
                // JSONException without catching them.
                result = BnetDefinitionSetDestinyItemReferenceDetail.parseFromJson(jp);
            }
            catch (IOException e) { e.printStackTrace(); }
            catch (JSONException e) { e.printStackTrace(); }
            return result;
        }
    }

    /* constants */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /* members */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    /**
     * Each map, like items above, is keyed by the numeric id parsed from the JSON field name, so
     * the text key "1234" becomes 1234L. Parsing stores no null key and no null value, because
     * every case in processSingleField checks both before put.
     */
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
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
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
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;

    /* serializer */

    public static BnetDefinitionSetDestinyItemReferenceDetail parseFromJson(JsonParser jsonParser) throws IOException, JSONException
    {
        // The instance is created before the token check so processSingleField can write each map
        // straight into it; for non-object input it is discarded below.
        BnetDefinitionSetDestinyItemReferenceDetail obj = new BnetDefinitionSetDestinyItemReferenceDetail();
        // Precondition: the caller has already advanced the parser onto the first token of this
        // value. A JSON null, an array or any scalar yields null.
        if( jsonParser.getCurrentToken() != JsonToken.START_OBJECT )
        {
            // skipChildren moves past a whole array or object, so the caller's next nextToken
            // lands after this value. On a scalar such as null it does nothing.
            jsonParser.skipChildren();
            obj = null;
        }
        else
        {
            // Each turn reads one field: nextToken lands on its FIELD_NAME, getCurrentName gives
            // the name, and a second nextToken moves onto the value. The loop ends on the
            // END_OBJECT that matches the START_OBJECT checked above. It finds that match because
            // each field's value is fully consumed before the next turn begins.
            while( jsonParser.nextToken() != JsonToken.END_OBJECT )
            {
                // try to parse the field
                String fieldName = jsonParser.getCurrentName();
                // Needed because processSingleField checks getCurrentToken to decide whether the
                // value is an object. Without this step the handler would see the FIELD_NAME and
                // build an empty map.
                jsonParser.nextToken();
                // The boolean result is ignored, so an unrecognised field name is passed over
                // rather than rejected.
                processSingleField( obj, fieldName, jsonParser );
                // skip anything the field handler left unread
                jsonParser.skipChildren();
            }
        }
        // For object input this returns the instance with only the fields present in the JSON set;
        // every other map stays null.
        return obj;
    }

    /**
     * Dispatches on the field name and, for each known name, replaces the matching map with a
     * fresh one built from the parser's current value. It returns true for a known name and false
     * otherwise; in the false case the parser is left untouched. After a known case the parser
     * sits on that map's END_OBJECT, or still on the original token when the value was not an
     * object.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyItemReferenceDetail obj, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        // Stays true in every named case; only the default branch clears it.
        boolean returnValue = true;
        // Matching uses String.equals, so it is exact and case-sensitive: "Items" or "items "
        // reaches the default branch.
        switch (fieldName) {
            case "items": {
                // A fresh map is made even when the value is not an object. A JSON null or an
                // array for items therefore leaves obj.items as an empty map, not null.
                Map<Long, BnetDestinyInventoryItemDefinition> items = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each turn handles one entry: the current token is the entry's FIELD_NAME,
                    // whose text is the id, and nextToken then moves onto its value. An empty
                    // object {} runs zero turns and keeps the empty map.
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // Long.parseLong accepts an optional sign followed by decimal digits. "42"
                        // gives 42L and "-7" gives -7L, while "abc" or a number past the long
                        // range throws NumberFormatException out of the whole parse. Leading zeros
                        // are allowed, so "007" and "7" both become 7L.
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyInventoryItemDefinition value;
                        jsonParser.nextToken();
                        // The nested parser starts on the value's first token and must leave the
                        // parser on that value's last token, so that the next nextToken in this
                        // loop lands on the following key. A JSON null value is recorded as null
                        // here and does not reach the nested parser.
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jsonParser);
                        // Entries with a null value are dropped, so {"5":{...},"6":null} yields a
                        // one-entry map holding 5L. A repeated key overwrites the earlier value
                        // through HashMap.put, so the last occurrence wins.
                        if (key != null && value != null) {
                            items.put(key, value);
                        }
                    }
                }
                // Assignment replaces any earlier map. If items appears twice in one object, only
                // the second occurrence's entries survive.
                obj.items = items;
                break;
            }
            // Same shape as items, with bucket definitions as values. The twenty-seven blocks
            // differ only in value type, nested parser and target field, so a change to the entry
            // rules must be copied into every case to keep them alike.
            case "buckets": {
                Map<Long, BnetDestinyInventoryBucketDefinition> buckets = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyInventoryBucketDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            buckets.put(key, value);
                        }
                    }
                }
                obj.buckets = buckets;
                break;
            }
            // Keys are boxed as Long, so a lookup must use one: stats.get(3L) finds the entry read
            // from "3", while stats.get(3) boxes to Integer and returns null.
            case "stats": {
                Map<Long, BnetDestinyStatDefinition> stats = new HashMap<Long, BnetDestinyStatDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyStatDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            stats.put(key, value);
                        }
                    }
                }
                obj.stats = stats;
                break;
            }
            // An empty object {} for perks stores an empty map, the same result as a non-object
            // value. The two cases cannot be told apart after parsing.
            case "perks": {
                Map<Long, BnetDestinySandboxPerkDefinition> perks = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinySandboxPerkDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            perks.put(key, value);
                        }
                    }
                }
                obj.perks = perks;
                break;
            }
            case "talentGrids": {
                Map<Long, BnetDestinyTalentGridDefinition> talentGrids = new HashMap<Long, BnetDestinyTalentGridDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyTalentGridDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTalentGridDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            talentGrids.put(key, value);
                        }
                    }
                }
                obj.talentGrids = talentGrids;
                break;
            }
            // Values are stored exactly as the nested parser returns them. No code in this class
            // checks that a value's own contents agree with its map key, so the key is the only id
            // this class relies on.
            case "statGroups": {
                Map<Long, BnetDestinyStatGroupDefinition> statGroups = new HashMap<Long, BnetDestinyStatGroupDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyStatGroupDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatGroupDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            statGroups.put(key, value);
                        }
                    }
                }
                obj.statGroups = statGroups;
                break;
            }
            case "progressionMappings": {
                Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyProgressionMappingDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            progressionMappings.put(key, value);
                        }
                    }
                }
                obj.progressionMappings = progressionMappings;
                break;
            }
            case "itemCategories": {
                Map<Long, BnetDestinyItemCategoryDefinition> itemCategories = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyItemCategoryDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            itemCategories.put(key, value);
                        }
                    }
                }
                obj.itemCategories = itemCategories;
                break;
            }
            // The JSON field is named "sources" while its values are reward source definitions;
            // only that exact name fills obj.sources.
            case "sources": {
                Map<Long, BnetDestinyRewardSourceDefinition> sources = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyRewardSourceDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            sources.put(key, value);
                        }
                    }
                }
                obj.sources = sources;
                break;
            }
            case "objectives": {
                Map<Long, BnetDestinyObjectiveDefinition> objectives = new HashMap<Long, BnetDestinyObjectiveDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyObjectiveDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyObjectiveDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            objectives.put(key, value);
                        }
                    }
                }
                obj.objectives = objectives;
                break;
            }
            case "progressions": {
                Map<Long, BnetDestinyProgressionDefinition> progressions = new HashMap<Long, BnetDestinyProgressionDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyProgressionDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            progressions.put(key, value);
                        }
                    }
                }
                obj.progressions = progressions;
                break;
            }
            case "damageTypes": {
                Map<Long, BnetDestinyDamageTypeDefinition> damageTypes = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyDamageTypeDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            damageTypes.put(key, value);
                        }
                    }
                }
                obj.damageTypes = damageTypes;
                break;
            }
            // Material requirements follow the same entry rules as the definition maps, even
            // though the value type is not named as a definition.
            case "materialRequirements": {
                Map<Long, BnetDestinyMaterialRequirement> materialRequirements = new HashMap<Long, BnetDestinyMaterialRequirement>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyMaterialRequirement value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyMaterialRequirement.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            materialRequirements.put(key, value);
                        }
                    }
                }
                obj.materialRequirements = materialRequirements;
                break;
            }
            case "unlockValues": {
                Map<Long, BnetDestinyUnlockValueDefinition> unlockValues = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyUnlockValueDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            unlockValues.put(key, value);
                        }
                    }
                }
                obj.unlockValues = unlockValues;
                break;
            }
            // The JSON name "vendorDetails" fills a map of vendor definitions. Vendor summaries
            // come from the separate "vendorSummaries" field below, and the two maps are filled
            // independently.
            case "vendorDetails": {
                Map<Long, BnetDestinyVendorDefinition> vendorDetails = new HashMap<Long, BnetDestinyVendorDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyVendorDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            vendorDetails.put(key, value);
                        }
                    }
                }
                obj.vendorDetails = vendorDetails;
                break;
            }
            case "locations": {
                Map<Long, BnetDestinyLocationDefinition> locations = new HashMap<Long, BnetDestinyLocationDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyLocationDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyLocationDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            locations.put(key, value);
                        }
                    }
                }
                obj.locations = locations;
                break;
            }
            case "factions": {
                Map<Long, BnetDestinyFactionDefinition> factions = new HashMap<Long, BnetDestinyFactionDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyFactionDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyFactionDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            factions.put(key, value);
                        }
                    }
                }
                obj.factions = factions;
                break;
            }
            // Long.parseLong does not trim, so a key with a space such as " 5" throws
            // NumberFormatException rather than giving 5L.
            case "events": {
                Map<Long, BnetDestinySpecialEventDefinition> events = new HashMap<Long, BnetDestinySpecialEventDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinySpecialEventDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySpecialEventDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            events.put(key, value);
                        }
                    }
                }
                obj.events = events;
                break;
            }
            case "vendorCategories": {
                Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyVendorCategoryDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            vendorCategories.put(key, value);
                        }
                    }
                }
                obj.vendorCategories = vendorCategories;
                break;
            }
            case "vendorSummaries": {
                Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyVendorSummaryDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            vendorSummaries.put(key, value);
                        }
                    }
                }
                obj.vendorSummaries = vendorSummaries;
                break;
            }
            // If a nested parse throws partway through, the exception leaves this method and
            // parseFromJson with no partial result kept. Maps already assigned for earlier fields
            // are lost along with obj.
            case "destinations": {
                Map<Long, BnetDestinyDestinationDefinition> destinations = new HashMap<Long, BnetDestinyDestinationDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyDestinationDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDestinationDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            destinations.put(key, value);
                        }
                    }
                }
                obj.destinations = destinations;
                break;
            }
            case "activities": {
                Map<Long, BnetDestinyActivityDefinition> activities = new HashMap<Long, BnetDestinyActivityDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyActivityDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            activities.put(key, value);
                        }
                    }
                }
                obj.activities = activities;
                break;
            }
            // A key written as "+5" parses to 5L but is written back by serializeToJson as "5", so
            // key text does not always round-trip character for character.
            case "books": {
                Map<Long, BnetDestinyDirectorBookDefinition> books = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyDirectorBookDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            books.put(key, value);
                        }
                    }
                }
                obj.books = books;
                break;
            }
            case "places": {
                Map<Long, BnetDestinyPlaceDefinition> places = new HashMap<Long, BnetDestinyPlaceDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyPlaceDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyPlaceDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            places.put(key, value);
                        }
                    }
                }
                obj.places = places;
                break;
            }
            case "activityTypes": {
                Map<Long, BnetDestinyActivityTypeDefinition> activityTypes = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyActivityTypeDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            activityTypes.put(key, value);
                        }
                    }
                }
                obj.activityTypes = activityTypes;
                break;
            }
            case "activityBundles": {
                Map<Long, BnetDestinyActivityBundleDefinition> activityBundles = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyActivityBundleDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            activityBundles.put(key, value);
                        }
                    }
                }
                obj.activityBundles = activityBundles;
                break;
            }
            // Last named case. A new member needs its own field, a case here and a block in
            // serializeToJson. Without the case its JSON is silently skipped, and without the
            // block it is never written.
            case "flags": {
                Map<Long, BnetDestinyUnlockFlagDefinition> flags = new HashMap<Long, BnetDestinyUnlockFlagDefinition>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        Long key = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jsonParser.getText());
                        BnetDestinyUnlockFlagDefinition value;
                        jsonParser.nextToken();
                        value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyUnlockFlagDefinition.parseFromJson(jsonParser);
                        if (key != null && value != null) {
                            flags.put(key, value);
                        }
                    }
                }
                obj.flags = flags;
                break;
            }
            // Any other name lands here and nothing is read. parseFromJson's skipChildren then
            // passes over the whole value, whether it is an object, an array or a scalar.
            default: {
                returnValue = false;
                break;
            }
        }

        // True means a map was assigned to obj; false means the name was not recognised and obj is
        // unchanged.
        return returnValue;
    }

    /**
     * Builds the complete JSON text for obj as a standalone object. The generator writes into an
     * in-memory StringWriter.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyItemReferenceDetail obj) throws IOException
    {
        StringWriter stringWriter = new StringWriter();

        JsonGenerator jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        // Passing true asks for the surrounding braces, so the text is a full object such as
        // {"items":{"1234":{...}}}.
        serializeToJson( jGenerator, obj, true );

        // Closing flushes the generator's buffered output into the writer. Reading the writer
        // before this could return truncated text.
        jGenerator.close();
        // If a nested serializer throws first, close is never reached and the IOException
        // propagates with no partial string returned.
        return stringWriter.toString();
    }

    /**
     * Writes obj's fields to an existing generator, and obj must not be null because its fields
     * are read without a check. With addObjectWrapper false, only the field entries are written. A
     * caller that has already opened an object can merge these fields into it, but must then close
     * that object itself.
     */
    public static void serializeToJson(JsonGenerator jGenerator, BnetDefinitionSetDestinyItemReferenceDetail obj, boolean addObjectWrapper) throws IOException
    {
        if( addObjectWrapper )
        {
            jGenerator.writeStartObject();
        }
        // None of the members are required; each member must be checked for null
        if( obj.items != null )
        {
            // Each map becomes a nested object keyed by the id's decimal text. For example, items
            // {1234L -> def} writes "items":{"1234":{...}}, which parseFromJson reads back as
            // 1234L.
            jGenerator.writeFieldName( "items" );
            jGenerator.writeStartObject();
            // Entries come out in HashMap iteration order, which is neither sorted nor the order
            // they were read in.
            for( Map.Entry<Long, BnetDestinyInventoryItemDefinition> item : obj.items.entrySet())
            {
                // A null key would throw NullPointerException at toString. Parsing never inserts
                // one, but the maps are public and code that fills them directly must not add one.
                jGenerator.writeFieldName( item.getKey().toString() );
                // Passing true makes each value a complete object with its own braces. That
                // matches the input the parse loop hands to the nested parseFromJson, so written
                // output can be read back.
                BnetDestinyInventoryItemDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            // An empty map still writes "items":{}. A field parsed from a JSON null therefore
            // comes back out as an empty object, not null; only a field that is itself null is
            // left out.
            jGenerator.writeEndObject();
        }
        // Field: buckets
        if( obj.buckets != null )
        {
            // Fields are written in declaration order, items first and flags last, whatever order
            // they were read in. Output from two instances with equal maps can still differ in
            // entry order within a map.
            jGenerator.writeFieldName( "buckets" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyInventoryBucketDefinition> item : obj.buckets.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyInventoryBucketDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: stats
        if( obj.stats != null )
        {
            jGenerator.writeFieldName( "stats" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyStatDefinition> item : obj.stats.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyStatDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: perks
        if( obj.perks != null )
        {
            jGenerator.writeFieldName( "perks" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinySandboxPerkDefinition> item : obj.perks.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinySandboxPerkDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: talentGrids
        if( obj.talentGrids != null )
        {
            jGenerator.writeFieldName( "talentGrids" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyTalentGridDefinition> item : obj.talentGrids.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyTalentGridDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: statGroups
        if( obj.statGroups != null )
        {
            jGenerator.writeFieldName( "statGroups" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyStatGroupDefinition> item : obj.statGroups.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyStatGroupDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: progressionMappings
        if( obj.progressionMappings != null )
        {
            jGenerator.writeFieldName( "progressionMappings" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyProgressionMappingDefinition> item : obj.progressionMappings.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyProgressionMappingDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: itemCategories
        if( obj.itemCategories != null )
        {
            jGenerator.writeFieldName( "itemCategories" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyItemCategoryDefinition> item : obj.itemCategories.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyItemCategoryDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: sources
        if( obj.sources != null )
        {
            // Keys go through Long.toString, which uses no padding and no plus sign. A key read
            // from "007" is therefore written back as "7".
            jGenerator.writeFieldName( "sources" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyRewardSourceDefinition> item : obj.sources.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyRewardSourceDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: objectives
        if( obj.objectives != null )
        {
            jGenerator.writeFieldName( "objectives" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyObjectiveDefinition> item : obj.objectives.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyObjectiveDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: progressions
        if( obj.progressions != null )
        {
            jGenerator.writeFieldName( "progressions" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyProgressionDefinition> item : obj.progressions.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyProgressionDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: damageTypes
        if( obj.damageTypes != null )
        {
            jGenerator.writeFieldName( "damageTypes" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyDamageTypeDefinition> item : obj.damageTypes.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyDamageTypeDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: materialRequirements
        if( obj.materialRequirements != null )
        {
            jGenerator.writeFieldName( "materialRequirements" );
            jGenerator.writeStartObject();
            // Material requirements are written with their own serializer but follow the same key
            // and wrapper rules as every definition map.
            for( Map.Entry<Long, BnetDestinyMaterialRequirement> item : obj.materialRequirements.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyMaterialRequirement.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: unlockValues
        if( obj.unlockValues != null )
        {
            jGenerator.writeFieldName( "unlockValues" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyUnlockValueDefinition> item : obj.unlockValues.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyUnlockValueDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: vendorDetails
        if( obj.vendorDetails != null )
        {
            jGenerator.writeFieldName( "vendorDetails" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyVendorDefinition> item : obj.vendorDetails.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyVendorDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: locations
        if( obj.locations != null )
        {
            jGenerator.writeFieldName( "locations" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyLocationDefinition> item : obj.locations.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyLocationDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: factions
        if( obj.factions != null )
        {
            jGenerator.writeFieldName( "factions" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyFactionDefinition> item : obj.factions.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyFactionDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: events
        if( obj.events != null )
        {
            jGenerator.writeFieldName( "events" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinySpecialEventDefinition> item : obj.events.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinySpecialEventDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: vendorCategories
        if( obj.vendorCategories != null )
        {
            jGenerator.writeFieldName( "vendorCategories" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyVendorCategoryDefinition> item : obj.vendorCategories.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyVendorCategoryDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: vendorSummaries
        if( obj.vendorSummaries != null )
        {
            jGenerator.writeFieldName( "vendorSummaries" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyVendorSummaryDefinition> item : obj.vendorSummaries.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyVendorSummaryDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: destinations
        if( obj.destinations != null )
        {
            jGenerator.writeFieldName( "destinations" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyDestinationDefinition> item : obj.destinations.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyDestinationDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: activities
        if( obj.activities != null )
        {
            jGenerator.writeFieldName( "activities" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyActivityDefinition> item : obj.activities.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyActivityDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: books
        if( obj.books != null )
        {
            jGenerator.writeFieldName( "books" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyDirectorBookDefinition> item : obj.books.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyDirectorBookDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: places
        if( obj.places != null )
        {
            jGenerator.writeFieldName( "places" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyPlaceDefinition> item : obj.places.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyPlaceDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: activityTypes
        if( obj.activityTypes != null )
        {
            jGenerator.writeFieldName( "activityTypes" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyActivityTypeDefinition> item : obj.activityTypes.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyActivityTypeDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: activityBundles
        if( obj.activityBundles != null )
        {
            jGenerator.writeFieldName( "activityBundles" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyActivityBundleDefinition> item : obj.activityBundles.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyActivityBundleDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Field: flags
        if( obj.flags != null )
        {
            // Last field block. A member added to this class must also get a block here, or its
            // map is parsed but never written.
            jGenerator.writeFieldName( "flags" );
            jGenerator.writeStartObject();
            for( Map.Entry<Long, BnetDestinyUnlockFlagDefinition> item : obj.flags.entrySet() )
            {
                jGenerator.writeFieldName( item.getKey().toString() );
                BnetDestinyUnlockFlagDefinition.serializeToJson(jGenerator, item.getValue(), true);
            }
            jGenerator.writeEndObject();
        }
        // Closes the object only when this call opened it at the top. Callers passing false keep
        // responsibility for the matching END_OBJECT.
        if( addObjectWrapper )
        {
            jGenerator.writeEndObject();
        }
    }

    /* methods */
    @Override
    public String toString()
    {
        // Starts as null, so a failed serialisation makes toString return null instead of
        // throwing.
        String tostr = null;
        try
        {
            // Produces the same JSON text as serializeToJson. Printing or logging an instance
            // therefore shows every non-null map in full, which for large maps is a long string.
            tostr = serializeToJson( this );
        }
        catch (IOException e)
        {
            // Only IOException is caught. The warning uses the class name as its log tag and does
            // not include the exception or its message.
            Log.w("BnetDefinitionSetDestinyItemReferenceDetail", "Failed to serialize ");
        }
        // Callers that concatenate or print this value must allow for null when serialisation
        // failed.
        return tostr;
    }

}
