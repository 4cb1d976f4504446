/*
 * Holds a set of Destiny definition tables and converts it to and from JSON with a streaming
 * Jackson parser and generator. Each table maps a Long id to one definition object. parseFromJson
 * walks the top-level object and passes each field name to processSingleField, which picks the
 * matching table, reads its nested object entry by entry, and hands every value to that definition
 * type's own parseFromJson. serializeToJson writes the non-null tables back in a fixed order,
 * turning each Long key into its decimal string and handing each value to the definition type's
 * serializer. The Deserializer wrapper and toString turn checked I/O and JSON failures into a null
 * result instead of an exception.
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
 * Every table starts null and stays null unless its field name appears in parsed JSON or a caller
 * assigns it. Null and empty stay distinct through a round trip: serialization omits a null table
 * but writes an empty one as {}, which parses back to an empty map.
 */
public class BnetDefinitionSetDestinyAccount extends BnetDataModel {

	/**
	 * All tables are public and mutable. Maps built by the parser are HashMaps, so their iteration
	 * order, and with it the key order in serialized output, is unspecified. Parsed maps never
	 * contain a null key or a null value, because processSingleField drops such entries.
	 */
	public Map<Long, BnetDestinyActivityBundleDefinition> activityBundles;

	public Map<Long, BnetDestinyActivityDefinition> activities;

	public Map<Long, BnetDestinyActivityTypeDefinition> activityTypes;

	public Map<Long, BnetDestinyClassDefinition> classes;

	public Map<Long, BnetDestinyDamageTypeDefinition> damageTypes;

	public Map<Long, BnetDestinyDestinationDefinition> destinations;

	/**
	 * Read and written under the JSON name "events"; its values are special-event definitions, so
	 * the JSON name and the element type name differ.
	 */
	public Map<Long, BnetDestinySpecialEventDefinition> events;

	public Map<Long, BnetDestinyFactionDefinition> factions;

	public Map<Long, BnetDestinyGenderDefinition> genders;

	/**
	 * Filled from the JSON field "items", with inventory item definitions as values.
	 */
	public Map<Long, BnetDestinyInventoryItemDefinition> items;

	public Map<Long, BnetDestinyLocationDefinition> locations;

	/**
	 * Its element type has no Definition suffix but follows the same static parseFromJson and
	 * serializeToJson pattern as the others.
	 */
	public Map<Long, BnetDestinyMaterialRequirement> materialRequirements;

	public Map<Long, BnetDestinyObjectiveDefinition> objectives;

	public Map<Long, BnetDestinyPlaceDefinition> places;

	public Map<Long, BnetDestinyProgressionDefinition> progressions;

	public Map<Long, BnetDestinyRaceDefinition> races;

	/**
	 * The JSON name "sources" carries reward-source definitions.
	 */
	public Map<Long, BnetDestinyRewardSourceDefinition> sources;

	public Map<Long, BnetDestinyStatDefinition> stats;

	public Map<Long, BnetDestinyStatGroupDefinition> statGroups;

	public Map<Long, BnetDestinyTalentGridDefinition> talentGrids;

	public Map<Long, BnetDestinyUnlockValueDefinition> unlockValues;

	public Map<Long, BnetDestinyVendorCategoryDefinition> vendorCategories;

	/**
	 * Stored under the JSON name "vendorDetails" and holding full vendor definitions, separate
	 * from the summary objects kept in vendorSummaries.
	 */
	public Map<Long, BnetDestinyVendorDefinition> vendorDetails;

	public Map<Long, BnetDestinyVendorSummaryDefinition> vendorSummaries;

	public Map<Long, BnetDestinyItemCategoryDefinition> itemCategories;

	/**
	 * The JSON name "perks" carries sandbox perk definitions.
	 */
	public Map<Long, BnetDestinySandboxPerkDefinition> perks;

	public Map<Long, BnetDestinyProgressionMappingDefinition> progressionMappings;

	public Map<Long, BnetDestinyInventoryBucketDefinition> buckets;

	/**
	 * The JSON name "books" carries director book definitions.
	 */
	public Map<Long, BnetDestinyDirectorBookDefinition> books;

	/**
	 * The JSON name "flags" carries unlock-flag definitions.
	 */
	public Map<Long, BnetDestinyUnlockFlagDefinition> flags;

