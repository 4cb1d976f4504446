/*
 * Reads and writes a JSON object whose members are maps from numeric keys to definition records,
 * one map per kind of record such as races, items or vendors. parseFromJson walks a Jackson token
 * stream and hands each member name to processSingleField, which fills the matching Map field;
 * members it does not recognise are skipped. The two serializeToJson methods reverse this, writing
 * each non-null map as an object keyed by the Long's decimal text. toString and the nested
 * Deserializer wrap these calls so that an IOException (and, in the deserializer, a JSONException)
 * becomes a null result instead of a thrown exception. Each record value is read and written by
 * its own type's static parseFromJson and serializeToJson.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityBundleDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDirectorBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyLocationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyPlaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionMappingDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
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

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

/**
 * Holds one map per record kind, each keyed by Long. After parsing, a field is null when its
 * member never appeared in the JSON, and an empty map when the member appeared but its value was
 * not an object. Instances are filled field by field through processSingleField.
 */
public class BnetDefinitionSetDestinyCharacterSummary extends BnetDataModel {

    /**
     * Keys are the member names of the races object, run through Long.parseLong. After parsing, no
     * value is null, because entries whose JSON value is null are dropped.
     */
    public Map<Long, BnetDestinyRaceDefinition> races;
    /**
     * Each field name matches the JSON member name used both as a case label in processSingleField
     * and in writeFieldName in serializeToJson. Renaming a field without changing both strings
     * alters the JSON shape, or stops the field from being read or written.
     */
    public Map<Long, BnetDestinyGenderDefinition> genders;
    public Map<Long, BnetDestinyClassDefinition> classes;
    public Map<Long, BnetDestinyActivityDefinition> activities;
    public Map<Long, BnetDestinyDestinationDefinition> destinations;
    public Map<Long, BnetDestinyPlaceDefinition> places;
    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
    /**
     * Items follow the same rule as races: null until the member is parsed or the public field is
     * assigned directly.
     */
    public Map<Long, BnetDestinyInventoryItemDefinition> items;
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
    /**
     * Unlike its neighbours, this map's value type is BnetDestinyMaterialRequirement rather than a
     * type ending in Definition. It is still read and written through that type's static
     * parseFromJson and serializeToJson.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
    /**
     * The member vendorDetails holds BnetDestinyVendorDefinition values. vendorSummaries further
     * down is a separate member with its own value type, and neither fills the other.
     */
    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
    public Map<Long, BnetDestinyLocationDefinition> locations;
    public Map<Long, BnetDestinyFactionDefinition> factions;
    public Map<Long, BnetDestinySpecialEventDefinition> events;
    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
    public Map<Long, BnetDestinyDirectorBookDefinition> books;
    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. IOException and JSONException are
     * printed and swallowed, so a null result can mean either that the stream was not on an object
     * or that the read failed, and callers cannot tell which.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacterSummary> {
        @Override
        public BnetDefinitionSetDestinyCharacterSummary deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            // Starts as null so that the failure paths fall through to return null.
            BnetDefinitionSetDestinyCharacterSummary obj = null;
            try {
                // The parser must already sit on the object's opening token. parseFromJson does
                // not advance to it first.
                obj = BnetDefinitionSetDestinyCharacterSummary.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj;
        }
    }

