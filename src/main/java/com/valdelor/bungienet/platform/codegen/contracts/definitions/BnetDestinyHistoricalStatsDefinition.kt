/*
 * Holds one historical stat definition and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads a parser positioned on an object into the fourteen nullable fields, and
 * the companion DESERIALIZER wraps it so that any exception becomes null. serializeToJson writes
 * the same field names back, leaves out null fields and writes enum-like fields as their numeric
 * value. toString, equals and hashCode are all built on these fields, and hashCode is computed
 * once and stored in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetDestinyHistoricalStatsDefinition(
	val statId: String?,
	val group: BnetDestinyStatsGroupType?,
	val periodTypes: List<BnetPeriodType>?,
	val modes: List<BnetDestinyActivityModeType>?,
	val category: BnetDestinyStatsCategoryType?,
	val statName: String?,
	val statNameAbbr: String?,
	val statDescription: String?,
	val unitType: BnetUnitType?,
	val iconImage: String?,
	val mergeMethod: BnetDestinyStatsMergeMethod?,
	val unitLabel: String?,
	val weight: Int?,
	val medalTierHash: Long?
) : BnetDataModel() {
	/**
	 * Returns the compact JSON from serializeToJson; if serialization throws, it calls Logger.w
	 * and returns an empty string instead of propagating the exception.
	 */
	override fun toString(): String {
		try {
			return serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyHistoricalSt", "Failed to serialize ")
			return ""
		}
	}

	override fun hashCode(): Int {
		// The first call builds the hash and stores it in m_hashCode; later calls return the
		// stored value without hashing again.
		var h = m_hashCode
		if (h == null) {
			val builder = HashCodeBuilder(29, 83) // two prime numbers
			builder.append(statId)
			// the append lambdas below are built but not invoked, so these values are not hashed
			group?.let { { builder.append(it.value) } }
			// Lists are appended as whole objects, so their contribution follows List.hashCode and
			// depends on element order.
			builder.append(periodTypes)
			builder.append(modes)
			category?.let { { builder.append(it.value) } }
			builder.append(statName)
			builder.append(statNameAbbr)
			builder.append(statDescription)
			unitType?.let { { builder.append(it.value) } }
			builder.append(iconImage)
			builder.append(mergeMethod)
			builder.append(unitLabel)
			builder.append(weight)
			builder.append(medalTierHash)

			h = builder.build()
			m_hashCode = h
		}

		return h!!
	}

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true

		// Requires the exact same runtime class, so null or an instance of a subclass compares
		// unequal.
		if (other?.javaClass != javaClass)
			return false

		val rhs = other as BnetDestinyHistoricalStatsDefinition

		// Compares all fourteen fields in declaration order and stops at the first mismatch; list
		// fields use List equality, so the same elements in a different order are unequal.
		return if (statId != rhs.statId) {
				false
			} else if (group != rhs.group) {
				false
			} else if (periodTypes != rhs.periodTypes) {
				false
			} else if (modes != rhs.modes) {
				false
			} else if (category != rhs.category) {
				false
			} else if (statName != rhs.statName) {
				false
			} else if (statNameAbbr != rhs.statNameAbbr) {
				false
			} else if (statDescription != rhs.statDescription) {
				false
			} else if (unitType != rhs.unitType) {
				false
			} else if (iconImage != rhs.iconImage) {
				false
			} else if (mergeMethod != rhs.mergeMethod) {
				false
			} else if (unitLabel != rhs.unitLabel) {
				false
			} else if (weight != rhs.weight) {
				false
			} else if (medalTierHash != rhs.medalTierHash) {
			false
		} else {
			true
		}
	}

	companion object {
		/**
		 * Any exception from parseFromJson, including a null parser failing the !!, becomes a null
		 * result rather than propagating.
		 */
		val DESERIALIZER = ClassDeserializer { parser ->
			try {
				parseFromJson(parser!!)
			} catch (e: Exception) {
				null
			}
		}

		fun serializeToJson(obj: BnetDestinyHistoricalStatsDefinition): String {
			val sw = StringWriter()
			val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
			serializeToJson(gen!!, obj, true)
			// Closing the generator flushes its buffered output into the StringWriter; reading sw
			// before this could return partial JSON.
			gen.close()
			return sw.toString()
		}

		/**
		 * With writeStartAndEnd false only the field entries are written, so a caller that has
		 * already opened an object can embed these fields in it. Null fields are omitted entirely;
		 * for example, an object with only statId "a" and weight 3 becomes
		 * {"statId":"a","weight":3}.
		 */
		fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyHistoricalStatsDefinition, writeStartAndEnd: Boolean) {
			if (writeStartAndEnd) {
				gen.writeStartObject()
			}

			if (obj.statId != null) {
				gen.writeFieldName("statId")
				gen.writeString(obj.statId)
			}
			if (obj.group != null) {
				gen.writeFieldName("group")
				// Enum-like fields are written as their numeric value, which parseFromJson reads
				// back through fromInt.
				gen.writeNumber(obj.group.value)
			}
			if (obj.periodTypes != null) {
				gen.writeFieldName("periodTypes")
				gen.writeStartArray()
				for (cur in obj.periodTypes) {
					gen.writeNumber(cur.value)
				}
				gen.writeEndArray()
			}
			if (obj.modes != null) {
				gen.writeFieldName("modes")
				gen.writeStartArray()
				for (cur in obj.modes) {
					gen.writeNumber(cur.value)
				}
				gen.writeEndArray()
			}
			if (obj.category != null) {
				gen.writeFieldName("category")
				gen.writeNumber(obj.category.value)
			}
			if (obj.statName != null) {
				gen.writeFieldName("statName")
				gen.writeString(obj.statName)
			}
			if (obj.statNameAbbr != null) {
				gen.writeFieldName("statNameAbbr")
				gen.writeString(obj.statNameAbbr)
			}
			if (obj.statDescription != null) {
				gen.writeFieldName("statDescription")
				gen.writeString(obj.statDescription)
			}
			if (obj.unitType != null) {
				gen.writeFieldName("unitType")
				gen.writeNumber(obj.unitType.value)
			}
			if (obj.iconImage != null) {
				gen.writeFieldName("iconImage")
				gen.writeString(obj.iconImage)
			}
			if (obj.mergeMethod != null) {
				gen.writeFieldName("mergeMethod")
				gen.writeNumber(obj.mergeMethod.value)
			}
			if (obj.unitLabel != null) {
				gen.writeFieldName("unitLabel")
				gen.writeString(obj.unitLabel)
			}
			if (obj.weight != null) {
				gen.writeFieldName("weight")
				gen.writeNumber(obj.weight)
			}
			if (obj.medalTierHash != null) {
				gen.writeFieldName("medalTierHash")
				gen.writeNumber(obj.medalTierHash)
			}

			if (writeStartAndEnd) {
				gen.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyHistoricalStatsDefinition? {
			// The parser must already sit on the object's START_OBJECT; any other value is skipped
			// whole, including nested children, and yields null.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var tmpStatId: String? = null
			var tmpGroup: BnetDestinyStatsGroupType? = null
			var tmpPeriodTypes: MutableList<BnetPeriodType>? = null
			var tmpModes: MutableList<BnetDestinyActivityModeType>? = null
			var tmpCategory: BnetDestinyStatsCategoryType? = null
			var tmpStatName: String? = null
			var tmpStatNameAbbr: String? = null
			var tmpStatDescription: String? = null
			var tmpUnitType: BnetUnitType? = null
			var tmpIconImage: String? = null
			var tmpMergeMethod: BnetDestinyStatsMergeMethod? = null
			var tmpUnitLabel: String? = null
			var tmpWeight: Int? = null
			var tmpMedalTierHash: Long? = null

			// Each pass reads a field name and then advances to its value; the loop ends at this
			// object's END_OBJECT. A repeated key overwrites the earlier value.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val curName = jp.currentName
				jp.nextToken()

				// String fields are HTML-unescaped, and enum-like fields accept either a number
				// through fromInt or text through fromString.
				if (curName != null) {
					when (curName) {
						"statId"         -> tmpStatId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"group"          -> tmpGroup = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyStatsGroupType.fromInt(jp.intValue) else BnetDestinyStatsGroupType.fromString(jp.text)
						"periodTypes"    -> {
							// A fresh list is created even when the value is not an array, so
							// "periodTypes": null yields an empty list rather than null. Null
							// elements, and any element whose lookup returns null, are left out.
							tmpPeriodTypes = mutableListOf<BnetPeriodType>()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val temp = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetPeriodType.fromInt(jp.intValue) else BnetPeriodType.fromString(jp.text)
									if (temp != null) {
										tmpPeriodTypes!!.add(temp)
									}
								}
							}
						}
						"modes"             -> {
							// Same handling as periodTypes: a non-array value gives an empty list,
							// and null or unresolved elements are dropped.
							tmpModes = mutableListOf<BnetDestinyActivityModeType>()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val temp = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
									if (temp != null) {
										tmpModes!!.add(temp)
									}
								}
							}
						}
						"category"          -> tmpCategory = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyStatsCategoryType.fromInt(jp.intValue) else BnetDestinyStatsCategoryType.fromString(jp.text)
						"statName"          -> tmpStatName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"statNameAbbr"      -> tmpStatNameAbbr = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"statDescription"   -> tmpStatDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"unitType"          -> tmpUnitType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetUnitType.fromInt(jp.intValue) else BnetUnitType.fromString(jp.text)
						"iconImage"         -> tmpIconImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"mergeMethod"       -> tmpMergeMethod = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyStatsMergeMethod.fromInt(jp.intValue) else BnetDestinyStatsMergeMethod.fromString(jp.text)
						"unitLabel"         -> tmpUnitLabel = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"weight"            -> tmpWeight = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"medalTierHash"     -> tmpMedalTierHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
						else                     -> {
						}
					}
				}

				// For an unknown field whose value is an object or array, this skips to its end so
				// that the next token is the next field name; for scalars, and for arrays already
				// read to END_ARRAY, it does nothing.
				jp.skipChildren()
			}

			// Fields absent from the JSON stay null in the result.
			return BnetDestinyHistoricalStatsDefinition(
				tmpStatId,
				tmpGroup,
				tmpPeriodTypes,
				tmpModes,
				tmpCategory,
				tmpStatName,
				tmpStatNameAbbr,
				tmpStatDescription,
				tmpUnitType,
				tmpIconImage,
				tmpMergeMethod,
				tmpUnitLabel,
				tmpWeight,
				tmpMedalTierHash
			)
		}
	}
}
