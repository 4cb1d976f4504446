/*
 * Maps the integer status codes used in JSON to named values, from either a code or a name, and
 * falls back to Unknown for anything it does not recognize.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer

/** Represents status of person potentially being part of the group.  */
enum class BnetGroupPotentialMemberStatus(val value: Int) {
	None(0),
	Applicant(1),
	Invitee(2),
	Unknown(3);

	/**
	 * Returns the numeric code and not the name, e.g. "2" for Invitee.
	 */
	override fun toString(): String {
		return value.toString()
	}

	companion object {

		private val DESERIALIZER = ClassDeserializer {
			try {
				if (it.currentToken.isNumeric)
				fromInt(it.intValue)
				else
					fromString(it.text)
			} catch (ex: Exception) {
				null
			}
		}

		/**
		 * Any code other than 0, 1 or 2, e.g. 3 or -1, becomes Unknown.
		 */
		fun fromInt(code: Int): BnetGroupPotentialMemberStatus {
			return when (code) {
				0 -> BnetGroupPotentialMemberStatus.None
				1 -> BnetGroupPotentialMemberStatus.Applicant
				2 -> BnetGroupPotentialMemberStatus.Invitee
				else -> BnetGroupPotentialMemberStatus.Unknown
			}
		}

		/**
		 * Matching is case-sensitive, so "applicant" gives Unknown.
		 */
		fun fromString(enumStr: String): BnetGroupPotentialMemberStatus {
			return when (enumStr) {
				"None" -> BnetGroupPotentialMemberStatus.None
				"Applicant" -> BnetGroupPotentialMemberStatus.Applicant
				"Invitee" -> BnetGroupPotentialMemberStatus.Invitee
				else -> BnetGroupPotentialMemberStatus.Unknown
			}
		}
	}
}
