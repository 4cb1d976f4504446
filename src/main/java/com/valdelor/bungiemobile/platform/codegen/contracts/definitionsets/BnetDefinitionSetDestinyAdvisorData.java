/*
 * Converts between a JSON object of definition tables and an in-memory set of maps, one map per
 * table, each keyed by a Long parsed from the JSON field name. Reading starts at parseFromJson,
 * which walks the top-level fields and hands each one to processSingleField. That method builds a
 * fresh HashMap for a recognized field, delegates each entry's value to the matching definition
 * type's own parseFromJson, and stores the map on the instance. Writing runs the other way:
 * serializeToJson emits each non-null map as a nested object whose field names are the keys'
 * decimal strings. toString and the nested Deserializer wrap these two paths, turning IOException
 * (and, for Deserializer, JSONException) into a logged or printed failure and a null result.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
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
import java.util.Map;

import org.json.JSONException;

/**
 * Each public map field stays null until processSingleField sees its JSON key, so a parsed
 * instance distinguishes "key absent" (null) from "key present but empty or not an object" (empty
 * map). The serializer relies on that distinction, omitting null maps entirely while still writing
 * empty ones as {}.
 */
public class BnetDefinitionSetDestinyAdvisorData extends BnetDataModel {

    /**
     * Deserializer holds no fields, so this single shared instance can serve every caller that
     * needs a ClassDeserializer for this type.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    ///
    // Fields
    ///
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    /**
     * Keyed by the Long parsed from each field name under "buckets"; entries whose value was JSON
     * null never reach this map.
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    /**
     * Filled from the "items" key; values come from
     * BnetDestinyInventoryItemDefinition.parseFromJson and keys from Long.parseLong on the field
     * names.
     */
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
    /**
     * Filled from the JSON key "flags", not a key named after the value type, so the JSON name and
     * the Java type name differ here.
     */
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;
    public Map<Long, BnetDestinyScriptedSkullDefinition> scriptedSkulls;
    public Map<Long, BnetDestinyEnemyRaceDefinition> enemyRaces;
    public Map<Long, BnetDestinyRecordBookDefinition> recordBooks;
    /**
     * Last field handled by both the parser switch and the serializer; new tables need a field
     * here, a case in processSingleField and a block in serializeToJson, in that pairing.
     */
    public Map<Long, BnetDestinyRecordDefinition> records;

