/*
 * Turns a streamed JSON object into a model and writes it back as JSON. The object's members are
 * maps from numeric string keys to definition objects, and the model holds one HashMap per member.
 * parseFromJson walks the outer object and passes each member name and value to
 * processSingleField. That method picks a map field by name, reads the nested object key by key,
 * and hands each value to that definition type's own static parseFromJson; members it does not
 * recognise are skipped with skipChildren. The Deserializer turns IOException and JSONException
 * into a null result, and toString goes through serializeToJson, which writes every non-null map
 * field back as a nested object with decimal keys.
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
 * Every map field starts as null and is filled only by processSingleField. A field stays null when
 * its member was absent from the parsed JSON, and serializeToJson leaves null fields out, so an
 * absent member stays absent after a round trip. A member that is present but yields no entries
 * becomes an empty map and is written back as {}.
 */
public class BnetDefinitionSetDestinySingleDefinitionResponse extends BnetDataModel {

  /**
   * A map built by parsing holds only the entries whose key text parsed as a long and whose value
   * was not JSON null and parsed to a non-null object. These are HashMaps, so their iteration
   * order, and therefore the key order serializeToJson writes, does not follow the order of the
   * input.
   */
  public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;
  public Map<Long, BnetDestinyActivityDefinition> activities;
  public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;
  public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;
  public Map<Long, BnetDestinyDestinationDefinition> destinations;
  public Map<Long, BnetDestinySpecialEventDefinition> events;
  public Map<Long, BnetDestinyFactionDefinition> factions;
  public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;
  public Map<Long, BnetDestinyInventoryItemDefinition> items;
  public Map<Long, BnetDestinyLocationDefinition> locations;
  public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;
  public Map<Long, BnetDestinyObjectiveDefinition> objectives;
  public Map<Long, BnetDestinySandboxPerkDefinition> perks;
  public Map<Long, BnetDestinyPlaceDefinition> places;
  public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;
  public Map<Long, BnetDestinyProgressionDefinition> progressions;
  public Map<Long, BnetDestinyRewardSourceDefinition> sources;
  public Map<Long, BnetDestinyStatDefinition> stats;
  public Map<Long, BnetDestinyStatGroupDefinition> statGroups;
  public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;
  public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;
  public Map<Long, BnetDestinyVendorDefinition> vendorDetails;
  public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;
  public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;
  public Map<Long, BnetDestinyDirectorBookDefinition> books;
  public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;

  /**
   * Leaves every map field null; parseFromJson starts from this and assigns only the fields whose
   * members appear in the input.
   */
  public BnetDefinitionSetDestinySingleDefinitionResponse() {
  }


  /**
   * Expects the parser to be on the outer object's START_OBJECT already, as it is after a caller's
   * first nextToken. On any other token, including null when nothing has been read yet, it skips
   * that token's subtree and returns null, so callers must handle a null result. Exceptions from
   * the parser or from the nested parsers are not caught here and propagate to the caller.
   */
  public static BnetDefinitionSetDestinySingleDefinitionResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
    // Created before the token check, so on a non-object input this instance is simply discarded
    // and null is returned instead.
    BnetDefinitionSetDestinySingleDefinitionResponse result = new BnetDefinitionSetDestinySingleDefinitionResponse();
    if( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
      // skipChildren jumps to the matching end when the parser is on the start of an array or
      // object and does nothing for a scalar, so a rejected value is fully consumed before
      // returning.
      jp.skipChildren();
      return null;
    }

