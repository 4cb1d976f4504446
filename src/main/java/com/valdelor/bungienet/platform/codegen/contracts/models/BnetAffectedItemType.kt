/*
 * Maps Bungie.net affected-item type codes between integers, names and enum constants, with
 * Unknown as the fallback for any unrecognized input. DESERIALIZER reads the current JSON token as
 * an int and converts it through fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungienet.platform.ClassDeserializer
import java.io.IOException

enum class BnetAffectedItemType constructor(val value: Int) {
	User(0),
	Post(1),
	Topic(2),
	Group(3),
	Tag(4),
	CommunityContent(5),
	Destiny(6),
	Application(7),
	Fireteam(8),
	EmailUser(9),
	None(-1),
	/**
	 * fromInt(10) still returns Unknown, but only through the else branch, because 10 has no
	 * explicit case there.
	 */
	Unknown(10);

	/**
	 * Returns the numeric code, not the name, so fromString(User.toString()) receives "0" and
	 * yields Unknown.
	 */
	override fun toString(): String {
		return value.toString()
	}

	companion object {
		fun fromInt(enumInt: Int): BnetAffectedItemType {
			when (enumInt) {
				0 -> return User
				1 -> return Post
				2 -> return Topic
				3 -> return Group
				4 -> return Tag
				5 -> return CommunityContent
				6 -> return Destiny
				7 -> return Application
				8 -> return Fireteam
				9 -> return EmailUser
				-1 -> return None
				else -> return Unknown
			}
		}

		fun fromString(enumStr: String): BnetAffectedItemType {
			when (enumStr) {
				"User" -> return User
				"Post" -> return Post
				"Topic" -> return Topic
				"Group" -> return Group
				"Tag" -> return Tag
				"CommunityContent" -> return CommunityContent
				"Destiny" -> return Destiny
				"Application" -> return Application
				"Fireteam" -> return Fireteam
				"EmailUser" -> return EmailUser
				"None" -> return None
				else -> return Unknown
			}
		}

		val DESERIALIZER = ClassDeserializer<BnetAffectedItemType> { jp ->
			try {
				// On IOException the stack trace is printed and the deserializer yields null
				// instead of a constant.
				fromInt(jp.getIntValue())
			} catch (e: IOException) {
				e.printStackTrace()
				null
			}
		}
	}
}
