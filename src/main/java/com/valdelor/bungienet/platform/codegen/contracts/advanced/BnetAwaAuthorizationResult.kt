package com.valdelor.bungienet.platform.codegen.contracts.advanced

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Result of the Advanced Write Action authorization.
 */
open class BnetAwaAuthorizationResult(
		userSelection: BnetAwaUserSelection?,
		responseReason: BnetAwaResponseReason?,
		developerNote: String?,
		actionToken: String?,
		maximumNumberOfUses: Int?,
		validUntil: DateTime?,
		type: BnetAwaType?,
		membershipType: BnetTorrinoMembershipType?
) : BnetDataModel() {
	/**
	 * The user's selection in granting or denying the request
	 */
	val userSelection: BnetAwaUserSelection?

	/**
	 * If the user denied the request, they had an option to select why.
	 */
	val responseReason: BnetAwaResponseReason?

	/**
	 * If the user denied the request, they had an option to leave a short
	 * reason as to why the request was denied
	 */
	val developerNote: String?

	/**
	 * Optional token that if returned, can be used to perform the action being requested.
	 */
	val actionToken: String?

	/**
	 * If the user approved the request, this is the number of times that they've
	 * allowed the token to be used
	 */
	val maximumNumberOfUses: Int?

	/**
	 * If approved, up until what DateTime the approved request may be acted upon
	 */
	val validUntil: DateTime?

	/**
	 * This reflects "what kind" of AWA request was made.
	 */
	val type: BnetAwaType?

	/**
	 * If the request pertains to activities that are platform specific, the user was given the ability to select
	 * the destination membership in their approval/denial.
	 * The membership type selected is reflected in this value.
	 */
	val membershipType: BnetTorrinoMembershipType?

	init {
		this.userSelection = userSelection
		this.responseReason = responseReason
		this.developerNote = developerNote
		this.actionToken = actionToken
		this.maximumNumberOfUses = maximumNumberOfUses
		this.validUntil = validUntil
		this.type = type
		this.membershipType = membershipType
	}

	/**
	 * Serialization failures are logged and turn into an empty string, so toString never throws.
	 */
	override fun toString(): String {
		var json: String? = null
		try {
			json = BnetAwaAuthorizationResult.serializeToJson(this)
		}
		catch (ex: Exception) {
			Logger.w("BnetAwaAuthorizationRes", "Failed to serialize ")
		}

		return json ?: ""
	}

	/**
	 * The hash is built once and cached in m_hashCode. This holds because every field is a val and
	 * Joda DateTime is immutable.
	 */
	override fun hashCode(): Int {
		if (m_hashCode == null) {
			val builder = HashCodeBuilder(39, 81)
			// The enum lambdas are only created, never invoked, so enum values do not enter the hash.
			userSelection?.let { { builder.append(it.value) } }
			responseReason?.let { { builder.append(it.value) } }
			builder.append(developerNote)
			builder.append(actionToken)
			builder.append(maximumNumberOfUses)
			builder.append(validUntil)
			type?.let { { builder.append(it.value) } }
			membershipType?.let { { builder.append(it.value) } }
			m_hashCode = builder.build()
		}

		return m_hashCode!!
	}

	override fun equals(obj: Any?): Boolean {
		if (this === obj)
			return true

		// Exact class comparison means a subclass instance never equals a base instance. A null
		// obj also fails here, since null?.javaClass is null.
		if (javaClass != obj?.javaClass)
			return false

		// other cannot be null past the class check, so the !! below cannot throw.
		val other = obj as BnetAwaAuthorizationResult?

		if (this.userSelection != other!!.userSelection)
			return false

		if (this.responseReason != other.responseReason)
			return false

		if (this.developerNote != other.developerNote)
			return false

		if (this.actionToken != other.actionToken)
			return false

		if (this.maximumNumberOfUses != other.maximumNumberOfUses)
			return false

		if (this.validUntil != other.validUntil)
			return false

		if (this.type != other.type)
			return false

		if (this.membershipType != other.membershipType)
			return false

		return true
	}

	companion object {

		/**
		 * Any parse exception is swallowed and yields null rather than propagating to the caller.
		 */
		val DESERIALIZER = ClassDeserializer<BnetAwaAuthorizationResult> { jp ->
			try {
				parseFromJson(jp!!)
			}
			catch (e: Exception) {
				null
			}
		}

		/**
		 * Writes one complete JSON object, e.g. {"actionToken":"x","maximumNumberOfUses":3}.
		 */
		fun serializeToJson(obj: BnetAwaAuthorizationResult): String {
			val w = StringWriter()
			val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
			serializeToJson(jg, obj, true)
			jg.close()
			return w.toString()
		}

		/**
		 * With isStartSerialize false, no braces are written. The fields go into an object the
		 * caller has already opened.
		 */
		fun serializeToJson(jg: JsonGenerator, obj: BnetAwaAuthorizationResult, isStartSerialize: Boolean) {

			if (isStartSerialize)
				jg.writeStartObject()

			// Null fields are left out rather than written as JSON null. Enums are written as
			// their numeric value.
			if (obj.userSelection != null) {
				jg.writeFieldName("userSelection")
				jg.writeNumber(obj.userSelection.value)
			}

			if (obj.responseReason != null) {
				jg.writeFieldName("responseReason")
				jg.writeNumber(obj.responseReason.value)
			}

			if (obj.developerNote != null) {
				jg.writeFieldName("developerNote")
				jg.writeString(obj.developerNote)
			}

			if (obj.actionToken != null) {
				jg.writeFieldName("actionToken")
				jg.writeString(obj.actionToken)
			}

			if (obj.maximumNumberOfUses != null) {
				val maximumNumberOfUses = obj.maximumNumberOfUses
				jg.writeFieldName("maximumNumberOfUses")
				jg.writeNumber(maximumNumberOfUses)
			}

			if (obj.validUntil != null) {
				val validUntil = obj.validUntil
				jg.writeFieldName("validUntil")
				// Written as Joda's ISO-8601 text, which the DateTime(String) constructor in
				// parseFromJson reads back.
				jg.writeString(validUntil.toString())
			}

			if (obj.type != null) {
				jg.writeFieldName("type")
				jg.writeNumber(obj.type.value)
			}

			if (obj.membershipType != null) {
				jg.writeFieldName("membershipType")
				jg.writeNumber(obj.membershipType.value)
			}

			if (isStartSerialize)
				jg.writeEndObject()
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetAwaAuthorizationResult? {
			// The parser must sit on START_OBJECT. Any other value, including arrays, is skipped
			// whole and gives null.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var userSelection: BnetAwaUserSelection? = null
			var responseReason: BnetAwaResponseReason? = null
			var developerNote: String? = null
			var actionToken: String? = null
			var maximumNumberOfUses: Int? = null
			var validUntil: DateTime? = null
			var type: BnetAwaType? = null
			var membershipType: BnetTorrinoMembershipType? = null

			while (jp.nextToken() != JsonToken.END_OBJECT) {

				val fieldName = jp.currentName
				// The first nextToken lands on the field name; this one moves to its value.
				jp.nextToken()

				when (fieldName) {
					"userSelection" -> {
						if (jp.currentToken == JsonToken.VALUE_NULL) {
							userSelection = null
						}
						else if (jp.currentToken.isNumeric) {
							// Enum fields accept either the numeric value or a string form, and
							// fromString resolves the latter.
							userSelection = BnetAwaUserSelection.fromInt(jp.intValue)
						}
						else {
							val tmpValue = jp.text
							userSelection = BnetAwaUserSelection.fromString(tmpValue)
						}
					}

					"responseReason" -> {
						if (jp.currentToken == JsonToken.VALUE_NULL) {
							responseReason = null
						}
						else if (jp.currentToken.isNumeric) {
							responseReason = BnetAwaResponseReason.fromInt(jp.intValue)
						}
						else {
							val tmpValue = jp.text
							responseReason = BnetAwaResponseReason.fromString(tmpValue)
						}
					}

					"developerNote" -> developerNote = if (jp.currentToken == JsonToken.VALUE_NULL)
						// Text is HTML-unescaped on read, so "&amp;" becomes "&".
						null
					else
						HtmlEscape.unescapeHtml(jp.text)

					"actionToken" -> actionToken = if (jp.currentToken == JsonToken.VALUE_NULL)
						null
					else
						HtmlEscape.unescapeHtml(jp.text)

					"maximumNumberOfUses" -> maximumNumberOfUses = if (jp.currentToken == JsonToken.VALUE_NULL)
						null
					else
						jp.intValue

					"validUntil" -> validUntil = if (jp.currentToken == JsonToken.VALUE_NULL)
						null
					else
						DateTime(jp.text)

					"type" -> {
						if (jp.currentToken == JsonToken.VALUE_NULL) {
							type = null
						}
						else if (jp.currentToken.isNumeric) {
							type = BnetAwaType.fromInt(jp.intValue)
						}
						else {
							val tmpValue = jp.text
							type = BnetAwaType.fromString(tmpValue)
						}
					}

					"membershipType" -> {
						if (jp.currentToken == JsonToken.VALUE_NULL) {
							membershipType = null
						}
						else if (jp.currentToken.isNumeric) {
							membershipType = BnetTorrinoMembershipType.fromInt(jp.intValue)
						}
						else {
							val tmpValue = jp.text
							membershipType = BnetTorrinoMembershipType.fromString(tmpValue)
						}
					}
				}//We intentionally do nothing with an unknown value. We skipChildren down below.
				// For an object or array value, this jumps to its matching end so the loop resumes
				// at the next field name. For scalars it does nothing.
				jp.skipChildren()
			}

			// Absent fields stay null, so a missing key and an explicit null parse the same.
			return BnetAwaAuthorizationResult(userSelection, responseReason, developerNote, actionToken, maximumNumberOfUses, validUntil, type, membershipType)
		}
	}
}
