/*
 * Pairs an optional socket type hash with an optional plug item hash and maps the pair to and from
 * a JSON object. parseFromJson reads the object's fields until its closing token and builds an
 * instance. The two-argument serializeToJson wraps the other overload in a string writer. Nested
 * parents call these same methods for each element of their arrays. equals and hashCode use both
 * fields, and the hash is cached in the inherited m_hashCode.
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

open class BnetDestinyItemCraftingBlockBonusPlugDefinition(
	val socketTypeHash: Long?,
	val plugItemHash: Long?
) : BnetDataModel() {

	/**
	 * The result is computed once. A missing hash and a present one feed the builder differently,
	 * so (null, 5) and (5, null) usually hash apart.
	 */
	override fun hashCode(): Int {
		var hash = m_hashCode
		if (hash == null) {
			val hashCodeBuilder = HashCodeBuilder(51, 31)
			hashCodeBuilder.append(socketTypeHash)
			hashCodeBuilder.append(plugItemHash)
			hash = hashCodeBuilder.build()
			m_hashCode = hash
		}
		return hash!!
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as BnetDestinyItemCraftingBlockBonusPlugDefinition
		if (socketTypeHash != other.socketTypeHash) return false
		if (plugItemHash != other.plugItemHash) return false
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

		/**
		 * The generator is closed before the writer is read, so buffered output is flushed into
		 * the returned string.
		 */
		fun serializeToJson(obj: BnetDestinyItemCraftingBlockBonusPlugDefinition): String {
			val writer = StringWriter()
			val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(g, obj, true)
			g.close()
			return writer.toString()
		}

		/**
		 * Only non-null hashes are written. For example, (12, null) becomes {"socketTypeHash":12},
		 * and parsing that gives back (12, null).
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemCraftingBlockBonusPlugDefinition, writeStartEnd: Boolean) {
			if (writeStartEnd) {
				generator.writeStartObject()
			}

			if (obj.socketTypeHash != null) {
				val unwrappedValue = obj.socketTypeHash
				generator.writeFieldName("socketTypeHash")
				generator.writeNumber(unwrappedValue)
			}

			if (obj.plugItemHash != null) {
				val unwrappedValue = obj.plugItemHash
				generator.writeFieldName("plugItemHash")
				generator.writeNumber(unwrappedValue)
			}

			if (writeStartEnd) {
				generator.writeEndObject()
			}
		}

		private val DESERIALIZER = ClassDeserializer { p ->
			try {
				BnetDestinyItemCraftingBlockBonusPlugDefinition.parseFromJson(p!!)
			} catch (e: Exception) {
				null
			}
		}
		fun parseFromJson(jp: JsonParser): BnetDestinyItemCraftingBlockBonusPlugDefinition? {
			var socketTypeHash: Long? = null
			var plugItemHash: Long? = null

			// A value that is not an object, such as a JSON null, is consumed here and yields
			// null. Array-reading callers treat that as an entry to drop.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			while (jp.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				jp.nextToken()

				// Each hash is read as a Long. A string or boolean value makes Jackson throw
				// instead of the field being ignored.
				when (fieldName) {
					"socketTypeHash" -> socketTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
					"plugItemHash" -> plugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
				}

				// This skips nested content under names it does not know, leaving the parser ready
				// for the next field name.
				jp.skipChildren()
			}
			return BnetDestinyItemCraftingBlockBonusPlugDefinition(
					socketTypeHash = socketTypeHash,
					plugItemHash = plugItemHash)
		}
	}
}
