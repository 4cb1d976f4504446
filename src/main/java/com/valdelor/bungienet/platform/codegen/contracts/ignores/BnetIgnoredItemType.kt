package com.valdelor.bungienet.platform.codegen.contracts.ignores

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The different item types that can be ignored.
 *
 * Values that are not recognized deserialize to Unknown.
 */
public enum class BnetIgnoredItemType(val value: Int) {
    /**
     * The numbers are the values exchanged on the wire; fromInt maps them back, so existing
     * numbers must not change.
     */
    All(0),
    Post(1),
    Group(2),
    User(3),
    Tag(4),
    GroupProfile(5),

    /**
     * This ignore means you are ignoring them at a user level.
     */
    UserProfile(6),

    /**
     * Ignoring the conversation between you and a user.
     */
    UserPrivateMessage(7),
    GroupWallPost(8),
    PrivateMessage(9),
    Fireteam(10),
    /**
     * Unknown is the fallback from fromInt and fromString for anything unmatched, including 11
     * itself.
     */
    Unknown(11);


    /**
     * This returns the number, not the name, so fromString(x.toString()) gives Unknown.
     */
    override fun toString(): String {
        return value.toString();
    }


    public companion object {

        /* Returns the current enumeration value for a given integer. */
        public fun fromInt(intValue: Int): BnetIgnoredItemType {
            when (intValue) {
                0 -> return All
                1 -> return Post
                2 -> return Group
                3 -> return User
                4 -> return Tag
                5 -> return GroupProfile
                6 -> return UserProfile
                7 -> return UserPrivateMessage
                8 -> return GroupWallPost
                9 -> return PrivateMessage
                10 -> return Fireteam
                else -> return Unknown
            }
        }


        /* Returns the current enumeration value for a given string. */
        public fun fromString(enumStr: String): BnetIgnoredItemType {
            when (enumStr) {
                "All" -> return All
                "Post" -> return Post
                "Group" -> return Group
                "User" -> return User
                "Tag" -> return Tag
                "GroupProfile" -> return GroupProfile
                "UserProfile" -> return UserProfile
                "UserPrivateMessage" -> return UserPrivateMessage
                "GroupWallPost" -> return GroupWallPost
                "PrivateMessage" -> return PrivateMessage
                "Fireteam" -> return Fireteam
                else -> return Unknown
            }
        }

        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Numeric tokens map by value and other tokens by name. Unmatched input becomes
                // Unknown, and only an exception while reading yields null.
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (e: Exception) {
                // Unparseable input yields null.
                null
            }
        }
    }
}
