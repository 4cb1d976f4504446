/*
 * Converts a set of 29 id-keyed definition maps to and from JSON using Jackson's streaming parser
 * and generator. parseFromJson walks the top-level object one member at a time and passes each
 * name and value to processSingleField. That method's switch builds a HashMap for each recognized
 * member, parsing every member name as a long and every value with that definition type's own
 * parseFromJson. serializeToJson does the reverse: each non-null map becomes a nested object whose
 * member names are the decimal keys and whose values come from each type's serializeToJson. The
 * Deserializer wrapper and toString turn thrown IOExceptions into null results, so callers of
 * those two entry points get null instead of an exception.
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
 * Every field is a public map from a long id to one definition object. Each field stays null until
 * the matching JSON member is parsed or a caller assigns it. serializeToJson leaves null maps out,
 * so a round trip keeps absent members absent.
 */
public class BnetDefinitionSetDestinyAccountSummary extends BnetDataModel {

  /**
   * The JSON member name for each map is exactly the Java field name ("races" here). The case
   * label in processSingleField and the name written in serializeToJson must use the same string,
   * or a value written by one is ignored by the other.
   */
  public Map<Long, BnetDestinyRaceDefinition> races;

  public Map<Long, BnetDestinyGenderDefinition> genders;

  public Map<Long, BnetDestinyClassDefinition> classes;

  public Map<Long, BnetDestinyActivityDefinition> activities;

  public Map<Long, BnetDestinyDestinationDefinition> destinations;

  public Map<Long, BnetDestinyPlaceDefinition> places;

  public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;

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

  public Map<Long, BnetDestinyDirectorBookDefinition> books;

  /**
   * This is the last of the 29 maps. Adding a map needs a field here, a case in processSingleField
   * and a block in serializeToJson, because only the shared member name ties the three together.
   */
  public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;


  /**
   * Adapts parseFromJson to the ClassDeserializer interface by turning its checked failures into a
   * null result. It holds no fields, so the single DESERIALIZER instance below can serve every
   * caller.
   */
  public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAccountSummary> {
    @Override
    public BnetDefinitionSetDestinyAccountSummary deserializer(JsonParser jsonParser) {
      // Null comes back in two distinct cases: the parser was not on a START_OBJECT, or an
      // IOException or JSONException was thrown. Callers cannot tell these apart from the result.
      BnetDefinitionSetDestinyAccountSummary ret;
      try {
        // Unchecked exceptions are not caught here and reach the caller. One example is the
        // NumberFormatException from a non-numeric map key.
        ret = parseFromJson(jsonParser);
      } catch (IOException | JSONException e) {
        ret = null;
        // The failure is only printed; nothing is rethrown, and the caller sees just the null.
        e.printStackTrace();
      }
      return ret;
    }
  }

  /**
   * Stateless shared instance for code that takes a ClassDeserializer instead of calling
   * parseFromJson directly.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Precondition: the parser's current token must already be the object's opening brace, so the
   * caller must have called nextToken at least once. A fresh Jackson parser has no current token,
   * so it yields null here. On success the parser is left on the matching END_OBJECT, so a caller
   * parsing an enclosing structure can continue with nextToken.
   */
  public static BnetDefinitionSetDestinyAccountSummary parseFromJson(JsonParser jp) throws IOException, JSONException {

    // The instance is created before the token check so the same object can be filled field by
    // field. It is discarded when the check fails.
    BnetDefinitionSetDestinyAccountSummary instance = new BnetDefinitionSetDestinyAccountSummary();

    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      // If the value is an array, skipChildren moves past the whole array so the caller's next
      // nextToken lands after it. On a scalar, null or missing token it does nothing.
      jp.skipChildren();
      instance = null;
    } else {
      // Iterate over object fields
      while (jp.nextToken() != JsonToken.END_OBJECT) {

        // Inside the loop the current token is a FIELD_NAME, so getCurrentName returns that
        // member's name.
        String field_name = jp.getCurrentName();

        jp.nextToken(); // Current token now holds the value

        // The boolean result is ignored. Unknown members fall through to the skip below just as
        // handled ones do, so extra members in the JSON are passed over silently.
        processSingleField(instance, field_name, jp);
        // In any case, make sure to skip the children of the field
        // If we processed it, then the parser will be at END_OBJECT
        // If it was an unknown field, then we were likely at some start token, and we have to skip children
        jp.skipChildren();
      } // Looping until token equal to END_OBJECT
    }

