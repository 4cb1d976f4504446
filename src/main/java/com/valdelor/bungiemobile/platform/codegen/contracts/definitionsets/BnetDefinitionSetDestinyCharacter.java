/*
 * Converts between JSON and a model that holds thirty keyed definition tables, each a map from a
 * numeric Long id to a parsed definition object. Reading is streaming. parseFromJson walks the
 * top-level object one field at a time and passes each name and value to processSingleField. For a
 * known name, processSingleField builds a fresh HashMap, with each entry's value parsed by that
 * definition type's own static parseFromJson; an unknown name is reported back so the caller can
 * skip it. Writing goes the other way: serializeToJson emits each non-null map as a nested object
 * keyed by the decimal ids, and delegates each value to the definition type's serializeToJson,
 * while the Deserializer wrapper and toString turn failures into null results instead of
 * exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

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
 * A map field stays null until its name appears in parsed JSON. Once the name appears, the field
 * is replaced by a new map, which is empty if the JSON value was null or was not an object. The
 * serializer leaves out a null field and writes an empty one as {}, so the two states survive a
 * write-then-read round trip.
 */
public class BnetDefinitionSetDestinyCharacter extends BnetDataModel {

    /**
     * Keys are the decimal ids taken from the JSON object's field names. The parser never stores
     * an entry whose key or value came out null.
     */
    public Map<Long, BnetDestinyDirectorBookDefinition> books;

    public Map<Long, BnetDestinyDestinationDefinition> destinations;

    public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

    public Map<Long, BnetDestinyPlaceDefinition> places;

    public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;

    public Map<Long, BnetDestinyRaceDefinition> races;

    public Map<Long, BnetDestinyGenderDefinition> genders;

    public Map<Long, BnetDestinyClassDefinition> classes;

    public Map<Long, BnetDestinyActivityDefinition> activities;

    /**
     * Filled by the "items" case of processSingleField. For every field, the JSON name equals the
     * field name. Renaming a field therefore means changing the case label and the serializer's
     * writeFieldName string together.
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
     * Its value type has no Definition suffix, unlike its neighbours, yet it is read and written
     * by the same pattern through that type's static parseFromJson and serializeToJson.
     */
    public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;

    public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;

    public Map<Long, BnetDestinyVendorDefinition> vendorDetails;

    public Map<Long, BnetDestinyLocationDefinition> locations;

    public Map<Long, BnetDestinyFactionDefinition> factions;

    public Map<Long, BnetDestinySpecialEventDefinition> events;

    public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;

    public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

    /**
     * Last in declaration order and also last in serialized output, because serializeToJson writes
     * the maps in the same order as these fields are declared.
     */
    public Map<Long, BnetDestinyUnlockFlagDefinition> flags;

    /**
     * Adapts parseFromJson to the ClassDeserializer interface and turns checked parse failures
     * into a null result. It holds no fields, so the single DESERIALIZER instance below can be
     * shared by every caller.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyCharacter> {

        @Override
        public BnetDefinitionSetDestinyCharacter deserializer(JsonParser jp) {
            try {
                // Null comes back in two cases: when the current token is not the start of an
                // object, and when parsing throws a caught exception. Callers cannot tell these
                // apart from the result alone.
                return parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                // Only IOException and JSONException land here. A NumberFormatException from a
                // non-numeric map key is unchecked and propagates to the caller instead.
                e.printStackTrace();
            }
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Precondition: the parser must already sit on the token that begins this value, as it does
     * after a caller's nextToken; this method does not advance to that token first. When the
     * object branch returns, the parser rests on the object's closing END_OBJECT, so a caller's
     * next nextToken moves past the whole value.
     */
    public static BnetDefinitionSetDestinyCharacter parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyCharacter instance = new BnetDefinitionSetDestinyCharacter();

