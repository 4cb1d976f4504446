package com.valdelor.bungienet.platform.codegen.contracts.forums

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The values are single bits, apart from None, so a category is stored as an int bitmask of
 * several constants.
 */
enum class BnetForumPostCategoryEnums(val value: Int) {
    None(0), TextOnly(1), Media(2), Link(4), Poll(8), Question(16), Answered(32), Announcement(64), ContentComment(128), TorrinoOfficial(256), NinjaOfficial(512), Recruitment(1024);
    
    override fun toString(): String {
        return value.toString()
    }
    
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp: com.fasterxml.jackson.core.JsonParser ->
            try {
                // A token that is not a number makes intValue throw; the exception is swallowed
                // and null is returned.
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
        @JvmStatic
        fun fromInt(flags: Int): java.util.EnumSet<BnetForumPostCategoryEnums> {
            val set = java.util.EnumSet.noneOf(BnetForumPostCategoryEnums::class.java)
            for (test in BnetForumPostCategoryEnums.values()) {
                val flagValue = test.value
                // For example, 1040 (1024 + 16) gives {Question, Recruitment}, and 0 gives {None}.
                // Set bits above 1024 match no constant and are lost.
                if (flagValue == flags || flagValue != 0 && flagValue and flags == flagValue) {
                    set.add(test)
                }
            }
            return set
        }
        
        @JvmStatic
        fun enumSetValue(enumSet: java.util.EnumSet<BnetForumPostCategoryEnums>): Int {
            // Folding the set back with OR starts from 0, so an empty set serializes as 0.
            var result = 0
            for (flag in enumSet) {
                result = result or flag.value
            }
            return result
        }
    }
}
