/*
 * Holds the identifier and self-request flag returned when a request is initialized, and converts
 * it to and from JSON with Jackson's streaming API. toString writes the fields through
 * serializeToJson, and parseFromJson reads them back field by field in any order. DESERIALIZER
 * wraps parseFromJson so that parse failures come back as null. The parser must already sit on the
 * object's opening brace before parsing starts.
 */
package com.valdelor.bungienet.platform.codegen.contracts.advanced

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

/**
 * Response to the API Caller upon initializing a request
 */
open class BnetAwaInitializeResponse(
		correlationId: String?,
		sentToSelf: Boolean?
) : BnetDataModel() {
	/**
	 * Guid that uniquely identifies this request
	 */
	val correlationId: String?

	/**
	 * Whether this was a request to self
	 */
	val sentToSelf: Boolean?

	init {
		this.correlationId = correlationId
		this.sentToSelf = sentToSelf
	}

	override fun toString(): String {
		var json: String? = null
		try {
			json = BnetAwaInitializeResponse.serializeToJson(this)
		}
		catch (ex: Exception) {
			Logger.w("BnetAwaInitializeRespon", "Failed to serialize ")
		}

		// If serialization throws, the warning is logged and an empty string is returned instead
		// of null.
		return json ?: ""
	}

	override fun hashCode(): Int {
		// The hash is built once and then served from m_hashCode; this holds only because both
		// fields are read-only.
		if (m_hashCode == null) {
			val builder = HashCodeBuilder(19, 65)
			builder.append(correlationId)
			builder.append(sentToSelf)
			m_hashCode = builder.build()
		}

		return m_hashCode!!
	}

	override fun equals(obj: Any?): Boolean {
		if (this === obj)
			return true

		// Comparing exact classes makes a subclass instance unequal to this class, and a null obj
		// fails here, so the later other!! cannot throw.
		if (javaClass != obj?.javaClass)
			return false

		val other = obj as BnetAwaInitializeResponse?

		if (this.correlationId != other!!.correlationId)
			return false

		if (this.sentToSelf != other.sentToSelf)
			return false

		return true
	}

	companion object {

		/**
		 * Any exception, including a malformed boolean, yields null rather than propagating.
		 */
		val DESERIALIZER = ClassDeserializer<BnetAwaInitializeResponse> { jp ->
			try {
				parseFromJson(jp!!)
			}
			catch (e: Exception) {
				null
			}
		}

		fun serializeToJson(obj: BnetAwaInitializeResponse): String {
			val w = StringWriter()
			val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
			serializeToJson(jg, obj, true)
			jg.close()
			return w.toString()
		}

		fun serializeToJson(jg: JsonGenerator, obj: BnetAwaInitializeResponse, isStartSerialize: Boolean) {

			// With isStartSerialize false, only the fields are written, so a caller can place them
			// inside an object it has already opened.
			if (isStartSerialize)
				jg.writeStartObject()

			if (obj.correlationId != null) {
				jg.writeFieldName("correlationId")
				jg.writeString(obj.correlationId)
			}

			if (obj.sentToSelf != null) {
				val sentToSelf = obj.sentToSelf
				jg.writeFieldName("sentToSelf")
				jg.writeBoolean(sentToSelf)
			}

			if (isStartSerialize)
				jg.writeEndObject()
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetAwaInitializeResponse? {
			// For anything other than an object, a nested array or object is skipped whole, and
			// null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var correlationId: String? = null
			var sentToSelf: Boolean? = null

			while (jp.nextToken() != JsonToken.END_OBJECT) {

				val fieldName = jp.currentName
				jp.nextToken()

				if (fieldName == "correlationId") {
					// HTML entities are decoded, e.g. "&lt;" becomes "<".
					correlationId = if (jp.currentToken == JsonToken.VALUE_NULL)
						null
					else
						HtmlEscape.unescapeHtml(jp.text)
				}
				else if (fieldName == "sentToSelf") {
					sentToSelf = if (jp.currentToken == JsonToken.VALUE_NULL)
						null
					else
						jp.booleanValue
				}//We intentionally do nothing with an unknown value. We skipChildren down below.
				// For an unknown field holding an object or array, this jumps to its end, so the
				// next nextToken lands on the following field name.
				jp.skipChildren()
			}

			return BnetAwaInitializeResponse(correlationId, sentToSelf)
		}
	}
}
