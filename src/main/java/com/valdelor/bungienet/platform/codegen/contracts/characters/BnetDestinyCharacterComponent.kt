/*
 * Holds one Destiny character's summary as nullable, read-only properties and converts it to and
 * from JSON with Jackson. The properties cover identity, play time, light, stats, race, class,
 * gender, emblem and level progression. parseFromJson walks a parser that sits on an object's
 * opening brace, field by field, into local variables and builds the instance at the end.
 * serializeToJson writes back only the properties that are not null, and toString reuses it.
 * equals compares every property, while hashCode caches its result in m_hashCode after the first
 * call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.characters

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRace
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable: a field missing from the JSON or sent as null stays null, and the
 * serializer leaves null properties out, so an explicit null in the input is absent after a
 * parse-and-serialize round trip. The minute counts are kept as strings, not numbers.
 */
open class BnetDestinyCharacterComponent(

    val membershipId: String?,
    val membershipType: BnetTorrinoMembershipType?,
    val characterId: String?,
    val dateLastPlayed: DateTime?,
    val minutesPlayedThisSession: String?,
    val minutesPlayedTotal: String?,
    /**
     * A generic value indicating the "power level" of this character.
     */
    val light: Int?,
    /**
     * Character stats as a dictionary, where the key is the stat's hash identifier,
     * and the value is the numeric value of that stat.
     */
    val stats: Map<Long, Int>?,
    val raceHash: Long?,
    val genderHash: Long?,
    val classHash: Long?,
    val raceType: BnetDestinyRace?,
    val classType: BnetDestinyClass?,
    val genderType: BnetDestinyGender?,
    /**
     * The path to the Emblem Icon.
     */
    val emblemPath: String?,
    val emblemBackgroundPath: String?,
    /**
     * The hash identifier for the emblem.
     */
    val emblemHash: Long?,
    /**
     * The color of the emblem.
     */
    val emblemColor: BnetDestinyColor?,
    val levelProgression: BnetDestinyProgression?,
    val baseCharacterLevel: Int?,
    /**
     * The percentage to next level.
     */
    val percentToNextLevel: Float?,
    val titleRecordHash: Long?
    ) : BnetDataModel() {

    /**
     * Compares all properties one by one; because of the javaClass check, an instance of a
     * subclass never equals a base instance even when every property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyCharacterComponent

        // The stats maps are compared with Map equality, so two maps holding the same entries
        // match whatever their concrete types or insertion order.
        if (membershipId != other.membershipId) return false
        if (membershipType != other.membershipType) return false
        if (characterId != other.characterId) return false
        if (dateLastPlayed != other.dateLastPlayed) return false
        if (minutesPlayedThisSession != other.minutesPlayedThisSession) return false
        if (minutesPlayedTotal != other.minutesPlayedTotal) return false
        if (light != other.light) return false
        if (stats != other.stats) return false
        if (raceHash != other.raceHash) return false
        if (genderHash != other.genderHash) return false
        if (classHash != other.classHash) return false
        if (raceType != other.raceType) return false
        if (classType != other.classType) return false
        if (genderType != other.genderType) return false
        if (emblemPath != other.emblemPath) return false
        if (emblemBackgroundPath != other.emblemBackgroundPath) return false
        if (emblemHash != other.emblemHash) return false
        if (emblemColor != other.emblemColor) return false
        if (levelProgression != other.levelProgression) return false
        if (baseCharacterLevel != other.baseCharacterLevel) return false
        if (percentToNextLevel != other.percentToNextLevel) return false
        if (titleRecordHash != other.titleRecordHash) return false

        return true
    }

    /**
     * The first call computes the hash and stores it in m_hashCode; every later call returns that
     * stored value without touching the properties again.
     */
    override fun hashCode(): Int {
        val _hashCodeTemp = m_hashCode
        if (_hashCodeTemp != null) {
            return _hashCodeTemp
        } else {
            // HashCodeBuilder needs an odd, non-zero seed and multiplier; changing either changes
            // every hash this class produces.
            val hashCodeBuilder = HashCodeBuilder(89, 83)
            hashCodeBuilder.append(membershipId)
            membershipType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            hashCodeBuilder.append(characterId)
            hashCodeBuilder.append(dateLastPlayed)
            hashCodeBuilder.append(minutesPlayedThisSession)
            hashCodeBuilder.append(minutesPlayedTotal)
            hashCodeBuilder.append(light)
            hashCodeBuilder.append(stats)
            hashCodeBuilder.append(raceHash)
            hashCodeBuilder.append(genderHash)
            hashCodeBuilder.append(classHash)
            raceType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            classType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            genderType?.let {
                { hashCodeBuilder.append(it.value) }
            }
            hashCodeBuilder.append(emblemPath)
            hashCodeBuilder.append(emblemBackgroundPath)
            hashCodeBuilder.append(emblemHash)
            hashCodeBuilder.append(emblemColor)
            hashCodeBuilder.append(levelProgression)
            hashCodeBuilder.append(baseCharacterLevel)
            hashCodeBuilder.append(percentToNextLevel)
            hashCodeBuilder.append(titleRecordHash)

            // Caching is sound only while the appended inputs stay unchanged; the properties are
            // vals, but stats holds whatever Map instance the caller passed in.
            val hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode

            return hashCode
        }
    }

    /**
     * Returns the JSON form; if serialization throws, it logs a warning and the elvis turns the
     * null into an empty string, so toString itself never throws.
     */
    override fun toString(): String = try {
        BnetDestinyCharacterComponent.serializeToJson(this)
    } catch (e: Exception) {
        Logger.w("BnetDestinyCharacterCom", "Failed to serialize ")
        null
    } ?: ""

    companion object {
        /**
         * Wraps parseFromJson so that any exception, for example a malformed date or a non-numeric
         * stats key, becomes a null result instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyCharacterComponent> = ClassDeserializer { jp: JsonParser ->
            try {
                BnetDestinyCharacterComponent.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a complete JSON object string, braces included, from the shared APP_FACTORY.
         */
        fun serializeToJson(obj: BnetDestinyCharacterComponent): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // The generator buffers its output, so it must be closed, which flushes it, before the
            // writer's contents are read; otherwise the returned string could be cut short.
            jg.close()
            return writer.toString()
        }

        /**
         * When includeStartEnd is false, only the field entries are written, so a caller that has
         * already opened an object can add these fields to it and close it itself.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyCharacterComponent, includeStartEnd: Boolean) {
            if (includeStartEnd) {
                jg.writeStartObject()
            }

            // Each property is written only when it is not null; the generator is never given a
            // JSON null for any field.
            obj.membershipId?.let {
                jg.writeFieldName("membershipId")
                jg.writeString(it)
            }
            // Enum-typed properties are written as their numeric value, which parseFromJson reads
            // back through the fromInt branch.
            obj.membershipType?.let {
                jg.writeFieldName("membershipType")
                jg.writeNumber(it.value)
            }
            obj.characterId?.let {
                jg.writeFieldName("characterId")
                jg.writeString(it)
            }
            // Joda's DateTime.toString gives an ISO 8601 string, the same form the
            // DateTime(String) constructor in parseFromJson accepts.
            obj.dateLastPlayed?.let {
                jg.writeFieldName("dateLastPlayed")
                jg.writeString(it.toString())
            }
            obj.minutesPlayedThisSession?.let {
                jg.writeFieldName("minutesPlayedThisSession")
                jg.writeString(it)
            }
            obj.minutesPlayedTotal?.let {
                jg.writeFieldName("minutesPlayedTotal")
                jg.writeString(it)
            }
            obj.light?.let {
                jg.writeFieldName("light")
                jg.writeNumber(it)
            }
            // Stats is written as a nested object in the map's iteration order, one member per
            // entry.
            obj.stats?.let {
                jg.writeFieldName("stats")
                jg.writeStartObject()
                for ((key, value) in it) {
                    // JSON member names must be strings, so a key of 123 with value 45 is written
                    // as "123": 45; parseFromJson turns the name back into a Long.
                    jg.writeFieldName(key.toString())
                    jg.writeNumber(value)
                }
                jg.writeEndObject()
            }
            obj.raceHash?.let {
                jg.writeFieldName("raceHash")
                jg.writeNumber(it)
            }
            obj.genderHash?.let {
                jg.writeFieldName("genderHash")
                jg.writeNumber(it)
            }
            obj.classHash?.let {
                jg.writeFieldName("classHash")
                jg.writeNumber(it)
            }
            obj.raceType?.let {
                jg.writeFieldName("raceType")
                jg.writeNumber(it.value)
            }
            obj.classType?.let {
                jg.writeFieldName("classType")
                jg.writeNumber(it.value)
            }
            obj.genderType?.let {
                jg.writeFieldName("genderType")
                jg.writeNumber(it.value)
            }
            obj.emblemPath?.let {
                jg.writeFieldName("emblemPath")
                jg.writeString(it)
            }
            obj.emblemBackgroundPath?.let {
                jg.writeFieldName("emblemBackgroundPath")
                jg.writeString(it)
            }
            obj.emblemHash?.let {
                jg.writeFieldName("emblemHash")
                jg.writeNumber(it)
            }
            // The nested types write their own braces (includeStartEnd true), so only the field
            // name is written here.
            obj.emblemColor?.let {
                jg.writeFieldName("emblemColor")
                BnetDestinyColor.serializeToJson(jg, it, true)
            }
            obj.levelProgression?.let {
                jg.writeFieldName("levelProgression")
                BnetDestinyProgression.serializeToJson(jg, it, true)
            }
            obj.baseCharacterLevel?.let {
                jg.writeFieldName("baseCharacterLevel")
                jg.writeNumber(it)
            }
            obj.percentToNextLevel?.let {
                jg.writeFieldName("percentToNextLevel")
                jg.writeNumber(it)
            }
            obj.titleRecordHash?.let {
                jg.writeFieldName("titleRecordHash")
                jg.writeNumber(it)
            }
            if (includeStartEnd) {
                jg.writeEndObject()
            }
        }

        /**
         * Precondition: the parser's current token must be the START_OBJECT of this component; on
         * success the parser is left on that object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterComponent? {
            // On any other token the value is skipped and null is returned; skipChildren passes
            // over a whole array or object and does nothing for a scalar, so the caller can move
            // on to the next token.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Each property starts as null and stays null unless its field appears; if a field
            // appears twice, the later value wins.
            var membershipId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null
            var characterId: String? = null
            var dateLastPlayed: DateTime? = null
            var minutesPlayedThisSession: String? = null
            var minutesPlayedTotal: String? = null
            var light: Int? = null
            var stats: MutableMap<Long, Int>? = null
            var raceHash: Long? = null
            var genderHash: Long? = null
            var classHash: Long? = null
            var raceType: BnetDestinyRace? = null
            var classType: BnetDestinyClass? = null
            var genderType: BnetDestinyGender? = null
            var emblemPath: String? = null
            var emblemBackgroundPath: String? = null
            var emblemHash: Long? = null
            var emblemColor: BnetDestinyColor? = null
            var levelProgression: BnetDestinyProgression? = null
            var baseCharacterLevel: Int? = null
            var percentToNextLevel: Float? = null
            var titleRecordHash: Long? = null

            // Each pass starts on a FIELD_NAME token; reading the name and then calling nextToken
            // moves the parser onto that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Unknown field names match no branch and their values are left alone here; the
                // skipChildren below then passes over them if they are objects or arrays.
                fieldName?.let {
                    when (it) {
                        "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                        "characterId" -> characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "dateLastPlayed" -> dateLastPlayed = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "minutesPlayedThisSession" -> minutesPlayedThisSession = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "minutesPlayedTotal" -> minutesPlayedTotal = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "light" -> light = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "stats" -> {
                            // The map is created before the token is checked, so a null or
                            // non-object stats value still yields an empty map rather than null; a
                            // repeated stats field starts over from an empty map.
                            stats = mutableMapOf()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // The key comes from the member-name text, so "123" becomes
                                    // 123L; a name that is not a whole number makes toLong throw,
                                    // and the exception leaves parseFromJson.
                                    val kkey: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                    jp.nextToken()
                                    val vval: Int? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                    // An entry whose value is JSON null is dropped, not stored.
                                    if (kkey != null && vval != null) {
                                        stats[kkey] = vval
                                    }
                                }
                            }
                        }
                        "raceHash" -> raceHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "genderHash" -> genderHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "classHash" -> classHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "raceType" -> raceType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyRace.fromInt(jp.intValue) else BnetDestinyRace.fromString(jp.text)
                        "classType" -> classType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyClass.fromInt(jp.intValue) else BnetDestinyClass.fromString(jp.text)
                        "genderType" -> genderType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyGender.fromInt(jp.intValue) else BnetDestinyGender.fromString(jp.text)
                        "emblemPath" -> emblemPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "emblemBackgroundPath" -> emblemBackgroundPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "emblemHash" -> emblemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "emblemColor" -> emblemColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyColor.parseFromJson(jp)
                        "levelProgression" -> levelProgression = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgression.parseFromJson(jp)
                        "baseCharacterLevel" -> baseCharacterLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "percentToNextLevel" -> percentToNextLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.floatValue
                        "titleRecordHash" -> titleRecordHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                }
                // After a nested object parsed by a delegate, or after the stats loop, the parser
                // already sits on the END_OBJECT, and skipChildren does nothing there; it only
                // moves the parser for an object or array value that was left unread.
                jp.skipChildren()
            }
            // Assembles the instance from the collected locals in constructor order; every field
            // that was not seen is passed as null.
            return BnetDestinyCharacterComponent(membershipId, membershipType, characterId, dateLastPlayed, minutesPlayedThisSession, minutesPlayedTotal, light, stats, raceHash, genderHash, classHash, raceType, classType, genderType, emblemPath, emblemBackgroundPath, emblemHash, emblemColor, levelProgression, baseCharacterLevel, percentToNextLevel, titleRecordHash)
        }
    }
}