    /**
     * A single shared instance. The Deserializer has no fields, so one object can serve every
     * caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Builds an instance from the object at the parser's current token and leaves the parser on
     * that object's closing END_OBJECT. Returns null without reading any fields when the current
     * token is not START_OBJECT.
     */
    public static BnetDefinitionSetDestinyCharacterSummary parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
        // Created before the token check, so on the null return this empty instance is simply
        // discarded.
        BnetDefinitionSetDestinyCharacterSummary instance = new BnetDefinitionSetDestinyCharacterSummary();
        // Anything other than START_OBJECT is rejected. For an array such as [1,2], skipChildren
        // moves to its closing bracket so the caller's stream stays aligned. For a scalar such as
        // 5, skipChildren does nothing.
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each nextToken here should land on a FIELD_NAME, or on the END_OBJECT that ends the
        // loop. That only holds if processSingleField and skipChildren leave the parser on the
        // last token of the previous value.
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            // The name is read while the parser is still on FIELD_NAME. After the next advance,
            // the current token is the value.
            String fieldname = jp.getCurrentName();
            // Moves onto the value, so processSingleField sees START_OBJECT for a map member, or
            // whatever token an unexpected value begins with.
            jp.nextToken();
            // The boolean result is ignored. An unknown name such as "foo" returns false and
            // leaves the parser on the first token of its value.
            processSingleField(instance, fieldname, jp);
            // For an unknown member, or a known member whose value is an array, this jumps to the
            // value's closing token. After a handled map the parser already rests on that map's
            // END_OBJECT, and after a scalar value it rests on the scalar; skipChildren does
            // nothing in either case.
            jp.skipChildren();
        }
        // Members absent from the input leave their fields null. The serializer later omits those
        // fields rather than writing empty objects.
        return instance;
    }

    /**
     * Sets the one map field named by fieldName from the value at the parser's current token and
     * reports whether the name was recognised. For a known name with an object value, the parser
     * is left on that object's END_OBJECT; with any other value it is not moved. A name that
     * appears twice in the input replaces the earlier map entirely rather than merging into it.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacterSummary instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
        // Stays false only when no case below matches. That is how a caller learns the member was
        // not consumed.
        boolean handled = false;
        // The switch on String is exact and case-sensitive, so "Races" or "races " falls through
        // with handled still false.
        switch (fieldName) {
            // A fresh HashMap is built even when the value turns out not to be an object, so input
            // {"races": null} leaves races as an empty map rather than null.
            case "races": {
                handled = true;
                java.util.Map<Long, BnetDestinyRaceDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                // Only an object value is walked. An array or a scalar leaves the map empty, and
                // the caller's skipChildren disposes of an array.
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    // Each pass starts on a member-name token inside the races object. The
                    // object's own END_OBJECT ends the loop and is where the parser stays.
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyRaceDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            // The member name is the key text, so "17" becomes 17L. A name that is
                            // not a decimal long, such as "x" or "99999999999999999999", makes
                            // parseLong throw NumberFormatException; that exception is not an
                            // IOException or a JSONException, so neither this class nor
                            // Deserializer catches it.
                            k = Long.parseLong(jp.getText());
                        }
                        // Advances from the name to its value, which is either null or the object
                        // handed to the nested parser.
                        jp.nextToken();
                        // A JSON null value produces no entry, so {"5": null} adds nothing and
                        // races.get(5L) later returns null.
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            // After this call, the nextToken in the while header must land on the
                            // following member name. The nested parseFromJson therefore has to
                            // finish on the last token of the value it read.
                            v = BnetDestinyRaceDefinition.parseFromJson(jp);
                        }
                        // An entry is stored only when both key and value are non-null. A key
                        // repeated within the same object, such as "5" twice, is overwritten by
                        // put, so the later value wins.
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                // The map is assigned only after the loop. If reading throws partway, a field on
                // an instance passed in by the caller keeps its previous value.
                instance.races = tempMap;
                break;
            }
            // Same walk as races, filling genders. For {"genders": {"1": {...}, "2": {...}}} the
            // map ends with keys 1L and 2L, each value built by
            // BnetDestinyGenderDefinition.parseFromJson.
            case "genders": {
                handled = true;
                java.util.Map<Long, BnetDestinyGenderDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyGenderDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyGenderDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.genders = tempMap;
                break;
            }
            // For classes, an empty object {} and a non-object value such as [] both yield an
            // empty map. An absent member differs, because it leaves classes null.
            case "classes": {
                handled = true;
                java.util.Map<Long, BnetDestinyClassDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyClassDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyClassDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.classes = tempMap;
                break;
            }
            // Activity keys may be negative or signed: "-7" parses to -7L and "+7" to 7L, since
            // parseLong accepts a leading sign.
            case "activities": {
                handled = true;
                java.util.Map<Long, BnetDestinyActivityDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyActivityDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyActivityDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.activities = tempMap;
                break;
            }
            // Keys with leading zeros are normalised: "007" parses to 7L. A destinations object
            // holding both "7" and "007" therefore keeps only whichever came later.
            case "destinations": {
                handled = true;
                java.util.Map<Long, BnetDestinyDestinationDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyDestinationDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyDestinationDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.destinations = tempMap;
                break;
            }
            // The order of members in the places object is not kept, because the HashMap does not
            // track insertion order. Writing the map back can list places in a different order.
            case "places": {
                handled = true;
                java.util.Map<Long, BnetDestinyPlaceDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyPlaceDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyPlaceDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.places = tempMap;
                break;
            }
            // Key text must be digits with at most a leading sign. "1.0" or " 1" with a leading
            // space makes parseLong throw NumberFormatException, and the whole parse stops.
            case "activityTypes": {
                handled = true;
                java.util.Map<Long, BnetDestinyActivityTypeDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyActivityTypeDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.activityTypes = tempMap;
                break;
            }
            // Items are read through BnetDestinyInventoryItemDefinition.parseFromJson. An item
            // written as {"12": null} is left out, so items.get(12L) returns null just as for a
            // key never sent.
            case "items": {
                handled = true;
                java.util.Map<Long, BnetDestinyInventoryItemDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyInventoryItemDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.items = tempMap;
                break;
            }
            // The largest key this accepts is 9223372036854775807. "9223372036854775808" overflows
            // Long and throws NumberFormatException rather than wrapping.
            case "buckets": {
                handled = true;
                java.util.Map<Long, BnetDestinyInventoryBucketDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyInventoryBucketDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.buckets = tempMap;
                break;
            }
            // If the value of stats is a string such as "none", the object check fails at once.
            // stats becomes an empty map, and true is returned without moving the parser.
            case "stats": {
                handled = true;
                java.util.Map<Long, BnetDestinyStatDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyStatDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyStatDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.stats = tempMap;
                break;
            }
            // Perks map to BnetDestinySandboxPerkDefinition. Because matching is case-sensitive, a
            // member spelled "Perks" is treated as unknown and skipped by the caller.
            case "perks": {
                handled = true;
                java.util.Map<Long, BnetDestinySandboxPerkDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinySandboxPerkDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.perks = tempMap;
                break;
            }
            // An exception thrown inside BnetDestinyTalentGridDefinition.parseFromJson propagates
            // out of this method. The partly filled map is lost, because talentGrids is assigned
            // only after the loop.
            case "talentGrids": {
                handled = true;
                java.util.Map<Long, BnetDestinyTalentGridDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyTalentGridDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.talentGrids = tempMap;
                break;
            }
            // Only VALUE_NULL is filtered here, so an empty object {} as a statGroups value still
            // reaches the nested parser. That parser's result decides whether an entry is stored.
            case "statGroups": {
                handled = true;
                java.util.Map<Long, BnetDestinyStatGroupDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyStatGroupDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.statGroups = tempMap;
                break;
            }
            // A number in place of an object, such as {"3": 4}, is not VALUE_NULL, so it is passed
            // to BnetDestinyProgressionMappingDefinition.parseFromJson. If that returns null, the
            // entry is dropped by the check below.
            case "progressionMappings": {
                handled = true;
                java.util.Map<Long, BnetDestinyProgressionMappingDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyProgressionMappingDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.progressionMappings = tempMap;
                break;
            }
            // Mirrors the races case. Across all twenty-nine cases, only the value type, the parse
            // call and the target field differ, so a change to the walking logic has to be
            // repeated in each one.
            case "itemCategories": {
                handled = true;
                java.util.Map<Long, BnetDestinyItemCategoryDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyItemCategoryDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.itemCategories = tempMap;
                break;
            }
            // The member sources fills the field of the same name with
            // BnetDestinyRewardSourceDefinition values. An object such as {"10": {...}, "10":
            // {...}} keeps only the second value.
            case "sources": {
                handled = true;
                java.util.Map<Long, BnetDestinyRewardSourceDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyRewardSourceDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.sources = tempMap;
                break;
            }
            // handled is set before the value is inspected. The method reports true for objectives
            // even when the value is unusable and the map comes out empty.
            case "objectives": {
                handled = true;
                java.util.Map<Long, BnetDestinyObjectiveDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyObjectiveDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.objectives = tempMap;
                break;
            }
            // progressions and progressionMappings are separate cases with separate maps. Records
            // sent under one member name never land in the other field.
            case "progressions": {
                handled = true;
                java.util.Map<Long, BnetDestinyProgressionDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyProgressionDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyProgressionDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.progressions = tempMap;
                break;
            }
            // Zero is a valid key: "0" parses to 0L and is stored like any other damage type
            // entry.
            case "damageTypes": {
                handled = true;
                java.util.Map<Long, BnetDestinyDamageTypeDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyDamageTypeDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.damageTypes = tempMap;
                break;
            }
            // Material requirements use the same key parsing and null filtering. The nested parse
            // call targets BnetDestinyMaterialRequirement.
            case "materialRequirements": {
                handled = true;
                java.util.Map<Long, BnetDestinyMaterialRequirement> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyMaterialRequirement v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyMaterialRequirement.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.materialRequirements = tempMap;
                break;
            }
            // When the member is an array, for example "unlockValues": [1,2], the while loop never
            // runs and unlockValues becomes empty. The array is then consumed by skipChildren back
            // in parseFromJson.
            case "unlockValues": {
                handled = true;
                java.util.Map<Long, BnetDestinyUnlockValueDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyUnlockValueDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.unlockValues = tempMap;
                break;
            }
            // Fills vendorDetails with BnetDestinyVendorDefinition records read from the member of
            // the same name. The vendorSummaries case below uses a different value type for its
            // own member.
            case "vendorDetails": {
                handled = true;
                java.util.Map<Long, BnetDestinyVendorDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyVendorDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyVendorDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.vendorDetails = tempMap;
                break;
            }
            // Location values come from BnetDestinyLocationDefinition.parseFromJson. With keys "1"
            // and "2", where "2" maps to null, locations ends with the single key 1L.
            case "locations": {
                handled = true;
                java.util.Map<Long, BnetDestinyLocationDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyLocationDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyLocationDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.locations = tempMap;
                break;
            }
            // Faction entries are stored under their parsed Long keys. A second occurrence of the
            // factions member replaces this whole map rather than adding to it.
            case "factions": {
                handled = true;
                java.util.Map<Long, BnetDestinyFactionDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyFactionDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyFactionDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.factions = tempMap;
                break;
            }
            // The member name events, not specialEvents, selects this case, and its values are
            // BnetDestinySpecialEventDefinition records.
            case "events": {
                handled = true;
                java.util.Map<Long, BnetDestinySpecialEventDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinySpecialEventDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.events = tempMap;
                break;
            }
            // Vendor category entries follow the same pattern. A value of null for the whole
            // member, {"vendorCategories": null}, yields an empty map here.
            case "vendorCategories": {
                handled = true;
                java.util.Map<Long, BnetDestinyVendorCategoryDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyVendorCategoryDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.vendorCategories = tempMap;
                break;
            }
            // The member vendorSummaries fills its own map with BnetDestinyVendorSummaryDefinition
            // values, separate from vendorDetails.
            case "vendorSummaries": {
                handled = true;
                java.util.Map<Long, BnetDestinyVendorSummaryDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyVendorSummaryDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.vendorSummaries = tempMap;
                break;
            }
            // The member name books selects BnetDestinyDirectorBookDefinition values, so books
            // holds those records keyed by Long.
            case "books": {
                handled = true;
                java.util.Map<Long, BnetDestinyDirectorBookDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyDirectorBookDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.books = tempMap;
                break;
            }
            // This is the last recognised name. A new map field needs both a case here and a block
            // in serializeToJson; otherwise it is read but never written, or written but never
            // read back.
            case "activityBundles": {
                handled = true;
                java.util.Map<Long, BnetDestinyActivityBundleDefinition> tempMap;
                tempMap = new java.util.HashMap<>();
                if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                        Long k;
                        BnetDestinyActivityBundleDefinition v;
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            k = null;
                        } else {
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();
                        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                            v = null;
                        } else {
                            v = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        }
                        if (k != null && v != null) {
                            tempMap.put(k, v);
                        }
                    }
                }
                instance.activityBundles = tempMap;
                break;
            }
        }
        // True for every name matched above, even when the value was not an object and the map
        // came out empty.
        return handled;
    }

    /**
     * Renders the whole object to a String through the shared application JsonFactory. The members
     * are wrapped in braces because writeStartAndEnd is passed as true.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacterSummary object) throws IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        // The generator writes into an in-memory StringWriter, so no file or network stream is
        // involved and the text is available once the generator is closed.
        com.fasterxml.jackson.core.JsonGenerator jgen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDefinitionSetDestinyCharacterSummary.serializeToJson(jgen, object, true);
        // Closing flushes any output the generator still buffers into stringWriter. Reading the
        // writer before this could return truncated JSON.
        jgen.close();
        return stringWriter.toString();
    }

    /**
     * Writes each non-null map field as a member whose value is an object keyed by decimal key
     * text. Members come out in field order, races first and activityBundles last; entries within
     * a map follow that map's iteration order. Passing false for writeStartAndEnd lets a caller
     * that already opened an object append these members to it.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, BnetDefinitionSetDestinyCharacterSummary object, boolean writeStartAndEnd) throws IOException {
        // When this is false, no braces are written and the output is only a list of members. It
        // then has to sit inside an object the caller opened and will close.
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // A null map is skipped entirely, while an empty one is written as "races": {}. Parsing
        // {"races": null} and writing the result back therefore produces {"races": {}}.
        if (object.races != null) {
            jgen.writeFieldName("races");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyRaceDefinition> entry : object.races.entrySet()) {
                // The key's toString gives plain decimal text, so 17L becomes "17", which
                // parseLong reads back as 17L. A key parsed from "007" comes back as "7".
                jgen.writeFieldName(entry.getKey().toString());
                // Passing true makes the nested serializer emit its own braces, so each value is a
                // complete object under its key.
                BnetDestinyRaceDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            // Closes the races object before the next member name, keeping the generator's nesting
            // balanced.
            jgen.writeEndObject();
        }
        // Same shape for genders. Keys 1L and 2L give "genders": {"1": {...}, "2": {...}}, in
        // whatever order the map iterates.
        if (object.genders != null) {
            jgen.writeFieldName("genders");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyGenderDefinition> entry : object.genders.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyGenderDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Classes are written only when the field is non-null, so an instance built from JSON
        // lacking classes emits no classes member at all.
        if (object.classes != null) {
            jgen.writeFieldName("classes");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyClassDefinition> entry : object.classes.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyClassDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Each activity value is written by BnetDestinyActivityDefinition.serializeToJson under
        // its key text. A key of -7L is written as "-7".
        if (object.activities != null) {
            jgen.writeFieldName("activities");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Destinations follow the same pattern. Output order comes from the map and need not match
        // the order of the original input.
        if (object.destinations != null) {
            jgen.writeFieldName("destinations");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyDestinationDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // The places member is written only when places is set, and its value is always an object,
        // never an array.
        if (object.places != null) {
            jgen.writeFieldName("places");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyPlaceDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Activity types are written under the member name activityTypes, the same string
        // processSingleField matches on.
        if (object.activityTypes != null) {
            jgen.writeFieldName("activityTypes");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityTypeDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Items are written with BnetDestinyInventoryItemDefinition.serializeToJson, one nested
        // object per key.
        if (object.items != null) {
            jgen.writeFieldName("items");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryItemDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Buckets appear after items in the output because these blocks run in a fixed sequence,
        // not in the order members appeared in the input.
        if (object.buckets != null) {
            jgen.writeFieldName("buckets");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyInventoryBucketDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // An empty stats map still produces "stats": {}. Only a null field suppresses the member.
        if (object.stats != null) {
            jgen.writeFieldName("stats");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyStatDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Perks are written under the member name perks, and each value is closed by its own
        // serializer before the next key.
        if (object.perks != null) {
            jgen.writeFieldName("perks");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinySandboxPerkDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Talent grids use BnetDestinyTalentGridDefinition.serializeToJson. Any IOException from
        // the generator propagates to the caller unchanged.
        if (object.talentGrids != null) {
            jgen.writeFieldName("talentGrids");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyTalentGridDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // statGroups is written as an object of objects. Reading it back through
        // processSingleField rebuilds an equal set of keys.
        if (object.statGroups != null) {
            jgen.writeFieldName("statGroups");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyStatGroupDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Progression mappings are written separately from progressions. Each has its own member
        // name, so a reader can tell them apart.
        if (object.progressionMappings != null) {
            jgen.writeFieldName("progressionMappings");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionMappingDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Item categories follow the same key-to-text conversion: 0L becomes "0".
        if (object.itemCategories != null) {
            jgen.writeFieldName("itemCategories");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyItemCategoryDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // The sources member carries BnetDestinyRewardSourceDefinition values, written in the
        // map's iteration order.
        if (object.sources != null) {
            jgen.writeFieldName("sources");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyRewardSourceDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Objectives are emitted only for a non-null map. An instance whose objectives member
        // arrived as null in the JSON has an empty map and writes {}.
        if (object.objectives != null) {
            jgen.writeFieldName("objectives");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyObjectiveDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Progressions are written under their own member name, after objectives and before
        // damageTypes.
        if (object.progressions != null) {
            jgen.writeFieldName("progressions");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyProgressionDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Damage type entries are written one per key, each value as a nested object.
        if (object.damageTypes != null) {
            jgen.writeFieldName("damageTypes");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyDamageTypeDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Material requirement values are written with
        // BnetDestinyMaterialRequirement.serializeToJson, the writing counterpart of the parse
        // call used for this member.
        if (object.materialRequirements != null) {
            jgen.writeFieldName("materialRequirements");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyMaterialRequirement.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // unlockValues is written as an object even when the input had it as an array. A round
        // trip therefore turns [1,2] into {}.
        if (object.unlockValues != null) {
            jgen.writeFieldName("unlockValues");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyUnlockValueDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // vendorDetails is written under the same name it is read from, with
        // BnetDestinyVendorDefinition values.
        if (object.vendorDetails != null) {
            jgen.writeFieldName("vendorDetails");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Locations use the same pattern. A location dropped during parsing because its value was
        // null does not reappear here.
        if (object.locations != null) {
            jgen.writeFieldName("locations");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyLocationDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Factions are written as an object keyed by decimal text, matching what
        // processSingleField expects on the way back in.
        if (object.factions != null) {
            jgen.writeFieldName("factions");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyFactionDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // The events member holds BnetDestinySpecialEventDefinition values written under their key
        // text.
        if (object.events != null) {
            jgen.writeFieldName("events");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinySpecialEventDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Vendor categories are written after events, keeping the fixed member order of this
        // method.
        if (object.vendorCategories != null) {
            jgen.writeFieldName("vendorCategories");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorCategoryDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // vendorSummaries is emitted as its own member, separate from vendorDetails, with
        // BnetDestinyVendorSummaryDefinition values.
        if (object.vendorSummaries != null) {
            jgen.writeFieldName("vendorSummaries");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyVendorSummaryDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Books are written with BnetDestinyDirectorBookDefinition.serializeToJson, one nested
        // object per key.
        if (object.books != null) {
            jgen.writeFieldName("books");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyDirectorBookDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // activityBundles is the last member written. A new map field needs a block like this one
        // to appear in the output.
        if (object.activityBundles != null) {
            jgen.writeFieldName("activityBundles");
            jgen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet()) {
                jgen.writeFieldName(entry.getKey().toString());
                BnetDestinyActivityBundleDefinition.serializeToJson(jgen, entry.getValue(), true);
            }
            jgen.writeEndObject();
        }
        // Closes the outer object only when it was opened above, so the braces written are always
        // balanced by this method.
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text of this object, or null when serialization throws IOException. In that
     * case a warning tagged with the class name is logged instead of an exception being raised.
     */
    @Override
    public String toString() {
        // Stays null if serialization fails, so callers printing this object may see null rather
        // than JSON.
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetDefinitionSetDestinyCharacterSummary", "Failed to serialize ");
        }
        return ret;
    }

}
