/*
 * Holds an optional gating scope and converts it to and from JSON with Jackson. serializeToJson
 * writes "scope" as its numeric value and leaves the field out when it is null. parseFromJson
 * reads an object field by field and accepts the scope as a number, a string or null. equals
 * compares only the scope, and hashCode stores its first result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGatingScope
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyUnlockExpressionDefinition: BnetDataModel {
	constructor(
		scope: BnetDestinyGatingScope?)
	{
		this.scope = scope
	}

	val scope: BnetDestinyGatingScope?

	override fun toString(): String {
		// Returns the JSON form, or logs a warning and returns an empty string if serialization
		// throws.
		return try {
			serializeToJson(this)
		} catch (ex: Exception) {
			Logger.w("BnetDestinyUnlockExpres", "Failed to serialize ")
			""
		}
	}

	override fun hashCode(): Int {
		// After the first call the cached value is returned and the builder is skipped.
		var hashCode = m_hashCode
		if (hashCode == null) {
			val builder = HashCodeBuilder(7, 11)
			// The lambda is only created, never invoked, so scope does not contribute to the hash
			scope?.let {
				{ builder.append(it.value) }
			}
			hashCode = builder.build()
			m_hashCode = hashCode
		}
		return hashCode
	}

	override fun equals(obj: Any?): Boolean {
		if (this === obj) {
			return true
		} else if (javaClass != obj?.javaClass) {
			return false
		} else {
			val other = obj as BnetDestinyUnlockExpressionDefinition
			return scope == other.scope
		}
	}

	companion object {
		/**
		 * Wraps parseFromJson so that any exception yields null instead of propagating.
		 */
		private val DESERIALIZER: ClassDeserializer<BnetDestinyUnlockExpressionDefinition?> = ClassDeserializer { jp ->
			try {
				parseFromJson(jp)
			} catch (ex: Exception) {
				null
			}
		}

		@Throws(IOException::class)
		fun serializeToJson(obj: BnetDestinyUnlockExpressionDefinition): String {
			val sw = StringWriter()
			val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
			// Passing true wraps the field in braces. Closing the generator flushes its output
			// into the writer before the string is read.
			serializeToJson(jg, obj, true)
			jg.close()
			return sw.toString()
		}

		/**
		 * With toObject false only the field itself is written, so a caller can embed it in an
		 * object it has already opened.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyUnlockExpressionDefinition, toObject: Boolean) {
			if (toObject) {
				generator.writeStartObject()
			}
			run {
				val field = obj.scope
				if (field != null) {
					generator.writeFieldName("scope")
					generator.writeNumber(field.value)
				}
			}
			if (toObject) {
				generator.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyUnlockExpressionDefinition? {
			// Any token other than an object start, such as an array, is skipped along with its
			// children and yields null.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}
			var scope: BnetDestinyGatingScope? = null
			// Each pass reads a field name, then advances to that field's value. The loop ends at
			// the matching END_OBJECT.
			while (jp.nextToken() !== JsonToken.END_OBJECT) {
				val fieldname = jp.currentName
				jp.nextToken()
				// A numeric scope maps through fromInt, a textual one through fromString, and JSON
				// null leaves it null. Other field names are ignored.
				when (fieldname) {
					"scope" -> scope = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyGatingScope.fromInt(jp.intValue) else BnetDestinyGatingScope.fromString(jp.text)
				}
				// Skips past a nested object or array value so the next token is the following
				// field name. It has no effect on scalar values.
				jp.skipChildren()
			}

			return BnetDestinyUnlockExpressionDefinition(scope)
		}
	}
}
