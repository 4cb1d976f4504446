/*
 * Models a profile's transitory state (party members, current activity, joinability, tracking
 * entries and the last orbited destination hash) and converts it to and from JSON with Jackson's
 * streaming API. Nested objects are handled by each type's own serializeToJson and parseFromJson,
 * which this class calls field by field, and toString returns the serialized JSON. parseFromJson
 * must be entered with the parser on the object's START_OBJECT token. hashCode is built once and
 * cached in m_hashCode, and equals compares all five fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import java.util.ArrayList
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Each field is null when the JSON left it out or gave null. After parsing, the two lists hold
 * only non-null elements.
 */
@Suppress("RedundantModalityModifier")
open class BnetDestinyProfileTransitoryComponent(
    val partyMembers: List<BnetDestinyProfileTransitoryPartyMember>?,

    val currentActivity: BnetDestinyProfileTransitoryCurrentActivity?,

    val joinability: BnetDestinyProfileTransitoryJoinability?,

    val tracking: List<BnetDestinyProfileTransitoryTrackingEntry>?,

    val lastOrbitedDestinationHash: Long?,

) : BnetDataModel() {

    /**
     * If serialization throws, the failure is logged and an empty string is returned, so a nested
     * value that cannot be written does not make toString fail.
     */
    override fun toString(): String {
        return try {
            BnetDestinyProfileTransitoryComponent.serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyProfileTrans", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Lists are folded in element by element, so a null list and an empty list both add nothing
     * and hash alike. equals still tells them apart, which keeps equal objects hashing equally.
     * The result is cached after the first call.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(63, 47).apply {
                partyMembers?.forEach { append(it) }
                append(currentActivity)
                append(joinability)
                tracking?.forEach { append(it) }
                append(lastOrbitedDestinationHash)
            }.toHashCode()

            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes subclass instances unequal to base instances. The list
        // fields use list equality, so element order matters.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyProfileTransitoryComponent

        if (partyMembers != other.partyMembers) return false
        if (currentActivity != other.currentActivity) return false
        if (joinability != other.joinability) return false
        if (tracking != other.tracking) return false
        if (lastOrbitedDestinationHash != other.lastOrbitedDestinationHash) return false

        return true
    }

    companion object {
        /**
         * Turns any exception thrown by parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer {
            try { BnetDestinyProfileTransitoryComponent.parseFromJson(it) } catch (e: Exception) { null }
        }

        /**
         * Closing the generator flushes its buffer into the StringWriter, so it must happen before
         * the writer's contents are read.
         */
        fun serializeToJson(obj: BnetDestinyProfileTransitoryComponent): String {
            val jsonWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonWriter)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return jsonWriter.toString()
        }

        /**
         * Only fields that are not null are written. With writeObjectBraces false, the caller must
         * open and close the enclosing object itself. Each list element and each nested object is
         * written with its own braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProfileTransitoryComponent, writeObjectBraces: Boolean) {
            if (writeObjectBraces) generator.writeStartObject()

            obj.partyMembers?.let { partyMembers ->
                generator.writeFieldName("partyMembers")
                generator.writeStartArray()
                partyMembers.forEach {
                    BnetDestinyProfileTransitoryPartyMember.serializeToJson(generator, it, true)
                }
                generator.writeEndArray()
            }
            obj.currentActivity?.let { currentActivity ->
                generator.writeFieldName("currentActivity")
                BnetDestinyProfileTransitoryCurrentActivity.serializeToJson(generator, currentActivity, true)
            }
            obj.joinability?.let { joinability ->
                generator.writeFieldName("joinability")
                BnetDestinyProfileTransitoryJoinability.serializeToJson(generator, joinability, true)
            }
            obj.tracking?.let { tracking ->
                generator.writeFieldName("tracking")
                generator.writeStartArray()
                tracking.forEach {
                    BnetDestinyProfileTransitoryTrackingEntry.serializeToJson(generator, it, true)
                }
                generator.writeEndArray()
            }
            obj.lastOrbitedDestinationHash?.let { lastOrbitedDestinationHash ->
                generator.writeFieldName("lastOrbitedDestinationHash")
                // The hash is written as a JSON number, not a string, which matches the longValue
                // read in parseFromJson.
                generator.writeNumber(lastOrbitedDestinationHash)
            }

            if (writeObjectBraces) generator.writeEndObject()
        }

        /**
         * Precondition: the parser sits on START_OBJECT. Any other token is skipped together with
         * its children and null is returned. On success the parser ends on the object's
         * END_OBJECT.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileTransitoryComponent? {
            var obj: BnetDestinyProfileTransitoryComponent? = null
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var partyMembers: List<BnetDestinyProfileTransitoryPartyMember>? = null
                var currentActivity: BnetDestinyProfileTransitoryCurrentActivity? = null
                var joinability: BnetDestinyProfileTransitoryJoinability? = null
                var tracking: List<BnetDestinyProfileTransitoryTrackingEntry>? = null
                var lastOrbitedDestinationHash: Long? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val property = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                    when (property) {
                        "partyMembers" -> {
                            // The list is created as soon as the field is seen, so a value that is
                            // not an array leaves an empty list rather than null, and skipChildren
                            // below steps over that value.
                            partyMembers = ArrayList<BnetDestinyProfileTransitoryPartyMember>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null array entries are skipped, and so is any element for
                                    // which the nested parseFromJson returns null. The resulting
                                    // list can therefore be shorter than the JSON array.
                                    val member = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    }
                                    else {
                                        BnetDestinyProfileTransitoryPartyMember.parseFromJson(jp)
                                    }
                                    if (member != null) partyMembers.add(member)
                                }
                            }
                        }
                        "currentActivity" -> {
                            currentActivity = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            }
                            else {
                                BnetDestinyProfileTransitoryCurrentActivity.parseFromJson(jp)
                            }
                        }
                        "joinability" -> {
                            joinability = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            }
                            else {
                                BnetDestinyProfileTransitoryJoinability.parseFromJson(jp)
                            }
                        }
                        "tracking" -> {
                            // Handled the same way as partyMembers: a value that is not an array
                            // gives an empty list, and null elements are dropped.
                            tracking = ArrayList<BnetDestinyProfileTransitoryTrackingEntry>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val entry = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    }
                                    else {
                                        BnetDestinyProfileTransitoryTrackingEntry.parseFromJson(jp)
                                    }
                                    if (entry != null) tracking.add(entry)
                                }
                            }
                        }
                        "lastOrbitedDestinationHash" -> {
                            lastOrbitedDestinationHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            }
                            else {
                                // longValue reads a numeric token. A number too large for Long, or
                                // a token that is not numeric, makes Jackson throw, which ends
                                // this parse.
                                jp.longValue
                            }
                        }
                    }
                    // Does nothing after a nested value was consumed, because the parser already
                    // rests on its closing token. For unknown properties or unexpected containers,
                    // it skips the whole subtree so the next iteration reads a field name.
                    jp.skipChildren()
                }
                // Any field not seen in the JSON stays null in the constructed object.
                obj = BnetDestinyProfileTransitoryComponent(
                    partyMembers,
                    currentActivity,
                    joinability,
                    tracking,
                    lastOrbitedDestinationHash
                )
            }
            else {
                jp.skipChildren()
            }
            return obj
        }
    }
}
