/*
 * Holds a set of lookup tables, each a map from a numeric key to a definition object, and converts
 * the whole set to and from JSON using Jackson's streaming parser and generator. parseFromJson
 * walks the top-level object. For each field it steps onto the value, hands the name and parser to
 * processSingleField to fill the matching map, then calls skipChildren to pass over anything left
 * unread. serializeToJson writes each non-null map back as a nested object keyed by the decimal
 * text of its key, and each definition type parses or writes its own values. toString and the
 * nested Deserializer wrap these calls and turn failures into a null result.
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
 * Every map field is null until its JSON field is parsed or a caller assigns it. serializeToJson
 * skips null maps, so an absent field and a null field come back the same way. An empty map is
 * written as {} and parses back as an empty, non-null map.
 */
public class BnetDefinitionSetDestinyBondAdvisors extends BnetDataModel
{
    /**
     * Each map field's name is also its JSON key, both in the parse switch and in serializeToJson.
     * Renaming a field therefore means changing its case label and its writeFieldName string as
     * well.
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
     * Expects the parser to be on the token that opens this object already; it does not advance
     * first, so callers normally call nextToken before this. If the current token is not
     * START_OBJECT the result is null. An array is skipped to its END_ARRAY, and a scalar or null
     * token is left where it is. On success the parser ends on the object's matching END_OBJECT.
     */
    public static BnetDefinitionSetDestinyBondAdvisors parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDefinitionSetDestinyBondAdvisors ret = null;
        ret = new BnetDefinitionSetDestinyBondAdvisors();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            ret = null;
            // skipChildren only moves when the current token opens an array or object, so the
            // parser ends on the last token of the rejected value either way.
            jp.skipChildren();
        } else {
            // Each pass reads one FIELD_NAME, steps onto its value, lets processSingleField
            // consume it, then runs skipChildren. The loop stops at the END_OBJECT matching the
            // START_OBJECT checked above. Example: {"stats":{"7":{...}},"extra":[1,2]} fills
            // stats, then passes "extra" through unhandled and skips its array.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // processSingleField expects the parser on the value, not on the name, so this
                // step must come before the call.
                jp.nextToken();
                // The boolean result is ignored here; unknown names are dealt with by the
                // skipChildren that follows.
                processSingleField(ret, fieldName, jp);
                // For an unrecognised field whose value is an object or array, this jumps to its
                // closing token so the next nextToken lands on the following field name. After a
                // handled map field the parser already sits on END_OBJECT, where skipChildren does
                // nothing.
                jp.skipChildren();
            }
        }
        return ret;
    }

    /**
     * Fills one map on ret from the value under the parser and returns true for the 26 recognised
     * names. Any other name returns false without moving the parser or touching ret. A null
     * fieldName makes the string switch throw NullPointerException. A repeated field name replaces
     * the whole map that its earlier occurrence assigned.
     */
    public static boolean processSingleField(BnetDefinitionSetDestinyBondAdvisors ret, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            // This case is the template for every case below. A fresh HashMap is built, filled
            // from the JSON object, and then assigned. It is assigned even when the value was null
            // or not an object, so the field becomes an empty map rather than staying null.
            case "items" :
            {
                Map<Long, BnetDestinyInventoryItemDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyInventoryItemDefinition>();
  // For any value other than an object (null, a number, an array) the loop is skipped. An array
  // left here is skipped afterwards by parseFromJson's skipChildren.
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    // Each nextToken here lands either on the next key, a FIELD_NAME, or on the map's closing
    // END_OBJECT, which ends the loop.
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        // The key text is parsed as a signed decimal long, so "4095" becomes 4095L. A non-numeric
        // or out-of-range key throws NumberFormatException. That is neither IOException nor
        // JSONException, so it also passes through the Deserializer's catch.
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      // Moves from the key onto its value; the nested parser then starts reading at the value's
      // first token.
      jp.nextToken();
      BnetDestinyInventoryItemDefinition tmp2;
        // A JSON null value yields no definition. Otherwise the nested parser must finish on the
        // value's own closing token, because the next loop step's nextToken has to land on the
        // following key.
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyInventoryItemDefinition.parseFromJson(jp);
      // Entries whose value is null are dropped, so {"1":{...},"2":null} leaves only key 1 in the
      // map. A repeated key keeps the later definition because put overwrites.
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                // Assigned only after the whole object has been read. If a nested parse throws,
                // the field keeps whatever value it had before.
                ret.items = tmpMap;
            handled = true;
                break;
            }
            // Same steps as the items case, filling buckets from the "buckets" object with the
            // bucket definition parser.
            case "buckets" :
            {
                Map<Long, BnetDestinyInventoryBucketDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyInventoryBucketDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                // As in every case, a null or non-object "buckets" value still leaves buckets as
                // an empty, non-null map.
                ret.buckets = tmpMap;
            handled = true;
                break;
            }
            // Fills stats; keys go through Long.parseLong and values through the stat definition
            // parser, exactly as for items.
            case "stats" :
            {
                Map<Long, BnetDestinyStatDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyStatDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyStatDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyStatDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.stats = tmpMap;
            handled = true;
                break;
            }
            // Fills perks from "perks"; null values are dropped and a later duplicate key
            // overwrites an earlier one.
            case "perks" :
            {
                Map<Long, BnetDestinySandboxPerkDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinySandboxPerkDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinySandboxPerkDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinySandboxPerkDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.perks = tmpMap;
            handled = true;
                break;
            }
            // Fills talentGrids, using the same key-then-value token walk as the items case.
            case "talentGrids" :
            {
                Map<Long, BnetDestinyTalentGridDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyTalentGridDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyTalentGridDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyTalentGridDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                // The map replaces any talentGrids set by an earlier "talentGrids" field in the
                // same object.
                ret.talentGrids = tmpMap;
            handled = true;
                break;
            }
            // Fills statGroups from "statGroups"; a non-numeric key aborts the whole parse with
            // NumberFormatException.
            case "statGroups" :
            {
                Map<Long, BnetDestinyStatGroupDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyStatGroupDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyStatGroupDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyStatGroupDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.statGroups = tmpMap;
            handled = true;
                break;
            }
            // Fills progressionMappings; the parser must be on this field's value when the case is
            // entered.
            case "progressionMappings" :
            {
                Map<Long, BnetDestinyProgressionMappingDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyProgressionMappingDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.progressionMappings = tmpMap;
            handled = true;
                break;
            }
            // Fills itemCategories from "itemCategories" with the same null-dropping rule for
            // values.
            case "itemCategories" :
            {
                Map<Long, BnetDestinyItemCategoryDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyItemCategoryDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyItemCategoryDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyItemCategoryDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.itemCategories = tmpMap;
            handled = true;
                break;
            }
            // The JSON key "sources" fills the sources map with reward source definitions.
            case "sources" :
            {
                Map<Long, BnetDestinyRewardSourceDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyRewardSourceDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyRewardSourceDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyRewardSourceDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.sources = tmpMap;
            handled = true;
                break;
            }
            // Fills objectives; the loop ends on the map's END_OBJECT, leaving nothing for
            // parseFromJson's skipChildren to do.
            case "objectives" :
            {
                Map<Long, BnetDestinyObjectiveDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyObjectiveDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyObjectiveDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyObjectiveDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.objectives = tmpMap;
            handled = true;
                break;
            }
            // Fills progressions, which is separate from progressionMappings above; each has its
            // own JSON key.
            case "progressions" :
            {
                Map<Long, BnetDestinyProgressionDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyProgressionDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyProgressionDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyProgressionDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.progressions = tmpMap;
            handled = true;
                break;
            }
            // Fills damageTypes from "damageTypes" using the shared template.
            case "damageTypes" :
            {
                Map<Long, BnetDestinyDamageTypeDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyDamageTypeDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyDamageTypeDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyDamageTypeDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.damageTypes = tmpMap;
            handled = true;
                break;
            }
            // Fills materialRequirements; its values go through
            // BnetDestinyMaterialRequirement.parseFromJson, which follows the same nested-parse
            // rule as the other definitions.
            case "materialRequirements" :
            {
                Map<Long, BnetDestinyMaterialRequirement> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyMaterialRequirement>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyMaterialRequirement tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyMaterialRequirement.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.materialRequirements = tmpMap;
            handled = true;
                break;
            }
            // Fills unlockValues, keyed by the parsed long of each JSON key.
            case "unlockValues" :
            {
                Map<Long, BnetDestinyUnlockValueDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyUnlockValueDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyUnlockValueDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyUnlockValueDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.unlockValues = tmpMap;
            handled = true;
                break;
            }
            // The JSON key "vendorDetails" fills the vendorDetails field; the name is used
            // unchanged in both directions.
            case "vendorDetails" :
            {
                Map<Long, BnetDestinyVendorDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyVendorDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyVendorDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyVendorDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.vendorDetails = tmpMap;
            handled = true;
                break;
            }
            // Fills locations; an empty {} value yields an empty map.
            case "locations" :
            {
                Map<Long, BnetDestinyLocationDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyLocationDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyLocationDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyLocationDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.locations = tmpMap;
            handled = true;
                break;
            }
            // Fills factions from "factions" with the same template.
            case "factions" :
            {
                Map<Long, BnetDestinyFactionDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyFactionDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyFactionDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyFactionDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.factions = tmpMap;
            handled = true;
                break;
            }
            // The JSON key "events" fills the events map with special event definitions.
            case "events" :
            {
                Map<Long, BnetDestinySpecialEventDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinySpecialEventDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinySpecialEventDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinySpecialEventDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.events = tmpMap;
            handled = true;
                break;
            }
            // Fills vendorCategories; entries with a null value are left out of the map.
            case "vendorCategories" :
            {
                Map<Long, BnetDestinyVendorCategoryDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyVendorCategoryDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.vendorCategories = tmpMap;
            handled = true;
                break;
            }
            // Fills vendorSummaries, which is distinct from vendorDetails and vendorCategories
            // above.
            case "vendorSummaries" :
            {
                Map<Long, BnetDestinyVendorSummaryDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyVendorSummaryDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.vendorSummaries = tmpMap;
            handled = true;
                break;
            }
            // Fills destinations from "destinations" with the shared key and value handling.
            case "destinations" :
            {
                Map<Long, BnetDestinyDestinationDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyDestinationDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyDestinationDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyDestinationDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.destinations = tmpMap;
            handled = true;
                break;
            }
            // Fills activities; each value is parsed by the activity definition parser starting at
            // its first token.
            case "activities" :
            {
                Map<Long, BnetDestinyActivityDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyActivityDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyActivityDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyActivityDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.activities = tmpMap;
            handled = true;
                break;
            }
            // The JSON key "books" fills the books map with director book definitions.
            case "books" :
            {
                Map<Long, BnetDestinyDirectorBookDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyDirectorBookDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyDirectorBookDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyDirectorBookDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.books = tmpMap;
            handled = true;
                break;
            }
            // Fills places from "places" with the same template.
            case "places" :
            {
                Map<Long, BnetDestinyPlaceDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyPlaceDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyPlaceDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyPlaceDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.places = tmpMap;
            handled = true;
                break;
            }
            // Fills activityTypes; a repeated key keeps the definition seen last.
            case "activityTypes" :
            {
                Map<Long, BnetDestinyActivityTypeDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyActivityTypeDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyActivityTypeDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyActivityTypeDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.activityTypes = tmpMap;
            handled = true;
                break;
            }
            // Fills activityBundles, the last recognised name. Any name not matched by the 26
            // cases leaves handled false.
            case "activityBundles" :
            {
                Map<Long, BnetDestinyActivityBundleDefinition> tmpMap;
  tmpMap = 
    new HashMap<Long, BnetDestinyActivityBundleDefinition>();
  if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
    while(jp.nextToken() != JsonToken.END_OBJECT) {
      Long tmp1;
        tmp1 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
    Long.parseLong(jp.getText());
      jp.nextToken();
      BnetDestinyActivityBundleDefinition tmp2;
        tmp2 = 
    jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :           BnetDestinyActivityBundleDefinition.parseFromJson(jp);
      if (tmp1 != null && tmp2 != null) {
        tmpMap.put(tmp1, tmp2);
      }
    }
  } 
                ret.activityBundles = tmpMap;
            handled = true;
                break;
            }
        }

        // true means ret was updated and the value consumed; false means the parser is still on
        // the value's first token.
        return handled;
    }

    /**
     * Produces the JSON text for obj as one standalone object. The generator comes from the shared
     * JsonFactoryHolder.APP_FACTORY and writes into an in-memory StringWriter. obj must not be
     * null, since its fields are read directly.
     */
    public static String serializeToJson(BnetDefinitionSetDestinyBondAdvisors obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jGen, obj, true);
        // Closing flushes the generator's buffered output into the writer; reading the writer
        // before this could return partial text.
        jGen.close();
        return writer.toString();
    }

    /**
     * Writes obj's non-null maps as fields in a fixed order, items first and activityBundles last.
     * With writeWrapperObj false no braces are written, so the caller must already have opened an
     * object and must close it afterwards. With true, the fields are enclosed in their own object.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetDefinitionSetDestinyBondAdvisors obj, boolean writeWrapperObj) throws IOException {
        if (writeWrapperObj) {
            jGen.writeStartObject();
        }
 // A null map is omitted altogether, so parsing the output leaves that field null. An empty map is
 // still written as {}.
 if (obj.items != null) {
            jGen.writeFieldName("items");
  jGen.writeStartObject();
  // Entries come out in HashMap iteration order, not in key order or in the order they were
  // parsed.
  for(Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : obj.items.entrySet()) {
    // The Long key is written as its decimal string, the same text Long.parseLong reads back, so
    // 4095L round-trips as "4095".
    jGen.writeFieldName(entry.getKey().toString());
      // Passing true tells the definition type to open and close its own object, which matches the
      // one-object-per-key layout the parser reads.
      BnetDestinyInventoryItemDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  // Without this close, the following field names would be written inside the items object.
  jGen.writeEndObject();
        }
 // Same pattern as items: the field name, then an object of key to bucket definition, skipped
 // entirely when buckets is null.
 if (obj.buckets != null) {
            jGen.writeFieldName("buckets");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : obj.buckets.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyInventoryBucketDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes stats under "stats", the same key processSingleField matches on.
 if (obj.stats != null) {
            jGen.writeFieldName("stats");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyStatDefinition> entry : obj.stats.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyStatDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes perks; each value is nested as its own object under its decimal key.
 if (obj.perks != null) {
            jGen.writeFieldName("perks");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : obj.perks.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinySandboxPerkDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes talentGrids only when the map is non-null.
 if (obj.talentGrids != null) {
            jGen.writeFieldName("talentGrids");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : obj.talentGrids.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyTalentGridDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes statGroups, with each key's toString used as the field name.
 if (obj.statGroups != null) {
            jGen.writeFieldName("statGroups");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : obj.statGroups.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyStatGroupDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes progressionMappings as a nested object; an empty map yields {}.
 if (obj.progressionMappings != null) {
            jGen.writeFieldName("progressionMappings");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : obj.progressionMappings.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyProgressionMappingDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes itemCategories in HashMap iteration order.
 if (obj.itemCategories != null) {
            jGen.writeFieldName("itemCategories");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : obj.itemCategories.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyItemCategoryDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes sources under the same "sources" key the parser reads.
 if (obj.sources != null) {
            jGen.writeFieldName("sources");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : obj.sources.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyRewardSourceDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes objectives; its writeEndObject must pair with the writeStartObject just below.
 if (obj.objectives != null) {
            jGen.writeFieldName("objectives");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : obj.objectives.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyObjectiveDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes progressions, separate from the progressionMappings block above.
 if (obj.progressions != null) {
            jGen.writeFieldName("progressions");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyProgressionDefinition> entry : obj.progressions.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyProgressionDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes damageTypes using the same per-entry delegation.
 if (obj.damageTypes != null) {
            jGen.writeFieldName("damageTypes");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : obj.damageTypes.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyDamageTypeDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes materialRequirements through BnetDestinyMaterialRequirement.serializeToJson with its
 // wrapper object.
 if (obj.materialRequirements != null) {
            jGen.writeFieldName("materialRequirements");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyMaterialRequirement> entry : obj.materialRequirements.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyMaterialRequirement.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes unlockValues only when present.
 if (obj.unlockValues != null) {
            jGen.writeFieldName("unlockValues");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : obj.unlockValues.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyUnlockValueDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes vendorDetails under "vendorDetails", keeping the name symmetric with parsing.
 if (obj.vendorDetails != null) {
            jGen.writeFieldName("vendorDetails");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyVendorDefinition> entry : obj.vendorDetails.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyVendorDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes locations as key to definition objects.
 if (obj.locations != null) {
            jGen.writeFieldName("locations");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyLocationDefinition> entry : obj.locations.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyLocationDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes factions in the same format.
 if (obj.factions != null) {
            jGen.writeFieldName("factions");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyFactionDefinition> entry : obj.factions.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyFactionDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes events; skipped when null.
 if (obj.events != null) {
            jGen.writeFieldName("events");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : obj.events.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinySpecialEventDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes vendorCategories as a nested object keyed by decimal strings.
 if (obj.vendorCategories != null) {
            jGen.writeFieldName("vendorCategories");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : obj.vendorCategories.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyVendorCategoryDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes vendorSummaries in the same layout.
 if (obj.vendorSummaries != null) {
            jGen.writeFieldName("vendorSummaries");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : obj.vendorSummaries.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyVendorSummaryDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes destinations in the same layout.
 if (obj.destinations != null) {
            jGen.writeFieldName("destinations");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyDestinationDefinition> entry : obj.destinations.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyDestinationDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes activities; each value is written by the activity definition serializer.
 if (obj.activities != null) {
            jGen.writeFieldName("activities");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyActivityDefinition> entry : obj.activities.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyActivityDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes books under "books".
 if (obj.books != null) {
            jGen.writeFieldName("books");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : obj.books.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyDirectorBookDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes places under "places".
 if (obj.places != null) {
            jGen.writeFieldName("places");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyPlaceDefinition> entry : obj.places.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyPlaceDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes activityTypes, the second-to-last field in the output order.
 if (obj.activityTypes != null) {
            jGen.writeFieldName("activityTypes");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : obj.activityTypes.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyActivityTypeDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
 // Writes activityBundles, the last field before the optional closing brace.
 if (obj.activityBundles != null) {
            jGen.writeFieldName("activityBundles");
  jGen.writeStartObject();
  for(Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : obj.activityBundles.entrySet()) {
    jGen.writeFieldName(entry.getKey().toString());
      BnetDestinyActivityBundleDefinition.serializeToJson(jGen, entry.getValue(), true);
  }
  jGen.writeEndObject();
        }
        // Matches the writeStartObject at the top; both depend on the same flag, so the braces
        // stay balanced.
        if (writeWrapperObj) {
            jGen.writeEndObject();
        }
    }

    /**
     * Renders the object as its JSON text. Instead of throwing when serialization fails with
     * IOException, it logs a warning tagged with the class name and returns null.
     */
    @Override public String toString()
    {
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            // The exception itself is not passed to the log call, so only the fixed message is
            // recorded.
            Log.w("BnetDefinitionSetDestinyBondAdvisors", "Failed to serialize ");
        }
        return ret;
    }

    /**
     * Deserializer has no fields, so this one shared instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to ClassDeserializer, so callers get a result without handling the
     * checked exceptions themselves.
     */
    public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyBondAdvisors>
    {
        @Override
        public BnetDefinitionSetDestinyBondAdvisors deserializer(JsonParser jp) {
            // The parser must be positioned as parseFromJson expects, on the token that opens the
            // object.
            try {
                return BnetDefinitionSetDestinyBondAdvisors.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
