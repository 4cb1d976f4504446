/*
 * Holds an item action's settings, fourteen nullable fields including two lists of nested
 * definitions, and converts them to and from JSON with a streaming Jackson generator and parser.
 * Serializing writes only non-null fields and hands each list element to its own class's
 * serializeToJson; parsing reads fields by key, HTML-unescapes strings and passes list elements to
 * the nested classes' parseFromJson. toString renders the JSON form, equals compares every field
 * including the lists, and hashCode is computed once and then served from the cached m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyItemActionBlockDefinition(
	val verbName: String?,
	val verbDescription: String?,
	val isPositive: Boolean?,
	val overlayScreenName: String?,
	val overlayIcon: String?,
	val requiredCooldownSeconds: Int?,
	val requiredItems: List<BnetDestinyItemActionRequiredItemDefinition>?,
	val progressionRewards: List<BnetDestinyProgressionRewardDefinition>?,
	val actionTypeLabel: String?,
	val requiredLocation: String?,
	val requiredCooldownHash: Long?,
	val deleteOnAction: Boolean?,
	val consumeEntireStack: Boolean?,
	val useOnAcquire: Boolean?
) : BnetDataModel() {

	override fun toString(): String {
		// Any exception, including one thrown while a nested list element is serialized, is logged
		// and turned into an empty string instead of escaping from toString.
		return try {
			BnetDestinyItemActionBlockDefinition.serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyItemActionBl", "Failed to serialize ")
			null
		} ?: ""
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes means an instance of a subclass never equals a plain instance,
		// even with identical field values.
		if (javaClass != other?.javaClass) return false

		other as BnetDestinyItemActionBlockDefinition

		if (verbName != other.verbName) return false
		if (verbDescription != other.verbDescription) return false
		if (isPositive != other.isPositive) return false
		if (overlayScreenName != other.overlayScreenName) return false
		if (overlayIcon != other.overlayIcon) return false
		if (requiredCooldownSeconds != other.requiredCooldownSeconds) return false
		// List equality is element by element and depends on order, so the same items in another
		// order make two blocks unequal.
		if (requiredItems != other.requiredItems) return false
		if (progressionRewards != other.progressionRewards) return false
		if (actionTypeLabel != other.actionTypeLabel) return false
		if (requiredLocation != other.requiredLocation) return false
		if (requiredCooldownHash != other.requiredCooldownHash) return false
		if (deleteOnAction != other.deleteOnAction) return false
		if (consumeEntireStack != other.consumeEntireStack) return false
		if (useOnAcquire != other.useOnAcquire) return false

		return true
	}

	override fun hashCode(): Int {
		// The hash lives in m_hashCode, which this class does not declare; it is built on the
		// first call and returned unchanged afterwards.
		val hash = m_hashCode
		if (hash == null) {
			val hashBuilder = HashCodeBuilder(79, 33)
			hashBuilder.append(verbName)
			hashBuilder.append(verbDescription)
			hashBuilder.append(isPositive)
			hashBuilder.append(overlayScreenName)
			hashBuilder.append(overlayIcon)
			hashBuilder.append(requiredCooldownSeconds)
			// Elements are appended one by one, and a null or empty list adds nothing, so null and
			// an empty list hash alike; equals still tells them apart, which the hash contract
			// allows.
			if (requiredItems != null) {
				for (item in requiredItems) {
					hashBuilder.append(item)
				}
			}
			if (progressionRewards != null) {
				for (reward in progressionRewards) {
					hashBuilder.append(reward)
				}
			}
			hashBuilder.append(actionTypeLabel)
			hashBuilder.append(requiredLocation)
			hashBuilder.append(requiredCooldownHash)
			hashBuilder.append(deleteOnAction)
			hashBuilder.append(consumeEntireStack)
			hashBuilder.append(useOnAcquire)
			val builtHash: Int = hashBuilder.build()
			m_hashCode = builtHash
			return builtHash
		}
		return hash
	}

	companion object {
		private val DESERIALIZER = ClassDeserializer { parser ->
			try {
				parseFromJson(parser)
			} catch (e: Exception) {
				null
			}
		}

		fun serializeToJson(obj: BnetDestinyItemActionBlockDefinition): String {
			val stringWriter = StringWriter()
			// The generator has to be closed before the writer is read, because close flushes its
			// buffered output into the writer.
			val json = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
			serializeToJson(json, obj, true)
			json.close()
			return stringWriter.toString()
		}

		/**
		 * With writeStartAndEnd false only the field entries are written, so a caller that already
		 * opened an object can merge these fields into it; null fields are left out rather than
		 * written as JSON null.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemActionBlockDefinition, writeStartAndEnd: Boolean) {
			if (writeStartAndEnd) {
				generator.writeStartObject()
			}
			if (obj.verbName != null) {
				generator.writeFieldName("verbName")
				generator.writeString(obj.verbName)
			}
			if (obj.verbDescription != null) {
				generator.writeFieldName("verbDescription")
				generator.writeString(obj.verbDescription)
			}
			if (obj.isPositive != null) {
				generator.writeFieldName("isPositive")
				generator.writeBoolean(obj.isPositive)
			}
			if (obj.overlayScreenName != null) {
				generator.writeFieldName("overlayScreenName")
				generator.writeString(obj.overlayScreenName)
			}
			if (obj.overlayIcon != null) {
				generator.writeFieldName("overlayIcon")
				generator.writeString(obj.overlayIcon)
			}
			if (obj.requiredCooldownSeconds != null) {
				generator.writeFieldName("requiredCooldownSeconds")
				generator.writeNumber(obj.requiredCooldownSeconds)
			}
			// An empty list is written as [] while a null list is left out entirely, so the two
			// come back from a round trip as different values.
			if (obj.requiredItems != null) {
				generator.writeFieldName("requiredItems")
				generator.writeStartArray()
				for (item in obj.requiredItems) {
					// Each element is written as a complete object of its own, which is why
					// writeStartAndEnd is true here.
					BnetDestinyItemActionRequiredItemDefinition.serializeToJson(generator, item, true)
				}
				generator.writeEndArray()
			}
			if (obj.progressionRewards != null) {
				generator.writeFieldName("progressionRewards")
				generator.writeStartArray()
				for (reward in obj.progressionRewards) {
					BnetDestinyProgressionRewardDefinition.serializeToJson(generator, reward, true)
				}
				generator.writeEndArray()
			}
			if (obj.actionTypeLabel != null) {
				generator.writeFieldName("actionTypeLabel")
				generator.writeString(obj.actionTypeLabel)
			}
			if (obj.requiredLocation != null) {
				generator.writeFieldName("requiredLocation")
				generator.writeString(obj.requiredLocation)
			}
			if (obj.requiredCooldownHash != null) {
				generator.writeFieldName("requiredCooldownHash")
				generator.writeNumber(obj.requiredCooldownHash)
			}
			if (obj.deleteOnAction != null) {
				generator.writeFieldName("deleteOnAction")
				generator.writeBoolean(obj.deleteOnAction)
			}
			if (obj.consumeEntireStack != null) {
				generator.writeFieldName("consumeEntireStack")
				generator.writeBoolean(obj.consumeEntireStack)
			}
			if (obj.useOnAcquire != null) {
				generator.writeFieldName("useOnAcquire")
				generator.writeBoolean(obj.useOnAcquire)
			}
			if (writeStartAndEnd) {
				generator.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyItemActionBlockDefinition? {
			// The parser must sit on this object's START_OBJECT; on any other token skipChildren
			// passes over an array or object value, leaves a scalar as is, and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var verbName: String? = null
			var verbDescription: String? = null
			var isPositive: Boolean? = null
			var overlayScreenName: String? = null
			var overlayIcon: String? = null
			var requiredCooldownSeconds: Int? = null
			var requiredItems: ArrayList<BnetDestinyItemActionRequiredItemDefinition>? = null
			var progressionRewards: ArrayList<BnetDestinyProgressionRewardDefinition>? = null
			var actionTypeLabel: String? = null
			var requiredLocation: String? = null
			var requiredCooldownHash: Long? = null
			var deleteOnAction: Boolean? = null
			var consumeEntireStack: Boolean? = null
			var useOnAcquire: Boolean? = null

			// Each pass reads a field name, steps onto its value and stores it; unknown names are
			// ignored and a repeated name keeps its last value. On return the parser rests on this
			// object's END_OBJECT.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val name = jp.currentName
				jp.nextToken()
				if (name != null) {
					// Strings are HTML-unescaped on read but written back as they are, so "A &amp;
					// B" is stored as "A & B" and a round trip does not restore the entity.
					when (name) {
						"verbName" -> verbName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"verbDescription" -> verbDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"isPositive" -> isPositive = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
						"overlayScreenName" -> overlayScreenName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"overlayIcon" -> overlayIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"requiredCooldownSeconds" -> requiredCooldownSeconds = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"requiredItems" -> {
							// The list is created before the token is checked, so a JSON null or
							// any non-array value yields an empty list and only a missing key
							// leaves it null; for example "requiredItems": null parses to an empty
							// list, which is then serialized as [].
							requiredItems = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								// Each element is handed to the nested parser at its own token;
								// JSON nulls and elements for which that parser returns null are
								// dropped, so an array holding a null and one object gives a list
								// of one.
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemActionRequiredItemDefinition.parseFromJson(jp)
									if (item != null) {
										requiredItems.add(item)
									}
								}
							}
						}
						"progressionRewards" -> {
							// The same rules as for requiredItems apply: a null or non-array value
							// gives an empty list, and null elements are dropped.
							progressionRewards = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val reward = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionRewardDefinition.parseFromJson(jp)
									if (reward != null) {
										progressionRewards.add(reward)
									}
								}
							}
						}
						"actionTypeLabel" -> actionTypeLabel = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"requiredLocation" -> requiredLocation = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
						"requiredCooldownHash" -> requiredCooldownHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
						"deleteOnAction" -> deleteOnAction = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
						"consumeEntireStack" -> consumeEntireStack = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
						"useOnAcquire" -> useOnAcquire = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
					}
				}
				// After a list the parser is on END_ARRAY and this does nothing; after a list key
				// whose value is an object, it skips that whole object so the loop resumes at the
				// next field name.
				jp.skipChildren()
			}

			return BnetDestinyItemActionBlockDefinition(
				verbName = verbName,
				verbDescription = verbDescription,
				isPositive = isPositive,
				overlayScreenName = overlayScreenName,
				overlayIcon = overlayIcon,
				requiredCooldownSeconds = requiredCooldownSeconds,
				requiredItems = requiredItems,
				progressionRewards = progressionRewards,
				actionTypeLabel = actionTypeLabel,
				requiredLocation = requiredLocation,
				requiredCooldownHash = requiredCooldownHash,
				deleteOnAction = deleteOnAction,
				consumeEntireStack = consumeEntireStack,
				useOnAcquire = useOnAcquire
			)
		}
	}
}
