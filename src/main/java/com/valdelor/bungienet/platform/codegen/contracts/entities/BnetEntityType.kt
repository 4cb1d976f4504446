/*
 * Lists the entity kinds with their integer codes and converts a number or an exact name back to a
 * constant, with anything unrecognised becoming Unknown.
 */
package com.valdelor.bungienet.platform.codegen.contracts.entities

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetEntityType private constructor(val value: Int)
{
    None(0), User(1), Group(2), Post(3), Invitation(4), Report(5), Activity(6), Conversation(7), Tag(8), Application(9), ClanFireteam(10), FireteamFinder(11), Unknown(12);

    /**
     * Returns the enum's value as a string (use .value to get the int value)
     */
    override fun toString(): String {
        // Gives the numeric code, so Group prints as "2" and not as its name.
        return value.toString()
    }

    companion object {
        /**
         * A deserializer for this class
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A numeric token goes through fromInt and any other token through fromString. An
                // exception while reading the token yields null.
                return@ClassDeserializer if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Converts an integer representation of this enum into the enum object
         */
        fun fromInt(`val`: Int): BnetEntityType {
            // Values 0 through 11 map to their own constants. 12 and any other number, such as -1
            // or 99, fall through to Unknown.
            return when (`val`) {
                0 -> None
                1 -> User
                2 -> Group
                3 -> Post
                4 -> Invitation
                5 -> Report
                6 -> Activity
                7 -> Conversation
                8 -> Tag
                9 -> Application
                10 -> ClanFireteam
                11 -> FireteamFinder
                else -> Unknown
            }
        }

        /**
         * Converts an string representation of this enum into the enum object
         */
        fun fromString(enumStr: String): BnetEntityType {
            // Matching is exact and case-sensitive, so "group" or "2" returns Unknown rather than
            // Group.
            return when (enumStr) {
                "None" -> None
                "User" -> User
                "Group" -> Group
                "Post" -> Post
                "Invitation" -> Invitation
                "Report" -> Report
                "Activity" -> Activity
                "Conversation" -> Conversation
                "Tag" -> Tag
                "Application" -> Application
                "ClanFireteam" -> ClanFireteam
                "FireteamFinder" -> FireteamFinder
                else -> Unknown
            }
        }
    }
}