    // Each pass advances onto the next member's FIELD_NAME token. The loop ends on the outer
    // END_OBJECT, which is where the parser is left when the result is returned.
    while( jp.nextToken() != JsonToken.END_OBJECT ) {
      // Read from the FIELD_NAME token before the parser is moved onto the member's value.
      String fieldName = jp.getCurrentName();
      // processSingleField expects to find the value's first token here, not the name.
      jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

      // The boolean result, which tells whether the name was recognised, is not needed here,
      // because the skipChildren call that follows handles both outcomes.
      processSingleField(result, fieldName, jp);
      // For a recognised member with an object value, processSingleField stops on the nested
      // END_OBJECT, where skipChildren does nothing. For an unrecognised member, or a recognised
      // one given an array, the parser is still on the value's start token and skipChildren jumps
      // to its matching end. Either way the next nextToken lands on the following member name.
      // Example: {"foo":[1,2],"items":{}} skips [1,2] whole and then reads items.
      jp.skipChildren();
    }
    // Returned even when no member name matched, in which case every field is still null.
    return result;
  }

  /**
   * Assigns one field of result from the value under the parser and returns true when fieldName is
   * one of the map members, false otherwise. In the false case neither result nor the parser is
   * touched. For a handled name the parser must be on the member's value token, and it is left on
   * the nested END_OBJECT when that value was an object.
   */
  public static boolean processSingleField(BnetDefinitionSetDestinySingleDefinitionResponse result, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = true;

    // A String switch compares with equals, so only exact, case-sensitive member names match. A
    // member name that appears twice in the outer object runs its case again and replaces the
    // earlier map instead of merging with it.
    switch( fieldName ) {
      case "activityBundles" :

        // A fresh map is created even when the value is not an object. A member given as null, a
        // number or an array therefore ends up as an empty map, not a null field.
        Map<Long, BnetDestinyActivityBundleDefinition> activityBundlesMap = new HashMap<>();
        // Only an object value is read. For any other value the parser stays where it is, and the
        // caller's skipChildren consumes an array.
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          // Each pass moves onto the next key's FIELD_NAME; the loop stops on the nested
          // END_OBJECT and leaves the parser there for the caller.
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            // The key is the member name's text and must be a decimal long: "1234" gives 1234L,
            // and "-5" gives -5L. Text such as "abc", or a number outside the long range, makes
            // Long.parseLong throw NumberFormatException, which is unchecked and propagates out of
            // this method and out of parseFromJson.
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            // Moves from the key onto its value, so the nested parser starts on the value's first
            // token.
            jp.nextToken();
            // A JSON null value is never handed to the nested parser. For any other value, the
            // nested parseFromJson must consume the whole value and stop on its last token,
            // because the next pass's nextToken is expected to land on the following key.
            BnetDestinyActivityBundleDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
            // An entry is dropped when its value is null, whether from JSON null or from a null
            // returned by the nested parser, so maps built here hold no null keys or values. A
            // repeated key overwrites the earlier entry: for {"7":{…},"7":{…}} only the second
            // value remains under 7L.
            if( key != null && value != null ) {
              activityBundlesMap.put(key, value);
            }
          }
        }
        // Assigned only after the loop finishes, so if a key or nested parse throws, this field
        // keeps whatever it held before and no partial map is stored.
        result.activityBundles = activityBundlesMap;

        break;

      // This case and each one after it repeat the activityBundles steps with their own field and
      // definition type. A change to key, null or duplicate handling has to be made in every case,
      // or the maps will follow different rules.
      case "activities" :

        Map<Long, BnetDestinyActivityDefinition> activitiesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyActivityDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              activitiesMap.put(key, value);
            }
          }
        }
        result.activities = activitiesMap;

        break;

      case "activityTypes" :

        Map<Long, BnetDestinyActivityTypeDefinition> activityTypesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyActivityTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              activityTypesMap.put(key, value);
            }
          }
        }
        result.activityTypes = activityTypesMap;

        break;

      case "damageTypes" :

        Map<Long, BnetDestinyDamageTypeDefinition> damageTypesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyDamageTypeDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              damageTypesMap.put(key, value);
            }
          }
        }
        result.damageTypes = damageTypesMap;

        break;

      case "destinations" :

        Map<Long, BnetDestinyDestinationDefinition> destinationsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyDestinationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              destinationsMap.put(key, value);
            }
          }
        }
        result.destinations = destinationsMap;

        break;

      // Example: the member "events":{"5":null} leaves events as an empty map, not null, because
      // its only entry has a null value and is dropped.
      case "events" :

        Map<Long, BnetDestinySpecialEventDefinition> eventsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinySpecialEventDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              eventsMap.put(key, value);
            }
          }
        }
        result.events = eventsMap;

        break;

      case "factions" :

        Map<Long, BnetDestinyFactionDefinition> factionsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyFactionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyFactionDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              factionsMap.put(key, value);
            }
          }
        }
        result.factions = factionsMap;

        break;

      case "itemCategories" :

        Map<Long, BnetDestinyItemCategoryDefinition> itemCategoriesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyItemCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              itemCategoriesMap.put(key, value);
            }
          }
        }
        result.itemCategories = itemCategoriesMap;

        break;

      case "items" :

        Map<Long, BnetDestinyInventoryItemDefinition> itemsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyInventoryItemDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              itemsMap.put(key, value);
            }
          }
        }
        result.items = itemsMap;

        break;

      // Where a case sits in the switch has no effect on which names match. buckets is read here
      // between items and locations, and the writer emits it right after items.
      case "buckets" :

        Map<Long, BnetDestinyInventoryBucketDefinition> bucketsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyInventoryBucketDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              bucketsMap.put(key, value);
            }
          }
        }
        result.buckets = bucketsMap;

        break;

      case "locations" :

        Map<Long, BnetDestinyLocationDefinition> locationsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyLocationDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyLocationDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              locationsMap.put(key, value);
            }
          }
        }
        result.locations = locationsMap;

        break;

      case "materialRequirements" :

        Map<Long, BnetDestinyMaterialRequirement> materialRequirementsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyMaterialRequirement value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);
            if( key != null && value != null ) {
              materialRequirementsMap.put(key, value);
            }
          }
        }
        result.materialRequirements = materialRequirementsMap;

        break;

      case "objectives" :

        Map<Long, BnetDestinyObjectiveDefinition> objectivesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyObjectiveDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              objectivesMap.put(key, value);
            }
          }
        }
        result.objectives = objectivesMap;

        break;

      case "perks" :

        Map<Long, BnetDestinySandboxPerkDefinition> perksMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinySandboxPerkDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              perksMap.put(key, value);
            }
          }
        }
        result.perks = perksMap;

        break;

      case "places" :

        Map<Long, BnetDestinyPlaceDefinition> placesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyPlaceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              placesMap.put(key, value);
            }
          }
        }
        result.places = placesMap;

        break;

      case "progressionMappings" :

        Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappingsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyProgressionMappingDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              progressionMappingsMap.put(key, value);
            }
          }
        }
        result.progressionMappings = progressionMappingsMap;

        break;

      case "progressions" :

        Map<Long, BnetDestinyProgressionDefinition> progressionsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyProgressionDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              progressionsMap.put(key, value);
            }
          }
        }
        result.progressions = progressionsMap;

        break;

      case "sources" :

        Map<Long, BnetDestinyRewardSourceDefinition> sourcesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyRewardSourceDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              sourcesMap.put(key, value);
            }
          }
        }
        result.sources = sourcesMap;

        break;

      case "stats" :

        Map<Long, BnetDestinyStatDefinition> statsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyStatDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              statsMap.put(key, value);
            }
          }
        }
        result.stats = statsMap;

        break;

      case "statGroups" :

        Map<Long, BnetDestinyStatGroupDefinition> statGroupsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyStatGroupDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              statGroupsMap.put(key, value);
            }
          }
        }
        result.statGroups = statGroupsMap;

        break;

      case "talentGrids" :

        Map<Long, BnetDestinyTalentGridDefinition> talentGridsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyTalentGridDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              talentGridsMap.put(key, value);
            }
          }
        }
        result.talentGrids = talentGridsMap;

        break;

      case "unlockValues" :

        Map<Long, BnetDestinyUnlockValueDefinition> unlockValuesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyUnlockValueDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              unlockValuesMap.put(key, value);
            }
          }
        }
        result.unlockValues = unlockValuesMap;

        break;

      // Member names are the field names, even where the value type's name differs: vendorDetails
      // holds BnetDestinyVendorDefinition values, just as sources, perks, events and books differ
      // from their types' names.
      case "vendorDetails" :

        Map<Long, BnetDestinyVendorDefinition> vendorDetailsMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyVendorDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              vendorDetailsMap.put(key, value);
            }
          }
        }
        result.vendorDetails = vendorDetailsMap;

        break;

      case "vendorSummaries" :

        Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummariesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyVendorSummaryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              vendorSummariesMap.put(key, value);
            }
          }
        }
        result.vendorSummaries = vendorSummariesMap;

        break;

      case "vendorCategories" :

        Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategoriesMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyVendorCategoryDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              vendorCategoriesMap.put(key, value);
            }
          }
        }
        result.vendorCategories = vendorCategoriesMap;

        break;

      case "books" :

        Map<Long, BnetDestinyDirectorBookDefinition> booksMap = new HashMap<>();
        if( jp.getCurrentToken() == JsonToken.START_OBJECT ) {
          while( jp.nextToken() != JsonToken.END_OBJECT ) {
            Long key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            BnetDestinyDirectorBookDefinition value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
            if( key != null && value != null ) {
              booksMap.put(key, value);
            }
          }
        }
        result.books = booksMap;

        break;


      // An unrecognised name reports false and leaves the parser on the value's first token, so
      // the caller must skip the value itself, as parseFromJson does with skipChildren.
      default:
        parsed = false;
        // do nothing
    }

    // True for each handled member, including one whose value was not an object and so produced an
    // empty map.
    return parsed;
  }


  /**
   * Adapts parseFromJson to the ClassDeserializer interface, with the same precondition that the
   * parser is already on the outer START_OBJECT. It holds no fields, so one shared instance can
   * serve every caller.
   */
  public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinySingleDefinitionResponse> {
    @Override
    public BnetDefinitionSetDestinySingleDefinitionResponse deserializer(JsonParser jp) {
      BnetDefinitionSetDestinySingleDefinitionResponse result = null;
      try {
        result = BnetDefinitionSetDestinySingleDefinitionResponse.parseFromJson(jp);
      } catch (IOException | JSONException e) {
        // IOException and JSONException are printed and turned into null, the same result as a
        // non-object input, so a null return does not say which happened. Unchecked exceptions
        // such as NumberFormatException from a non-numeric key are not caught here and reach the
        // caller.
        e.printStackTrace();
        result = null;
      }
      return result;
    }
  }
  /**
   * Shared stateless instance, so callers that need a ClassDeserializer for this type need not
   * create one.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();


  /**
   * Builds a complete JSON object string for obj by running the three-argument overload, with
   * braces, on a generator from JsonFactoryHolder.APP_FACTORY that writes into an in-memory
   * StringWriter. obj must be non-null, because that overload reads its fields directly.
   */
  public static String serializeToJson(BnetDefinitionSetDestinySingleDefinitionResponse obj) throws IOException {
    StringWriter writer = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
    BnetDefinitionSetDestinySingleDefinitionResponse.serializeToJson(jgen, obj, true);
    // Closing the generator flushes its buffered output into the writer; reading the writer before
    // this could return partial text.
    jgen.close();
    return writer.toString();
  }

  /**
   * With writeStartAndEnd false, only the member name/value pairs are written, so a caller that
   * has already opened an object can place these members inside it. With true, they are wrapped in
   * their own braces. Members come out in a fixed order that matches neither the field
   * declarations nor the order parseFromJson read them, and null map fields are left out entirely.
   */
  public static void serializeToJson( JsonGenerator jgen, BnetDefinitionSetDestinySingleDefinitionResponse obj, boolean writeStartAndEnd) throws IOException {
    if( writeStartAndEnd )
      jgen.writeStartObject();

    // Each block writes the member name, opens a nested object, writes one member per map entry
    // and closes it, so an empty map is written as "destinations":{} while a null field writes
    // nothing.
    if( obj.destinations != null ) {
      jgen.writeFieldName("destinations");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyDestinationDefinition> entry : obj.destinations.entrySet() ) {
        // Long.toString gives the decimal text that processSingleField reads back with
        // Long.parseLong, so 1234L is written as "1234" and read as 1234L again. Keys must be
        // non-null, since toString is called on each one.
        jgen.writeFieldName(entry.getKey().toString());
        // Passes true, the same flag that makes this class's own overload write its braces, so
        // each value is written by its type's serializer as a separate unit under its key.
        BnetDestinyDestinationDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.places != null ) {
      jgen.writeFieldName("places");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyPlaceDefinition> entry : obj.places.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyPlaceDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.activityTypes != null ) {
      jgen.writeFieldName("activityTypes");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : obj.activityTypes.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityTypeDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.items != null ) {
      jgen.writeFieldName("items");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : obj.items.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyInventoryItemDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.buckets != null ) {
      jgen.writeFieldName("buckets");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : obj.buckets.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyInventoryBucketDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.stats != null ) {
      jgen.writeFieldName("stats");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyStatDefinition> entry : obj.stats.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyStatDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.perks != null ) {
      jgen.writeFieldName("perks");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : obj.perks.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinySandboxPerkDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.talentGrids != null ) {
      jgen.writeFieldName("talentGrids");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : obj.talentGrids.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyTalentGridDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.statGroups != null ) {
      jgen.writeFieldName("statGroups");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : obj.statGroups.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyStatGroupDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.progressionMappings != null ) {
      jgen.writeFieldName("progressionMappings");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : obj.progressionMappings.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyProgressionMappingDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.itemCategories != null ) {
      jgen.writeFieldName("itemCategories");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : obj.itemCategories.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyItemCategoryDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.sources != null ) {
      jgen.writeFieldName("sources");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : obj.sources.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyRewardSourceDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.objectives != null ) {
      jgen.writeFieldName("objectives");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : obj.objectives.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyObjectiveDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.progressions != null ) {
      jgen.writeFieldName("progressions");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyProgressionDefinition> entry : obj.progressions.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyProgressionDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.damageTypes != null ) {
      jgen.writeFieldName("damageTypes");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : obj.damageTypes.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyDamageTypeDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.materialRequirements != null ) {
      jgen.writeFieldName("materialRequirements");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyMaterialRequirement> entry : obj.materialRequirements.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyMaterialRequirement.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.unlockValues != null ) {
      jgen.writeFieldName("unlockValues");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : obj.unlockValues.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyUnlockValueDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.vendorDetails != null ) {
      jgen.writeFieldName("vendorDetails");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyVendorDefinition> entry : obj.vendorDetails.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.locations != null ) {
      jgen.writeFieldName("locations");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyLocationDefinition> entry : obj.locations.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyLocationDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.factions != null ) {
      jgen.writeFieldName("factions");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyFactionDefinition> entry : obj.factions.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyFactionDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.events != null ) {
      jgen.writeFieldName("events");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : obj.events.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinySpecialEventDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.vendorCategories != null ) {
      jgen.writeFieldName("vendorCategories");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : obj.vendorCategories.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorCategoryDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.vendorSummaries != null ) {
      jgen.writeFieldName("vendorSummaries");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : obj.vendorSummaries.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorSummaryDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.activities != null ) {
      jgen.writeFieldName("activities");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyActivityDefinition> entry : obj.activities.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    if( obj.books != null ) {
      jgen.writeFieldName("books");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : obj.books.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyDirectorBookDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }
    // activityBundles is written last, although it is the first field declared and the first case
    // in processSingleField. The reader dispatches by name, so this order does not affect parsing
    // the output back.
    if( obj.activityBundles != null ) {
      jgen.writeFieldName("activityBundles");
      jgen.writeStartObject();
      for( Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : obj.activityBundles.entrySet() ) {
        jgen.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityBundleDefinition.serializeToJson(jgen, entry.getValue(), true);
      }
      jgen.writeEndObject();
    }


    // Closes the object only when this call opened it, so the start and end tokens stay paired for
    // either flag value.
    if( writeStartAndEnd )
      jgen.writeEndObject();
  }


  /**
   * Returns this object's JSON text through the one-argument serializeToJson. When that raises
   * IOException, a warning tagged with the class name is logged and null is returned, so callers
   * must allow toString to return null.
   */
  @Override
  public String toString() {
    // Starts as null, and stays null when serialization fails, so the failure shows up as a null
    // return value.
    String s = null;
    try {
      s = serializeToJson(this);
    } catch (IOException e) {
      Log.w("BnetDefinitionSetDestinySingleDefinitionResponse", "Failed to serialize ");
    }
    return s;
  }

}
