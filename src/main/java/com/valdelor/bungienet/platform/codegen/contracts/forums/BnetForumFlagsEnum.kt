package com.valdelor.bungienet.platform.codegen.contracts.forums

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * Each constant's value is a single bit, except None, so any set of them can be packed into one
 * int bitmask.
 */
enum class BnetForumFlagsEnum(val value: Int) {
    None(0), TorrinoStaffPost(1), ForumNinjaPost(2), ForumMentorPost(4), TopicTorrinoStaffPosted(8), TopicTorrinoVolunteerPosted(16), QuestionAnsweredByTorrino(32), QuestionAnsweredByNinja(64), CommunityContent(128);
    
    override fun toString(): String {
        return value.toString()
    }
    
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp: com.fasterxml.jackson.core.JsonParser ->
            try {
                // intValue throws on a non-numeric token; the catch turns that into a null result
                // instead of failing the whole parse.
                return@ClassDeserializer fromInt(jp.intValue)
            } catch (ex: Exception) {
            }
            
            null
        }
        
        /**
         * We'll need to look at all of the flags that are set on the 'flags' int bitmask.
         * If the value of each flag AND-ed with the flags enumeration is equal to the
         * flag value, then it is a hit.
         */
        fun fromInt(flags: Int): java.util.EnumSet<BnetForumFlagsEnum> {
            val set = java.util.EnumSet.noneOf(BnetForumFlagsEnum::class.java)
            for (test in BnetForumFlagsEnum.values()) {
                val flagValue = test.value
                // None (0) is added only when flags is exactly 0. Any other constant is added when
                // all its bits are set, so 10 gives {ForumNinjaPost, TopicTorrinoStaffPosted}. Bits
                // with no constant, such as 256, are dropped.
                if (flagValue == flags || flagValue != 0 && flagValue and flags == flagValue) {
                    set.add(test)
                }
            }
            return set
        }
        
        /**
         * This is the inverse of fromInt: the values are OR-ed together, and an empty set or
         * {None} gives 0.
         */
        fun enumSetValue(enumSet: java.util.EnumSet<BnetForumFlagsEnum>): Int {
            var result = 0
            for (flag in enumSet) {
                result = result or flag.value
            }
            return result
        }
    }
}
