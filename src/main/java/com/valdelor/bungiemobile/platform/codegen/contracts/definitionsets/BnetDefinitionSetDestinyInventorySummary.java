/*
 * Holds a set of definition lookup tables, each a map from a numeric id to one definition object,
 * and converts that set to and from JSON with Jackson's streaming API. parseFromJson walks the
 * top-level object one field at a time and passes each field name to processSingleField.
 * processSingleField recognises twenty-six names; for the matching one it builds a fresh HashMap
 * from a nested JSON object whose keys are decimal ids, and it hands each value to that element
 * type's own parseFromJson. serializeToJson reverses this and writes every non-null map as a
 * nested object keyed by the id's decimal text. toString and the nested Deserializer wrap the two
 * directions and turn caught exceptions into a null result.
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
 * Every map field stays null until its JSON key is read. A field that is still null is left out
 * when written. So an absent section and a present one can be told apart after a round trip:
 * absent stays null, and present (even as JSON null) becomes a map.
 */
public class BnetDefinitionSetDestinyInventorySummary extends BnetDataModel {

    
    /**
     * Set only from the "items" key, with values parsed by
     * BnetDestinyInventoryItemDefinition.parseFromJson. Keys are the ids read from the nested
     * object's field names.
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    
    /**
     * Set only from the "buckets" key, and written back under the same name. It is keyed by the
     * decimal id text of each entry.
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    
    /**
     * Set only from the "stats" key. A second "stats" field in the same input replaces this whole
     * map rather than merging into it.
     */
    public Map<Long, BnetDestinyStatDefinition> stats;
    
    /**
     * Set only from the "perks" key, with values parsed by
     * BnetDestinySandboxPerkDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    
    /**
     * Set only from the "talentGrids" key. The name match is case-sensitive, so "TalentGrids" is
     * ignored as unknown.
     */
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    
    /**
     * Set only from the "statGroups" key, and written back under that exact name.
     */
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    
    /**
     * Set only from the "progressionMappings" key, with values parsed by
     * BnetDestinyProgressionMappingDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    
    /**
     * Set only from the "itemCategories" key. Entries whose JSON value is null never reach this
     * map.
     */
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    
    /**
     * Set only from the JSON key "sources", which matches the field name. Each value is a
     * BnetDestinyRewardSourceDefinition.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    
    /**
     * Set only from the "objectives" key, keyed by the parsed long id of each entry.
     */
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    
    /**
     * Set only from the "progressions" key, which is distinct from the "progressionMappings" key
     * that fills progressionMappings.
     */
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    
    /**
     * Set only from the "damageTypes" key, with values parsed by
     * BnetDestinyDamageTypeDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    
    /**
     * Set only from the "materialRequirements" key. Its element type is
     * BnetDestinyMaterialRequirement, and its serializer is called once per entry.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    
    /**
     * Set only from the "unlockValues" key, and written back under the same name.
     */
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    
    /**
     * Set only from the JSON key "vendorDetails", holding BnetDestinyVendorDefinition values. The
     * separate vendorSummaries map is filled from its own key.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    
    /**
     * Set only from the "locations" key, with values parsed by
     * BnetDestinyLocationDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinyLocationDefinition> locations;
    
    /**
     * Set only from the "factions" key, keyed by the long id of each entry.
     */
    public Map<Long, BnetDestinyFactionDefinition> factions;
    
    /**
     * Set only from the JSON key "events", holding BnetDestinySpecialEventDefinition values.
     */
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    
    /**
     * Set only from the "vendorCategories" key, and written back under the same name.
     */
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    
    /**
     * Set only from the "vendorSummaries" key, with values parsed by
     * BnetDestinyVendorSummaryDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    
    /**
     * Set only from the "destinations" key, keyed by the long id of each entry.
     */
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    
    /**
     * Set only from the "activities" key, with values parsed by
     * BnetDestinyActivityDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinyActivityDefinition> activities;
    
    /**
     * Set only from the JSON key "books", holding BnetDestinyDirectorBookDefinition values.
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    
    /**
     * Set only from the "places" key, and written back under the same name.
     */
    public Map<Long, BnetDestinyPlaceDefinition> places;
    
