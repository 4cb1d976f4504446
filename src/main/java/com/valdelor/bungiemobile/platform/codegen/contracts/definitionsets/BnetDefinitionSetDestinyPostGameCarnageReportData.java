/*
 * Converts twenty-six tables of definition objects between streaming Jackson JSON and public map
 * fields keyed by long ids. parseFromJson walks one JSON object field by field and passes each
 * name to processSingleField. For a recognised name, processSingleField builds a new HashMap by
 * reading every property name as a long and handing each value to the element type's own
 * parseFromJson. serializeToJson reverses this: it writes every non-null map as a nested object
 * whose property names are the ids in decimal and whose values come from the element type's
 * serializeToJson. The nested Deserializer wraps parseFromJson for the ClassDeserializer interface
 * and turns read failures into null, and toString reuses the string-producing serializer.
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
 * Callers read and write the public maps directly, and every conversion goes through the static
 * methods below, so the only state this class adds is its twenty-six maps.
 */
public class BnetDefinitionSetDestinyPostGameCarnageReportData extends BnetDataModel {
    /**
     * Each map is keyed by the numeric id parsed from the JSON property name. A map stays null
     * until its JSON field is parsed or the field is assigned directly. A field present in the
     * input ends up non-null once its value is read, even when it is empty, because
     * processSingleField assigns a fresh map whatever shape the value has.
     */
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * Both the field name and the JSON name are books, while the elements are director book
     * definitions. The switch and the serializer match on the literal string, so renaming the
     * field alone would not change the JSON key.
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;
    public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    /**
     * Holds special event definitions under the JSON name events.
     */
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyObjectiveDefinition> objectives;
    /**
     * Holds sandbox perk definitions under the JSON name perks.
     */
    public Map<Long, BnetDestinySandboxPerkDefinition> perks;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
    public Map<Long, BnetDestinyProgressionDefinition> progressions;
    /**
     * Holds reward source definitions under the JSON name sources.
     */
    public Map<Long, BnetDestinyRewardSourceDefinition> sources;
    public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
    public Map<Long, BnetDestinyStatDefinition> stats;
    public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    /**
     * Holds full vendor definitions, while vendorSummaries below holds the summary type. The two
     * tables are parsed and written independently, and nothing here keeps their key sets in step.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Reads one JSON object from jp into a new instance, and returns null when the current token
     * is not START_OBJECT. The caller must already have advanced jp onto the object's opening
     * token. On the normal path jp is left on the matching END_OBJECT, so the caller's next
     * nextToken moves past this object. Fields may arrive in any order, and a name that appears
     * twice is parsed twice, with the second map replacing the first.
     */
    public static BnetDefinitionSetDestinyPostGameCarnageReportData parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The instance is created before the shape check, so on the null path below it is simply
        // dropped.
        BnetDefinitionSetDestinyPostGameCarnageReportData instance = new BnetDefinitionSetDestinyPostGameCarnageReportData();