	/**
	 * Precondition: the parser's current token must already be the START_OBJECT of this set, so
	 * the caller advances the parser before calling. On a normal return the parser rests on the
	 * matching END_OBJECT, ready for the caller's next nextToken. Any other starting token yields
	 * null rather than an exception.
	 */
	public static BnetDefinitionSetDestinyAccount parseFromJson(JsonParser jp) throws IOException, JSONException {

		// Created before the token check; in the non-object branch it is thrown away and null is
		// returned instead.
		BnetDefinitionSetDestinyAccount instance = new BnetDefinitionSetDestinyAccount();

		if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// When the current token opens an array, skipChildren consumes the whole array so the
			// caller's stream position moves past it. For a scalar or a JSON null token it does
			// nothing.
			jp.skipChildren();
			instance = null;

		} else {

			// Each pass advances to the next FIELD_NAME of this object, and the loop stops at this
			// object's own END_OBJECT. The boolean from processSingleField is ignored, so unknown
			// names are tolerated rather than rejected.
			for(; jp.nextToken() != JsonToken.END_OBJECT; ) {
				// The field name is read while the parser still sits on the FIELD_NAME token,
				// before the next call moves it onto the value.
				String fieldname = jp.getCurrentName();
				// Moves from the field name onto its value, which is the token processSingleField
				// expects as its starting point.
				jp.nextToken();
				processSingleField(instance, fieldname, jp);
				// After a table has been read, the parser rests on that table's END_OBJECT, where
				// skipChildren does nothing. For an unrecognised field, or a known field whose
				// value is an array, the parser is still on the value's opening token, and
				// skipChildren jumps over the whole value so the loop stays aligned with the next
				// field name. Example: {"x":[1,2],"races":{}} skips [1,2] and then reads races as
				// an empty map.
				jp.skipChildren();
			}

		}