    /**
     * Set only from the "activityTypes" key, with values parsed by
     * BnetDestinyActivityTypeDefinition.parseFromJson.
     */
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    
    /**
     * Set only from the "activityBundles" key. It is the last map read and the last written.
     */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    

    /**
     * The parser's current token must already be the object's START_OBJECT, so a caller holding a
     * fresh parser has to call nextToken first. A fresh parser has no current token, and this
     * method then returns null. On success the parser is left on the object's closing END_OBJECT.
     */
    public static BnetDefinitionSetDestinyInventorySummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The instance is created before the token check and is simply dropped when the check
        // fails.
        BnetDefinitionSetDestinyInventorySummary instance = new BnetDefinitionSetDestinyInventorySummary();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren passes over a whole array or object value and does nothing on a scalar,
            // so the caller's parser ends after the rejected value. For example, an input of [1,2]
            // is skipped in full and null comes back.
            jp.skipChildren();
            return null;
        }

        // Each pass begins on a FIELD_NAME token, and the loop stops on this object's own
        // END_OBJECT. Nested closing braces never end it, because every value is fully consumed
        // inside the pass. An empty object {} yields an instance with all twenty-six maps null.
        while ( jp.nextToken() != JsonToken.END_OBJECT ) {
            String fieldName = jp.getCurrentName();
            // Moves from the name onto the value's first token. processSingleField decides by that
            // token whether the value is a dictionary.
            jp.nextToken();
            // The boolean result is ignored, so unknown names are not an error here. Their values
            // are passed over by the next line.
            processSingleField(instance, fieldName, jp);
            // For a recognised dictionary the parser already sits on its END_OBJECT, where
            // skipChildren does nothing. For an unknown field, or a known field whose value is an
            // array, it skips the whole nested value. For example, "extra": {"a": [1]} is passed
            // over in one call.
            jp.skipChildren(); // Make sure the parser gets to the end of each field
        }

        return instance;
    }

    /**
     * The parser must be on the first token of fieldName's value. It returns true after replacing
     * the matching map, or false, without touching the instance or moving the parser, when the
     * name is not one of the twenty-six. A null fieldName also returns false, since every
     * comparison is literal.equals(fieldName).
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyInventorySummary instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        
        // Trace: "items": {"12": {...}, "34": null} gives a map holding only 12, mapped to the
        // parsed definition. The entry for 34 is dropped because its value is null.
        if ("items".equals(fieldName)) {
            
            
            // A new map is built on every match, so a repeated "items" field in one input replaces
            // the earlier map instead of adding to it.
            Map<Long, BnetDestinyInventoryItemDefinition> resDctionary = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
            // When the value is not an object (JSON null, a number, a string or an array), the
            // loop is skipped and the field becomes an empty map, not null. So "items": null reads
            // back as an empty map.
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                // Each pass starts on an entry's FIELD_NAME. The loop ends on the dictionary's
                // END_OBJECT, which is where parseFromJson expects the parser to be afterwards.
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyInventoryItemDefinition value = null;
                
                    // A key left null here causes the entry to be dropped by the check below.
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        // Long.parseLong accepts only an optional sign and decimal digits. So "42"
                        // becomes 42, "-7" becomes -7 and "+5" becomes 5. Text like "4.0", "abc"
                        // or "9223372036854775808" (one past Long.MAX_VALUE) throws an unchecked
                        // NumberFormatException, which leaves this method and parseFromJson
                        // without any partial result.
                        key = Long.parseLong(jp.getText());
                    }
                    // Steps from the key onto the value's first token, which the element parser
                    // and the null check both read.
                    jp.nextToken();
                
                    // A JSON null value stays null, so that entry never enters the map.
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        // The element parser has to finish on the value's last token. Only then
                        // does the loop's next nextToken land on the following key or on the
                        // closing brace.
                        value = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                    }
                    // Both parts are required, so {"5": null} adds nothing. With duplicate keys
                    // such as {"5": {...}, "5": {...}}, HashMap.put keeps the later value.
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            // Assigned even when empty, which marks the field as present in the input.
            instance.items = resDctionary;
        
        }
        
        else
        if ("buckets".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyInventoryBucketDefinition> resDctionary = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyInventoryBucketDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        // A key of "-1" parses to -1L and is kept, because negative ids pass
                        // Long.parseLong.
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.buckets = resDctionary;
        
        }
        
        else
        if ("stats".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyStatDefinition> resDctionary = new HashMap<Long, BnetDestinyStatDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyStatDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyStatDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.stats = resDctionary;
        
        }
        
        else
        if ("perks".equals(fieldName)) {
            
            
            Map<Long, BnetDestinySandboxPerkDefinition> resDctionary = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinySandboxPerkDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.perks = resDctionary;
        
        }
        
        else
        if ("talentGrids".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyTalentGridDefinition> resDctionary = new HashMap<Long, BnetDestinyTalentGridDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyTalentGridDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.talentGrids = resDctionary;
        
        }
        
        else
        if ("statGroups".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyStatGroupDefinition> resDctionary = new HashMap<Long, BnetDestinyStatGroupDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyStatGroupDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.statGroups = resDctionary;
        
        }
        
        else
        if ("progressionMappings".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyProgressionMappingDefinition> resDctionary = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyProgressionMappingDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.progressionMappings = resDctionary;
        
        }
        
        else
        if ("itemCategories".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyItemCategoryDefinition> resDctionary = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyItemCategoryDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.itemCategories = resDctionary;
        
        }
        
        else
        if ("sources".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyRewardSourceDefinition> resDctionary = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyRewardSourceDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.sources = resDctionary;
        
        }
        
        else
        if ("objectives".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyObjectiveDefinition> resDctionary = new HashMap<Long, BnetDestinyObjectiveDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyObjectiveDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.objectives = resDctionary;
        
        }
        
        else
        if ("progressions".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyProgressionDefinition> resDctionary = new HashMap<Long, BnetDestinyProgressionDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyProgressionDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyProgressionDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.progressions = resDctionary;
        
        }
        
        else
        if ("damageTypes".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyDamageTypeDefinition> resDctionary = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyDamageTypeDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.damageTypes = resDctionary;
        
        }
        
        else
        if ("materialRequirements".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyMaterialRequirement> resDctionary = new HashMap<Long, BnetDestinyMaterialRequirement>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyMaterialRequirement value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyMaterialRequirement.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.materialRequirements = resDctionary;
        
        }
        
        else
        if ("unlockValues".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyUnlockValueDefinition> resDctionary = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyUnlockValueDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.unlockValues = resDctionary;
        
        }
        
        else
        if ("vendorDetails".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyVendorDefinition> resDctionary = new HashMap<Long, BnetDestinyVendorDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyVendorDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyVendorDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.vendorDetails = resDctionary;
        
        }
        
        else
        if ("locations".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyLocationDefinition> resDctionary = new HashMap<Long, BnetDestinyLocationDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyLocationDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyLocationDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.locations = resDctionary;
        
        }
        
        else
        if ("factions".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyFactionDefinition> resDctionary = new HashMap<Long, BnetDestinyFactionDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyFactionDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyFactionDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.factions = resDctionary;
        
        }
        
        else
        if ("events".equals(fieldName)) {
            
            
            Map<Long, BnetDestinySpecialEventDefinition> resDctionary = new HashMap<Long, BnetDestinySpecialEventDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinySpecialEventDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.events = resDctionary;
        
        }
        
        else
        if ("vendorCategories".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyVendorCategoryDefinition> resDctionary = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyVendorCategoryDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.vendorCategories = resDctionary;
        
        }
        
        else
        if ("vendorSummaries".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyVendorSummaryDefinition> resDctionary = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyVendorSummaryDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.vendorSummaries = resDctionary;
        
        }
        
        else
        if ("destinations".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyDestinationDefinition> resDctionary = new HashMap<Long, BnetDestinyDestinationDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyDestinationDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyDestinationDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.destinations = resDctionary;
        
        }
        
        else
        if ("activities".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyActivityDefinition> resDctionary = new HashMap<Long, BnetDestinyActivityDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyActivityDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.activities = resDctionary;
        
        }
        
        else
        if ("books".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyDirectorBookDefinition> resDctionary = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyDirectorBookDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.books = resDctionary;
        
        }
        
        else
        if ("places".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyPlaceDefinition> resDctionary = new HashMap<Long, BnetDestinyPlaceDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyPlaceDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyPlaceDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.places = resDctionary;
        
        }
        
        else
        if ("activityTypes".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyActivityTypeDefinition> resDctionary = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyActivityTypeDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.activityTypes = resDctionary;
        
        }
        
        else
        if ("activityBundles".equals(fieldName)) {
            
            
            Map<Long, BnetDestinyActivityBundleDefinition> resDctionary = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
            if ( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
                while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                
                    Long key = null;
                    BnetDestinyActivityBundleDefinition value = null;
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        key = null;
                    } else {
                        key = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                
                    if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        value = null;
                    } else {
                        value = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                    }
                    if (key != null && value != null) {
                        resDctionary.put(key, value);
                    }
                }
            }
            instance.activityBundles = resDctionary;
        
        }
        
        else
        {
            // No name matched. The parser has not moved, so the caller's skipChildren still sees
            // the value's first token and can skip all of it.
            return false;
        }
        
        // Reached only after one of the twenty-six maps has been replaced.
        return true;
    }

    /**
     * Holds no state, so this one instance can be shared by every caller.
     */
    public final static Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts parseFromJson to the ClassDeserializer interface. The same parser-position
     * precondition applies to it.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyInventorySummary> {

        /**
         * Returns null both when the current token is not START_OBJECT and when IOException or
         * JSONException is caught, so a caller cannot tell the two apart. A NumberFormatException
         * from a non-numeric key is not caught here and reaches the caller.
         */
        @Override
        public BnetDefinitionSetDestinyInventorySummary deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyInventorySummary parsedInstance = null;
            try {
                parsedInstance = BnetDefinitionSetDestinyInventorySummary.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The failure is only printed; the null assigned above is what gets returned.
                e.printStackTrace();
            }
            return parsedInstance;
        }
    };

    /**
     * Produces complete JSON text; object must be non-null because its fields are read directly.
     * Sections are always written in the fixed order below, items first and activityBundles last.
     * Entries inside a section follow HashMap iteration order, which is not sorted by id.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyInventorySummary object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passing true makes the inner method write the outer braces, so the result is a
        // standalone object.
        BnetDefinitionSetDestinyInventorySummary.serializeToJson(jsonGenerator, object, true);
        // Closing the generator flushes its buffered output into the writer. The text is therefore
        // read only after this call.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With isRoot false the fields go into an object the caller has already started, and the
     * caller writes the closing brace. This lets the sections sit alongside the caller's own
     * fields.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDefinitionSetDestinyInventorySummary object, boolean isRoot) throws IOException {
        if (isRoot) {
            jsonGenerator.writeStartObject();
        }
        

        // A null map is left out entirely, while an empty map writes "items":{}. Reading that text
        // back gives an empty map again, and an absent section stays null.
        if (object.items != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                    // Each key must be non-null because its toString is called. Long.toString
                    // gives 42L as "42" and -7L as "-7", which Long.parseLong reads back to the
                    // same values.
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    // The element is written with isRoot true, so each value gets its own braces,
                    // matching the object the reader expects for every entry.
                    BnetDestinyInventoryItemDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The buckets section is written only when the map is set, with one nested object per id.
        if (object.buckets != null) {
            jsonGenerator.writeFieldName("buckets");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The stats section; an empty map still produces "stats":{}.
        if (object.stats != null) {
            jsonGenerator.writeFieldName("stats");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyStatDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The perks section, with each value written by
        // BnetDestinySandboxPerkDefinition.serializeToJson.
        if (object.perks != null) {
            jsonGenerator.writeFieldName("perks");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinySandboxPerkDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The talentGrids section, keyed by each id's decimal text.
        if (object.talentGrids != null) {
            jsonGenerator.writeFieldName("talentGrids");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyTalentGridDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The statGroups section, omitted when the field is null.
        if (object.statGroups != null) {
            jsonGenerator.writeFieldName("statGroups");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyStatGroupDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The progressionMappings section, written under the same name the reader matches.
        if (object.progressionMappings != null) {
            jsonGenerator.writeFieldName("progressionMappings");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyProgressionMappingDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The itemCategories section, with values written through
        // BnetDestinyItemCategoryDefinition.serializeToJson.
        if (object.itemCategories != null) {
            jsonGenerator.writeFieldName("itemCategories");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyItemCategoryDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The sources section; each entry becomes "id": {...}.
        if (object.sources != null) {
            jsonGenerator.writeFieldName("sources");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyRewardSourceDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The objectives section, omitted when null and written as {} when empty.
        if (object.objectives != null) {
            jsonGenerator.writeFieldName("objectives");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyObjectiveDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The progressions section, with each value wrapped in its own braces.
        if (object.progressions != null) {
            jsonGenerator.writeFieldName("progressions");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyProgressionDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The damageTypes section, keyed by decimal id text.
        if (object.damageTypes != null) {
            jsonGenerator.writeFieldName("damageTypes");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyDamageTypeDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The materialRequirements section, with values written through
        // BnetDestinyMaterialRequirement.serializeToJson.
        if (object.materialRequirements != null) {
            jsonGenerator.writeFieldName("materialRequirements");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyMaterialRequirement.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The unlockValues section, written only when the map is non-null.
        if (object.unlockValues != null) {
            jsonGenerator.writeFieldName("unlockValues");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyUnlockValueDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The vendorDetails section, under the same name the parser recognises for vendor
        // definitions.
        if (object.vendorDetails != null) {
            jsonGenerator.writeFieldName("vendorDetails");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyVendorDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The locations section, one nested object per entry.
        if (object.locations != null) {
            jsonGenerator.writeFieldName("locations");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyLocationDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The factions section, keyed by each id's Long.toString text.
        if (object.factions != null) {
            jsonGenerator.writeFieldName("factions");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyFactionDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The events section, written under "events".
        if (object.events != null) {
            jsonGenerator.writeFieldName("events");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinySpecialEventDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The vendorCategories section, omitted when null.
        if (object.vendorCategories != null) {
            jsonGenerator.writeFieldName("vendorCategories");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyVendorCategoryDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The vendorSummaries section, with each value written through
        // BnetDestinyVendorSummaryDefinition.serializeToJson.
        if (object.vendorSummaries != null) {
            jsonGenerator.writeFieldName("vendorSummaries");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyVendorSummaryDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The destinations section; entry order follows the map's iteration.
        if (object.destinations != null) {
            jsonGenerator.writeFieldName("destinations");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyDestinationDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The activities section, one nested object per id.
        if (object.activities != null) {
            jsonGenerator.writeFieldName("activities");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyActivityDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The books section, written under "books".
        if (object.books != null) {
            jsonGenerator.writeFieldName("books");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyDirectorBookDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The places section, omitted when the field is null.
        if (object.places != null) {
            jsonGenerator.writeFieldName("places");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyPlaceDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The activityTypes section, keyed by decimal id text.
        if (object.activityTypes != null) {
            jsonGenerator.writeFieldName("activityTypes");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyActivityTypeDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        

        // The activityBundles section, the last one written before the optional closing brace.
        if (object.activityBundles != null) {
            jsonGenerator.writeFieldName("activityBundles");
            jsonGenerator.writeStartObject();
            {
                for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                    jsonGenerator.writeFieldName(element.getKey().toString());
                    BnetDestinyActivityBundleDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
                }
            }
            jsonGenerator.writeEndObject();
        }
        
        // Closes the object only when this call opened it, so the braces stay balanced for both
        // root and embedded use.
        if (isRoot) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns the same JSON text as serializeToJson. If that throws IOException, it returns null
     * after logging a warning under a tag that is the class name.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDefinitionSetDestinyInventorySummary.serializeToJson(this);
        } catch (IOException e) {
            // The message does not include the exception, so its cause is not logged.
            Log.w("BnetDefinitionSetDestinyInventorySummary", "Failed to serialize ");
        }
        return result;
    }
}