        // Testing the current token rather than calling nextToken means this method never reads
        // ahead of the value it was given.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren moves past a whole array or object only when jp is on a start token.
            // For [1,2] it consumes through the closing bracket, while for a scalar such as 7 or a
            // JSON null it leaves jp in place. Either way the caller's stream stays aligned on
            // this value.
            jp.skipChildren();
            return null;
        }

        // Each pass begins by advancing to a property name. The loop stops on this object's own
        // END_OBJECT rather than a nested one, because each nested value is fully consumed inside
        // the pass that read it.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            // The name is taken exactly as written, so matching in processSingleField is
            // case-sensitive: Items would not match items.
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or start_object/start_array
            // The boolean result is ignored here. An unrecognised name such as foo leaves every
            // map untouched and relies on the skipChildren call below to step over its value.
            processSingleField(instance, fieldname, jp);
            // This call must follow processSingleField. For an unknown field holding {"a":1}, jp
            // still sits on START_OBJECT and this consumes through its END_OBJECT. For a handled
            // field whose value was an object, jp is already on that map's END_OBJECT and nothing
            // happens. For a handled field holding an array, the array is skipped here. Without
            // this call, the next nextToken would step into a nested value and read its contents
            // as top-level fields.
            jp.skipChildren();
        }

        // Maps for fields absent from the input remain null in the returned instance, and
        // serializeToJson later omits them entirely.
        return instance;
    }

    /**
     * Parses the value at jp into the table named by fieldName and returns true. When the name is
     * not one of the twenty-six handled here, it returns false without moving jp. jp must already
     * be on the value's first token, and for a handled name whose value is an object, jp is left
     * on that object's END_OBJECT. Every handled branch has the same steps, differing only in
     * element type and target field, so changing the entry rules in one branch leaves the others
     * as they were.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyPostGameCarnageReportData instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // A switch on a String uses hashCode and equals, so a null fieldName throws
        // NullPointerException before any case is tried.
        switch (fieldName) {
            // Fills activities with activity definitions. The steps of this branch are commented
            // one by one, and every later branch repeats them with its own element type and field.
            case "activities": {
                // A new map is built for every occurrence of the field, so earlier entries are
                // never merged in. A second activities field in the same object replaces the first
                // table.
                Map<Long, BnetDestinyActivityDefinition> collection =  new HashMap<>();
                // A value that is not an object, such as null, [] or 5, skips the loop. The empty
                // map is then assigned below, so the field becomes an empty table rather than
                // staying null.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each nextToken lands on a property name holding a key. The loop ends on this
                    // map's END_OBJECT, which is where jp is left for parseFromJson.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The key text is parsed as a signed decimal long, so "42" gives 42L and
                        // "-7" gives -7L. Keys such as "abc", "4.5" or "9223372036854775808" (one
                        // past Long.MAX_VALUE) throw NumberFormatException. That exception is
                        // unchecked, so it leaves this method and parseFromJson, and the
                        // Deserializer's catch block below does not catch it.
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        // Moves from the key onto the value's first token, which is where the
                        // element parser needs jp, just as this class's own parseFromJson does.
                        jp.nextToken();
                        // A JSON null value gives no object. Otherwise the element type's parser
                        // reads the value and must leave jp on the value's last token; if it did
                        // not, the loop's next nextToken would read from inside the value instead
                        // of reaching the next key.
                        BnetDestinyActivityDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyActivityDefinition.parseFromJson(jp);
                        // An entry is dropped, not stored, when its key or its value is null,
                        // including when the element parser returned null, so parsing never puts
                        // nulls into the map. If the same key appears twice, for example two
                        // entries under "12", only the later one is kept, because HashMap.put
                        // replaces the earlier value.
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                // The field is assigned only after the loop completes. If an exception is thrown
                // part way through the map, the instance keeps whatever table it had before.
                instance.activities = collection;
                // Returning true tells the caller the name was handled. parseFromJson ignores this
                // result, but other callers of this public method can use it.
                return true;
            }
            // Fills activityBundles with activity bundle definitions. For example,
            // {"100":{...},"101":null} stores only key 100L, because the null value is dropped.
            case "activityBundles": {
                Map<Long, BnetDestinyActivityBundleDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityBundleDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.activityBundles = collection;
                return true;
            }
            // Fills activityTypes. An input of "activityTypes": {} leaves an empty but non-null
            // map, which differs from the null left when the name never appears.
            case "activityTypes": {
                Map<Long, BnetDestinyActivityTypeDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyActivityTypeDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.activityTypes = collection;
                return true;
            }
            // Fills books with director book definitions, read through
            // BnetDestinyDirectorBookDefinition.parseFromJson.
            case "books": {
                Map<Long, BnetDestinyDirectorBookDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDirectorBookDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.books = collection;
                return true;
            }
            // Fills buckets with inventory bucket definitions under the short JSON name buckets.
            case "buckets": {
                Map<Long, BnetDestinyInventoryBucketDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryBucketDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.buckets = collection;
                return true;
            }
            // Fills damageTypes. A negative key such as "-3" is accepted as -3L, since
            // Long.parseLong allows a leading minus sign.
            case "damageTypes": {
                Map<Long, BnetDestinyDamageTypeDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDamageTypeDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.damageTypes = collection;
                return true;
            }
            // Fills destinations. A key with surrounding spaces, such as " 8", is rejected by
            // Long.parseLong with NumberFormatException, so keys must be bare digits with an
            // optional sign.
            case "destinations": {
                Map<Long, BnetDestinyDestinationDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyDestinationDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyDestinationDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.destinations = collection;
                return true;
            }
            // Fills events with special event definitions, read through
            // BnetDestinySpecialEventDefinition.parseFromJson.
            case "events": {
                Map<Long, BnetDestinySpecialEventDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySpecialEventDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.events = collection;
                return true;
            }
            // Fills factions. Keys "007" and "7" both parse to 7L, so the later of the two
            // replaces the earlier, and serializing again writes that key back as "7".
            case "factions": {
                Map<Long, BnetDestinyFactionDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyFactionDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyFactionDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.factions = collection;
                return true;
            }
            // Fills itemCategories with item category definitions. The whole table is read into
            // memory at once, and no limit is placed on the number of entries.
            case "itemCategories": {
                Map<Long, BnetDestinyItemCategoryDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyItemCategoryDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.itemCategories = collection;
                return true;
            }
            // Fills items with inventory item definitions. serializeToJson writes this table
            // first, but parsing accepts it in any position.
            case "items": {
                Map<Long, BnetDestinyInventoryItemDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyInventoryItemDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.items = collection;
                return true;
            }
            // Fills locations. If this field's value is [], the map here stays empty, and
            // parseFromJson's skipChildren then steps over the array.
            case "locations": {
                Map<Long, BnetDestinyLocationDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyLocationDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyLocationDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.locations = collection;
                return true;
            }
            // Fills materialRequirements. Unlike its neighbours, the element type is
            // BnetDestinyMaterialRequirement without the Definition suffix, but it is read with
            // the same call pattern.
            case "materialRequirements": {
                Map<Long, BnetDestinyMaterialRequirement> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyMaterialRequirement object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyMaterialRequirement.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.materialRequirements = collection;
                return true;
            }
            // Fills objectives with objective definitions. If the element parser throws
            // IOException part way through, the exception leaves this method and
            // instance.objectives is not assigned.
            case "objectives": {
                Map<Long, BnetDestinyObjectiveDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyObjectiveDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.objectives = collection;
                return true;
            }
            // Fills perks with sandbox perk definitions, read through
            // BnetDestinySandboxPerkDefinition.parseFromJson.
            case "perks": {
                Map<Long, BnetDestinySandboxPerkDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinySandboxPerkDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.perks = collection;
                return true;
            }
            // Fills places. With input {"1":{...},"2":{...}}, the map ends with keys 1L and 2L,
            // each holding what the place definition parser built from its object.
            case "places": {
                Map<Long, BnetDestinyPlaceDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyPlaceDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyPlaceDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.places = collection;
                return true;
            }
            // Fills progressionMappings, a table separate from progressions below. Labels are
            // compared as whole strings, so neither name matches the other.
            case "progressionMappings": {
                Map<Long, BnetDestinyProgressionMappingDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionMappingDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.progressionMappings = collection;
                return true;
            }
            // Fills progressions with progression definitions keyed by their numeric ids.
            case "progressions": {
                Map<Long, BnetDestinyProgressionDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyProgressionDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyProgressionDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.progressions = collection;
                return true;
            }
            // Fills sources with reward source definitions, read through
            // BnetDestinyRewardSourceDefinition.parseFromJson.
            case "sources": {
                Map<Long, BnetDestinyRewardSourceDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyRewardSourceDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.sources = collection;
                return true;
            }
            // Fills statGroups. The name is matched as an exact string, so statgroups in lower
            // case would fall through to the false return.
            case "statGroups": {
                Map<Long, BnetDestinyStatGroupDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatGroupDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.statGroups = collection;
                return true;
            }
            // Fills stats. A JSON null for the whole field gives an empty map, because the
            // START_OBJECT test fails on VALUE_NULL.
            case "stats": {
                Map<Long, BnetDestinyStatDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyStatDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyStatDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.stats = collection;
                return true;
            }
            // Fills talentGrids. HashMap does not keep the key order from the input, so code
            // reading this map should not expect entries in input order.
            case "talentGrids": {
                Map<Long, BnetDestinyTalentGridDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyTalentGridDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.talentGrids = collection;
                return true;
            }
            // Fills unlockValues with unlock value definitions, read through
            // BnetDestinyUnlockValueDefinition.parseFromJson.
            case "unlockValues": {
                Map<Long, BnetDestinyUnlockValueDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyUnlockValueDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.unlockValues = collection;
                return true;
            }
            // Fills vendorCategories with vendor category definitions, read through
            // BnetDestinyVendorCategoryDefinition.parseFromJson.
            case "vendorCategories": {
                Map<Long, BnetDestinyVendorCategoryDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorCategoryDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.vendorCategories = collection;
                return true;
            }
            // Fills vendorDetails with full vendor definitions, read through
            // BnetDestinyVendorDefinition.parseFromJson.
            case "vendorDetails": {
                Map<Long, BnetDestinyVendorDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyVendorDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.vendorDetails = collection;
                return true;
            }
            // Fills vendorSummaries, the last handled name. Any name that matches none of the
            // cases reaches the false return below.
            case "vendorSummaries": {
                Map<Long, BnetDestinyVendorSummaryDefinition> collection =  new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : Long.parseLong(jp.getText());
                        jp.nextToken();
                        BnetDestinyVendorSummaryDefinition object = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        if (key != null && object != null) {
                            collection.put(key, object);
                        }
                    }
                }
                instance.vendorSummaries = collection;
                return true;
            }
        }

        // Reached only for unhandled names. jp has not been moved, so the caller still sees the
        // value's first token and can skip or parse it.
        return false;
    }

    /**
     * Returns the instance as a JSON object string. It creates a generator over a StringWriter and
     * delegates to the three-argument overload with wrapping turned on. object must be non-null,
     * because the overload reads its fields at once.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyPostGameCarnageReportData object) throws IOException {
        StringWriter strWriter = new StringWriter();
        // JsonFactoryHolder.APP_FACTORY supplies the generator, and the same shared factory is
        // used on every call.
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter);

        // wrapInObject is true here because the returned string must be a complete object with its
        // own braces.
        serializeToJson(generator, object, true);

        // Closing flushes the generator's buffered output into strWriter, so reading strWriter
        // before this could give incomplete text. If serialization throws, this line is not
        // reached.
        generator.close();
        // An instance whose maps are all null produces {}.
        return strWriter.toString();
    }

    /**
     * Writes each non-null map of object to generator as a field whose value is a nested object
     * keyed by decimal id. With wrapInObject false, the caller must already have opened an object
     * and will close it, which lets these fields be merged into a larger object. With true, this
     * method writes both braces itself. The output order is fixed by the code below and differs
     * from the switch order in processSingleField, which does not matter to the parser.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyPostGameCarnageReportData object, boolean wrapInObject) throws IOException {
        if (wrapInObject) {
            generator.writeStartObject();
        }

        // A null map is omitted, while an empty map is written as "items":{}. Parsing that output
        // gives null and an empty map back, so the difference between null and empty survives a
        // round trip.
        if (object.items != null) {

            generator.writeFieldName("items");

            // The table is written as a JSON object, not an array, so each id becomes a property
            // name.
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet()) {
                // Keys are written with Long.toString, so 42L becomes "42" and -7L becomes "-7",
                // both of which parseFromJson reads back to the same long. Keys must be non-null,
                // since toString is called on each one; maps built by parseFromJson meet this
                // because null keys are dropped there.
                generator.writeFieldName(entry.getKey().toString());
                // Passing true makes the element serializer write its own braces, so each value
                // appears as a complete object after its key.
                BnetDestinyInventoryItemDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            // Each writeStartObject in these blocks needs exactly one matching writeEndObject.
            // Otherwise the following writeFieldName calls would be made in the wrong nesting
            // level.
            generator.writeEndObject();
        }
        // Second in the output. Each remaining block repeats the items pattern for one more map.
        if (object.buckets != null) {

            generator.writeFieldName("buckets");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // stats and statGroups are written as separate top-level fields, with stats first.
        if (object.stats != null) {

            generator.writeFieldName("stats");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.perks != null) {

            generator.writeFieldName("perks");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Ids inside each table come out in HashMap entrySet order, not numeric order, so readers
        // of this JSON must not rely on sorted keys.
        if (object.talentGrids != null) {

            generator.writeFieldName("talentGrids");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.statGroups != null) {

            generator.writeFieldName("statGroups");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // progressionMappings is written before progressions, the reverse of their order in the
        // switch. The parser matches by name, so either order reads back.
        if (object.progressionMappings != null) {

            generator.writeFieldName("progressionMappings");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.itemCategories != null) {

            generator.writeFieldName("itemCategories");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.sources != null) {

            generator.writeFieldName("sources");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.objectives != null) {

            generator.writeFieldName("objectives");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.progressions != null) {

            generator.writeFieldName("progressions");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.damageTypes != null) {

            generator.writeFieldName("damageTypes");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // Uses BnetDestinyMaterialRequirement.serializeToJson, the same element type that the
        // materialRequirements case reads.
        if (object.materialRequirements != null) {

            generator.writeFieldName("materialRequirements");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.unlockValues != null) {

            generator.writeFieldName("unlockValues");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // vendorDetails is written with the full vendor definition serializer, and vendorSummaries
        // further down with the summary type, matching how each table is parsed.
        if (object.vendorDetails != null) {

            generator.writeFieldName("vendorDetails");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.locations != null) {

            generator.writeFieldName("locations");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.factions != null) {

            generator.writeFieldName("factions");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.events != null) {

            generator.writeFieldName("events");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.vendorCategories != null) {

            generator.writeFieldName("vendorCategories");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.vendorSummaries != null) {

            generator.writeFieldName("vendorSummaries");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.destinations != null) {

            generator.writeFieldName("destinations");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // activities comes late in the output even though it is the first case in the switch.
        if (object.activities != null) {

            generator.writeFieldName("activities");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.books != null) {

            generator.writeFieldName("books");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.places != null) {

            generator.writeFieldName("places");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        if (object.activityTypes != null) {

            generator.writeFieldName("activityTypes");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }
        // The last table written. After it, only the optional closing brace remains.
        if (object.activityBundles != null) {

            generator.writeFieldName("activityBundles");

            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(generator, entry.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Must mirror the opening check at the top. With wrapInObject false, the caller owns both
        // braces.
        if (wrapInObject) {
            generator.writeEndObject();
        }
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. It turns IOException and
     * JSONException into a null result, so callers of deserializer need no try block. A null
     * result can therefore mean either a non-object value or a failed read, and the two cannot be
     * told apart. Unchecked exceptions, such as NumberFormatException from a non-numeric key,
     * still propagate.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyPostGameCarnageReportData> {
        @Override
        public BnetDefinitionSetDestinyPostGameCarnageReportData deserializer(JsonParser jp) {
            BnetDefinitionSetDestinyPostGameCarnageReportData object = null;
            try {
                // jp must be positioned on the object's START_OBJECT, as parseFromJson requires.
                object = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The failure is only printed. object stays null, and jp may be left part way
                // through the input.
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * Shared instance. Deserializer has no fields, so one object can be handed to every caller
     * that needs a ClassDeserializer for this type.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        String result = null;
        try {

            // Uses the one-argument serializeToJson, so toString gives the same JSON text as that
            // method.
            result = BnetDefinitionSetDestinyPostGameCarnageReportData.serializeToJson(this);
        } catch (IOException e) {
            // On IOException, a warning is logged with the class name as its tag and toString
            // returns null. The exception itself is not passed to the log call.
            Log.w("BnetDefinitionSetDestinyPostGameCarnageReportData", "Failed to serialize ");
        }
        return result;
    }
}
