/*
 * Carries an item id together with the character id and membership type passed to
 * BnetDestinyCharacterActionRequest, and converts them to and from JSON. serializeToJson writes
 * only the non-null fields, with the membership type as its numeric value. parseFromJson reads the
 * fields back from a parser sitting on START_OBJECT and returns null for any other starting token.
 * itemId can be reassigned, and a second constructor takes all three values from a
 * BnetDestinyItemActionRequestMutable. equals compares all three fields, while hashCode is
 * computed once and stored in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyItemActionRequest(
	/** Id of the item. */
	var itemId: String? = null,
	characterId: String? = null,
	membershipType: BnetTorrinoMembershipType? = null
	) : BnetDestinyCharacterActionRequest(characterId, membershipType) {
    /**
     * Passes the mutable form's itemId, characterId and membershipType in the primary
     * constructor's parameter order.
     */
    constructor(mutable: BnetDestinyItemActionRequestMutable) : this(
        mutable.itemId,
        mutable.characterId,
        mutable.membershipType
    )

	override fun toString(): String {
		var returnString: String?
		try {
			// If serialization throws, a warning is logged and the empty string is returned
			// instead of the exception.
			returnString = serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyItemActionRe", "Failed to serialize ")
			returnString = null
		}
		return if (returnString != null ) returnString else ""
	}

	override fun hashCode(): Int {
		var working = m_hashCode

		if (working == null) {
			// Worked example: itemId "7" (String hash 55) with characterId null gives (33*5+55)*5
			// = 1100.
			val hb = HashCodeBuilder(33, 5)
			hb.append(itemId)
			hb.append(characterId)
			// The lambda is created but never invoked, so membershipType does not enter the hash.
			membershipType?.let { { hb.append(it.value) } }
			working = hb.build()
			m_hashCode = working
		}

		return working
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Runtime classes must match exactly, so subclass instances with equal fields still
		// compare unequal.
		if (this.javaClass != other?.javaClass) return false

		other as BnetDestinyItemActionRequest
		if (this.itemId != other.itemId) return false
		if (this.characterId != other.characterId) return false
		if (this.membershipType != other.membershipType) return false
		return true
	}


	companion object {

		private val DESERIALIZER = ClassDeserializer<BnetDestinyItemActionRequest> {
			try {
				BnetDestinyItemActionRequest.parseFromJson(it)
			} catch (e: Exception) {
				null
			}
		}

		 fun serializeToJson(obj: BnetDestinyItemActionRequest): String {
			val writer = StringWriter()
			val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

			serializeToJson(jsonGenerator, obj, true)

			// The generator is closed before the writer is read so that buffered output reaches
			// the string.
			jsonGenerator.close()
			return writer.toString()
		}

		 /**
		  * With writeObjBrackets false only the fields are written, for a caller that has opened
		  * the enclosing object. Null fields are omitted, and membershipType goes out as the
		  * number field.value, one of the two forms parseFromJson accepts.
		  */
		 fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemActionRequest, writeObjBrackets: Boolean) {
			if (writeObjBrackets) {
				jsonGenerator.writeStartObject()
			}

			obj.itemId?.let { field ->
				jsonGenerator.writeFieldName("itemId")
				jsonGenerator.writeString(field)
			}

			obj.characterId?.let { field ->
				jsonGenerator.writeFieldName("characterId")
				jsonGenerator.writeString(field)
			}

			obj.membershipType?.let { field ->
				jsonGenerator.writeFieldName("membershipType")
				jsonGenerator.writeNumber(field.value)
			}

			if (writeObjBrackets) {
				jsonGenerator.writeEndObject()
			}
		}

		 fun parseFromJson(jp: JsonParser): BnetDestinyItemActionRequest? {
			// The parser must already be on START_OBJECT; otherwise the current value is skipped
			// and null is returned.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var itemId: String? = null
			var characterId: String? = null
			var membershipType: BnetTorrinoMembershipType? = null
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				// Moves from the field name onto its value so that the branches below read the
				// value token.
				jp.nextToken()

				// Strings are HTML-unescaped on read but written as-is, so "a&amp;b" parses to
				// "a&b" and serializes back as "a&b". A number or a name is accepted for
				// membershipType. JSON null and an absent key both give null.
				when (fieldName) {
					"itemId" -> itemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
					null -> jp.skipChildren()
					else -> {
						// An unknown key's nested object or array is skipped whole, keeping the
						// loop aligned on field names.
						jp.skipChildren()
					}
				}
			}

			// Keys absent from the JSON leave their fields null in the result.
			return BnetDestinyItemActionRequest(itemId, characterId, membershipType)
		}
	}
}
