/*
 * Describes one player in a historical stats result: two BnetUserInfoCard profiles, character
 * class and level details, clan name and tag, and several numeric hashes, with streaming JSON
 * conversion in both directions. parseFromJson walks one JSON object, fills eleven locals, and
 * calls BnetUserInfoCard.parseFromJson for the two nested cards before passing everything
 * positionally to the constructor. serializeToJson emits the same keys in declaration order and
 * omits null fields, so parsing its output gives null back for whatever was left out. toString,
 * equals and hashCode each cover all eleven fields, and the hash is cached in m_hashCode after the
 * first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.historicalstats

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyPlayer(
    val destinyUserInfo: BnetUserInfoCard?,
    val characterClass: String?,
    val classHash: Long?,
    val raceHash: Long?,
    val genderHash: Long?,
    val characterLevel: Int?,
    val lightLevel: Int?,
    val torrinoNetUserInfo: BnetUserInfoCard?,
    val clanName: String?,
    val clanTag: String?,
    val emblemHash: Long?
) : BnetDataModel() {

    /**
     * Serializes the whole player, including both nested cards, to JSON; on failure a warning is
     * logged and the empty string is returned.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPlayer", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    /**
     * Calculated once while m_hashCode is null and reused afterward. Nested cards contribute
     * through their own hashCode. A field appended here but not compared in equals would let equal
     * objects hash differently.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = with(HashCodeBuilder(23, 19)) {
                append(destinyUserInfo)
                append(characterClass)
                append(classHash)
                append(raceHash)
                append(genderHash)
                append(characterLevel)
                append(lightLevel)
                append(torrinoNetUserInfo)
                append(clanName)
                append(clanTag)
                append(emblemHash)
                build()
            }
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class comparison keeps subclass instances unequal to BnetDestinyPlayer instances
        // and also rejects a null other.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyPlayer

        // Nested cards are compared through BnetUserInfoCard's own equals.
        if (destinyUserInfo != other.destinyUserInfo) {
            return false
        }
        if (characterClass != other.characterClass) {
            return false
        }
        if (classHash != other.classHash) {
            return false
        }
        if (raceHash != other.raceHash) {
            return false
        }
        if (genderHash != other.genderHash) {
            return false
        }
        if (characterLevel != other.characterLevel) {
            return false
        }
        if (lightLevel != other.lightLevel) {
            return false
        }
        if (torrinoNetUserInfo != other.torrinoNetUserInfo) {
            return false
        }
        if (clanName != other.clanName) {
            return false
        }
        if (clanTag != other.clanTag) {
            return false
        }
        if (emblemHash != other.emblemHash) {
            return false
        }
        
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer and maps any thrown exception to null.
         */
        private val DESERIALIZER = ClassDeserializer({
            try {
                BnetDestinyPlayer.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        })

        fun serializeToJson(obj: BnetDestinyPlayer): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // The generator is closed afterwards so its buffer is flushed into the StringWriter;
            // reading the writer earlier could return partial text.
            serializeToJson(generator!!, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * When serializeObject is false, the fields are appended to an object the caller has
         * already opened and must close. Each null field is left out entirely, e.g. a player with
         * only clanTag "ABC" set yields {"clanTag":"ABC"}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlayer, serializeObject: Boolean): Unit {
            if (serializeObject) {
                generator.writeStartObject()
            }

            if (obj.destinyUserInfo != null) {
                generator.writeFieldName("destinyUserInfo")
                // The nested card is written as its own complete object under this key.
                BnetUserInfoCard.serializeToJson(generator, obj.destinyUserInfo, true)
            }
            if (obj.characterClass != null) {
                generator.writeFieldName("characterClass")
                generator.writeString(obj.characterClass)
            }
            if (obj.classHash != null) {
                generator.writeFieldName("classHash")
                generator.writeNumber(obj.classHash)
            }
            if (obj.raceHash != null) {
                generator.writeFieldName("raceHash")
                generator.writeNumber(obj.raceHash)
            }
            if (obj.genderHash != null) {
                generator.writeFieldName("genderHash")
                generator.writeNumber(obj.genderHash)
            }
            if (obj.characterLevel != null) {
                generator.writeFieldName("characterLevel")
                generator.writeNumber(obj.characterLevel)
            }
            if (obj.lightLevel != null) {
                generator.writeFieldName("lightLevel")
                generator.writeNumber(obj.lightLevel)
            }
            if (obj.torrinoNetUserInfo != null) {
                generator.writeFieldName("torrinoNetUserInfo")
                BnetUserInfoCard.serializeToJson(generator, obj.torrinoNetUserInfo, true)
            }
            if (obj.clanName != null) {
                generator.writeFieldName("clanName")
                generator.writeString(obj.clanName)
            }
            if (obj.clanTag != null) {
                generator.writeFieldName("clanTag")
                generator.writeString(obj.clanTag)
            }
            if (obj.emblemHash != null) {
                generator.writeFieldName("emblemHash")
                generator.writeNumber(obj.emblemHash)
            }

            if (serializeObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlayer? {
            // The parser must be on START_OBJECT. For any other token the value is skipped and
            // null returned, leaving the parser on the last token of that value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Fields absent from the input stay null, as do fields given as an explicit JSON null.
            var destinyUserInfo: BnetUserInfoCard? = null
            var characterClass: String? = null
            var classHash: Long? = null
            var raceHash: Long? = null
            var genderHash: Long? = null
            var characterLevel: Int? = null
            var lightLevel: Int? = null
            var torrinoNetUserInfo: BnetUserInfoCard? = null
            var clanName: String? = null
            var clanTag: String? = null
            var emblemHash: Long? = null

            // Each pass reads a field name, advances to its value and dispatches on the name; a
            // repeated field overwrites the earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()  // field value

                when (fieldName) {
                    "destinyUserInfo" -> {
                        // The nested parse consumes the card object and leaves the parser on its
                        // END_OBJECT; a card value that is not an object yields null.
                        destinyUserInfo = if (jp.currentToken != JsonToken.VALUE_NULL) BnetUserInfoCard.parseFromJson(jp) else null
                    }

                    "characterClass" -> {
                        // HTML entities are decoded, e.g. "&amp;" becomes "&". Serializing writes
                        // the decoded text back, so a round trip does not restore the entity.
                        characterClass = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                    }

                    "classHash" -> {
                        // A non-numeric token such as a string makes jp.longValue throw, which
                        // ends the whole parse with that exception.
                        classHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    }

                    "raceHash" -> {
                        raceHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    }

                    "genderHash" -> {
                        genderHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    }

                    "characterLevel" -> {
                        // jp.intValue throws when the number does not fit in an Int, e.g.
                        // 3000000000.
                        characterLevel = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                    }

                    "lightLevel" -> {
                        lightLevel = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                    }

                    "torrinoNetUserInfo" -> {
                        torrinoNetUserInfo = if (jp.currentToken != JsonToken.VALUE_NULL) BnetUserInfoCard.parseFromJson(jp) else null
                    }

                    "clanName" -> {
                        // Clan name and tag are decoded the same way as characterClass, e.g.
                        // "A&lt;B" becomes "A<B".
                        clanName = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                    }

                    "clanTag" -> {
                        clanTag = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                    }

                    "emblemHash" -> {
                        emblemHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    }
                }
                // Skips an unread object or array, such as an unknown field's value, so the loop
                // resumes at the next field name. After a nested card parse the parser is already
                // on END_OBJECT and nothing is skipped.
                jp.skipChildren()
            }

            // Arguments are positional and must follow the constructor's declaration order;
            // several share the type Long? or BnetUserInfoCard?, so a swapped pair would still
            // compile.
            return BnetDestinyPlayer(destinyUserInfo, characterClass, classHash, raceHash, genderHash, characterLevel, lightLevel, torrinoNetUserInfo, clanName, clanTag, emblemHash)
        }
    }
}
