/*
 * Reads and writes a JSON object whose members are maps from a numeric id to a definition record,
 * moving data between a Jackson token stream and 27 public Map fields. parseFromJson walks the
 * outer object and passes each member name and value token to processSingleField. That method
 * recognises the member names, builds a HashMap by calling each value type's own parseFromJson,
 * and assigns it to the matching field; parseFromJson then skips members it does not recognise.
 * serializeToJson reverses this, writing each non-null map as a nested object keyed by the ids in
 * decimal. toString and the nested Deserializer wrap these two paths and turn their failures into
 * a null result.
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
 * Holds the parsed tables. A field stays null until its member appears in the input, so null means
 * the member was absent, while an empty map means the member was present but empty or not an
 * object.
 */
public class BnetDefinitionSetDestinyInventoryItemDetail extends BnetDataModel {

  /**
   * The caller must already have moved jp onto the object's first token, because this method
   * checks the current token before calling nextToken. On success jp is left on the object's
   * END_OBJECT, so a caller walking an enclosing structure can go on with nextToken.
   */
  public static BnetDefinitionSetDestinyInventoryItemDetail parseFromJson(JsonParser jp) throws IOException, JSONException {

    // Created before the token check so the loop below can fill it in place; it is thrown away on
    // the non-object path.
    BnetDefinitionSetDestinyInventoryItemDetail returnVal = new BnetDefinitionSetDestinyInventoryItemDetail();
    // Any other token, such as an array or a scalar, yields null. skipChildren moves past a whole
    // array or object so the caller stays aligned on the stream; for a scalar it does nothing and
    // leaves jp on that scalar.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      returnVal = null;
    }
    else {
      // Iterate through JSON object's properties
      while(jp.nextToken() != JsonToken.END_OBJECT) {
        // Each pass starts on a FIELD_NAME token, so getCurrentName gives the member name. The
        // loop stops when nextToken returns the outer END_OBJECT, so an empty object {} returns an
        // instance whose fields are all null.
        String fieldName = jp.getCurrentName();
        jp.nextToken();        // move to value, or START_OBJECT/START_ARRAY
        // The boolean result is ignored. Known and unknown members take the same path, and the
        // skipChildren call below deals with whatever the handler did not consume.
        processSingleField(returnVal, fieldName, jp);
        // For an unknown member whose value is an object or array, this jumps to its closing token
        // so the next nextToken reaches the following member name. After a known member whose
        // value was an object, the handler's loop has already stopped on that value's END_OBJECT,
        // and skipChildren does nothing on an end token, so no tokens are lost. A known member
        // holding an array is also skipped here, because the handler only reads objects.
        jp.skipChildren();
      }
    }
    // Null is returned only on the non-object path. Exceptions from jp or from a value type's
    // parser pass through to the caller.
    return returnVal;
  }

  /**
   * Expects jp to be on the value token of the member called fieldName. Returns true for each of
   * the 27 listed names and false for any other; in the false case it does not move jp. Each case
   * replaces its field outright, so when a name repeats in the input the last occurrence wins.
   */
  static public boolean processSingleField(BnetDefinitionSetDestinyInventoryItemDetail instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean handled = false;

    // A switch on a String compares with equals, so names are matched case-sensitively: "Items"
    // falls through to the false result.
    switch (fieldName) {
      case "items": {
        // A new map is created even when the value is not an object. A JSON null, number or array
        // under "items" therefore leaves the field set to an empty map rather than null.
        Map<Long, BnetDestinyInventoryItemDefinition> newElements = new HashMap<Long, BnetDestinyInventoryItemDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          // Inside the object each pass begins on a FIELD_NAME token whose text is the id. The
          // loop relies on every value parser leaving jp on the last token of its value, so that
          // the next nextToken lands on the following key or on the closing brace.
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            // The key token is a FIELD_NAME, never VALUE_NULL, so this always takes the parse
            // branch: a member named "1234" becomes key 1234L, and "-3" becomes -3L. A name that
            // is not a decimal long, such as "abc", "1.5" or one above 9223372036854775807, makes
            // parseLong throw NumberFormatException, which is neither an IOException nor a
            // JSONException.
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            // A JSON null value becomes a null local and is never passed to the element parser. A
            // null token has no children, so the next nextToken moves straight on to the next key.
            BnetDestinyInventoryItemDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyInventoryItemDefinition)null : BnetDestinyInventoryItemDefinition.parseFromJson(jp);
            // Entries with a null key or value are dropped rather than stored, so maps built here
            // never hold null. For example {"5": null, "6": {...}} yields one entry, for 6L. If an
            // id repeats, the later entry overwrites the earlier one.
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        // Assigned only after the whole object has been read. If an exception is thrown partway
        // through, the field keeps its previous value instead of holding a partly filled map.
        instance.items = newElements;
        handled = true;
      }
      break;
      // Follows the same steps as "items". Only the field and the element parser change;
      // non-object values, null entries and numeric keys are handled the same way.
      case "buckets": {
        Map<Long, BnetDestinyInventoryBucketDefinition> newElements = new HashMap<Long, BnetDestinyInventoryBucketDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyInventoryBucketDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyInventoryBucketDefinition)null : BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.buckets = newElements;
        handled = true;
      }
      break;
      // Worked case: {"stats": {"7": {...}, "7": {...}}} leaves stats with a single entry for 7L,
      // holding the second record, because HashMap.put replaces the first.
      case "stats": {
        Map<Long, BnetDestinyStatDefinition> newElements = new HashMap<Long, BnetDestinyStatDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyStatDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyStatDefinition)null : BnetDestinyStatDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.stats = newElements;
        handled = true;
      }
      break;
      // Worked case: for "perks": [] the current token is START_ARRAY, so the loop is skipped,
      // perks becomes an empty map and true is returned. parseFromJson's skipChildren then moves
      // past the array's elements.
      case "perks": {
        Map<Long, BnetDestinySandboxPerkDefinition> newElements = new HashMap<Long, BnetDestinySandboxPerkDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinySandboxPerkDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinySandboxPerkDefinition)null : BnetDestinySandboxPerkDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.perks = newElements;
        handled = true;
      }
      break;
      // The element parser is called with jp on the value's first token, which is START_OBJECT for
      // a well-formed record.
      case "talentGrids": {
        Map<Long, BnetDestinyTalentGridDefinition> newElements = new HashMap<Long, BnetDestinyTalentGridDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyTalentGridDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyTalentGridDefinition)null : BnetDestinyTalentGridDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.talentGrids = newElements;
        handled = true;
      }
      break;
      // If the statGroups element parser throws halfway through the object, statGroups is not
      // assigned. Fields set by earlier members in the same parse keep their new maps.
      case "statGroups": {
        Map<Long, BnetDestinyStatGroupDefinition> newElements = new HashMap<Long, BnetDestinyStatGroupDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyStatGroupDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyStatGroupDefinition)null : BnetDestinyStatGroupDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.statGroups = newElements;
        handled = true;
      }
      break;
      case "progressionMappings": {
        Map<Long, BnetDestinyProgressionMappingDefinition> newElements = new HashMap<Long, BnetDestinyProgressionMappingDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyProgressionMappingDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyProgressionMappingDefinition)null : BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.progressionMappings = newElements;
        handled = true;
      }
      break;
      case "itemCategories": {
        Map<Long, BnetDestinyItemCategoryDefinition> newElements = new HashMap<Long, BnetDestinyItemCategoryDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyItemCategoryDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyItemCategoryDefinition)null : BnetDestinyItemCategoryDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.itemCategories = newElements;
        handled = true;
      }
      break;
      // Ids are normalised by parsing: a key written as "0012" is stored as 12L and is written
      // back as "12" by serializeToJson.
      case "sources": {
        Map<Long, BnetDestinyRewardSourceDefinition> newElements = new HashMap<Long, BnetDestinyRewardSourceDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyRewardSourceDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyRewardSourceDefinition)null : BnetDestinyRewardSourceDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.sources = newElements;
        handled = true;
      }
      break;
      case "objectives": {
        Map<Long, BnetDestinyObjectiveDefinition> newElements = new HashMap<Long, BnetDestinyObjectiveDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyObjectiveDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyObjectiveDefinition)null : BnetDestinyObjectiveDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.objectives = newElements;
        handled = true;
      }
      break;
      case "progressions": {
        Map<Long, BnetDestinyProgressionDefinition> newElements = new HashMap<Long, BnetDestinyProgressionDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyProgressionDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyProgressionDefinition)null : BnetDestinyProgressionDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.progressions = newElements;
        handled = true;
      }
      break;
      case "damageTypes": {
        Map<Long, BnetDestinyDamageTypeDefinition> newElements = new HashMap<Long, BnetDestinyDamageTypeDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyDamageTypeDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyDamageTypeDefinition)null : BnetDestinyDamageTypeDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.damageTypes = newElements;
        handled = true;
      }
      break;
      // The element type here is BnetDestinyMaterialRequirement, and its parseFromJson builds the
      // values; otherwise this case matches the others.
      case "materialRequirements": {
        Map<Long, BnetDestinyMaterialRequirement> newElements = new HashMap<Long, BnetDestinyMaterialRequirement>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyMaterialRequirement value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyMaterialRequirement)null : BnetDestinyMaterialRequirement.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.materialRequirements = newElements;
        handled = true;
      }
      break;
      case "unlockValues": {
        Map<Long, BnetDestinyUnlockValueDefinition> newElements = new HashMap<Long, BnetDestinyUnlockValueDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyUnlockValueDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyUnlockValueDefinition)null : BnetDestinyUnlockValueDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.unlockValues = newElements;
        handled = true;
      }
      break;
      // The member name "vendorDetails" fills a map of BnetDestinyVendorDefinition records; the
      // name and the element type are paired only by this case label.
      case "vendorDetails": {
        Map<Long, BnetDestinyVendorDefinition> newElements = new HashMap<Long, BnetDestinyVendorDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyVendorDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyVendorDefinition)null : BnetDestinyVendorDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.vendorDetails = newElements;
        handled = true;
      }
      break;
      case "locations": {
        Map<Long, BnetDestinyLocationDefinition> newElements = new HashMap<Long, BnetDestinyLocationDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyLocationDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyLocationDefinition)null : BnetDestinyLocationDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.locations = newElements;
        handled = true;
      }
      break;
      case "factions": {
        Map<Long, BnetDestinyFactionDefinition> newElements = new HashMap<Long, BnetDestinyFactionDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyFactionDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyFactionDefinition)null : BnetDestinyFactionDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.factions = newElements;
        handled = true;
      }
      break;
      case "events": {
        Map<Long, BnetDestinySpecialEventDefinition> newElements = new HashMap<Long, BnetDestinySpecialEventDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinySpecialEventDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinySpecialEventDefinition)null : BnetDestinySpecialEventDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.events = newElements;
        handled = true;
      }
      break;
      case "vendorCategories": {
        Map<Long, BnetDestinyVendorCategoryDefinition> newElements = new HashMap<Long, BnetDestinyVendorCategoryDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyVendorCategoryDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyVendorCategoryDefinition)null : BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.vendorCategories = newElements;
        handled = true;
      }
      break;
      case "vendorSummaries": {
        Map<Long, BnetDestinyVendorSummaryDefinition> newElements = new HashMap<Long, BnetDestinyVendorSummaryDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyVendorSummaryDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyVendorSummaryDefinition)null : BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.vendorSummaries = newElements;
        handled = true;
      }
      break;
      case "destinations": {
        Map<Long, BnetDestinyDestinationDefinition> newElements = new HashMap<Long, BnetDestinyDestinationDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyDestinationDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyDestinationDefinition)null : BnetDestinyDestinationDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.destinations = newElements;
        handled = true;
      }
      break;
      // Distinct member names never share a map: "activities", "activityTypes" and
      // "activityBundles" each build their own HashMap and fill their own field.
      case "activities": {
        Map<Long, BnetDestinyActivityDefinition> newElements = new HashMap<Long, BnetDestinyActivityDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyActivityDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyActivityDefinition)null : BnetDestinyActivityDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.activities = newElements;
        handled = true;
      }
      break;
      case "books": {
        Map<Long, BnetDestinyDirectorBookDefinition> newElements = new HashMap<Long, BnetDestinyDirectorBookDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyDirectorBookDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyDirectorBookDefinition)null : BnetDestinyDirectorBookDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.books = newElements;
        handled = true;
      }
      break;
      // Each case ends in break, so each call changes one field at most.
      case "places": {
        Map<Long, BnetDestinyPlaceDefinition> newElements = new HashMap<Long, BnetDestinyPlaceDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyPlaceDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyPlaceDefinition)null : BnetDestinyPlaceDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.places = newElements;
        handled = true;
      }
      break;
      case "activityTypes": {
        Map<Long, BnetDestinyActivityTypeDefinition> newElements = new HashMap<Long, BnetDestinyActivityTypeDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyActivityTypeDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyActivityTypeDefinition)null : BnetDestinyActivityTypeDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.activityTypes = newElements;
        handled = true;
      }
      break;
      case "activityBundles": {
        Map<Long, BnetDestinyActivityBundleDefinition> newElements = new HashMap<Long, BnetDestinyActivityBundleDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyActivityBundleDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyActivityBundleDefinition)null : BnetDestinyActivityBundleDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.activityBundles = newElements;
        handled = true;
      }
      break;
      // Last recognised name. Anything after this falls out of the switch with handled still
      // false.
      case "flags": {
        Map<Long, BnetDestinyUnlockFlagDefinition> newElements = new HashMap<Long, BnetDestinyUnlockFlagDefinition>();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          while (jp.nextToken() != JsonToken.END_OBJECT) {
            Long key =     jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : Long.parseLong(jp.getText());
            jp.nextToken();     // move to value, or START_OBJECT/START_ARRAY
            BnetDestinyUnlockFlagDefinition value =    jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyUnlockFlagDefinition)null : BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
            if (key != null && value != null) {
              newElements.put(key, value);
            }
          }
        }
        instance.flags = newElements;
        handled = true;
      }
      break;
    }
    // True means the field was replaced and jp is on the value's last token. False means nothing
    // changed and the value token is still current for the caller to skip.
    return handled;
  }

  /**
   * Builds the JSON text in memory with the application's shared Jackson factory. close is called
   * before the buffer is read because the generator can hold output that only reaches the
   * StringWriter when it is flushed; without it the string could come out cut short. If writing
   * throws, close is skipped and the exception passes to the caller.
   */
  public static String serializeToJson(BnetDefinitionSetDestinyInventoryItemDetail obj) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    // Passing true makes this call write the surrounding braces, so the result is a complete
    // object such as {"items":{"42":{...}}}.
    serializeToJson(jsonGen, obj, true);
    jsonGen.close();
    return sw.toString();
  }

  /**
   * Writes obj's members into g in a fixed order, from items to flags. With
   * includeStartAndEndObjectTokens false only the name/value pairs are written, so a caller that
   * has already opened an object can add these members and close it itself. The generator is
   * neither flushed nor closed here.
   */
  public static void serializeToJson(JsonGenerator g, BnetDefinitionSetDestinyInventoryItemDetail obj, boolean includeStartAndEndObjectTokens) throws IOException {
    if (includeStartAndEndObjectTokens) {
      g.writeStartObject();
    }
    {if (null != obj.items) {
      // A null map is left out entirely, while an empty map is written as {}. parseFromJson turns
      // the first back into a null field and the second into an empty map, so the difference
      // survives a round trip.
      g.writeFieldName("items");
      g.writeStartObject();
      // Entries are written in the HashMap's iteration order, which need not match the order in
      // which the ids were read.
      for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : obj.items.entrySet()) {
        // The Long key is written as its decimal string, so 42L becomes "42", the form
        // Long.parseLong reads back in processSingleField. A null key would throw
        // NullPointerException here; maps filled by processSingleField never contain one.
        g.writeFieldName(entry.getKey().toString());
        // Passing true makes each record write its own braces. What a null value writes depends on
        // the element type's serializer.
        BnetDestinyInventoryItemDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.buckets) {
      g.writeFieldName("buckets");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : obj.buckets.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyInventoryBucketDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.stats) {
      // Each block is independent: a null in one map does not affect the others, and the members
      // always appear in this order whatever order the input used.
      g.writeFieldName("stats");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyStatDefinition> entry : obj.stats.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyStatDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.perks) {
      g.writeFieldName("perks");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : obj.perks.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinySandboxPerkDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.talentGrids) {
      g.writeFieldName("talentGrids");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : obj.talentGrids.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyTalentGridDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.statGroups) {
      g.writeFieldName("statGroups");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : obj.statGroups.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyStatGroupDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.progressionMappings) {
      g.writeFieldName("progressionMappings");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : obj.progressionMappings.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyProgressionMappingDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.itemCategories) {
      g.writeFieldName("itemCategories");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : obj.itemCategories.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyItemCategoryDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.sources) {
      g.writeFieldName("sources");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : obj.sources.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyRewardSourceDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.objectives) {
      g.writeFieldName("objectives");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : obj.objectives.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyObjectiveDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.progressions) {
      g.writeFieldName("progressions");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyProgressionDefinition> entry : obj.progressions.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyProgressionDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.damageTypes) {
      g.writeFieldName("damageTypes");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : obj.damageTypes.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyDamageTypeDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.materialRequirements) {
      g.writeFieldName("materialRequirements");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyMaterialRequirement> entry : obj.materialRequirements.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyMaterialRequirement.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.unlockValues) {
      g.writeFieldName("unlockValues");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : obj.unlockValues.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyUnlockValueDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.vendorDetails) {
      // The member name written here matches the case label in processSingleField. That match is
      // what lets parseFromJson read this output back, and a map written under any other name
      // would be skipped as unknown on re-read.
      g.writeFieldName("vendorDetails");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyVendorDefinition> entry : obj.vendorDetails.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.locations) {
      g.writeFieldName("locations");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyLocationDefinition> entry : obj.locations.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyLocationDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.factions) {
      g.writeFieldName("factions");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyFactionDefinition> entry : obj.factions.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyFactionDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.events) {
      g.writeFieldName("events");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : obj.events.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinySpecialEventDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.vendorCategories) {
      g.writeFieldName("vendorCategories");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : obj.vendorCategories.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorCategoryDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.vendorSummaries) {
      g.writeFieldName("vendorSummaries");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : obj.vendorSummaries.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyVendorSummaryDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.destinations) {
      g.writeFieldName("destinations");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyDestinationDefinition> entry : obj.destinations.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyDestinationDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.activities) {
      g.writeFieldName("activities");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyActivityDefinition> entry : obj.activities.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.books) {
      g.writeFieldName("books");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : obj.books.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyDirectorBookDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.places) {
      g.writeFieldName("places");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyPlaceDefinition> entry : obj.places.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyPlaceDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.activityTypes) {
      g.writeFieldName("activityTypes");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : obj.activityTypes.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityTypeDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.activityBundles) {
      g.writeFieldName("activityBundles");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : obj.activityBundles.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyActivityBundleDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    {if (null != obj.flags) {
      // Last map written. Every field from items to flags gets a block of this form, so a field
      // added to the class is written out only if it also gets a block here.
      g.writeFieldName("flags");
      g.writeStartObject();
      for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> entry : obj.flags.entrySet()) {
        g.writeFieldName(entry.getKey().toString());
        BnetDestinyUnlockFlagDefinition.serializeToJson(g, entry.getValue(), true);
      }
      g.writeEndObject();
    }}
    // Closes the outer object only when this call opened it, which keeps the start and end tokens
    // balanced.
    if (includeStartAndEndObjectTokens) {
      g.writeEndObject();
    }
  }

  /**
   * Returns the JSON text, or null if serialization throws an IOException. The failure is logged
   * as a warning without the exception's details, so callers must be ready for a null string.
   */
  @Override
  public String toString() {
      String returnStr = null;
      try {
          returnStr = BnetDefinitionSetDestinyInventoryItemDetail.serializeToJson(this);
      } catch (IOException e) {
          Log.w("BnetDefinitionSetDestinyInventoryItemDetail", "Failed to serialize ");
      }
    return returnStr;
  }

  /**
   * Adapts parseFromJson to the ClassDeserializer interface. It has no fields, so the single
   * DESERIALIZER instance below can be shared between callers.
   */
  public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyInventoryItemDetail> {
      /**
       * A null result covers both a non-object input and a parse failure. IOException and
       * JSONException are printed through printStackTrace rather than rethrown. Other runtime
       * exceptions, such as the NumberFormatException from a non-numeric id, still pass through to
       * the caller.
       */
      @Override
      public BnetDefinitionSetDestinyInventoryItemDetail deserializer(JsonParser jp) {
          BnetDefinitionSetDestinyInventoryItemDetail returnVal = null;
          try {
              returnVal = BnetDefinitionSetDestinyInventoryItemDetail.parseFromJson(jp);
          } catch (IOException | JSONException e) {
              e.printStackTrace();
          }
          return returnVal;
      }
  }

  /**
   * Shared instance for code that needs a ClassDeserializer for this type, so it need not create a
   * new one each time.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Each field maps a numeric id to a record of one kind. A field is null until its member is
   * parsed and is replaced as a whole when it is. The fields are public and mutable, and
   * serializeToJson writes whatever callers have put in them, including any null values.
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
  public Map<Long, BnetDestinyUnlockFlagDefinition> flags;
}