        JsonToken token = jp.getCurrentToken();
        // A value that is not an object, such as null, a number or an array, produces null.
        // skipChildren moves past an array or object so the caller continues after it, and does
        // nothing for a scalar.
        if (token != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // Each iteration starts on a FIELD_NAME token and must end on the last token of that
            // field's value, so that this nextToken yields either the next name or the closing
            // brace. Example: for {"races":{}} the loop sees FIELD_NAME races, the inner case
            // consumes {}, and the next call returns the outer END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                // The boolean result is ignored. Known and unknown names are both followed by the
                // same skipChildren, and that call is what discards an unknown field's nested
                // value.
                processSingleField(instance, fieldName, jp);
                // For a known map field the parser already sits on that map's END_OBJECT, where
                // skipChildren does nothing. For an unknown field the parser is still on
                // START_OBJECT or START_ARRAY, and skipChildren jumps to the matching close.
                // Without this call, the contents of an unknown object would be read as if they
                // were top-level fields.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Called with the parser on the value of fieldName. For a known name it consumes the whole
     * value, assigns a freshly built map to the matching field and returns true. For any other
     * name it touches neither the parser nor the instance and returns false, leaving the caller to
     * skip the value. It is public and accepts any instance, and a repeated name replaces the
     * earlier map instead of merging into it.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyCharacter instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // The string switch compares with equals, so names are case-sensitive: "Books" falls
        // through to default and is skipped.
        switch (fieldName) {
            case "books": {
                // A new map is built on every call, so the field ends up non-null even when the
                // JSON value is null or is not an object; in that case the map simply stays empty.
                Map<Long, BnetDestinyDirectorBookDefinition> tmpMap = new HashMap<>();
                // Only an object value is read. For an array the parser is left on START_ARRAY,
                // and the caller's skipChildren moves past it.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each nextToken here lands either on an entry's FIELD_NAME or on this map's
                    // END_OBJECT. END_OBJECT ends the loop and is where the parser is left for the
                    // caller.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyDirectorBookDefinition tmpMapValue;
                        // The key comes from the current token's text, which for a FIELD_NAME
                        // token is the name itself.
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Keys must be plain decimal longs. "1234" becomes 1234L, while "abc"
                            // or "1.5" makes parseLong throw NumberFormatException, which aborts
                            // the whole parse.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        // A null value is recorded as null and then dropped by the guard below, so
                        // {"9": null} adds nothing.
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            // The loop's following nextToken assumes the nested parser leaves the
                            // parser on the last token of this value. If it stopped earlier, the
                            // leftover tokens would be read as keys.
                            tmpMapValue = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
                        }

                        // Entries with a null key or value are skipped. A repeated key overwrites
                        // the earlier entry, so {"5":A,"5":B} leaves one entry holding B.
                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                // The field is assigned only after the whole map has been read. If an exception is
                // thrown mid-map, this assignment never runs.
                instance.books = tmpMap;
                // Returning true tells the caller the name was recognised, although parseFromJson
                // in this class treats true and false alike.
                return true;
            }
            case "destinations": {
                // Same shape as the books case. For example, {"7": null, "8": {...}} yields a map
                // of size 1 holding key 8L.
                Map<Long, BnetDestinyDestinationDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyDestinationDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // parseLong accepts a leading minus sign, so "-42" becomes -42L and is
                            // stored like any other id.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyDestinationDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.destinations = tmpMap;
                return true;
            }
            case "activityBundles": {
                Map<Long, BnetDestinyActivityBundleDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyActivityBundleDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // A leading plus is also accepted: "+3" becomes 3L, and
                            // serializeToJson later writes it back as "3".
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.activityBundles = tmpMap;
                return true;
            }
            case "places": {
                Map<Long, BnetDestinyPlaceDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyPlaceDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Keys above Long.MAX_VALUE overflow. "9223372036854775807" is read,
                            // but "9223372036854775808" throws NumberFormatException.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyPlaceDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.places = tmpMap;
                return true;
            }
            case "activityTypes": {
                Map<Long, BnetDestinyActivityTypeDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyActivityTypeDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            // Any value other than JSON null, including a number or an array, is
                            // handed to the nested parser. How that parser treats such input
                            // decides what, if anything, is stored.
                            tmpMapValue = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.activityTypes = tmpMap;
                return true;
            }
            case "races": {
                Map<Long, BnetDestinyRaceDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyRaceDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyRaceDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                // A JSON null for the whole "races" field still leaves races as an empty map
                // rather than null. After parsing, therefore, only a missing key leaves the field
                // null.
                instance.races = tmpMap;
                return true;
            }
            case "genders": {
                Map<Long, BnetDestinyGenderDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyGenderDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyGenderDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                // If "genders" appears twice in the same object, the second occurrence builds a
                // new map that replaces the first entirely, and the earlier entries are lost.
                instance.genders = tmpMap;
                return true;
            }
            case "classes": {
                Map<Long, BnetDestinyClassDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyClassDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Leading zeros are ignored, so "007" and "7" both give 7L, and the
                            // later of the two replaces the earlier through put.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyClassDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.classes = tmpMap;
                return true;
            }
            case "activities": {
                Map<Long, BnetDestinyActivityDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyActivityDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Whitespace is not trimmed: a key of " 5" makes parseLong throw
                            // NumberFormatException.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyActivityDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.activities = tmpMap;
                return true;
            }
            case "items": {
                Map<Long, BnetDestinyInventoryItemDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyInventoryItemDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            // Each item value goes through the item definition's own
                            // parseFromJson. Any IOException or JSONException it throws aborts the
                            // whole parse and reaches the Deserializer's catch.
                            tmpMapValue = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.items = tmpMap;
                return true;
            }
            case "buckets": {
                Map<Long, BnetDestinyInventoryBucketDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyInventoryBucketDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
                        }

                        // Entries go into a HashMap, so the JSON order of keys is not kept, and
                        // the iteration order in serializeToJson may differ from the input.
                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.buckets = tmpMap;
                return true;
            }
            case "stats": {
                Map<Long, BnetDestinyStatDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyStatDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Values too large for an int still fit here: "4294967295" parses to
                            // 4294967295L.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyStatDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.stats = tmpMap;
                return true;
            }
            case "perks": {
                Map<Long, BnetDestinySandboxPerkDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinySandboxPerkDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.perks = tmpMap;
                // True is returned even when the value was null and the map is empty.
                return true;
            }
            case "talentGrids": {
                Map<Long, BnetDestinyTalentGridDefinition> tmpMap = new HashMap<>();
                // For "talentGrids": [] this branch is skipped and the case assigns an empty map.
                // The caller's skipChildren then passes over the array.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyTalentGridDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyTalentGridDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.talentGrids = tmpMap;
                return true;
            }
            case "statGroups": {
                Map<Long, BnetDestinyStatGroupDefinition> tmpMap = new HashMap<>();
                // For a scalar such as "statGroups": "x", the map also stays empty, and the
                // caller's skipChildren does nothing because a string has no children.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyStatGroupDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyStatGroupDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.statGroups = tmpMap;
                return true;
            }
            case "progressionMappings": {
                Map<Long, BnetDestinyProgressionMappingDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyProgressionMappingDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
                        }

