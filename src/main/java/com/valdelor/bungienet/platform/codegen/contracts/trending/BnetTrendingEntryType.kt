/*
 * Maps trending entry kinds to and from integer codes and constant names, with Unknown as the
 * fallback for anything unrecognized.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import com.valdelor.bungienet.platform.ClassDeserializer

import java.io.IOException

enum class BnetTrendingEntryType(val value: Int) {
    News(0),
    DestinyItem(1),
    DestinyActivity(2),
    DestinyRitual(3),
    SupportArticle(4),
    Creation(5),
    Stream(6),
    Update(7),
    Link(8),
    ForumTag(9),
    Container(10),
    Release(11),
    Unknown(12);

    /**
     * Returns the numeric code, not the name: SupportArticle prints as "4".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * Code 12 and anything outside 0..11, such as -1 or 99, map to Unknown.
         */
        fun fromInt(enumInt: Int): BnetTrendingEntryType = when (enumInt) {
            0 -> News
            1 -> DestinyItem
            2 -> DestinyActivity
            3 -> DestinyRitual
            4 -> SupportArticle
            5 -> Creation
            6 -> Stream
            7 -> Update
            8 -> Link
            9 -> ForumTag
            10 -> Container
            11 -> Release
            else -> Unknown
        }

        /**
         * The match is exact and case-sensitive on the constant name, so "news", or a numeric
         * string such as "4" from toString, yields Unknown.
         */
        fun fromString(enumStr: String): BnetTrendingEntryType = when(enumStr) {
                    "Container" -> Container
                    "Creation" -> Creation
                    "DestinyActivity" -> DestinyActivity
                    "DestinyItem" -> DestinyItem
                    "DestinyRitual" -> DestinyRitual
                    "ForumTag" -> ForumTag
                    "Link" -> Link
                    "News" -> News
                    "Release" -> Release
                    "Stream" -> Stream
                    "SupportArticle" -> SupportArticle
                    "Update" -> Update
                    else -> Unknown
                }

        /**
         * Reads the parser's current token as an integer and maps it through fromInt. An
         * IOException is printed and turns into null.
         */
        private val DESERIALIZER = ClassDeserializer({ jsonParser ->
            try {
                this.fromInt(jsonParser.getIntValue())
            } catch (err: IOException) {
                err.printStackTrace()
                null
            }
        })
    }
}
