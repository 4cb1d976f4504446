/*
 * Models one socket index and plug item hash pair as a read-only JSON data object. The companion's
 * serializeToJson writes the pair through a generator from JsonFactoryHolder.APP_FACTORY.
 * parseFromJson rebuilds the pair from a parser already positioned on an object's opening token.
 * toString, equals and hashCode all derive from the same two fields, and the hash is kept in the
 * inherited m_hashCode after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyInsertPlugsRequestEntry(val socketIndex: Int?, val plugItemHash: Long?) : BnetDataModel() {
	override fun toString(): String {
		var returnString: String?
		try {
			// On a serialization exception a warning is logged and the empty string is returned
			// instead.
			returnString = serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyInsertPlugsR", "Failed to serialize ")
			returnString = null
		}
		return if (returnString != null ) returnString else ""
	}

	override fun hashCode(): Int {
		// m_hashCode stays null until the first call, so the builder runs only once per instance.
		var working = m_hashCode

		if (working == null) {
			// Worked example: socketIndex 2 with plugItemHash null gives (71*45+2)*45 = 143865,
			// since appending null only multiplies by 45.
			val hb = HashCodeBuilder(71, 45)
			hb.append(socketIndex)
			hb.append(plugItemHash)
			working = hb.build()
			m_hashCode = working
		}

		return working
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Runtime classes must match exactly, so a subclass instance never equals an instance of
		// this class, even with equal fields.
		if (this.javaClass != other?.javaClass) return false

		other as BnetDestinyInsertPlugsRequestEntry
		if (this.socketIndex != other.socketIndex) return false
		if (this.plugItemHash != other.plugItemHash) return false
		return true
	}


	companion object {

		private val DESERIALIZER = ClassDeserializer<BnetDestinyInsertPlugsRequestEntry> {
			try {
				BnetDestinyInsertPlugsRequestEntry.parseFromJson(it)
			} catch (e: Exception) {
				null
			}
		}

		 fun serializeToJson(obj: BnetDestinyInsertPlugsRequestEntry): String {
			val writer = StringWriter()
			val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

			serializeToJson(jsonGenerator, obj, true)

			// Closing the generator flushes its buffered output, which must happen before the
			// writer is read.
			jsonGenerator.close()
			return writer.toString()
		}

		 /**
		  * With writeObjBrackets false only the key-value pairs are written, for a caller that has
		  * already opened the enclosing object. Null fields are omitted rather than written as
		  * JSON null, so socketIndex 3 with no hash gives {"socketIndex":3}.
		  */
		 fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyInsertPlugsRequestEntry, writeObjBrackets: Boolean) {
			if (writeObjBrackets) {
				jsonGenerator.writeStartObject()
			}

			obj.socketIndex?.let { field ->
				jsonGenerator.writeFieldName("socketIndex")
				jsonGenerator.writeNumber(field)
			}

			obj.plugItemHash?.let { field ->
				jsonGenerator.writeFieldName("plugItemHash")
				jsonGenerator.writeNumber(field)
			}

			if (writeObjBrackets) {
				jsonGenerator.writeEndObject()
			}
		}

		 fun parseFromJson(jp: JsonParser): BnetDestinyInsertPlugsRequestEntry? {
			// Any token other than START_OBJECT has its subtree skipped, and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var socketIndex: Int? = null
			var plugItemHash: Long? = null
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				// Each pass reads a field name, then steps onto that field's value before the when
				// decides how to read it.
				jp.nextToken()

				// A non-numeric value here makes intValue or longValue throw. The exception leaves
				// this method, and DESERIALIZER maps it to null.
				when (fieldName) {
					"socketIndex" -> socketIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
					"plugItemHash" -> plugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
					null -> jp.skipChildren()
					else -> {
						// skipChildren steps over a nested object or array for an unknown key and
						// does nothing for a scalar, so the next pass starts at a field name.
						jp.skipChildren()
					}
				}
			}

			return BnetDestinyInsertPlugsRequestEntry(socketIndex, plugItemHash)
		}
	}
}
