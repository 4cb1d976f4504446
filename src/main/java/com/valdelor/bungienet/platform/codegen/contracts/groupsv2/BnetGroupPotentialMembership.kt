/*
 * Pairs a potential member with a group, the group being inherited from BnetGroupMembershipBase,
 * and converts the pair to and from JSON with Jackson's streaming API. Serializing and parsing
 * both pass the member to BnetGroupPotentialMember and the group to BnetGroupV2, so the nested
 * JSON follows those classes' formats. toString is built on the serializer, and hashCode caches
 * its result in the inherited m_hashCode field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/** Represents potential group membership with group information.  */
open class BnetGroupPotentialMembership(
	val member: BnetGroupPotentialMember?, group: BnetGroupV2?
) : BnetGroupMembershipBase(group) {

	/**
	 * Returns the serialized JSON, or an empty string after logging a warning when serialization
	 * throws.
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
	 * Combines the member and group hashes once and stores the result, and every later call
	 * returns the cached value.
	 */
	override fun hashCode(): Int {
		if (null == m_hashCode) {
			val hashCodeBuilder = HashCodeBuilder(83, 57)
			hashCodeBuilder.append(member)
			hashCodeBuilder.append(group)

			val result = hashCodeBuilder.build()
			m_hashCode = result
			return result
		}
		return m_hashCode!!
	}

	/**
	 * Equal only when both have the same runtime class and equal member and group.
	 */
	override fun equals(other: Any?): Boolean {
		//check for reference equality.
		if (this === other) return true

		//type check and cast
		if (javaClass != other?.javaClass) return false

		val toCompare = other as BnetGroupPotentialMembership
		//field comparison
		if (member != toCompare.member) {
			return false
		}
		if (group != toCompare.group) {
			return false
		}

		return true
	}

	companion object {

		private val DESERIALIZER: ClassDeserializer<BnetGroupPotentialMembership> = ClassDeserializer {
			return@ClassDeserializer try {
				parseFromJson(it)
			} catch (exception: Exception) {
				null
			}
		}

		/**
		 * Closing the generator flushes its buffer into the writer before the string is read.
		 */
		fun serializeToJson(obj: BnetGroupPotentialMembership): String {
			val writer = StringWriter()
			val jgen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(jgen, obj, true)
			jgen.close()
			return writer.toString()
		}

		fun serializeToJson(
			generator: JsonGenerator,
			obj: BnetGroupPotentialMembership,
			includeStartEndObject: Boolean
		) {
			if (includeStartEndObject) {
				generator.writeStartObject()
			}

			// A null member or group is left out of the output instead of being written as null.
			obj.member?.let {
				generator.writeFieldName("member")
				BnetGroupPotentialMember.serializeToJson(generator, it, true)
			}
			obj.group?.let {
				generator.writeFieldName("group")
				BnetGroupV2.serializeToJson(generator, it, true)
			}

			if (includeStartEndObject) {
				generator.writeEndObject()
			}
		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetGroupPotentialMembership? {
			// A value that is not an object is skipped whole and gives null.
			if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			var member: BnetGroupPotentialMember? = null
			var group: BnetGroupV2? = null
			// Reads a field name and then its value until the closing brace, and a field that is
			// missing stays null.
			while (jp.nextToken() !== JsonToken.END_OBJECT) {
				val currentName = jp.getCurrentName()
				jp.nextToken()

				when (currentName) {
					"member" ->
						member = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
							null
						else
							BnetGroupPotentialMember.parseFromJson(jp)
					"group" ->
						group = if (jp.getCurrentToken() === JsonToken.VALUE_NULL)
							null
						else
							BnetGroupV2.parseFromJson(jp)
				}

				// Moves past any nested object or array that was not consumed, such as the value
				// of an unknown field, so the next token is a field name or the end of this
				// object.
				jp.skipChildren()
			}
			return BnetGroupPotentialMembership(member, group)
		}
	}
}
