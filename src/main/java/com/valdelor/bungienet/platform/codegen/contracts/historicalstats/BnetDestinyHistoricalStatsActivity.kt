/*
 * Models one historical activity record and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads each known key into a local variable and builds the object once at the
 * end, while serializeToJson writes the same keys back, leaving out null properties and writing
 * enums as their numeric value. toString exposes that JSON text, equals compares all seven
 * properties, and hashCode caches its result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.historicalstats

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyHistoricalStatsActivity(
    val referenceId: Long?,
    val directorActivityHash: Long?,
    val instanceId: String?,
    val mode: BnetDestinyActivityModeType?,
    val modes: List<BnetDestinyActivityModeType>?,
    val isPrivate: Boolean?,
    val membershipType: BnetTorrinoMembershipType?
) : BnetDataModel() {
    override fun toString(): String {
        val s: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyHistoricalSt", "Failed to serialize ")
            null
        }
        // An empty string marks a failed serialization, which has already been logged as a
        // warning.
        return s ?: ""
    }

    override fun hashCode(): Int {
        m_hashCode?.let { return it }
        // Both numbers are odd, as HashCodeBuilder requires.
        val builder = HashCodeBuilder(39, 19)
        builder.append(referenceId)
        builder.append(directorActivityHash)
        builder.append(instanceId)
        // the lambda is only created, not invoked, so mode does not affect the hash
        mode?.let { { builder.append(it.value) } }
        // Each mode is appended in turn, so the order of modes feeds into the hash, while a null
        // list and an empty list both add nothing.
        modes?.forEach { builder.append(it) }
        builder.append(isPrivate)
        // the lambda is only created, not invoked, so membershipType does not affect the hash
        membershipType?.let { { builder.append(it.value) } }
        val hash = builder.build()
        m_hashCode = hash
        return hash!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyHistoricalStatsActivity

        if (referenceId != other.referenceId) return false
        if (directorActivityHash != other.directorActivityHash) return false
        if (instanceId != other.instanceId) return false
        if (mode != other.mode) return false
        // List equality compares elements pairwise in order, so the same modes in a different
        // order are not equal.
        if (modes != other.modes) return false
        if (isPrivate != other.isPrivate) return false
        if (membershipType != other.membershipType) return false

        return true
    }

    companion object {
        /**
         * Private wrapper that maps any exception from parseFromJson, including one from a null
         * parser, to null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyHistoricalStatsActivity): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, for a caller that has already
         * opened the object; null properties are omitted rather than written as JSON null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyHistoricalStatsActivity, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) jg.writeStartObject()
            obj.referenceId?.let {
                jg.writeFieldName("referenceId")
                jg.writeNumber(it)
            }
            obj.directorActivityHash?.let {
                jg.writeFieldName("directorActivityHash")
                jg.writeNumber(it)
            }
            obj.instanceId?.let {
                jg.writeFieldName("instanceId")
                // Written without HTML escaping, so a value parsed from "a&amp;b" is written back
                // as "a&b".
                jg.writeString(it)
            }
            obj.mode?.let {
                jg.writeFieldName("mode")
                // Enums are always written as numbers, even when the input gave them as string
                // names.
                jg.writeNumber(it.value)
            }
            if (obj.modes != null) {
                jg.writeFieldName("modes")
                jg.writeStartArray()
                // An empty modes list is written as [], which is distinct from an absent key.
                for (_item in obj.modes) {
                    jg.writeNumber(_item.value)
                }
                jg.writeEndArray()
            }
            obj.isPrivate?.let {
                jg.writeFieldName("isPrivate")
                jg.writeBoolean(it)
            }
            obj.membershipType?.let {
                jg.writeFieldName("membershipType")
                jg.writeNumber(it.value)
            }
            if (writeStartAndEnd) jg.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyHistoricalStatsActivity? {
            // The caller must leave the parser on the object's START_OBJECT; otherwise the value,
            // or a whole array at its start, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var _referenceId: Long? = null
            var _directorActivityHash: Long? = null
            var _instanceId: String? = null
            var _mode: BnetDestinyActivityModeType? = null
            var _modes: ArrayList<BnetDestinyActivityModeType>? = null
            var _isPrivate: Boolean? = null
            var _membershipType: BnetTorrinoMembershipType? = null
            // Keys may come in any order; a repeated key overwrites the earlier value, and an
            // isPrivate that is not a JSON boolean, such as the string "true", makes booleanValue
            // throw.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Strings are HTML-unescaped, so an instanceId of "a&amp;b" is stored as "a&b".
                // Enum keys accept either a number or a string.
                when (propertyName) {
                    "referenceId" -> _referenceId = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "directorActivityHash" -> _directorActivityHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "instanceId" -> _instanceId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "mode" -> _mode = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
                    "modes" -> {
                        // A present modes key always yields a list: JSON null or a non-array value
                        // gives an empty list, while an absent key leaves modes null.
                        _modes = ArrayList<BnetDestinyActivityModeType>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Each element goes through the same number-or-string conversion
                                // as mode; null elements, and any for which the conversion returns
                                // null, are left out.
                                val _item = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
                                if (_item != null) {
                                    _modes.add(_item)
                                }
                            }
                        }
                    }
                    "isPrivate" -> _isPrivate = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "membershipType" -> _membershipType = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoMembershipType.fromInt(jp.intValue) else BnetTorrinoMembershipType.fromString(jp.text)
                }
                // Steps over a whole unrecognised object or array; after a scalar or the END_ARRAY
                // of modes it does nothing, so the loop's nextToken lands on the next field name
                // or on END_OBJECT.
                jp.skipChildren()
            }
            // Properties that never appeared stay null, so {} produces an object whose seven
            // properties are all null.
            return BnetDestinyHistoricalStatsActivity(
                _referenceId,
                _directorActivityHash,
                _instanceId,
                _mode,
                _modes,
                _isPrivate,
                _membershipType
            )
        }
    }
}
