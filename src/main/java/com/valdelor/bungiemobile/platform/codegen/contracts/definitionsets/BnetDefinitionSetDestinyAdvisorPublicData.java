/*
 * Turns one JSON object, whose members map numeric ids to Destiny definition records, into an
 * instance holding one public HashMap<Long, T> per member, and writes such an instance back out.
 * Reading enters at parseFromJson, which walks the object's members and passes each name and value
 * to processSingleField. That switch fills the matching map and delegates every entry value to the
 * definition class's own parseFromJson. Writing goes through serializeToJson, which emits each
 * non-null map as a nested object keyed by the id's decimal text and delegates every value to that
 * class's serializer. The Deserializer and toString wrap these static methods and return null
 * instead of throwing.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Plain data holder: every field is public and has no initializer here, so a field that parsing
 * does not set stays null. A member whose value is not an object yields an empty map instead.
 * Consumers therefore test for null before iterating any of the maps.
 */
public class BnetDefinitionSetDestinyAdvisorPublicData extends BnetDataModel {
    /**
     * Keyed by the id parsed from each JSON member name and filled from the "activities" member.
     * Entries whose value was JSON null are not stored, so after parsing every value present here
     * is non-null.
     */
    public Map<Long,BnetDestinyActivityDefinition> activities;
    public Map<Long,BnetDestinyDestinationDefinition> destinations;
    public Map<Long,BnetDestinyPlaceDefinition> places;
    public Map<Long,BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * Filled from the "items" member. Like every map field here, it is replaced wholesale, not
     * merged, if the member appears twice in the input.
     */
    public Map<Long,BnetDestinyInventoryItemDefinition> items;
    public Map<Long,BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long,BnetDestinyStatDefinition> stats;
    public Map<Long,BnetDestinySandboxPerkDefinition> perks;
    public Map<Long,BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long,BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long,BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long,BnetDestinyItemCategoryDefinition> itemCategories;
    /**
     * The JSON member is "sources", matching the field name exactly. The switch in
     * processSingleField compares names case-sensitively, so "Sources" would fall to the default
     * branch and be skipped.
     */
    public Map<Long,BnetDestinyRewardSourceDefinition> sources;
    public Map<Long,BnetDestinyObjectiveDefinition> objectives;
    public Map<Long,BnetDestinyProgressionDefinition> progressions;
    public Map<Long,BnetDestinyDamageTypeDefinition> damageTypes;
    /**
     * Values here come from BnetDestinyMaterialRequirement.parseFromJson and are written with that
     * class's serializeToJson, so a round trip reproduces this map only when those two stay
     * symmetric.
     */
    public Map<Long,BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long,BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * Read from and written under the member name "vendorDetails". Vendor summaries and vendor
     * categories live in their own separate Long-keyed maps.
     */
    public Map<Long,BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long,BnetDestinyLocationDefinition> locations;
    public Map<Long,BnetDestinyFactionDefinition> factions;
    /**
     * Serialized in the fixed position shown in serializeToJson, after factions and before
     * vendorCategories, whatever order the members arrived in.
     */
    public Map<Long,BnetDestinySpecialEventDefinition> events;
    public Map<Long,BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long,BnetDestinyVendorSummaryDefinition> vendorSummaries;
    /**
     * The switch label and the written member name are separate string literals, so renaming this
     * field alone changes neither the JSON it reads nor the JSON it writes.
     */
    public Map<Long,BnetDestinyDirectorBookDefinition> books;
    public Map<Long,BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long,BnetDestinyScriptedSkullDefinition> scriptedSkulls;
    public Map<Long,BnetDestinyEnemyRaceDefinition> enemyRaces;
    /**
     * Last field handled in both the switch and the serializer. A new map field needs its own case
     * label, its own serializer block and an import for its value type, since nothing here is
     * discovered by reflection.
     */
    public Map<Long,BnetDestinyUnlockFlagDefinition> flags;

    /**
     * Shared instance for callers that take a ClassDeserializer. The Deserializer class has no
     * fields, so one instance can serve every call.
     */
    public static final BnetDefinitionSetDestinyAdvisorPublicData.Deserializer DESERIALIZER = new BnetDefinitionSetDestinyAdvisorPublicData.Deserializer();

