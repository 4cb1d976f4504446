/*
 * Models a fireteam finder label group definition, which carries only display properties, a sort
 * priority and the inherited hash, index and redacted values. The companion's serializer writes
 * non-null properties to JSON, and its parser rebuilds an instance from a JSON object, leaving
 * absent keys null. toString relies on the serializer, equals compares all five properties, and
 * hashCode is computed once into m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyFireteamFinderLabelGroupDefinition(
		val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
		val descendingSortPriority: Int?,
		hash: Long?,
		index: Int?,
		redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

	override fun toString(): String {
		return try {
			serializeToJson(this)
		} catch (e: Exception) {
			// A serialization failure is logged and turned into an empty string.
			Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
			""
		}
	}

	override fun hashCode(): Int {
        if (m_hashCode == null) {
    		// Starting at 97 and multiplying by 81 per append, five null properties give 97 * 81^5
    		// wrapped to Int.
    		val hashCodeBuilder = HashCodeBuilder(97, 81)
    		hashCodeBuilder.append(this.displayProperties)
    		hashCodeBuilder.append(this.descendingSortPriority)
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
		// Instances of different runtime classes, including subclasses of this open class, are
		// never equal.
		if (javaClass != other?.javaClass)
			return false

		val it = other as BnetDestinyFireteamFinderLabelGroupDefinition

		if (displayProperties != it.displayProperties)
			return false
		if (this.descendingSortPriority != it.descendingSortPriority)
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
		 * Turns any exception from parseFromJson into a null result.
		 */
		val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

		fun serializeToJson(obj: BnetDestinyFireteamFinderLabelGroupDefinition): String {
			val sw = StringWriter()
			val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
			serializeToJson(generator, obj, true)
			// Must run before sw is read so buffered output reaches the writer.
			generator.close()
			return sw.toString()
		}

		/**
		 * Passing writeObject false lets a caller embed these fields inside an object it has
		 * already opened.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderLabelGroupDefinition, writeObject: Boolean) {
			if (writeObject) {
				generator.writeStartObject()
			}

			// Only present properties are emitted; an instance with every property null serializes
			// to {}.
			if (obj.displayProperties != null) {
				generator.writeFieldName("displayProperties")
				BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
			}

			if (obj.descendingSortPriority != null) {
				val descendingSortPriority = obj.descendingSortPriority
				generator.writeFieldName("descendingSortPriority")
				generator.writeNumber(descendingSortPriority!!)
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
		fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderLabelGroupDefinition? {
			var returnVal: BnetDestinyFireteamFinderLabelGroupDefinition? = null

			// Non-object input, such as an array or a string, is skipped and yields null.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var any_displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
			var any_descendingSortPriority: Int? = null
			var any_hash: Long? = null
			var any_index: Int? = null
			var any_redacted: Boolean? = null
			// Ends at this object's END_OBJECT; keys not matched below fall to else and are
			// ignored.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val name = jp.currentName
				jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
				if (name != null) {
					when (name) {
						"displayProperties" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_displayProperties = null
							} else {
								any_displayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
							}
						}
						"descendingSortPriority" -> {
							if (jp.currentToken == JsonToken.VALUE_NULL) {
								any_descendingSortPriority = null
							} else {
								// intValue throws if the value is not numeric or does not fit in
								// an Int.
								any_descendingSortPriority = jp.intValue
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
								// booleanValue throws unless the token is true or false.
								any_redacted = jp.booleanValue
							}
						}
						else -> {}
					}
				}
				// Skips nested objects or arrays under unrecognised keys; after a scalar or a
				// nested object already parsed it does nothing.
				jp.skipChildren()
			}

			// An empty object {} gives an instance with all five properties null.
			returnVal = BnetDestinyFireteamFinderLabelGroupDefinition(
				any_displayProperties,
				any_descendingSortPriority,
				any_hash,
				any_index,
				any_redacted
			)

			return returnVal
		}
	}

}