                        // A null returned by the nested parser is dropped here just like a JSON
                        // null. A map can therefore come out with fewer entries than the JSON
                        // object had.
                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.progressionMappings = tmpMap;
                return true;
            }
            case "itemCategories": {
                Map<Long, BnetDestinyItemCategoryDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyItemCategoryDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Only the key text is parsed. The nested value is read only after the
                            // key succeeds, so a bad key fails before any part of its value is
                            // consumed.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.itemCategories = tmpMap;
                return true;
            }
            case "sources": {
                Map<Long, BnetDestinyRewardSourceDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyRewardSourceDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            // A failure here propagates through processSingleField and
                            // parseFromJson. The instance built so far is never returned, so
                            // callers do not see a half-filled set.
                            tmpMapValue = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.sources = tmpMap;
                return true;
            }
            case "objectives": {
                Map<Long, BnetDestinyObjectiveDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyObjectiveDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            // Exponent forms such as "1e3" are not decimal integers and also throw
                            // NumberFormatException.
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyObjectiveDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.objectives = tmpMap;
                return true;
            }
            // Names are matched in full, so "progressions" and "progressionMappings" never capture
            // each other.
            case "progressions": {
                Map<Long, BnetDestinyProgressionDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyProgressionDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyProgressionDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.progressions = tmpMap;
                return true;
            }
            case "damageTypes": {
                Map<Long, BnetDestinyDamageTypeDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Trace for {"2":{...},"3":null}. nextToken gives FIELD_NAME 2, and its
                    // START_OBJECT goes to the nested parser. The next call gives FIELD_NAME 3,
                    // and its VALUE_NULL is dropped. The last call returns END_OBJECT and ends the
                    // loop.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyDamageTypeDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.damageTypes = tmpMap;
                return true;
            }
            case "materialRequirements": {
                Map<Long, BnetDestinyMaterialRequirement> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyMaterialRequirement tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            // The value type follows the same static parseFromJson contract as the
                            // definition types, and is called with the parser on the value's first
                            // token.
                            tmpMapValue = BnetDestinyMaterialRequirement.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.materialRequirements = tmpMap;
                return true;
            }
            case "unlockValues": {
                Map<Long, BnetDestinyUnlockValueDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyUnlockValueDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
                        }

                        // Both checks matter. HashMap would accept a null key, but serializeToJson
                        // calls toString on every key and could not write such an entry out.
                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.unlockValues = tmpMap;
                return true;
            }
            // The JSON name is "vendorDetails", and the serializer writes the same name back, so
            // the label here and that string must be renamed together.
            case "vendorDetails": {
                Map<Long, BnetDestinyVendorDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyVendorDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyVendorDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.vendorDetails = tmpMap;
                return true;
            }
            case "locations": {
                // Each case declares its own tmpMap inside braces, so the same local names can be
                // reused across cases without clashing.
                Map<Long, BnetDestinyLocationDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyLocationDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyLocationDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.locations = tmpMap;
                return true;
            }
            case "factions": {
                Map<Long, BnetDestinyFactionDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyFactionDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyFactionDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                // Assigning replaces any map the instance held before, including one set by hand
                // before calling processSingleField; entries are never merged.
                instance.factions = tmpMap;
                return true;
            }
            case "events": {
                Map<Long, BnetDestinySpecialEventDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // For an empty object {} the first nextToken returns END_OBJECT, so the loop
                    // body never runs and an empty map is stored.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinySpecialEventDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinySpecialEventDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.events = tmpMap;
                return true;
            }
            case "vendorCategories": {
                Map<Long, BnetDestinyVendorCategoryDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyVendorCategoryDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            // Nested parsers get the same precondition that this class's own
                            // parseFromJson sets for its callers: the parser is positioned on the
                            // first token of the value.
                            tmpMapValue = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.vendorCategories = tmpMap;
                return true;
            }
            case "vendorSummaries": {
                Map<Long, BnetDestinyVendorSummaryDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyVendorSummaryDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                // After this assignment the parser sits on the map's END_OBJECT. The caller's
                // skipChildren leaves it there, so the next top-level nextToken reads the
                // following field name.
                instance.vendorSummaries = tmpMap;
                return true;
            }
            // The last known name. Any other name, including a misspelling of one of these, falls
            // through to default.
            case "flags": {
                Map<Long, BnetDestinyUnlockFlagDefinition> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {

                        Long mapKey;
                        BnetDestinyUnlockFlagDefinition tmpMapValue;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            mapKey = null;
                        }
                        else {
                            mapKey = Long.parseLong(jp.getText());
                        }

                        // move to next
                        jp.nextToken();

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpMapValue = null;
                        }
                        else {
                            tmpMapValue = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
                        }

                        if (mapKey != null && tmpMapValue != null) {
                            tmpMap.put(mapKey, tmpMapValue);
                        }
                    }
                }
                instance.flags = tmpMap;
                return true;
            }
            default: {
                // Returning false leaves the parser untouched on the unknown value, and
                // parseFromJson's skipChildren then passes over it. Fields this class does not
                // know are ignored rather than causing a failure.
                return false;
            }
        }
    }

    /**
     * Convenience form that writes the whole set as one JSON object string, using the shared
     * application factory. A null argument is not checked and fails with NullPointerException when
     * the first field is read.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyCharacter object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // Passing true makes the inner call write the enclosing braces itself, so the string is a
        // complete object.
        serializeToJson(generator, object, true);
        // Closing flushes the generator's buffer into the StringWriter. Reading the writer before
        // this could return truncated text.
        generator.close();
        return writer.toString();
    }

    /**
     * Writes each non-null map as a named nested object, in field declaration order. With
     * serializeId true the output is a complete object. With false only the fields are written, so
     * the caller must already have opened an object on this generator, or Jackson rejects the
     * first field name. Example: a set with only races={4→R} and true gives {"races":{"4":…}},
     * where the inner part comes from R's own serializer.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDefinitionSetDestinyCharacter object, boolean serializeId) throws IOException {
        if (serializeId)
        {
            generator.writeStartObject();
        }

        // A null map is left out entirely, while an empty map is written as "books":{}. Parsing
        // that output gives back null and an empty map respectively.
        if (object.books != null) {
            generator.writeFieldName("books");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : object.books.entrySet()) {
                // Keys become decimal strings through Long.toString, which parseLong reads back
                // exactly, so numeric ids round-trip. A null key would throw NullPointerException
                // at this call.
                generator.writeFieldName(element.getKey().toString());

                // Each value is written with true so it carries its own braces. The nested
                // serializer receives the value as stored, even if it is null.
                BnetDestinyDirectorBookDefinition.serializeToJson(generator, element.getValue(), true);
            }
            // Closes the books object. Every writeStartObject in this method has a matching
            // writeEndObject, and dropping one would leave the next field nested inside the wrong
            // object.
            generator.writeEndObject();
        }

        if (object.destinations != null) {
            generator.writeFieldName("destinations");
            generator.writeStartObject();

            // Entries come out in HashMap iteration order, which need not match the order of the
            // JSON that was parsed.
            for (Map.Entry<Long, BnetDestinyDestinationDefinition> element : object.destinations.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyDestinationDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // A key parsed from "+3" or "007" is written back as "3" or "7", so the serialized text
        // can differ from the original even though the ids are equal.
        if (object.activityBundles != null) {
            generator.writeFieldName("activityBundles");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : object.activityBundles.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyActivityBundleDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // A map holding -42L writes the field name "-42", which parseLong accepts when the output
        // is read back.
        if (object.places != null) {
            generator.writeFieldName("places");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyPlaceDefinition> element : object.places.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyPlaceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.activityTypes != null) {
            generator.writeFieldName("activityTypes");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : object.activityTypes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyActivityTypeDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Example: races holding 4L→R writes "races":{"4": followed by R's output and then a
        // closing brace.
        if (object.races != null) {
            generator.writeFieldName("races");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyRaceDefinition> element : object.races.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyRaceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // If a nested serializer throws IOException part way through, the generator already holds
        // this field's opening brace. The error propagates and the output stays incomplete.
        if (object.genders != null) {
            generator.writeFieldName("genders");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyGenderDefinition> element : object.genders.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyGenderDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // The field name written here must match the case label in processSingleField exactly. If
        // one side's spelling changes, the map disappears on the next read, because default skips
        // unknown names.
        if (object.classes != null) {
            generator.writeFieldName("classes");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyClassDefinition> element : object.classes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyClassDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.activities != null) {
            generator.writeFieldName("activities");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyActivityDefinition> element : object.activities.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyActivityDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Every entry is written and there is no size limit. A large items map produces a
        // correspondingly large string in the one-argument serializeToJson.
        if (object.items != null) {
            generator.writeFieldName("items");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : object.items.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyInventoryItemDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.buckets != null) {
            generator.writeFieldName("buckets");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : object.buckets.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyInventoryBucketDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.stats != null) {
            generator.writeFieldName("stats");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyStatDefinition> element : object.stats.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyStatDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.perks != null) {
            generator.writeFieldName("perks");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : object.perks.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinySandboxPerkDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.talentGrids != null) {
            generator.writeFieldName("talentGrids");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyTalentGridDefinition> element : object.talentGrids.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyTalentGridDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.statGroups != null) {
            generator.writeFieldName("statGroups");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyStatGroupDefinition> element : object.statGroups.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyStatGroupDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.progressionMappings != null) {
            generator.writeFieldName("progressionMappings");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : object.progressionMappings.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyProgressionMappingDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.itemCategories != null) {
            generator.writeFieldName("itemCategories");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : object.itemCategories.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyItemCategoryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.sources != null) {
            generator.writeFieldName("sources");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : object.sources.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyRewardSourceDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.objectives != null) {
            generator.writeFieldName("objectives");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyObjectiveDefinition> element : object.objectives.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyObjectiveDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.progressions != null) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyProgressionDefinition> element : object.progressions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyProgressionDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.damageTypes != null) {
            generator.writeFieldName("damageTypes");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : object.damageTypes.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyDamageTypeDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Written with the same pattern as the definition maps, with the value type's
        // serializeToJson also called with true.
        if (object.materialRequirements != null) {
            generator.writeFieldName("materialRequirements");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyMaterialRequirement> element : object.materialRequirements.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyMaterialRequirement.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.unlockValues != null) {
            generator.writeFieldName("unlockValues");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : object.unlockValues.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyUnlockValueDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // "vendorDetails" is the same name the parser's case label expects, which keeps write and
        // read symmetric.
        if (object.vendorDetails != null) {
            generator.writeFieldName("vendorDetails");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyVendorDefinition> element : object.vendorDetails.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyVendorDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.locations != null) {
            generator.writeFieldName("locations");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyLocationDefinition> element : object.locations.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyLocationDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.factions != null) {
            generator.writeFieldName("factions");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyFactionDefinition> element : object.factions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyFactionDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.events != null) {
            generator.writeFieldName("events");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinySpecialEventDefinition> element : object.events.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinySpecialEventDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.vendorCategories != null) {
            generator.writeFieldName("vendorCategories");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : object.vendorCategories.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyVendorCategoryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if (object.vendorSummaries != null) {
            generator.writeFieldName("vendorSummaries");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : object.vendorSummaries.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyVendorSummaryDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // The last map written. After it only the closing brace controlled by serializeId remains.
        if (object.flags != null) {
            generator.writeFieldName("flags");
            generator.writeStartObject();

            for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> element : object.flags.entrySet()) {
                generator.writeFieldName(element.getKey().toString());

                BnetDestinyUnlockFlagDefinition.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        // Mirrors the opening writeStartObject. Both depend on the same flag, so the braces stay
        // balanced whichever value is passed.
        if (serializeId)
        {
            generator.writeEndObject();
        }
    }

    /**
     * Returns this set as JSON text and serializes every map on each call, so the cost grows with
     * the number of entries. On IOException it logs a warning under this class's tag, without the
     * exception detail, and returns null.
     */
    @Override
    public String toString() {
        String retval = null;
        try {
            retval = serializeToJson(this);
        } catch (IOException e) {
            // Only IOException is caught. Runtime failures from nested serializers, or a null key,
            // pass out of toString.
            Log.w("BnetDefinitionSetDestinyCharacter", "Failed to serialize ");
        }
        // Null here means serialization failed. String concatenation with this object would then
        // show "null".
        return retval;
    }
}
