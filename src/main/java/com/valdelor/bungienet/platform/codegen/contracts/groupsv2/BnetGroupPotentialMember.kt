/*
 * Holds one potential group member: a status plus the inherited group id, the two user cards and
 * the join date. It converts that member to and from JSON with Jackson's streaming API.
 * serializeToJson writes each non-null field and hands the nested cards to their own serializers.
 * parseFromJson reads the same field names back and delegates the nested cards in the same way.
 * toString is built on the serializer, and hashCode caches its result in the inherited m_hashCode
 * field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/** Represents a Group Potential Member.  */
open class BnetGroupPotentialMember(
	val potentialStatus: BnetGroupPotentialMemberStatus?,
	groupId: String?, destinyUserInfo: BnetGroupUserInfoCard?, torrinoNetUserInfo: BnetUserInfoCard?, joinDate: DateTime?
) : BnetGroupUserBase(groupId, destinyUserInfo, torrinoNetUserInfo, joinDate) {

	/**
	 * Returns the JSON from serializeToJson, or an empty string when serialization throws, so a
	 * failure is logged instead of thrown.
	 */
	override fun toString(): String {
		var string: String? = null
		try {
			string = serializeToJson(this)
		} catch (ex: Exception) {
			Logger.w("BnetGroupPotentialMembe", "Failed to serialize ")
		}
		return string ?: ""
	}

	/**
	 * The hash is built once from groupId, both user cards and joinDate and stored in m_hashCode,
	 * and every later call returns that stored value.
	 */
	override fun hashCode(): Int {
		if (null == m_hashCode) {
			val hashCodeBuilder = HashCodeBuilder(75, 35)
			// The status lambda is created but never invoked, so the status does not feed the hash.
			potentialStatus?.let { { hashCodeBuilder.append(it.value) } }
			hashCodeBuilder.append(groupId)
			hashCodeBuilder.append(destinyUserInfo)
			hashCodeBuilder.append(torrinoNetUserInfo)
			hashCodeBuilder.append(joinDate)

			val result = hashCodeBuilder.build()
			m_hashCode = result
			return result
		}
		return m_hashCode!!
	}

	/**
	 * Two instances are equal only when they have exactly the same runtime class and all five
	 * fields are equal, so a subclass instance never equals a base-class instance.
	 */
	override fun equals(other: Any?): Boolean {
		//check for reference equality.
		if (this === other) return true

		//type check and cast
		if (javaClass != other?.javaClass) return false

		val toCompare = other as BnetGroupPotentialMember
		//field comparison
		if (potentialStatus != toCompare.potentialStatus) {
			return false
		}
		if (groupId != toCompare.groupId) {
			return false
		}
		if (destinyUserInfo != toCompare.destinyUserInfo) {
			return false
		}
		if (torrinoNetUserInfo != toCompare.torrinoNetUserInfo) {
			return false
		}
		if (joinDate != toCompare.joinDate) {
			return false
		}

		return true
	}

	companion object {

		/**
		 * Wraps parseFromJson so that any exception during parsing gives null instead of escaping.
		 */
		private val DESERIALIZER: ClassDeserializer<BnetGroupPotentialMember> = ClassDeserializer {
			return@ClassDeserializer try {
				parseFromJson(it)
			} catch (exception: Exception) {
				null
			}
		}

		/**
		 * Writes obj as one complete JSON object into an in-memory writer through the shared app
		 * factory, and closes the generator first so its buffered output reaches the writer before
		 * the string is read.
		 */
		fun serializeToJson(obj: BnetGroupPotentialMember): String {
			val writer = StringWriter()
			val jgen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(jgen, obj, true)
			jgen.close()
			return writer.toString()
		}

		/**
		 * When includeStartEndObject is false, only the fields are written, so a caller can add
		 * them to an object it has already opened.
		 */
		fun serializeToJson(
			generator: JsonGenerator,
			obj: BnetGroupPotentialMember,
			includeStartEndObject: Boolean
		) {
			if (includeStartEndObject) {
				generator.writeStartObject()
			}

			// A null field is left out rather than written as JSON null, and the status is written
			// as its integer code, e.g. Invitee as 2.
			obj.potentialStatus?.let {
				generator.writeFieldName("potentialStatus")
				generator.writeNumber(it.value)
			}
			obj.groupId?.let {
				generator.writeFieldName("groupId")
				generator.writeString(it)
			}
			obj.destinyUserInfo?.let {
				generator.writeFieldName("destinyUserInfo")
				BnetGroupUserInfoCard.serializeToJson(generator, it, true)
			}
			obj.torrinoNetUserInfo?.let {
				generator.writeFieldName("torrinoNetUserInfo")
				BnetUserInfoCard.serializeToJson(generator, it, true)
			}
			// The date is written as the DateTime's string form, which parseFromJson reads back
			// through the DateTime string constructor.
			obj.joinDate?.let {
				generator.writeFieldName("joinDate")
				generator.writeString(it.toString())
			}

			if (includeStartEndObject) {
				generator.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetGroupPotentialMember? {
			// Any value that is not an object, such as a string or an array, is skipped whole and
			// gives null.
			if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var potentialStatus: BnetGroupPotentialMemberStatus? = null
			var mGroupId: String? = null
			var destinyUserInfo: BnetGroupUserInfoCard? = null
			var torrinoNetUserInfo: BnetUserInfoCard? = null
			var joinDate: DateTime? = null
			// Each pass reads a field name, steps onto its value and assigns it, and fields
			// missing from the JSON stay null; groupId text is HTML-unescaped, so "&amp;" becomes
			// "&".
			while (jp.nextToken() !== JsonToken.END_OBJECT) {
				val currentName = jp.getCurrentName()
				jp.nextToken()

				when (currentName) {
					"potentialStatus" -> potentialStatus = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
						null
					else if (jp.getCurrentToken().isNumeric)
						// A numeric status maps by code, e.g. 1 to Applicant and 9 to Unknown,
						// while a text status maps by name.
						BnetGroupPotentialMemberStatus.fromInt(jp.intValue)
					else
						BnetGroupPotentialMemberStatus.fromString(jp.getText())
					"groupId" -> mGroupId = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"destinyUserInfo" -> destinyUserInfo = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
						null
					else
						BnetGroupUserInfoCard.parseFromJson(jp)
					"torrinoNetUserInfo" -> torrinoNetUserInfo = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
						null
					else
						BnetUserInfoCard.parseFromJson(jp)
					"joinDate" -> joinDate = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
						null
					else
						DateTime(jp.getText())
				}

				// Skips any object or array that was not consumed, such as the value of an
				// unrecognized field, so the next nextToken lands on a field name or the closing
				// brace; for scalars and nested objects already parsed it does nothing.
				jp.skipChildren()
			}
			// The result holds only the fields that were found, so an empty object {} gives a
			// member with every field null.
			return BnetGroupPotentialMember(potentialStatus, mGroupId, destinyUserInfo, torrinoNetUserInfo, joinDate)
		}
	}
}