    /**
     * Adapts the checked-exception parseFromJson to the ClassDeserializer interface by catching
     * its declared exceptions.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAdvisorPublicData>
    {
        /**
         * Returns the parsed instance, or null in two cases: when the parser is not on an object
         * start, and when parsing throws IOException or JSONException. A caller cannot tell these
         * cases apart from the result alone.
         */
        @Override
        public BnetDefinitionSetDestinyAdvisorPublicData deserializer(JsonParser jp) {
            // Starts as null so that a thrown exception leaves null to be returned.
            BnetDefinitionSetDestinyAdvisorPublicData ret = null;
            try {
                // The parser must already sit on the object's START_OBJECT token. This call
                // consumes up to and including the matching END_OBJECT.
                ret = parseFromJson(jp);
            } 
            catch (IOException e) { e.printStackTrace(); } 
            catch (JSONException e) { e.printStackTrace(); }
            return ret;
        }
    }

    /**
     * Precondition: jp's current token is the opening brace of this object, so callers advance the
     * parser before calling. On return the current token is this object's END_OBJECT, and only
     * members the switch recognises set fields. Example: for {"stats":{"12":{...}},"x":1} only
     * stats is set, x is ignored, and every other field stays null.
     */
    public static BnetDefinitionSetDestinyAdvisorPublicData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyAdvisorPublicData ret = new BnetDefinitionSetDestinyAdvisorPublicData();
        // A parser that has not been advanced yet has a null current token, which also takes this
        // branch and yields null.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // If the value is an array, this skips past its matching END_ARRAY so that the
            // caller's next token follows the whole value. For a scalar or null it does nothing.
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token. The loop ends at this object's own END_OBJECT
        // because nested values are consumed in full before the next pass.
        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
            // The boolean result, false for unknown names, is not needed here, because the
            // skipChildren call below handles both recognised and unrecognised values.
            processSingleField(ret, fieldName, jp);
            // Brings the parser to the end of the current value before the next pass. For a
            // recognised map member the switch has already stopped on its END_OBJECT, where this
            // is a no-op. For an unknown object or array member, or a known member whose value was
            // an array, it skips the nested content so the loop does not misread inner tokens as
            // members of this object.
            jp.skipChildren();
        }
        // Member order in the input does not matter, but a repeated member name lets the later
        // occurrence overwrite the earlier map.
        return ret;
    }

    /**
     * Sets one field of instance from the value at jp's current token, returning true when the
     * name was recognised and false otherwise. For a recognised name whose value is an object, it
     * leaves the parser on that object's END_OBJECT. For any other value it does not move the
     * parser, leaving the caller to skip it.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAdvisorPublicData instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Every case below breaks with this still true; only the default branch clears it.
        boolean parsed = true;

            // A string switch uses equals, so matching is exact and case-sensitive. Each case
            // assigns its field and breaks on both paths, so control never falls through between
            // cases.
            switch(fieldName)
            {
                    // Worked example: for "activities":{"42":{...},"7":null}, the loop reads key
                    // 42 and parses its object, then reads key 7, sees VALUE_NULL and drops it.
                    // The result is a one-entry map {42L -> definition}.
                    case "activities":
                    {
                        // Only an object is read entry by entry. Null, an array, a number or a
                        // string all go to the else branch.
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            // A fresh map is built for each occurrence, so entries from an earlier
                            // "activities" member are not carried over.
                            Map<Long,BnetDestinyActivityDefinition> val = new HashMap<>();
                            // Each nextToken here lands on either a member name or the map's
                            // END_OBJECT. An empty object {} exits at once and stores an empty
                            // map.
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                // Long.parseLong reads the member text: "42" gives 42 and "-3"
                                // gives -3. A key such as "abc", or "9223372036854775808" beyond
                                // the long range, throws NumberFormatException.
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                // Advances from the member name to its value so that the check
                                // below sees the value's own token.
                                jp.nextToken();
                                // A JSON null value maps to null without calling the nested
                                // parser. Any other token, including an array or number, is handed
                                // to BnetDestinyActivityDefinition.parseFromJson, which decides
                                // what it returns.
                                BnetDestinyActivityDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyActivityDefinition.parseFromJson(jp)));
                                // Entries without a value are dropped rather than stored as null,
                                // so a map built by parsing never holds a present-but-null
                                // definition.
                                if (key!=null && value!=null)
                                {
                                    // HashMap.put replaces an earlier entry with the same id. With
                                    // keys "5" and "05", both parse to 5 and the later one wins.
                                    val.put(key, value);
                                }
                            }
                            // The map is assigned only after the loop completes. If a nested parse
                            // throws midway, this field keeps its previous value.
                            instance.activities = val;
                            break;
                        }
                        else
                        {
                            // A non-object value such as null still produces an empty map rather
                            // than leaving the field null, so after parsing the field is null only
                            // when the member was absent. As a result, JSON null is written back
                            // as {} by serializeToJson.
                            instance.activities = new HashMap<>();
                            break;
                        }
                    }
                    // destinations: same entry-by-entry read as activities, with values going
                    // through BnetDestinyDestinationDefinition.parseFromJson. Example:
                    // {"1":{...},"2":{...}} yields a two-entry map keyed 1L and 2L.
                    case "destinations":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyDestinationDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyDestinationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyDestinationDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            // Assigned after the whole object has been read, replacing any map
                            // from an earlier "destinations" member.
                            instance.destinations = val;
                            break;
                        }
                        else
                        {
                            // For "destinations":[...] this leaves the parser on START_ARRAY, and
                            // the caller's skipChildren then steps over the array.
                            instance.destinations = new HashMap<>();
                            break;
                        }
                    }
                    // places: an empty object {} enters the object branch, but the loop exits on
                    // the first nextToken. The field becomes an empty map, the same result a
                    // non-object value gives.
                    case "places":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyPlaceDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                // VALUE_NULL is checked before delegating, so
                                // BnetDestinyPlaceDefinition.parseFromJson is never invoked on a
                                // null token.
                                BnetDestinyPlaceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyPlaceDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.places = val;
                            break;
                        }
                        else
                        {
                            instance.places = new HashMap<>();
                            break;
                        }
                    }
                    // activityTypes: ids are read from member names, not from anything inside each
                    // value, so an id embedded in the value object plays no part in the key.
                    case "activityTypes":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyActivityTypeDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyActivityTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyActivityTypeDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            // A map read from {"3":null} ends up empty here, since its only entry
                            // had a null value.
                            instance.activityTypes = val;
                            break;
                        }
                        else
                        {
                            instance.activityTypes = new HashMap<>();
                            break;
                        }
                    }
                    // items: Long.parseLong accepts numeric text with a leading plus, so "+8" is
                    // stored as 8.
                    case "items":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyInventoryItemDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                // BnetDestinyInventoryItemDefinition.parseFromJson must leave the
                                // parser on the last token of its value. The next loop pass calls
                                // nextToken expecting a member name or END_OBJECT.
                                BnetDestinyInventoryItemDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyInventoryItemDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.items = val;
                            break;
                        }
                        else
                        {
                            instance.items = new HashMap<>();
                            break;
                        }
                    }
                    // buckets: a value of true or 5 for the whole member is not an object, so
                    // buckets becomes an empty map. The parser is left on that scalar, which
                    // skipChildren ignores.
                    case "buckets":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyInventoryBucketDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyInventoryBucketDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyInventoryBucketDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            // After this, the parser rests on the map's END_OBJECT, which is where
                            // parseFromJson's skipChildren finds it and leaves it.
                            instance.buckets = val;
                            break;
                        }
                        else
                        {
                            instance.buckets = new HashMap<>();
                            break;
                        }
                    }
                    // stats: keys and values follow the same rules as the cases above; only the
                    // field and the BnetDestinyStatDefinition parser differ. A change to entry
                    // handling must therefore be repeated in every case.
                    case "stats":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyStatDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyStatDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyStatDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.stats = val;
                            break;
                        }
                        else
                        {
                            instance.stats = new HashMap<>();
                            break;
                        }
                    }
                    // perks: Long.parseLong does not trim its input, so a key with whitespace such
                    // as " 9" throws.
                    case "perks":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinySandboxPerkDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinySandboxPerkDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinySandboxPerkDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.perks = val;
                            break;
                        }
                        else
                        {
                            instance.perks = new HashMap<>();
                            break;
                        }
                    }
                    // talentGrids: for {"10":{...},"10":{...}} both entries are read and both
                    // values parsed, but only the second survives in the map.
                    case "talentGrids":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyTalentGridDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyTalentGridDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyTalentGridDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.talentGrids = val;
                            break;
                        }
                        else
                        {
                            instance.talentGrids = new HashMap<>();
                            break;
                        }
                    }
                    // statGroups: the map's iteration order is HashMap order, not input order, and
                    // serializeToJson writes the entries back in that order.
                    case "statGroups":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyStatGroupDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyStatGroupDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyStatGroupDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.statGroups = val;
                            break;
                        }
                        else
                        {
                            instance.statGroups = new HashMap<>();
                            break;
                        }
                    }
                    // progressionMappings: the value object is parsed by
                    // BnetDestinyProgressionMappingDefinition, and any null it returns is filtered
                    // out before insertion.
                    case "progressionMappings":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyProgressionMappingDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyProgressionMappingDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyProgressionMappingDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.progressionMappings = val;
                            break;
                        }
                        else
                        {
                            instance.progressionMappings = new HashMap<>();
                            break;
                        }
                    }
                    // itemCategories: a key of "0" is accepted and stored as 0L, like any other
                    // in-range number.
                    case "itemCategories":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyItemCategoryDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyItemCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyItemCategoryDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.itemCategories = val;
                            break;
                        }
                        else
                        {
                            instance.itemCategories = new HashMap<>();
                            break;
                        }
                    }
                    // sources: matched on the exact literal "sources", and its entries become
                    // BnetDestinyRewardSourceDefinition values.
                    case "sources":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyRewardSourceDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyRewardSourceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyRewardSourceDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.sources = val;
                            break;
                        }
                        else
                        {
                            instance.sources = new HashMap<>();
                            break;
                        }
                    }
                    // objectives: if a nested parse throws, the exception leaves this method with
                    // the field unassigned. It passes up through parseFromJson to the
                    // Deserializer's catch, which returns null for the whole set.
                    case "objectives":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyObjectiveDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyObjectiveDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyObjectiveDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.objectives = val;
                            break;
                        }
                        else
                        {
                            instance.objectives = new HashMap<>();
                            break;
                        }
                    }
                    // progressions: the negative key "-1" parses to -1L and is written back as
                    // "-1", so negative ids round-trip.
                    case "progressions":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyProgressionDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyProgressionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyProgressionDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.progressions = val;
                            break;
                        }
                        else
                        {
                            instance.progressions = new HashMap<>();
                            break;
                        }
                    }
                    // damageTypes: keys are Long objects, so get(3) with an int literal boxes to
                    // Integer and finds nothing, while get(3L) matches.
                    case "damageTypes":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyDamageTypeDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyDamageTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyDamageTypeDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.damageTypes = val;
                            break;
                        }
                        else
                        {
                            instance.damageTypes = new HashMap<>();
                            break;
                        }
                    }
                    // materialRequirements: values are BnetDestinyMaterialRequirement objects,
                    // read here and written back by that class's serializeToJson with their own
                    // start and end braces.
                    case "materialRequirements":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyMaterialRequirement> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyMaterialRequirement value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyMaterialRequirement.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.materialRequirements = val;
                            break;
                        }
                        else
                        {
                            instance.materialRequirements = new HashMap<>();
                            break;
                        }
                    }
                    // unlockValues: if the input holds this member twice, first as an object and
                    // then as null, the later null still resets the field to an empty map.
                    case "unlockValues":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyUnlockValueDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyUnlockValueDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyUnlockValueDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.unlockValues = val;
                            break;
                        }
                        else
                        {
                            instance.unlockValues = new HashMap<>();
                            break;
                        }
                    }
                    // vendorDetails: this label and the serializer's writeFieldName both use
                    // "vendorDetails", so data written by serializeToJson reads back into the same
                    // field.
                    case "vendorDetails":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyVendorDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyVendorDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyVendorDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.vendorDetails = val;
                            break;
                        }
                        else
                        {
                            instance.vendorDetails = new HashMap<>();
                            break;
                        }
                    }
                    // locations: an entry whose value token is VALUE_NULL skips the nested parser
                    // entirely, so it costs only the key parse before being dropped.
                    case "locations":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyLocationDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyLocationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyLocationDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.locations = val;
                            break;
                        }
                        else
                        {
                            instance.locations = new HashMap<>();
                            break;
                        }
                    }
                    // factions: "1e3" is not a valid long for Long.parseLong, so that key throws
                    // instead of yielding 1000.
                    case "factions":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyFactionDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyFactionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyFactionDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.factions = val;
                            break;
                        }
                        else
                        {
                            instance.factions = new HashMap<>();
                            break;
                        }
                    }
                    // events: the field gets a new non-null map even when every value inside was
                    // null. For example, {"4":null,"5":null} gives an empty map.
                    case "events":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinySpecialEventDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinySpecialEventDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinySpecialEventDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.events = val;
                            break;
                        }
                        else
                        {
                            instance.events = new HashMap<>();
                            break;
                        }
                    }
                    // vendorCategories: parsed independently of vendorDetails and vendorSummaries.
                    // Nothing here links the three maps or checks that their ids agree.
                    case "vendorCategories":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyVendorCategoryDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyVendorCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyVendorCategoryDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.vendorCategories = val;
                            break;
                        }
                        else
                        {
                            instance.vendorCategories = new HashMap<>();
                            break;
                        }
                    }
                    // vendorSummaries: a value that is an array, such as "9":[1,2], is passed to
                    // BnetDestinyVendorSummaryDefinition.parseFromJson as is. The entry is kept
                    // only if that call returns non-null.
                    case "vendorSummaries":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyVendorSummaryDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyVendorSummaryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyVendorSummaryDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.vendorSummaries = val;
                            break;
                        }
                        else
                        {
                            instance.vendorSummaries = new HashMap<>();
                            break;
                        }
                    }
                    // books: the read leaves jp on the books object's END_OBJECT. The next member
                    // name is fetched only by the outer loop in parseFromJson.
                    case "books":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyDirectorBookDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyDirectorBookDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyDirectorBookDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.books = val;
                            break;
                        }
                        else
                        {
                            instance.books = new HashMap<>();
                            break;
                        }
                    }
                    // activityBundles: case order in this switch has no effect on behaviour, since
                    // each label matches a distinct string and every path breaks.
                    case "activityBundles":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyActivityBundleDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyActivityBundleDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyActivityBundleDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.activityBundles = val;
                            break;
                        }
                        else
                        {
                            instance.activityBundles = new HashMap<>();
                            break;
                        }
                    }
                    // scriptedSkulls: values come from
                    // BnetDestinyScriptedSkullDefinition.parseFromJson. A null member value gives
                    // an empty map, not a null field.
                    case "scriptedSkulls":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyScriptedSkullDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyScriptedSkullDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyScriptedSkullDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.scriptedSkulls = val;
                            break;
                        }
                        else
                        {
                            instance.scriptedSkulls = new HashMap<>();
                            break;
                        }
                    }
                    // enemyRaces: a member {"77":{...}} leaves enemyRaces.get(77L) holding the
                    // parsed BnetDestinyEnemyRaceDefinition, provided that parser returned
                    // non-null.
                    case "enemyRaces":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyEnemyRaceDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyEnemyRaceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyEnemyRaceDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.enemyRaces = val;
                            break;
                        }
                        else
                        {
                            instance.enemyRaces = new HashMap<>();
                            break;
                        }
                    }
                    // flags: the last recognised name. Any name not matched by a label goes to
                    // default and leaves the instance untouched.
                    case "flags":
                    {
                        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
                        {
                            Map<Long,BnetDestinyUnlockFlagDefinition> val = new HashMap<>();
                            while(jp.nextToken() != JsonToken.END_OBJECT)
                            {
                                Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                                jp.nextToken();
                                BnetDestinyUnlockFlagDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyUnlockFlagDefinition.parseFromJson(jp)));
                                if (key!=null && value!=null)
                                {
                                    val.put(key, value);
                                }
                            }
                            instance.flags = val;
                            break;
                        }
                        else
                        {
                            instance.flags = new HashMap<>();
                            break;
                        }
                    }
                // Unrecognised member names land here without touching instance or moving the
                // parser. The caller must skip the value itself, as parseFromJson does with
                // skipChildren.
                default:
                    {
                        parsed = false;
                        break;
                    }
            }

        // A false result signals that the value at the current token was left unread.
        return parsed;
    }

    /**
     * Builds a standalone JSON string for object, including the outer braces. Example: an instance
     * with only stats = {5L -> s} gives {"stats":{"5":...}}, where the inner text is whatever
     * BnetDestinyStatDefinition writes for s. An instance with every map null gives {}.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAdvisorPublicData object) throws IOException {
        StringWriter sw = new StringWriter();
        // Writes into the in-memory StringWriter, so the text is only available through sw once
        // the generator is flushed.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // Passing true asks the overload to write the enclosing braces, since nothing else opens
        // an object here.
        serializeToJson(jg, object, true);
        // close flushes the generator's internal buffer into sw. Calling toString before this
        // could return a partial or empty string.
        jg.close();
        return sw.toString();
    }

    /**
     * Writes object's members into jg in the fixed order of the blocks below, which follows the
     * field declaration order. With writeStartAndEnd false it writes only the members, so a caller
     * that has already opened an object can embed them in it. That caller then owns the braces.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDefinitionSetDestinyAdvisorPublicData object, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jg.writeStartObject();
        }

        // A null map is omitted entirely, while an empty map is written as "activities":{}. So
        // parse-then-serialize drops an absent member but turns a null member into {}.
        if(object.activities!=null)
        {
            jg.writeFieldName("activities");
            jg.writeStartObject();
            // Entries come out in HashMap iteration order, which need not match the input order.
            for(java.util.Map.Entry<Long,BnetDestinyActivityDefinition> obj : object.activities.entrySet())
            {
                // Long.toString gives the decimal id, so 42L becomes "42", the form
                // processSingleField parses back. A null key would throw here, but maps built by
                // parsing never contain one.
                jg.writeFieldName(obj.getKey().toString());
                // Passing true makes each value a complete object with its own braces, matching
                // the parser's expectation that every entry value is a standalone object.
                BnetDestinyActivityDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            // Closes the map object opened above. Each block pairs its start and end so the
            // generator's nesting stays balanced.
            jg.writeEndObject();
        }

        // destinations: written second. The member name literal must match the "destinations" case
        // label for the output to parse back into this field.
        if(object.destinations!=null)
        {
            jg.writeFieldName("destinations");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyDestinationDefinition> obj : object.destinations.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // places: a null value in the map is passed straight to
        // BnetDestinyPlaceDefinition.serializeToJson, which handles it however it does. Maps
        // filled by parsing hold no null values.
        if(object.places!=null)
        {
            jg.writeFieldName("places");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyPlaceDefinition> obj : object.places.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // activityTypes: each id is written as a JSON member name string, not a number, since JSON
        // object keys are strings.
        if(object.activityTypes!=null)
        {
            jg.writeFieldName("activityTypes");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyActivityTypeDefinition> obj : object.activityTypes.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // items: entries are written one by one to jg, with no intermediate collection built here.
        if(object.items!=null)
        {
            jg.writeFieldName("items");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyInventoryItemDefinition> obj : object.items.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // buckets: an empty buckets map still produces the member name and an empty object, so the
        // output keeps the difference between empty and absent.
        if(object.buckets!=null)
        {
            jg.writeFieldName("buckets");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyInventoryBucketDefinition> obj : object.buckets.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // stats: a stat id of 0L is written as "0" and read back as 0L, so zero ids survive the
        // round trip.
        if(object.stats!=null)
        {
            jg.writeFieldName("stats");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyStatDefinition> obj : object.stats.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // perks: only the null check gates this block and no entries are filtered, so every pair
        // in the map is written.
        if(object.perks!=null)
        {
            jg.writeFieldName("perks");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinySandboxPerkDefinition> obj : object.perks.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // talentGrids: it appears after perks in the output, following this block sequence; the
        // parser does not depend on that order.
        if(object.talentGrids!=null)
        {
            jg.writeFieldName("talentGrids");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyTalentGridDefinition> obj : object.talentGrids.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // statGroups: an IOException from any nested serializer propagates out immediately,
        // leaving the generator with an unfinished object.
        if(object.statGroups!=null)
        {
            jg.writeFieldName("statGroups");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyStatGroupDefinition> obj : object.statGroups.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // progressionMappings: written with the same member name the matching case reads, keeping
        // write and read symmetric.
        if(object.progressionMappings!=null)
        {
            jg.writeFieldName("progressionMappings");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyProgressionMappingDefinition> obj : object.progressionMappings.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // itemCategories: the map is read through entrySet, so each key and value come together
        // without a second lookup per id.
        if(object.itemCategories!=null)
        {
            jg.writeFieldName("itemCategories");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyItemCategoryDefinition> obj : object.itemCategories.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // sources: each block checks its own map independently, so any subset of the 29 maps can
        // be present in the output.
        if(object.sources!=null)
        {
            jg.writeFieldName("sources");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyRewardSourceDefinition> obj : object.sources.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // objectives: the map is only read here, never modified, so serializing leaves the
        // instance unchanged.
        if(object.objectives!=null)
        {
            jg.writeFieldName("objectives");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyObjectiveDefinition> obj : object.objectives.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // progressions: ids are written as member names, and two distinct Long keys always produce
        // distinct names.
        if(object.progressions!=null)
        {
            jg.writeFieldName("progressions");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyProgressionDefinition> obj : object.progressions.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // damageTypes: inside an object Jackson requires a field name before each value, which is
        // why the key is written before the nested serializer runs.
        if(object.damageTypes!=null)
        {
            jg.writeFieldName("damageTypes");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyDamageTypeDefinition> obj : object.damageTypes.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // materialRequirements: values go through BnetDestinyMaterialRequirement.serializeToJson,
        // the writing counterpart of the parser used in the materialRequirements case.
        if(object.materialRequirements!=null)
        {
            jg.writeFieldName("materialRequirements");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyMaterialRequirement> obj : object.materialRequirements.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // unlockValues: as with every block, nothing is written when the field is null, so a field
        // that was never assigned contributes no member.
        if(object.unlockValues!=null)
        {
            jg.writeFieldName("unlockValues");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyUnlockValueDefinition> obj : object.unlockValues.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // vendorDetails: written after unlockValues and before locations, the same order as the
        // field declarations.
        if(object.vendorDetails!=null)
        {
            jg.writeFieldName("vendorDetails");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyVendorDefinition> obj : object.vendorDetails.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // locations: Long.toString uses plain decimal with no grouping or padding, so 1000L is
        // written as "1000".
        if(object.locations!=null)
        {
            jg.writeFieldName("locations");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyLocationDefinition> obj : object.locations.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // factions: the entry count in the output equals factions.size(), since no entry is
        // skipped.
        if(object.factions!=null)
        {
            jg.writeFieldName("factions");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyFactionDefinition> obj : object.factions.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // events: a HashMap from parsing must not be modified during this loop. Its iterator is
        // fail-fast and would throw ConcurrentModificationException.
        if(object.events!=null)
        {
            jg.writeFieldName("events");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinySpecialEventDefinition> obj : object.events.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // vendorCategories: written as its own member. The three vendor maps are serialized
        // independently, with no cross-reference between them.
        if(object.vendorCategories!=null)
        {
            jg.writeFieldName("vendorCategories");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyVendorCategoryDefinition> obj : object.vendorCategories.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // vendorSummaries: each value is written in full before the next field name, keeping every
        // name next to its value as JSON requires.
        if(object.vendorSummaries!=null)
        {
            jg.writeFieldName("vendorSummaries");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyVendorSummaryDefinition> obj : object.vendorSummaries.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // books: written under "books", with each key the id of one
        // BnetDestinyDirectorBookDefinition.
        if(object.books!=null)
        {
            jg.writeFieldName("books");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyDirectorBookDefinition> obj : object.books.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // activityBundles: an instance with only this map set yields {"activityBundles":{...}} and
        // no other members.
        if(object.activityBundles!=null)
        {
            jg.writeFieldName("activityBundles");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyActivityBundleDefinition> obj : object.activityBundles.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // scriptedSkulls: like the other blocks, it takes its member name from a string literal,
        // not from the field's name at runtime.
        if(object.scriptedSkulls!=null)
        {
            jg.writeFieldName("scriptedSkulls");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyScriptedSkullDefinition> obj : object.scriptedSkulls.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyScriptedSkullDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // enemyRaces: a map with one entry 77L gives "enemyRaces":{"77":...}, which the enemyRaces
        // case reads back into a one-entry map.
        if(object.enemyRaces!=null)
        {
            jg.writeFieldName("enemyRaces");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyEnemyRaceDefinition> obj : object.enemyRaces.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyEnemyRaceDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // flags: the last map written. Any member added after it must still come before the
        // closing brace below.
        if(object.flags!=null)
        {
            jg.writeFieldName("flags");
            jg.writeStartObject();
            for(java.util.Map.Entry<Long,BnetDestinyUnlockFlagDefinition> obj : object.flags.entrySet())
            {
                jg.writeFieldName(obj.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(jg, obj.getValue(), true);
            }
            jg.writeEndObject();
        }

        // Closes the outer object only when this call opened it, keeping the braces balanced in
        // both modes.
        if(writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON text of this instance. If serialization throws IOException, it logs a
     * warning under this class's name and returns null, so string concatenation with the result
     * then shows "null".
     */
    @Override
    public String toString()
    {
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            // The exception itself is not passed to Log.w, so the log line carries no stack trace
            // or message detail.
            Log.w("BnetDefinitionSetDestinyAdvisorPublicData", "Failed to serialize ");
        }
        return ret;
    }
}
