/*
 * Holds an output item hash, a base material value and three lists, one of which contains nested
 * bonus plug definitions. It converts this record to and from JSON. Parsing walks the object token
 * by token and hands each bonusPlugs element to the plug class's parser. Serializing writes each
 * plug through that class's serializer with its own braces. equals compares the lists element by
 * element. hashCode feeds each list element into one builder and caches the result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyItemCraftingBlockDefinition(
	val outputItemHash: Long?,
	val requiredSocketTypeHashes: List<Long>?,
	val failedRequirementStrings: List<String>?,
	val baseMaterialRequirements: Long?,
	val bonusPlugs: List<BnetDestinyItemCraftingBlockBonusPlugDefinition>?
) : BnetDataModel() {

	/**
	 * Scalars are appended directly, and list elements are appended one at a time in order. A null
	 * list and an empty list both add nothing, so they hash alike, although equals tells them
	 * apart.
	 */
	override fun hashCode(): Int {
		var hash = m_hashCode
		if (hash == null) {
			val hashCodeBuilder = HashCodeBuilder(27, 49)
			hashCodeBuilder.append(outputItemHash)
			if (requiredSocketTypeHashes != null) {
				for (obj in requiredSocketTypeHashes) {
					hashCodeBuilder.append(obj)
				}
			}
			if (failedRequirementStrings != null) {
				for (obj in failedRequirementStrings) {
					hashCodeBuilder.append(obj)
				}
			}
			hashCodeBuilder.append(baseMaterialRequirements)
			if (bonusPlugs != null) {
				for (obj in bonusPlugs) {
					hashCodeBuilder.append(obj)
				}
			}
			hash = hashCodeBuilder.build()
			m_hashCode = hash
		}
		return hash!!
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as BnetDestinyItemCraftingBlockDefinition
		if (outputItemHash != other.outputItemHash) return false
		// List equality is ordered and element-wise, so [1, 2] and [2, 1] are not equal.
		if (requiredSocketTypeHashes != other.requiredSocketTypeHashes) return false
		if (failedRequirementStrings != other.failedRequirementStrings) return false
		if (baseMaterialRequirements != other.baseMaterialRequirements) return false
		if (bonusPlugs != other.bonusPlugs) return false
		return true
	}

	override fun toString(): String {
		try {
			return serializeToJson(this) ?: ""
		} catch (e: java.lang.Exception) {
			Logger.w("BnetDestinyItemCrafting", "Failed to serialize ")
		}

		return ""
	}

	companion object {

		fun serializeToJson(obj: BnetDestinyItemCraftingBlockDefinition): String {
			val writer = StringWriter()
			val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(g, obj, true)
			g.close()
			return writer.toString()
		}

		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemCraftingBlockDefinition, writeStartEnd: Boolean) {
			if (writeStartEnd) {
				generator.writeStartObject()
			}

			if (obj.outputItemHash != null) {
				val unwrappedValue = obj.outputItemHash
				generator.writeFieldName("outputItemHash")
				generator.writeNumber(unwrappedValue)
			}

			// Each list becomes a JSON array only when it is non-null. An empty list is written as
			// [], and a null list is left out.
			if (obj.requiredSocketTypeHashes != null) {
				generator.writeFieldName("requiredSocketTypeHashes")
				generator.writeStartArray()

				for (n in obj.requiredSocketTypeHashes) {
					generator.writeNumber(n)
				}

				generator.writeEndArray()
			}

			if (obj.failedRequirementStrings != null) {
				generator.writeFieldName("failedRequirementStrings")
				generator.writeStartArray()

				for (n in obj.failedRequirementStrings) {
					generator.writeString(n)
				}

				generator.writeEndArray()
			}

			if (obj.baseMaterialRequirements != null) {
				val unwrappedValue = obj.baseMaterialRequirements
				generator.writeFieldName("baseMaterialRequirements")
				generator.writeNumber(unwrappedValue)
			}

			if (obj.bonusPlugs != null) {
				generator.writeFieldName("bonusPlugs")
				generator.writeStartArray()

				for (n in obj.bonusPlugs) {
					// Passing true makes each plug its own object. Without it the plug fields
					// would land directly inside the array.
					BnetDestinyItemCraftingBlockBonusPlugDefinition.serializeToJson(generator, n, true)
				}

				generator.writeEndArray()
			}

			if (writeStartEnd) {
				generator.writeEndObject()
			}
		}

		private val DESERIALIZER = ClassDeserializer { p ->
			try {
				BnetDestinyItemCraftingBlockDefinition.parseFromJson(p!!)
			} catch (e: Exception) {
				null
			}
		}
		fun parseFromJson(jp: JsonParser): BnetDestinyItemCraftingBlockDefinition? {
			var outputItemHash: Long? = null
			var requiredSocketTypeHashes: ArrayList<Long>? = null
			var failedRequirementStrings: ArrayList<String>? = null
			var baseMaterialRequirements: Long? = null
			var bonusPlugs: ArrayList<BnetDestinyItemCraftingBlockBonusPlugDefinition>? = null

			// A non-object value is skipped whole and yields null. A nested plug that is not an
			// object is handled the same way.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			while (jp.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				jp.nextToken()

				when (fieldName) {
					"outputItemHash" -> outputItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
					"requiredSocketTypeHashes" -> {
						// The list is created before the token is checked. So a field set to JSON
						// null, or to a scalar, yields an empty list rather than null, and
						// serializing later writes [].
						requiredSocketTypeHashes = ArrayList()

						if (jp.currentToken == JsonToken.START_ARRAY) {
							while (jp.nextToken() !== JsonToken.END_ARRAY) {
								// Null array entries are dropped. For example, [3, null, 4] is
								// read as [3, 4].
								val entry = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
								if (entry != null) {
									requiredSocketTypeHashes.add(entry)
								}
							}
						}
					}
					"failedRequirementStrings" -> {
						failedRequirementStrings = ArrayList()

						if (jp.currentToken == JsonToken.START_ARRAY) {
							while (jp.nextToken() !== JsonToken.END_ARRAY) {
								// The text is HTML-unescaped, so "&amp;" becomes "&". Serializing
								// writes the unescaped text back.
								val entry = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
								if (entry != null) {
									failedRequirementStrings.add(entry)
								}
							}
						}
					}
					"baseMaterialRequirements" -> baseMaterialRequirements = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
					"bonusPlugs" -> {
						bonusPlugs = ArrayList()

						if (jp.currentToken == JsonToken.START_ARRAY) {
							while (jp.nextToken() !== JsonToken.END_ARRAY) {
								// The plug parser leaves the parser on the plug's closing brace,
								// so the next nextToken reaches the following element. A
								// non-object element returns null and is not added.
								val entry = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemCraftingBlockBonusPlugDefinition.parseFromJson(jp)
								if (entry != null) {
									bonusPlugs.add(entry)
								}
							}
						}
					}
				}

				// After an array field, the current token is its closing bracket, and this call
				// does nothing. For an unknown object or array it skips the whole value.
				jp.skipChildren()
			}
			// The lists are passed as built. Absent list fields stay null and are not written back
			// on serialization.
			return BnetDestinyItemCraftingBlockDefinition(
					outputItemHash = outputItemHash,
					requiredSocketTypeHashes = requiredSocketTypeHashes,
					failedRequirementStrings = failedRequirementStrings,
					baseMaterialRequirements = baseMaterialRequirements,
					bonusPlugs = bonusPlugs)
		}
	}
}
