/*
 * Maps the integer item-type codes in serialized data to named constants, using the same lookup
 * scheme as the activity codes. Numeric tokens go through fromInt and text through fromString;
 * unmatched input becomes Unknown, and an exception while reading becomes null. The codes form one
 * dense run from 0 to 20, plus None at -1, and toString writes the code rather than the name.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungienet.platform.ClassDeserializer

public enum class BnetAffectedItemType(public val `value`: Int) {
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
    RAFBond(10),
    PlatformType(11),
    Conversation(12),
    CredentialType(13),
    Region(14),
    Invitation(15),
    Scope(16),
    Page(17),
    Button(18),
    Link(19),
    Activity(20),
    None(-1),
    /**
     * Unknown's value 21 is one past the last real code, and fromInt(21) has no branch, so it
     * reaches Unknown through else.
     */
    Unknown(21);

    /**
     * Produces the code as text, for example "4" for Tag, which fromString would not recognise.
     */
    override fun toString(): String {
        return value.toString()
    }

    public companion object {
        /**
         * Returns null instead of propagating any exception thrown while reading the token or
         * looking it up.
         */
        private val DESERIALIZER: ClassDeserializer<BnetAffectedItemType> = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    fromInt(parser.intValue)
                } else {
                    fromString(parser.text)
                }
            } catch (ignore: Exception) {
                null
            }
        }

        /**
         * Codes -1 through 20 each have a branch: for example, fromInt(7) is Application, while
         * fromInt(22) is Unknown.
         */
        public fun fromInt(i: Int): BnetAffectedItemType = when(i) {
            -1 -> return None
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
            10 -> return RAFBond
            11 -> return PlatformType
            12 -> return Conversation
            13 -> return CredentialType
            14 -> return Region
            15 -> return Invitation
            16 -> return Scope
            17 -> return Page
            18 -> return Button
            19 -> return Link
            20 -> return Activity
            else -> Unknown
        }

        /**
         * Exact, case-sensitive name match, so "tag" or "4" returns Unknown.
         */
        public fun fromString(enumStr: String): BnetAffectedItemType = when(enumStr) {
            "Region" -> return Region
            "Activity" -> return Activity
            "Invitation" -> return Invitation
            "Destiny" -> return Destiny
            "Application" -> return Application
            "Fireteam" -> return Fireteam
            "EmailUser" -> return EmailUser
            "Tag" -> return Tag
            "Link" -> return Link
            "None" -> return None
            "Page" -> return Page
            "Post" -> return Post
            "User" -> return User
            "Group" -> return Group
            "Scope" -> return Scope
            "Topic" -> return Topic
            "CredentialType" -> return CredentialType
            "PlatformType" -> return PlatformType
            "Conversation" -> return Conversation
            "CommunityContent" -> return CommunityContent
            "RAFBond" -> return RAFBond
            "Button" -> return Button
            else -> Unknown
        }
    }
}
