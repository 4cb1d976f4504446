/*
 * Holds one item stat as five nullable numbers and converts it to and from JSON with a streaming
 * Jackson generator and parser. Serializing writes only the non-null fields and parsing reads them
 * back by key, so a missing field and a JSON null both come back as null. toString renders the
 * JSON form, equals compares all five fields, and hashCode is computed once and then served from
 * the cached m_hashCode.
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

open class BnetDestinyInventoryItemStatDefinition(
	val statHash: Long?,
	val value: Int?,
	val minimum: Int?,
	val maximum: Int?,
	val displayMaximum: Int?
) : BnetDataModel() {

	override fun toString(): String {
		// Any exception during serialization is logged and turned into an empty string instead of
		// escaping from toString.
		return try {
			BnetDestinyInventoryItemStatDefinition.serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyInventoryIte", "Failed to serialize ")
			null
		} ?: ""
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes means an instance of a subclass never equals a plain instance,
		// even with the same five values.
		if (javaClass != other?.javaClass) return false

		other as BnetDestinyInventoryItemStatDefinition

		if (statHash != other.statHash) return false
		if (value != other.value) return false
		if (minimum != other.minimum) return false
		if (maximum != other.maximum) return false
		if (displayMaximum != other.displayMaximum) return false

		return true
	}

	override fun hashCode(): Int {
		// The hash lives in m_hashCode, which this class does not declare; caching is sound here
		// because every field is a read-only val.
		val hash = m_hashCode
		if (hash == null) {
			val hashBuilder = HashCodeBuilder(39, 83)
			hashBuilder.append(statHash)
			hashBuilder.append(value)
			hashBuilder.append(minimum)
			hashBuilder.append(maximum)
			hashBuilder.append(displayMaximum)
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

		fun serializeToJson(obj: BnetDestinyInventoryItemStatDefinition): String {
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
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyInventoryItemStatDefinition, writeStartAndEnd: Boolean) {
			if (writeStartAndEnd) {
				generator.writeStartObject()
			}
			if (obj.statHash != null) {
				generator.writeFieldName("statHash")
				generator.writeNumber(obj.statHash)
			}
			if (obj.value != null) {
				generator.writeFieldName("value")
				generator.writeNumber(obj.value)
			}
			if (obj.minimum != null) {
				generator.writeFieldName("minimum")
				generator.writeNumber(obj.minimum)
			}
			if (obj.maximum != null) {
				generator.writeFieldName("maximum")
				generator.writeNumber(obj.maximum)
			}
			if (obj.displayMaximum != null) {
				generator.writeFieldName("displayMaximum")
				generator.writeNumber(obj.displayMaximum)
			}
			if (writeStartAndEnd) {
				generator.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyInventoryItemStatDefinition? {
			// The parser must sit on this object's START_OBJECT; on any other token skipChildren
			// passes over an array or object value, leaves a scalar as is, and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var statHash: Long? = null
			var value: Int? = null
			var minimum: Int? = null
			var maximum: Int? = null
			var displayMaximum: Int? = null

			// Each pass reads a field name, steps onto its value and stores it; unknown names are
			// ignored and a repeated name keeps its last value. On return the parser rests on this
			// object's END_OBJECT.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val name = jp.currentName
				jp.nextToken()
				if (name != null) {
					when (name) {
						"statHash" -> statHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
						"value" -> value = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"minimum" -> minimum = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"maximum" -> maximum = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"displayMaximum" -> displayMaximum = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
					}
				}
				// Skips a nested object or array under an unknown key so the next nextToken lands
				// on a field name; for scalar values it does nothing.
				jp.skipChildren()
			}

			return BnetDestinyInventoryItemStatDefinition(
				statHash = statHash,
				value = value,
				minimum = minimum,
				maximum = maximum,
				displayMaximum = displayMaximum
			)
		}
	}
}
