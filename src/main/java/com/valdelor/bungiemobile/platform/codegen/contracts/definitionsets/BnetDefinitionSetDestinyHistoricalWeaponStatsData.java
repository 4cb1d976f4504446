/*
 * Holds a bundle of Destiny definition lookup tables, each a map from a numeric id to a parsed
 * definition object, and converts the bundle to and from JSON with a Jackson streaming parser and
 * generator. Reading starts in parseFromJson, which walks the fields of one JSON object and hands
 * each name and its value to processSingleField. That method turns the nested object under a
 * recognized name into a HashMap keyed by Long and stores it on the instance, leaving unknown
 * names for the caller to skip. Writing goes the other way: serializeToJson emits each non-null
 * map as a nested object whose keys are the ids as decimal text, and each element type serializes
 * its own values. toString and the shared Deserializer wrap these two paths and turn the checked
 * exceptions they catch into a null result.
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
 * A plain mutable holder whose fields are public and start as null. They are filled in place by
 * processSingleField or set directly by callers. A field stays null when its name never appears in
 * the parsed JSON, and serializeToJson leaves null fields out, so a table missing from the input
 * is also missing from the output.
 */
public class BnetDefinitionSetDestinyHistoricalWeaponStatsData extends BnetDataModel {

  /**
   * Each map here is keyed by the Long parsed from a JSON object key, so an input key "1234" is
   * stored under 1234L. A map built by processSingleField never holds a null key or a null value,
   * because entries with either are dropped while reading.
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

  /**
   * Expects the parser to already sit on the START_OBJECT of the set, meaning the caller has
   * called nextToken once. On success it returns with the parser on the matching END_OBJECT, so
   * the caller's next nextToken reads whatever follows the set. An empty object {} gives an
   * instance with every field still null.
   */
  public static BnetDefinitionSetDestinyHistoricalWeaponStatsData parseFromJson(JsonParser jp) throws IOException, JSONException {
    // The instance is created before the token check, so on the non-object path below it is simply
    // discarded.
    BnetDefinitionSetDestinyHistoricalWeaponStatsData instance =  new BnetDefinitionSetDestinyHistoricalWeaponStatsData();
    // Any other starting token gives null, including no current token at all on a fresh parser.
    // skipChildren passes over a whole array and does nothing for a scalar or null, so the parser
    // still ends on the last token of the rejected value. For example, input [1,2] returns null
    // with the parser on the closing bracket.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass begins by advancing to a FIELD_NAME token, and the loop stops at the END_OBJECT
    // that closes the set.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
      // The boolean result is ignored here; unrecognized names are dealt with by the skip on the
      // next line.
      processSingleField(instance, fieldName, jp);
      // For an unrecognized name whose value is an object or array, this jumps to that value's
      // closing token, so the next nextToken lands on the following field name instead of inside
      // the value. For recognized names the map loop already stopped on the map's END_OBJECT, and
      // skipChildren does nothing on an end token. For a scalar value it also does nothing.
      jp.skipChildren();
    }
    return instance;

  }

  /**
   * Precondition: the parser sits on the first token of the value that belongs to fieldName.
   * Returns true when the name is one of the table names in the switch, having consumed that value
   * up to its closing token. Returns false for any other name without moving the parser, which
   * leaves skipping to the caller. Matching is exact and case-sensitive, so "Items" is not
   * recognized.
   */
  public static boolean processSingleField(BnetDefinitionSetDestinyHistoricalWeaponStatsData instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean parsed = false;
    // A Java switch on a String compares with equals, and a null fieldName throws
    // NullPointerException before any case is tried.
    switch(fieldName) {
      case "items": {
        // A fresh map is built on every call. If the same name appears twice in one object, the
        // later map replaces the earlier one instead of merging with it.
        Map<Long, BnetDestinyInventoryItemDefinition> result = new HashMap<Long, BnetDestinyInventoryItemDefinition>();

        // If the value is not an object (a JSON null, an array or a number), the loop is skipped
        // and the field is set to an empty map, not null. An array value is then passed over by
        // the skipChildren in parseFromJson.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          // Each pass starts on a FIELD_NAME that holds the id and ends on the last token of its
          // value. Stopping on the map's END_OBJECT is what makes the caller's skipChildren a
          // no-op for this field.
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyInventoryItemDefinition value;

            // The field name text is read as a signed decimal long: "3159615086" gives 3159615086L
            // and "-7" gives -7L. A name like "abc", or one outside the long range such as
            // "9223372036854775808", throws NumberFormatException. That exception is unchecked, so
            // it leaves parseFromJson and is not caught by the Deserializer below.
            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            // Moves from the key to the first token of its value.
            jp.nextToken();
            // A JSON null becomes a null value. Otherwise the nested parser starts on the value's
            // first token, and this loop needs it to finish on that value's last token so the next
            // nextToken reaches the following key.
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);

            // An entry is kept only when both parts are present: {"5": null, "6": {...}} gives a
            // map with only key 6, provided the nested parser returns non-null for it. Duplicate
            // ids overwrite each other, so of {"5": {a}, "5": {b}} only the second survives.
            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.items = result;
        // This is true even when the table came out empty or the value was not an object, because
        // the name itself was recognized.
        parsed = true;
        break;
      }
      // The same steps as the items case, differing only in value type and target field. A change
      // to key parsing or null filtering has to be repeated in every case, or the tables will be
      // read by different rules.
      case "buckets": {
        Map<Long, BnetDestinyInventoryBucketDefinition> result = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyInventoryBucketDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.buckets = result;
        parsed = true;
        break;
      }
      case "stats": {
        Map<Long, BnetDestinyStatDefinition> result = new HashMap<Long, BnetDestinyStatDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyStatDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.stats = result;
        parsed = true;
        break;
      }
      case "perks": {
        Map<Long, BnetDestinySandboxPerkDefinition> result = new HashMap<Long, BnetDestinySandboxPerkDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinySandboxPerkDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.perks = result;
        parsed = true;
        break;
      }
      case "talentGrids": {
        Map<Long, BnetDestinyTalentGridDefinition> result = new HashMap<Long, BnetDestinyTalentGridDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyTalentGridDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.talentGrids = result;
        parsed = true;
        break;
      }
      case "statGroups": {
        Map<Long, BnetDestinyStatGroupDefinition> result = new HashMap<Long, BnetDestinyStatGroupDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyStatGroupDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.statGroups = result;
        parsed = true;
        break;
      }
      case "progressionMappings": {
        Map<Long, BnetDestinyProgressionMappingDefinition> result = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyProgressionMappingDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.progressionMappings = result;
        parsed = true;
        break;
      }
      case "itemCategories": {
        Map<Long, BnetDestinyItemCategoryDefinition> result = new HashMap<Long, BnetDestinyItemCategoryDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyItemCategoryDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.itemCategories = result;
        parsed = true;
        break;
      }
      // The JSON name "sources" fills a map of BnetDestinyRewardSourceDefinition values.
      case "sources": {
        Map<Long, BnetDestinyRewardSourceDefinition> result = new HashMap<Long, BnetDestinyRewardSourceDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyRewardSourceDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.sources = result;
        parsed = true;
        break;
      }
      case "objectives": {
        Map<Long, BnetDestinyObjectiveDefinition> result = new HashMap<Long, BnetDestinyObjectiveDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyObjectiveDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.objectives = result;
        parsed = true;
        break;
      }
      case "progressions": {
        Map<Long, BnetDestinyProgressionDefinition> result = new HashMap<Long, BnetDestinyProgressionDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyProgressionDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.progressions = result;
        parsed = true;
        break;
      }
      case "damageTypes": {
        Map<Long, BnetDestinyDamageTypeDefinition> result = new HashMap<Long, BnetDestinyDamageTypeDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyDamageTypeDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.damageTypes = result;
        parsed = true;
        break;
      }
      // The value type here is BnetDestinyMaterialRequirement rather than a type named
      // ...Definition, but the key and null handling are identical.
      case "materialRequirements": {
        Map<Long, BnetDestinyMaterialRequirement> result = new HashMap<Long, BnetDestinyMaterialRequirement>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyMaterialRequirement value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.materialRequirements = result;
        parsed = true;
        break;
      }
      case "unlockValues": {
        Map<Long, BnetDestinyUnlockValueDefinition> result = new HashMap<Long, BnetDestinyUnlockValueDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyUnlockValueDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.unlockValues = result;
        parsed = true;
        break;
      }
      // The JSON name "vendorDetails" holds BnetDestinyVendorDefinition values, while the separate
      // "vendorSummaries" case below uses BnetDestinyVendorSummaryDefinition.
      case "vendorDetails": {
        Map<Long, BnetDestinyVendorDefinition> result = new HashMap<Long, BnetDestinyVendorDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyVendorDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.vendorDetails = result;
        parsed = true;
        break;
      }
      case "locations": {
        Map<Long, BnetDestinyLocationDefinition> result = new HashMap<Long, BnetDestinyLocationDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyLocationDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.locations = result;
        parsed = true;
        break;
      }
      case "factions": {
        Map<Long, BnetDestinyFactionDefinition> result = new HashMap<Long, BnetDestinyFactionDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyFactionDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.factions = result;
        parsed = true;
        break;
      }
      // The JSON name "events" maps to BnetDestinySpecialEventDefinition values.
      case "events": {
        Map<Long, BnetDestinySpecialEventDefinition> result = new HashMap<Long, BnetDestinySpecialEventDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinySpecialEventDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.events = result;
        parsed = true;
        break;
      }
      case "vendorCategories": {
        Map<Long, BnetDestinyVendorCategoryDefinition> result = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyVendorCategoryDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.vendorCategories = result;
        parsed = true;
        break;
      }
      case "vendorSummaries": {
        Map<Long, BnetDestinyVendorSummaryDefinition> result = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyVendorSummaryDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.vendorSummaries = result;
        parsed = true;
        break;
      }
      case "destinations": {
        Map<Long, BnetDestinyDestinationDefinition> result = new HashMap<Long, BnetDestinyDestinationDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyDestinationDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.destinations = result;
        parsed = true;
        break;
      }
      case "activities": {
        Map<Long, BnetDestinyActivityDefinition> result = new HashMap<Long, BnetDestinyActivityDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyActivityDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.activities = result;
        parsed = true;
        break;
      }
      // The JSON name "books" maps to BnetDestinyDirectorBookDefinition values.
      case "books": {
        Map<Long, BnetDestinyDirectorBookDefinition> result = new HashMap<Long, BnetDestinyDirectorBookDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyDirectorBookDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.books = result;
        parsed = true;
        break;
      }
      case "places": {
        Map<Long, BnetDestinyPlaceDefinition> result = new HashMap<Long, BnetDestinyPlaceDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyPlaceDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.places = result;
        parsed = true;
        break;
      }
      case "activityTypes": {
        Map<Long, BnetDestinyActivityTypeDefinition> result = new HashMap<Long, BnetDestinyActivityTypeDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyActivityTypeDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.activityTypes = result;
        parsed = true;
        break;
      }
      // This is the last recognized name. The switch has no default, so any other name leaves
      // parsed false and the instance unchanged.
      case "activityBundles": {
        Map<Long, BnetDestinyActivityBundleDefinition> result = new HashMap<Long, BnetDestinyActivityBundleDefinition>();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key;
            BnetDestinyActivityBundleDefinition value;

            key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
            jp.nextToken();
            value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);

            if(key != null && value != null) {
              result.put(key, value);
            }
          }
        }
        instance.activityBundles = result;
        parsed = true;
        break;
      }
    }

    return parsed;
  }

  /**
   * Renders the whole set as one JSON object string. The object must be non-null, because the
   * first field check in the streaming overload reads object.items.
   */
  public static String serializeToJson(BnetDefinitionSetDestinyHistoricalWeaponStatsData object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    // The generator comes from the application's shared JsonFactoryHolder.APP_FACTORY and writes
    // into an in-memory StringWriter, not into a stream.
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGenerator, object, true);
    // Closing flushes any output the Jackson generator still holds in its buffer into the writer;
    // reading stringWriter before this could return truncated JSON.
    jsonGenerator.close();
    return stringWriter.toString();
  }

  /**
   * With writeStartAndEnd false, only the table fields are written, so a caller that already
   * opened an object can add them to it and close it itself. Tables are written in the fixed order
   * of the blocks below, not in input order. Entries within a table follow HashMap iteration
   * order, so key order from the input is not kept.
   */
  public static void serializeToJson(JsonGenerator jg, BnetDefinitionSetDestinyHistoricalWeaponStatsData object, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd)
    {
      jg.writeStartObject();
    }

    // A null table is left out entirely, while an empty one is written as "items": {}. For
    // example, items holding 42L mapped to one definition writes "items": {"42": {...}}.
    if (object.items != null) {
      jg.writeFieldName("items");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet()) {
        // Long.toString gives the decimal text that Long.parseLong reads back, so ids round-trip:
        // -7L is written as "-7". A null key would throw here; maps filled by processSingleField
        // never contain one.
        jg.writeFieldName(entry.getKey().toString());
        // Passing true makes each value a complete object with its own braces, matching the
        // parser, which reads every value from its own START_OBJECT.
        BnetDestinyInventoryItemDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      // This always closes the object opened above, even when the loop wrote no entries, so the
      // braces stay balanced.
      jg.writeEndObject();
    }

    if (object.buckets != null) {
      jg.writeFieldName("buckets");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyInventoryBucketDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.stats != null) {
      jg.writeFieldName("stats");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyStatDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.perks != null) {
      jg.writeFieldName("perks");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinySandboxPerkDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.talentGrids != null) {
      jg.writeFieldName("talentGrids");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyTalentGridDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.statGroups != null) {
      jg.writeFieldName("statGroups");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyStatGroupDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.progressionMappings != null) {
      jg.writeFieldName("progressionMappings");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyProgressionMappingDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.itemCategories != null) {
      jg.writeFieldName("itemCategories");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyItemCategoryDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.sources != null) {
      jg.writeFieldName("sources");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyRewardSourceDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.objectives != null) {
      jg.writeFieldName("objectives");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyObjectiveDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.progressions != null) {
      jg.writeFieldName("progressions");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyProgressionDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.damageTypes != null) {
      jg.writeFieldName("damageTypes");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyDamageTypeDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    // The same pattern as items, with the BnetDestinyMaterialRequirement serializer for the
    // values.
    if (object.materialRequirements != null) {
      jg.writeFieldName("materialRequirements");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyMaterialRequirement.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.unlockValues != null) {
      jg.writeFieldName("unlockValues");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyUnlockValueDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.vendorDetails != null) {
      jg.writeFieldName("vendorDetails");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.locations != null) {
      jg.writeFieldName("locations");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyLocationDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.factions != null) {
      jg.writeFieldName("factions");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyFactionDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.events != null) {
      jg.writeFieldName("events");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinySpecialEventDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.vendorCategories != null) {
      jg.writeFieldName("vendorCategories");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorCategoryDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.vendorSummaries != null) {
      jg.writeFieldName("vendorSummaries");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorSummaryDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.destinations != null) {
      jg.writeFieldName("destinations");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyDestinationDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.activities != null) {
      jg.writeFieldName("activities");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.books != null) {
      jg.writeFieldName("books");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyDirectorBookDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.places != null) {
      jg.writeFieldName("places");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyPlaceDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    if (object.activityTypes != null) {
      jg.writeFieldName("activityTypes");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityTypeDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    // The last table block. A new table field needs a block here as well as a case in
    // processSingleField, or it will be read but never written, or written but never read.
    if (object.activityBundles != null) {
      jg.writeFieldName("activityBundles");
      jg.writeStartObject();
      for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet()) {
        jg.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityBundleDefinition.serializeToJson(jg, entry.getValue(), true);
      }
      jg.writeEndObject();
    }

    // This must follow the same flag as the opening brace, so that a caller who opened the object
    // can still close it.
    if(writeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  /**
   * Returns the full JSON text of the set, or null if the generator throws an IOException, in
   * which case only a warning is logged. Each call serializes every table again, since nothing is
   * cached.
   */
  @Override
  public String toString() {
    String result = null;
    try {
      result = serializeToJson(this);
    } catch (IOException e) {
      // The log tag is the class's simple name, and the message does not include the exception.
      Log.w(BnetDefinitionSetDestinyHistoricalWeaponStatsData.class.getSimpleName(), "Failed to serialize ");
    }
    return result;
  }

  /**
   * A single shared instance; Deserializer has no fields, so it carries no state between calls.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();
  /**
   * Adapts parseFromJson to the ClassDeserializer interface, which declares no checked exceptions
   * here, so IOException and JSONException are caught inside.
   */
  public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyHistoricalWeaponStatsData> {
    @Override
    public BnetDefinitionSetDestinyHistoricalWeaponStatsData deserializer(JsonParser jp) {
      BnetDefinitionSetDestinyHistoricalWeaponStatsData result = null;
      try {
        result = parseFromJson(jp);
      } catch (IOException | JSONException e) {
        // The exception is only printed to standard error and not rethrown. The partly parsed
        // instance is lost, because result is still null at this point.
        e.printStackTrace();
      }

      return result;
    }
  }
}