    // Null only when the starting token was not START_OBJECT. An object with no recognized members
    // gives an instance whose maps are all null.
    return instance;
  }

  /**
   * Fills one map on the instance from the value the parser is on, and returns whether the name
   * was recognized. Each case starts with an empty HashMap, reads key/value pairs while the value
   * is an object, and assigns the map even if it stayed empty. When the value was an object, the
   * case ends on its END_OBJECT, which the caller's skipChildren leaves in place; otherwise the
   * parser has not moved.
   */
  public static boolean processSingleField(BnetDefinitionSetDestinyAccountSummary instance, String field_name, JsonParser jp) throws IOException, JSONException {
    // Set in every branch of the switch: true for the 29 known names and false from default.
    boolean jsetter_processed_it;

    // A String switch compares names case-sensitively, so "Races" falls to default and is ignored.
    switch(field_name) {
      case "races":
         {
          // A fresh map per call means a member that appears twice in the JSON replaces the
          // earlier map instead of merging into it.
          Map<Long, BnetDestinyRaceDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyRaceDefinition value;
          // Any non-object value, including JSON null or an array, skips the loop, and the field
          // is still set to the empty map. So after parsing, a present member gives an empty or
          // filled map, and only an absent member leaves the field null.
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass starts on a member name and must end on the last token of its value, so
            // the next nextToken reads either the following name or the closing brace. This relies
            // on each value parser stopping on its value's final token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              // The key token is the member name, parsed as a signed decimal long. "1234" gives
              // 1234L, "-7" gives -7L, and "007" gives 7L, which serializeToJson later writes back
              // as "7".
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              // Moves from the member name to its value token, which the next line inspects.
              jp.nextToken();
              // A JSON null value becomes a null local, and the definition parser is not called
              // for it.
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRaceDefinition.parseFromJson(jp);
              // Entries with a null value are dropped, including ones the definition parser
              // returned as null. So a map built here never holds null keys or values, which
              // matters because serializeToJson calls toString on every key.
              if(key == null || value == null) continue;
              // A repeated key overwrites the earlier entry, so {"5":{..A..},"5":{..B..}} leaves
              // only B under 5L.
              tempMap.put(key, value);
            }
          }
          // Assigned only after the whole map is read. If a nested parse throws, the field keeps
          // the value it held before this call.
          instance.races = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern as races, with BnetDestinyGenderDefinition values. Example:
      // {"3":null,"4":{...}} yields a one-entry map under 4L, because the null entry is dropped.
      case "genders":
         {
          Map<Long, BnetDestinyGenderDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyGenderDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGenderDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.genders = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern. A member written as "classes":null sets the field to an empty map, not null,
      // because the null token fails the START_OBJECT test.
      case "classes":
         {
          Map<Long, BnetDestinyClassDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyClassDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyClassDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.classes = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern. A member name such as "abc" makes Long.parseLong throw
      // NumberFormatException, which abandons this map and the whole parse.
      case "activities":
         {
          Map<Long, BnetDestinyActivityDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyActivityDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.activities = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern. A value of [1,2] leaves an empty map here, and parseFromJson's skipChildren
      // then steps over the array.
      case "destinations":
         {
          Map<Long, BnetDestinyDestinationDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyDestinationDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDestinationDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.destinations = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "places":
         {
          Map<Long, BnetDestinyPlaceDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyPlaceDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlaceDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.places = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "activityTypes":
         {
          Map<Long, BnetDestinyActivityTypeDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyActivityTypeDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.activityTypes = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern, with BnetDestinyInventoryItemDefinition values. A key outside the long
      // range, such as a twenty-digit name, also throws NumberFormatException.
      case "items":
         {
          Map<Long, BnetDestinyInventoryItemDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyInventoryItemDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.items = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "buckets":
         {
          Map<Long, BnetDestinyInventoryBucketDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyInventoryBucketDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.buckets = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern. A key like "+12" is accepted by Long.parseLong and stored as 12L, then
      // written back without the sign.
      case "stats":
         {
          Map<Long, BnetDestinyStatDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyStatDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.stats = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "perks":
         {
          Map<Long, BnetDestinySandboxPerkDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinySandboxPerkDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.perks = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "talentGrids":
         {
          Map<Long, BnetDestinyTalentGridDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyTalentGridDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.talentGrids = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "statGroups":
         {
          Map<Long, BnetDestinyStatGroupDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyStatGroupDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.statGroups = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "progressionMappings":
         {
          Map<Long, BnetDestinyProgressionMappingDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyProgressionMappingDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.progressionMappings = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "itemCategories":
         {
          Map<Long, BnetDestinyItemCategoryDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyItemCategoryDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.itemCategories = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // The JSON name "sources" holds BnetDestinyRewardSourceDefinition values. This label and the
      // serializeToJson block must both keep this exact name.
      case "sources":
         {
          Map<Long, BnetDestinyRewardSourceDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyRewardSourceDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.sources = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "objectives":
         {
          Map<Long, BnetDestinyObjectiveDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyObjectiveDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.objectives = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "progressions":
         {
          Map<Long, BnetDestinyProgressionDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyProgressionDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.progressions = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "damageTypes":
         {
          Map<Long, BnetDestinyDamageTypeDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyDamageTypeDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.damageTypes = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Values are BnetDestinyMaterialRequirement objects, parsed through that type's static
      // parseFromJson like every other value type in this switch.
      case "materialRequirements":
         {
          Map<Long, BnetDestinyMaterialRequirement> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyMaterialRequirement value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyMaterialRequirement.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.materialRequirements = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "unlockValues":
         {
          Map<Long, BnetDestinyUnlockValueDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyUnlockValueDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.unlockValues = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // The JSON name "vendorDetails" fills the field of the same name with
      // BnetDestinyVendorDefinition values. vendorSummaries further down is a separate map with
      // its own value type.
      case "vendorDetails":
         {
          Map<Long, BnetDestinyVendorDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyVendorDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.vendorDetails = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "locations":
         {
          Map<Long, BnetDestinyLocationDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyLocationDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyLocationDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.locations = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "factions":
         {
          Map<Long, BnetDestinyFactionDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyFactionDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyFactionDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.factions = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern. Nested definition parsers share this JsonParser, so an exception inside one
      // entry ends the whole document, not just that entry.
      case "events":
         {
          Map<Long, BnetDestinySpecialEventDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinySpecialEventDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.events = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "vendorCategories":
         {
          Map<Long, BnetDestinyVendorCategoryDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyVendorCategoryDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.vendorCategories = tempMap;
        jsetter_processed_it = true;
        break;
         }
      case "vendorSummaries":
         {
          Map<Long, BnetDestinyVendorSummaryDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyVendorSummaryDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.vendorSummaries = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Same pattern, with BnetDestinyDirectorBookDefinition values. A new HashMap is made on each
      // call, so two parsed instances never share a map object.
      case "books":
         {
          Map<Long, BnetDestinyDirectorBookDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyDirectorBookDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.books = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // An empty object {} for this member gives an empty map. The loop's first nextToken returns
      // END_OBJECT, so nothing is added.
      case "activityBundles":
         {
          Map<Long, BnetDestinyActivityBundleDefinition> tempMap = new java.util.HashMap<>();
          Long key;
          BnetDestinyActivityBundleDefinition value;
          if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
              jp.nextToken();
              value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
              if(key == null || value == null) continue;
              tempMap.put(key, value);
            }
          }
          instance.activityBundles = tempMap;
        jsetter_processed_it = true;
        break;
         }
      // Unknown member names leave the instance untouched. parseFromJson then skips any object or
      // array value, so unknown content of any depth is passed over.
      default:
        jsetter_processed_it = false;
        break;
    }

    return jsetter_processed_it;
  }


  /**
   * Returns the instance as a complete JSON object string. Passing null throws
   * NullPointerException once the first field is read, after the opening brace has been written.
   */
  public static String serializeToJson(BnetDefinitionSetDestinyAccountSummary instance) throws IOException {
    StringWriter outStringWriter = new StringWriter();
    // Each call creates a new generator writing into its own StringWriter, so separate calls do
    // not share output.
    final JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(outStringWriter);
    // Passing true makes the nested method write the enclosing braces, giving a standalone object.
    serializeToJson(jsonGenerator, instance, true);
    // Closing flushes the generator's buffered output into the writer. Reading the writer before
    // this could return incomplete text.
    jsonGenerator.close();
    return outStringWriter.toString();
  }


  /**
   * Writes the instance's non-null maps as members in a fixed order, races first and
   * activityBundles last. With shouldIncludeStartAndEndObject false, only the members are written.
   * The caller must then have an object already open to hold them, and must close that object
   * itself.
   */
  public static void serializeToJson(final JsonGenerator jsonGenerator, BnetDefinitionSetDestinyAccountSummary instance, boolean shouldIncludeStartAndEndObject) throws IOException {
    if (shouldIncludeStartAndEndObject) {
        jsonGenerator.writeStartObject();
    }

    // A null map is omitted entirely, while an empty one is written as {}. Parsing the output
    // reproduces the same null-versus-empty state for each field.
    if (instance.races != null) {
      jsonGenerator.writeFieldName("races");
      jsonGenerator.writeStartObject();
      // Entries are written in the map's iteration order. For the HashMap built by
      // processSingleField that order is unspecified, so equal data can list ids in different
      // orders.
      for(Map.Entry<Long, BnetDestinyRaceDefinition> element : instance.races.entrySet()) {
        // The long key becomes its decimal string, so 1234L writes "1234". Keys must be non-null,
        // because toString is called on each one.
        jsonGenerator.writeFieldName(element.getKey().toString());
        // Passing true makes each value its own complete object with braces. This matches
        // processSingleField, which parses each value as a whole object.
        BnetDestinyRaceDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      // Closes the nested map object opened above. The start and end writes must stay paired so
      // the next member name lands in the outer object.
      jsonGenerator.writeEndObject();
    }

    if (instance.genders != null) {
      jsonGenerator.writeFieldName("genders");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyGenderDefinition> element : instance.genders.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyGenderDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.classes != null) {
      jsonGenerator.writeFieldName("classes");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyClassDefinition> element : instance.classes.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyClassDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.activities != null) {
      jsonGenerator.writeFieldName("activities");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyActivityDefinition> element : instance.activities.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyActivityDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.destinations != null) {
      jsonGenerator.writeFieldName("destinations");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyDestinationDefinition> element : instance.destinations.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyDestinationDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.places != null) {
      jsonGenerator.writeFieldName("places");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyPlaceDefinition> element : instance.places.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyPlaceDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.activityTypes != null) {
      jsonGenerator.writeFieldName("activityTypes");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyActivityTypeDefinition> element : instance.activityTypes.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyActivityTypeDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    // Same shape as the races block; only the member name, the map and the value serializer
    // change.
    if (instance.items != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyInventoryItemDefinition> element : instance.items.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyInventoryItemDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.buckets != null) {
      jsonGenerator.writeFieldName("buckets");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyInventoryBucketDefinition> element : instance.buckets.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.stats != null) {
      jsonGenerator.writeFieldName("stats");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyStatDefinition> element : instance.stats.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyStatDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.perks != null) {
      jsonGenerator.writeFieldName("perks");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinySandboxPerkDefinition> element : instance.perks.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinySandboxPerkDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    // Like every block here, this writes a member name before the nested object. writeFieldName
    // needs the generator to be inside an object, which the start write above or the caller must
    // provide.
    if (instance.talentGrids != null) {
      jsonGenerator.writeFieldName("talentGrids");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyTalentGridDefinition> element : instance.talentGrids.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyTalentGridDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.statGroups != null) {
      jsonGenerator.writeFieldName("statGroups");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyStatGroupDefinition> element : instance.statGroups.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyStatGroupDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.progressionMappings != null) {
      jsonGenerator.writeFieldName("progressionMappings");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyProgressionMappingDefinition> element : instance.progressionMappings.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyProgressionMappingDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.itemCategories != null) {
      jsonGenerator.writeFieldName("itemCategories");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyItemCategoryDefinition> element : instance.itemCategories.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyItemCategoryDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.sources != null) {
      jsonGenerator.writeFieldName("sources");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyRewardSourceDefinition> element : instance.sources.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyRewardSourceDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.objectives != null) {
      jsonGenerator.writeFieldName("objectives");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyObjectiveDefinition> element : instance.objectives.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyObjectiveDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.progressions != null) {
      jsonGenerator.writeFieldName("progressions");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyProgressionDefinition> element : instance.progressions.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyProgressionDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.damageTypes != null) {
      jsonGenerator.writeFieldName("damageTypes");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyDamageTypeDefinition> element : instance.damageTypes.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyDamageTypeDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    // Values go to BnetDestinyMaterialRequirement's serializer, the counterpart of the parser used
    // in the materialRequirements case.
    if (instance.materialRequirements != null) {
      jsonGenerator.writeFieldName("materialRequirements");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyMaterialRequirement> element : instance.materialRequirements.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyMaterialRequirement.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.unlockValues != null) {
      jsonGenerator.writeFieldName("unlockValues");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyUnlockValueDefinition> element : instance.unlockValues.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyUnlockValueDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.vendorDetails != null) {
      jsonGenerator.writeFieldName("vendorDetails");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyVendorDefinition> element : instance.vendorDetails.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyVendorDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.locations != null) {
      jsonGenerator.writeFieldName("locations");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyLocationDefinition> element : instance.locations.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyLocationDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.factions != null) {
      jsonGenerator.writeFieldName("factions");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyFactionDefinition> element : instance.factions.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyFactionDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.events != null) {
      jsonGenerator.writeFieldName("events");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinySpecialEventDefinition> element : instance.events.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinySpecialEventDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.vendorCategories != null) {
      jsonGenerator.writeFieldName("vendorCategories");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyVendorCategoryDefinition> element : instance.vendorCategories.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyVendorCategoryDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    // vendorSummaries is written separately from vendorDetails, each under its own member name,
    // matching the two distinct parse cases.
    if (instance.vendorSummaries != null) {
      jsonGenerator.writeFieldName("vendorSummaries");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyVendorSummaryDefinition> element : instance.vendorSummaries.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyVendorSummaryDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    if (instance.books != null) {
      jsonGenerator.writeFieldName("books");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyDirectorBookDefinition> element : instance.books.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyDirectorBookDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    // Final map block. It must come before the closing brace below, because members written after
    // that writeEndObject would fall outside this object.
    if (instance.activityBundles != null) {
      jsonGenerator.writeFieldName("activityBundles");
      jsonGenerator.writeStartObject();
      for(Map.Entry<Long, BnetDestinyActivityBundleDefinition> element : instance.activityBundles.entrySet()) {
        jsonGenerator.writeFieldName(element.getKey().toString());
        BnetDestinyActivityBundleDefinition.serializeToJson(jsonGenerator, element.getValue(), true);
      }
      jsonGenerator.writeEndObject();
    }

    // Closes the outer object only when this call opened it, keeping the pair balanced for either
    // flag value.
    if (shouldIncludeStartAndEndObject) {
        jsonGenerator.writeEndObject();
    }
  }

  @Override
  public String toString() {
    // Starts as null so that a serialization failure returns null instead of throwing out of
    // toString.
    String ret = null;
    try {
      // Produces the same full JSON text that serializeToJson(instance) returns.
      ret = BnetDefinitionSetDestinyAccountSummary.serializeToJson(this);
    } catch (IOException e) {
      // In case anything goes wrong, log it and return null
      Log.w("BnetDefinitionSetDestinyAccountSummary", "Failed to serialize ");
    }
    // Either the JSON text or null. The warning logged on failure carries only a fixed message,
    // not the exception.
    return ret;
  }
}