		// Either a populated instance, or null when the starting token was not START_OBJECT.
		return instance;
	}

	/**
	 * Expects the parser on the value token that belongs to fieldname. Returns true when the name
	 * matched a table and false otherwise; in the false case the parser is not moved. A matched
	 * name always replaces the whole field with a freshly built map, so when a name appears twice
	 * in the input only its last occurrence survives. The case labels must equal the names passed
	 * to writeFieldName in serializeToJson, or a write-then-parse round trip loses that table.
	 */
	public static boolean processSingleField(BnetDefinitionSetDestinyAccount instance, String fieldname, JsonParser jp) throws IOException, JSONException {

		boolean parsed = true;

		switch (fieldname) {
			case "activityBundles": {

                // A fresh map for each occurrence; nothing from an earlier value of the field is
                // merged in.
                Map<Long, BnetDestinyActivityBundleDefinition> data = new HashMap<>();

				// A value that is not an object, whether JSON null, a number or an array, leaves
				// the map empty. The map is still assigned below, so the field ends up empty
				// rather than null. Example: {"activityBundles":null} gives an empty
				// activityBundles map.
				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					// Each iteration lands on an entry's FIELD_NAME token, and the loop ends on
					// the table's closing END_OBJECT, which is where parseFromJson's skipChildren
					// later finds the parser.
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							// getText on a FIELD_NAME token returns the name itself, which is
							// parsed as a signed decimal long: "4121" becomes 4121L. A name that
							// is not numeric or is out of the long range throws
							// NumberFormatException. That exception is unchecked and is not one of
							// the two exception types the Deserializer catches.
							key = Long.parseLong(jp.getText());
						}

						// Steps from the entry name onto the entry's value, so both the null check
						// and the element parser see the value token.
						jp.nextToken();
						BnetDestinyActivityBundleDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							// The element type's parser starts on the value's opening token. The
							// loop's next nextToken advances from wherever that parser leaves the
							// stream, so entry alignment depends on it stopping at the end of this
							// one value.
							value = BnetDestinyActivityBundleDefinition.parseFromJson(jp);
						}
						// Entries whose value is JSON null, or whose element parser returns null,
						// are dropped. A repeated key overwrites the earlier entry, so
						// {"7":a,"7":b} keeps only b.
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				// Assigned whether or not any entry was read, so a recognised field is never left
				// null after parsing.
				instance.activityBundles = data;


			}

			break;

			case "activities": {

                Map<Long, BnetDestinyActivityDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyActivityDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyActivityDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.activities = data;


			}

			break;

			case "activityTypes": {

                Map<Long, BnetDestinyActivityTypeDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyActivityTypeDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyActivityTypeDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.activityTypes = data;


			}

			break;

			// Same per-entry steps as the first table; the JSON name "buckets" fills inventory
			// bucket definitions.
			case "buckets": {

                Map<Long, BnetDestinyInventoryBucketDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyInventoryBucketDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyInventoryBucketDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.buckets = data;


			}

			break;

			case "classes": {

                Map<Long, BnetDestinyClassDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyClassDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyClassDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.classes = data;


			}

			break;

			case "damageTypes": {

                Map<Long, BnetDestinyDamageTypeDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyDamageTypeDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyDamageTypeDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.damageTypes = data;


			}

			break;

			case "destinations": {

                Map<Long, BnetDestinyDestinationDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyDestinationDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyDestinationDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.destinations = data;


			}

			break;

			case "events": {

                Map<Long, BnetDestinySpecialEventDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinySpecialEventDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinySpecialEventDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.events = data;


			}

			break;

			case "factions": {

                Map<Long, BnetDestinyFactionDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyFactionDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyFactionDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.factions = data;


			}

			break;

			case "genders": {

                Map<Long, BnetDestinyGenderDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyGenderDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyGenderDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.genders = data;


			}

			break;

			case "items": {

                Map<Long, BnetDestinyInventoryItemDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyInventoryItemDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.items = data;


			}

			break;

			case "locations": {

                Map<Long, BnetDestinyLocationDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyLocationDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyLocationDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.locations = data;


			}

			break;

			// The key and value handling matches every other table; only the element parser
			// differs.
			case "materialRequirements": {

                Map<Long, BnetDestinyMaterialRequirement> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyMaterialRequirement value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyMaterialRequirement.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.materialRequirements = data;


			}

			break;

			case "objectives": {

                Map<Long, BnetDestinyObjectiveDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyObjectiveDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyObjectiveDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.objectives = data;


			}

			break;

			case "places": {

                Map<Long, BnetDestinyPlaceDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyPlaceDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyPlaceDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.places = data;


			}

			break;

			case "progressions": {

                Map<Long, BnetDestinyProgressionDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyProgressionDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyProgressionDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.progressions = data;


			}

			break;

			case "races": {

                Map<Long, BnetDestinyRaceDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyRaceDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyRaceDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.races = data;


			}

			break;

			case "sources": {

                Map<Long, BnetDestinyRewardSourceDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyRewardSourceDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyRewardSourceDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.sources = data;


			}

			break;

			case "stats": {

                Map<Long, BnetDestinyStatDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyStatDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyStatDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.stats = data;


			}

			break;

			case "statGroups": {

                Map<Long, BnetDestinyStatGroupDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyStatGroupDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyStatGroupDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.statGroups = data;


			}

			break;

			case "talentGrids": {

                Map<Long, BnetDestinyTalentGridDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyTalentGridDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyTalentGridDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.talentGrids = data;


			}

			break;

			case "unlockValues": {

                Map<Long, BnetDestinyUnlockValueDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyUnlockValueDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.unlockValues = data;


			}

			break;

			case "vendorCategories": {

                Map<Long, BnetDestinyVendorCategoryDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyVendorCategoryDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.vendorCategories = data;


			}

			break;

			case "vendorSummaries": {

                Map<Long, BnetDestinyVendorSummaryDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyVendorSummaryDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyVendorSummaryDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.vendorSummaries = data;


			}

			break;

			// The JSON name "vendorDetails" is parsed with the full vendor definition parser, not
			// the summary parser used for "vendorSummaries" above.
			case "vendorDetails": {

                Map<Long, BnetDestinyVendorDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyVendorDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyVendorDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.vendorDetails = data;


			}

			break;

			case "flags": {

                Map<Long, BnetDestinyUnlockFlagDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyUnlockFlagDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.flags = data;


			}

			break;

			case "itemCategories": {

                Map<Long, BnetDestinyItemCategoryDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyItemCategoryDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyItemCategoryDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.itemCategories = data;


			}

			break;

			case "perks": {

                Map<Long, BnetDestinySandboxPerkDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinySandboxPerkDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinySandboxPerkDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.perks = data;


			}

			break;

			case "progressionMappings": {

                Map<Long, BnetDestinyProgressionMappingDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyProgressionMappingDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.progressionMappings = data;


			}

			break;

			case "books": {

                Map<Long, BnetDestinyDirectorBookDefinition> data = new HashMap<>();

				if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
					for(; jp.nextToken() != JsonToken.END_OBJECT; ) {

						Long key;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							key = null;
						} else {
							key = Long.parseLong(jp.getText());
						}

						jp.nextToken();
						BnetDestinyDirectorBookDefinition value;
						if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
							value = null;
						} else {
							value = BnetDestinyDirectorBookDefinition.parseFromJson(jp);
						}
						if (key != null && value != null) {
							data.put(key, value);
						}
					}
				}

				instance.books = data;


			}

			break;


			// Unmatched names land here with the parser untouched, so parseFromJson's skipChildren
			// can step over the value.
			default:
				parsed = false;
				break;
		}

		// true for the table names handled by the cases above, false for any other name.
		return parsed;
	}

	/**
	 * Convenience form that produces one complete JSON object as a string. The generator comes
	 * from the factory held in JsonFactoryHolder and writes into the StringWriter. Throws
	 * IOException from the generator rather than returning null; toString is the variant that
	 * swallows it.
	 */
	public static String serializeToJson(BnetDefinitionSetDestinyAccount object) throws IOException {
		StringWriter sw = new StringWriter();

		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

		// Passing true makes the inner call emit the enclosing braces itself.
		serializeToJson(jgen, object, true);

		// Closing the generator flushes its buffered output into the StringWriter, so it must
		// happen before sw is read or the returned text may be incomplete.
		jgen.close();

		return sw.toString();
	}

	/**
	 * With writeStartAndEnd false, only the field and value pairs are written. The caller must
	 * then have opened an object already and must close it afterwards, which lets these fields be
	 * merged into an enclosing object. Null tables are omitted entirely. Tables are written in a
	 * fixed order unrelated to the order of the parse cases, which does not matter because parsing
	 * dispatches by name. object must not be null, since its fields are read directly.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDefinitionSetDestinyAccount object, boolean writeStartAndEnd) throws IOException {
		if(writeStartAndEnd) { jgen.writeStartObject(); }

		// Each table is written as a nested object whose field names are the decimal text of the
		// Long keys, the inverse of Long.parseLong in processSingleField. Example: 4121L is
		// written as "4121" and reads back as 4121L. A null key would make getKey().toString()
		// throw NullPointerException, so maps filled by callers must not contain one.
		if (object.races != null) {
			// This name string must equal the matching case label in processSingleField for the
			// table to survive a round trip.
			jgen.writeFieldName("races");
			
			// The object is opened even for an empty map, so an empty table comes out as {} rather
			// than being left out.
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyRaceDefinition> entry : object.races.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				// Only the field name has been emitted for this value, so its serializer is asked
				// to write its own braces by passing true.
				BnetDestinyRaceDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			// Closes the table object; each table's start and end calls must stay paired or the
			// generator's nesting breaks for every table after it.
			jgen.writeEndObject();

		}

		if (object.genders != null) {
			jgen.writeFieldName("genders");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyGenderDefinition> entry : object.genders.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyGenderDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.classes != null) {
			jgen.writeFieldName("classes");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyClassDefinition> entry : object.classes.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyClassDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.activities != null) {
			jgen.writeFieldName("activities");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyActivityDefinition> entry : object.activities.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyActivityDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.destinations != null) {
			jgen.writeFieldName("destinations");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyDestinationDefinition> entry : object.destinations.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyDestinationDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.places != null) {
			jgen.writeFieldName("places");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyPlaceDefinition> entry : object.places.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyPlaceDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.activityTypes != null) {
			jgen.writeFieldName("activityTypes");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyActivityTypeDefinition> entry : object.activityTypes.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyActivityTypeDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		// Written with the same pattern; the key text and the nested value serializer are the only
		// things that vary between tables.
		if (object.items != null) {
			jgen.writeFieldName("items");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyInventoryItemDefinition> entry : object.items.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyInventoryItemDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.buckets != null) {
			jgen.writeFieldName("buckets");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyInventoryBucketDefinition> entry : object.buckets.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyInventoryBucketDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.stats != null) {
			jgen.writeFieldName("stats");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyStatDefinition> entry : object.stats.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyStatDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.perks != null) {
			jgen.writeFieldName("perks");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinySandboxPerkDefinition> entry : object.perks.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinySandboxPerkDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.talentGrids != null) {
			jgen.writeFieldName("talentGrids");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyTalentGridDefinition> entry : object.talentGrids.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyTalentGridDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.statGroups != null) {
			jgen.writeFieldName("statGroups");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyStatGroupDefinition> entry : object.statGroups.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyStatGroupDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.progressionMappings != null) {
			jgen.writeFieldName("progressionMappings");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyProgressionMappingDefinition> entry : object.progressionMappings.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyProgressionMappingDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.itemCategories != null) {
			jgen.writeFieldName("itemCategories");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyItemCategoryDefinition> entry : object.itemCategories.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyItemCategoryDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.sources != null) {
			jgen.writeFieldName("sources");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyRewardSourceDefinition> entry : object.sources.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyRewardSourceDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.objectives != null) {
			jgen.writeFieldName("objectives");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyObjectiveDefinition> entry : object.objectives.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyObjectiveDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.progressions != null) {
			jgen.writeFieldName("progressions");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyProgressionDefinition> entry : object.progressions.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyProgressionDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.damageTypes != null) {
			jgen.writeFieldName("damageTypes");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyDamageTypeDefinition> entry : object.damageTypes.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyDamageTypeDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		// The element type lacks the Definition suffix, but its static serializeToJson takes the
		// same generator, value and flag arguments.
		if (object.materialRequirements != null) {
			jgen.writeFieldName("materialRequirements");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyMaterialRequirement> entry : object.materialRequirements.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyMaterialRequirement.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.unlockValues != null) {
			jgen.writeFieldName("unlockValues");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyUnlockValueDefinition> entry : object.unlockValues.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyUnlockValueDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		// Written under "vendorDetails" with the full vendor definition serializer, matching the
		// case that parses that name.
		if (object.vendorDetails != null) {
			jgen.writeFieldName("vendorDetails");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyVendorDefinition> entry : object.vendorDetails.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyVendorDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.locations != null) {
			jgen.writeFieldName("locations");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyLocationDefinition> entry : object.locations.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyLocationDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.factions != null) {
			jgen.writeFieldName("factions");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyFactionDefinition> entry : object.factions.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyFactionDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.events != null) {
			jgen.writeFieldName("events");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinySpecialEventDefinition> entry : object.events.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinySpecialEventDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.vendorCategories != null) {
			jgen.writeFieldName("vendorCategories");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyVendorCategoryDefinition> entry : object.vendorCategories.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyVendorCategoryDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.vendorSummaries != null) {
			jgen.writeFieldName("vendorSummaries");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyVendorSummaryDefinition> entry : object.vendorSummaries.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyVendorSummaryDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.books != null) {
			jgen.writeFieldName("books");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyDirectorBookDefinition> entry : object.books.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyDirectorBookDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		if (object.activityBundles != null) {
			jgen.writeFieldName("activityBundles");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyActivityBundleDefinition> entry : object.activityBundles.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyActivityBundleDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		// The last table written; nothing follows it except the optional closing brace.
		if (object.flags != null) {
			jgen.writeFieldName("flags");
			
			jgen.writeStartObject();
			for (Map.Entry<Long, BnetDestinyUnlockFlagDefinition> entry : object.flags.entrySet()) {
				jgen.writeFieldName(entry.getKey().toString());
				BnetDestinyUnlockFlagDefinition.serializeToJson(jgen, entry.getValue(), true);
			}
			jgen.writeEndObject();

		}

		// Closes the outer object only when this call opened it, keeping the start and end calls
		// paired for both flag values.
		if(writeStartAndEnd) { jgen.writeEndObject(); }
	}

	/**
	 * Adapter that lets generic code obtain this type through ClassDeserializer. It keeps no state
	 * of its own.
	 */
	public static class Deserializer implements ClassDeserializer<BnetDefinitionSetDestinyAccount> {
		@Override
		public BnetDefinitionSetDestinyAccount deserializer(JsonParser jp) {

			BnetDefinitionSetDestinyAccount instance;
			try {
				// Same precondition as parseFromJson: the parser must be positioned on the set's
				// START_OBJECT.
				instance = BnetDefinitionSetDestinyAccount.parseFromJson(jp);
			} catch (IOException | JSONException e) {
				// IOException and JSONException are printed to standard error and turned into
				// null, so a null result cannot tell a failed read apart from input that was not
				// an object. Unchecked exceptions, such as NumberFormatException from a
				// non-numeric table key, still propagate to the caller.
				e.printStackTrace();
				instance = null;
			}

			return instance;
		}
	}

	/**
	 * Because Deserializer holds no fields, this one instance can be reused for every parse.
	 */
	public static final Deserializer DESERIALIZER = new Deserializer();

	/**
	 * Returns the JSON text from serializeToJson, or null if the generator throws IOException, so
	 * the result must be null-checked before use.
	 */
	@Override
	public String toString() {

		String jsonString = null;

		try {
			// Builds the full JSON of every non-null table and all nested definitions on each
			// call, because nothing is cached.
			jsonString = serializeToJson(this);
		} catch (IOException e) {
			// Only a warning is logged under the class name; the exception itself is neither
			// rethrown nor attached to the log entry.
			Log.w("BnetDefinitionSetDestinyAccount", "Failed to serialize ");
		}

		return jsonString;
	}
}
