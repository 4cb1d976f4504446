/*
 * Holds an optional count, item hash and delete flag, and converts them to and from JSON with
 * Jackson's streaming API. parseFromJson reads one object into local variables and then builds an
 * instance. serializeToJson writes the non-null fields back under the same names, so a parsed
 * value round-trips. equals and hashCode compare all three fields, and toString reuses the
 * serializer.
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

open class BnetDestinyItemActionRequiredItemDefinition(
	val count: Int?,
	val itemHash: Long?,
	val deleteOnAction: Boolean?
) : BnetDataModel() {

	/**
	 * The hash is built on the first call, stored in the inherited m_hashCode and reused
	 * afterwards, which relies on the three val fields never changing.
	 */
	override fun hashCode(): Int {
		var hash = m_hashCode
		if (hash == null) {
			val hashCodeBuilder = HashCodeBuilder(1, 55)
			hashCodeBuilder.append(count)
			hashCodeBuilder.append(itemHash)
			hashCodeBuilder.append(deleteOnAction)
			hash = hashCodeBuilder.build()
			m_hashCode = hash
		}
		return hash!!
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes means a subclass instance of this open class never equals a
		// base instance, even when the fields match.
		if (javaClass != other?.javaClass) return false
		other as BnetDestinyItemActionRequiredItemDefinition
		if (count != other.count) return false
		if (itemHash != other.itemHash) return false
		if (deleteOnAction != other.deleteOnAction) return false
		return true
	}

	override fun toString(): String {
		// A serializer exception is logged and becomes an empty string, so toString does not
		// throw.
		try {
			return serializeToJson(this) ?: ""
		} catch (e: java.lang.Exception) {
			Logger.w("BnetDestinyItemActionRe", "Failed to serialize ")
		}

		return ""
	}

	companion object {

		fun serializeToJson(obj: BnetDestinyItemActionRequiredItemDefinition): String {
			val writer = StringWriter()
			val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(g, obj, true)
			g.close()
			return writer.toString()
		}

		/**
		 * With writeStartEnd false the caller supplies the braces, so these fields can go into an
		 * object it has already opened. Null fields are omitted rather than written as JSON null.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemActionRequiredItemDefinition, writeStartEnd: Boolean) {
			if (writeStartEnd) {
				generator.writeStartObject()
			}

			if (obj.count != null) {
				val unwrappedValue = obj.count
				generator.writeFieldName("count")
				generator.writeNumber(unwrappedValue)
			}

			if (obj.itemHash != null) {
				val unwrappedValue = obj.itemHash
				generator.writeFieldName("itemHash")
				generator.writeNumber(unwrappedValue)
			}

			if (obj.deleteOnAction != null) {
				val unwrappedValue = obj.deleteOnAction
				generator.writeFieldName("deleteOnAction")
				generator.writeBoolean(unwrappedValue)
			}

			if (writeStartEnd) {
				generator.writeEndObject()
			}
		}

		private val DESERIALIZER = ClassDeserializer { p ->
			try {
				BnetDestinyItemActionRequiredItemDefinition.parseFromJson(p!!)
			} catch (e: Exception) {
				null
			}
		}
		fun parseFromJson(jp: JsonParser): BnetDestinyItemActionRequiredItemDefinition? {
			var count: Int? = null
			var itemHash: Long? = null
			var deleteOnAction: Boolean? = null

			// The parser must already be on the object's opening token. Any other value, including
			// a whole array, is skipped and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			while (jp.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				jp.nextToken()

				// A JSON null and an absent field both leave the property null. A non-numeric
				// count, or one outside Int range, makes Jackson throw to the caller.
				when (fieldName) {
					"count" -> count = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
					"itemHash" -> itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
					"deleteOnAction" -> deleteOnAction = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
				}

				// This skips the body of a nested object or array under an unknown name, so the
				// next pass starts on a field name. On a scalar it does nothing.
				jp.skipChildren()
			}
			return BnetDestinyItemActionRequiredItemDefinition(
					count = count,
					itemHash = itemHash,
					deleteOnAction = deleteOnAction)
		}
	}
}
