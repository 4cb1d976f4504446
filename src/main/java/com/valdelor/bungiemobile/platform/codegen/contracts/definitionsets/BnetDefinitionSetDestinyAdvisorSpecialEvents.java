/*
 * Holds twenty-seven lookup maps, each from a Long id to a Destiny definition object, and converts
 * them to and from JSON with the Jackson streaming API. parseFromJson walks the top-level object
 * one field at a time and passes each name and value to processSingleField. That method matches
 * the name in a switch, reads a nested object whose keys are decimal id strings, and hands each
 * value to that definition type's own parseFromJson. serializeToJson writes the non-null maps back
 * in a fixed order, turning each key into a string and handing each value to the definition type's
 * serializeToJson. The Deserializer and toString wrap these entry points and turn checked
 * exceptions into a null result.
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
 * All state lives in the public map fields. A field stays null until parseFromJson meets its name
 * or a caller assigns it, and serializeToJson writes only non-null fields. Null therefore means
 * absent, while an empty map means present but empty.
 */
@SuppressWarnings("unused")
public class BnetDefinitionSetDestinyAdvisorSpecialEvents extends BnetDataModel {
    /**
    * events
    */
    public Map<Long, BnetDestinySpecialEventDefinition> events;

    /**
    * progressions
    */
    public Map<Long, BnetDestinyProgressionDefinition> progressions;

    /**
    * vendorSummaries
    */
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
    * factions
    */
    public Map<Long, BnetDestinyFactionDefinition> factions;

    /**
    * items
    */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;

    /**
    * buckets
    */
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;

    /**
    * stats
    */
    public Map<Long, BnetDestinyStatDefinition> stats;

    /**
    * perks
    */
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;

    /**
    * talentGrids
    */
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;

    /**
    * statGroups
    */
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;

    /**
    * progressionMappings
    */
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;

    /**
    * itemCategories
    */
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;

    /**
    * sources
    */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;

    /**
    * objectives
    */
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;

    /**
    * damageTypes
    */
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;

    /**
    * materialRequirements
    */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;

    /**
    * unlockValues
    */
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;

    /**
    * vendorDetails
    */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;

    /**
    * locations
    */
    public Map<Long, BnetDestinyLocationDefinition> locations;

    /**
    * vendorCategories
    */
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;

    /**
    * destinations
    */
    public Map<Long, BnetDestinyDestinationDefinition> destinations;

    /**
    * activities
    */
    public Map<Long, BnetDestinyActivityDefinition> activities;

    /**
    * books
    */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;

    /**
    * places
    */
    public Map<Long, BnetDestinyPlaceDefinition> places;

    /**
    * activityTypes
    */
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;

    /**
    * activityBundles
    */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

    /**
    * flags
    */
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;

