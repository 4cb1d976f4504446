/*
 * Holds one profile record and converts it to and from JSON with the Jackson streaming API.
 * Serialization writes only non-null fields, as nested objects, strings, numbers or arrays.
 * Parsing walks the fields of one object and collects values into locals, ignoring unknown names,
 * then builds an instance once at the end. versionsOwned travels as a single integer mask through
 * BnetDestinyGameVersions.fromInt and enumSetValue. hashCode caches its result in m_hashCode after
 * the first call, so the lists should not be changed after hashing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGameVersions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

@Suppress("unused", "MemberVisibilityCanBePrivate", "ComplexMethod", "ComplexCondition")
open class BnetDestinyProfileComponent(
    val userInfo: BnetUserInfoCard?,
    val dateLastPlayed: DateTime?,
    val versionsOwned: EnumSet<BnetDestinyGameVersions>?,
    val characterIds: MutableList<String>?,
    val seasonHashes: MutableList<Number>?,
    val seasonPassHashes: MutableList<Number>?,
    val eventCardHashesOwned: MutableList<Number>?,
    val currentSeasonHash: Long?,
    val currentSeasonPassHash: Long?,
    val currentSeasonRewardPowerCap: Int?,
    val activeEventCardHash: Long?,
    val currentGuardianRank: Int?,
    val lifetimeHighestGuardianRank: Int?,
    val renewedGuardianRank: Int?,
) : BnetDataModel() {
    /**
     * The mutable form carries fewer fields; the ones it lacks stay null here.
     */
    constructor(mutable: BnetDestinyProfileComponentMutable) : this(
        mutable.userInfo?.let {
            // Builds a fresh BnetUserInfoCard from the mutable card's fields instead of keeping
            // the mutable object.
            BnetUserInfoCard(it.supplementalDisplayName, it.iconPath, it.crossSaveOverride, it.applicableMembershipTypes, it.isPublic,
                it.membershipType, it.membershipId, it.displayName, it.torrinoGlobalDisplayName, it.torrinoGlobalDisplayNameCode)
        },
        mutable.dateLastPlayed,
        mutable.versionsOwned,
        mutable.characterIds,
        mutable.seasonHashes?.toMutableList<Number>(),
        null,
        null,
        mutable.currentSeasonHash,
        null,
        mutable.currentSeasonRewardPowerCap,
        null,
        null,
        null,
        null
    )

    override fun toString() : String {
        // Returns the JSON text, or an empty string after logging a warning if serialization
        // throws.
        return try { BnetDestinyProfileComponent.serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyProfileCompo", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // The first computed value is stored in m_hashCode and returned on later calls, so a list
        // mutated afterwards keeps the old hash. Collections are hashed element by element, enum
        // flags by their integer value, and Number elements through toLong. As a result, an Int 7
        // and a Long 7 contribute the same value.
        return m_hashCode ?: HashCodeBuilder(83, 51)
            .append(this.userInfo)
            .append(this.dateLastPlayed)
            .also { builder -> this.versionsOwned?.forEach { it -> builder.append(it.value) } }
            .also { builder -> this.characterIds?.forEach { it -> builder.append(it) } }
            .also { builder -> this.seasonHashes?.forEach { it -> builder.append(it.toLong()) } }
            .also { builder -> this.seasonPassHashes?.forEach { it -> builder.append(it.toLong()) } }
            .also { builder -> this.eventCardHashesOwned?.forEach { it -> builder.append(it.toLong()) } }
            .append(this.currentSeasonHash)
            .append(this.currentSeasonPassHash)
            .append(this.currentSeasonRewardPowerCap)
            .append(this.activeEventCardHash)
            .append(this.currentGuardianRank)
            .append(this.lifetimeHighestGuardianRank)
            .append(this.renewedGuardianRank)
            .toHashCode()
            .also { hashCode -> m_hashCode = hashCode }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact runtime class means a subclass instance is never equal to a base
        // instance with the same fields.
        if (this.javaClass != other?.javaClass) return false

        val mo = other as BnetDestinyProfileComponent
        if (this.userInfo != mo.userInfo) return false
        if (this.dateLastPlayed != mo.dateLastPlayed) return false
        // EnumSet and List equality compare contents, not identity.
        if (this.versionsOwned != mo.versionsOwned) return false
        if (this.characterIds != mo.characterIds) return false
        if (this.seasonHashes != mo.seasonHashes) return false
        if (this.seasonPassHashes != mo.seasonPassHashes) return false
        if (this.eventCardHashesOwned != mo.eventCardHashesOwned) return false
        if (this.currentSeasonHash != mo.currentSeasonHash) return false
        if (this.currentSeasonPassHash != mo.currentSeasonPassHash) return false
        if (this.currentSeasonRewardPowerCap != mo.currentSeasonRewardPowerCap) return false
        if (this.activeEventCardHash != mo.activeEventCardHash) return false
        if (this.currentGuardianRank != mo.currentGuardianRank) return false
        if (this.lifetimeHighestGuardianRank != mo.lifetimeHighestGuardianRank) return false
        if (this.renewedGuardianRank != mo.renewedGuardianRank) return false
        return true
    }

    companion object {
        /**
         * Parse failures of any kind yield null instead of an exception.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            @Suppress("TooGenericExceptionCaught")
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Produces a complete standalone JSON object using the shared application factory.
         */
        fun serializeToJson(model: BnetDestinyProfileComponent): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, model, true)
            // Closing the generator flushes buffered output into the writer, so it must happen
            // before reading sw.
            jg.close()
            return sw.toString()
        }

        /**
         * Passing false for includeStartAndEnd lets a caller write these fields into an object it
         * has already opened. Null properties are omitted rather than written as JSON null.
         */
        fun serializeToJson(jg: JsonGenerator, model: BnetDestinyProfileComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) { jg.writeStartObject() }
            model.userInfo?.let { jg.writeFieldName("userInfo"); BnetUserInfoCard.Companion.serializeToJson(jg, it, true) }
            // Joda's toString gives an ISO-8601 timestamp, which the DateTime(String) constructor
            // in parseFromJson reads back.
            model.dateLastPlayed?.let { jg.writeFieldName("dateLastPlayed"); jg.writeString(it.toString()) }
            // The flag set collapses to one integer mask.
            model.versionsOwned?.let { jg.writeFieldName("versionsOwned"); jg.writeNumber(BnetDestinyGameVersions.enumSetValue(it)) }
            model.characterIds?.let { jg.writeFieldName("characterIds"); jg.writeStartArray(); it.forEach { jg.writeString(it) }; jg.writeEndArray() }
            // Hash lists are written as longs whatever Number subtype they hold.
            model.seasonHashes?.let { jg.writeFieldName("seasonHashes"); jg.writeStartArray(); it.forEach { jg.writeNumber(it.toLong()) }; jg.writeEndArray() }
            model.seasonPassHashes?.let { jg.writeFieldName("seasonPassHashes"); jg.writeStartArray(); it.forEach { jg.writeNumber(it.toLong()) }; jg.writeEndArray() }
            model.eventCardHashesOwned?.let { jg.writeFieldName("eventCardHashesOwned"); jg.writeStartArray(); it.forEach { jg.writeNumber(it.toLong()) }; jg.writeEndArray() }
            model.currentSeasonHash?.let { jg.writeFieldName("currentSeasonHash"); jg.writeNumber(it) }
            model.currentSeasonPassHash?.let { jg.writeFieldName("currentSeasonPassHash"); jg.writeNumber(it) }
            model.currentSeasonRewardPowerCap?.let { jg.writeFieldName("currentSeasonRewardPowerCap"); jg.writeNumber(it) }
            model.activeEventCardHash?.let { jg.writeFieldName("activeEventCardHash"); jg.writeNumber(it) }
            model.currentGuardianRank?.let { jg.writeFieldName("currentGuardianRank"); jg.writeNumber(it) }
            model.lifetimeHighestGuardianRank?.let { jg.writeFieldName("lifetimeHighestGuardianRank"); jg.writeNumber(it) }
            model.renewedGuardianRank?.let { jg.writeFieldName("renewedGuardianRank"); jg.writeNumber(it) }
            if (includeStartAndEnd) { jg.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileComponent? {
            // The parser must already sit on the object's opening brace. Any other token is
            // skipped with its children, and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var obj_userInfo: BnetUserInfoCard? = null
            var obj_dateLastPlayed: DateTime? = null
            var obj_versionsOwned: EnumSet<BnetDestinyGameVersions>? = null
            var obj_characterIds: MutableList<String>? = null
            var obj_seasonHashes: MutableList<Number>? = null
            var obj_seasonPassHashes: MutableList<Number>? = null
            var obj_eventCardHashesOwned: MutableList<Number>? = null
            var obj_currentSeasonHash: Long? = null
            var obj_currentSeasonPassHash: Long? = null
            var obj_currentSeasonRewardPowerCap: Int? = null
            var obj_activeEventCardHash: Long? = null
            var obj_currentGuardianRank: Int? = null
            var obj_lifetimeHighestGuardianRank: Int? = null
            var obj_renewedGuardianRank: Int? = null

            // Each pass reads a field name and then advances onto its value, so each branch below
            // starts on the value token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val jfi = jp.currentName; jp.nextToken()
                when (jfi) {
                    "userInfo" -> obj_userInfo = if (jp.currentToken != JsonToken.VALUE_NULL) BnetUserInfoCard.Companion.parseFromJson(jp) else null
                    "dateLastPlayed" -> obj_dateLastPlayed = if (jp.currentToken != JsonToken.VALUE_NULL) DateTime(jp.text) else null
                    "versionsOwned" -> obj_versionsOwned = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyGameVersions.fromInt(jp.intValue) else null
                    "characterIds" -> { obj_characterIds = mutableListOf(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val tmpValue = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null; if (tmpValue != null) { obj_characterIds.add(tmpValue) } } } }
                    "seasonHashes" -> { obj_seasonHashes = mutableListOf(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val tmpValue = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null; if (tmpValue != null) { obj_seasonHashes.add(tmpValue) } } } }
                    "seasonPassHashes" -> { obj_seasonPassHashes = mutableListOf(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val tmpValue = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null; if (tmpValue != null) { obj_seasonPassHashes.add(tmpValue) } } } }
                    "eventCardHashesOwned" -> { obj_eventCardHashesOwned = mutableListOf(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val tmpValue = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null; if (tmpValue != null) { obj_eventCardHashesOwned.add(tmpValue) } } } }
                    "currentSeasonHash" -> obj_currentSeasonHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    "currentSeasonPassHash" -> obj_currentSeasonPassHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    "currentSeasonRewardPowerCap" -> obj_currentSeasonRewardPowerCap = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                    "activeEventCardHash" -> obj_activeEventCardHash = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    "currentGuardianRank" -> obj_currentGuardianRank = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                    "lifetimeHighestGuardianRank" -> obj_lifetimeHighestGuardianRank = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                    "renewedGuardianRank" -> obj_renewedGuardianRank = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                }
                // For an unknown field holding an object or array, this skips to its end so the
                // next pass reads a field name. After a scalar or a fully consumed nested value,
                // it has no effect.
                jp.skipChildren()
            }
            // Fields absent from the JSON remain null in the constructed instance.
            return BnetDestinyProfileComponent(obj_userInfo, obj_dateLastPlayed, obj_versionsOwned, obj_characterIds, obj_seasonHashes, obj_seasonPassHashes, obj_eventCardHashesOwned, obj_currentSeasonHash, obj_currentSeasonPassHash, obj_currentSeasonRewardPowerCap, obj_activeEventCardHash, obj_currentGuardianRank, obj_lifetimeHighestGuardianRank, obj_renewedGuardianRank)
        }
    }
}
