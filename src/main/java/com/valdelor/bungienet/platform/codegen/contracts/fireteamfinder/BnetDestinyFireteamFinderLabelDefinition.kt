/*
 * Models a fireteam finder label definition and converts it to and from JSON with a streaming
 * Jackson generator and parser. serializeToJson writes only non-null properties, and parseFromJson
 * reads them back by key, so an omitted property comes back as null. toString reuses the
 * serializer, and equals compares every property. hashCode is built once and kept in m_hashCode.
 * DESERIALIZER wraps parseFromJson for callers that take a ClassDeserializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderLabelFieldType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable; hash, index and redacted are passed through to
 * BnetDestinyDefinition.
 */
open class BnetDestinyFireteamFinderLabelDefinition(
		val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
		val descendingSortPriority: Int?,
		val groupHash: Long?,
		val allowInFields: BnetFireteamFinderLabelFieldType?,
		hash: Long?,
		index: Int?,
		redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

	override fun toString(): String {
		// Returns the JSON form, or an empty string after logging a warning if serialization
		// throws.
		return try {
			serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
			""
		}
	}

	override fun hashCode(): Int {
        // Computed on the first call only; later calls return the value cached in m_hashCode.
        if (m_hashCode == null) {
    		// Each append sets total = total * 91 + the value's hash, starting from 41, and a null
    		// adds 0, so with every appended property null the result is 41 * 91^6 wrapped to Int.
    		val hashCodeBuilder = HashCodeBuilder(41, 91)
    		hashCodeBuilder.append(this.displayProperties)
    		hashCodeBuilder.append(this.descendingSortPriority)
    		hashCodeBuilder.append(this.groupHash)
    		// The lambda is created but never invoked, so allowInFields does not affect the hash
    		this.allowInFields?.let { { hashCodeBuilder.append(it.value) } }
    		hashCodeBuilder.append(this.hash)
    		hashCodeBuilder.append(this.index)
    		hashCodeBuilder.append(this.redacted)
    		m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode ?: 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		// Requires the exact same runtime class, so a subclass instance never equals an instance
		// of this class even with equal values.
		if (javaClass != other?.javaClass)
			return false

		val it = other as BnetDestinyFireteamFinderLabelDefinition

		if (displayProperties != it.displayProperties)
			return false
		if (this.descendingSortPriority != it.descendingSortPriority)
			return false
		if (this.groupHash != it.groupHash)
			return false
		if (this.allowInFields != it.allowInFields)
			return false
		if (this.hash != it.hash)
			return false
		if (this.index != it.index)
			return false
		if (this.redacted != it.redacted)
			return false

		return true
	}

	companion object {
		/**
		 * Any exception thrown while parsing, such as a non-numeric token under a numeric key, is
		 * swallowed and the deserializer yields null.
		 */
		val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

		fun serializeToJson(obj: BnetDestinyFireteamFinderLabelDefinition): String {
			val sw = StringWriter()
			val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
			serializeToJson(generator, obj, true)
			// Closing flushes buffered output into the StringWriter; reading sw earlier could give
			// partial JSON.
			generator.close()
			return sw.toString()
		}

		/**
		 * With writeObject false only the fields are written, so the caller must already have
		 * opened an object and must close it.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderLabelDefinition, writeObject: Boolean) {
			if (writeObject) {
				generator.writeStartObject()
			}

			// Null properties are skipped rather than written as JSON null; an object with only
			// hash = 7 serializes to {"hash":7}.
			if (obj.displayProperties != null) {
				generator.writeFieldName("displayProperties")
				BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
			}

			if (obj.descendingSortPriority != null) {
				val descendingSortPriority = obj.descendingSortPriority
				generator.writeFieldName("descendingSortPriority")
				generator.writeNumber(descendingSortPriority!!)
			}

			if (obj.groupHash != null) {
				val groupHash = obj.groupHash
				generator.writeFieldName("groupHash")
				generator.writeNumber(groupHash!!)
			}

			if (obj.allowInFields != null) {
				generator.writeFieldName("allowInFields")
				// Written as its numeric value; parseFromJson accepts either that number or a
				// string form.
				generator.writeNumber(obj.allowInFields.value)
			}

			if (obj.hash != null) {
				val hash = obj.hash
				generator.writeFieldName("hash")
				generator.writeNumber(hash!!)
			}

			if (obj.index != null) {
				val index = obj.index
				generator.writeFieldName("index")
				generator.writeNumber(index!!)
			}

			if (obj.redacted != null) {
				val redacted = obj.redacted
				generator.writeFieldName("redacted")
				generator.writeBoolean(redacted!!)
			}

			if (writeObject) {
				generator.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderLabelDefinition? {
			var returnVal: BnetDestinyFireteamFinderLabelDefinition? = null

			// Precondition: the parser sits on START_OBJECT. Otherwise skipChildren steps over an
			// array or object value whole and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var any_displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
			var any_descendingSortPriority: Int? = null
			var any_groupHash: Long? = null
			var any_allowInFields: BnetFireteamFinderLabelFieldType? = null
			var any_hash: Long? = null
			var any_index: Int? = null
			var any_redacted: Boolean? = null
			// Each pass reads a FIELD_NAME and then advances to its value; a repeated key
			// overwrites the earlier value.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val name = jp.currentName
				jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
				if (name != null) {
					when (name) {
						"displayProperties" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_displayProperties = null
							} else {
								// The nested parser consumes the object up to its END_OBJECT, so
								// the skipChildren below does nothing for it.
								any_displayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
							}
						}
						"descendingSortPriority" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_descendingSortPriority = null
							} else {
								// A non-numeric token or a number outside Int range makes Jackson
								// throw, ending this method by exception.
								any_descendingSortPriority = jp.intValue
							}
						}
						"groupHash" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_groupHash = null
							} else {
								any_groupHash = jp.longValue
							}
						}
						"allowInFields" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_allowInFields = null
							} else {
								if (jp.currentToken.isNumeric) {
									any_allowInFields = BnetFireteamFinderLabelFieldType.fromInt(jp.getIntValue())
								} else {
									any_allowInFields = BnetFireteamFinderLabelFieldType.fromString(jp.getText())
								}
							}
						}
						"hash" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_hash = null
							} else {
								any_hash = jp.longValue
							}
						}
						"index" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_index = null
							} else {
								any_index = jp.intValue
							}
						}
						"redacted" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_redacted = null
							} else {
								any_redacted = jp.booleanValue
							}
						}
						else -> {}
					}
				}
				// Skips a whole object or array under an unknown key and does nothing for scalars;
				// {"hash":5,"extra":[1,2]} yields hash 5 with the array skipped and the other
				// properties null.
				jp.skipChildren()
			}

			// Reached once the object closes, so even an empty object gives a non-null instance
			// with all properties null.
			returnVal = BnetDestinyFireteamFinderLabelDefinition(
				any_displayProperties,
				any_descendingSortPriority,
				any_groupHash,
				any_allowInFields,
				any_hash,
				any_index,
				any_redacted
			)

			return returnVal
		}
	}

}
