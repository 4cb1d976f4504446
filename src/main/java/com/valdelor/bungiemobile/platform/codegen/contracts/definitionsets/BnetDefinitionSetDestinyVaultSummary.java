/*
 * Maps a JSON object of definition tables onto one public Map field per table, and writes those
 * fields back out as JSON. In each table the member names are decimal long hashes and the values
 * are definition objects. Reading starts at parseFromJson, which walks the top-level fields and
 * hands each name and value to processSingleField. That method builds the matching map and passes
 * every entry value to the definition type's own parseFromJson. Writing goes through
 * serializeToJson, which emits each non-null map in a fixed order and passes each value to that
 * type's serializeToJson; the Deserializer adapter and toString wrap these calls and turn failures
 * into null.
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
 * Definitions referenced by a vault summary, keyed by hash
 */
public class BnetDefinitionSetDestinyVaultSummary extends BnetDataModel {

    // MEMBERS
    /**
     * The inventory items
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    /**
     * The inventory item buckets
     */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    /**
     * Stat item definitions.
     */
    public Map<Long, BnetDestinyStatDefinition> stats;
    /**
     * Sandbox perk definitions
     */
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    /**
     * The talent grid definitions
     */
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    /**
     * The stat group definition.
     */
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    /**
     * The progression mapping definition
     */
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    /**
     * Item Categories
     */
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * Reward source definitions
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    /**
     * Objectives
     */
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    /**
     * Progression definitions
     */
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    /**
     * Definition for the various types of damage encountered in Destiny.
     */
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * Definition for material required to level up an item.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    /**
     * Unlock value definitions
     */
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Vendor definitions keyed by hash, filled from the JSON field named vendorDetails and written
     * back under the same name.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    /**
     * Locations
     */
    public Map<Long, BnetDestinyLocationDefinition> locations;
    /**
     * Factions
     */
    public Map<Long, BnetDestinyFactionDefinition> factions;
    /**
     * Special game events
     */
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    /**
     * Vendor categories under which item sales are grouped
     */
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    /**
     * Vendor summaries
     */
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    /**
     * Information about destinations
     */
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    /**
     * Activity information
     */
    public Map<Long, BnetDestinyActivityDefinition> activities;
    /**
     * Director Books
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    /**
     * Destination places
     */
    public Map<Long, BnetDestinyPlaceDefinition> places;
    /**
     * Activity types
     */
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * Activity bundles
     */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;


    // SERIALIZATION/DESERIALIZATION
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts parseFromJson to the ClassDeserializer interface; it holds no fields, so the single
     * DESERIALIZER instance can serve every call.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyVaultSummary> {
        @Override
        public BnetDefinitionSetDestinyVaultSummary deserializer(final JsonParser jp) {
            // Starts as null so that a caught failure leaves null to return.
            BnetDefinitionSetDestinyVaultSummary parsed = null;
            try {
                parsed = BnetDefinitionSetDestinyVaultSummary.parseFromJson(jp);
            }
            catch (final IOException e) {
                // Jackson's parse errors extend IOException, so malformed JSON lands here; the
                // trace is printed and parsed stays null.
                e.printStackTrace();
            }
            catch (final JSONException e) {
                // Printed and swallowed the same way. A NumberFormatException from a non-numeric
                // table key is unchecked and matches neither clause, so it propagates to the
                // caller.
                e.printStackTrace();
            }
            return parsed;
        }
    }