    /**
     * Constructor
     */
    public BnetDefinitionSetDestinyAdvisorSpecialEvents() {

    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. This override declares no checked
     * exceptions, so both checked exceptions from parsing are handled inside it. The class has no
     * fields, so one instance can serve every call.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAdvisorSpecialEvents> {
        @Override
        public BnetDefinitionSetDestinyAdvisorSpecialEvents deserializer(JsonParser jp) {
            // Stays null when parsing throws. Callers therefore get null both for a failed read
            // and for input that is not a JSON object, and the return value alone cannot tell the
            // two apart.
            BnetDefinitionSetDestinyAdvisorSpecialEvents ret = null;

            try {
                // The parser must already sit on the value's first token, because parseFromJson
                // inspects the current token rather than advancing to it.
                ret = BnetDefinitionSetDestinyAdvisorSpecialEvents.parseFromJson(jp);
            } catch(IOException e) {
                // An IOException from the parser or from a nested definition parse ends the read
                // and its stack trace is printed. Any partly built instance is lost, because ret
                // is assigned only when parseFromJson returns normally.
                e.printStackTrace();
            } catch (JSONException e) {
                // JSONException is declared by parseFromJson and handled the same way. A
                // NumberFormatException from a non-numeric map key is unchecked, neither catch
                // takes it, and it reaches the caller of deserializer.
                e.printStackTrace();
            }

            return ret;
        }
    }

    /**
     * Created once when the class initializes. Deserializer has no fields, so every caller can
     * reuse this single instance.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Reads one JSON object into a new instance, starting from the parser's current token, which
     * must be the object's START_OBJECT. Example: for {"events":{"17":{...}},"other":[1,2]} it
     * fills events with one entry keyed 17L and skips the array. On return the parser sits on the
     * object's closing END_OBJECT.
     */
    public static BnetDefinitionSetDestinyAdvisorSpecialEvents parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Created before the token check, so when the input is not an object this instance is
        // dropped and null is returned.
        BnetDefinitionSetDestinyAdvisorSpecialEvents instance = new BnetDefinitionSetDestinyAdvisorSpecialEvents();
        // Any other current token counts as not an object. That includes null, which is what a
        // fresh parser reports before nextToken has been called.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren moves past a whole array so the caller's parser stays balanced. On a
            // scalar it does nothing, and the scalar simply stays the current token.
            jp.skipChildren();
            return null;
        }
        // Each pass first steps onto a FIELD_NAME, and reaching the object's END_OBJECT ends the
        // loop. Top-level fields are handled in input order, so a name that appears twice is
        // parsed twice and the later map replaces the earlier one.
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            // The name is read while the parser is still on the FIELD_NAME token, before it moves
            // to the value.
            String fieldName = jp.getCurrentName();
            // Moves onto the value, so processSingleField sees START_OBJECT, VALUE_NULL or another
            // value token as the current token.
            jp.nextToken();
            // The returned flag is ignored. Unknown names are accepted without error, and the next
            // step throws their values away.
            BnetDefinitionSetDestinyAdvisorSpecialEvents.processSingleField(instance, fieldName, jp);
            // Needed for names the switch does not know. If the value is an object or array, this
            // skips to its matching end token, so the next nextToken lands on the following field
            // name. After a handled map the parser already sits on that map's END_OBJECT, and
            // there skipChildren does nothing.
            jp.skipChildren();
        }
        // Fields missing from the input are still null here, which keeps them distinct from fields
        // that were present as empty objects.
        return instance;
    }

    /**
     * Fills the one field named by fieldName from the value under the parser. It returns false
     * without consuming any tokens when the name is not one of the twenty-seven recognised keys.
     * Matching is exact and case-sensitive, and each case builds a fresh HashMap, so a repeated
     * name replaces the earlier map instead of merging into it.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyAdvisorSpecialEvents instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Starts true and is cleared only by the default branch. Every named case therefore
        // reports handled, even when its value was null or not an object.
        boolean handled = true;
        switch(fieldName) {
            // Expects the form {"<id>": {...}, ...}. Example: {"101": {...}, "102": null} yields a
            // map holding only 101L, because a JSON null value is never passed to the nested
            // parser.
            case("events")  :   {
                                    // Allocated before the type check. A value that is not an
                                    // object, such as null or an array, therefore still leaves
                                    // events as an empty map rather than null.
                                    Map<Long, BnetDestinySpecialEventDefinition> result = new HashMap<Long, BnetDestinySpecialEventDefinition>();
                                    // Only an object value is read. For any other value the loop
                                    // is skipped, and the caller's skipChildren consumes an array
                                    // or other nested structure.
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        // Each iteration starts on a FIELD_NAME token holding the
                                        // id text and ends on the last token of that entry's
                                        // value. The next nextToken then lands on the next id or
                                        // on the closing brace.
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                // The name is parsed as a signed decimal long, so
                                                // "101" gives 101L and "-5" gives -5L. Text such as
                                                // "abc" or "1.5" throws NumberFormatException and
                                                // abandons the whole parse.
                                                key = Long.parseLong(jp.getText());
                                            }
                                            // Steps from the id to its value, which the null check
                                            // below then inspects.
                                            jp.nextToken();
                                            BnetDestinySpecialEventDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                // Hands the entry's object to
                                                // BnetDestinySpecialEventDefinition, which reads
                                                // from the current token the same way this class
                                                // does.
                                                value = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                                            }

                                            // Drops entries whose value is JSON null or whose
                                            // nested parse returned null, so maps built here never
                                            // hold null values. A repeated id keeps its last
                                            // value, because HashMap.put replaces the earlier one.
                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    // Assigned only after the whole nested object has been read.
                                    // If a nested parse throws, events keeps whatever it held
                                    // before.
                                    instance.events = result;
                                }
                                break;

            // Same entry format as events, with values read by BnetDestinyProgressionDefinition.
            // Example: {"progressions": {}} yields an empty map, which serializeToJson later
            // writes back as "progressions":{}.
            case("progressions")    :   {
                                            Map<Long, BnetDestinyProgressionDefinition> result = new HashMap<Long, BnetDestinyProgressionDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyProgressionDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyProgressionDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            // Replaces any map already held in progressions, so
                                            // entries from an earlier occurrence of the same name
                                            // are not kept.
                                            instance.progressions = result;
                                        }
                                        break;

            // Example: an input of {"7": {...}, "7": {...}} produces a single entry for 7L holding
            // the second BnetDestinyVendorSummaryDefinition.
            case("vendorSummaries") :   {
                                            Map<Long, BnetDestinyVendorSummaryDefinition> result = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        // Long.parseLong accepts a leading plus sign, so
                                                        // "+7" and "7" become the same key 7L, and the entry
                                                        // read later wins.
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyVendorSummaryDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.vendorSummaries = result;
                                        }
                                        break;

            // Values go to BnetDestinyFactionDefinition.parseFromJson. The key parse ignores
            // leading zeros, so "007" and "7" both become 7L and share one slot.
            case("factions")    :   {
                                        Map<Long, BnetDestinyFactionDefinition> result = new HashMap<Long, BnetDestinyFactionDefinition>();
                                        if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                Long key = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    key = null;
                                                } else {
                                                    key = Long.parseLong(jp.getText());
                                                }
                                                jp.nextToken();
                                                BnetDestinyFactionDefinition value = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    value = null;
                                                } else {
                                                    value = BnetDestinyFactionDefinition.parseFromJson(jp);
                                                }

                                                if(key != null && value != null) {
                                                    result.put(key, value);
                                                }
                                            }
                                        }
                                        instance.factions = result;
                                    }
                                    break;

            // Values are parsed by BnetDestinyInventoryItemDefinition. Key text is not trimmed, so
            // an id written with spaces, such as " 12", throws NumberFormatException instead of
            // becoming 12L.
            case("items")   :   {
                                    Map<Long, BnetDestinyInventoryItemDefinition> result = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyInventoryItemDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.items = result;
                                }
                                break;

            // The full signed long range is accepted. "-9223372036854775808" parses to
            // Long.MIN_VALUE, but "9223372036854775808", one past Long.MAX_VALUE, throws
            // NumberFormatException.
            case("buckets") :   {
                                    Map<Long, BnetDestinyInventoryBucketDefinition> result = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyInventoryBucketDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.buckets = result;
                                }
                                break;

            // Entries go into a HashMap, so the input order of ids is not kept. Iterating or
            // serializing stats can list them in a different order than they arrived.
            case("stats")   :   {
                                    Map<Long, BnetDestinyStatDefinition> result = new HashMap<Long, BnetDestinyStatDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyStatDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyStatDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.stats = result;
                                }
                                break;

            // A value that is present but not an object, such as a number, still reaches
            // BnetDestinySandboxPerkDefinition.parseFromJson. The entry survives only if that call
            // returns non-null.
            case("perks")   :   {
                                    Map<Long, BnetDestinySandboxPerkDefinition> result = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinySandboxPerkDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.perks = result;
                                }
                                break;

            // The loop depends on BnetDestinyTalentGridDefinition.parseFromJson ending on its own
            // object's END_OBJECT. If it stopped anywhere else, the next nextToken here would be
            // read as an id.
            case("talentGrids") :   {
                                        Map<Long, BnetDestinyTalentGridDefinition> result = new HashMap<Long, BnetDestinyTalentGridDefinition>();
                                        if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                Long key = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    key = null;
                                                } else {
                                                    key = Long.parseLong(jp.getText());
                                                }
                                                jp.nextToken();
                                                BnetDestinyTalentGridDefinition value = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    value = null;
                                                } else {
                                                    value = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                                                }

                                                if(key != null && value != null) {
                                                    result.put(key, value);
                                                }
                                            }
                                        }
                                        instance.talentGrids = result;
                                    }
                                    break;

            // If BnetDestinyStatGroupDefinition.parseFromJson throws partway through, the
            // exception leaves this method before the assignment. The entries already read are
            // lost, and statGroups keeps its previous value.
            case("statGroups")  :   {
                                        Map<Long, BnetDestinyStatGroupDefinition> result = new HashMap<Long, BnetDestinyStatGroupDefinition>();
                                        if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                Long key = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    key = null;
                                                } else {
                                                    key = Long.parseLong(jp.getText());
                                                }
                                                jp.nextToken();
                                                BnetDestinyStatGroupDefinition value = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    value = null;
                                                } else {
                                                    value = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                                                }

                                                if(key != null && value != null) {
                                                    result.put(key, value);
                                                }
                                            }
                                        }
                                        instance.statGroups = result;
                                    }
                                    break;

            // Matched only by this exact spelling. A name such as "progressionmappings" differs in
            // case, falls to the default branch, and its whole object is skipped.
            case("progressionMappings") :   {
                                                Map<Long, BnetDestinyProgressionMappingDefinition> result = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
                                                if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                        Long key = null;
                                                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                            key = null;
                                                        } else {
                                                            key = Long.parseLong(jp.getText());
                                                        }
                                                        jp.nextToken();
                                                        BnetDestinyProgressionMappingDefinition value = null;
                                                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                            value = null;
                                                        } else {
                                                            value = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                                                        }

                                                        if(key != null && value != null) {
                                                            result.put(key, value);
                                                        }
                                                    }
                                                }
                                                instance.progressionMappings = result;
                                            }
                                            break;

            // Example: {"1": {...}, "2": null, "3": {...}} yields itemCategories with two entries,
            // 1L and 3L.
            case("itemCategories")  :   {
                                            Map<Long, BnetDestinyItemCategoryDefinition> result = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyItemCategoryDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.itemCategories = result;
                                        }
                                        break;

            // Read with BnetDestinyRewardSourceDefinition. The map's size is the number of
            // distinct ids whose value parsed to non-null, not the number of entries in the input.
            case("sources") :   {
                                    Map<Long, BnetDestinyRewardSourceDefinition> result = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyRewardSourceDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.sources = result;
                                }
                                break;

            // Example: an input {"objectives": {"4": {...}}, "objectives": {"5": {...}}} ends with
            // only 5L, because the second pass through this case starts from a new HashMap.
            case("objectives")  :   {
                                        Map<Long, BnetDestinyObjectiveDefinition> result = new HashMap<Long, BnetDestinyObjectiveDefinition>();
                                        if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                Long key = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    key = null;
                                                } else {
                                                    key = Long.parseLong(jp.getText());
                                                }
                                                jp.nextToken();
                                                BnetDestinyObjectiveDefinition value = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    value = null;
                                                } else {
                                                    value = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                                                }

                                                if(key != null && value != null) {
                                                    result.put(key, value);
                                                }
                                            }
                                        }
                                        instance.objectives = result;
                                    }
                                    break;

            // Keys are Long, so lookups must pass a long, as in damageTypes.get(3L). Calling
            // get(3) with an int literal boxes it to Integer and finds nothing.
            case("damageTypes") :   {
                                        Map<Long, BnetDestinyDamageTypeDefinition> result = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
                                        if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                Long key = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    key = null;
                                                } else {
                                                    key = Long.parseLong(jp.getText());
                                                }
                                                jp.nextToken();
                                                BnetDestinyDamageTypeDefinition value = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    value = null;
                                                } else {
                                                    value = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                                                }

                                                if(key != null && value != null) {
                                                    result.put(key, value);
                                                }
                                            }
                                        }
                                        instance.damageTypes = result;
                                    }
                                    break;

            // The value type is BnetDestinyMaterialRequirement, and it is read and written through
            // the same static parseFromJson and serializeToJson pair as the other value types.
            case("materialRequirements")    :   {
                                                    Map<Long, BnetDestinyMaterialRequirement> result = new HashMap<Long, BnetDestinyMaterialRequirement>();
                                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                            Long key = null;
                                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                                key = null;
                                                            } else {
                                                                key = Long.parseLong(jp.getText());
                                                            }
                                                            jp.nextToken();
                                                            BnetDestinyMaterialRequirement value = null;
                                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                                value = null;
                                                            } else {
                                                                value = BnetDestinyMaterialRequirement.parseFromJson(jp);
                                                            }

                                                            if(key != null && value != null) {
                                                                result.put(key, value);
                                                            }
                                                        }
                                                    }
                                                    instance.materialRequirements = result;
                                                }
                                                break;

            // Only the key is interpreted here. Everything inside each value object is left to
            // BnetDestinyUnlockValueDefinition.
            case("unlockValues")    :   {
                                            Map<Long, BnetDestinyUnlockValueDefinition> result = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyUnlockValueDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.unlockValues = result;
                                        }
                                        break;

            // Fills a different field from vendorSummaries, with BnetDestinyVendorDefinition
            // values. An id may appear in both maps, and no link is made between the two.
            case("vendorDetails")   :   {
                                            Map<Long, BnetDestinyVendorDefinition> result = new HashMap<Long, BnetDestinyVendorDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyVendorDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyVendorDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.vendorDetails = result;
                                        }
                                        break;

            // Every entry is read and fully parsed, even when a caller later needs only one id,
            // because the map is built eagerly in this loop.
            case("locations")   :   {
                                            Map<Long, BnetDestinyLocationDefinition> result = new HashMap<Long, BnetDestinyLocationDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyLocationDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyLocationDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.locations = result;
                                        }
                                        break;

            // A JSON null value is recognised by its token type before any nested call. So "9":
            // null adds nothing and never reaches BnetDestinyVendorCategoryDefinition.
            case("vendorCategories")    :   {
                                                Map<Long, BnetDestinyVendorCategoryDefinition> result = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
                                                if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                        Long key = null;
                                                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                            key = null;
                                                        } else {
                                                            key = Long.parseLong(jp.getText());
                                                        }
                                                        jp.nextToken();
                                                        BnetDestinyVendorCategoryDefinition value = null;
                                                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                            value = null;
                                                        } else {
                                                            value = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                                                        }

                                                        if(key != null && value != null) {
                                                            result.put(key, value);
                                                        }
                                                    }
                                                }
                                                instance.vendorCategories = result;
                                            }
                                            break;

            // Example: {"destinations": {"40": {...}, "41": {...}}} gives a two-entry map keyed
            // 40L and 41L, each holding its own BnetDestinyDestinationDefinition instance.
            case("destinations")    :   {
                                            Map<Long, BnetDestinyDestinationDefinition> result = new HashMap<Long, BnetDestinyDestinationDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyDestinationDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyDestinationDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.destinations = result;
                                        }
                                        break;

            // Failures from BnetDestinyActivityDefinition.parseFromJson propagate unchanged as
            // IOException or JSONException, because nothing in this switch catches them.
            case("activities")  :   {
                                        Map<Long, BnetDestinyActivityDefinition> result = new HashMap<Long, BnetDestinyActivityDefinition>();
                                        if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                Long key = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    key = null;
                                                } else {
                                                    key = Long.parseLong(jp.getText());
                                                }
                                                jp.nextToken();
                                                BnetDestinyActivityDefinition value = null;
                                                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                    value = null;
                                                } else {
                                                    value = BnetDestinyActivityDefinition.parseFromJson(jp);
                                                }

                                                if(key != null && value != null) {
                                                    result.put(key, value);
                                                }
                                            }
                                        }
                                        instance.activities = result;
                                    }
                                    break;

            // A string switch checks hashCode and then equals, so the order of the cases does not
            // change which one runs for a given name.
            case("books")   :   {
                                    Map<Long, BnetDestinyDirectorBookDefinition> result = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyDirectorBookDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.books = result;
                                }
                                break;

            case("places")  :   {
                                    Map<Long, BnetDestinyPlaceDefinition> result = new HashMap<Long, BnetDestinyPlaceDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyPlaceDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyPlaceDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.places = result;
                                }
                                // Without this break, control would fall into the activityTypes
                                // case and overwrite that field while reading tokens that are
                                // already consumed.
                                break;

            // Example: {"activityTypes": {"8": {...}}} makes activityTypes.get(8L) return the
            // parsed definition and leaves every other field as it was.
            case("activityTypes")   :   {
                                            Map<Long, BnetDestinyActivityTypeDefinition> result = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyActivityTypeDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.activityTypes = result;
                                        }
                                        break;

            // Ids must be base-10 digits with at most one leading sign. Hexadecimal text such as
            // "0x1F" throws NumberFormatException.
            case("activityBundles") :   {
                                            Map<Long, BnetDestinyActivityBundleDefinition> result = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
                                            if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                                while(jp.nextToken() != JsonToken.END_OBJECT) {
                                                    Long key = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        key = null;
                                                    } else {
                                                        key = Long.parseLong(jp.getText());
                                                    }
                                                    jp.nextToken();
                                                    BnetDestinyActivityBundleDefinition value = null;
                                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                        value = null;
                                                    } else {
                                                        value = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                                                    }

                                                    if(key != null && value != null) {
                                                        result.put(key, value);
                                                    }
                                                }
                                            }
                                            instance.activityBundles = result;
                                        }
                                        break;

            // Read with BnetDestinyUnlockFlagDefinition. As in every case, the parser is left on
            // this map's END_OBJECT, where parseFromJson's skipChildren does nothing.
            case("flags")   :   {
                                    Map<Long, BnetDestinyUnlockFlagDefinition> result = new HashMap<Long, BnetDestinyUnlockFlagDefinition>();
                                    if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
                                        while(jp.nextToken() != JsonToken.END_OBJECT) {
                                            Long key = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                key = null;
                                            } else {
                                                key = Long.parseLong(jp.getText());
                                            }
                                            jp.nextToken();
                                            BnetDestinyUnlockFlagDefinition value = null;
                                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                                value = null;
                                            } else {
                                                value = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                                            }

                                            if(key != null && value != null) {
                                                result.put(key, value);
                                            }
                                        }
                                    }
                                    instance.flags = result;
                                }
                                break;

            // The only path that returns false. The value is not read, so the caller must skip it,
            // as parseFromJson does with skipChildren.
            default :   handled = false;
        }
        return handled;
    }

    /**
     * Serializes a whole instance to a JSON string through a generator from
     * JsonFactoryHolder.APP_FACTORY, with all fields wrapped in one object. Example: an instance
     * with only events = {101L → d} gives {"events":{"101":...}}, where ... is whatever d's own
     * serializer writes.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyAdvisorSpecialEvents object) throws IOException {
        // Collects the output in memory, and the string is read only after the generator has been
        // closed.
        StringWriter sw = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // writeStart is true here, so the result is a complete object with its own braces.
        BnetDefinitionSetDestinyAdvisorSpecialEvents.serializeToJson(g, object, true);
        // Closing flushes the generator's buffer into sw. Reading sw before this could return
        // truncated or empty text.
        g.close();
        return sw.toString();
    }

    /**
     * Writes the fields in a fixed order, events first and flags last, whatever order they were
     * parsed in. Each map becomes a nested object keyed by the decimal id string. An IOException
     * from the generator or a nested serializer stops the method with partial output already
     * written.
     */
    public static void serializeToJson(JsonGenerator g, BnetDefinitionSetDestinyAdvisorSpecialEvents object, boolean writeStart) throws IOException {
        // With writeStart false, the caller must already have opened an object and must close it.
        // The fields are then written into that object, so they can sit alongside other fields.
        if(writeStart) {
            g.writeStartObject();
        }
        // Null maps are left out entirely, while an empty map is written as "events":{}.
        // parseFromJson on the output therefore restores null fields as null and empty maps as
        // empty.
        if(object.events != null) {
            g.writeFieldName("events");
            g.writeStartObject();
            // HashMap iteration order is unspecified, so two equal maps may be written with their
            // ids in different orders. Output text should not be compared to test equality.
            for(Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                // Long.toString gives the canonical form, so 7L is written "7" even if the input
                // spelled it "+7" or "007". A round trip can change key text but not key values. A
                // null key, possible only in a map filled outside processSingleField, makes this
                // throw NullPointerException.
                g.writeFieldName(element.getKey().toString());
                // writeStart true makes each definition its own object, which matches the
                // START_OBJECT the parse side expects for a value.
                BnetDestinySpecialEventDefinition.serializeToJson(g, element.getValue(), true);
            }
            // Closes the map opened above. Every writeStartObject in this method has exactly one
            // matching writeEndObject, which keeps the generator's nesting balanced.
            g.writeEndObject();
        }
        // Same layout as events, with values written by BnetDestinyProgressionDefinition. An empty
        // progressions map still produces its field.
        if(object.progressions != null) {
            g.writeFieldName("progressions");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // The field name written here must match the case label in processSingleField exactly.
        // Otherwise a round trip would send this map to the default branch and lose it.
        if(object.vendorSummaries != null) {
            g.writeFieldName("vendorSummaries");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Placed after vendorSummaries and before items only by statement order. JSON object
        // members carry no order, and parseFromJson accepts them in any order.
        if(object.factions != null) {
            g.writeFieldName("factions");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // How much each entry writes is up to BnetDestinyInventoryItemDefinition. This block adds
        // only the "items" name, the braces and one key per entry.
        if(object.items != null) {
            g.writeFieldName("items");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Example: an instance with buckets = {} and every other field null serializes to
        // {"buckets":{}}.
        if(object.buckets != null) {
            g.writeFieldName("buckets");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Values are passed as stored. Because parsing never stores null values, a map built by
        // processSingleField always hands a non-null definition to
        // BnetDestinyStatDefinition.serializeToJson.
        if(object.stats != null) {
            g.writeFieldName("stats");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // If a nested serializer throws, the method stops with this object and the enclosing ones
        // still open, so the generator holds incomplete JSON. The String overload then never
        // reaches close.
        if(object.perks != null) {
            g.writeFieldName("perks");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Example: talentGrids = {5L → g} writes "talentGrids":{"5":{...}}, where the inner braces
        // come from BnetDestinyTalentGridDefinition.serializeToJson with writeStart true.
        if(object.talentGrids != null) {
            g.writeFieldName("talentGrids");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // The loop reads the live map. If statGroups is a HashMap and is changed while this loop
        // runs, its iterator can throw ConcurrentModificationException.
        if(object.statGroups != null) {
            g.writeFieldName("statGroups");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Only entrySet is used, so any Map a caller assigns works here. A TreeMap, for example,
        // would list ids in ascending numeric order.
        if(object.progressionMappings != null) {
            g.writeFieldName("progressionMappings");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.itemCategories != null) {
            g.writeFieldName("itemCategories");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Negative ids survive a round trip: -3L is written "-3" and parses back to -3L.
        if(object.sources != null) {
            g.writeFieldName("sources");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.objectives != null) {
            g.writeFieldName("objectives");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Writes the map as it stands now, including entries a caller added after parsing. The
        // original input text is not kept anywhere.
        if(object.damageTypes != null) {
            g.writeFieldName("damageTypes");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Written through BnetDestinyMaterialRequirement.serializeToJson, the same type the parse
        // side uses for this field.
        if(object.materialRequirements != null) {
            g.writeFieldName("materialRequirements");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.unlockValues != null) {
            g.writeFieldName("unlockValues");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Written independently of vendorSummaries, and nothing checks whether the two maps share
        // ids.
        if(object.vendorDetails != null) {
            g.writeFieldName("vendorDetails");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.locations != null) {
            g.writeFieldName("locations");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.vendorCategories != null) {
            g.writeFieldName("vendorCategories");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.destinations != null) {
            g.writeFieldName("destinations");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // writeFieldName needs the generator to be inside an object. That holds because either
        // this method or its caller opened one before the first field.
        if(object.activities != null) {
            g.writeFieldName("activities");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.books != null) {
            g.writeFieldName("books");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.places != null) {
            g.writeFieldName("places");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.activityTypes != null) {
            g.writeFieldName("activityTypes");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        if(object.activityBundles != null) {
            g.writeFieldName("activityBundles");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // The last map written. When writeStart is true, the closing brace that follows ends the
        // object opened at the top.
        if(object.flags != null) {
            g.writeFieldName("flags");
            g.writeStartObject();
            for(Map.Entry<Long, BnetDestinyUnlockFlagDefinition> element : object.flags.entrySet()) {
                g.writeFieldName(element.getKey().toString());
                BnetDestinyUnlockFlagDefinition.serializeToJson(g, element.getValue(), true);
            }
            g.writeEndObject();
        }
        // Skipped when writeStart is false, matching the skipped opening, so the caller closes its
        // own object.
        if(writeStart) {
            g.writeEndObject();
        }
    }


    /**
     * Returns the JSON from serializeToJson, or null when serialization throws IOException, after
     * logging a warning tagged with the simple class name. A runtime exception from a nested
     * serializer is not caught and leaves toString.
     */
    @Override
    public String toString() {
        // Stays null on failure. String concatenation with this object then prints "null".
        String result = null;
        try {
            result = BnetDefinitionSetDestinyAdvisorSpecialEvents.serializeToJson(this);
        } catch (IOException e) {
            // The exception is not passed to Log.w, so only this fixed message is recorded.
            Log.w(BnetDefinitionSetDestinyAdvisorSpecialEvents.class.getSimpleName(), "Failed to serialize ");
        }
        return result;
    }
}