    ///
    // Methods
    ///
    public static BnetDefinitionSetDestinyAdvisorData parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The instance is created before the token check, so on the early return below it is
        // simply discarded and the caller gets null rather than an empty object.
        BnetDefinitionSetDestinyAdvisorData instance = new BnetDefinitionSetDestinyAdvisorData();
        // The parser must already be positioned on the object's opening brace; callers advance to
        // that token before calling. Any other current token, such as VALUE_NULL or START_ARRAY,
        // is treated as "no object here".
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // For START_ARRAY this skips past the matching end so the caller's parser is left
            // after the whole value; for a scalar or null token it leaves the parser where it is.
            jp.skipChildren();
            return null;
        }
        // Each iteration starts by moving to the next FIELD_NAME; reaching the object's END_OBJECT
        // ends the loop, so an empty object {} yields an instance with every map still null.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // The name is read while the parser is still on FIELD_NAME, before the next call moves
            // it onto the value.
            String field = jp.getCurrentName();
            // Moves onto the field's value, which is the position processSingleField expects for
            // every case.
            jp.nextToken();
            // The boolean result is ignored: unknown keys and known keys are both followed by the
            // same skipChildren step.
            processSingleField(instance, field, jp);
            // For an unknown key whose value is an object or array, this skips the whole nested
            // value so the next nextToken lands on the following field name. After a known key the
            // parser already sits on the map's END_OBJECT, where skipChildren does nothing; after
            // a scalar value it also does nothing.
            jp.skipChildren();
        }
        // Fields that appeared in the JSON hold maps; the rest remain null.
        return instance;
    }

    /**
     * Expects the parser on the value token of fieldName and returns true only for the keys listed
     * in the cases, false for anything else without moving the parser. A recognized key always
     * replaces the target field with a newly built map, so calling this twice for the same key
     * keeps only the second map, with no merging.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAdvisorData instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
          // Template for every case below: create an empty HashMap, and only if the value is an
          // object, read key/value pairs until the object's END_OBJECT, keeping pairs whose key
          // and value are both non-null.
          case "vendorDetails": {
            // The map exists even when the value is not an object, so {"vendorDetails": null} or
            // {"vendorDetails": 5} leaves vendorDetails as an empty map, not null.
            Map<Long, BnetDestinyVendorDefinition> _vendorDetails = new java.util.HashMap<>();
            // A non-object value such as an array skips the loop; the parser stays on START_ARRAY
            // and the caller's skipChildren then passes over the array.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                // Inside the loop the current token is the entry's FIELD_NAME; the loop relies on
                // each value parser leaving the parser on that value's last token so this
                // nextToken reaches the next name or the closing brace.
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_vendorDetails;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_vendorDetails = null;

                    } else {
                        // getText returns the field name, so "3159615086" becomes 3159615086L. A
                        // name that is not a decimal long, such as "abc" or "9223372036854775808"
                        // (one past Long.MAX_VALUE), makes Long.parseLong throw
                        // NumberFormatException, which propagates out of this method and out of
                        // parseFromJson.
                        key_vendorDetails = Long.parseLong(jp.getText());
                    }
                    // Advances from the field name to the entry's value so the checks below look
                    // at the value token.
                    jp.nextToken();
                    BnetDestinyVendorDefinition value_vendorDetails;
                    // A JSON null value is recognized here rather than passed to the value parser,
                    // and the entry is then dropped by the check below.
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_vendorDetails =  null;
                    } else {
                        // The value type's parseFromJson consumes the whole nested object; its
                        // result may itself be null, which the check below also drops.
                        value_vendorDetails = BnetDestinyVendorDefinition.parseFromJson(jp);
                    }
                    // Both parts must be present; for {"1": {...}, "2": null} only key 1L ends up
                    // in the map.
                    if (key_vendorDetails != null && value_vendorDetails != null)
                    {
                        // HashMap.put replaces an earlier value, so for a repeated field name like
                        // {"7": A, "7": B} the map keeps 7L mapped to B's parsed definition.
                        _vendorDetails.put(key_vendorDetails, value_vendorDetails);
                    }
                }
            }
            // Assigned after the loop finishes, so a NumberFormatException or IOException mid-map
            // leaves the previous value of vendorDetails untouched.
            instance.vendorDetails = _vendorDetails;
            // Returning true tells the caller the key was recognized; the parser now sits on the
            // map's END_OBJECT (or on the non-object value).
            return true;
          }
          // Same pattern as vendorDetails, into buckets with BnetDestinyInventoryBucketDefinition
          // values; {"buckets": {"1": {...}, "2": {...}}} yields keys 1L and 2L.
          case "buckets": {
            Map<Long, BnetDestinyInventoryBucketDefinition> _buckets = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_buckets;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_buckets = null;

                    } else {
                        // Long.parseLong accepts a leading sign, so "-7" becomes -7L and "+7"
                        // becomes 7L; the serializer writes both back without a plus sign.
                        key_buckets = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyInventoryBucketDefinition value_buckets;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_buckets =  null;
                    } else {
                        value_buckets = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                    }
                    if (key_buckets != null && value_buckets != null)
                    {
                        _buckets.put(key_buckets, value_buckets);
                    }
                }
            }
            instance.buckets = _buckets;
            return true;
          }
          // Same pattern into items; an empty object {"items": {}} exits the loop on the first
          // nextToken and stores an empty map.
          case "items": {
            Map<Long, BnetDestinyInventoryItemDefinition> _items = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_items;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_items = null;

                    } else {
                        // Leading zeros are accepted, so "007" parses to 7L and is written back as
                        // "7" by the serializer; two names that differ only this way collide and
                        // the later one wins.
                        key_items = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyInventoryItemDefinition value_items;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_items =  null;
                    } else {
                        value_items = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                    }
                    if (key_items != null && value_items != null)
                    {
                        _items.put(key_items, value_items);
                    }
                }
            }
            instance.items = _items;
            return true;
          }
          // Same pattern into stats with BnetDestinyStatDefinition values; keys with surrounding
          // spaces such as " 12" are not trimmed and make Long.parseLong throw.
          case "stats": {
            Map<Long, BnetDestinyStatDefinition> _stats = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_stats;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_stats = null;

                    } else {
                        key_stats = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyStatDefinition value_stats;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_stats =  null;
                    } else {
                        value_stats = BnetDestinyStatDefinition.parseFromJson(jp);
                    }
                    if (key_stats != null && value_stats != null)
                    {
                        _stats.put(key_stats, value_stats);
                    }
                }
            }
            instance.stats = _stats;
            return true;
          }
          // Same pattern into perks with BnetDestinySandboxPerkDefinition values; a decimal name
          // like "5.0" is not a long and throws NumberFormatException.
          case "perks": {
            Map<Long, BnetDestinySandboxPerkDefinition> _perks = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_perks;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_perks = null;

                    } else {
                        key_perks = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinySandboxPerkDefinition value_perks;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_perks =  null;
                    } else {
                        value_perks = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                    }
                    if (key_perks != null && value_perks != null)
                    {
                        _perks.put(key_perks, value_perks);
                    }
                }
            }
            instance.perks = _perks;
            return true;
          }
          // Same pattern into talentGrids; the map is assigned only after every entry has been
          // read, so a failure on a later entry leaves talentGrids as it was.
          case "talentGrids": {
            Map<Long, BnetDestinyTalentGridDefinition> _talentGrids = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_talentGrids;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_talentGrids = null;

                    } else {
                        key_talentGrids = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyTalentGridDefinition value_talentGrids;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_talentGrids =  null;
                    } else {
                        // Runs only for non-null values; the nested parser receives the parser
                        // positioned on the value's first token.
                        value_talentGrids = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                    }
                    if (key_talentGrids != null && value_talentGrids != null)
                    {
                        _talentGrids.put(key_talentGrids, value_talentGrids);
                    }
                }
            }
            instance.talentGrids = _talentGrids;
            return true;
          }
          // Same pattern into statGroups with BnetDestinyStatGroupDefinition values; a JSON array
          // here leaves statGroups as an empty map and the array is skipped by the caller.
          case "statGroups": {
            Map<Long, BnetDestinyStatGroupDefinition> _statGroups = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_statGroups;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_statGroups = null;

                    } else {
                        key_statGroups = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyStatGroupDefinition value_statGroups;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_statGroups =  null;
                    } else {
                        value_statGroups = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                    }
                    if (key_statGroups != null && value_statGroups != null)
                    {
                        _statGroups.put(key_statGroups, value_statGroups);
                    }
                }
            }
            instance.statGroups = _statGroups;
            return true;
          }
          // Same pattern into progressionMappings; each kept entry pairs a parsed Long key with a
          // non-null BnetDestinyProgressionMappingDefinition.
          case "progressionMappings": {
            Map<Long, BnetDestinyProgressionMappingDefinition> _progressionMappings = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_progressionMappings;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_progressionMappings = null;

                    } else {
                        key_progressionMappings = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyProgressionMappingDefinition value_progressionMappings;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_progressionMappings =  null;
                    } else {
                        value_progressionMappings = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                    }
                    if (key_progressionMappings != null && value_progressionMappings != null)
                    {
                        _progressionMappings.put(key_progressionMappings, value_progressionMappings);
                    }
                }
            }
            instance.progressionMappings = _progressionMappings;
            return true;
          }
          // Same pattern into itemCategories; a value given as a string, for example
          // "itemCategories": "x", stores an empty map because only START_OBJECT enters the loop.
          case "itemCategories": {
            Map<Long, BnetDestinyItemCategoryDefinition> _itemCategories = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_itemCategories;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_itemCategories = null;

                    } else {
                        key_itemCategories = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyItemCategoryDefinition value_itemCategories;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_itemCategories =  null;
                    } else {
                        value_itemCategories = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                    }
                    if (key_itemCategories != null && value_itemCategories != null)
                    {
                        _itemCategories.put(key_itemCategories, value_itemCategories);
                    }
                }
            }
            instance.itemCategories = _itemCategories;
            return true;
          }
          // Same pattern into sources, whose values are BnetDestinyRewardSourceDefinition; the
          // JSON key is "sources" even though the type name says reward source.
          case "sources": {
            Map<Long, BnetDestinyRewardSourceDefinition> _sources = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_sources;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_sources = null;

                    } else {
                        key_sources = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyRewardSourceDefinition value_sources;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_sources =  null;
                    } else {
                        value_sources = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                    }
                    if (key_sources != null && value_sources != null)
                    {
                        _sources.put(key_sources, value_sources);
                    }
                }
            }
            instance.sources = _sources;
            return true;
          }
          // Same pattern into objectives with BnetDestinyObjectiveDefinition values; for {"10":
          // {...}, "11": null, "12": {...}} the map holds 10L and 12L.
          case "objectives": {
            Map<Long, BnetDestinyObjectiveDefinition> _objectives = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_objectives;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_objectives = null;

                    } else {
                        key_objectives = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyObjectiveDefinition value_objectives;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_objectives =  null;
                    } else {
                        value_objectives = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                    }
                    if (key_objectives != null && value_objectives != null)
                    {
                        _objectives.put(key_objectives, value_objectives);
                    }
                }
            }
            instance.objectives = _objectives;
            return true;
          }
          // Same pattern into progressions with BnetDestinyProgressionDefinition values, separate
          // from the progressionMappings table above.
          case "progressions": {
            Map<Long, BnetDestinyProgressionDefinition> _progressions = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_progressions;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_progressions = null;

                    } else {
                        key_progressions = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyProgressionDefinition value_progressions;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_progressions =  null;
                    } else {
                        value_progressions = BnetDestinyProgressionDefinition.parseFromJson(jp);
                    }
                    if (key_progressions != null && value_progressions != null)
                    {
                        _progressions.put(key_progressions, value_progressions);
                    }
                }
            }
            instance.progressions = _progressions;
            return true;
          }
          // Same pattern into damageTypes; the key text is parsed as signed 64-bit, so names up to
          // 9223372036854775807 are accepted.
          case "damageTypes": {
            Map<Long, BnetDestinyDamageTypeDefinition> _damageTypes = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_damageTypes;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_damageTypes = null;

                    } else {
                        key_damageTypes = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyDamageTypeDefinition value_damageTypes;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_damageTypes =  null;
                    } else {
                        value_damageTypes = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                    }
                    if (key_damageTypes != null && value_damageTypes != null)
                    {
                        _damageTypes.put(key_damageTypes, value_damageTypes);
                    }
                }
            }
            instance.damageTypes = _damageTypes;
            return true;
          }
          // Same pattern into materialRequirements, whose values are
          // BnetDestinyMaterialRequirement rather than a type named as a definition.
          case "materialRequirements": {
            Map<Long, BnetDestinyMaterialRequirement> _materialRequirements = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_materialRequirements;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_materialRequirements = null;

                    } else {
                        key_materialRequirements = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyMaterialRequirement value_materialRequirements;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_materialRequirements =  null;
                    } else {
                        value_materialRequirements = BnetDestinyMaterialRequirement.parseFromJson(jp);
                    }
                    if (key_materialRequirements != null && value_materialRequirements != null)
                    {
                        _materialRequirements.put(key_materialRequirements, value_materialRequirements);
                    }
                }
            }
            instance.materialRequirements = _materialRequirements;
            return true;
          }
          // Same pattern into unlockValues with BnetDestinyUnlockValueDefinition values; a
          // repeated top-level "unlockValues" key replaces the whole earlier map.
          case "unlockValues": {
            Map<Long, BnetDestinyUnlockValueDefinition> _unlockValues = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_unlockValues;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_unlockValues = null;

                    } else {
                        key_unlockValues = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyUnlockValueDefinition value_unlockValues;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_unlockValues =  null;
                    } else {
                        value_unlockValues = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                    }
                    if (key_unlockValues != null && value_unlockValues != null)
                    {
                        _unlockValues.put(key_unlockValues, value_unlockValues);
                    }
                }
            }
            instance.unlockValues = _unlockValues;
            return true;
          }
          // Same pattern into locations with BnetDestinyLocationDefinition values, kept distinct
          // from destinations and places below.
          case "locations": {
            Map<Long, BnetDestinyLocationDefinition> _locations = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_locations;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_locations = null;

                    } else {
                        key_locations = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyLocationDefinition value_locations;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_locations =  null;
                    } else {
                        value_locations = BnetDestinyLocationDefinition.parseFromJson(jp);
                    }
                    if (key_locations != null && value_locations != null)
                    {
                        _locations.put(key_locations, value_locations);
                    }
                }
            }
            instance.locations = _locations;
            return true;
          }
          // Same pattern into destinations; after the loop the parser rests on this map's
          // END_OBJECT, so the caller's skipChildren has nothing to skip.
          case "destinations": {
            Map<Long, BnetDestinyDestinationDefinition> _destinations = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_destinations;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_destinations = null;

                    } else {
                        key_destinations = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyDestinationDefinition value_destinations;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_destinations =  null;
                    } else {
                        value_destinations = BnetDestinyDestinationDefinition.parseFromJson(jp);
                    }
                    if (key_destinations != null && value_destinations != null)
                    {
                        _destinations.put(key_destinations, value_destinations);
                    }
                }
            }
            instance.destinations = _destinations;
            return true;
          }
          // Same pattern into activities with BnetDestinyActivityDefinition values; a
          // NumberFormatException from a bad key is not caught here and aborts the whole parse.
          case "activities": {
            Map<Long, BnetDestinyActivityDefinition> _activities = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_activities;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_activities = null;

                    } else {
                        key_activities = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyActivityDefinition value_activities;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_activities =  null;
                    } else {
                        value_activities = BnetDestinyActivityDefinition.parseFromJson(jp);
                    }
                    if (key_activities != null && value_activities != null)
                    {
                        _activities.put(key_activities, value_activities);
                    }
                }
            }
            instance.activities = _activities;
            return true;
          }
          // Same pattern into books, whose values are BnetDestinyDirectorBookDefinition; the JSON
          // key is the short name "books".
          case "books": {
            Map<Long, BnetDestinyDirectorBookDefinition> _books = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_books;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_books = null;

                    } else {
                        key_books = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyDirectorBookDefinition value_books;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_books =  null;
                    } else {
                        value_books = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                    }
                    if (key_books != null && value_books != null)
                    {
                        _books.put(key_books, value_books);
                    }
                }
            }
            instance.books = _books;
            return true;
          }
          // Same pattern into places with BnetDestinyPlaceDefinition values; entries with JSON
          // null values are silently omitted.
          case "places": {
            Map<Long, BnetDestinyPlaceDefinition> _places = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_places;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_places = null;

                    } else {
                        key_places = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyPlaceDefinition value_places;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_places =  null;
                    } else {
                        value_places = BnetDestinyPlaceDefinition.parseFromJson(jp);
                    }
                    if (key_places != null && value_places != null)
                    {
                        _places.put(key_places, value_places);
                    }
                }
            }
            instance.places = _places;
            return true;
          }
          // Same pattern into activityTypes; an empty object stores an empty map, which the
          // serializer later writes back as {}.
          case "activityTypes": {
            Map<Long, BnetDestinyActivityTypeDefinition> _activityTypes = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_activityTypes;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_activityTypes = null;

                    } else {
                        key_activityTypes = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyActivityTypeDefinition value_activityTypes;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_activityTypes =  null;
                    } else {
                        value_activityTypes = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                    }
                    if (key_activityTypes != null && value_activityTypes != null)
                    {
                        _activityTypes.put(key_activityTypes, value_activityTypes);
                    }
                }
            }
            instance.activityTypes = _activityTypes;
            return true;
          }
          // Same pattern into activityBundles with BnetDestinyActivityBundleDefinition values.
          case "activityBundles": {
            Map<Long, BnetDestinyActivityBundleDefinition> _activityBundles = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_activityBundles;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_activityBundles = null;

                    } else {
                        key_activityBundles = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyActivityBundleDefinition value_activityBundles;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_activityBundles =  null;
                    } else {
                        value_activityBundles = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                    }
                    if (key_activityBundles != null && value_activityBundles != null)
                    {
                        _activityBundles.put(key_activityBundles, value_activityBundles);
                    }
                }
            }
            instance.activityBundles = _activityBundles;
            return true;
          }
          // Same pattern into factions with BnetDestinyFactionDefinition values; for a repeated
          // name the last occurrence's value is kept.
          case "factions": {
            Map<Long, BnetDestinyFactionDefinition> _factions = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_factions;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_factions = null;

                    } else {
                        key_factions = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyFactionDefinition value_factions;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_factions =  null;
                    } else {
                        value_factions = BnetDestinyFactionDefinition.parseFromJson(jp);
                    }
                    if (key_factions != null && value_factions != null)
                    {
                        _factions.put(key_factions, value_factions);
                    }
                }
            }
            instance.factions = _factions;
            return true;
          }
          // Same pattern into events, whose values are BnetDestinySpecialEventDefinition; the JSON
          // key is "events".
          case "events": {
            Map<Long, BnetDestinySpecialEventDefinition> _events = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_events;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_events = null;

                    } else {
                        key_events = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinySpecialEventDefinition value_events;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_events =  null;
                    } else {
                        value_events = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                    }
                    if (key_events != null && value_events != null)
                    {
                        _events.put(key_events, value_events);
                    }
                }
            }
            instance.events = _events;
            return true;
          }
          // Same pattern into vendorCategories with BnetDestinyVendorCategoryDefinition values,
          // separate from vendorDetails and vendorSummaries.
          case "vendorCategories": {
            Map<Long, BnetDestinyVendorCategoryDefinition> _vendorCategories = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_vendorCategories;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_vendorCategories = null;

                    } else {
                        key_vendorCategories = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyVendorCategoryDefinition value_vendorCategories;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_vendorCategories =  null;
                    } else {
                        value_vendorCategories = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                    }
                    if (key_vendorCategories != null && value_vendorCategories != null)
                    {
                        _vendorCategories.put(key_vendorCategories, value_vendorCategories);
                    }
                }
            }
            instance.vendorCategories = _vendorCategories;
            return true;
          }
          // Same pattern into vendorSummaries with BnetDestinyVendorSummaryDefinition values.
          case "vendorSummaries": {
            Map<Long, BnetDestinyVendorSummaryDefinition> _vendorSummaries = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_vendorSummaries;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_vendorSummaries = null;

                    } else {
                        key_vendorSummaries = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyVendorSummaryDefinition value_vendorSummaries;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_vendorSummaries =  null;
                    } else {
                        value_vendorSummaries = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                    }
                    if (key_vendorSummaries != null && value_vendorSummaries != null)
                    {
                        _vendorSummaries.put(key_vendorSummaries, value_vendorSummaries);
                    }
                }
            }
            instance.vendorSummaries = _vendorSummaries;
            return true;
          }
          // Same pattern into flags, whose values are BnetDestinyUnlockFlagDefinition; the short
          // JSON key "flags" is what the serializer writes back.
          case "flags": {
            Map<Long, BnetDestinyUnlockFlagDefinition> _flags = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_flags;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_flags = null;

                    } else {
                        key_flags = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyUnlockFlagDefinition value_flags;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_flags =  null;
                    } else {
                        value_flags = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                    }
                    if (key_flags != null && value_flags != null)
                    {
                        _flags.put(key_flags, value_flags);
                    }
                }
            }
            instance.flags = _flags;
            return true;
          }
          // Same pattern into scriptedSkulls with BnetDestinyScriptedSkullDefinition values.
          case "scriptedSkulls": {
            Map<Long, BnetDestinyScriptedSkullDefinition> _scriptedSkulls = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_scriptedSkulls;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_scriptedSkulls = null;

                    } else {
                        key_scriptedSkulls = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyScriptedSkullDefinition value_scriptedSkulls;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_scriptedSkulls =  null;
                    } else {
                        value_scriptedSkulls = BnetDestinyScriptedSkullDefinition.parseFromJson(jp);
                    }
                    if (key_scriptedSkulls != null && value_scriptedSkulls != null)
                    {
                        _scriptedSkulls.put(key_scriptedSkulls, value_scriptedSkulls);
                    }
                }
            }
            instance.scriptedSkulls = _scriptedSkulls;
            return true;
          }
          // Same pattern into enemyRaces with BnetDestinyEnemyRaceDefinition values.
          case "enemyRaces": {
            Map<Long, BnetDestinyEnemyRaceDefinition> _enemyRaces = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_enemyRaces;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_enemyRaces = null;

                    } else {
                        key_enemyRaces = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyEnemyRaceDefinition value_enemyRaces;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_enemyRaces =  null;
                    } else {
                        value_enemyRaces = BnetDestinyEnemyRaceDefinition.parseFromJson(jp);
                    }
                    if (key_enemyRaces != null && value_enemyRaces != null)
                    {
                        _enemyRaces.put(key_enemyRaces, value_enemyRaces);
                    }
                }
            }
            instance.enemyRaces = _enemyRaces;
            return true;
          }
          // Same pattern into recordBooks with BnetDestinyRecordBookDefinition values, separate
          // from records below.
          case "recordBooks": {
            Map<Long, BnetDestinyRecordBookDefinition> _recordBooks = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_recordBooks;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_recordBooks = null;

                    } else {
                        key_recordBooks = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyRecordBookDefinition value_recordBooks;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_recordBooks =  null;
                    } else {
                        value_recordBooks = BnetDestinyRecordBookDefinition.parseFromJson(jp);
                    }
                    if (key_recordBooks != null && value_recordBooks != null)
                    {
                        _recordBooks.put(key_recordBooks, value_recordBooks);
                    }
                }
            }
            instance.recordBooks = _recordBooks;
            return true;
          }
          // Last recognized key: same pattern into records with BnetDestinyRecordDefinition
          // values.
          case "records": {
            Map<Long, BnetDestinyRecordDefinition> _records = new java.util.HashMap<>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT)
            {
                while (jp.nextToken() != JsonToken.END_OBJECT)
                {
                    Long key_records;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        key_records = null;

                    } else {
                        key_records = Long.parseLong(jp.getText());
                    }
                    jp.nextToken();
                    BnetDestinyRecordDefinition value_records;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        value_records =  null;
                    } else {
                        value_records = BnetDestinyRecordDefinition.parseFromJson(jp);
                    }
                    if (key_records != null && value_records != null)
                    {
                        _records.put(key_records, value_records);
                    }
                }
            }
            instance.records = _records;
            return true;
          }
          // Unrecognized keys leave the instance and parser untouched; parseFromJson's
          // skipChildren then discards their values, so extra JSON keys are tolerated.
          default: {
            return false;
          }
        }
    }

    /**
     * Produces a complete JSON object string. The generator comes from
     * JsonFactoryHolder.APP_FACTORY and writes into an in-memory StringWriter, so no other stream
     * is involved.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAdvisorData object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        // Passing true makes the overload below emit the surrounding braces, giving a standalone
        // object.
        serializeToJson(jsonGenerator, object, true);

        // Closing the generator flushes its buffered output into the StringWriter; reading the
        // writer before this could return truncated JSON.
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * With writeStartAndEndObject false, only the fields are written, so a caller that has already
     * opened an object can add these fields into it and close it itself. Maps are written in
     * declaration order, and null maps are left out entirely, matching the parser's
     * null-when-absent behaviour.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDefinitionSetDestinyAdvisorData object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject();
        }
        // A null map is omitted, while an empty map is written as "vendorDetails": {}, so a
        // parse-then-serialize round trip keeps the difference between absent and empty keys.
        if (object.vendorDetails != null) {
            jsonGenerator.writeFieldName("vendorDetails");
            jsonGenerator.writeStartObject();
            // Entries come out in HashMap iteration order, which need not match the order of the
            // JSON that was parsed.
            for (Map.Entry<Long, BnetDestinyVendorDefinition> kv : object.vendorDetails.entrySet()) {
                // Long.toString gives the plain decimal form, e.g. 3159615086L becomes
                // "3159615086", which Long.parseLong in the parser reads back to the same key.
                jsonGenerator.writeFieldName(kv.getKey().toString());
                // true makes each value write its own braces, so every entry appears as "key":
                // {...}.
                BnetDestinyVendorDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            // Closes the nested map object opened above; the outer object, if any, stays open.
            jsonGenerator.writeEndObject();
        }

        // Same shape as vendorDetails: field name, nested object, one entry per map key, closing
        // brace.
        if (object.buckets != null) {
            jsonGenerator.writeFieldName("buckets");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> kv : object.buckets.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the items table; a key of -7L is written as "-7" and reads back unchanged.
        if (object.items != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> kv : object.items.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the stats table only when the field is non-null.
        if (object.stats != null) {
            jsonGenerator.writeFieldName("stats");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> kv : object.stats.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the perks table with BnetDestinySandboxPerkDefinition's own serializer for each
        // value.
        if (object.perks != null) {
            jsonGenerator.writeFieldName("perks");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> kv : object.perks.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the talentGrids table.
        if (object.talentGrids != null) {
            jsonGenerator.writeFieldName("talentGrids");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> kv : object.talentGrids.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the statGroups table.
        if (object.statGroups != null) {
            jsonGenerator.writeFieldName("statGroups");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> kv : object.statGroups.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the progressionMappings table.
        if (object.progressionMappings != null) {
            jsonGenerator.writeFieldName("progressionMappings");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> kv : object.progressionMappings.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the itemCategories table.
        if (object.itemCategories != null) {
            jsonGenerator.writeFieldName("itemCategories");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> kv : object.itemCategories.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the sources table under the JSON key "sources".
        if (object.sources != null) {
            jsonGenerator.writeFieldName("sources");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> kv : object.sources.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the objectives table.
        if (object.objectives != null) {
            jsonGenerator.writeFieldName("objectives");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> kv : object.objectives.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the progressions table.
        if (object.progressions != null) {
            jsonGenerator.writeFieldName("progressions");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> kv : object.progressions.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the damageTypes table.
        if (object.damageTypes != null) {
            jsonGenerator.writeFieldName("damageTypes");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> kv : object.damageTypes.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the materialRequirements table.
        if (object.materialRequirements != null) {
            jsonGenerator.writeFieldName("materialRequirements");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> kv : object.materialRequirements.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the unlockValues table.
        if (object.unlockValues != null) {
            jsonGenerator.writeFieldName("unlockValues");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> kv : object.unlockValues.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the locations table.
        if (object.locations != null) {
            jsonGenerator.writeFieldName("locations");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> kv : object.locations.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the destinations table.
        if (object.destinations != null) {
            jsonGenerator.writeFieldName("destinations");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> kv : object.destinations.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the activities table.
        if (object.activities != null) {
            jsonGenerator.writeFieldName("activities");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> kv : object.activities.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the books table.
        if (object.books != null) {
            jsonGenerator.writeFieldName("books");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> kv : object.books.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the places table.
        if (object.places != null) {
            jsonGenerator.writeFieldName("places");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> kv : object.places.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the activityTypes table.
        if (object.activityTypes != null) {
            jsonGenerator.writeFieldName("activityTypes");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> kv : object.activityTypes.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the activityBundles table.
        if (object.activityBundles != null) {
            jsonGenerator.writeFieldName("activityBundles");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> kv : object.activityBundles.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the factions table.
        if (object.factions != null) {
            jsonGenerator.writeFieldName("factions");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> kv : object.factions.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the events table under the JSON key "events".
        if (object.events != null) {
            jsonGenerator.writeFieldName("events");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> kv : object.events.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the vendorCategories table.
        if (object.vendorCategories != null) {
            jsonGenerator.writeFieldName("vendorCategories");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> kv : object.vendorCategories.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the vendorSummaries table.
        if (object.vendorSummaries != null) {
            jsonGenerator.writeFieldName("vendorSummaries");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> kv : object.vendorSummaries.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the flags table under the JSON key "flags".
        if (object.flags != null) {
            jsonGenerator.writeFieldName("flags");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> kv : object.flags.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the scriptedSkulls table.
        if (object.scriptedSkulls != null) {
            jsonGenerator.writeFieldName("scriptedSkulls");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyScriptedSkullDefinition> kv : object.scriptedSkulls.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyScriptedSkullDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the enemyRaces table.
        if (object.enemyRaces != null) {
            jsonGenerator.writeFieldName("enemyRaces");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyEnemyRaceDefinition> kv : object.enemyRaces.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyEnemyRaceDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the recordBooks table.
        if (object.recordBooks != null) {
            jsonGenerator.writeFieldName("recordBooks");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRecordBookDefinition> kv : object.recordBooks.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyRecordBookDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Writes the records table, the last in declaration order.
        if (object.records != null) {
            jsonGenerator.writeFieldName("records");
            jsonGenerator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRecordDefinition> kv : object.records.entrySet()) {
                jsonGenerator.writeFieldName(kv.getKey().toString());
                BnetDestinyRecordDefinition.serializeToJson(jsonGenerator, kv.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }

        // Matches the writeStartObject at the top; both happen only when the caller asked for the
        // surrounding braces.
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString(){
        // Starts as null so that a failed serialization returns null instead of a partial string.
        String str = null;
        try {
            // Reuses the full string-producing serializer, so toString on a large instance builds
            // the whole JSON text of every table.
            str = serializeToJson(this);
        } catch (IOException e) {
            // Only a warning is logged; the exception itself is not rethrown or attached, and the
            // method returns null.
            Log.w("BnetDefinitionSetDestinyAdvisorData", "Failed to serialize ");
        }
        return str;
    }
    /**
     * Adapts parseFromJson to the ClassDeserializer interface, so callers of deserializer get the
     * parsed instance or null, never a checked exception.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAdvisorData> {
        @Override
        public BnetDefinitionSetDestinyAdvisorData deserializer(JsonParser jp) {
            try {
                // Same positioning rule as parseFromJson: the parser must be on the object's
                // START_OBJECT, or the result is null.
                return BnetDefinitionSetDestinyAdvisorData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The stack trace goes to standard error; the caller only sees the null result.
                e.printStackTrace();
                // Null here covers both parse failures and, through parseFromJson, input that was
                // not an object, so callers cannot tell the two apart from the return value.
                return null;
            }
        }
    }
}