    /**
     * Reads one object from jp, which must already point at the token to read, so a fresh parser
     * needs one nextToken call first. On return the parser sits on that object's END_OBJECT, or on
     * the last token of a rejected non-object value, so the caller's next nextToken moves past it.
     * Tables absent from the JSON stay null, and tables present but empty become empty maps.
     */
    public static BnetDefinitionSetDestinyVaultSummary parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyVaultSummary instance = new BnetDefinitionSetDestinyVaultSummary();
        // Any non-object value, such as null, a number or an array, yields null instead of an
        // instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // For an array this advances to the matching END_ARRAY so the whole value is consumed;
            // for a scalar it does nothing.
            jp.skipChildren();
            // The empty instance built above is discarded rather than returned.
            instance = null;
        }
        else {
            // Each pass starts on a FIELD_NAME token, and the loop ends at this object's closing
            // brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The name is read while the parser is still on the FIELD_NAME token, before
                // stepping to the value.
                final String fieldName = jp.getCurrentName();
                // Steps onto the value so processSingleField sees START_OBJECT for a table, or
                // some other token for anything else.
                jp.nextToken();
                // The boolean result is not used here; an unknown name leaves the instance
                // unchanged and its value is handled by the next step.
                processSingleField(instance, fieldName, jp);
                // A table that processSingleField consumed leaves the parser on its END_OBJECT,
                // where this call does nothing. An unknown field, or a known one whose value is an
                // array, still sits on its START token, and this skips to the matching end so the
                // next pass reads a field name and not nested content. Example:
                // {"extra":[1,2],"items":{}} skips the array, then sets items to an empty map.
                jp.skipChildren();
            }
        }
        // Null when the value was not an object; otherwise the filled instance.
        return instance;
    }

    /**
     * Handles one top-level field while jp sits on that field's value. Returns true when fieldName
     * is one of the known table names and the matching field has been replaced, and false with the
     * instance untouched otherwise. A known name always gets a fresh map, so a repeated field name
     * replaces the earlier table instead of merging with it.
     */
    public static boolean processSingleField(final BnetDefinitionSetDestinyVaultSummary instance, String fieldName, final JsonParser jp) throws IOException, JSONException {
        // Assumed found; only the final else branch clears it.
        boolean fieldFound = true;

        // Every branch below runs the same steps for its own field and definition type; this one
        // is described in full.
        if ("items".equals(fieldName)) {
            Map<Long, BnetDestinyInventoryItemDefinition> dictionaryVariable;
            // A new map is built even when the value is not an object, so a JSON null or a number
            // for this field yields an empty map and not a null field.
            dictionaryVariable = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
            // Only an object value is walked; any other token leaves the map empty, and
            // parseFromJson skips array content afterwards.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Each nextToken lands on a member's FIELD_NAME, or on this table's END_OBJECT,
                // which ends the loop.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        // getText on a FIELD_NAME token returns the member name, parsed as a
                        // signed decimal long. Example: "3159615086" becomes 3159615086L, beyond
                        // int range but well within long. A name such as "abc", "1.5" or "" makes
                        // Long.parseLong throw NumberFormatException, which propagates out of this
                        // method and out of parseFromJson.
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyInventoryItemDefinition dictionaryValue;
                    // Moves from the member name to its value.
                    jp.nextToken();
                    // A JSON null value is recorded as null so that the entry is dropped below.
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        // The parser is on the value's first token. The definition parser is
                        // relied on to stop on that value's last token, so that the loop's next
                        // nextToken reaches the following member name.
                        dictionaryValue = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                    }
                    // Entries are stored only when both key and value are non-null, so {"7": null}
                    // adds nothing. A key that appears twice keeps the value read last, because
                    // HashMap.put overwrites.
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            // Assigned only after the whole table is read, replacing whatever map the field held,
            // including one from an earlier occurrence of the same name.
            instance.items = dictionaryVariable;
        }
        else if ("buckets".equals(fieldName)) {
            // Same steps as items, with values read by
            // BnetDestinyInventoryBucketDefinition.parseFromJson. Example:
            // {"buckets":{"1":{…},"1":{…}}} ends with one entry under key 1, holding the second
            // value.
            Map<Long, BnetDestinyInventoryBucketDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyInventoryBucketDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.buckets = dictionaryVariable;
        }
        else if ("stats".equals(fieldName)) {
            // Same steps for stats. Example: {"stats":{}} makes the loop's first nextToken hit
            // END_OBJECT, so stats becomes an empty map, not null.
            Map<Long, BnetDestinyStatDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyStatDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyStatDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyStatDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.stats = dictionaryVariable;
        }
        else if ("perks".equals(fieldName)) {
            // Same steps for perks. Example: the member name "-12" parses to -12L, since
            // Long.parseLong accepts a leading minus sign.
            Map<Long, BnetDestinySandboxPerkDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinySandboxPerkDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.perks = dictionaryVariable;
        }
        else if ("talentGrids".equals(fieldName)) {
            // Same steps for talentGrids. Example: "9223372036854775808" exceeds Long.MAX_VALUE,
            // so Long.parseLong throws. The method exits before the assignment below, and
            // talentGrids keeps its prior value.
            Map<Long, BnetDestinyTalentGridDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyTalentGridDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyTalentGridDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.talentGrids = dictionaryVariable;
        }
        else if ("statGroups".equals(fieldName)) {
            // Same steps for statGroups. Example: {"statGroups":[…]} is not an object, so
            // statGroups becomes an empty map and the parser is left on START_ARRAY for
            // parseFromJson to skip.
            Map<Long, BnetDestinyStatGroupDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyStatGroupDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyStatGroupDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.statGroups = dictionaryVariable;
        }
        else if ("progressionMappings".equals(fieldName)) {
            // Same steps for progressionMappings. Example: {"progressionMappings":null} yields an
            // empty map, so writing the instance back produces "progressionMappings":{} instead of
            // null.
            Map<Long, BnetDestinyProgressionMappingDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyProgressionMappingDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.progressionMappings = dictionaryVariable;
        }
        else if ("itemCategories".equals(fieldName)) {
            // Same steps for itemCategories. Example: the name "+5" parses to 5L, because
            // Long.parseLong accepts a leading plus sign.
            Map<Long, BnetDestinyItemCategoryDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyItemCategoryDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.itemCategories = dictionaryVariable;
        }
        else if ("sources".equals(fieldName)) {
            // Same steps for sources. Example: the name "007" parses to 7L, so "007" and "7" in
            // one table collide and the later one wins.
            Map<Long, BnetDestinyRewardSourceDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyRewardSourceDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.sources = dictionaryVariable;
        }
        else if ("objectives".equals(fieldName)) {
            // Same steps for objectives. Example: {"1":null,"2":{…}} leaves a map with the single
            // key 2.
            Map<Long, BnetDestinyObjectiveDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyObjectiveDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyObjectiveDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.objectives = dictionaryVariable;
        }
        else if ("progressions".equals(fieldName)) {
            // Same steps for progressions. Example: " 5" with a leading space throws
            // NumberFormatException, because Long.parseLong does not trim its input.
            Map<Long, BnetDestinyProgressionDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyProgressionDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyProgressionDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyProgressionDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.progressions = dictionaryVariable;
        }
        else if ("damageTypes".equals(fieldName)) {
            // Same steps for damageTypes. Example: "1e3" throws NumberFormatException, because
            // only an optional sign followed by decimal digits is accepted.
            Map<Long, BnetDestinyDamageTypeDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyDamageTypeDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.damageTypes = dictionaryVariable;
        }
        else if ("materialRequirements".equals(fieldName)) {
            // Same steps, though the value type is BnetDestinyMaterialRequirement and its own
            // parseFromJson reads each entry. Example: names "10" and "010" both become key 10,
            // and the value read last is kept.
            Map<Long, BnetDestinyMaterialRequirement> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyMaterialRequirement>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyMaterialRequirement dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyMaterialRequirement.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.materialRequirements = dictionaryVariable;
        }
        else if ("unlockValues".equals(fieldName)) {
            // Same steps for unlockValues. The resulting HashMap does not keep the order in which
            // the members appeared in the JSON.
            Map<Long, BnetDestinyUnlockValueDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyUnlockValueDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.unlockValues = dictionaryVariable;
        }
        else if ("vendorDetails".equals(fieldName)) {
            // Same steps for vendorDetails, typed BnetDestinyVendorDefinition. vendorSummaries has
            // its own branch and type, so the same hash under both names fills two separate maps.
            Map<Long, BnetDestinyVendorDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyVendorDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyVendorDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyVendorDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.vendorDetails = dictionaryVariable;
        }
        else if ("locations".equals(fieldName)) {
            // Same steps for locations. If BnetDestinyLocationDefinition.parseFromJson returns
            // null for an entry, that entry is dropped exactly as a JSON null would be.
            Map<Long, BnetDestinyLocationDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyLocationDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyLocationDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyLocationDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.locations = dictionaryVariable;
        }
        else if ("factions".equals(fieldName)) {
            // Same steps for factions. An exception thrown by a value parser midway leaves the
            // half-built map unassigned, so factions never holds a partial table from this read.
            Map<Long, BnetDestinyFactionDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyFactionDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyFactionDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyFactionDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.factions = dictionaryVariable;
        }
        else if ("events".equals(fieldName)) {
            // Same steps for events. The name match uses equals and is case-sensitive, so "Events"
            // falls through to the final else and is skipped.
            Map<Long, BnetDestinySpecialEventDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinySpecialEventDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinySpecialEventDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.events = dictionaryVariable;
        }
        else if ("vendorCategories".equals(fieldName)) {
            // Same steps for vendorCategories. A non-null value that is not an object, such as a
            // number, is still handed to BnetDestinyVendorCategoryDefinition.parseFromJson;
            // whether the entry is kept depends on what it returns.
            Map<Long, BnetDestinyVendorCategoryDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyVendorCategoryDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.vendorCategories = dictionaryVariable;
        }
        else if ("vendorSummaries".equals(fieldName)) {
            // Same steps for vendorSummaries. Example: three members whose middle value is null
            // produce a map of size 2.
            Map<Long, BnetDestinyVendorSummaryDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyVendorSummaryDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.vendorSummaries = dictionaryVariable;
        }
        else if ("destinations".equals(fieldName)) {
            // Same steps for destinations. Example: "-9223372036854775808" parses to
            // Long.MIN_VALUE, the lowest key accepted.
            Map<Long, BnetDestinyDestinationDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyDestinationDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyDestinationDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyDestinationDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.destinations = dictionaryVariable;
        }
        else if ("activities".equals(fieldName)) {
            // Same steps for activities. Example: "9223372036854775807" parses to Long.MAX_VALUE,
            // the highest key accepted.
            Map<Long, BnetDestinyActivityDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyActivityDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyActivityDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyActivityDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.activities = dictionaryVariable;
        }
        else if ("books".equals(fieldName)) {
            // Same steps for books. The stored map is a mutable HashMap held in a public field, so
            // later puts or removes by other code change this instance's table directly.
            Map<Long, BnetDestinyDirectorBookDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyDirectorBookDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.books = dictionaryVariable;
        }
        else if ("places".equals(fieldName)) {
            // Same steps for places. Members inside each value object are handled by
            // BnetDestinyPlaceDefinition.parseFromJson, not by this loop.
            Map<Long, BnetDestinyPlaceDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyPlaceDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyPlaceDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyPlaceDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.places = dictionaryVariable;
        }
        else if ("activityTypes".equals(fieldName)) {
            // Same steps for activityTypes. Example: {"4":{}} passes an empty object to the value
            // parser, and key 4 is stored if it returns a non-null result.
            Map<Long, BnetDestinyActivityTypeDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyActivityTypeDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.activityTypes = dictionaryVariable;
        }
        else if ("activityBundles".equals(fieldName)) {
            // Same steps for activityBundles, the last of the 26 recognised names; any other name
            // reaches the final else.
            Map<Long, BnetDestinyActivityBundleDefinition> dictionaryVariable;
            dictionaryVariable = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Long dictionaryKey;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryKey = null;
                    }
                    else {
                        dictionaryKey = Long.parseLong(jp.getText());
                    }
                    BnetDestinyActivityBundleDefinition dictionaryValue;
                    jp.nextToken();
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        dictionaryValue = null;
                    }
                    else {
                        dictionaryValue = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                    }
                    if (dictionaryKey != null && dictionaryValue != null) dictionaryVariable.put(dictionaryKey, dictionaryValue);
                }
            }
            instance.activityBundles = dictionaryVariable;
        }
        else  {
            // An unknown name leaves the instance unchanged, and parseFromJson skips that name's
            // value afterwards.
            fieldFound = false;
        }
        return fieldFound;
    }

    /**
     * Writes object as one complete JSON object string. Its fields are read directly, so a null
     * object throws NullPointerException; failures from the generator surface as IOException.
     */
    public static String serializeToJson(final BnetDefinitionSetDestinyVaultSummary object) throws IOException {
        // Collects the generator's text in memory.
        final StringWriter sw = new StringWriter();
        final JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // Passing true wraps the fields in the outer braces.
        serializeToJson(generator, object, true);
        // Closing flushes the generator's buffered text into sw; reading sw before this could
        // return an incomplete string.
        generator.close();
        return sw.toString();
    }


    /**
     * Writes each non-null table as a field whose value is a JSON object with the decimal keys as
     * member names. With writeStartEnd false only the fields are written, so the caller must
     * already have opened an object and must close it afterwards. Tables come out in a fixed
     * order, items first and activityBundles last, whatever order they were read in.
     */
    public static void serializeToJson(final JsonGenerator generator, final BnetDefinitionSetDestinyVaultSummary object, final boolean writeStartEnd) throws IOException {
        // Opened only when the caller asked for a standalone object.
        if (writeStartEnd) generator.writeStartObject();

        // A null table is left out entirely, while an empty one is written as {}. So a table never
        // read stays absent, but one read from null comes back as {}.
        if (object.items != null) {
            generator.writeFieldName("items");
            generator.writeStartObject();
            // Entry order follows HashMap iteration, which is neither insertion nor numeric order.
            for (final Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                // Long.toString gives the member name, for example 42L becomes "42" and -7L
                // becomes "-7", which Long.parseLong reads back to the same key. A null key would
                // throw NullPointerException here, but maps filled by processSingleField never
                // hold one.
                generator.writeFieldName(element.getKey().toString());
                // Passing true makes each value its own braced object nested under its key.
                BnetDestinyInventoryItemDefinition.serializeToJson(generator, element.getValue(), true);
            }
            // Closes this table's object, so each block leaves the generator at the same nesting
            // level it started from.
            generator.writeEndObject();
        }

        // Example: buckets holding 5L mapped to one bucket writes "buckets":{"5":{…}}, where the
        // inner braces come from the bucket serializer.
        if (object.buckets != null) {
            generator.writeFieldName("buckets");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // An empty stats map writes "stats":{} with no members.
        if (object.stats != null) {
            generator.writeFieldName("stats");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Round trip example: the name "-12" read earlier as -12L is written back as "-12".
        if (object.perks != null) {
            generator.writeFieldName("perks");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // The generator inserts the commas between fields itself, so a table block can be added or
        // removed without handling separators.
        if (object.talentGrids != null) {
            generator.writeFieldName("talentGrids");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Only entrySet is used, so a map set by other code to a different Map implementation is
        // written in that map's own iteration order.
        if (object.statGroups != null) {
            generator.writeFieldName("statGroups");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: reading "progressionMappings":null and then writing gives
        // "progressionMappings":{}.
        if (object.progressionMappings != null) {
            generator.writeFieldName("progressionMappings");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: the name "+5" read as 5L is written back as "5", so the output text can differ
        // from the input while the key stays the same.
        if (object.itemCategories != null) {
            generator.writeFieldName("itemCategories");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: "007" read as 7L is written back as "7".
        if (object.sources != null) {
            generator.writeFieldName("sources");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Entries dropped while reading because their value was null do not reappear in the
        // output.
        if (object.objectives != null) {
            generator.writeFieldName("objectives");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // The field names written here are the same strings processSingleField compares against,
        // so parseFromJson can read this output back.
        if (object.progressions != null) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Values are taken straight from the map, and a null value is passed to the definition
        // serializer unchanged.
        if (object.damageTypes != null) {
            generator.writeFieldName("damageTypes");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Uses BnetDestinyMaterialRequirement's serializer, matching the type that the
        // materialRequirements branch reads.
        if (object.materialRequirements != null) {
            generator.writeFieldName("materialRequirements");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // An exception from a value serializer stops output midway and leaves this table's object
        // open in the generator.
        if (object.unlockValues != null) {
            generator.writeFieldName("unlockValues");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Written separately from vendorSummaries, even where both tables hold the same hash.
        if (object.vendorDetails != null) {
            generator.writeFieldName("vendorDetails");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Two tables may contain the same hash, and each copy is written under its own table name.
        if (object.locations != null) {
            generator.writeFieldName("locations");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Keys are written as JSON member names, so 7 appears as the quoted string "7", never as a
        // bare number.
        if (object.factions != null) {
            generator.writeFieldName("factions");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // The output name is exactly "events" in lower case, which processSingleField matches
        // case-sensitively.
        if (object.events != null) {
            generator.writeFieldName("events");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // A map of n entries writes n name and value pairs inside one object; the table's size
        // changes nothing else.
        if (object.vendorCategories != null) {
            generator.writeFieldName("vendorCategories");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: vendorSummaries with keys 1 and 2 writes "vendorSummaries":{"1":{…},"2":{…}},
        // in whichever order the map iterates.
        if (object.vendorSummaries != null) {
            generator.writeFieldName("vendorSummaries");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: the key Long.MIN_VALUE is written as "-9223372036854775808", which
        // Long.parseLong accepts when reading back.
        if (object.destinations != null) {
            generator.writeFieldName("destinations");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: the key Long.MAX_VALUE is written as "9223372036854775807", which reads back
        // without overflow.
        if (object.activities != null) {
            generator.writeFieldName("activities");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // The map is only iterated, not copied or changed, so the instance is left as it was.
        if (object.books != null) {
            generator.writeFieldName("books");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: an instance with only places set writes {"places":{…}} and no other fields.
        if (object.places != null) {
            generator.writeFieldName("places");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: an entry read from {"4":{}} is written back under "4" by
        // BnetDestinyActivityTypeDefinition.serializeToJson.
        if (object.activityTypes != null) {
            generator.writeFieldName("activityTypes");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Last table; after it only the outer closing brace may follow.
        if (object.activityBundles != null) {
            generator.writeFieldName("activityBundles");
            generator.writeStartObject();
            for (final Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }


        // Matches the opening brace written at the start, and is skipped together with it when
        // writeStartEnd is false.
        if (writeStartEnd) generator.writeEndObject();
    }

    /**
     * Returns the JSON text from serializeToJson, for example {} for an instance with every table
     * null. Returns null if writing throws IOException, which is logged as a warning and not
     * rethrown.
     */
    @Override
    public String toString() {
        // Stays null when serialization throws.
        String json = null;
        try {
            json = serializeToJson(this);
        } catch (final IOException e) {
            // Only this fixed message is logged, under the class name as tag; the exception itself
            // is not passed to the log.
            Log.w("BnetDefinitionSetDestinyVaultSummary", "Failed to serialize ");
        }

        return json;
    }
}
