/*
 * Describes an advanced item action: an action token and an item instance id added to the
 * character id and membership type held by BnetDestinyCharacterActionRequest. The companion
 * serializes the request to JSON through JsonFactoryHolder.APP_FACTORY and writes only the
 * non-null fields, in a fixed order. It parses the request from a parser already on START_OBJECT
 * and yields null for any other token. toString reuses the serializer, and equals checks the
 * runtime class and all four fields. hashCode stores its result in the inherited m_hashCode after
 * the first call.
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

open class BnetDestinyItemAdvancedActionRequest(
	val actionToken: String?,
	/** Id of the item. */
	val itemInstanceId: String?,
	characterId: String?,
	membershipType: BnetTorrinoMembershipType?
	) : BnetDestinyCharacterActionRequest(characterId, membershipType) {
	override fun toString(): String {
		var returnString: String?
		try {
			// On a serialization exception a warning is logged and the empty string is returned.
			returnString = serializeToJson(this)
		} catch (e: Exception) {
			Logger.w("BnetDestinyItemAdvanced", "Failed to serialize ")
			returnString = null
		}
		return if (returnString != null ) returnString else ""
	}

	override fun hashCode(): Int {
		var working = m_hashCode

		if (working == null) {
			// Worked example: actionToken null, itemInstanceId "1" (String hash 49) and
			// characterId null give ((71*21)*21+49)*21 = 658560.
			val hb = HashCodeBuilder(71, 21)
			hb.append(actionToken)
			hb.append(itemInstanceId)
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
		// An exact class match is required, so this request never equals a subclass instance or a
		// plain BnetDestinyCharacterActionRequest.
		if (this.javaClass != other?.javaClass) return false

		other as BnetDestinyItemAdvancedActionRequest
		if (this.actionToken != other.actionToken) return false
		if (this.itemInstanceId != other.itemInstanceId) return false
		if (this.characterId != other.characterId) return false
		if (this.membershipType != other.membershipType) return false
		return true
	}


	companion object {

		private val DESERIALIZER = ClassDeserializer<BnetDestinyItemAdvancedActionRequest> {
			try {
				BnetDestinyItemAdvancedActionRequest.parseFromJson(it)
			} catch (e: Exception) {
				null
			}
		}

		 fun serializeToJson(obj: BnetDestinyItemAdvancedActionRequest): String {
			val writer = StringWriter()
			val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

			serializeToJson(jsonGenerator, obj, true)

			// Closing flushes the generator into the StringWriter, so it has to come before
			// toString.
			jsonGenerator.close()
			return writer.toString()
		}

		 /**
		  * Fields are written in the order actionToken, itemInstanceId, characterId,
		  * membershipType, and null ones are skipped. Passing false for writeObjBrackets leaves
		  * out the braces, so a caller can merge these pairs into an object it has already
		  * started.
		  */
		 fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemAdvancedActionRequest, writeObjBrackets: Boolean) {
			if (writeObjBrackets) {
				jsonGenerator.writeStartObject()
			}

			obj.actionToken?.let { field ->
				jsonGenerator.writeFieldName("actionToken")
				jsonGenerator.writeString(field)
			}

			obj.itemInstanceId?.let { field ->
				jsonGenerator.writeFieldName("itemInstanceId")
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

		 fun parseFromJson(jp: JsonParser): BnetDestinyItemAdvancedActionRequest? {
			// A non-object token, such as an array or a scalar, is skipped and produces null.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var actionToken: String? = null
			var itemInstanceId: String? = null
			var characterId: String? = null
			var membershipType: BnetTorrinoMembershipType? = null
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jp.currentName
				// Advances from the field name to its value, which the branches below read.
				jp.nextToken()

				// Text fields are HTML-unescaped, so an entity like "&lt;" in actionToken arrives
				// as "<". membershipType may come as a number or as a name. Unknown keys,
				// including nested values, are skipped.
				when (fieldName) {
					"actionToken" -> actionToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"itemInstanceId" -> itemInstanceId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
					null -> jp.skipChildren()
					else -> {
						// For an unknown scalar, skipChildren does nothing; for an object or
						// array, it jumps to the matching end token.
						jp.skipChildren()
					}
				}
			}

			// Missing keys stay null. A malformed stream makes nextToken throw out of this method,
			// and DESERIALIZER maps that exception to null.
			return BnetDestinyItemAdvancedActionRequest(actionToken, itemInstanceId, characterId, membershipType)
		}
	}
}
